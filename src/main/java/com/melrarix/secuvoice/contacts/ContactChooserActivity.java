/*
 * Builds a ContactsFragment inside the co_content_fragment frame and passes it the picker type,
 * the nameChat flag and the done-label resource as arguments. Back cancels with RESULT_CANCELED
 * and finishes. The auth callbacks hide the frame while authentication is paused and show it again
 * on lock-out. onResume either continues as unlocked or asks authController to unlock.
 */
package com.melrarix.secuvoice.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;

import app.contacts2.ContactsFragment;
import app.contacts2.PickerType;
import app.ui.ThemeHelper;

/**
 * Embeds ContactsFragment to present a view of the user's contacts so that a contact can be selected.
 */
public class ContactChooserActivity extends SecureActionBarKeyActivity {

    /**
     * Must be assigned before onPauseAuth or onLockOut runs, since both call setVisibility on it
     * without a null check.
     */
    public FrameLayout contentLayout;
    public boolean nameChat;
    public PickerType pickerType;
    public int doneStringId = R.string.contacts_button_done;

    @Override
    public void onPauseAuth() {
        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLockOut() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        // A null pickerType means no caller chose one, so the number picker is the fallback.
        if (pickerType == null) {
            pickerType = PickerType.NUMBER_PICKER;
        }
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy in the same container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("pickerType", pickerType);
            arguments.putBoolean("nameChat", nameChat);
            arguments.putInt("doneStringId", doneStringId);
            Fragment contactsFragment = new ContactsFragment();
            contactsFragment.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.co_content_fragment, contactsFragment);
            transaction.commit();
        }
    }

    @Override
    public final void onAuthCancelled() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When already unlocked, no unlock prompt is shown and onUnlocked runs at once.
        if (authController.isUnlocked()) {
            onUnlocked();
        } else {
            authController.requestUnlock();
        }
    }
}
