package app.actions;

import android.view.View;

import app.contacts2.CertificateDetailsHolder;

/**
 * Click on a number row's icon (kind 3): selects or deselects the icon and shows or hides the
 * row's certificate details with it.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public HolderClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // holder must be a CertificateDetailsHolder; any other object makes this cast throw
        // ClassCastException on the click.
        final CertificateDetailsHolder row = (CertificateDetailsHolder) holder;
        // The new state inverts the icon's current selection, so repeated taps alternate and the
        // details panel follows the icon.
        final boolean selected = !row.binding.primaryIcon.isSelected();
        row.binding.primaryIcon.setSelected(selected);
        // GONE rather than INVISIBLE, so a hidden panel takes no room in the row.
        row.certificateBinding.getRoot().setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
