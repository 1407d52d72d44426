/*
 * Fills one call-log row from a CallListItem: a direction icon tinted with the item's color, the
 * name, date, short time, a detail line, and whether the date and divider show. Each setter ORs
 * its own bit into dirtyFlags (1 item, 2 divider, 4 date) and requests a rebind. invalidateAll
 * sets bit 8, which every group below treats as a change. executeBindings takes and clears the
 * flags, computes values only for the groups whose bits are set, and writes only those views, so a
 * divider change leaves the text views untouched.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import java.text.DateFormat;
import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calllog.CallListItem;
import app.util.BitmapUtils;

public final class CallListItemBinding2 extends CallListItemBindingBase {
    /**
     * The date view is the only view this subclass adds; the other row views are held by the base
     * class.
     */
    public final TextView dateView;
    public long dirtyFlags = -1L;

    public CallListItemBinding2(final View view, final DataBindingComponent bindingComponent) {
        // The layout's views are mapped once and handed to the private constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private CallListItemBinding2(final View view, final DataBindingComponent bindingComponent, final Object[] values) {
        // Array slots map as follows: 2 icon, 3 name, 5 time, 4 detail, 6 divider, 1 date and 0
        // the root layout.
        super(bindingComponent, view, (ImageView) values[2], (TextView) values[3], (TextView) values[5], (TextView) values[4], (View) values[6]);
        this.iconView.setTag((Object)null);
        final LinearLayout linearLayout = (LinearLayout)values[0];
        linearLayout.setTag((Object)null);
        (this.dateView = (TextView)values[1]).setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.timeView.setTag((Object)null);
        this.detailView.setTag((Object)null);
        this.dividerView.setTag((Object)null);
        // Stores this binding on the root view so it can be found from the view later.
        view.setTag(R.id.dataBinding, (Object)this);
        // Sets bit 8 so the first pass computes and writes every group.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Take a snapshot of the flags and clear them under the lock, so a setter called during
        // the pass sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CallListItem callItem = this.callItem;
        final boolean showDivider = this.showDivider;
        final boolean showDate = this.showDate;
        // Mask 0x9 covers bit 1 (a new item) and bit 8 (a full invalidate); both cause all
        // item-derived text, the icon and the color to be recomputed.
        final long itemDirty = dirtyFlags & 0x9L;
        String detailText = null;
        int dateVisibility = 0;
        int drawable;
        String timeText;
        int detailVisibility;
        String dateText;
        String displayName;
        int color;
        if (itemDirty != 0L) {
            long startTime;
            long duration;
            if (callItem != null) {
                // A conference call takes precedence, and its icon is chosen before the call
                // direction is looked at.
                if (callItem.isConference()) {
                    drawable = R.drawable.ic_conference_call_24dp;
                }
                else if (callItem.callEntry.isOutgoing()) {
                    drawable = R.drawable.ic_outgoing_call_24px;
                }
                else {
                    drawable = R.drawable.ic_incoming_call_24px;
                }
                startTime = callItem.callEntry.getStartTime();
                displayName = callItem.getDisplayName();
                color = callItem.getColor();
                duration = callItem.callEntry.getDuration();
                detailText = BitmapUtils.formatDetail(callItem.callEntry.getMsisdn(), callItem.callEntry.getDuration());
            }
            else {
                // With no item, the start time and duration are 0. The date and time are still
                // formatted for time 0, the detail text stays null, and the tint color is 0.
                startTime = 0L;
                duration = 0L;
                displayName = null;
                drawable = 0;
                color = 0;
            }
            dateText = BitmapUtils.formatTime(this.getRoot().getContext(), startTime, false);
            final Date date = new Date(startTime);
            // The output is a short clock time in the default locale.
            timeText = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
            // A duration of 0 or less hides the detail line with GONE (8). For example, 45 seconds
            // gives 0, which is VISIBLE.
            final boolean hasDuration = duration > 0L;
            if (itemDirty != 0L) {
                dirtyFlags |= hasDuration ? 128L : 64L;
            }
            detailVisibility = hasDuration ? 0 : 8;
        }
        else {
            displayName = null;
            timeText = null;
            dateText = null;
            drawable = 0;
            detailVisibility = 0;
            color = 0;
        }
        final long dividerDirty = dirtyFlags & 0xAL;
        int dividerVisibility;
        if (dividerDirty != 0L) {
            if (dividerDirty != 0L) {
                dirtyFlags |= showDivider ? 512L : 256L;
            }
            // INVISIBLE (4) hides the divider but keeps its space, so rows keep the same height
            // whether or not the divider shows.
            if (!showDivider) {
                dividerVisibility = 4;
            }
            else {
                dividerVisibility = 0;
            }
        }
        else {
            dividerVisibility = 0;
        }
        final long dateDirty = dirtyFlags & 0xCL;
        if (dateDirty != 0L) {
            if (dateDirty != 0L) {
                dirtyFlags |= showDate ? 32L : 16L;
            }
            // A hidden date uses GONE (8), so the date takes no space.
            dateVisibility = showDate ? 0 : 8;
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            // setImageTintList exists only from API 21. On older builds the icon keeps its own
            // colors, while the name still gets the color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(color));
            }
            BindingAdapters.loadImage(this.iconView, drawable);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            TextViewBindingAdapter.setText(this.nameView, displayName);
            this.nameView.setTextColor(color);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.detailView, detailText);
            this.detailView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.dateView.setVisibility(dateVisibility);
        }
        // The detail color comes from a fixed resource, so it is written only on a full invalidate
        // (bit 8), never on an item change.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            final TextView detailView = this.detailView;
            detailView.setTextColor(ViewDataBinding.getColorFromResource((View)detailView, R.color.conversations_li_subtext));
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setShowDivider(final boolean showDivider) {
        this.showDivider = showDivider;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void setCallItem(final CallListItem callItem) {
        this.callItem = callItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void setShowDate(final boolean showDate) {
        this.showDate = showDate;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }
}
