/*
 * Handles taps on call log rows for CalllogListFragment. While a selection is active both
 * callbacks do nothing, leaving taps to the selection. Otherwise onItemSelected opens the entry's
 * details, and onItemDeselected, which also backs off during an active call, calls the number or
 * joins the conference.
 */
package app.calllog;

import android.os.Bundle;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;

import app.util.BitmapUtils;

public final class CalllogItemClickHandler implements ListActionListener {
    public final CalllogListFragment fragment;

    public CalllogItemClickHandler(CalllogListFragment calllogListFragment) {
        this.fragment = calllogListFragment;
    }

    @Override
    public final void onItemDeselected(CallListItem callListItem) {
        CalllogListFragment calllogListFragment = this.fragment;
        if (calllogListFragment.adapter.selectionTracker.hasSelection() || calllogListFragment.callManager.hasActiveCall()) {
            return;
        }
        // A conference row joins by conference and chat id only while the fragment's conference
        // menu item is enabled, as set by setEditable; otherwise the tap is ignored. Plain rows
        // call getMsisdn.
        if (callListItem.isConference()) {
            if (calllogListFragment.conferenceMenuItem.isEnabled()) {
                calllogListFragment.joinConference(callListItem.callEntry.getConferenceId(), callListItem.callEntry.getChatId());
                return;
            }
            return;
        }
        calllogListFragment.callNumber(callListItem.callEntry.getMsisdn());
    }

    @Override
    public final void onItemSelected(CallListItem callListItem) {
        CalllogListFragment calllogListFragment = this.fragment;
        if (calllogListFragment.adapter.selectionTracker.hasSelection()) {
            return;
        }
        // The entry travels as the serializable "callLogEntry" argument that
        // CallLogDetailsFragment.onCreate reads back.
        CallLogEntry entry = callListItem.callEntry;
        Bundle bundle = new Bundle();
        bundle.putSerializable("callLogEntry", entry);
        CallLogDetailsFragment callLogDetailsFragment = new CallLogDetailsFragment();
        callLogDetailsFragment.setArguments(bundle);
        BitmapUtils.showFragment(calllogListFragment, callLogDetailsFragment);
    }
}
