/*
 * Runs one secure call session at a time. Before a call is placed or joined, prepareCall saves the
 * audio state, sets the audio route and may switch Bluetooth off. Callbacks from the call
 * controller then flow into onCallStateChanged and onCallControllerChanged. These build or replace
 * currentCall, ring and vibrate for incoming calls, play tones, refresh conference members and
 * notify the registered CallInfoListeners. When the call ends, endCallAudio restores the saved
 * audio state and the Bluetooth adapter state recorded at the start. currentCall, pendingCallId,
 * pendingConference, callScreen and the Bluetooth monitor subscription are shared across these
 * callbacks, so their order matters.
 */
package app.call;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.melrarix.AudioRouteManager;
import com.melrarix.secuvoice.melrarix.BluetoothSupportImpl;
import com.melrarix.secuvoice.melrarix.CallTone;
import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.melrarix.SoundPlayer;
import com.melrarix.secuvoice.melrarix.VibrationControllerImpl;
import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.PhoneNumberList;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecall.ConferenceMember;
import com.melrarix.secuvoice.swig.securecall.ConferenceMembers;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;

import app.chat.repository.ChatRepository;
import app.audio.ConferenceListener;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.SecureNumberEntry2;
import app.group.ChatEventListener;
import v6.InCallActivityObserver;
import v6.SensorController;
import policy.CallPolicy;
import tasks.TaskScheduler;
import app.attachment.AttachmentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One object serves several roles. It is the listener passed to the call controller, a listener
 * added to callTracker and bluetoothMonitor while a call runs, and a receiver of chat member role
 * changes.
 */
