/*
 * Binds an observable CallLogEntryItem into a call header: direction icon, name, status and
 * duration. All of these take the error colour when the call ended other than by a hang-up or a
 * terminated request, and the duration is hidden when it is zero. The item is registered in
 * observable slot 0, so any change reported with field id 0 sets bit 1. invalidateAll sets bit 2.
 * executeBindings recomputes and rewrites every view when either bit is set.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.util.BitmapUtils;
import app.timeline.CallLogEntryItem;
import androidx.appcompat.content.res.AppCompatResources;
import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecall.EndReason;

public final class CallHeaderBinding extends CallInfoBinding {
    public final ImageView icon;
    public long dirtyFlags;

    public CallHeaderBinding(View root, androidx.databinding.DataBindingComponent component) {
        // Without an id map, all five slots come from the layout's binding tags. Slot 1, the icon,
        // is kept by this class; the base constructor takes the other four.
        this(root, component, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private CallHeaderBinding(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        // Slots 0, 4, 2 and 3 supply the header, duration, name and status, in CallInfoBinding's
        // constructor order.
        super(component, root, (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows it to bit 2.
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.icon = imageView;
        imageView.setTag(null);
        this.durationText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setCallInfo(CallLogEntryItem callInfo) {
        // updateRegistration on slot 0 stops observing any previous item and starts observing this
        // one, so its later changes reach onFieldChange.
        updateRegistration(0, callInfo);
        this.callInfo = callInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeCallInfo((CallLogEntryItem) object, fieldId);
    }

    private boolean onFieldChangeCallInfo(CallLogEntryItem callInfo, int fieldId) {
        // Only field id 0 dirties the binding. A change reported with any other field id is
        // ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORing keeps a pending full-rebind bit 2. Returning true tells the library that a
            // rebind is needed.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallLogEntryItem callInfo = this.callInfo;
        // j is nonzero when the item changed (1) or a full rebind (2) is pending; both cases
        // recompute every view.
        long j = dirtyFlags2 & 3;
        Boolean callInfoIsOutgoing = null;
        Drawable iconDrawable = null;
        String statusText;
        String durationText2;
        CharSequence nameText2;
        ColorStateList durationTextColor;
        ColorStateList nameTextColor;
        ColorStateList statusTextColor;
        ColorStateList iconTint;
        int visibility;
        if (j != 0) {
            boolean callInfoEndReason;
            long duration;
            // A null item gives empty texts, duration 0 and normal colours. The direction stays
            // null.
            if (callInfo != null) {
                callInfoIsOutgoing = callInfo.callLog.isOutgoing();
                // Any end other than a regular hang-up is shown in the error color
                callInfoEndReason = callInfo.callLog.getEndReason() != EndReason.ER_HANGUP && callInfo.callLog.getEndReason() != EndReason.ER_REQUEST_TERMINATED;
                statusText = callInfo.getText();
                // The formatted text is displayed, and the raw duration is kept separately for the
                // visibility test.
                durationText2 = BitmapUtils.formatDuration(callInfo.context, callInfo.callLog.getDuration());
                duration = callInfo.callLog.getDuration();
                nameText2 = callInfo.getDisplayName();
            } else {
                duration = 0;
                nameText2 = null;
                durationText2 = null;
                statusText = null;
                callInfoEndReason = false;
            }
            if (j != 0) {
                if (callInfoEndReason) {
                    dirtyFlags2 |= 0x20L | 0x80L | 0x200L | 8192L;
                } else {
                    dirtyFlags2 |= 0x10L | 0x40L | 0x100L | 4096L;
                }
            }
            // safeUnbox turns a null Boolean into false, so a missing item shows the incoming
            // icon.
            boolean isOutgoing = ViewDataBinding.safeUnbox(callInfoIsOutgoing);
            Context context = this.nameText.getContext();
            // Name, duration, icon and status each resolve the same colour pair against their own
            // view's context. For example, any end reason other than hang-up or request terminated
            // gives all four the error colour.
            nameTextColor = callInfoEndReason ? ContextCompat.getColorStateList(context, R.color.system_error_text_color)
                    : ContextCompat.getColorStateList(context, R.color.system_text_color);
            Context context1 = this.durationText.getContext();
            durationTextColor = callInfoEndReason ? ContextCompat.getColorStateList(context1, R.color.system_error_text_color)
                    : ContextCompat.getColorStateList(context1, R.color.system_text_color);
            Context context2 = this.icon.getContext();
            iconTint = callInfoEndReason ? ContextCompat.getColorStateList(context2, R.color.system_error_text_color)
                    : ContextCompat.getColorStateList(context2, R.color.system_text_color);
            Context context3 = this.statusText.getContext();
            statusTextColor = callInfoEndReason ? ContextCompat.getColorStateList(context3, R.color.system_error_text_color)
                    : ContextCompat.getColorStateList(context3, R.color.system_text_color);
            // Duration 0 gives GONE (8), so the text takes no space; any other duration gives
            // VISIBLE (0).
            boolean hideDuration = duration == 0;
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= isOutgoing ? 2048L : 1024L;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= hideDuration ? 8L : 4L;
            }
            iconDrawable = AppCompatResources.getDrawable(this.icon.getContext(), isOutgoing ? R.drawable.ic_outgoing_call_24px : R.drawable.ic_incoming_call_24px);
            visibility = hideDuration ? 8 : 0;
        } else {
            // These defaults are never applied, because the view block below tests the same mask.
            durationText2 = null;
            nameText2 = null;
            nameTextColor = null;
            statusTextColor = null;
            durationTextColor = null;
            iconTint = null;
            statusText = null;
            visibility = 0;
        }
        if ((dirtyFlags2 & 3) != 0) {
            // Every view is written under one mask, so a change to any item property rewrites all
            // the texts, colours and the icon.
            this.icon.setImageDrawable(iconDrawable);
            TextViewBindingAdapter.setText(this.durationText, durationText2);
            this.durationText.setTextColor(durationTextColor);
            this.durationText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.nameText, nameText2);
            this.nameText.setTextColor(nameTextColor);
            TextViewBindingAdapter.setText(this.statusText, statusText);
            this.statusText.setTextColor(statusTextColor);
            // Image tinting needs API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(iconTint);
            }
        }
    }
}
