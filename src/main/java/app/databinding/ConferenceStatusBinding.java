/*
 * Shows a status banner for a ChatItem's conference call. While callState2 is CCS_ACTIVE, it shows
 * a message chosen by whether the item's entry is a group and makes titleText visible. Otherwise
 * it shows the call-ended text and hides titleText. setSummary observes the item in slot 0 and
 * sets bit 0x1, while invalidateAll sets bit 0x2, which also gives the root a clipped rounded
 * outline.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.timeline.ChatItem;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;

public final class ConferenceStatusBinding extends SummaryBinding {
    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public final TextView mboundView1;

    public ConferenceStatusBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private ConferenceStatusBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 is the inherited titleText. Slots 0 and 1, the root and the message view, are
        // kept as fields here.
        super(component, view, (TextView) bindings[2]);
        mboundView0 = (LinearLayout)bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView)bindings[1];
        mboundView1.setTag(null);
        titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean ret = false;
        switch (localFieldId) {
            case 0:
                ChatItem relative = (ChatItem) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    ret = true;
                }
                break;
        }
        return ret;
    }

    @Override
    public final void setSummary(ChatItem variable) {
        updateRegistration(0, variable);
        this.summary = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
       long dirtyFieldValue = 0;
       synchronized(this) {
            dirtyFieldValue = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChatItem summary = this.summary;
        boolean shouldShow = false;
        int count;
        String text = null;
        boolean hasValidSummary = false;
        boolean isGroup = false;
        String groupMessage = null;
        int textResId = 0;
        if ((dirtyFieldValue & 0x3L) != 0) {
            // A null summary counts as inactive, so the ended message shows and titleText is
            // hidden.
            hasValidSummary = (summary != null) && (summary.callState2 == ConferenceCallState.CCS_ACTIVE);
            if ((dirtyFieldValue & 0x3L) != 0) {
                if (hasValidSummary) {
                    dirtyFieldValue |= 0x20L;
                    dirtyFieldValue |= 0x80L;
                }
                else {
                    dirtyFieldValue |= 0x10L;
                    dirtyFieldValue |= 0x40L;
                }
            }
            shouldShow = hasValidSummary;
            // 0 is View.VISIBLE and 8 is View.GONE.
            count = hasValidSummary? 0:8;
        } else { count = 0; }
        // Bit 0x80 is set on the local copy only when the call is active, so summary.entry is read
        // and a string resource is loaded only for an active call.
        if ((dirtyFieldValue & 0x80L) != 0) {
            isGroup = (summary != null) && summary.entry.isGroup();
            if ((dirtyFieldValue & 0x80L) != 0) {
                if (isGroup) {
                    dirtyFieldValue |= 8;
                } else {
                    dirtyFieldValue |= 4;
                }
            }
            textResId = (isGroup) ? R.string.call_conference_message : R.string.call_conference_message_1to1;
            groupMessage = mboundView1.getResources().getString(textResId);
        }
        if ((dirtyFieldValue & 0x3L) != 0) {
            // For an active group call the text is call_conference_message, and for an active
            // one-to-one call it is call_conference_message_1to1. For any other state, including a
            // null summary, it is call_conference_ended.
            if (!shouldShow) {
                groupMessage = mboundView1.getResources().getString(R.string.call_conference_ended);
            }
            text = groupMessage;
        }
        // Only a full invalidation sets 0x2, so the outline is built on the first bind and after
        // invalidateAll, not on each summary change.
        if ((dirtyFieldValue & 0x2L) != 0) {
            Float radius = mboundView0.getResources().getDimension(R.dimen.radius);
            mboundView0.setClipToOutline(true);
            mboundView0.setOutlineProvider(new RoundedOutlineProvider(radius));
        }
        if ((dirtyFieldValue & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
            this.titleText.setVisibility(count);
        }
    }

}
