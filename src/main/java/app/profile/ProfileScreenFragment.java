/*
 * Profile screen built on the photo fragment. On creation it gets the registration and contact
 * managers and inflates the fr_your_profile data-binding layout. It then fills a
 * ProfileViewModel's saved state with the own formatted number, name, initials and avatar. Photo
 * deletion runs the inherited savePhoto as a background task. Because that method calls
 * resetActionBarTitle, resetActionBar and showAvatar, those are overridden to run at once on the
 * main thread or be posted there with no delay. The pending camera uri survives recreation through
 * the saved instance state.
 */
package app.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.SavedStateHandle;

import app.databinding.PresenceStatusBindingBase;
import app.call.RegistrationManager;
import app.common.ViewClickListener;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.contacts2.ContactSyncManager2;
import helper.ActivityHelper;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.HashMap;
import java.util.Locale;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Profile screen showing the own phone number, name and avatar; UI updates are moved to the main thread
 * and the photo deletion runs in the background.
 */
public final class ProfileScreenFragment extends ProfilePhotoFragment implements ViewFinder, ViewBinder {
    public View rootView;
    /**
     * Made the current ActivityHelper while onCreate runs, and told when the view is created.
     */
    public final ActivityHelper helper = new ActivityHelper(16);
    /**
     * Set only when this class inflates the layout itself, and cleared again in onDestroyView.
     */
    public ViewDataBinding dataBinding;

    public ProfileScreenFragment() {
        new HashMap<>();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // The inherited showAvatar posts through binding.presenceState, so this assignment must
        // happen before any avatar update.
        binding = (PresenceStatusBindingBase) dataBinding;
        title = getString(R.string.profile_title);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.statusText.setOnClickListener(new ViewClickListener(5, this));
        ProfileViewModel viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        String number = repository.getMsisdn();
        // The own number is formatted for the device's default country before it is stored for
        // display.
        String formattedNumber = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        viewModel.savedState.set("KEY_PHONE_NUMBER", formattedNumber);
        SecureContactEntry entry = contactRepository.getContactByNumber(number);
        SavedStateHandle savedState = viewModel.savedState;
        Object avatar;
        // Without a contact for the own number, a generic self name and the default person icon
        // are shown, and no initials are stored.
        if (entry != null) {
            savedState.set("KEY_INITIALS", entry.getInitials());
            savedState.set("KEY_FULL_NAME", entry.getDisplayName());
            avatar = getContactAvatar(entry);
        } else {
            savedState.set("KEY_FULL_NAME", getString(R.string.chat_membership_self_contact_name));
            avatar = R.drawable.ic_person_24dp;
        }
        // The avatar is handed to the view model's main-thread handler rather than set directly.
        viewModel.postValue(avatar);
        binding.setPresenceState(viewModel);
        binding.executePendingBindings();
    }

    @Override
    public final void setActionBarTitle(@Nullable String title) {
        // The main thread is detected by comparing with the main looper's thread. On any other
        // thread the call is posted with zero delay, so this method returns before the title
        // changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setActionBarTitle(title);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ProfileScreenFragment.super.setActionBarTitle(title);
                }
            }, 0L);
        }
    }

    @Override
    public final <T extends View> T findView(@IdRes int id) {
        View view = rootView;
        // Returns null once the view is destroyed, because onDestroyView clears rootView.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera permission request; the capture is attempted again once it
        // is granted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) onChooseFromGallery();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous current helper is kept here and restored after the superclass onCreate, so
        // the swap lasts only for that call.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = helper;
        title = getActivity().getResources().getString(R.string.settings_title);
        repository = RegistrationManager.getInstance(getActivity());
        contactRepository = ContactSyncManager2.getInstance(getActivity());
        ActivityHelper.registerListener(this);
        // Restores the capture uri so that the camera result callback, which previews
        // pendingPhotoUri, still finds it if the fragment was recreated while the camera was open.
        if (savedInstanceState != null) {
            pendingPhotoUri = savedInstanceState.getParcelable("tempCachedFile");
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view returned by the superclass is used as is. Only when it returns null is the
        // profile layout inflated here, which is the only place dataBinding gets set.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_your_profile, container, false, null);
            rootView = dataBinding.getRoot();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes findView return null for the destroyed view.
        rootView = null;
        dataBinding.unbind();
        dataBinding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putParcelable("tempCachedFile", pendingPhotoUri);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void resetActionBar() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetActionBar();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ProfileScreenFragment.super.resetActionBar();
                }
            }, 0L);
        }
    }

    @Override
    public final void savePhoto() {
        // The contact-store call in the inherited savePhoto runs off the main thread. The UI calls
        // it makes are sent back to the main thread by the overrides in this class.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    ProfileScreenFragment.super.savePhoto();
                } catch (Throwable e) {
                    // Any failure in the task is passed to the default uncaught-exception handler,
                    // with the background thread as the reporting thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void showAvatar(Object res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAvatar(res);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ProfileScreenFragment.super.showAvatar(res);
                }
            }, 0L);
        }
    }

    @Override
    public final void resetActionBarTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // setActionBarTitle does its own thread check, so in both branches the null title
            // reaches the superclass on the main thread.
            setActionBarTitle(null);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ProfileScreenFragment.this.setActionBarTitle(null);
                }
            }, 0L);
        }
    }
}
