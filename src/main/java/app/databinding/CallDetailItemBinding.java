/*
 * Binds a CallListItem and a selected flag onto a call-log row: a direction icon, a security badge
 * on the subtitle, a name, a time, a subtitle and a divider. Setters OR a bit into dirtyFlags and
 * request a rebind. executeBindings then takes and clears the flags under a lock and updates only
 * the views whose bits are set. Bit 1 is the item, bit 2 is selected and bit 4 is a full
 * invalidation. Item-derived views update on bit 1 or 4, and the divider updates on bit 2 or 4.
 * Resolving the name can store contact info on the item, so the first bind changes the item
 * itself.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calllog.CallListItem;
import androidx.core.content.ContextCompat;
import app.contacts2.ContactInfo;
import app.util.BitmapUtils;
import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public final class CallDetailItemBinding extends ContactRowBinding {
    /**
     * Maps the iv_call_details view id to slot 6 of the bindings array, so mapBindings finds that
     * view by its id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_call_details, 6);
    }

    public CallDetailItemBinding(View root, androidx.databinding.DataBindingComponent component) {
        // mapBindings fills an array of 7 slots from the root. Slot 6 comes from the id map, and
        // slots 0 to 5 come from the layout's binding tags.
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private CallDetailItemBinding(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        // The argument order must match ContactRowBinding's constructor: bindings[6] goes first,
        // ahead of slots 1 to 5. Slot 0, the root LinearLayout, is not passed.
        super(component, root, (ImageView) bindings[6], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5]);
        // -1 sets every bit. invalidateAll below replaces it with the full-rebind bit 4.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings read, so the views keep
        // no leftover tag.
        this.secondaryIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        // Tagging the root with R.id.dataBinding lets the library find this binding again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 1 and 2 are dropped. Nothing is lost,
            // because every update block in executeBindings also tests bit 4.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means an executeBindings pass is still owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(CallListItem item2) {
        this.mItem = item2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of the binding are notified first. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected2) {
        this.mSelected = selected2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never marks this binding
        // dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags3;
        int iconResId;
        Drawable typeIconResId;
        int visibility;
        String str;
        int tintColor2;
        String timeText2;
        String typeText2;
        int iconResId2;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use. A change
            // arriving during the pass therefore sets a fresh bit and triggers another pass.
            dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallListItem item2 = this.mItem;
        boolean selected2 = this.mSelected;
        // bit 1: item changed, bit 2: selection changed, bit 4: full rebind
        if ((dirtyFlags3 & 5) != 0) {
            // A null item leaves every item-derived value empty: no texts, no badge drawable, icon
            // resource 0 and tint 0.
            if (item2 != null) {
                // A conference takes precedence over direction. Otherwise the call entry's
                // outgoing flag picks the outgoing or incoming icon.
                if (item2.isConference()) {
                    iconResId = R.drawable.ic_conference_call_24dp;
                } else {
                    if (item2.callEntry.isOutgoing()) {
                        iconResId = R.drawable.ic_outgoing_call_24px;
                    } else {
                        iconResId = R.drawable.ic_incoming_call_24px;
                    }
                }
                // Conferences never get a badge. For other calls the checks run in order: trusted
                // gateway, breakout, conflict, then the number's security level.
                if (item2.isConference()) {
                    iconResId2 = 0;
                } else {
                    SecureNumberEntry number = item2.callEntry.getSecureNumber();
                    // All three conditions must hold. For example, a gateway number with contact
                    // id 0 is not a trusted gateway and falls through to the breakout and shield
                    // checks.
                    boolean trustedGateway = number.getType() == NumberType.NT_GATEWAY && number.getContactId() != 0 && item2.callEntry.getAuthenticityLevel() == AuthenticityLevel.AL_TRUSTED;
                    if (trustedGateway) {
                        iconResId2 = R.drawable.ic_gateway_18dp;
                    } else if (item2.callEntry.isBreakout() || NumberType.NT_BREAKOUT == item2.callEntry.getSecureNumber().getType()) {
                        iconResId2 = 0;
                    } else {
                        // A conflicting authenticity level shows the revoked shield, whatever the
                        // number's own security level is.
                        if (item2.callEntry.getAuthenticityLevel().isInConflict()) {
                            iconResId2 = R.drawable.ic_shield_revoked_18dp;
                        } else {
                            // Secure maps to the verified shield and potentially secure to the
                            // unverified shield; any other level gets no badge.
                            NumberSecurityLevel securityLevel = number.getSecurityLevel();
                            if (securityLevel == NumberSecurityLevel.NSL_SECURE) {
                                iconResId2 = R.drawable.ic_shield_verified_18dp;
                            } else if (securityLevel == NumberSecurityLevel.NSL_POTENTIALLY_SECURE) {
                                iconResId2 = R.drawable.ic_shield_unverified_18dp;
                            } else {
                                iconResId2 = 0;
                            }
                        }
                    }
                }
                // Resource 0 means no badge. The null drawable then clears the start compound
                // drawable when the views are updated.
                if (iconResId2 == 0) {
                    typeIconResId = null;
                } else {
                    typeIconResId = ContextCompat.getDrawable(item2.context, iconResId2);
                }
                // An empty group name falls back to displayNameCache, as does a missing chat id.
                if (item2.isConference()) {
                    String groupKey = item2.callEntry.getChatId();
                    if (!TextUtils.isEmpty(groupKey)) {
                        str = item2.avatarHelper.getChatName(groupKey);
                        if (TextUtils.isEmpty(str)) {
                            str = item2.displayNameCache;
                        }
                    } else {
                        str = item2.displayNameCache;
                    }
                } else {
                    // The contact info is resolved once and cached on the item
                    if (item2.contactEntry == null) {
                        // The contact is looked up by E.164 number. A valid secure contact is also
                        // stored on the call entry and wrapped together with its raw contact;
                        // otherwise colorHelper supplies the info for that number.
                        String phoneNumber = item2.callEntry.getE164();
                        SecureContactEntry entry = item2.calendarHelper.findSecureContact(phoneNumber);
                        ContactInfo contactInfo;
                        if (entry != null && entry.isValid()) {
                            item2.callEntry.setContactEntry(entry);
                            contactInfo = new ContactInfo(item2.context, entry, item2.calendarHelper.getRawContact(entry.getID()));
                        } else {
                            contactInfo = item2.colorHelper.getContactInfo(phoneNumber);
                        }
                        item2.contactEntry = contactInfo;
                    }
                    // An empty display name falls back to the MSISDN.
                    str = item2.contactEntry.getDisplayName();
                    if (TextUtils.isEmpty(str)) {
                        str = item2.callEntry.getMsisdn();
                    }
                }
                String typeText3 = item2.getSubtitle();
                timeText2 = BitmapUtils.formatTime(item2.context, item2.callEntry.getStartTime(), true);
                // The item colour becomes the tint of the direction icon in secondaryIcon.
                tintColor2 = item2.getColor();
                typeText2 = typeText3;
            } else {
                typeText2 = null;
                typeIconResId = null;
                str = null;
                iconResId = 0;
                tintColor2 = 0;
                timeText2 = null;
            }
        } else {
            // These defaults are never written to views, because the view updates below test the
            // same mask of 1 or 4.
            typeText2 = null;
            typeIconResId = null;
            str = null;
            iconResId = 0;
            tintColor2 = 0;
            timeText2 = null;
        }
        if ((dirtyFlags3 & 6) != 0) {
            if ((dirtyFlags3 & 6) != 0) {
                if (selected2) {
                    dirtyFlags3 |= 16;
                } else {
                    dirtyFlags3 |= 8;
                }
            }
            // A selected row gets VISIBLE (0). An unselected row gets INVISIBLE (4), so the
            // divider keeps its space in the layout.
            if (selected2) {
                visibility = 0;
            } else {
                visibility = 4;
            }
        } else {
            visibility = 0;
        }
        if ((dirtyFlags3 & 5) != 0) {
            // Image tinting needs API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // The list is built from one colour, so every view state uses the item colour.
                this.secondaryIcon.setImageTintList(ColorStateList.valueOf(tintColor2));
            }
            BindingAdapters.loadImage(this.secondaryIcon, iconResId);
            TextViewBindingAdapter.setText(this.timeText, timeText2);
            TextViewBindingAdapter.setText(this.nameText, str);
            TextView textView = this.subtitleText;
            if (!(typeIconResId == null)) {
                // A compound drawable needs bounds before setCompoundDrawablesRelative. The badge
                // is sized to its intrinsic width and height.
                typeIconResId.setBounds(0, 0, typeIconResId.getIntrinsicWidth(), typeIconResId.getIntrinsicHeight());
            }
            // Only the start drawable is replaced. The top, end and bottom drawables are read back
            // and kept as they are.
            Drawable[] compoundDrawables = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(typeIconResId, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            TextViewBindingAdapter.setText(this.subtitleText, typeText2);
        }
        if ((dirtyFlags3 & 6) != 0) {
            // The divider is touched only on a selection change or a full rebind, never on an item
            // change alone.
            this.divider.setVisibility(visibility);
        }
    }
}
