/*
 * Binds a call view model to the in-call screen through the androidx data binding runtime. The
 * screen includes four button bindings, an avatar, a status icon, a play icon and a date text.
 * Each observed source has a local field id n, and a change to it sets bit 2^n in mDirtyFlags_1;
 * setViewModel sets bit 8192 and invalidateAll sets bit 16384. executeBindings takes and clears
 * those bits under the object lock, reads only the LiveData values whose bits are set, and pushes
 * them into the views and included bindings. It then runs the included bindings' own pending work.
 * Each mask guarding a LiveData read contains both 8192 and 16384, so a new view model or a full
 * invalidate refreshes every bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrarix.secuvoice.customui.GradientView;
import com.melrarix.secuvoice.customui.KeyAgreementProgressView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import v6.CallViewModel;
import app.contacts2.ContactViewModel;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Gets its view references from CallScreenBaseBinding; the four included button bindings live in
 * the inherited panel fields, which this class drives alongside its own views.
 */
public final class InCallBinding extends CallScreenBaseBinding {
    /**
     * Include table sized for the 51 binding slots; the static block records which slots hold
     * included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(51);
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array,
     * so mapBindings can place them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 2^n is set by local field id n in onFieldChange, 8192 by setViewModel and 16384
     * by invalidateAll. 32768 to 262144 are set only inside executeBindings, to choose which
     * contact images to read. Guarded by this object's lock.
     */
    public long mDirtyFlags_1;

