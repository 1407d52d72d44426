/*
 * Abstract data-binding base that holds a header and a footer LinearLayout plus an included
 * ToolbarBinding2 used as the reply preview, all fixed once in the constructor for subclasses to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTimelineBinding extends ViewDataBinding {
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ToolbarBinding2 replyPreviewBinding;

    public BaseTimelineBinding(Object bindingComponent, View root, LinearLayout headerLayout,
                               ToolbarBinding2 replyPreviewBinding, LinearLayout footerLayout) {
        // The last argument reserves one local observed-field slot for change tracking.
        super(bindingComponent, root, 1);

        this.headerLayout = headerLayout;

        this.replyPreviewBinding = replyPreviewBinding;

        this.footerLayout = footerLayout;
    }
}
