package com.melrarix.secuvoice.access;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.activity.SecureActionBarActivity;

import app.ui.KeyEventHandler;
import app.ui.ThemeHelper;

import app.access.pin.BiometricPinEntryFragment;
import app.access.pin.EnterPinFragment;
import app.access.pin.EnterPinFragment2;
import app.access.pin.PinEntryFragment2;
import app.access.pin.PinEntryFragment3;

/**
 * Hosts the app PIN fragments: editing or deleting the PIN (with or without biometrics),
 * or entering the PIN to unlock the app.
 */
public class AppAccessActivity extends SecureActionBarActivity
{

    /**
     * Filled in by the subclass in onCreate, before super.onCreate and before onResume reads it.
     */
    public AppAccess_ appAccess;

    /**
     * Defaults to false when the intent has no "biometrics" extra.
     */
    public Boolean biometricsEnabled = Boolean.FALSE;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
    }

    /**
     * Picks a fragment from the intent action on every resume. If the action is neither edit nor
     * delete, it shows PIN entry only while the app is locked and a PIN exists. Otherwise the
     * activity finishes without showing anything.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        Fragment fragment;
        if (Intent.ACTION_EDIT.equals(getIntent().getAction()))
        {
            if (biometricsEnabled)
            {
                fragment = new BiometricPinEntryFragment();
            }
            else
            {
                fragment = new PinEntryFragment3();
            }
        }
        else if (Intent.ACTION_DELETE.equals(getIntent().getAction()))
        {
            if (biometricsEnabled)
            {
                fragment = new EnterPinFragment();
            }
            else
            {
                fragment = new PinEntryFragment2();
            }
        }
        else if (appAccess.locked && appAccess.hasPin())
        {
            fragment = new EnterPinFragment2();
        }
        else
        {
            finish();
            return;
        }
        fragment.setArguments(new Bundle());
        showContentFragment(fragment);
    }

    @Override
    public final void setForwardText(String title)
    {
        super.setForwardText(title);
        // The back arrow is shown only when a PIN already exists.
        setBackVisible(appAccess.hasPin());
    }

    /**
     * While no PIN is set, back is swallowed, so the user cannot leave PIN setup this way.
     */
    @Override
    public final void onBackPressed()
    {
        if (appAccess.hasPin())
        {
            super.onBackPressed();
        }
    }

    /**
     * The visible fragment gets the key event first. The default handling runs only if the
     * fragment does not consume it.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean consumed = false;
        Fragment fragment = getVisibleFragment();

        if (fragment instanceof KeyEventHandler)
        {
            consumed = ((KeyEventHandler) fragment).handleKeyEvent(event);
        }

        return consumed || super.onKeyUp(keyCode, event);
    }
}
