/*
 * Saves the user's own profile picture and drives the activity's loading dialog.
 * saveProfilePicture wraps the bytes in a SecretString and hands them to
 * accountRepository.profileStore between showLoading and hideLoading. The loading calls act only
 * while the fragment is resumed, and they need the host to be a SecureActionBarKeyActivity.
 */
package app.profile;

import android.net.Uri;

import v6.BaseFragment;
import app.call.RegistrationManager;
import app.contacts2.ContactSyncManager2;
import app.databinding.AvatarBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.swig.common.SecretString;

public class BaseProfileEditFragment extends BaseFragment implements ProfileEditView {

    public static final int DEFAULT_RESULT_CODE;

    public RegistrationManager profileManager;
    public ContactSyncManager2 accountRepository;

    public Uri imageUri;

    public AvatarBinding binding;

    static {
        DEFAULT_RESULT_CODE = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();

        getToolbarActivity().setBackNavigation();
        getToolbarActivity().setAltToolbarTitle(getString(R.string.your_profile_edit_photo_title));
    }

    /**
     * Runs on the calling thread and needs accountRepository to be set beforehand.
     * ProfileEditImageFragment sets it in onCreate and moves this call onto a background task.
     */
    @Override
    public void saveProfilePicture(final byte[] data) {
        showLoading();

        final var profileImage = new SecretString();
        profileImage.setData(data);
        accountRepository.profileStore.setOwnProfilePicture(profileImage);

        hideLoading();

        // Navigates back only while resumed, so a save that finishes after the user has left does
        // not trigger a back press.
        if (isResumed()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showLoading() {
        showLoadingMessage(null);
    }

    @Override
    public void showLoadingMessage(final String message) {
        // The cast fails unless the host activity is a SecureActionBarKeyActivity.
        if (isResumed()) {
            ((SecureActionBarKeyActivity) requireActivity()).showDialogMessage(message);
        }
    }

    @Override
    public void hideLoading() {
        if (isResumed()) {
            ((SecureActionBarKeyActivity) requireActivity()).hideLockDialog();
        }
    }
}
