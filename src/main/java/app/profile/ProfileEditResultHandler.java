/*
 * Routes results back to a ProfilePhotoFragment. As a fragment result listener, it reads the
 * options sheet's action code and calls the matching owner method. As an activity result callback,
 * resultKind decides how to read the result. Kind 1 treats it as a picked Uri and previews it when
 * it is non-null. Any other kind treats it as an ActivityResult: it shows a "No output" snackbar
 * unless the result is RESULT_OK, and otherwise previews the returned URI or the owner's
 * pendingPhotoUri.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class ProfileEditResultHandler implements FragmentResultListener, ActivityResultCallback {
    public final int resultKind;
    public final ProfilePhotoFragment owner;

    public ProfileEditResultHandler(ProfilePhotoFragment owner, int resultKind) {
        this.resultKind = resultKind;
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        final ProfilePhotoFragment fragment = this.owner;
        // A missing key gives -1, which matches no case, so nothing happens.
        int action = result.getInt("CHOOSE_EDIT_OPTIONS_RESULT_ACTION", -1);
        switch (action) {
            case 0:
                fragment.onTakePhoto();
                break;
            case 1:
                fragment.onChooseFromGallery();
                break;
            case 2:
                fragment.onRemovePhoto();
                break;
            case 3:
                fragment.onViewPhoto();
        }

    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.resultKind) {
            case 1: {
                // The cast holds only when the handler's resultKind matches a contract that
                // returns a Uri.
                final Uri uri = (Uri) result;
                final ProfilePhotoFragment fragment = this.owner;
                if (uri != null) {
                    fragment.openPhotoPreview(uri);
                }
                return;
            }
            default: {
                final ProfilePhotoFragment fragment = this.owner;
                final ActivityResult activityResult = (ActivityResult) result;
                Objects.toString(activityResult);
                Objects.toString(activityResult.getData());
                Objects.toString(fragment.pendingPhotoUri);
                // Any code but Activity.RESULT_OK shows a message and stops.
                if (activityResult.getResultCode() != Activity.RESULT_OK) {
                    Snackbar.make(fragment.binding.getRoot(), "No output", Snackbar.LENGTH_LONG).show();
                    return;
                }

                final Intent data = activityResult.getData();
                // A URI in the returned intent replaces pendingPhotoUri. Otherwise the URI the
                // owner stored before launching is used.
                if (data != null && data.getData() != null) {
                    fragment.pendingPhotoUri = activityResult.getData().getData();
                }

                // If neither URI is set, null is passed to the preview.
                fragment.openPhotoPreview(fragment.pendingPhotoUri);
            }
        }

    }
}
