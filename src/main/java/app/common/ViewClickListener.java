package app.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.contacts2.SecureNumberEntry2;
import app.profile.EditOptionsSheet;
import app.profile.ProfileEditResultHandler;
import app.profile.ProfilePhotoFragment;

/**
 * Tap on the own profile picture (kind 5): opens the photo options sheet, with the photo-only
 * options when a stored picture is shown, and hands the option picked back to the profile screen.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        final ProfilePhotoFragment fragment = (ProfilePhotoFragment) target;
        // Photo-only options appear when the presence value is a SecureNumberEntry2; a null
        // presence state or any other value counts as no photo.
        final boolean hasPhoto = fragment.binding.presenceState != null
                && fragment.binding.presenceState.valueLiveData.getValue() instanceof SecureNumberEntry2;
        final Bundle args = new Bundle();
        // The key "hasPhoto" must match the one EditOptionsSheet reads.
        args.putSerializable("hasPhoto", hasPhoto);
        final EditOptionsSheet sheet = new EditOptionsSheet();
        sheet.setArguments(args);
        final FragmentManager manager = fragment.getParentFragmentManager();
        // Registered before the sheet shows, with the fragment as lifecycle owner, so the result
        // arrives only while it is started; registering "h" again replaces this listener.
        manager.setFragmentResultListener("h", fragment, new ProfileEditResultHandler(fragment, 0));
        sheet.show(manager, "EditOptionsSheet");
    }
}
