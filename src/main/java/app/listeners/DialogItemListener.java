package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity;

/**
 * Handles a pick in the contact photo options (kind 1): take a photo (request 0), choose one from
 * the gallery (request 1), remove the photo after a confirmation (request 111, offered only while
 * a photo is set), or cancel.
 */
public final class DialogItemListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SaveSecureContactActivity activity;

    public DialogItemListener(int kind, SaveSecureContactActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request code matches the item index: 0 for the camera, 1 for the gallery.
        if (which == 0) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
        } else if (which == 1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        } else if (which == 2 && activity.hasPhoto) {
            // Request 111 identifies this confirmation when its answer comes back.
            activity.showConfirmDialog(111, R.string.edit_contact_details_dialog_delete_photo,
                    R.string.edit_contact_details_dialog_title_delete_photo);
        }
    }
}