public class CallManager extends BaseCallListener implements CallEventListener, ConferenceListener, ChatEventListener {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        NativeLoader.loadNativeLibrary();
    }

    public Context context;
    public SipAccountManager sipRegistration;
    public WakeLockConnectionMonitor connectionMonitor;
    public RegistrationManager accountSettings;
    public SecuVOICE app;
    public CallPolicy callPolicy;
    public AppLockListener callTracker;
    public BluetoothMonitor_ bluetoothMonitor;
    public BluetoothSupportImpl bluetooth;
    public AppAudioRouteManager audioManager;
    public ChatGroupCreator callConfig;
    public SoundPlayer soundPlayer;
    public VibrationControllerImpl ringer;
    public ConfiguredFeatureSettings settings;
    public ContactCache contacts;
    public ContactSyncManager2 secureContacts;
    public ChatRepository chatMembers;

    /**
     * A copy-on-write set lets onCallControllerChanged iterate while listeners are added or
     * removed, without a ConcurrentModificationException. Adding the same listener twice has no
     * effect.
     */
    public final CopyOnWriteArraySet<CallInfoListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Null when no call is known. It is swapped for a new CallInfo, not edited, when the
     * foreground call changes, and it is volatile so other threads see the swap.
     */
    public volatile CallInfo currentCall = null;
    /**
     * -1 means no call is waiting. onUnlocked passes this id to acceptCall, and prepareCall resets
     * it.
     */
    public int pendingCallId = -1;

    /**
     * Each CallManager creates its own controller during field initialisation, registering itself
     * as the listener for call callbacks.
     */
    public final CallController callController = CoreHelper.createCallController(this);

    public volatile CallScreen callScreen;

    public boolean pendingConference;

    /**
     * Minimum bandwidth, in kbps, that isCallServiceAvailable requires from the connection
     * monitor.
     */
    public int conferenceMinKbps;

    public int callMinKbps;

    /**
     * States that count as a running call for hasActiveCall. CS_ENDING and CS_ENDED are not
     * listed, so a call that is being torn down no longer counts as active.
     */
    public final List<State> activeStates = Arrays.asList(
            State.CS_RINGING,
            State.CS_CALLING,
            State.CS_INCOMING,
            State.CS_CONNECTING,
            State.CS_CERT_FETCHING,
            State.CS_CONNECTED);

    /**
     * Merges the foreground call's conference status into call.conferenceMembers, keyed by msisdn.
     * It does nothing when call is null or when there is no foreground call. Existing entries keep
     * their object and only have their host, joined and degraded flags refreshed, so isAuxiliary
     * and isChatMember survive. New entries are built from a valid secure contact or, failing
     * that, from the contact cache.
     */
    public void loadConferenceMembers(CallInfo call) {
        if (call == null)
            return;
        SecureCall current = callController.getForegroundSecureCall();
        if (current == null)
            return;
        ConferenceMembers statusMembers = current.getConferenceStatus().getMembers();
        // The chat id is stored so that onChatMemberRoleChanged can match role changes to this
        // call.
        call.chatId = current.getChatId();
        List<String> activeMembers = new ArrayList<>();
        PhoneNumberList membersNumbers = statusMembers.keys();
        membersNumbers.size();
        // Chat member bindings are loaded lazily, at most once per call of this method, and only
        // when a member not seen before appears.
        Collection conversationMembers = null;
        for (int i = 0; i < membersNumbers.size(); ++i) {
            PhoneNumber msisdn = membersNumbers.get(i);
            ConferenceMember status = statusMembers.get(msisdn);
            ContactInfo contact;
            SecureContactEntry secureContact = secureContacts.getEntryForMsisdn(msisdn.getMsisdn());
            // A valid secure contact is preferred because it also carries the contact's security
            // level.
            if (secureContact != null && secureContact.isValid())
                contact = new ContactInfo(context, secureContact, secureContacts.getSecurityLevel(secureContact.getID()));
            else
                contact = contacts.lookupContact(msisdn.getMsisdn());
            ConferenceMember2 member = call.conferenceMembers.get(msisdn.getMsisdn());
            if (member != null) {
                member.isHost = status.isHost();
                member.isJoined = status.hasJoined();
                member.isDegraded = status.isDegraded();
            } else {
                if (conversationMembers == null)
                    conversationMembers = chatMembers.getChatMemberBindings(current.getChatId());
                // The check on an empty chat id comes first and short-circuits, so a call without
                // a chat never evaluates the stream and marks every new member as a non-chat
                // member.
                boolean isChatMember = !TextUtils.isEmpty(current.getChatId()) && conversationMembers.stream().anyMatch(new AttachmentFilter(2, contact));
                member = new ConferenceMember2(contact, status.hasJoined(), status.isDegraded(), status.isHost(), isChatMember);
            }
            call.conferenceMembers.put(msisdn.getMsisdn(), member);
            // Every msisdn in the status is collected here. Example: the map holds A and B, and
            // the status lists B and C. B is updated, C is added, and the removeIf below drops A.
            activeMembers.add(msisdn.getMsisdn());
        }
        // drop members that are no longer part of the conference
        call.conferenceMembers.keySet().removeIf(new AttachmentFilter(3, activeMembers));
    }

    /**
     * Clears the per-call fields, records in bluetooth.available whether the adapter was on, and
     * saves the audio state. It then switches to communication mode with audio focus and routes to
     * SCO or the speaker. When Bluetooth is not allowed, it also disables the adapter and
     * subscribes to bluetoothMonitor so onStateChanged can keep the adapter off. It must run
     * before the controller creates or joins a call.
     */
    public final void prepareCall() {
        pendingConference = false;
        currentCall = null;
        pendingCallId = -1;
        // onCallStateChanged adds this listener again on every state change.
        callTracker.removeListener(this);
        BluetoothAdapter initialAdapter = bluetooth.bluetoothManager.getAdapter();
        // A null adapter, meaning the device has no Bluetooth, is recorded as disabled.
        bluetooth.available = initialAdapter != null ? initialAdapter.isEnabled() : false;
        // The audio state is saved before the mode changes, so endCallAudio restores the values
        // from before the call and not the in-call ones.
        audioManager.saveAudioState();
        AppAudioRouteManager audio = audioManager;
        // Incoming calls use MODE_RINGTONE until they are answered.
        audio.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The same focusRequest object is later passed to abandonAudioFocusRequest in
        // endCallAudio.
        audio.focusState = audio.audioManager.requestAudioFocus(audio.focusRequest);
        // SCO is used only when the phone state allows Bluetooth and a headset is connected.
        // Otherwise the speakerphone follows the user's last request.
        if (audio.phoneState.isAllowBluetooth() && audio.isBluetoothHeadsetConnected()) {
            audio.enableSco();
        } else {
            audio.audioManager.setSpeakerphoneOn(audio.speakerRequested.get());
        }
        // Unless Bluetooth is allowed, it is switched off for the call, and this object listens
        // for the adapter coming back on.
        if (!settings.isAllowBluetooth()) {
            BluetoothAdapter adapter = null;
            // Without connect permission the adapter stays null and is not disabled, but the
            // monitor subscription below is still added.
            if (bluetooth.hasConnectPermission()) {
                adapter = bluetooth.bluetoothManager.getAdapter();
            }
            if (adapter != null) {
                adapter.disable();
            }
            bluetoothMonitor.listeners.add(this);
        }
        // Stops any tone that is still playing before the new call starts.
        soundPlayer.release();
    }

    /**
     * clearCallScreen casts this to InCallActivityObserver. With any other implementation the cast
     * throws, the catch absorbs it, and the reference is still cleared.
     */
    public interface CallScreen { }

    /**
     * prepareCall runs first so audio and Bluetooth are set before the controller starts
     * signalling. Progress then arrives through onCallStateChanged.
     */
    public void startConferenceCall(String number) {
        prepareCall();
        callController.createConferenceCall(number);
    }

    public void joinConference(String conferenceId, String password) {
        prepareCall();
        callController.joinConferenceCall(conferenceId, password);
    }

    /**
     * Passes currentCall to the activity's handleEndedCall and then drops the screen. The finally
     * block clears callScreen even when the cast or the handler throws. It does nothing when no
     * screen is set.
     */
    public void clearCallScreen() {
        if (callScreen != null) {
            Objects.toString(callScreen);
            try {
                // The volatile fields are copied into locals so one consistent pair is used even
                // if another thread replaces them.
                CallScreen screen = callScreen;
                CallInfo call = currentCall;
                InCallActivityObserver observer = (InCallActivityObserver) screen;
                observer.activity.handleEndedCall(call);
            } catch (Exception e) {
                // a failing call screen must not keep the reference alive
            } finally {
                callScreen = null;
            }
        }
    }

    /**
     * Undoes prepareCall and the incoming-call setup. The saved audio values are restored only
     * once, because stateSaved is cleared afterwards. SCO is released, the monitor subscription is
     * removed, and when Bluetooth is not allowed the adapter is enabled or disabled to match
     * bluetooth.available as recorded at the call's start.
     */
    public void endCallAudio() {
        clearCallScreen();
        AppAudioRouteManager audio = audioManager;
        if (audio.stateSaved) {
            audio.audioManager.abandonAudioFocusRequest(audio.focusRequest);
            audio.audioManager.setStreamVolume(0, audio.streamVolume, 0);
            int ringerMode = audio.ringerMode;
            // The ringer mode is written back only with notification policy access and only when
            // it differs from the saved mode.
            if (audio.hasNotificationPolicyAccess() && audio.audioManager.getRingerMode() != ringerMode) {
                audio.audioManager.setRingerMode(ringerMode);
            }
            audio.audioManager.setMode(audio.audioMode);
            audio.audioManager.setSpeakerphoneOn(audio.savedSpeakerphoneOn);
            // speakerRequested is reset as well, so the next call starts from the speaker setting
            // that was in place before this call.
            audio.speakerRequested.set(audio.savedSpeakerphoneOn);
            audio.stateSaved = false;
        }
        if (audio.phoneState.isAllowBluetooth() && audio.isBluetoothHeadsetConnected()) {
            audio.disableSco();
        }
        bluetoothMonitor.listeners.remove(this);
        if (!settings.isAllowBluetooth()) {
            // restore the adapter state found when the call started
            BluetoothAdapter adapter = null;
            if (bluetooth.available) {
                if (bluetooth.hasConnectPermission()) {
                    adapter = bluetooth.bluetoothManager.getAdapter();
                }
                if (adapter != null) {
                    adapter.enable();
                }
            } else {
                if (bluetooth.hasConnectPermission()) {
                    adapter = bluetooth.bluetoothManager.getAdapter();
                }
                if (adapter != null) {
                    adapter.disable();
                }
            }
        }
    }

    /**
     * Expects currentCall to be set. It plays the ringing tone only when the call is in
     * CS_RINGING, and does nothing in any other state.
     */
    public void notifyRinging() {
        if (State.CS_RINGING == currentCall.callState) {
            soundPlayer.play(CallTone.RINGING);
        } else {
            Objects.toString(currentCall.callState);
        }
    }

    @Override
    public final void onManualUnlockRequested() {
        soundPlayer.play(CallTone.ENTER_PIN);
    }

    /**
     * Example: a call in CS_ENDING gives false, so shouldIntercept can divert a new call.
     */
    public final boolean hasActiveCall() {
        return currentCall != null && activeStates.contains(currentCall.callState);
    }

    /**
     * Bluetooth monitor callback. While a call that has not ended exists and Bluetooth is not
     * allowed, any turn-on or on event is answered by disabling the adapter. All other states, and
     * times with no call, are ignored.
     */
    @Override
    public final void onStateChanged(int state) {
        // 11 and 12 are BluetoothAdapter.STATE_TURNING_ON and STATE_ON
        if (currentCall == null || State.CS_ENDED == currentCall.callState || settings.isAllowBluetooth())
            return;
        if (state == BluetoothAdapter.STATE_TURNING_ON || state == BluetoothAdapter.STATE_ON) {
            BluetoothAdapter adapter;
            if (bluetooth.hasConnectPermission()) {
                adapter = bluetooth.bluetoothManager.getAdapter();
            } else {
                adapter = null;
            }
            if (adapter != null) {
                adapter.disable();
            }
        }
    }

    /**
     * All four conditions must hold. Example: with policy forbidding calls, canCall(true) is still
     * true when there is internet, the account is activated and the controller is provisioned,
     * while canCall(false) is false.
     */
    public final boolean canCall(boolean ignoreCallsProhibited) {
        return connectionMonitor.hasInternetCapability()
                && accountSettings.isActivated()
                && callTracker.controller.isProvisioned()
                && (ignoreCallsProhibited || callPolicy.isCallAllowed());
    }

    /**
     * A dialled cellular call is diverted to a secure call only while no secure call is running
     * and one can be placed.
     */
    public final boolean shouldIntercept() {
        return !hasActiveCall() && canCall(false);
    }

    /**
     * Needs internet, enough bandwidth for conferenceMinKbps, and either an active SIP
     * registration or push notifications enabled in the client configuration.
     */
    public final boolean isCallServiceAvailable() {
        return connectionMonitor.hasInternetCapability()
                && connectionMonitor.isUsableBandwidth(conferenceMinKbps)
                && (sipRegistration.registration.isRegistered() || accountSettings.getClientConfiguration().getPushNotificationService());
    }

    /**
     * Returns false when there is no foreground call.
     */
    public final boolean isGatewayCall() {
        SecureCall current = callController.getForegroundSecureCall();
        return current != null && current.isGatewayCall();
    }

    /**
     * Accepts the incoming call held in pendingCallId once the lock is released. The incoming
     * branch of onCallStateChanged never disables Bluetooth, so the Bluetooth suppression from
     * prepareCall is applied here before acceptCall.
     */
    @Override
    public final void onUnlocked() {
        soundPlayer.release();
        if (!settings.isAllowBluetooth()) {
            BluetoothAdapter adapter;
            if (bluetooth.hasConnectPermission()) {
                adapter = bluetooth.bluetoothManager.getAdapter();
            } else {
                adapter = null;
            }
            if (adapter != null) {
                adapter.disable();
            }
            bluetoothMonitor.listeners.add(this);
        }
        callController.acceptCall(pendingCallId);
    }

    /**
     * Role changes are applied only when they come from the chat that the current call is bound
     * to.
     */
    @Override
    public final void onChatMemberRoleChanged(String groupId, String memberId, ChatMemberRole role) {
        Objects.toString(role);
        if (currentCall != null && Objects.equals(groupId, currentCall.chatId)) {
            setMemberAdmin(memberId, role);
        }
    }

    /**
     * isAuxiliary is true only for CMR_ADMIN, so any other role clears it. Unknown msisdns and the
     * case with no call are ignored.
     */
    public void setMemberAdmin(String msisdn, ChatMemberRole role) {
        Objects.toString(role);
        if (currentCall == null)
            return;
        ConferenceMember2 member = currentCall.conferenceMembers.get(msisdn);
        if (member != null)
            member.isAuxiliary = role == ChatMemberRole.CMR_ADMIN;
    }

    /**
     * Does nothing without both currentCall and a foreground call. When the foreground call's id
     * differs, a fresh outgoing or incoming, non-conference CallInfo replaces currentCall. For
     * conference calls, any scheduled asyncUpdateMemberStatus task is cancelled and the members
     * are reloaded at once. The call info is then refreshed and every listener is notified.
     */
    @Override
    public void onCallControllerChanged() {
        if (currentCall == null)
            return;
        SecureCall current = callController.getForegroundSecureCall();
        if (current == null)
            return;
        // switch current call if required
        if (current.getId() != currentCall.callId) {
            SecureNumberEntry2 phoneNumberEntry = contacts.lookupPhoneNumber(current.getPhoneNumberE164().getMsisdn());
            ContactInfo contact = contacts.queryContactById(phoneNumberEntry.contactId);
            currentCall = new CallInfo(current.isOutgoing(), false, contact, phoneNumberEntry);
        }
        if (!TextUtils.isEmpty(current.getConferenceId())) {
            TaskScheduler.cancel("asyncUpdateMemberStatus", true);
            loadConferenceMembers(currentCall);
        }
        currentCall.updateFromCall(context, current);
        for (CallInfoListener l : listeners)
            l.onCallChanged(currentCall);
    }

    @Override
    public void onCallStateChanged(State oldState, State state) {
        // Re-adds the lock listener that prepareCall removed.
        callTracker.addListener(this);
        oldState.toString();
        state.toString();
        listeners.size();
        // Both variables hold the foreground call. The whole handler does nothing when there is
        // none, or when an incoming call has ended as busy.
        SecureCall secureCall = callController.getForegroundSecureCall();
        SecureCall callstate = callController.getForegroundSecureCall();
        // an incoming call that ended as busy is ignored
        if (!(callstate != null && State.CS_ENDED.equals(state) && EndReason.ER_BUSY.equals(callstate.getEndReason()) && !callstate.isOutgoing())
                && secureCall != null) {
            // Incoming call: builds a non-outgoing, non-conference CallInfo, records the Bluetooth
            // state, saves audio and switches to ringtone mode with focus and routing. It then
            // vibrates and rings according to the ringer mode and registers the sensor listener.
            // Unlike prepareCall, this branch leaves Bluetooth alone.
            if (State.CS_INCOMING.equals(state)) {
                app.startVpn();
                SecureNumberEntry2 phoneNumberEntry = contacts.lookupPhoneNumber(secureCall.getPhoneNumberE164().getMsisdn());
                ContactInfo contact = contacts.queryContactById(phoneNumberEntry.contactId);
                currentCall = new CallInfo(false, false, contact, phoneNumberEntry);
                BluetoothAdapter initialAdapter = bluetooth.bluetoothManager.getAdapter();
                bluetooth.available = initialAdapter != null ? initialAdapter.isEnabled() : false;
                audioManager.saveAudioState();
                AppAudioRouteManager audio = audioManager;
                audio.audioManager.setMode(AudioManager.MODE_RINGTONE);
                audio.focusState = audio.audioManager.requestAudioFocus(audio.focusRequest);
                if (audio.phoneState.isAllowBluetooth() && audio.isBluetoothHeadsetConnected()) {
                    audio.enableSco();
                } else {
                    audio.audioManager.setSpeakerphoneOn(audio.speakerRequested.get());
                }
                soundPlayer.release();
                VibrationControllerImpl vibration = ringer;
                boolean headsetConnected = audioManager.isBluetoothHeadsetConnected();
                long[] pattern = VibrationControllerImpl.alertPattern;
                // Example: in ringer mode 2 with vibrate_when_ringing set to 0, the phone rings
                // without vibrating. In mode 1 it always vibrates but rings only when a headset is
                // connected. Any other mode gives no vibration and a ringtone only with a headset.
                int ringerMode = vibration.audioManager.getRingerMode();
                // ringer mode 2 is normal, 1 is vibrate
                if (ringerMode == 2) {
                    boolean vibrateWhenRinging;
                    try {
                        vibrateWhenRinging = Settings.System.getInt(vibration.context.getContentResolver(), "vibrate_when_ringing") == 1;
                    } catch (Settings.SettingNotFoundException e) {
                        // A missing setting is treated as vibration enabled.
                        vibrateWhenRinging = true;
                    }
                    if (vibrateWhenRinging) {
                        // A repeat index of 0 loops the whole pattern until the vibrator is
                        // cancelled.
                        vibration.vibrator.vibrate(pattern, 0);
                    }
                } else if (ringerMode == 1) {
                    vibration.vibrator.vibrate(pattern, 0);
                }
                if (vibration.audioManager.getRingerMode() == 2 || headsetConnected) {
                    // Stream 2 is the ring stream; a connected headset rings on the voice-call stream
                    // instead.
                    int streamType = headsetConnected ? AudioManager.STREAM_VOICE_CALL : 2;
                    vibration.soundPlayer.playUri(RingtoneManager.getDefaultUri(1), streamType);
                }
                SensorController sensorHandler = vibration.sensorController;
                Objects.toString(vibration);
                // The callback is set before registration so the first sensor event already
                // reaches the vibration controller.
                sensorHandler.callback = vibration;
                Sensor defaultSensor = sensorHandler.sensorManager.getDefaultSensor(1);
                // Devices without this sensor simply skip the listener.
                if (defaultSensor != null) {
                    sensorHandler.sensorManager.registerListener(sensorHandler, defaultSensor, 3);
                }
            } else if (currentCall != null && !State.CS_CALLING.equals(state)) {
                if (!State.CS_ENDED.equals(state)) {
                    AppAudioRouteManager audio = audioManager;
                    audio.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    // Ringing stops once the call leaves the incoming state.
                    if (audio.hasNotificationPolicyAccess() && audio.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                        audio.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                    if (audio.phoneState.isAllowBluetooth() && audio.isBluetoothHeadsetConnected() && audio.activeRoute() == AudioRouteManager.AudioRoute.BLUETOOTH) {
                        audio.enableSco();
                    }
                }
            } else {
                // Reached for CS_CALLING or when no call is known yet, including an ended state.
                // It builds an outgoing CallInfo whose conference flag comes from
                // pendingConference, so later steps always find currentCall set.
                app.startVpn();
                SecureNumberEntry2 phoneNumberEntry = contacts.lookupPhoneNumber(secureCall.getPhoneNumberE164().getMsisdn());
                ContactInfo contact = contacts.queryContactById(phoneNumberEntry.contactId);
                currentCall = new CallInfo(true, pendingConference, contact, phoneNumberEntry);
            }
            if (State.CS_CALLING.equals(state)) {
                soundPlayer.play(CallTone.CONNECTING);
            } else if (State.CS_RINGING.equals(state)) {
                SecureCall current = callController.getForegroundSecureCall();
                // Breakout and gateway calls get the plain ringing tone. Other calls play the
                // secure setup sound with completion code 0.
                if ((current != null && current.isBreakoutCall()) || isGatewayCall())
                    soundPlayer.play(CallTone.RINGING);
                else {
                    soundPlayer.playSound(CallTone.SECURE_CALL_SETUP, new MediaCompletionListener(this, 0));
                }
            } else if (State.CS_CONNECTING.equals(state) || State.CS_ENDING.equals(state)) {
                soundPlayer.release();
            } else if (State.CS_ENDED.equals(state)) {
                // The VPN is turned off by broadcast only when the app uses one.
                if (app.usesVpn) {
                    Intent i = new Intent("android.custom.vpn.control");
                    i.putExtra("vpn_command", "off");
                    app.sendBroadcast(i);
                }
                // Only the incoming branch started vibration and the ringtone, so only incoming
                // calls stop the ringer.
                if (!currentCall.isOutgoing)
                    ringer.stop();
                currentCall.updateFromCall(context, secureCall);
                soundPlayer.release();
                // When there are failure tones, they are queued with a completion listener using
                // code 1. endCallAudio runs here directly only when there are none.
                CallTone[] tones = currentCall.getFailureReasons();
                if (tones.length > 0) {
                    soundPlayer.enqueue(tones, new MediaCompletionListener(this, 1));
                } else
                    endCallAudio();
            }
        }
    }
}
