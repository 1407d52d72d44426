/*
 * Shows the registered account's server, domain, MSISDN, auth user name and SCA server settings,
 * and lets the user remove the account or start a manual settings refresh. onCreate loads dialog
 * strings and singleton collaborators into inherited fields. onCreateView inflates the layout, and
 * bindViews looks up the labels, fills them and wires the refresh button. A refresh click
 * schedules a CallOwnerTask and a CallOwnerTaskN and starts a countdown loop that runs as
 * background tasks and redraws on the UI thread. Confirming the remove dialog (request code 1)
 * resets the sync controller, starts the SCA activity and finishes the current one.
 */
package app.activation;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.sca.ScaActivity_;

import java.util.HashMap;

import app.call.CallManager2;
import app.call.CallOwnerTask;
import app.call.CallOwnerTaskN;
import app.call.RegistrationManager;
import app.contacts2.ScheduledContactSync;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.CountdownQuestionFragment;
import helper.ActivityHelper;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.ui.SharedStringResolver;
import views.ViewBinder;
import views.ViewFinder;

public final class AccountDetailsFragment extends AccountStatusFragmentBase implements ViewFinder, ViewBinder
{
    /**
     * Set as ActivityHelper.current while onCreate runs, and handed the fragment again in
     * onViewCreated once the view exists.
     */
    public final ActivityHelper cache = new ActivityHelper(16);


    /**
     * Set in onCreateView and cleared in onDestroyView; findView returns null while it is null.
     */
    public View rootView;

    /**
     * Starting value for the layout id in onCreateView. OR-ing a layout id into 0 leaves the id
     * unchanged.
     */
    public static final int NO_FLAGS = 0;

    public AccountDetailsFragment()
    {
        new HashMap<>();
    }

