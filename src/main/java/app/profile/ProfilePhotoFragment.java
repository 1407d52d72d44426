package app.profile;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.databinding.PresenceStatusBindingBase;
import app.call.RegistrationManager;
import app.contacts2.ContactSyncManager2;
import app.settings.ToolbarFragment;
import app.ui.ItemPredicate;
import app.ui.dialog.AvatarDrawable;
import app.ui.dialog.CountdownQuestionFragment;
import app.ui.dialog.ResultListener;
import app.util.BitmapUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.io.File;
import java.io.IOException;

/**
 * The ProfilePhotoFragment class is responsible for managing the user's profile photo.
 * This class enables users to take a photo with the camera, select a photo from the gallery, or remove their photo.
 */
public class ProfilePhotoFragment extends ToolbarFragment implements EditOptionsListener, ResultListener {
    public RegistrationManager repository;
    public ContactSyncManager2 contactRepository;
    public PresenceStatusBindingBase binding;
    /**
     * Capture target between launching the camera and its result; the subclass saves and restores
     * it under "tempCachedFile" so it survives recreation.
     */
    public volatile Uri pendingPhotoUri;

    /**
     * The camera writes into pendingPhotoUri, so on RESULT_OK that Uri is previewed; any other
     * result leaves it untouched.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        openPhotoPreview(pendingPhotoUri);
                    }
                }
            });

    public final ActivityResultLauncher<String> galleryLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            new ProfileEditResultHandler(this, 1));

    public ProfilePhotoFragment() {
        // Registered only for its result handler; the launcher is not kept.
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ProfileEditResultHandler(this, 2));
    }

    public void resetActionBar() {
        if (isResumed()) ((SecureActionBarKeyActivity) requireActivity()).hideLockDialog();
    }

    public void setActionBarTitle(@Nullable String title) {
        if (isResumed())
            ((SecureActionBarKeyActivity) requireActivity()).showDialogMessage(title);
    }

    public void showAvatar(Object res) {
        binding.presenceState.postValue(res);
    }

    public void resetActionBarTitle() {
        setActionBarTitle(null);
    }

    /**
     * This method opens the phone's camera to capture a photo into a temporary file and, upon success,
     * opens the photo preview. Without the camera permission it asks for it instead.
     */
    @Override
    public final void onChooseFromGallery() {
        // Without the grant, permission is requested under request code 1, which the subclass
        // answers in onRequestPermissionsResult by calling this method again.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // Temporary file in the app cache directory, named "CAPTURE-" plus a random part
                // and the extension mapped from image/jpeg.
                File file = File.createTempFile("CAPTURE-", "." + MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType("image/jpeg"),
                        getContext().getCacheDir());
                file.deleteOnExit();
                // The camera app gets a content Uri from the FileProvider authority rather than a
                // file path, so it can write into the private cache file.
                pendingPhotoUri = FileProvider.getUriForFile(getContext(),
                        "com.blackberry.secusuite.sse.provider.temporary", file);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
                cameraLauncher.launch(captureIntent);
            } catch (IOException ignore) { }
        } else {
            // Request code 1 must match the check in ProfileScreenFragment.onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * This method displays a dialog for confirming the deletion of the profile photo.
     */
    @Override
    public final void onViewPhoto() {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.your_profile_delete_photo_dialog_title));
        args.putString("message", getString(R.string.image_picker_dialog_delete));
        args.putString("cancelButtonText", getString(R.string.dialog_button_cancel));
        args.putString("okButtonText", getString(R.string.text_button_label_delete_photo));
        final CountdownQuestionFragment f = new CountdownQuestionFragment();
        f.setArguments(args);
        f.resultListener = this;
        // Request code 101 is the only one onResult acts on.
        f.requestCode = 101;
        // Not cancelable, so the dialog ends only through one of its two buttons.
        f.setCancelable(false);
        f.show(getParentFragmentManager(), "ConfirmDeletePhotoDialog");
    }

    /**
     * This method opens the image editing screen without a photo.
     */
    @Override
    public final void onTakePhoto() {
        Bundle args = new Bundle();
        Fragment fragment = new ProfileEditImageFragment();
        fragment.setArguments(args);
        BitmapUtils.showFragment(this, fragment);
    }

    /**
     * This method opens the specified photo and sets the pending photo uri to null.
     *
     * @param photo The Uri of the photo to be previewed.
     */
    public final void openPhotoPreview(Uri photo) {
        // Cleared before showing the preview so a later state save no longer carries a Uri that
        // has been consumed.
        pendingPhotoUri = null;
        Bundle args = new Bundle();
        args.putParcelable("imageUri", photo);
        Fragment previewPhotoFragment = new ProfileEditImageFragment();
        previewPhotoFragment.setArguments(args);
        BitmapUtils.showFragment(this, previewPhotoFragment);
    }

    /**
     * This method lets the user pick an image.
     */
    @Override
    public final void onRemovePhoto() {
        galleryLauncher.launch("image/*");
    }

    /**
     * Responds to the result of a "Confirm Photo Deletion" dialog by deleting the photo when it was confirmed.
     *
     * @param requestCode The request code of the dialog that was completed.
     * @param resultCode  The result code, {@link android.app.Activity#RESULT_OK} if the dialog was
     *                    confirmed.
     */
    @Override
    public final void onResult(int requestCode, int resultCode) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
            savePhoto();
    }

    /**
     * This method retrieves the avatar for the specified contact: its stored photo, otherwise a drawable
     * built from its initials, otherwise the default person icon.
     *
     * @param contact The selected contact for which the avatar is requested.
     * @return The avatar of the specified contact.
     */
    public final Object getContactAvatar(@NonNull SecureContactEntry contact) {
        long contactID = contact.getID();
        // Only the first stored avatar is considered; if it fails the predicate, initials or the
        // default icon are used instead.
        Object avatar = contactRepository.getAvatars(contactID).stream().findFirst().filter(new ItemPredicate(7)).orElse(null);
        if (avatar == null) {
            String initials = contact.getInitials();
            if (!TextUtils.isEmpty(initials) && !initials.codePoints().allMatch(Character::isWhitespace)) {
                // Trim leading and trailing whitespace code point by code point.
                int end = initials.length();
                int start;
                int codePoint;
                // Steps by Character.charCount so a surrogate pair is tested as one code point and
                // never split.
                for (start = 0; start < end; start += Character.charCount(codePoint)) {
                    codePoint = initials.codePointAt(start);
                    if (!Character.isWhitespace(codePoint)) {
                        break;
                    }
                }
                int codePointBefore;
                // Same trim from the end, using codePointBefore so a trailing surrogate pair is
                // read whole; stops at start.
                for (; end > start; end -= Character.charCount(codePointBefore)) {
                    codePointBefore = Character.codePointBefore(initials, end);
                    if (!Character.isWhitespace(codePointBefore)) {
                        break;
                    }
                }
                String trimmed = initials.substring(start, end);
                AvatarDrawable.Builder builder = new AvatarDrawable.Builder();
                builder.backgroundColor = 0;
                builder.setContext(getContext().getApplicationContext());
                builder.round = true;
                builder.setSize(28);
                // First and last character of the trimmed initials, for example " ABC " gives "A"
                // and "C"; a single character leaves the second initial empty.
                builder.firstName = String.valueOf(trimmed.charAt(0));
                builder.lastName = trimmed.length() > 1 ? String.valueOf(trimmed.charAt(trimmed.length() - 1)) : "";
                return new AvatarDrawable(builder);
            }
            // Used when there is no stored avatar and the initials are null, empty or blank.
            avatar = R.drawable.ic_person_24dp;
        }
        return avatar;
    }

    /**
     * Clears the own profile picture and, on success, shows the contact's avatar again.
     */
    public void savePhoto() {
        resetActionBarTitle();
        // An empty SecretString clears the own profile picture.
        boolean success = contactRepository.secureContacts.setOwnProfilePicture(new SecretString());
        resetActionBar();
        if (success) {
            // The avatar is refreshed only when clearing succeeded.
            SecureContactEntry ownContact = contactRepository.getContactByNumber(repository.getMsisdn());
            showAvatar(ownContact != null ? getContactAvatar(ownContact) : (Object) R.drawable.ic_person_24dp);
        }
    }
}