    /**
     * Scans the inflated tree into a 51-slot array, using sIncludes and sViewsWithIds to know
     * which slot each view or included binding goes to.
     */
    public InCallBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private InCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped slots to the base class in the order its constructor expects; a slot
        // holding a different view type fails the cast with ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[45], (LinearLayout) bindings[42], (LinearLayout) bindings[48], (LinearLayout) bindings[41], (RelativeLayout) bindings[28], (FrameLayout) bindings[25], (FrameLayout) bindings[39], (GradientView) bindings[13], (ViewStateBinding) bindings[10], (ViewStateBinding) bindings[11], (ViewStateBinding) bindings[12], (ViewStateBinding) bindings[9], (ShapeableImageView) bindings[1], (ImageView) bindings[2], (ShapeableImageView) bindings[38], (ImageView) bindings[3], (KeyAgreementProgressView) bindings[27], (LinearLayout) bindings[20], (LinearLayout) bindings[15], (LinearLayout) bindings[37], (RecyclerView) bindings[36], (RelativeLayout) bindings[31], (RelativeLayout) bindings[34], (SeekBar) bindings[30], (TextView) bindings[26], (Chronometer) bindings[24], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[4], (TextView) bindings[23], (TextView) bindings[40], (TextView) bindings[33]);
        // The -1 is replaced right away by invalidateAll below, which sets bit 16384 alone.
        this.mDirtyFlags_1 = -1;
        // The dial pad view is bound on its own.
        if (bindings[8] != null) {
            ((View) bindings[8]).setTag(null);
        }
        // Each included button binding that is present is registered as contained, so rebinds it
        // requests go through this binding.
        ViewDataBinding viewDataBinding = this.panelTwo;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.panelOne;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.panelThree;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.panelFour;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        // Clears the tags mapBindings read, so these views keep no leftover tag value.
        this.avatarImage.setTag(null);
        this.statusIcon.setTag(null);
        this.playIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[5]).setTag(null);
        ((FrameLayout) bindings[6]).setTag(null);
        ((LinearLayout) bindings[7]).setTag(null);
        this.dateText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    static {
        // Slot 6's layout includes two in_call_button layouts into slots 9 and 12, and slot 7's
        // into slots 10 and 11; these four slots become the ViewStateBinding constructor
        // arguments.
        sIncludes.setIncludes(6, new String[]{"in_call_button", "in_call_button"}, new int[]{9, 12}, new int[]{R.layout.in_call_button, R.layout.in_call_button});
        sIncludes.setIncludes(7, new String[]{"in_call_button", "in_call_button"}, new int[]{10, 11}, new int[]{R.layout.in_call_button, R.layout.in_call_button});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here must match the indices the constructor reads; for example,
        // tv_call_state goes to slot 14, which is passed on as bindings[14].
        sparseIntArray.put(R.id.in_dial_pad, 8);
        sViewsWithIds.put(R.id.gradient_view, 13);
        sViewsWithIds.put(R.id.tv_call_state, 14);
        sViewsWithIds.put(R.id.ll_contacts_container, 15);
        sViewsWithIds.put(R.id.ll_contact_details, 16);
        sViewsWithIds.put(R.id.co_avatar, 17);
        sViewsWithIds.put(R.id.tv_call_group_name_container, 18);
        sViewsWithIds.put(R.id.tv_call_title_line, 19);
        sViewsWithIds.put(R.id.ll_call_subtitle_container, 20);
        sViewsWithIds.put(R.id.tv_call_subtitle_prefix, 21);
        sViewsWithIds.put(R.id.tv_call_subtitle, 22);
        sViewsWithIds.put(R.id.tv_line_info, 23);
        sViewsWithIds.put(R.id.tv_call_duration, 24);
        sViewsWithIds.put(R.id.fl_keyagreement_container, 25);
        sViewsWithIds.put(R.id.tv_call_degraded, 26);
        sViewsWithIds.put(R.id.kapv_key_agreement_status, 27);
        sViewsWithIds.put(R.id.co_receive_call_layout, 28);
        sViewsWithIds.put(R.id.co_accept_call_buttons, 29);
        sViewsWithIds.put(R.id.sb_womble, 30);
        sViewsWithIds.put(R.id.rl_dialpad, 31);
        sViewsWithIds.put(R.id.co_typed_pin, 32);
        sViewsWithIds.put(R.id.tv_typed_number, 33);
        sViewsWithIds.put(R.id.rl_dialpad_fill, 34);
        sViewsWithIds.put(R.id.iv_back_arrow, 35);
        sViewsWithIds.put(R.id.lv_conference_member, 36);
        sViewsWithIds.put(R.id.ll_in_call_buttons, 37);
        sViewsWithIds.put(R.id.iv_end_call, 38);
        sViewsWithIds.put(R.id.fl_post_call_text, 39);
        sViewsWithIds.put(R.id.tv_post_call_message, 40);
        sViewsWithIds.put(R.id.co_post_call_buttons, 41);
        sViewsWithIds.put(R.id.co_group_cancel_create, 42);
        sViewsWithIds.put(R.id.bt_cancel_create, 43);
        sViewsWithIds.put(R.id.bt_create, 44);
        sViewsWithIds.put(R.id.co_group_cancel_confirm, 45);
        sViewsWithIds.put(R.id.bt_cancel_confirm, 46);
        sViewsWithIds.put(R.id.bt_confirm, 47);
        sViewsWithIds.put(R.id.co_group_no_yes, 48);
        sViewsWithIds.put(R.id.bt_no, 49);
        sViewsWithIds.put(R.id.bt_yes, 50);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData read inside the included bindings is observed under
        // the same lifecycle; the panels are used without null checks, so all four must be
        // present.
        super.setLifecycleOwner(lifecycleOwner);
        this.panelFour.setLifecycleOwner(lifecycleOwner);
        this.panelTwo.setLifecycleOwner(lifecycleOwner);
        this.panelOne.setLifecycleOwner(lifecycleOwner);
        this.panelThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked under the lock and the included bindings outside it; pending work
        // in any one of them also makes this return true.
        synchronized (this) {
            if (this.mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (this.panelFour.hasPendingBindings() || this.panelTwo.hasPendingBindings() || this.panelOne.hasPendingBindings() || this.panelThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 16384 is part of every LiveData mask in executeBindings
            // and alone gates the fixed button setup.
            this.mDirtyFlags_1 = 16384;
        }
        // The included bindings are invalidated too, so they have work to run when executeBindings
        // later calls executeBindingsOn for each.
        this.panelFour.invalidateAll();
        this.panelTwo.invalidateAll();
        this.panelOne.invalidateAll();
        this.panelThree.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        // localFieldId is the id passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings. For example, the muted LiveData is registered as 12, so its changes
        // land on case 12 and set bit 4096.
        switch (localFieldId) {
            case 0:
                return onChangeLviewModelIsEmergencyAllowed((ViewStateBinding) object, i);
            case 1:
                return onChangeViewModelLivedataEmergency((LiveData) object, i);
            case 2:
                return onChangeLviewModelIsSendEndCallBroadcastMessage((ViewStateBinding) object, i);
            case 3:
                return onChangeViewModelLiveGroupNameLiveData((LiveData) object, i);
            case 4:
                return onChangeLviewModelIsCreateGroup((ViewStateBinding) object, i);
            case 5:
                return onChangeViewModelLivePlayIconLiveData((LiveData) object, i);
            case 6:
                return onChangeViewModelLiveIsSpeakerOnLiveData((LiveData) object, i);
            case 7:
                return onChangeViewModelLiveCurrentRouteLiveData((LiveData) object, i);
            case 8:
                return onChangeViewModelLiveSecurityStartDate((LiveData) object, i);
            case 9:
                return onChangeViewModelLiveLiveData1((LiveData) object, i);
            case 10:
                return onChangeViewModelContactViewModel((ContactViewModel) object, i);
            case 11:
                return onChangeLviewModelIsInviteUsersEnabled((ViewStateBinding) object, i);
            case 12:
                return onChangeViewModelLiveIsOnHoldLiveData((LiveData) object, i);
            // Unknown ids report no change, so nothing is rebound.
            default:
                return false;
        }
    }

    /**
     * Every handler below follows one pattern: only fieldId 0, the whole-object change, sets a
     * bit, here 2^0 = 1. Any other property id returns false and triggers no rebind.
     */
    private boolean onChangeLviewModelIsEmergencyAllowed(ViewStateBinding lviewModelIsEmergencyAllowed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 1;
        }
        return true;
    }

    /**
     * Bit 2 belongs to field id 1, the contact LiveData; it is part of mask 25602, so the contact
     * images are rechecked.
     */
    private boolean onChangeViewModelLivedataEmergency(LiveData viewModelLivedataEmergency, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 2;
        }
        return true;
    }

    private boolean onChangeLviewModelIsSendEndCallBroadcastMessage(ViewStateBinding lviewModelIsSendEndCallBroadcastMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 4;
        }
        return true;
    }

    /**
     * Field id 3 is registered for the speakerLabel LiveData; bit 8 drives panelFour's text.
     */
    private boolean onChangeViewModelLiveGroupNameLiveData(LiveData viewModelLiveGroupNameLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 8;
        }
        return true;
    }

    private boolean onChangeLviewModelIsCreateGroup(ViewStateBinding lviewModelIsCreateGroup, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 16;
        }
        return true;
    }

    /**
     * Field id 5 is registered for speakerIcon; bit 32 drives panelFour's value object.
     */
    private boolean onChangeViewModelLivePlayIconLiveData(LiveData viewModelLivePlayIconLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 32;
        }
        return true;
    }

    /**
     * Field id 6 is registered for speakerOn; bit 64 drives panelFour's flag.
     */
    private boolean onChangeViewModelLiveIsSpeakerOnLiveData(LiveData viewModelLiveIsSpeakerOnLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 64;
        }
        return true;
    }

    /**
     * Field id 7 is registered for stateIcon; bit 128 drives the play icon image.
     */
    private boolean onChangeViewModelLiveCurrentRouteLiveData(LiveData viewModelLiveCurrentRouteLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 128;
        }
        return true;
    }

    /**
     * Field id 8 is registered for date; bit 256 drives the date text.
     */
    private boolean onChangeViewModelLiveSecurityStartDate(LiveData viewModelLiveSecurityStartDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 256;
        }
        return true;
    }

    /**
     * Field id 9 is registered for dialpadShown; bit 512 drives panelOne's flag.
     */
    private boolean onChangeViewModelLiveLiveData1(LiveData viewModelLiveLiveData1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 512;
        }
        return true;
    }

    /**
     * Field id 10 is the contact object itself; bit 1024 is in mask 25602, so its images are read
     * again.
     */
    private boolean onChangeViewModelContactViewModel(ContactViewModel viewModelContactViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 1024;
        }
        return true;
    }

    private boolean onChangeLviewModelIsInviteUsersEnabled(ViewStateBinding lviewModelIsInviteUsersEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 2048;
        }
        return true;
    }

    /**
     * Field id 12 is registered for muted; bit 4096 drives panelThree's flag.
     */
    private boolean onChangeViewModelLiveIsOnHoldLiveData(LiveData viewModelLiveIsOnHoldLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags_1 |= 4096;
        }
        return true;
    }

    @Override
    public final void setViewModel(CallViewModel viewModel) {
        // Bit 8192 is in every LiveData mask, so a new view model re-reads and re-registers every
        // source, and a null one unregisters them all.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags_1 |= 8192;
        }
        // Notifies listeners of binding property id 33 before scheduling the rebind.
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean z = false;
        ContactViewModel contactViewModel;
        String str;
        Integer num;
        Boolean bool;
        Integer num2;
        String str2;
        Boolean bool2;
        Boolean bool3;
        synchronized (this) {
            // The bits are copied and cleared together; changes that arrive later set fresh bits
            // and schedule another pass.
            dirtyFlags = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0;
        }
        CallViewModel viewModel = this.viewModel;
        // 30698 is the union of every bit that feeds a LiveData read: 2, 8, 32, 64, 128, 256, 512,
        // 1024, 4096, 8192 and 16384. When none is set, all values stay null and the setters below
        // are skipped, since their masks miss as well.
        if ((dirtyFlags & 30698) != 0) {
            // 25602 = 16384 + 8192 + 1024 + 2: a full invalidate, a new view model, a contact
            // object change or a contact LiveData change.
            if ((dirtyFlags & 25602) != 0) {
                androidx.lifecycle.LiveData<ContactViewModel> liveData;
                if (viewModel != null) {
                    liveData = viewModel.contact;
                } else {
                    liveData = null;
                }
                // Registering under id 1 routes later contact changes to onFieldChange case 1; a
                // null LiveData drops the previous observer.
                updateLiveDataRegistration(1, liveData);
                contactViewModel = liveData != null ? liveData.getValue() : null;
                // The contact object is observed under id 10, and the registration moves to the
                // new object whenever the LiveData value is swapped.
                updateRegistration(10, contactViewModel);
                z = contactViewModel != null;
                // Bits 65536 and 262144 mark that the contact images have to be read.
                if (z) {
                    dirtyFlags |= 65536 | 262144;
                } else {
                    // A missing contact sets the other pair of bits, so neither image getter is
                    // called below.
                    dirtyFlags |= 32768 | 131072;
                }
            } else {
                contactViewModel = null;
            }
            // Each block below uses 24576 (8192 + 16384) plus its source's own bit; for example,
            // 24584 = 24576 + 8 for speakerLabel, and 28672 = 24576 + 4096 for muted.
            if ((dirtyFlags & 24584) != 0) {
                androidx.lifecycle.LiveData<String> liveData2;
                if (viewModel != null) {
                    liveData2 = viewModel.speakerLabel;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(3, liveData2);
                str = liveData2 != null ? liveData2.getValue() : null;
            } else {
                str = null;
            }
            if ((dirtyFlags & 24608) != 0) {
                androidx.lifecycle.LiveData<Integer> liveData3;
                if (viewModel != null) {
                    liveData3 = viewModel.speakerIcon;
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(5, liveData3);
                num = liveData3 != null ? liveData3.getValue() : null;
            } else {
                num = null;
            }
            if ((dirtyFlags & 24640) != 0) {
                androidx.lifecycle.LiveData<Boolean> liveData4;
                if (viewModel != null) {
                    liveData4 = viewModel.speakerOn;
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(6, liveData4);
                bool = liveData4 != null ? liveData4.getValue() : null;
            } else {
                bool = null;
            }
            if ((dirtyFlags & 24704) != 0) {
                androidx.lifecycle.LiveData<Integer> liveData5;
                if (viewModel != null) {
                    liveData5 = viewModel.stateIcon;
                } else {
                    liveData5 = null;
                }
                updateLiveDataRegistration(7, liveData5);
                num2 = liveData5 != null ? liveData5.getValue() : null;
            } else {
                num2 = null;
            }
            if ((dirtyFlags & 24832) != 0) {
                androidx.lifecycle.LiveData<String> liveData6;
                if (viewModel != null) {
                    liveData6 = viewModel.date;
                } else {
                    liveData6 = null;
                }
                updateLiveDataRegistration(8, liveData6);
                str2 = liveData6 != null ? liveData6.getValue() : null;
            } else {
                str2 = null;
            }
            if ((dirtyFlags & 25088) != 0) {
                androidx.lifecycle.LiveData<Boolean> liveData7;
                if (viewModel != null) {
                    liveData7 = viewModel.dialpadShown;
                } else {
                    liveData7 = null;
                }
                updateLiveDataRegistration(9, liveData7);
                bool2 = liveData7 != null ? liveData7.getValue() : null;
            } else {
                bool2 = null;
            }
            if ((dirtyFlags & 28672) != 0) {
                androidx.lifecycle.LiveData<Boolean> liveData8;
                if (viewModel != null) {
                    liveData8 = viewModel.muted;
                } else {
                    liveData8 = null;
                }
                updateLiveDataRegistration(12, liveData8);
                bool3 = liveData8 != null ? liveData8.getValue() : null;
            } else {
                bool3 = null;
            }
        } else {
            bool3 = null;
            str = null;
            contactViewModel = null;
            num = null;
            bool = null;
            num2 = null;
            str2 = null;
            bool2 = null;
        }
        // Example: after setViewModel with a non-null contact, bits 65536 and 262144 were added
        // above, so getAvatar and getStatusIcon are both read here.
        Object avatar = (dirtyFlags & 262144) != 0 && contactViewModel != null ? contactViewModel.getAvatar() : null;
        Integer statusIconRes = (dirtyFlags & 65536) != 0 && contactViewModel != null ? contactViewModel.getStatusIcon() : null;
        long contactFlags = dirtyFlags & 25602;
        // A contact that was rechecked but is null resets both images, so the views drop the
        // previous contact's images. When the contact was not rechecked, the values go unused
        // because the loadImage calls are skipped.
        if (contactFlags != 0) {
            if (!z) {
                statusIconRes = null;
                avatar = null;
            }
        } else {
            statusIconRes = null;
            avatar = null;
        }
        // Bit 16384 comes only from invalidateAll, so the fixed icons and labels of these three
        // buttons are set once per full invalidate and not on data changes; panelFour gets its
        // icon and label from LiveData instead.
        if ((dirtyFlags & 16384) != 0) {
            this.panelTwo.setValueObject(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_add_contact_incall));
            this.panelTwo.setValueText(getRoot().getResources().getString(R.string.call_screen_button_invite));
            this.panelOne.setValueObject(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_dialpad_incall));
            this.panelOne.setValueText(getRoot().getResources().getString(R.string.call_screen_button_dialpad));
            this.panelThree.setValueObject(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_mute_incall));
            this.panelThree.setValueText(getRoot().getResources().getString(R.string.call_screen_button_mute));
        }
        // Each setter runs only when its source was re-read, so an unchanged value is not pushed
        // again; a null Boolean from a missing view model is passed on unchanged.
        if ((dirtyFlags & 25088) != 0) {
            this.panelOne.setValueFlag(bool2);
        }
        if ((dirtyFlags & 28672) != 0) {
            this.panelThree.setValueFlag(bool3);
        }
        if ((dirtyFlags & 24640) != 0) {
            this.panelFour.setValueFlag(bool);
        }
        if ((dirtyFlags & 24608) != 0) {
            this.panelFour.setValueObject(num);
        }
        if ((dirtyFlags & 24584) != 0) {
            this.panelFour.setValueText(str);
        }
        if (contactFlags != 0) {
            BindingAdapters.loadImage(this.avatarImage, avatar);
            BindingAdapters.loadImage(this.statusIcon, statusIconRes);
        }
        if ((dirtyFlags & 24704) != 0) {
            BindingAdapters.loadImage(this.playIcon, num2);
        }
        if ((dirtyFlags & 24832) != 0) {
            TextViewBindingAdapter.setText(this.dateText, str2);
        }
        // The included bindings run their pending bindings last, after receiving the values set
        // above.
        executeBindingsOn(panelFour);
        executeBindingsOn(panelTwo);
        executeBindingsOn(panelOne);
        executeBindingsOn(panelThree);
    }
}
