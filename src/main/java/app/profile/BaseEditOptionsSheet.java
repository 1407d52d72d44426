/*
 * A bottom sheet that turns a photo-edit choice into a fragment result and then closes itself.
 * Each listener callback maps to a fixed code: take photo 0, gallery 1, remove 2, view 3.
 * sendOptionResult stores that code under "CHOOSE_EDIT_OPTIONS_RESULT_ACTION" and publishes it on
 * the parent fragment manager under request key "h". The sheet can be closed with back or by
 * touching outside it.
 */
package app.profile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ExpandableBinding;

public class BaseEditOptionsSheet extends BottomSheetDialogFragment implements EditOptionsListener {

    public static final int defaultResult;

    public ExpandableBinding binding;
    public Boolean hasPhoto;

    static {
        defaultResult = 0;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.MelrarixBottomSheetDialogStyle);
        setCancelable(true);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The result goes to the parent fragment manager, so a listener must be registered there for
     * key "h" to receive it. Dismissing comes after publishing, so the sheet closes only once the
     * choice has been posted.
     */
    public final void sendOptionResult(final int option) {
        final var m = getParentFragmentManager();

        final Bundle bundle = new Bundle();
        bundle.putInt("CHOOSE_EDIT_OPTIONS_RESULT_ACTION", option);
        m.setFragmentResult("h", bundle);

        dismiss();
    }

    @Override
    public final void onTakePhoto() {
        sendOptionResult(0);
    }

    @Override
    public final void onChooseFromGallery() {
        sendOptionResult(1);
    }

    @Override
    public final void onRemovePhoto() {
        sendOptionResult(2);
    }

    @Override
    public final void onViewPhoto() {
        sendOptionResult(3);
    }
}
