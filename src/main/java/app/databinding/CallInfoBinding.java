/*
 * Abstract binding for a call header. It holds a header layout, duration, name and status text
 * views, and the bound CallLogEntryItem set through setCallInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.CallLogEntryItem;

public abstract class CallInfoBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public CallLogEntryItem callInfo;
    public final LinearLayout headerLayout;
    public final TextView durationText;
    public final TextView nameText;
    public final TextView statusText;

    public abstract void setCallInfo(CallLogEntryItem callLogEntryItem);

    public CallInfoBinding(Object component, View root, LinearLayout headerLayout2, TextView durationText2, TextView nameText2, TextView statusText2) {
        // The 1 reserves one observable slot, which CallHeaderBinding uses to watch the item.
        super(component, root, 1);
        this.headerLayout = headerLayout2;
        this.durationText = durationText2;
        this.nameText = nameText2;
        this.statusText = statusText2;
    }
}
