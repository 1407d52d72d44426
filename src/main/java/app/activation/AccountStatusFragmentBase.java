/*
 * Holds the fields shared with the account details screen and drives its refresh countdown.
 * updateCountdown reads the seconds until an automatic SCA registration is possible, shows them,
 * disables the refresh button and calls scheduleCountdown, which calls updateCountdown again
 * unless the thread is interrupted. Only while resumed is the fragment registered as an
 * automatic-SCA listener: a start cancels the manualScaCountdown task and an end refreshes the
 * countdown. A subclass fills the fields before these methods run.
 */
package app.activation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import app.call.AutomaticScaListener;
import app.call.CallManager2;
import app.call.RegistrationManager;
import app.contacts2.ScheduledContactSync;
import tasks.TaskScheduler;
import app.ui.SharedStringResolver;

public class AccountStatusFragmentBase extends Fragment implements AutomaticScaListener
{
    public MenuItem removeMenuItem;
    public CallManager2 scaState;
    public TextView serverLabel;
    public RegistrationManager account;
    public ScheduledContactSync scaController;
    public SharedStringResolver keystoreInfo;
    public TextView domainLabel;
    public TextView scaServerLabel;
    public TextView scaAuthorityLabel;
    public TextView msisdnLabel;
    public TextView fingerprintLabel;
    public TextView refreshButton;
    public TextView countdownLabel;
    public String removeText;
    public String cancelText;
    public String removeButtonText;
    public String refreshNotPossibleText;
    public String dialogTitle;
    public String infoTitle;

    @Override
    public final void onAutomaticScaRegistrationStarted() {
        TaskScheduler.cancel("manualScaCountdown", true);
    }

    @Override
    public final void onAutomaticScaRegistrationEnded() { this.updateCountdown(); }

    /**
     * Example: with 5 seconds left the label shows the plural text for 5 and becomes visible, the
     * button is disabled, and another tick is scheduled. At 0 or below, the label is gone and the
     * button is enabled and visible, which ends the loop. countdownLabel and refreshButton must
     * already be bound.
     */
    public void updateCountdown() {
        int cValue = this.account.scaController.getSecondsUntilNextAutoScaIsPossible();
        if(cValue > 0) {
            String completeText = this.getResources().getQuantityString(R.plurals.account_details_refresh_settings_countdown_text_plural, cValue, new Object[]{Integer.valueOf(cValue)});
            this.countdownLabel.setText(completeText);
            if(this.countdownLabel.getVisibility() != View.VISIBLE)
                this.countdownLabel.setVisibility(View.VISIBLE);
            if(this.refreshButton.isEnabled())
                this.refreshButton.setEnabled(false);
            this.scheduleCountdown();
        } else {
            this.countdownLabel.setVisibility(View.GONE);
            this.refreshButton.setEnabled(true);
            this.refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here the next tick follows at once. A subclass can defer it, as the details fragment does by
     * queuing a background task.
     */
    public void scheduleCountdown()
    {
        if(!Thread.currentThread().isInterrupted())
        {
            updateCountdown();
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Blocks removal during an active call. The item stays null until a subclass stores it.
        if(this.removeMenuItem != null)
            this.removeMenuItem.setEnabled(!this.scaState.hasActiveCall());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputes the countdown on return, so the button state matches the wait remaining.
        updateCountdown();
        ((HomeActivity_)this.getActivity()).setBackNavigation();
        this.account.addAutomaticListener(this);
    }

    @Override
    public final void onPause() {
        // Stops any pending tick and unregisters from the automatic-SCA listeners before leaving
        // the foreground.
        TaskScheduler.cancel("manualScaCountdown", true);
        CopyOnWriteArraySet listeners = this.account.automaticListeners;
        listeners.remove(this);
        Objects.toString(this);
        listeners.size();
        super.onPause();
    }

}
