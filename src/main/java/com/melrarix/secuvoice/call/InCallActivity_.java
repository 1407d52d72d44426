/*
 * Hosts the in-call screen as a final subclass of InCallActivity and supplies the wiring the
 * superclass relies on. onCreate loads strings and flags from resources, collects process-wide
 * singletons (creating three of them on first use), restores saved call state, runs the superclass
 * onCreate and then inflates the call layout through data binding. Each setContentView hands the
 * activity to stateRegistry. bindViews attaches click and seek-bar listeners to whichever views
 * the layout contains and links the binding to a CallViewModel. Most overridden UI methods run the
 * superclass version on the main thread and post through UiThreadPoster from other threads; some
 * always post, and a few go to TaskScheduler instead.
 */
package com.melrarix.secuvoice.call;

import androidx.core.content.ContextCompat;

import tasks.UiThreadPoster;

import tasks.TaskScheduler;

import views.ViewBinder;

import views.ViewFinder;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.contacts.PostCallFlowActivity_;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.melrarix.AudioDevice;
import com.melrarix.secuvoice.melrarix.AudioRouteManager;
import com.melrarix.secuvoice.melrarix.SoundPlayer;
import com.melrarix.secuvoice.melrarix.VibrationControllerImpl;
import com.melrarix.secuvoice.melrarix.WakeLockController;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.SecureIdentity;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.whitelisted.monitors.AudioOutputMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.AudioOutputMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import app.call.AddConferenceMembersTask;
import app.call.AppLockListener;
import app.call.CallInfo;
import app.call.CallManager;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConferenceMember2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.calllog.MissedCallRepository;
import app.chat.repository.ChatRepository;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts.ContactListAdapter;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ExtendedContactItemFactory;
import app.contacts2.PickerType;
import app.contacts2.SecureNumberEntry2;
import app.databinding.CallScreenBaseBinding;
import v6.ActiveCallSelectListener;
import app.incall.CallRegistry;
import v6.CallViewModel;
import v6.ContextCallEndReasonFormatter;
import v6.InCallActivityObserver;
import app.lock.SingletonLockTimer;
import app.ui.ThemeHelper;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class InCallActivity_ extends InCallActivity implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAGS;
    /**
     * Data binding for the ac_in_call layout, created in onCreate only after super.onCreate
     * returns. bindViews casts it into binding, and onDestroy unbinds it, so both depend on
     * onCreate having reached the inflate step first.
     */
    public ViewDataBinding binding2;
    /**
     * Taken from the system service in onCreate. applyLockScreenFlags builds its temporary wake
     * lock from this field on both its direct and its posted path, so it has to be assigned before
     * that method runs.
     */
    public PowerManager powerManager;
    /**
     * This registry is installed as ActivityHelper.current only during onCreate and is passed this activity after
     * each setContentView.
     */
    public final ActivityHelper stateRegistry = new ActivityHelper(16);

    static {
        DEFAULT_FLAGS = 0;
    }

    public InCallActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onNoStoredCredential() {
        // Each UI method here runs the superclass method directly when called on the main thread.
        // From any other thread it is posted through UiThreadPoster.post with no delay, so it runs later and
        // the caller does not wait.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onNoStoredCredential();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.onNoStoredCredential();
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, the caller cannot assume the dialogs are gone when this
     * returns; only a main-thread caller sees the superclass work finished on return.
     */
    @Override
    public final void dismissDialogs() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.dismissDialogs();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.dismissDialogs();
                }
            }, 0L);
        }
    }

    /**
     * The three arguments are final so the posted Runnable can capture them. The ContactViewModel
     * is captured by reference, so changes made to it before a queued Runnable runs are what the
     * superclass sees.
     */
    @Override
    public final void setContactInfo(final String contactTitle, final String formattedNumber, final ContactViewModel contactViewModel) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setContactInfo(contactTitle, formattedNumber, contactViewModel);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setContactInfo(contactTitle, formattedNumber, contactViewModel);
                }
            }, 0L);
        }
    }

    /**
     * A main-thread call redraws the screen at once and can run ahead of wrapper calls that other
     * threads have queued but that have not yet run.
     */
    @Override
    public final void updateCallScreen() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateCallScreen();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.updateCallScreen();
                }
            }, 0L);
        }
    }

    /**
     * Implements ViewFinder for bindViews by delegating to findViewById. The result type is
     * whatever the caller assigns it to, so if the declared type does not match the real view
     * class, the caller fails with ClassCastException. An id that is not in the current layout
     * gives null, which bindViews checks for.
     */
    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * colorResourceId is a boxed Integer and is forwarded as given, null included. A queued call
     * passes the title and colour captured at call time.
     */
    @Override
    public final void setToolbarTitle(final String title, final Integer colorResourceId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setToolbarTitle(title, colorResourceId);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setToolbarTitle(title, colorResourceId);
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. Callers on background threads should not read the audio
     * route right after calling this, because the reset may still be waiting in the queue.
     */
    @Override
    public final void resetAudioRoute() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.resetAudioRoute();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.resetAudioRoute();
                }
            }, 0L);
        }
    }

    /**
     * showContact and hideContact share the wrapper rule, so a main-thread call can overtake a
     * show or hide that another thread has queued but that has not yet run.
     */
    @Override
    public final void showContact() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showContact();
                }
            }, 0L);
        }
    }

    /**
     * Paired with hideTitle below; the same caution about queued calls being overtaken by direct
     * main-thread calls applies.
     */
    @Override
    public final void showTitle() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showTitle();
                }
            }, 0L);
        }
    }

    /**
     * Unlike the wrappers above, this always posts, even from the main thread, so the superclass
     * update never runs inside the caller's own call stack. The map is captured by reference, not
     * copied.
     */
    @Override
    public final void updateMembers(final Map<String, ConferenceMember2> members) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.updateMembers(members);
            }
        }, 0L);
    }

    /**
     * Looks up every view the listeners need through the given ViewFinder before attaching
     * anything. Each listener is attached only if its view is non-null, so a layout that lacks
     * some of these ids simply leaves those actions unbound. After the listeners, the method casts
     * binding2 into binding and finishes setup, so binding2 must already be inflated when this
     * runs.
     */
    @Override
    public final void bindViews(ViewFinder hasViews) {
        View iv_end_call = hasViews.findView(R.id.iv_end_call);
        View in_invite_group = hasViews.findView(R.id.in_invite_group);
        View in_keypad_group = hasViews.findView(R.id.in_keypad_group);
        View ll_call_subtitle_container = hasViews.findView(R.id.ll_call_subtitle_container);
        View iv_back_arrow = hasViews.findView(R.id.iv_back_arrow);
        View in_mute_group = hasViews.findView(R.id.in_mute_group);
        View in_speaker_group = hasViews.findView(R.id.in_speaker_group);
        View bt_confirm = hasViews.findView(R.id.bt_confirm);
        View bt_create = hasViews.findView(R.id.bt_create);
        View bt_yes = hasViews.findView(R.id.bt_yes);
        View bt_cancel_confirm = hasViews.findView(R.id.bt_cancel_confirm);
        View bt_cancel_create = hasViews.findView(R.id.bt_cancel_create);
        View bt_no = hasViews.findView(R.id.bt_no);
        View bt_1 = hasViews.findView(R.id.bt_1);
        View bt_2 = hasViews.findView(R.id.bt_2);
        View bt_3 = hasViews.findView(R.id.bt_3);
        View bt_4 = hasViews.findView(R.id.bt_4);
        View bt_5 = hasViews.findView(R.id.bt_5);
        View bt_6 = hasViews.findView(R.id.bt_6);
        View bt_7 = hasViews.findView(R.id.bt_7);
        View bt_8 = hasViews.findView(R.id.bt_8);
        View bt_9 = hasViews.findView(R.id.bt_9);
        View bt_star = hasViews.findView(R.id.bt_star);
        View bt_0 = hasViews.findView(R.id.bt_0);
        View bt_hash = hasViews.findView(R.id.bt_hash);
        View sb_womble = hasViews.findView(R.id.sb_womble);

        if (iv_end_call != null) {
            iv_end_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through this class's hangUp; click callbacks arrive on the main thread,
                    // so that reaches the superclass directly.
                    InCallActivity_.this.hangUp();
                }
            });
        }
        if (in_invite_group != null) {
            in_invite_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // Opens the contact picker in multi-number mode with request code 1.
                    // onActivityResult treats code 1 as the list of numbers to add to the current
                    // call.
                    Intent intent = new Intent(activity, ContactChooserActivity_.class);
                    intent.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
                    intent.putExtra("doneStringId", R.string.call_conference_invite);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, 1, null);
                }
            });
        }
        if (in_keypad_group != null) {
            in_keypad_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity activity = InCallActivity_.this;
                    // Comparing with Boolean.TRUE treats a null dialpadShown value as false, so
                    // with no value set yet, the first tap shows the keypad.
                    if (Boolean.TRUE.equals(activity.handleEndedCall.dialpadShown.getValue())) {
                        activity.hideKeyPad();
                    } else {
                        activity.showKeyPad(0, true);
                    }
                }
            });
        }
        if (ll_call_subtitle_container != null) {
            ll_call_subtitle_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // Swaps the callee row for the conference member list. If the app is still
                    // locked, it also sends the unlockKeystore action to CoreService_.
                    // ContextCompat.startForegroundService uses startForegroundService on API 26
                    // and later and plain startService on earlier versions.
                    activity.binding.messageList.setVisibility(View.VISIBLE);
                    activity.binding.calleeRow.setVisibility(View.GONE);
                    if (!activity.authController.isUnlocked()) {
                        Intent intent = new Intent(activity, CoreService_.class);
                        intent.setAction("unlockKeystore");
                        ContextCompat.startForegroundService(activity, intent);
                    }
                }
            });
        }
        if (iv_back_arrow != null) {
            iv_back_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.navigateBack();
                }
            });
        }
        if (in_mute_group != null) {
            in_mute_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity activity = InCallActivity_.this;
                    // Reads the current mute flag from the view model, counting null as unmuted.
                    // The foreground secure call is told to mute or unmute only if one exists, but
                    // setMuted(!muted) runs in both cases, so the view model flips even with no
                    // foreground call. Example: muted false with a call present leads to mute() on
                    // the call, then setMuted(true).
                    boolean muted = Boolean.TRUE.equals(activity.handleEndedCall.muted.getValue());
                    CallManager manager = activity.callManager;
                    if (!muted) {
                        SecureCall foregroundSecureCall = manager.callController.getForegroundSecureCall();
                        if (foregroundSecureCall != null) {
                            foregroundSecureCall.mute();
                        }
                    } else {
                        SecureCall foregroundSecureCall = manager.callController.getForegroundSecureCall();
                        if (foregroundSecureCall != null) {
                            foregroundSecureCall.unmute();
                        }
                    }
                    activity.setMuted(!muted);
                }
            });
        }
        if (in_speaker_group != null) {
            in_speaker_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // Without a bluetooth route, the button toggles the speaker from the view
                    // model's current state. With bluetooth among the available routes, it opens a
                    // single-choice dialog listing every available device instead.
                    HashSet routes = activity.audioRouter.availableRoutes();
                    AudioRouteManager.AudioRoute bluetooth = AudioRouteManager.AudioRoute.BLUETOOTH;
                    if (!routes.contains(bluetooth)) {
                        activity.enableSpeaker(!activity.handleEndedCall.isSpeakerOn());
                    } else if (routes.contains(bluetooth)) {
                        // With bluetooth available, let the user pick the audio device
                        ArrayList devices = activity.audioRouter.availableDevices();
                        CharSequence[] labels = new CharSequence[devices.size()];
                        // selected starts at 0 and takes the index of each device reported active.
                        // With none active, the first entry is preselected; with several, the last
                        // active one wins. Example: three devices where only the third is active
                        // gives selected 2.
                        int selected = 0;
                        for (int index = 0; index < devices.size(); index++) {
                            AudioDevice device = (AudioDevice) devices.get(index);
                            if (activity.audioRouter.isDeviceActive(device)) {
                                selected = index;
                            }
                            labels[index] = device.displayName();
                        }
                        // labels were built from devices in the same order, and
                        // ActiveCallSelectListener receives that same list and the initial index,
                        // so a chosen row index maps back to the matching device.
                        new AlertDialog.Builder(activity).setTitle(activity.audioButtonText)
                                .setSingleChoiceItems(labels, selected, new ActiveCallSelectListener(activity, selected, devices)).create().show();
                    } else {
                        routes.toString();
                    }
                }
            });
        }
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // Saves the caller's number as a gateway entry or an end-to-end entry,
                    // depending on isGatewayCall, then shows a long toast and removes the whole
                    // task. The gateway template receives only the display name. The end-to-end
                    // template receives the fingerprint of the caller's secure identity as its
                    // first argument and the display name as its second.
                    CallInfo callInfo = activity.callRegistry.getCallInfo();
                    activity.contactResolver.saveNumber(callInfo, callInfo.isGatewayCall ? NumberType.NT_GATEWAY : NumberType.NT_E2E);
                    String message;
                    if (callInfo.isGatewayCall) {
                        message = String.format(activity.gatewaySavedNameNotFoundText, callInfo.getDisplayName());
                    } else {
                        String fingerprint = new SecureIdentity(callInfo.secureIdentity).getFingerprint();
                        message = String.format(activity.savedNameNotFoundText, fingerprint, callInfo.getDisplayName());
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    activity.finishAndRemoveTask();
                }
            });
        }
        if (bt_create != null) {
            bt_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // isSecureCall, read in onCreate from a boolean resource, picks the follow-up
                    // screen: false opens SaveSecureContactActivity_ and true opens
                    // PostCallFlowActivity_. Both receive the current CallInfo under the callInfo
                    // extra and the same flag value, and this activity finishes right after
                    // starting either one.
                    if (!activity.isSecureCall) {
                        Intent intent = new Intent(activity, SaveSecureContactActivity_.class);
                        intent.putExtra("callInfo", activity.callRegistry.getCallInfo());
                        intent.setFlags(872415236);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, PostCallFlowActivity_.class);
                        intent.putExtra("callInfo", activity.callRegistry.getCallInfo());
                        intent.setFlags(872415236);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });
        }
        if (bt_yes != null) {
            bt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_ activity = InCallActivity_.this;
                    // Saves the number the same way as the confirm button, but only a conflict
                    // produces a toast. For gateway calls, that is only AL_CONFLICT_LINETYPE. For
                    // end-to-end calls, the number, identity and line-type conflicts each format
                    // their own saved-message template, and any other level saves silently. The
                    // task is removed in every case.
                    CallInfo callInfo = activity.callRegistry.getCallInfo();
                    activity.contactResolver.saveNumber(callInfo, callInfo.isGatewayCall ? NumberType.NT_GATEWAY : NumberType.NT_E2E);
                    String message;
                    if (callInfo.isGatewayCall) {
                        if (callInfo.authenticityLevel == AuthenticityLevel.AL_CONFLICT_LINETYPE) {
                            message = String.format(activity.gatewaySavedLineTypeMismatchText, callInfo.getDisplayName());
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        switch (callInfo.authenticityLevel) {
                            case AL_CONFLICT_NUMBER:
                                message = String.format(activity.savedPhoneMismatchText, callInfo.phoneNumber, callInfo.getDisplayName());
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                break;
                            case AL_CONFLICT_IDENTITY: {
                                String fingerprint = new SecureIdentity(callInfo.secureIdentity).getFingerprint();
                                message = String.format(activity.savedIdentityMismatchText, fingerprint, callInfo.getDisplayName());
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                break;
                            }
                            case AL_CONFLICT_LINETYPE:
                                message = String.format(activity.savedLineTypeMismatchText, callInfo.getDisplayName());
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                    activity.finishAndRemoveTask();
                }
            });
        }
        if (bt_cancel_confirm != null) {
            bt_cancel_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both cancel buttons leave without saving anything, taking the same
                    // finishAndRemoveTask exit that the save buttons use.
                    InCallActivity_.this.finishAndRemoveTask();
                }
            });
        }
        if (bt_cancel_create != null) {
            bt_cancel_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.finishAndRemoveTask();
                }
            });
        }
        if (bt_no != null) {
            bt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Instead of saving, this shows the caller's phone number with the
                    // create-new-secure-line subtitle and the unverified shield icon, then shows
                    // the controls row panel. The activity stays open.
                    InCallActivity activity = InCallActivity_.this;
                    CallInfo callInfo = activity.callRegistry.getCallInfo();
                    activity.binding.numberText.setText(callInfo.phoneNumber);
                    activity.binding.subtitleText.setText(activity.createNewLineText);
                    activity.binding.statusIcon.setImageResource(R.drawable.ic_shield_unverified_18dp);
                    activity.showPanel(activity.binding.controlsRow);
                }
            });
        }
        // Each of the twelve keypad buttons passes its own character to padClicked; the listeners
        // differ only in the view id and that character.
        if (bt_1 != null) {
            bt_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('1');
                }
            });
        }
        if (bt_2 != null) {
            bt_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('2');
                }
            });
        }
        if (bt_3 != null) {
            bt_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('3');
                }
            });
        }
        if (bt_4 != null) {
            bt_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('4');
                }
            });
        }
        if (bt_5 != null) {
            bt_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('5');
                }
            });
        }
        if (bt_6 != null) {
            bt_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('6');
                }
            });
        }
        if (bt_7 != null) {
            bt_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('7');
                }
            });
        }
        if (bt_8 != null) {
            bt_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('8');
                }
            });
        }
        if (bt_9 != null) {
            bt_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('9');
                }
            });
        }
        if (bt_star != null) {
            bt_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('*');
                }
            });
        }
        if (bt_0 != null) {
            bt_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('0');
                }
            });
        }
        if (bt_hash != null) {
            bt_hash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InCallActivity_.this.padClicked('#');
                }
            });
        }
        // The slider drives both the answer-or-reject gesture and the background gradient. Every
        // progress change counts one slide event and sets the gradient strength to progress/50 −
        // 1, so progress 0 gives −1, 50 gives 0 and 100 gives 1.
        if (sb_womble != null) {
            ((SeekBar) sb_womble).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    InCallActivity activity = InCallActivity_.this;
                    activity.slideEvents++;
                    activity.binding.gradientBackground.setGradientStrength(progress / 50.0F - 1.0F);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // A new touch restarts the event count from zero and stops the animation on
                    // the bound seekBar, so the count reflects only this drag.
                    InCallActivity activity = InCallActivity_.this;
                    activity.slideEvents = 0;
                    activity.binding.seekBar.clearAnimation();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A release at 98 or above answers, and one below 2 hangs up, but both need
                    // more than one change event, so a single jump to an end does not act.
                    // Example: a drag that ends at 99 after many events answers; a release at 99
                    // after only one event snaps back to 50.
                    InCallActivity_ activity = InCallActivity_.this;
                    // Only a slide to either end triggers an action; otherwise snap back to the middle
                    if (seekBar.getProgress() >= 98 && activity.slideEvents > 1) {
                        activity.answerRingingCall();
                    } else if (seekBar.getProgress() < 2 && activity.slideEvents > 1) {
                        activity.hangUp();
                    } else {
                        // setProgress(50) is also reported to onProgressChanged above, which
                        // returns the gradient to strength 0. The reset below clears the extra
                        // event this adds, and the counter is zeroed whichever branch ran.
                        seekBar.setProgress(50);
                        activity.binding.seekBar.startAnimation(activity.incomingAnimation);
                    }
                    activity.slideEvents = 0;
                }
            });
        }
        // binding2 is cast to CallScreenBaseBinding. The listeners above reach views through
        // binding when they fire, so this assignment has to happen before any of them can run.
        this.binding = (CallScreenBaseBinding) this.binding2;
        this.bindToolbar();
        this.observeLockState();
        // ViewModelProvider(this) returns the same CallViewModel for this activity across
        // configuration changes. The mute, keypad and speaker handlers read their state from it at
        // click time.
        this.handleEndedCall = new ViewModelProvider(this).get(CallViewModel.class);
        this.binding.setViewModel(this.handleEndedCall);
        this.binding.invalidateAll();
        // With a lifecycle owner set, LiveData values in the view model update the bound views
        // while the activity is active. The adapter set next fills the member list that the
        // subtitle tap reveals.
        this.binding.setLifecycleOwner(this);
        this.binding.messageList.setAdapter(this.conferenceAdapter);
        this.showCallingUi();
        this.refreshCallButtons();
        // When the router reports speaker only, the root of panelFour is made unclickable and
        // speaker mode is forced on through setSpeakerOn.
        if (this.audioRouter.isSpeakerOnly()) {
            this.binding.panelFour.getRoot().setClickable(false);
            this.setSpeakerOn(true);
        }
    }

    /**
     * Always posted, even from the main thread, so the role change is applied after the caller's
     * current main-thread work finishes.
     */
    @Override
    public final void onMemberRoleChanged(final String id, final ChatMemberRole chatMemberRole) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.onMemberRoleChanged(id, chatMemberRole);
            }
        }, 0L);
    }

    /**
     * Shares the wrapper rule. A background caller that needs the refreshed details must wait for
     * the queued Runnable rather than reading them on return.
     */
    @Override
    public final void refreshCallDetails() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.refreshCallDetails();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.refreshCallDetails();
                }
            }, 0L);
        }
    }

    @Override
    public final void dismissKeyguard() {
        // Keyguard dismissal runs as a task on TaskScheduler with a 250 ms value. Any throwable is passed
        // to the default uncaught exception handler instead of being dropped.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public final void execute() {
                try {
                    // This superclass call is not put through the main-thread check the other
                    // wrappers use; it runs inside execute, on whatever thread TaskScheduler
                    // chooses.
                    InCallActivity_.super.dismissKeyguard();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * The CallInfo is captured by reference for the posted path, so the superclass sees the same
     * object, including any changes made to it before the Runnable runs.
     */
    @Override
    public final void setCallInfo(final CallInfo callInfo) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setCallInfo(callInfo);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setCallInfo(callInfo);
                }
            }, 0L);
        }
    }

    /**
     * Always posted, even from the main thread, unlike dismissKeyguard, which goes through
     * TaskScheduler instead.
     */
    @Override
    public final void tryDismissKeyguard() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.tryDismissKeyguard();
            }
        }, 0L);
    }

    /**
     * Both branches hold a temporary wake lock only for the length of the superclass call. It is
     * acquired first, and the finally block releases it even if the superclass throws. If
     * newWakeLock itself throws, wakeLock stays null and the release is skipped.
     */
    @Override
    public final void applyLockScreenFlags(final Window window) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            PowerManager.WakeLock wakeLock = null;
            try {
                // Full wake lock that also turns the screen on
                wakeLock = InCallActivity_.this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                wakeLock.acquire();
                super.applyLockScreenFlags(window);
            } finally {
                if (null != wakeLock) {
                    wakeLock.release();
                }
            }
        } else {
            // Off the main thread, the window reference is captured and the same acquire, apply
            // and release steps run later inside the Runnable.
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PowerManager.WakeLock wakeLock = null;
                    try {
                        wakeLock = InCallActivity_.this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                        wakeLock.acquire();
                        InCallActivity_.super.applyLockScreenFlags(window);
                    } finally {
                        if (null != wakeLock) {
                            wakeLock.release();
                        }
                    }
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. As with the other lock-related wrappers, a background
     * caller's reset may run after later main-thread work.
     */
    @Override
    public final void resetLockState() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.resetLockState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.resetLockState();
                }
            }, 0L);
        }
    }

    /**
     * Same rule as the other lock-related wrappers; a main-thread call hides the dialog before
     * returning.
     */
    @Override
    public final void hideLockDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideLockDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.hideLockDialog();
                }
            }, 0L);
        }
    }

    /**
     * requestResult is a boxed Boolean and is forwarded unchanged, null included; cancelable and
     * title are captured together with it.
     */
    @Override
    public final void handleDialogRequest(final boolean cancelable, final String title, final Boolean requestResult) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.handleDialogRequest(cancelable, title, requestResult);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.handleDialogRequest(cancelable, title, requestResult);
                }
            }, 0L);
        }
    }

    /**
     * The singular dismissDialog uses the same wrapper pattern as dismissDialogs above and is a
     * separate superclass method.
     */
    @Override
    public final void dismissDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.dismissDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.dismissDialog();
                }
            }, 0L);
        }
    }

    /**
     * title and cancelable are captured at call time; a background caller's values reach the
     * superclass only when the queued Runnable runs.
     */
    @Override
    public final void showDialog(final String title, final boolean cancelable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialog(title, cancelable);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showDialog(title, cancelable);
                }
            }, 0L);
        }
    }

    /**
     * Same pattern as showDialog, with only the title passed through.
     */
    @Override
    public final void showDialogMessage(final String title) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialogMessage(title);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showDialogMessage(title);
                }
            }, 0L);
        }
    }

    @Override
    public final void showDialogWithResult(final String title, final boolean requestResult) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // The superclass receives the requestResult that was passed in.
            super.showDialogWithResult(title, requestResult);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showDialogWithResult(title, requestResult);
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. A reset requested from a background thread may run
     * after dialogs that a main-thread caller shows in the meantime.
     */
    @Override
    public final void resetAuthFlow() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.resetAuthFlow();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.resetAuthFlow();
                }
            }, 0L);
        }
    }

    @Override
    public final void answerRingingCall() {
        // Answering a call follows the same main-thread rule as the other UI methods.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.answerRingingCall();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.answerRingingCall();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, with a 250 ms delay even on the main thread, so the superclass scheduleFinish
     * runs about a quarter second later and never during the caller's own work.
     */
    @Override
    public final void scheduleFinish() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.scheduleFinish();
            }
        }, 250L);
    }

    /**
     * The int mode is copied into the Runnable, so the value at call time is what reaches the
     * superclass on the posted path.
     */
    @Override
    public final void setAudioMode(final int mode) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setAudioMode(mode);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setAudioMode(mode);
                }
            }, 0L);
        }
    }

    @Override
    public final void scheduleTimeout() {
        // The timeout handler runs through TaskScheduler with a 60000 ms value, which is 60 seconds. Any
        // throwable goes to the default uncaught exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(60000L, "", "") {
            @Override
            public final void execute() {
                try {
                    // Calls handleCallTimeout on this object, not through super, so normal virtual
                    // dispatch picks the implementation.
                    InCallActivity_.this.handleCallTimeout();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Follows the shared main-thread rule for the platform authentication request.
     */
    @Override
    public final void onPlatformAuthRequested() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onPlatformAuthRequested();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.onPlatformAuthRequested();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, with a 1000 ms delay. Unlike most wrappers, it calls updateAudioAndMuteState
     * on this object rather than a superclass method of the same name, so the refresh runs once,
     * about a second after the call.
     */
    @Override
    public final void scheduleRefresh() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.this.updateAudioAndMuteState();
            }
        }, 1000L);
    }

    /**
     * Reached from the end-call button and from a slide to the low end of the seek bar. Both
     * arrive on the main thread and so call the superclass directly.
     */
    @Override
    public final void hangUp() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hangUp();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.hangUp();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, even from the main thread. cx and cy are copied into the Runnable at call
     * time.
     */
    @Override
    public final void updateSize(final int cx, final int cy) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.updateSize(cx, cy);
            }
        }, 0L);
    }

    /**
     * Always posted, like updateSize. visibility and gravity are copied at call time and passed
     * unchanged.
     */
    @Override
    public final void updateLayout(final int visibility, final int gravity) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.updateLayout(visibility, gravity);
            }
        }, 0L);
    }

    /**
     * Whatever the state value, the posted Runnable refreshes the call buttons through
     * refreshCallButtons. Because that Runnable runs on the main thread, refreshCallButtons then
     * calls the superclass directly.
     */
    @Override
    public final void onAudioStateChanged(final int state) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.this.refreshCallButtons();
            }
        }, 0L);
    }

    /**
     * Pairs with showContact and follows the same wrapper rule.
     */
    @Override
    public final void hideContact() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.hideContact();
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. Screen wake-up from a background thread is therefore
     * delayed until the queued Runnable runs.
     */
    @Override
    public final void wakeUpScreen() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.wakeUpScreen();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.wakeUpScreen();
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. A main-thread caller has the prompt shown before this
     * returns.
     */
    @Override
    public final void showCallEndedPrompt() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCallEndedPrompt();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.showCallEndedPrompt();
                }
            }, 0L);
        }
    }

    /**
     * The superclass sees every result first. Two independent switches follow: code 689 calls
     * finishIfLocked, and code 1, the invite picker started from bindViews, adds conference
     * members. A code that matches neither does nothing more here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 689:
                finishIfLocked();
                break;
            default:
                break;
        }
        switch (requestCode) {
            case 1:
                // Only an OK result that carries extras is used. Each SecureNumberEntry2
                // contributes its msisdnE164; a missing or empty list leaves numbers empty, and
                // then no task is scheduled. Example: two picked entries give a two-item list,
                // sent with the current callId.
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        ArrayList<String> numbers = new ArrayList<>();
                        ArrayList<SecureNumberEntry2> entries = extras.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
                        if (null != entries) {
                            for (SecureNumberEntry2 item : entries) {
                                numbers.add(item.msisdnE164);
                            }
                        }
                        if (!numbers.isEmpty()) {
                            CallManager2 manager = callManager;
                            int callId = callRegistry.getCallInfo().callId;
                            // The members are added in a TaskScheduler task, so this handler
                            // returns without waiting for them.
                            TaskScheduler.schedule(new AddConferenceMembersTask(manager, callId, numbers));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static field ActivityHelper.current is saved here and put back once super.onCreate has run, so
        // whatever was set before this activity was created is seen again afterwards. Every early
        // exit added between these two points must also restore it.
        ActivityHelper previousState = ActivityHelper.current;
        ActivityHelper.current = stateRegistry;
        // All user-facing strings are read once into superclass fields. The confirm, yes and no
        // handlers in bindViews format or show several of them, so they must be loaded before any
        // click can arrive.
        Resources resources = this.getResources();
        ActivityHelper.registerListener(this);
        unlockMessage = resources.getString(R.string.application_startup_dialog_keystore_corrupted);
        conflictMessage = resources.getString(R.string.application_startup_dialog_multiple_instances);
        conflictTitle = resources.getString(R.string.application_startup_dialog_title_runtime_error);
        unlockTitle = resources.getString(R.string.application_startup_dialog_title_info);
        defaultTitle = resources.getString(R.string.password_label_unlocking);
        callingLabelFormat = resources.getString(R.string.post_call_save_secure_contact);
        callingWithNameFormat = resources.getString(R.string.post_call_add_secure_contact);
        statusText = resources.getString(R.string.unknown_name);
        defaultTitle2 = resources.getString(R.string.number_type_break_out);
        gatewayFormat = resources.getString(R.string.call_secure_identity_format);
        conferenceLabel = resources.getString(R.string.call_screen_label_conference_tap_to_see_participants);
        phoneRegex = resources.getString(R.string.call_screen_gw_search_string);
        phoneReplacement = resources.getString(R.string.call_screen_gw_replace_string);
        confirmText = resources.getString(R.string.post_call_e2e_confirm);
        nameNotFoundText = resources.getString(R.string.post_call_e2e_name_cannot_be_found);
        phoneMismatchText = resources.getString(R.string.post_call_e2e_phonenumber_mismatch);
        identityMismatchText = resources.getString(R.string.post_call_e2e_identity_mismatch);
        lineTypeMismatchText = resources.getString(R.string.post_call_e2e_line_type_mismatch);
        gatewayLineTypeMismatchText = resources.getString(R.string.post_call_e2egateway_line_type_mismatch);
        createNewLineText = resources.getString(R.string.post_call_e2e_conflict_resolution_create_new_secure_line);
        savedNameNotFoundText = resources.getString(R.string.post_call_e2e_saved_msg_name_can_be_found);
        gatewaySavedNameNotFoundText = resources.getString(R.string.post_call_e2egateway_saved_msg_name_can_be_found);
        savedPhoneMismatchText = resources.getString(R.string.post_call_e2e_saved_msg_phonenumber_mismatch);
        savedIdentityMismatchText = resources.getString(R.string.post_call_e2e_saved_msg_identity_mismatch);
        savedLineTypeMismatchText = resources.getString(R.string.post_call_e2e_saved_msg_line_type_mismatch);
        gatewaySavedLineTypeMismatchText = resources.getString(R.string.post_call_e2egateway_saved_msg_line_type_mismatch);
        resources.getString(R.string.live_sis_pki_identifier);
        transferringText = resources.getString(R.string.call_state_transferring);
        keyAgreementText = resources.getString(R.string.call_state_keyagreement);
        incomingGroupCallText = resources.getString(R.string.call_screen_call_state_incoming_group_call);
        connectedText = resources.getString(R.string.conference_call_state_connected);
        speakerButtonText = resources.getString(R.string.call_screen_button_speaker);
        audioButtonText = resources.getString(R.string.call_screen_button_audio);
        defaultRemoteName = resources.getString(R.string.call_conference);
        keyAgreementFailedText = resources.getString(R.string.call_state_keyagreement_failed);
        // stateLabels comes from a string array resource. incomingAnimation is the animation the
        // seek-bar handler restarts when a slide reaches neither end.
        stateLabels = resources.getStringArray(R.array.call_states);
        incomingAnimation = AnimationUtils.loadAnimation(this, R.anim.slide);
        // These three booleans come from resources, not runtime settings; bt_create uses
        // isSecureCall to choose between the two post-call screens.
        rotationLocked = resources.getBoolean(R.bool.settings_general_screen_orientation_handling);
        isSecureCall = resources.getBoolean(R.bool.post_call_flow_store_contacts_in_platform_storage);
        isIncomingCallFinished = resources.getBoolean(R.bool.uses_multitasking);
        // The drawable and color are read through ContextCompat with this activity as the context.
        conferenceDrawable = ContextCompat.getDrawable(this, R.drawable.ic_info);
        resources.getInteger(R.integer.layout_ac_in_call_tv_breakout_info_available_visibility);
        resources.getInteger(R.integer.layout_ac_in_call_tv_breakout_info_unavailable_visibility);
        ContextCompat.getColor(this, R.color.text_color);
        secureColor = ContextCompat.getColor(this, R.color.customer_color);
        keyguard = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The fields from here on hold shared instances obtained through getInstance-style
        // accessors. This class stores the references but does not release them in onDestroy.
        app = SecuVOICE_.instance;
        authController = AppLockListener.getInstance(this);
        sessionNotifier = SipAccountManager.getInstance(this);
        settingsStore = RegistrationManager.getInstance(this);
        appAccess = AppAccess_.getInstance(this);
        if (CallRegistry.instance == null) {
            // ActivityHelper.current is cleared while the application-wide CallRegistry is built, so the singleton
            // does not pick up this activity's registry. It is restored right after.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            CallRegistry.instance = new CallRegistry(getApplicationContext());
            ActivityHelper.current = previous;
        }
        // callRegistry always ends up pointing at the single shared instance, whether it was
        // created just now or by an earlier activity.
        callRegistry = CallRegistry.instance;
        callManager = CallManager2.getInstance(this);
        audioRouter = AppAudioRouteManager.getInstance(this);
        // This follows the same pattern as CallRegistry. ActivityHelper.current is cleared around creation so the
        // process-wide WakeLockController stays detached from this activity's registry.
        if (WakeLockController.instance == null) {
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            WakeLockController controller = new WakeLockController(getApplicationContext());
            WakeLockController.instance = controller;
            PowerManager powerService = (PowerManager) controller.context.getSystemService(Context.POWER_SERVICE);
            // If creating the wake lock throws, the exception is swallowed. The controller is
            // still published with no wakeLock assigned, and ActivityHelper.current is still restored.
            try {
                // Proximity screen-off wake lock
                controller.wakeLock = powerService.newWakeLock(32, "l");
            } catch (Exception exception) {
            }
            ActivityHelper.current = previous;
        }
        // proximityLock holds the shared controller. Its wakeLock field is left unassigned if
        // creating the wake lock failed above.
        proximityLock = WakeLockController.instance;
        ringtonePlayer = VibrationControllerImpl.getInstance(this);
        bluetoothMonitor = BluetoothMonitor_.getInstance(this);
        WakeLockConnectionMonitor.getInstance(this);
        endReasonMapper = new ContextCallEndReasonFormatter(this, null);
        callTimeoutHandler = SingletonLockTimer.getInstance(this);
        contactResolver = ContactSyncManager2.getInstance(this);
        ContactCache.getInstance(this);
        getResources().getString(R.string.conversation_message_me);
        RegistrationManager.getInstance(this);
        MissedCallRepository.getInstance(this);
        settingsReader = ConfiguredFeatureSettings.getInstance(this);
        // Created, and registered as a receiver for headset-plug and bluetooth headset audio-state
        // broadcasts, only when no instance exists. Later activities reuse it without registering
        // again. ActivityHelper.current is cleared around creation, as for the two singletons
        // above.
        if (AudioOutputMonitor_.instance == null) {
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            AudioOutputMonitor_ monitor_ = new AudioOutputMonitor_(getApplicationContext());
            AudioOutputMonitor_.instance = monitor_;
            monitor_.context = monitor_.appContext;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
            monitor_.context.registerReceiver(monitor_, filter);
            ActivityHelper.current = previous;
        }
        audioOutputMonitor = AudioOutputMonitor_.instance;
        callStateTracker = SoundPlayer.getInstance(this);
        GSMMonitor_.getInstance(this);
        conferenceAdapter = new ContactListAdapter(this);
        contactNameProvider = ChatRepository.getInstance(this);
        lifecycleHelper = ChatGroupCreator.getInstance(this);
        avatarLoader = new ExtendedContactItemFactory(this, null);
        // Restores the three values that onSaveInstanceState writes; the keys must match. A
        // missing serializable key reads as null, and a missing long reads as 0. On a fresh start,
        // the fields keep their defaults.
        if (savedInstanceState != null) {
            lastCallState = (State) savedInstanceState.getSerializable("formerCallState");
            lastKeyAgreementState = (KeyAgreementState) savedInstanceState.getSerializable("formerKeyAgreementState");
            endedAtMillis = savedInstanceState.getLong("callEndedTime");
        }
        // Assigned before super.onCreate, so applyLockScreenFlags has a PowerManager by the time
        // the superclass setup runs.
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        ThemeHelper.applyTheme(this);
        // This activity is added to the bluetooth and audio-output monitors' listener lists, and
        // set as the call manager's screen observer, before the superclass setup runs.
        bluetoothMonitor.listeners.add(this);
        AudioOutputMonitor outputMonitor = this.audioOutputMonitor;
        Objects.toString(this);
        outputMonitor.listeners.add(this);
        callManager.callScreen = new InCallActivityObserver(this);
        // The superclass onCreate runs only after every dependency above is assigned, because it
        // may already use them. ActivityHelper.current still holds this activity's registry during that call.
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previousState;
        // The layout is inflated with content as parent but not attached, so it gets layout params
        // suited to that parent. The two-argument setContentView then installs it with those
        // params and notifies stateRegistry.
        ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
        this.binding2 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_in_call, content, false, /* bindingComponent*/ null);
        View root_ = this.binding2.getRoot();
        setContentView(root_, root_.getLayoutParams());
    }

    /**
     * binding2 is unbound before the superclass teardown. This relies on onCreate having assigned
     * it.
     */
    @Override
    public final void onDestroy() {
        this.binding2.unbind();
        super.onDestroy();
    }

    /**
     * Writes the last call state, the last key-agreement state and the call end time under the
     * keys onCreate reads back. Both states go in as Serializable values.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("formerCallState", this.lastCallState);
        outState.putSerializable("formerKeyAgreementState", this.lastKeyAgreementState);
        outState.putLong("callEndedTime", this.endedAtMillis);
    }

    /**
     * Pairs with showTitle and follows the same wrapper rule.
     */
    @Override
    public final void hideTitle() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.hideTitle();
                }
            }, 0L);
        }
    }

    @Override
    public final void updateAvatar(final CallInfo callInfo) {
        // The avatar update is handed to TaskScheduler with no delay. Errors are reported to the default
        // uncaught exception handler rather than thrown to the caller.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "UPDATE_AVATAR", "UPDATE_AVATAR") {
            @Override
            public final void execute() {
                try {
                    InCallActivity_.super.updateAvatar(callInfo);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Called at the end of bindViews on the main thread, and from the Runnable that
     * onAudioStateChanged posts. Both calls reach the superclass directly.
     */
    @Override
    public final void refreshCallButtons() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.refreshCallButtons();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.refreshCallButtons();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, even from the main thread, so a timer tick never runs inside the caller's
     * stack.
     */
    @Override
    public final void updateTimer() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.updateTimer();
            }
        }, 0L);
    }

    /**
     * members must be a ConcurrentHashMap. The cast runs on the caller's thread before scheduling,
     * so any other Map type throws ClassCastException to the caller instead of reaching the
     * handler below. The map is shared, not copied, so the superclass reads whatever entries it
     * holds when the task runs.
     */
    @Override
    public final void updateConferenceMembers(Map<String, ConferenceMember2> members) {
        final ConcurrentHashMap<String, ConferenceMember2> conferenceMembers = (ConcurrentHashMap) members;
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "UPDATE_CONFERENCE_MEMBERS", "UPDATE_CONFERENCE_MEMBERS") {
            @Override
            public final void execute() {
                try {
                    InCallActivity_.super.updateConferenceMembers((Map<String, ConferenceMember2>) conferenceMembers);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * All three setContentView overloads notify stateRegistry only after the superclass has
     * installed the view, so the new views can already be found when this activity is handed over.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.stateRegistry.notifyViewChanged(this);
    }

    /**
     * This overload matches the other two and ends with the same notify call after installing the
     * view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.stateRegistry.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.stateRegistry.notifyViewChanged(this);
    }

    /**
     * The boxed Integer id and the listener are forwarded as given; a queued call keeps the same
     * listener reference.
     */
    @Override
    public final void setNavigationIcon(final Integer drawableResourceId, final View.OnClickListener onClickListener) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setNavigationIcon(drawableResourceId, onClickListener);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setNavigationIcon(drawableResourceId, onClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Follows the shared main-thread rule. The ended-call display may lag behind a background
     * caller's return.
     */
    @Override
    public final void updateCallEnded() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateCallEnded();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.updateCallEnded();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, even from the main thread, so the superclass onCallStarted runs after the
     * caller's current work.
     */
    @Override
    public final void onCallStarted() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                InCallActivity_.super.onCallStarted();
            }
        }, 0L);
    }

    /**
     * bindViews calls this on the main thread to force speaker mode when the router reports
     * speaker only, so that call reaches the superclass at once.
     */
    @Override
    public final void setSpeakerOn(final boolean enabled) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setSpeakerOn(enabled);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.setSpeakerOn(enabled);
                }
            }, 0L);
        }
    }

    /**
     * The CallInfo is captured by reference on the posted path, as in setCallInfo.
     */
    @Override
    public final void updateCallInfo(final CallInfo callInfo) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateCallInfo(callInfo);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    InCallActivity_.super.updateCallInfo(callInfo);
                }
            }, 0L);
        }
    }

}
