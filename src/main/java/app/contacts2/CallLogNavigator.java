/*
 * Opens a call's details from a contact's call list. Selecting an item builds a
 * CallLogDetailsFragment, passes it the item's CallLogEntry as a serializable argument under
 * "callLogEntry", and shows it over the owning ContactDetailsFragment through
 * BitmapUtils.showFragment. Deselecting an item does nothing.
 */
package app.contacts2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;

import app.util.BitmapUtils;
import app.calllog.CallListItem;
import app.calllog.CallLogDetailsFragment;
import app.calllog.ListActionListener;

public final class CallLogNavigator implements ListActionListener {

    public final ContactDetailsFragment fragment;

    public CallLogNavigator(final ContactDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final CallListItem item) {
        CallLogEntry entry = item.callEntry;
        int callDirection = 0;

        var arguments = new Bundle();
        arguments.putSerializable("callLogEntry", entry);
        Fragment nextFragment = new CallLogDetailsFragment();
        nextFragment.setArguments(arguments);
        BitmapUtils.showFragment(fragment, nextFragment);
    }

    @Override
    public final void onItemDeselected(final CallListItem item) {
    }
}
