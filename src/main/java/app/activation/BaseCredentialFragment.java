/*
 * Shared base for the activation steps hosted by the SCA activity. On resume it asks the
 * passphrase manager to unlock when a passphrase exists, hides the options menu and lets the
 * subclass refresh the toolbar. On pause it hides the soft keyboard. As a key listener it treats
 * Enter as the forward action by calling onBackground. Subclasses fill the collaborator fields in
 * onCreate before calling super.
 */
package app.activation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.sca.ScaActivity_;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.viewmodel.LifecycleCallbacks;

public abstract class BaseCredentialFragment extends Fragment implements LifecycleCallbacks, View.OnKeyListener
{
    public RegistrationManager coordinator;
    public InputMethodManager inputMethodManager;
    public boolean backTransitionPossible;
    public AppLockListener passphraseManager;
    public ScaActivity_ hostActivity;

    public BaseCredentialFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The unlock request is made only when a passphrase is already set.
        if(this.passphraseManager.controller.hasPassphrase()) {
            this.passphraseManager.requestUnlock();
        }
        this.setMenuVisibility(false);
        this.updateToolbarState();
    }

    @Override
    public void onPause() {
        // getView() is still non-null in onPause, so its window token can be used to close the
        // keyboard.
        this.inputMethodManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN and code 66 is KEYCODE_ENTER. Acting only on key-down
        // makes one press trigger once, and returning true consumes the event.
        if(event.getAction() == 0 && keyCode == 66) {
            this.onBackground();
            return true;
        } else {
            return false;
        }
    }

    public abstract void updateToolbarState();

    /**
     * Caches the host after the first lookup. The cast assumes the host activity is an
     * ScaActivity_.
     */
    public final ScaActivity_ getHostActivity() {
        if(this.hostActivity == null) {
            this.hostActivity = (ScaActivity_)this.getActivity();
        }
        return this.hostActivity;
    }
}
