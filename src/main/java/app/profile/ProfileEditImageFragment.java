/*
 * The screen for editing the profile image. onCreate reads the optional imageUri argument and
 * fetches the RegistrationManager and ContactSyncManager2 instances. bindViews inflates
 * fr_edit_your_profile_image and puts the URI into a ProfileImageViewModel. It binds that view
 * model and this fragment to the layout, then attaches gesture listeners to avatarView that feed
 * drags and pinches into the same view model. Saving runs the base class's saveProfilePicture on a
 * background task. The loading overrides move the base class's dialog calls onto the main thread,
 * either directly or posted through UiThreadPoster.
 */
package app.profile;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.call.RegistrationManager;
import app.contacts2.ContactSyncManager2;
import app.databinding.AvatarBinding;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ProfileEditImageFragment extends BaseProfileEditFragment implements ViewFinder, ViewBinder {
    public static final int requestCode;

    public final ActivityHelper bindingHelper = new ActivityHelper(16);

    static {
        requestCode = 0;
    }

    public ProfileEditImageFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        return view == null ? null : (T) view.findViewById(i);
    }

    public ViewDataBinding dataBinding;
    public View rootView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helper is swapped in only around registration, and the previous helper is restored
        // at the end.
        ActivityHelper tmp = ActivityHelper.current;
        ActivityHelper.current = bindingHelper;

        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("imageUri")) {
                // If the argument is absent, imageUri keeps its prior value, which starts as null.
                imageUri = (Uri) args.getParcelable("imageUri");
            }
        }
        // Setting accountRepository here is what lets the base saveProfilePicture reach
        // profileStore.
        profileManager = RegistrationManager.getInstance(getActivity());
        accountRepository = ContactSyncManager2.getInstance(getActivity());

        ActivityHelper.registerListener(this);
        super.onCreate(savedInstanceState);

        ActivityHelper.current = tmp;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when super.onCreateView returns null. In that case rootView
        // is the binding root.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_edit_your_profile_image, container, false, null);
            rootView = dataBinding.getRoot();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and dataBinding ends the binding along with the view, so findView
        // returns null until the view is created again.
        rootView = null;
        dataBinding.unbind();
        dataBinding = null;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        binding = (AvatarBinding) dataBinding;

        // Scoped to this fragment, so the same view model outlives view recreation. The URI is
        // written again on every bind.
        final ProfileImageViewModel status = new ViewModelProvider(this).get(ProfileImageViewModel.class);
        status.imageUri.setValue(imageUri);

        binding.setStatus(status);
        binding.setProfile(this);
        // Ties the layout's LiveData observation to the view lifecycle, so updates stop when the
        // view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();

        // The scale and touch listeners share one view model, and the touch listener passes every
        // event to this detector.
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ImageScaleListener(status));
        binding.avatarView.setOnTouchListener(new ImageTouchListener(scaleDetector, status));
    }

    @Override
    public final void saveProfilePicture(final byte[] data) {
        // Moves the save off the calling thread. Because of this, the base's showLoading and
        // hideLoading arrive here off the main thread.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    ProfileEditImageFragment.super.saveProfilePicture(data);
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught handler instead of leaving it
                    // inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public final void showLoading() {
        // Compares the current thread with the main looper's thread to decide whether dialog work
        // can run right away.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Goes through this class's showLoadingMessage, which repeats the thread check.
            showLoadingMessage(null);
        } else {
            UiThreadPoster.post(new Runnable() {
                public void run() {
                    // Posting with delay 0 still runs later, once the main thread reaches it.
                    ProfileEditImageFragment.this.showLoadingMessage(null);
                }
            }, 0L);
        }

    }

    @Override
    public final void showLoadingMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingMessage(message);
        } else {
            UiThreadPoster.post(new Runnable() {
                public void run() {
                    // The super call inside the runnable reaches the base method directly,
                    // skipping this override's check.
                    ProfileEditImageFragment.super.showLoadingMessage(message);
                }
            }, 0L);
        }

    }

    @Override
    public final void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            UiThreadPoster.post(new Runnable() {
                public void run() {
                    // When the post runs, the base method still checks isResumed, so nothing
                    // happens if the fragment has left the resumed state.
                    ProfileEditImageFragment.super.hideLoading();
                }
            }, 0L);
        }

    }
}
