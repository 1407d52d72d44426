/*
 * Binds a TimelineContact and a favorite flag into a chat preview row made of an included avatar
 * binding, a name, a subtitle and a divider. Dirty bits mark what changed: 0x1 the avatar binding,
 * 0x2 the contact, 0x4 the favorite flag and 0x8 a full invalidation. executeBindings resolves the
 * contact into an avatar, a shield icon, a name and a subtitle, choosing group or single-contact
 * forms, and then always runs the avatar binding. Group rows take their name and member count from
 * the contact repository, and single rows take theirs from the resolved ContactInfo.
 */
package app.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blackberry.secusuite.sse.R;

import app.contacts2.ContactInfo;
import app.contacts2.ExtendedContactItemFactory;
import app.timeline.TimelineContact;

public final class ChatPreviewBinding extends RecentsItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Seven bound views: the LinearLayout at index 1 includes fl_avatar as binding 5, and
        // co_name_and_preview is found by id at index 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"fl_avatar"}, new int[]{5}, new int[]{R.layout.fl_avatar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.co_name_and_preview, 6);
    }

    public long dirtyFlags;

    public ChatPreviewBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private ChatPreviewBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] bindings) {
        // Expects binding 5 to be the avatar, 2 the name text, 3 the subtitle text and 4 the
        // divider. Indices 0 and 1 are LinearLayouts whose tags are cleared below.
        super(bindingComponent, root, (ObservableBinding) bindings[5], (TextView) bindings[2], (TextView) bindings[3],
                (View) bindings[4]);
        this.dirtyFlags = (long) -1;
        // the included avatar layout reports to this binding
        final ViewDataBinding includedIcon = icon;
        if (includedIcon != null) {
            setContainedBinding(includedIcon);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        nameText.setTag(null);
        subtitleText.setTag(null);
        divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldCount, final Object object, final int localFieldId) {
        switch (localFieldCount) {
            case 0:
                return this.onChangeIcon((ObservableBinding) object, localFieldId);
        }
        return false;
    }

    private boolean onChangeIcon(ObservableBinding icon, int fieldId) {
        // Field id 0 is a full change of the avatar binding and sets bit 0x1. executeBindings
        // tests only the masks 0xA and 0xC for its own views.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock leaves any bits set by concurrent
            // setters for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TimelineContact mContact = this.contact;
        boolean favMark = this.favorite;
        Object avatar = null;
        Integer shieldIcon;
        String nameTextTextString;
        String subtitleTextTextString;

        // 0xA covers a new contact or a full invalidation. With a null contact, every text, the
        // avatar and the shield icon are bound as null.
        if ((dirtyFlags & 0xAL) != 0 && mContact != null) {
            // read contact.getContact(context).getShieldIcon()
            ContactInfo contactInfoIconContact = mContact.getContact(getRoot().getContext());
            shieldIcon = contactInfoIconContact != null ? contactInfoIconContact.getShieldIcon() : null;

            // groups show the group icon, single contacts their avatar
            final Context context = getRoot().getContext();
            // Groups bind the Integer drawable id ic_group_24dp. Single contacts bind the avatar
            // of the item that the factory creates from the resolved contact.
            avatar = mContact.entry.isGroup() ? Integer.valueOf(R.drawable.ic_group_24dp)
                    : new ExtendedContactItemFactory(context).create(null, mContact.getContact(context)).getAvatar();

            // groups show the group name, single contacts their display name or else the number
            final Context nameContext = getRoot().getContext();
            if (mContact.entry.isGroup()) {
                nameTextTextString = mContact.contactRepository.getChatName(mContact.entry.getChatId());
            } else {
                nameTextTextString = mContact.getContact(nameContext).getDisplayName();
                // An empty or null display name falls back to getMsisdn2.
                if (TextUtils.isEmpty(nameTextTextString)) {
                    nameTextTextString = mContact.getMsisdn2();
                }
            }

            // groups show the member count, single contacts their company and department
            final Context subtitleContext = getRoot().getContext();
            if (mContact.entry.isGroup()) {
                // The member count is the size of the list that getChatMembers returns for the
                // chat id, formatted into share_target_group_members.
                subtitleTextTextString = subtitleContext.getString(R.string.share_target_group_members,
                        Integer.valueOf(mContact.contactRepository.getChatMembers(mContact.entry.getChatId()).size()));
            } else {
                StringBuilder subtitleBuilder = new StringBuilder();
                ContactInfo subtitleContact = mContact.getContact(subtitleContext);
                if (subtitleContact != null) {
                    // Whether a part is shown depends on the resolved contact's companyName and
                    // department. The text that is appended comes from cachedContact's getters.
                    if (!TextUtils.isEmpty(subtitleContact.companyName)) {
                        subtitleBuilder.append(mContact.cachedContact.getCompanyName());
                    }
                    if (!TextUtils.isEmpty(subtitleContact.department)) {
                        // The separator is added only when the builder already holds text. So
                        // company and department give "company, department", and a department
                        // alone gives just the department.
                        if (!TextUtils.isEmpty(subtitleBuilder)) {
                            subtitleBuilder.append(", ");
                        }
                        subtitleBuilder.append(mContact.cachedContact.getDepartment());
                    }
                }
                subtitleTextTextString = subtitleBuilder.toString();
            }
        } else {
            subtitleTextTextString = null;
            shieldIcon = null;
            nameTextTextString = null;
        }

        // read (favorite) ? View.VISIBLE : View.GONE
        int iconVisibility = 0;
        // 0xC covers a favorite change or a full invalidation. The flag drives the divider:
        // VISIBLE when true, GONE when false.
        if ((dirtyFlags & 0xCL) != 0) {
            if ((dirtyFlags & 0xCL) != 0) {
                if (favMark) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            iconVisibility = favMark ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xAL) != 0) {
            icon.setData(avatar);
            icon.setViewModel(shieldIcon);
            TextViewBindingAdapter.setText(nameText, nameTextTextString);
            TextViewBindingAdapter.setText(subtitleText, subtitleTextTextString);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            divider.setVisibility(iconVisibility);
        }
        // The avatar binding runs on every pass, even when none of this binding's bits was set.
        executeBindingsOn(icon);
    }

    @Override
    public final void setShowDivider(boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setItem(TimelineContact contact) {
        this.contact = contact;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending avatar changes count too, because the avatar binds through this executeBindings.
        if (icon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        icon.invalidateAll();
        super.requestRebind();
    }
}
