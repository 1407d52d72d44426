/*
 * Binds a toolbar with back and forward buttons, title lines and a contact block holding an
 * included avatar layout, all driven by keyed LiveData values from a DetailsViewModel. Setters and
 * LiveData callbacks OR bits into dirtyFlags and request a rebind. executeBindings takes and
 * clears the flags, re-reads only the values whose bits are set, re-registers an observer for
 * each, writes the matching views and then runs the nested avatar binding. Three ClickListener
 * instances call back into onClick with ids 1, 2 and 3, which forward to the listener that
 * setActivity stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.activity.toolbar.MelrarixToolbar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.contacts2.ContactViewModel;
import app.viewmodel.DetailsViewModel;
import app.viewmodel.LifecycleCallbacks;

public final class ToolbarContactBinding extends ToolbarBinding2 implements ClickListener.ClickCallback {
    /**
     * Describes the ten-slot view array: the view in slot 5 contains the fl_avatar include, and
     * that include's binding is stored in slot 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag; ll_contact_info is placed into slot 9.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView backButton;
    /**
     * Each ClickListener is created with a fixed id that comes back to onClick: 1 for back, 2 for
     * forward and 3 for the contact info layout.
     */
    public final ClickListener backClickListener;
    public final TextView contactNameView;
    public final LinearLayout contactInfoLayout;
    public final LinearLayout contactContainer;
    public final ClickListener contactClickListener;
    public final TextView forwardButton;
    public final ClickListener forwardClickListener;
    /**
     * Binding of the included avatar layout. It receives the avatar and security icon, and it is
     * invalidated, executed, checked for pending work and given the lifecycle owner together with
     * this binding.
     */
    public final ObservableBinding avatarBinding;
    /**
     * Bits 0 to 13 mark a changed observed value by its registration id, bit 14 the activity, bit
     * 15 the model, and bit 16 a full rebind. The field holds -1 only until the constructor's
     * invalidateAll sets 0x10000.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5, new String[]{"fl_avatar"}, new int[]{8}, new int[]{R.layout.fl_avatar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_contact_info, 9);
    }

    public ToolbarContactBinding(View view, DataBindingComponent bindingComponent) {
        // The layout's views are mapped once and handed to the private constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ToolbarContactBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
        // Slot 0 is the toolbar; slots 7 and 4 become the base class's titleText and subtitleText,
        // in that order.
        super(bindingComponent, view, (MelrarixToolbar) values[0], (TextView) values[7], (TextView) values[4]);
        final LinearLayout contactContainer = (LinearLayout)values[9];
        (this.backButton = (TextView)values[1]).setTag((Object)null);
        (this.forwardButton = (TextView)values[2]).setTag((Object)null);
        (this.contactInfoLayout = (LinearLayout)values[3]).setTag((Object)null);
        (this.contactContainer = (LinearLayout)values[5]).setTag((Object)null);
        // Slot 8 holds the included layout's binding, not a view. Registering it as contained
        // links its rebinds to this binding.
        this.avatarBinding = (ObservableBinding)values[8];
        this.setContainedBinding(this.avatarBinding);
        (this.contactNameView = (TextView)values[6]).setTag((Object)null);
        // Resets the tags mapBindings used to find these views, so the tags are free for other
        // use.
        this.toolbar.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from the view.
        view.setTag(R.id.dataBinding, (Object)this);
        // The listeners are built before invalidateAll, so the first pass, which runs under bit
        // 0x10000, has them ready to attach.
        this.forwardClickListener = new ClickListener(this, 2);
        this.contactClickListener = new ClickListener(this, 3);
        this.backClickListener = new ClickListener(this, 1);
        // Sets only bit 0x10000. Every read and write mask below includes that bit, so the first
        // pass reads every value and attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        // The listener is read when the click happens, so a later setActivity takes effect without
        // a rebind. If no listener is set, a click does nothing.
        switch (sourceId) {
            case 3: {
                final LifecycleCallbacks listener = this.listener;
                if (listener != null) {
                    listener.onReset();
                }
                break;
            }
            case 2: {
                final LifecycleCallbacks listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onBackground();
                }
                break;
            }
            case 1: {
                final LifecycleCallbacks listener3 = this.listener;
                if (listener3 != null) {
                    listener3.onForeground();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take a snapshot of the flags and clear them under the lock, so a LiveData change
            // arriving mid-pass sets new bits and triggers another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once into a local, so every block in this pass uses the same model.
        final DetailsViewModel model = this.model;
        boolean backEnabled = false;
        Object avatar;
        boolean forwardEnabled;
        Integer titleStyle;
        String forwardText;
        String title;
        Boolean backVisible;
        Boolean forwardVisible;
        String contactStatus;
        Integer securityIcon;
        Boolean contactVisible;
        String contactName;
        String backText;
        Boolean titleVisible;
        // Mask 0x1BFFF covers bits 0 to 13, the model bit and the full-rebind bit. It leaves out
        // bit 14, so setActivity alone recomputes nothing.
        if ((0x1BFFFL & dirtyFlags) != 0L) {
            // Each block tests its own bit plus 0x18000, so a new model or a full invalidate
            // re-reads every value. For example, when only the KEY_TITLE_TEXT LiveData fires, only
            // bit 0 is set, and only this block and the subtitle text write run.
            if ((dirtyFlags & 0x18001L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    // A key not yet in the model's state is created with the given default, an
                    // empty string here.
                    liveData = model.state.getLiveData("KEY_TITLE_TEXT", "");
                } else {
                    liveData = null;
                }
                // The registration id must equal the onFieldChange case and the dirty bit position
                // (id 0, bit 1). When liveData is null, the earlier observer under this id is
                // dropped.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    title = (String) liveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x18022L) != 0L) {
                MutableLiveData<ContactViewModel> contactLiveData;
                if (model != null) {
                    // Whenever a model is present, the contact comes from the static FACTORY
                    // LiveData rather than from the model instance.
                    contactLiveData = DetailsViewModel.FACTORY;
                } else {
                    contactLiveData = null;
                }
                this.updateLiveDataRegistration(1, contactLiveData);
                ContactViewModel contactViewModel;
                if (contactLiveData != null) {
                    contactViewModel = contactLiveData.getValue();
                } else {
                    contactViewModel = null;
                }
                // The contact view model itself is observed under id 5, so its own property
                // changes set bit 5. That bit falls in mask 0x18022 and re-reads the avatar and
                // security icon.
                this.updateRegistration(5, contactViewModel);
                if (contactViewModel != null) {
                    avatar = contactViewModel.getAvatar();
                    securityIcon = contactViewModel.getSecurityIcon();
                } else {
                    securityIcon = null;
                    avatar = null;
                }
            } else {
                securityIcon = null;
                avatar = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_TITLE_VISIBLE", Boolean.FALSE);
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    titleVisible = (Boolean) liveData.getValue();
                } else {
                    titleVisible = null;
                }
            } else {
                titleVisible = null;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    // KEY_BACK_ENABLED is requested without a default. safeUnbox turns a null
                    // value into false, so the back button stays disabled until true is stored.
                    liveData = model.state.getLiveData("KEY_BACK_ENABLED");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(3, liveData);
                backEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                backEnabled = false;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_BACK_TEXT", "");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    backText = (String) liveData.getValue();
                } else {
                    backText = null;
                }
            } else {
                backText = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_BACK_VISIBLE", Boolean.FALSE);
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    backVisible = (Boolean) liveData.getValue();
                } else {
                    backVisible = null;
                }
            } else {
                backVisible = null;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_FORWARD_VISIBLE", Boolean.FALSE);
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    forwardVisible = (Boolean) liveData.getValue();
                } else {
                    forwardVisible = null;
                }
            } else {
                forwardVisible = null;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_CONTACT_VISIBLE", Boolean.FALSE);
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    contactVisible = (Boolean) liveData.getValue();
                } else {
                    contactVisible = null;
                }
            } else {
                contactVisible = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_FORWARD_ENABLED");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(9, liveData);
                // As with the back button, a missing or null forward-enabled value unboxes to
                // false.
                forwardEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                forwardEnabled = false;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    // The default style is stored in the state the first time the key is
                    // requested.
                    Integer defaultStyle = R.style.ToolbarTitleTextStyle;
                    liveData = model.state.getLiveData("KEY_TITLE_STYLE", defaultStyle);
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    titleStyle = (Integer) liveData.getValue();
                } else {
                    titleStyle = null;
                }
            } else {
                titleStyle = null;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_CONTACT_STATUS", "");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    contactStatus = (String) liveData.getValue();
                } else {
                    contactStatus = null;
                }
            } else {
                contactStatus = null;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_FORWARD_TEXT", "");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    forwardText = (String) liveData.getValue();
                } else {
                    forwardText = null;
                }
            } else {
                forwardText = null;
            }
            if ((dirtyFlags & 0x1A000L) != 0L) {
                MutableLiveData liveData;
                if (model != null) {
                    liveData = model.state.getLiveData("KEY_CONTACT_NAME", "");
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    contactName = (String) liveData.getValue();
                } else {
                    contactName = null;
                }
            } else {
                contactName = null;
            }
        } else {
            // Reached when no bit but 14 is set, or none at all. Every write below is then
            // skipped, and only the avatar binding runs.
            forwardEnabled = false;
            backText = null;
            backVisible = null;
            forwardText = null;
            forwardVisible = null;
            contactVisible = null;
            securityIcon = null;
            contactName = null;
            avatar = null;
            titleVisible = null;
            contactStatus = null;
            title = null;
            titleStyle = null;
        }
        if ((dirtyFlags & 0x18008L) != 0x0L) {
            this.backButton.setEnabled(backEnabled);
        }
        // The click listeners are final objects, so they are attached only on a full rebind, never
        // when a value changes.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.forwardButton.setOnClickListener(this.forwardClickListener);
            this.contactInfoLayout.setOnClickListener(this.contactClickListener);
        }
        if ((dirtyFlags & 0x18010L) != 0x0L) {
            TextViewBindingAdapter.setText(this.backButton, backText);
        }
        if ((dirtyFlags & 0x18040L) != 0x0L) {
            // Receives the Boolean as is, which may be null when no model is set.
            BindingAdapters.setVisibleIf(this.backButton, backVisible);
        }
        if ((dirtyFlags & 0x18200L) != 0x0L) {
            this.forwardButton.setEnabled(forwardEnabled);
        }
        if ((dirtyFlags & 0x19000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.forwardButton, forwardText);
        }
        if ((dirtyFlags & 0x18080L) != 0x0L) {
            BindingAdapters.setVisibleIf(this.forwardButton, forwardVisible);
        }
        if ((dirtyFlags & 0x18100L) != 0x0L) {
            BindingAdapters.setVisibleIf(this.contactContainer, contactVisible);
        }
        if ((dirtyFlags & 0x18022L) != 0x0L) {
            // The avatar object and the security icon go to the included binding's untyped data
            // and viewModel variables.
            this.avatarBinding.setData(avatar);
            this.avatarBinding.setViewModel(securityIcon);
        }
        if ((dirtyFlags & 0x1A000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.contactNameView, contactName);
        }
        if ((dirtyFlags & 0x18800L) != 0x0L) {
            // KEY_CONTACT_STATUS feeds titleText, while KEY_TITLE_TEXT and KEY_TITLE_VISIBLE below
            // drive subtitleText.
            TextViewBindingAdapter.setText(this.titleText, contactStatus);
        }
        if ((dirtyFlags & 0x18001L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        if ((dirtyFlags & 0x18004L) != 0x0L) {
            BindingAdapters.setVisibleIf(this.subtitleText, titleVisible);
        }
        if ((dirtyFlags & 0x18400L) != 0x0L) {
            final TextView subtitleText = this.subtitleText;
            // A null style, for instance when no model is set, falls back to the same default
            // resource the model uses.
            subtitleText.setTextAppearance(titleStyle == null ? R.style.ToolbarTitleTextStyle : titleStyle.intValue());
        }
        // Runs the avatar binding's pending work after its variables were set above, so it draws
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.avatarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock is released before the child is asked, so this binding's lock is never held
        // while the avatar binding takes its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.avatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces rather than ORs the flags: bit 16 alone already forces every block to run. The
        // child is invalidated too.
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        this.avatarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Each case turns registration id n into bit 1 << n; for example, case 13 sets 8192. Only
        // fieldId 0 counts as a change. Returning true tells the base class a rebind is needed,
        // and an unknown id returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 13: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8192L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ContactViewModel contactViewModel = (ContactViewModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                LiveData<?> data = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Hands the owner on to the avatar binding, so its own observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.avatarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setActivity(SecureActionBarActivity listener) {
        // Sets bit 14. No read block tests that bit, because onClick reads the listener at click
        // time.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public final void setModel(final DetailsViewModel model) {
        // Sets bit 15, which falls in every mask, so the next pass re-reads all values from the
        // new model and moves every observer to its LiveData.
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 32768L;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }
}
