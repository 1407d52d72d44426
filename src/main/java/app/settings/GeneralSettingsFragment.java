/*
 * Shows the general settings screen. onCreate reads dialog strings and two flags from resources
 * and gets the singleton stores, and it makes this fragment's ActivityHelper the current one until
 * super.onCreate returns. After the view exists, bindViews finds the switches through findView
 * over rootView, wires click listeners that persist each toggle, and then loads the stored values
 * into them. Turning on automatic mobile media download or contact prepopulation does not persist
 * directly. Each instead opens a non-cancelable CountdownQuestionFragment whose result goes to
 * this fragment, with request code 2 for the download question and 1 for prepopulation.
 * onDestroyView drops every view reference.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity;

import java.util.HashMap;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;
import app.ui.dialog.CountdownQuestionFragment;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class GeneralSettingsFragment extends ContactsSettingsFragment implements ViewFinder, ViewBinder {

    public GeneralSettingsFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper the current one while the superclass is created.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = injector;

        // Assumes the fragment is attached; if getActivity() returned null, getResources would
        // throw.
        Context context = getActivity();
        Resources res = context.getResources();

        ActivityHelper.registerListener(this);

        // These strings feed the dialogs in bindViews. For the mobile-download question, hintText
        // is the title, titleText the message, subtitleText the cancel label and summaryText the
        // ok label.
        title = res.getString(R.string.settings_title);
        titleText = res.getString(R.string.attachments_automatic_download_media_mobile_warning_dialog);
        subtitleText = res.getString(R.string.attachments_automatic_download_media_mobile_warning_dialog_button_no);
        summaryText = res.getString(R.string.attachments_automatic_download_media_mobile_warning_dialog_button_yes);
        hintText = res.getString(R.string.attachments_automatic_download_media_mobile_warning_dialog_title);
        // For the prepopulation question, contactsTitle is the title, prepopSource the message,
        // contactsHeader the cancel label and contactsSubtitle the ok label; prepopRegion becomes
        // the preferred-calling label text.
        contactsHeader = res.getString(R.string.prepopulation_dialog_button_no);
        contactsSubtitle = res.getString(R.string.prepopulation_dialog_button_yes);
        contactsTitle = res.getString(R.string.prepopulation_dialog_title);
        prepopSource = res.getString(R.string.prepopulation_dialog);
        prepopCountry = res.getString(R.string.prepopulation_allow);
        prepopRegion = res.getString(R.string.preferred_calling_label);
        // The orientation row is shown only when both of these resource flags are true.
        prepopEnabled = res.getBoolean(R.bool.dynamic_orientation_enabled);
        prepopSyncing = res.getBoolean(R.bool.settings_general_screen_orientation_handling);

        // The stores are obtained before super.onCreate so they are already set while the
        // superclass initializes.
        settingsStore = ConfiguredFeatureSettings.getInstance(getActivity());
        cryptoCardManager = SharedStringResolver.getInstance(getActivity());

        preferenceStore = RegistrationManager.getInstance(getActivity());

        super.onCreate(savedInstanceState);

        ActivityHelper.current = previous;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is set on every path, because findView reads it to resolve views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;

        // Use the superclass view if it provides one.
        if (view == null) {
            view = inflater.inflate(R.layout.fr_settings_general, container, false);
            rootView = view;
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Reset view references
        rootView = null;
        // Clearing these keeps the fragment from holding the destroyed view hierarchy while it
        // outlives its view.
        contactsSwitch = null;
        numbersSwitch = null;
        profilesSwitch = null;
        callsSwitch = null;
        messagesSwitch = null;
        recentsSwitch = null;
        notificationsSwitch = null;

        contactsContainer = null;
        prepopContainer = null;

        emptyView = null;
        prepopLabel = null;

        prepopSwitch = null;
        prepopStatusLabel = null;
        prepopRow = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment to its helper once rootView is in place, so lookups through
        // findView can succeed.
        injector.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @Nullable
    @Override
    public final <T extends View> T findView(@IdRes int id) {
        View view = rootView;

        // Returns null before the view is created and after it is destroyed; otherwise the result
        // is cast to whatever type the caller expects.
        return view == null ? null : view.findViewById(id);
    }

    /** {@inheritDoc} */
    @Override
    public final void bindViews(@NonNull ViewFinder finder) {
        // Field names do not match their views. contactsSwitch is the missed-calls toggle,
        // numbersSwitch is secure messages, profilesSwitch is prepopulation, callsSwitch is mobile
        // download, messagesSwitch is Wi-Fi download, recentsSwitch is landscape mode and
        // notificationsSwitch is the permanent SIP connection.
        contactsSwitch = finder.findView(R.id.cb_settings_notify_missed_calls);
        numbersSwitch = finder.findView(R.id.cb_settings_notify_secure_messages);
        profilesSwitch = finder.findView(R.id.cb_settings_prepopulation_allow);
        callsSwitch = finder.findView(R.id.cb_settings_attachments_automatic_download_media_when_mobile);
        messagesSwitch = finder.findView(R.id.cb_settings_attachments_automatic_download_media_when_wifi);
        recentsSwitch = finder.findView(R.id.cb_settings_landscape_mode);
        notificationsSwitch = finder.findView(R.id.cb_settings_enable_permanent_sip_connection);

        contactsContainer = finder.findView(R.id.ll_settings_prepopulation_question);
        prepopContainer = finder.findView(R.id.ll_settings_prepopulation);

        emptyView = finder.findView(R.id.v_settings_prepopulation_question_divider);
        prepopLabel = finder.findView(R.id.tv_prepopulation_allow);

        prepopSwitch = finder.findView(R.id.cb_settings_preferred_calling);
        prepopStatusLabel = finder.findView(R.id.tv_preferred_calling);
        prepopRow = finder.findView(R.id.setting_screen_view_container_orientation);

        // The listeners tolerate missing views, but the refresh at the end of this method
        // dereferences the switches without checks, so the layout is expected to provide all of
        // them.
        if (recentsSwitch != null) {
            recentsSwitch.setOnClickListener(v -> {
                // The click listener sees the already toggled state, so checking the switch stores
                // mode 0 and unchecking it stores 1.
                int mode = !recentsSwitch.isChecked() ? 1 : 0;

                settingsStore.persistSetting(R.integer.settings_general_screen_orientation_mode, mode, false);
                ((HomeActivity) requireActivity()).applyScreenOrientation();
            });
        }

        if (notificationsSwitch != null) {
            notificationsSwitch.setOnClickListener(v -> {
                boolean newValue = notificationsSwitch.isChecked();
                // The permanent SIP setting goes through the settings controller instead of
                // persistSetting.
                settingsStore.settingsController.setPermanentSipConnectionEnabled(newValue);
            });
        }

        if (contactsSwitch != null) {
            contactsSwitch.setOnClickListener(v -> {
                boolean newValue = contactsSwitch.isChecked();

                // Each notification toggle is written twice, once through persistSetting and once
                // under a named boolean preference.
                settingsStore.persistSetting(R.bool.default_notify_about_missed_calls, newValue, false);
                settingsStore.preferences.booleanPref("settingsGeneralNotifyAboutMissedCalls").put(newValue);
            });
        }

        if (numbersSwitch != null) {
            numbersSwitch.setOnClickListener(v -> {
                boolean newValue = numbersSwitch.isChecked();

                settingsStore.persistSetting(R.bool.default_notify_about_secure_messages, newValue, false);
                settingsStore.preferences.booleanPref("settingsGeneralNotifyAboutSecureMessages").put(newValue);
            });
        }

        if (messagesSwitch != null) {
            messagesSwitch.setOnClickListener(v -> {
                boolean newValue = messagesSwitch.isChecked();

                settingsStore.persistSetting(R.bool.default_attachments_automatic_download_media_when_wifi, newValue, false);
                settingsStore.preferences.booleanPref("settingsGeneralAutomaticDownloadMediaWhenWifi").put(newValue);
            });
        }

        if (callsSwitch != null) {
            callsSwitch.setOnClickListener(v -> {
                // Only switching off persists immediately. Switching on asks first, and the answer
                // is delivered to resultListener with request code 2.
                if (callsSwitch.isChecked()) {
                    final String title = hintText;
                    // Only the message passes through resolveResource; the title and button labels
                    // are used as read from resources.
                    final String message = cryptoCardManager.resolveResource(titleText);
                    final String cancelButtonText = subtitleText;
                    final String okButtonText = summaryText;

                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    bundle.putString("cancelButtonText", cancelButtonText);
                    bundle.putString("okButtonText", okButtonText);

                    CountdownQuestionFragment dialog = new CountdownQuestionFragment();
                    dialog.setArguments(bundle);
                    dialog.resultListener = GeneralSettingsFragment.this;
                    dialog.requestCode = 2;
                    // Being non-cancelable forces the user to answer with one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.show(getParentFragmentManager(), "automaticdownloadmediawhenmobiledialog");
                } else {
                    settingsStore.setAutoDownloadMediaWhenMobile(false);
                }
            });
        }

        if (profilesSwitch != null) {
            profilesSwitch.setOnClickListener(v -> {
                // Same confirm-before-enable pattern, with request code 1 for prepopulation.
                if (profilesSwitch.isChecked()) {
                    final String title = contactsTitle;
                    final String message = cryptoCardManager.resolveResource(prepopSource);
                    final String cancelButtonText = contactsHeader;
                    final String okButtonText = contactsSubtitle;

                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    bundle.putString("cancelButtonText", cancelButtonText);
                    bundle.putString("okButtonText", okButtonText);

                    CountdownQuestionFragment dialog = new CountdownQuestionFragment();
                    dialog.setArguments(bundle);
                    dialog.resultListener = GeneralSettingsFragment.this;
                    dialog.requestCode = 1;
                    dialog.setCancelable(false);
                    dialog.show(getParentFragmentManager(), "prepopquestiondialog");
                } else {
                    settingsStore.setAllowPrepopulation(false);
                }
            });
        }

        if (prepopSwitch != null) {
            prepopSwitch.setOnClickListener(v -> {
                boolean newValue = prepopSwitch.isChecked();
                settingsStore.persistSetting(R.bool.default_preferred_calling, newValue, false);
            });
        }

        // Show the orientation row when both orientation flags are enabled.
        if (prepopEnabled && prepopSyncing) {
            // The row is only ever made visible here, so otherwise it keeps its layout default.
            prepopRow.setVisibility(View.VISIBLE);
        }

        refreshPrepopVisibility();

        // Refresh views.
        contactsSwitch.setChecked(settingsStore.isNotifyAboutMissedCalls());
        numbersSwitch.setChecked(settingsStore.isNotifyAboutSecureMessages());
        profilesSwitch.setChecked(settingsStore.isAllowPrepopulation());

        // A stored mode of 1 leaves landscape unchecked; any other value, including 0, checks it.
        boolean checked = settingsStore.getIntSetting(R.integer.settings_general_screen_orientation_mode, false) != 1;
        recentsSwitch.setChecked(checked);
        notificationsSwitch.setChecked(settingsStore.settingsController.isPermanentSipConnectionEnabled());
        messagesSwitch.setChecked(settingsStore.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_wifi, false));
        callsSwitch.setChecked(settingsStore.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, false));

        // The preferred-calling label is passed through the resolver before it is shown.
        prepopStatusLabel.setText(cryptoCardManager.resolveResource(prepopRegion));
        prepopSwitch.setChecked(settingsStore.isPreferredCalling());
    }

    /**
     * One helper per fragment instance, made current during onCreate and notified from
     * onViewCreated.
     */
    public final ActivityHelper injector = new ActivityHelper(16);

    /**
     * Null before onCreateView and after onDestroyView, which is when findView returns null.
     */
    public View rootView;
}
