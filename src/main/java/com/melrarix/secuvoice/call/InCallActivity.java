/*
 * Renders call snapshots and turns taps into call and audio actions. updateCallState takes each
 * CallInfo, redraws the labels, and runs one branch per state transition, tracked in lastCallState
 * and lastKeyAgreementState so a repeated snapshot does not repeat it. Several refresh methods
 * re-read the current call from callRegistry instead of taking an argument, so they show whatever
 * call the registry holds at that moment. Audio buttons are recomputed by refreshCallButtons from
 * the route manager after each route, headset or SCO event. When a call ends, either the save
 * panel appears with a later timeout or the screen closes.
 */
package com.melrarix.secuvoice.call;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.customui.KeyAgreementProgressView;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.melrarix.AudioDevice;
import com.melrarix.secuvoice.melrarix.AudioRouteManager;
import com.melrarix.secuvoice.melrarix.SoundPlayer;
import com.melrarix.secuvoice.melrarix.VibrationControllerImpl;
import com.melrarix.secuvoice.melrarix.WakeLockController;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.whitelisted.monitors.AudioOutputMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.audio.ConferenceListener;
import app.audio.SessionListener;
import app.call.CallInfo;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConferenceMember2;
import app.call.ConfiguredFeatureSettings;
import app.chat.repository.ChatRepository;
import app.contacts.ContactEntry;
import app.contacts.ContactListAdapter;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ExtendedContactItemFactory;
import app.databinding.CallScreenBaseBinding;
import app.group.ChatEventListener;
import app.incall.CallRegistry;
import app.lock.SingletonLockTimer;
import v6.CallViewModel;
import v6.ContextCallEndReasonFormatter;
import v6.InCallActivityObserver;
import v6.InCallActivityTask;
import v6.MappingFunction;

/**
 * The in-call screen: follows the foreground call from the CallRegistry (state, key agreement,
 * duration, conference members), answers or ends it from the slider and the end button, switches
 * mute, speaker and audio device, sends DTMF from the keypad, and offers the post-call panel that
 * saves the caller as a secure contact. The generated subclass injects the fields and puts the
 * UI methods on the main thread.
 */