    /**
     * Fills the inherited string and collaborator fields used by the menu, the refresh button and
     * the countdown. getActivity() must be non-null here, because resources and all singletons are
     * obtained from it.
     */
    public final void onCreate(Bundle bundle)
    {
        // Makes this fragment's cache the current helper for the calls below, so anything that
        // reads ActivityHelper.current sees it; the previous value is put back after
        // super.onCreate, which keeps an outer value intact.
        ActivityHelper __prev = ActivityHelper.current;
        ActivityHelper.current = this.cache;

        Resources res = getActivity().getResources();

        ActivityHelper.registerListener(this);
        dialogTitle = res.getString(R.string.account_details_dialog_title);
        removeText = res.getString(R.string.account_details_dialog_remove);
        cancelText = res.getString(R.string.account_details_dialog_button_cancel);
        removeButtonText = res.getString(R.string.account_details_dialog_button_remove);
        infoTitle = res.getString(R.string.dialog_title_info);
        refreshNotPossibleText = res.getString(R.string.account_details_dialog_refresh_not_possible);
        res.getString(R.string.app_name);
        keystoreInfo = SharedStringResolver.getInstance(getActivity());
        account = RegistrationManager.getInstance(getActivity());
        scaState = CallManager2.getInstance(getActivity());
        scaController = ScheduledContactSync.getInstance(getActivity());
        // Without this, onCreateOptionsMenu is not called and the remove item never appears.
        this.setHasOptionsMenu(true);
        super.onCreate(bundle);
        ActivityHelper.current = __prev;
    }

    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) 
    {
        // A view from the superclass wins. Only when it returns null is the own layout inflated,
        // with attachToRoot false because the fragment manager attaches the view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null) 
        {
            int resourceId = NO_FLAGS;

            
                resourceId |= R.layout.fr_account_details; // R.layout.fr_account_details
            
            rootView = inflater.inflate(resourceId, container, false);
        }
        return rootView;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clears every view reference after the hierarchy is destroyed, so the old views are not
        // held and later code sees null instead of detached labels.
        rootView = null;

        
            serverLabel = null;
        
        
            domainLabel = null;
        
        
            msisdnLabel = null;
        
        
            fingerprintLabel = null;
        
        
            scaServerLabel = null;
        
        
            scaAuthorityLabel = null;
        
        
            refreshButton = null;
        
        
            countdownLabel = null;
        
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) 
    {
        super.onViewCreated(view, bundle);
        this.cache.notifyViewChanged(this);
    }


    @Override
    public final <T extends View> T findView(int resourceId)
    {
        return rootView == null ? null : rootView.findViewById(resourceId);
    }

    /**
     * Looks up the views through the given finder, wires the refresh click, and fills the labels
     * from the registration manager's controller. The labels are dereferenced without null checks
     * after the lookups, so each id must exist in the inflated layout.
     */
    @Override
    public final void bindViews(ViewFinder v) 
    {
        AccountDetailsFragment data = this;
        TextView textView;

        
            data.serverLabel = (TextView) v.findView(R.id.tv_server);
        
        
            data.domainLabel = (TextView) v.findView(R.id.tv_domain);
        
        
            data.msisdnLabel = (TextView) v.findView(R.id.tv_msisdn);
        
        
            data.fingerprintLabel = (TextView) v.findView(R.id.tv_fingerprint);
        
        v.findView(R.id.bt_show_certificates);
        
        
            data.scaServerLabel = (TextView) v.findView(R.id.tv_sca_server);
        
        
            data.scaAuthorityLabel = (TextView) v.findView(R.id.tv_sca_server_authority);
        
        
            data.refreshButton = (TextView) v.findView(R.id.tv_button_refresh_settings);
        
        
            data.countdownLabel = (TextView) v.findView(R.id.tv_refresh_settings_countdown);
        
        // Only the click wiring is null-guarded. The text setting below assumes every label was
        // found.
        if (data.refreshButton != null) {
            data.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AccountDetailsFragment fragment = AccountDetailsFragment.this;
                    // A refresh runs only while no call is active. During a call, an info dialog
                    // explains instead that a refresh is not possible now.
                    if (!fragment.scaState.hasActiveCall()) {
                        TaskScheduler.schedule(new CallOwnerTask(fragment.account));
                        TaskScheduler.schedule(new CallOwnerTaskN(fragment.account));
                        // Starts the loop that disables the button and shows the seconds left
                        // until another refresh is allowed.
                        fragment.scheduleCountdown();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", fragment.infoTitle);
                        // The message goes through resolveResource before display, the same as the
                        // remove dialog's message.
                        bundle.putString("message", fragment.keystoreInfo.resolveResource(fragment.refreshNotPossibleText));
                        ConfirmDialogFragment messageDialog = new ConfirmDialogFragment();
                        messageDialog.setArguments(bundle);
                        // onActivityResult in this class acts only on request code 1, so the
                        // result of this info dialog causes no action here.
                        messageDialog.setTargetFragment(fragment, 2);
                        messageDialog.show(fragment.getParentFragmentManager(), "messagedialog");
                    }
                }
            });
        }
        data.serverLabel.setText(data.account.scaController.getSipServerHostName());
        data.domainLabel.setText(data.account.scaController.getSipServerDomain());
        data.scaServerLabel.setText(data.account.scaController.getScaServerHostName());
        data.scaAuthorityLabel.setText(data.account.scaController.getSipServerCertificateAuthority());
        data.msisdnLabel.setText(data.account.getMsisdn());
        data.fingerprintLabel.setText(data.account.scaController.getAuthUsername());
        textView = data.refreshButton;
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. OR-ing it in underlines the refresh text and keeps
        // the existing paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        // During an active call the button starts disabled. Later countdown updates can change its
        // state.
        data.refreshButton.setEnabled(!data.scaState.hasActiveCall());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the remove question dialog, and -1 is Activity.RESULT_OK. Only a
        // confirmed removal resets the controller and restarts activation.
        if (1 == requestCode && -1 == resultCode) 
        {
            scaController.reset();
            FragmentActivity activity = getActivity();
            // A negative request code means no result is delivered back, so this behaves like a
            // plain start before the current activity finishes.
            startActivityForResult(new Intent(activity, ScaActivity_.class), -1);
            getActivity().finish();
        }
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
    {
        inflater.inflate(R.menu.registration_info_action_menu, menu);
        // Stored before super runs, because the base onCreateOptionsMenu reads it to enable or
        // disable removal according to call state.
        this.removeMenuItem = menu.findItem(R.id.registration_info_remove);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) 
    {
        // Builds the confirmation with its own button labels. The answer comes back through
        // onActivityResult with request code 1.
        if (item.getItemId() == R.id.registration_info_remove) 
        {
            Bundle bundle = new Bundle();
            bundle.putString("title", dialogTitle);
            bundle.putString("message", keystoreInfo.resolveResource(removeText));
            bundle.putString("cancelButtonText", cancelText);
            bundle.putString("okButtonText", removeButtonText);
            CountdownQuestionFragment questionDialog = new CountdownQuestionFragment();
            questionDialog.setArguments(bundle);
            questionDialog.setTargetFragment(this, 1);
            questionDialog.show(getParentFragmentManager(), "questiondialog");

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the base countdown update on the main thread. When called from another thread, it posts
     * itself with zero delay and returns. Both paths skip the update once the fragment is detached
     * (getActivity() is null), because the base method touches resources and views.
     */
    @Override
    public final void updateCountdown() 
    {
        Runnable __lambda;

        // Check if current thread is not UI thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Post it on UI thread
            __lambda = new Runnable() {
                @Override
                public final void run() {
                    if(getActivity() != null) {
                        AccountDetailsFragment.super.updateCountdown();
                    }
                }
            };
            UiThreadPoster.post(__lambda, 0L);
            return;
        }
        if(this.getActivity() != null) {
            super.updateCountdown();
        }
    }

    /**
     * Each tick is queued as a background task instead of the base method calling updateCountdown
     * directly. The task name manualScaCountdown lets onPause and
     * onAutomaticScaRegistrationStarted cancel it.
     */
    @Override
    public final void scheduleCountdown() {
        TaskScheduler.schedule(new AccountDetailsFragment.ScheduleCountdownTask());
    }

    /**
     * One countdown tick, named manualScaCountdown both in the scheduler and for cancellation.
     */
    private class ScheduleCountdownTask extends TaskScheduler.BackgroundTask {
        ScheduleCountdownTask() {
            super(1000L, "manualScaCountdown", "manualScaCountdown");
        }

        @Override
        public final void execute() {
            try {
                // The base scheduleCountdown calls updateCountdown if the thread is not
                // interrupted. That override posts to the UI thread, and while seconds remain it
                // calls scheduleCountdown again, which queues the next task and closes the loop.
                AccountDetailsFragment.super.scheduleCountdown();
            } catch(Throwable t) {
                // Any throwable from the tick is passed to the default uncaught-exception handler
                // with the current thread.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

        }
    }
}