public abstract class InCallActivity extends SecureActionBarKeyActivity
        implements ConferenceListener, SessionListener, ChatEventListener {
    public static int hideSecondaryControls;

    public CallScreenBaseBinding binding;
    /**
     * A CallViewModel, despite the name; it holds the live values this screen writes:
     * dialpadShown, muted, speakerOn, speakerLabel and the caller's contact.
     */
    public CallViewModel handleEndedCall;
    public CallManager2 callManager;
    public CallRegistry callRegistry;
    public AppAudioRouteManager audioRouter;
    /**
     * Acquired when the call connects and released when it ends or the screen is destroyed.
     */
    public WakeLockController proximityLock;
    public VibrationControllerImpl ringtonePlayer;
    public BluetoothMonitor_ bluetoothMonitor;
    public AudioOutputMonitor_ audioOutputMonitor;
    public ContextCallEndReasonFormatter endReasonMapper;
    /**
     * Its lock alarm is scheduled each time a call ends, whether or not the save panel follows.
     */
    public SingletonLockTimer callTimeoutHandler;
    public ContactSyncManager2 contactResolver;
    public ConfiguredFeatureSettings settingsReader;
    public SoundPlayer callStateTracker;
    public ContactListAdapter conferenceAdapter;
    public ChatRepository contactNameProvider;
    public ChatGroupCreator lifecycleHelper;
    public ExtendedContactItemFactory avatarLoader;
    public SecuVOICE app;
    public AudioManager audioManager;

    public String callingLabelFormat;
    public String callingWithNameFormat;
    public String statusText;
    public String defaultTitle2;
    public String gatewayFormat;
    public String conferenceLabel;
    /**
     * Pattern and replacement for String.replaceAll on a gateway call's number; with an empty
     * pattern the subtitle falls through to the later branches.
     */
    public String phoneRegex;
    public String phoneReplacement;
    public String confirmText;
    public String nameNotFoundText;
    public String phoneMismatchText;
    public String identityMismatchText;
    public String lineTypeMismatchText;
    public String gatewayLineTypeMismatchText;
    public String createNewLineText;
    public String savedNameNotFoundText;
    public String gatewaySavedNameNotFoundText;
    public String savedPhoneMismatchText;
    public String savedIdentityMismatchText;
    public String savedLineTypeMismatchText;
    public String gatewaySavedLineTypeMismatchText;
    public String transferringText;
    public String keyAgreementText;
    public String incomingGroupCallText;
    public String connectedText;
    public String speakerButtonText;
    public String audioButtonText;
    public String defaultRemoteName;
    public String keyAgreementFailedText;
    /**
     * Indexed by State ordinal in stateText; an ordinal at or past the array's length yields an
     * empty string.
     */
    public String[] stateLabels;
    public Animation incomingAnimation;
    public boolean isSecureCall;
    /**
     * Makes scheduleFinish use finishAndRemoveTask instead of finish, which also takes the task
     * out of the recent apps list.
     */
    public boolean isIncomingCallFinished;
    public Drawable conferenceDrawable;
    /**
     * Paint colour of the key agreement outline in every state except KAS_ERROR.
     */
    public int secureColor;

    /** The call state last shown, restored across recreation; null before the first update. */
    public State lastCallState;
    /**
     * A change in this value is what makes updateCallState redraw the key agreement view.
     */
    public KeyAgreementState lastKeyAgreementState;
    public long endedAtMillis;
    public int slideEvents;
    /**
     * Replaced by a freshly built list on each update instead of being changed in place here;
     * volatile so the list assigned during a background build is seen by updateMembers.
     */
    public volatile List<ContactEntry> conferenceEntries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (rotationLocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyLockScreenFlags(getWindow());
        // Every call change tracked by the core service reaches updateCallState once this activity
        // is started; the observer is the call screen the call manager holds.
        callRegistry.calls.observe(this, (InCallActivityObserver) callManager.callScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raised here and lowered in onPause, so the count covers this screen only while it is
        // resumed.
        callRegistry.activeCallCount++;
        // Registered here and removed in onPause, so onChatMemberRoleChanged only arrives while
        // the screen is resumed.
        lifecycleHelper.addMessageCallback(this);
        // Redraws from the registry rather than the last snapshot, catching changes made while the
        // screen was not resumed.
        updateCallScreen();
    }

    @Override
    public void onPause() {
        callRegistry.activeCallCount--;
        lifecycleHelper.removeMessageCallback(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Undoes the listener registrations and releases the proximity lock, so a screen destroyed
        // mid-call does not keep holding it.
        bluetoothMonitor.listeners.remove(this);
        audioOutputMonitor.listeners.remove(this);
        proximityLock.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; navigateBack decides which layer closes.
        navigateBack();
    }

    @Override
    public void onPauseAuth() {
        // While locked the member list stays hidden; tapping the subtitle asks for the unlock.
        findViewById(R.id.lv_conference_member).setVisibility(View.GONE);
    }

    @Override
    public void onAuthCancelled() {
    }

    @Override
    public void onLockOut() {
        updateCallScreen();
    }

    /**
     * The entry point of every call change: shows the call, then acts once on each new state.
     */
    public void updateCallState(CallInfo info) {
        // A null snapshot is ignored and leaves both remembered states unchanged.
        if (info == null) {
            return;
        }
        // Labels are redrawn for every snapshot, even when the state has not changed.
        setCallInfo(info);
        State state = info.callState;
        // Enum identity check, so each branch runs once per transition: snapshots INCOMING,
        // INCOMING, CONNECTED wake the screen once and call onCallStarted once.
        if (state != lastCallState) {
            lastCallState = state;
            if (state == State.CS_INCOMING) {
                wakeUpScreen();
                showCallingUi();
                updateAvatar(info);
            } else if (state == State.CS_CONNECTED) {
                onCallStarted();
            } else if (state == State.CS_ENDED) {
                updateCallEnded();
            } else {
                showCallingUi();
                updateAvatar(info);
            }
        }
        if (info.keyAgreementState != lastKeyAgreementState) {
            lastKeyAgreementState = info.keyAgreementState;
            refreshCallDetails();
        }
        // Members are rebuilt on every conference snapshot, not only when the state changes.
        if (info.isConferenceCall) {
            updateConferenceMembers(info.conferenceMembers);
        }
    }

    /**
     * Called by the call manager when it lets go of this screen, with the last call it knew.
     */
    public void handleEndedCall(CallInfo info) {
        // With no call to show, the screen closes at once.
        if (info != null) {
            updateCallState(info);
        } else {
            scheduleFinish();
        }
    }

    public void setCallInfo(CallInfo info) {
        updateCallInfo(info);
    }

    public void updateCallScreen() {
        CallInfo info = callRegistry.getCallInfo();
        if (info != null) {
            updateCallInfo(info);
            refreshCallDetails();
            refreshCallButtons();
        }
    }

    public void updateCallInfo(CallInfo info) {
        TextView title = findViewById(R.id.tv_call_title_line);
        TextView subtitle = findViewById(R.id.tv_call_subtitle);
        TextView stateView = findViewById(R.id.tv_call_state);
        TextView lineInfo = findViewById(R.id.tv_line_info);
        String name = info.getDisplayName();
        if (info.isConferenceCall) {
            // A conference is named after its chat; without a chat id or a stored chat name it
            // falls back to defaultRemoteName.
            String chatName = TextUtils.isEmpty(info.chatId) ? null : contactNameProvider.getChatName(info.chatId);
            name = TextUtils.isEmpty(chatName) ? defaultRemoteName : chatName;
        } else if (TextUtils.isEmpty(name) || "null".equals(name)) {
            name = statusText;
        }
        title.setText(name);
        // Branch order matters: a gateway call with an empty phoneRegex skips the second branch,
        // fails the third because it is a gateway call, and shows its number unchanged.
        if (info.isConferenceCall) {
            subtitle.setText(conferenceLabel);
        } else if (info.isGatewayCall && !TextUtils.isEmpty(phoneRegex)) {
            // Gateway numbers carry a routing part that the configured pattern strips.
            subtitle.setText(info.phoneNumber.replaceAll(phoneRegex, phoneReplacement));
        } else if (!TextUtils.isEmpty(info.secureIdentity) && !info.isGatewayCall) {
            // A one-to-one call with a secure identity outside a gateway puts its number into
            // gatewayFormat.
            subtitle.setText(String.format(gatewayFormat, info.phoneNumber));
        } else {
            subtitle.setText(info.phoneNumber);
        }
        // Breakout calls show breakoutInfo or, when that is empty, defaultTitle2; other calls hide
        // the line.
        lineInfo.setText(info.isBreakoutCall ? (TextUtils.isEmpty(info.breakoutInfo) ? defaultTitle2 : info.breakoutInfo) : "");
        lineInfo.setVisibility(info.isBreakoutCall ? View.VISIBLE : View.GONE);
        stateView.setText(stateText(info));
        findViewById(R.id.tv_call_degraded).setVisibility(info.isDegraded ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first match in order: end reason, transfer, incoming group call, the connected
     * key agreement cases, then the per-state label. Example: a connected gateway call with
     * KAS_STARTED is not an error, skips the agreement text as a gateway call, is no conference,
     * and so shows stateLabels at the CS_CONNECTED ordinal.
     */
    public final String stateText(CallInfo info) {
        if (info.callState == State.CS_ENDED) {
            return endReasonMapper.getReasonText(info.endReason, info.isOutgoing);
        }
        if (info.isTransferring) {
            return transferringText;
        }
        if (info.callState == State.CS_INCOMING && info.isConferenceCall) {
            return incomingGroupCallText;
        }
        if (info.callState == State.CS_CONNECTED) {
            if (info.keyAgreementState == KeyAgreementState.KAS_ERROR) {
                return keyAgreementFailedText;
            }
            if (info.keyAgreementState != KeyAgreementState.KAS_COMPLETED && !info.isGatewayCall) {
                return keyAgreementText;
            }
            if (info.isConferenceCall) {
                return connectedText;
            }
        }
        int index = info.callState.ordinal();
        return index < stateLabels.length ? stateLabels[index] : "";
    }

    /**
     * Shows the key agreement: the progress view while it runs, in the secure colour once done.
     */
    public void refreshCallDetails() {
        // Uses the registry's current call, not the snapshot that led here.
        CallInfo info = callRegistry.getCallInfo();
        KeyAgreementProgressView progress = findViewById(R.id.kapv_key_agreement_status);
        if (info == null) {
            return;
        }
        KeyAgreementState kas = info.keyAgreementState;
        // The container is visible only on a connected call that does not go through a gateway.
        boolean visible = info.callState == State.CS_CONNECTED && !info.isGatewayCall;
        findViewById(R.id.fl_keyagreement_container).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Half of the outline while the keys are agreed, all of it once they are.
        int max = progress.getMax();
        // Integer division, so an odd max such as 101 gives 50 while started; every other state,
        // error included, draws nothing.
        progress.setProgress(kas == KeyAgreementState.KAS_COMPLETED ? max : kas == KeyAgreementState.KAS_STARTED ? max / 2 : 0);
        // The paint is the cancel colour only on KAS_ERROR; every other state, even before
        // completion, uses secureColor.
        progress.setPaintColor(kas == KeyAgreementState.KAS_ERROR ? Integer.valueOf(getResources().getColor(R.color.cancel_color)) : Integer.valueOf(secureColor));
    }

    /**
     * Loads the caller's avatar off the main thread (the generated subclass runs it in the
     * background) and hands it to the view model.
     */
    public void updateAvatar(CallInfo info) {
        ContactViewModel contact = avatarLoader.create(info.phoneNumberE164, info.contact);
        // postValue because this runs on a background thread; LiveData delivers the value to
        // observers on the main thread.
        handleEndedCall.contact.postValue(contact);
    }

    /**
     * Builds the member rows off the main thread, then shows them.
     */
    public void updateConferenceMembers(Map<String, ConferenceMember2> members) {
        List<ContactEntry> entries = new ArrayList<>();
        MappingFunction toEntry = new MappingFunction(0, this);
        for (Map.Entry<String, ConferenceMember2> member : members.entrySet()) {
            entries.add((ContactEntry) toEntry.apply(member));
        }
        // Swapped in as a whole before updateMembers hands it to the adapter.
        conferenceEntries = entries;
        updateMembers(members);
    }

    public void updateMembers(Map<String, ConferenceMember2> members) {
        conferenceAdapter.setContacts(conferenceEntries);
        TextView prefix = findViewById(R.id.tv_call_subtitle_prefix);
        // Shows the member count, for example "3" for three members, and nothing for an empty map.
        prefix.setText(members.isEmpty() ? "" : String.valueOf(members.size()));
    }

    public void onMemberRoleChanged(String id, ChatMemberRole chatMemberRole) {
        CallInfo info = callRegistry.getCallInfo();
        if (info == null) {
            return;
        }
        ConferenceMember2 member = info.conferenceMembers.get(id);
        if (member != null) {
            // Only CMR_ADMIN sets isAuxiliary; any other role clears it, and the rows are rebuilt
            // afterwards; an unknown id changes nothing.
            member.isAuxiliary = chatMemberRole == ChatMemberRole.CMR_ADMIN;
            updateConferenceMembers(info.conferenceMembers);
        }
    }

    @Override
    public void onChatMemberRoleChanged(String chatID, String memberID, ChatMemberRole role) {
        CallInfo info = callRegistry.getCallInfo();
        // Events for other chats are dropped; TextUtils.equals treats two nulls as equal and one
        // null as different.
        if (info != null && TextUtils.equals(chatID, info.chatId)) {
            onMemberRoleChanged(memberID, role);
        }
    }

    /**
     * The incoming call shows only the slider; every other state shows the call buttons.
     */
    public void showCallingUi() {
        CallInfo info = callRegistry.getCallInfo();
        // The choice follows the registry's current state, and both post-call groups are hidden so
        // a later call does not keep an earlier panel.
        boolean incoming = info != null && info.callState == State.CS_INCOMING;
        findViewById(R.id.co_receive_call_layout).setVisibility(incoming ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_in_call_buttons).setVisibility(incoming ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_post_call_text).setVisibility(View.GONE);
        findViewById(R.id.co_post_call_buttons).setVisibility(View.GONE);
    }

    public void updateControls() {
        showCallingUi();
        refreshCallButtons();
    }

    public void onCallStarted() {
        // Order: ringing stops, the proximity lock is taken, the duration clock starts, then the
        // buttons replace the slider.
        ringtonePlayer.stop();
        proximityLock.acquire();
        updateTimer();
        showCallingUi();
        // Posted to the decor view so the task runs on the main thread after the current work
        // finishes.
        getWindow().getDecorView().post(new InCallActivityTask(this, 0));
        scheduleRefresh();
    }

    /**
     * Sets the duration clock so that it shows the time since the call was answered.
     */
    public void updateTimer() {
        CallInfo info = callRegistry.getCallInfo();
        Chronometer chronometer = findViewById(R.id.tv_call_duration);
        // Without a connected call the clock is left as it is.
        if (info == null || info.callState != State.CS_CONNECTED) {
            return;
        }
        // The base is set in the past by the call's duration: if getDuration() gives 65000, the
        // clock starts showing 01:05.
        chronometer.setBase(SystemClock.elapsedRealtime() - info.getDuration());
        chronometer.setVisibility(View.VISIBLE);
        chronometer.start();
    }

    public void updateCallEnded() {
        CallInfo info = callRegistry.getCallInfo();
        endedAtMillis = System.currentTimeMillis();
        Chronometer chronometer = findViewById(R.id.tv_call_duration);
        // The clock and ringing stop and the proximity lock is released before any panel is
        // decided, so they stop even when the screen closes right away.
        chronometer.stop();
        ringtonePlayer.stop();
        proximityLock.release();
        hideKeyPad();
        dismissDialogs();
        findViewById(R.id.co_receive_call_layout).setVisibility(View.GONE);
        // Scheduled for every ended call, before the save-or-close decision.
        callTimeoutHandler.scheduleLockAlarm();
        // A missing call, or one not offered saving, closes the screen; otherwise the panel stays
        // until its timeout.
        if (info != null && offersSave(info)) {
            showCallEndedPrompt();
            scheduleTimeout();
        } else {
            scheduleFinish();
        }
    }

    /**
     * The save panel follows an answered one-to-one secure call whose caller is not yet a trusted
     * secure contact.
     */
    public final boolean offersSave(CallInfo info) {
        // Long.MIN_VALUE in acceptedTime marks a call never answered. Example: an answered
        // one-to-one call with a secure identity, a valid secure number and AL_TRUSTED returns
        // false; the same call at any other level returns true.
        return !info.isConferenceCall && info.acceptedTime != Long.MIN_VALUE && !TextUtils.isEmpty(info.secureIdentity)
                && (!info.isValidSecureContactNumber || info.authenticityLevel != AuthenticityLevel.AL_TRUSTED);
    }

    public void showCallEndedPrompt() {
        // Expects the registry to hold a call; updateCallEnded calls this only after offersSave
        // accepted a non-null call.
        CallInfo info = callRegistry.getCallInfo();
        TextView message = findViewById(R.id.tv_post_call_message);
        AuthenticityLevel level = info.authenticityLevel;
        String name = info.getDisplayName();
        // Five cases, each pairing a message with one button group: unknown number, three kinds of
        // conflict, and the rest.
        if (!info.isValidSecureContactNumber) {
            // a caller that no contact knows is named by the number
            message.setText(info.contact.contactId > 0 ? String.format(callingWithNameFormat, name) : String.format(callingLabelFormat, info.phoneNumber));
            showPanel(findViewById(R.id.co_group_cancel_create));
        } else if (level == AuthenticityLevel.AL_CONFLICT_NUMBER) {
            message.setText(String.format(phoneMismatchText, info.phoneNumber, name));
            showPanel(findViewById(R.id.co_group_no_yes));
        } else if (level == AuthenticityLevel.AL_CONFLICT_IDENTITY) {
            message.setText(String.format(identityMismatchText, name));
            showPanel(findViewById(R.id.co_group_no_yes));
        } else if (level == AuthenticityLevel.AL_CONFLICT_LINETYPE) {
            message.setText(String.format(info.isGatewayCall ? gatewayLineTypeMismatchText : lineTypeMismatchText, name));
            showPanel(findViewById(R.id.co_group_no_yes));
        } else {
            // Any remaining level, including a valid number that is not trusted, joins two texts
            // with a newline and offers cancel or confirm.
            message.setText(String.format(nameNotFoundText, name) + "\n" + confirmText);
            showPanel(findViewById(R.id.co_group_cancel_confirm));
        }
    }

    /**
     * Shows the post-call text and exactly one of the three button groups.
     */
    public void showPanel(View panel) {
        findViewById(R.id.ll_in_call_buttons).setVisibility(View.GONE);
        findViewById(R.id.fl_post_call_text).setVisibility(View.VISIBLE);
        findViewById(R.id.co_post_call_buttons).setVisibility(View.VISIBLE);
        // All three groups are hidden first, so a group shown by an earlier call of this method
        // does not stay up.
        findViewById(R.id.co_group_cancel_create).setVisibility(View.GONE);
        findViewById(R.id.co_group_cancel_confirm).setVisibility(View.GONE);
        findViewById(R.id.co_group_no_yes).setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Closes a post-call panel that nobody answered.
     */
    public void handleCallTimeout() {
        // A new call that arrived since the end changes lastCallState, and the screen then stays
        // open.
        if (lastCallState == State.CS_ENDED) {
            finishAndRemoveTask();
        }
    }

    /** Run 60 s later by the generated subclass. */
    public void scheduleTimeout() {
        handleCallTimeout();
    }

    public void scheduleFinish() {
        if (isIncomingCallFinished) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Answers the ringing call (the slider moved to the confirm end). The core accepts it once the
     * keystore is unlocked.
     */
    public void answerRingingCall() {
        CallInfo info = callRegistry.getCallInfo();
        // A second slide, or one after the call stopped ringing, does nothing.
        if (info == null || info.callState != State.CS_INCOMING) {
            return;
        }
        ringtonePlayer.stop();
        // Stored before the lock check, so the pending id is set on both paths.
        callManager.pendingCallId = info.callId;
        if (authController.isUnlocked()) {
            callManager.onUnlocked();
        } else {
            authController.requestUnlock();
        }
    }

    /**
     * Declines or hangs up the foreground call (the end button, or the slider moved to the cancel
     * end); with no call left the screen closes.
     */
    public void hangUp() {
        SecureCall call = callManager.callController.getForegroundSecureCall();
        if (call != null) {
            ringtonePlayer.stop();
            // Ending the call does not close the screen here; that is left to the ended-state
            // handling.
            call.end();
        } else {
            scheduleFinish();
        }
    }

    public void navigateBack() {
        View members = findViewById(R.id.lv_conference_member);
        // Back closes one layer at a time: the member list first, then the keypad, and only then
        // the task moves to the background without ending the call.
        if (members.getVisibility() == View.VISIBLE) {
            members.setVisibility(View.GONE);
            findViewById(R.id.ll_contacts_container).setVisibility(View.VISIBLE);
        } else if (Boolean.TRUE.equals(handleEndedCall.dialpadShown.getValue())) {
            hideKeyPad();
        } else {
            moveTaskToBack(true);
        }
    }

    public void showKeyPad(int flags, boolean clear) {
        if (clear) {
            ((TextView) findViewById(R.id.tv_typed_number)).setText("");
        }
        findViewById(R.id.rl_dialpad).setVisibility(View.VISIBLE);
        handleEndedCall.dialpadShown.setValue(Boolean.TRUE);
    }

    public void hideKeyPad() {
        findViewById(R.id.rl_dialpad).setVisibility(View.GONE);
        handleEndedCall.dialpadShown.setValue(Boolean.FALSE);
    }

    /**
     * Sends the key as DTMF on the foreground call and echoes it above the keypad.
     */
    public void padClicked(char key) {
        // The key is sent as a one-character string, and echoed above the keypad even without a
        // foreground call.
        SecureCall call = callManager.callController.getForegroundSecureCall();
        if (call != null) {
            call.sendDtmf(String.valueOf(key));
        }
        ((TextView) findViewById(R.id.tv_typed_number)).append(String.valueOf(key));
    }

    public void setMuted(boolean muted) {
        handleEndedCall.muted.setValue(muted);
    }

    public void enableSpeaker(boolean on) {
        setSpeakerOn(on);
    }

    public void setSpeakerOn(boolean enabled) {
        audioRouter.setSpeakerOn(enabled);
        // refreshCallButtons then rewrites speakerOn from the router's active route, so the button
        // ends up showing what the router selected.
        handleEndedCall.speakerOn.setValue(enabled);
        refreshCallButtons();
    }

    public void setAudioMode(int mode) {
        audioManager.setMode(mode);
    }

    public void selectAudioDevice(AudioDevice device) {
        // Bluetooth turns the speaker off before enabling SCO; any other route disables SCO and
        // turns the speaker on only for SPEAKER.
        if (device.route == AudioRouteManager.AudioRoute.BLUETOOTH) {
            audioRouter.setSpeakerOn(false);
            audioRouter.enableSco();
        } else {
            audioRouter.disableSco();
            audioRouter.setSpeakerOn(device.route == AudioRouteManager.AudioRoute.SPEAKER);
        }
        refreshCallButtons();
    }

    public void resetAudioRoute() {
        audioRouter.disableSco();
        // With SCO off, the speaker state follows isSpeakerOnly, and setSpeakerOn also refreshes
        // the buttons.
        setSpeakerOn(audioRouter.isSpeakerOnly());
    }

    /** Run one second later by the generated subclass. */
    public void scheduleRefresh() {
        updateAudioAndMuteState();
    }

    public void updateAudioAndMuteState() {
        SecureCall call = callManager.callController.getForegroundSecureCall();
        // Without a foreground call the mute value keeps its last setting and only the buttons
        // refresh.
        if (call != null) {
            setMuted(call.isMuted());
        }
        refreshCallButtons();
    }

    /**
     * The speaker button reads "audio" and opens the device chooser while a Bluetooth route is
     * available.
     */
    public void refreshCallButtons() {
        boolean bluetooth = audioRouter.availableRoutes().contains(AudioRouteManager.AudioRoute.BLUETOOTH);
        handleEndedCall.speakerLabel.setValue(bluetooth ? audioButtonText : speakerButtonText);
        handleEndedCall.speakerOn.setValue(audioRouter.activeRoute() == AudioRouteManager.AudioRoute.SPEAKER);
    }

    public void onAudioStateChanged(int state) {
        refreshCallButtons();
    }

    /** SCO audio state changes. */
    public void updateSize(int state, int previousState) {
        refreshCallButtons();
    }

    /** Headset connection changes. */
    public void updateLayout(int state, int previousState) {
        refreshCallButtons();
    }

    @Override
    public void onStateChanged(int state) {
        onAudioStateChanged(state);
    }

    @Override
    public void onOffsetChanged(int state, int previousState) {
        updateSize(state, previousState);
    }

    @Override
    public void onSizeChanged(int state, int previousState) {
        updateLayout(state, previousState);
    }

    @Override
    public void onOutputConnected() {
        refreshCallButtons();
    }

    @Override
    public void onOutputDisconnected() {
        refreshCallButtons();
    }

    public void wakeUpScreen() {
        // Reapplies the same window flags onCreate uses, for a call that rings while the screen
        // already exists.
        applyLockScreenFlags(getWindow());
    }

    public void dismissDialogs() {
        dismissDialog();
        hideLockDialog();
    }
}
