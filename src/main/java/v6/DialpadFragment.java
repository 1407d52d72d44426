/*
 * A dial pad fragment that inflates the keypad layout and wires each key and the delete and call
 * buttons to handlers in its base fragment. It keeps the typed number in typedNumber, saved and
 * restored under the phoneNumber key. onCreate makes this fragment's ActivityHelper the current
 * one while it gathers shared singletons, then restores the previous helper. onViewCreated then
 * passes the fragment to that helper. Overrides that touch the UI run directly on the main thread
 * or post themselves there, and group creation runs as a background task.
 */
package v6;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.customui.DialpadButton;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helper.ActivityHelper;
import policy.CallPolicy;
import app.connectivity.WakeLockConnectionMonitor;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.timeline.AppTimelineEntryFactory;
import app.calllog.MissedCallRepository;
import app.contacts2.ContactSyncManager2;

public final class DialpadFragment extends BaseAppFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE;
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * findView relies on that.
     */
    public View rootView;
    /**
     * Per-fragment helper that is made current during onCreate and receives this fragment in
     * onViewCreated. The 16 is passed to its constructor unchanged.
     */
    public final ActivityHelper bindingRegistry = new ActivityHelper(16);

    static {
        DEFAULT_VALUE = 0;
    }

    public DialpadFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int i) {
        // Searches only within rootView and returns null when there is no view hierarchy, so
        // callers must null-check the result.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public final void clearDisplayName() {
        // Runs directly on the main thread. From any other thread, it posts the work with zero
        // delay so the view change still happens on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setDisplayName(null);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    DialpadFragment.this.setDisplayName(null);
                }
            }, 0L);
        }
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // A field stays null if the layout lacks that id. The listeners below are attached only to
        // views that were found.
        this.typedNumberView = (TextView) viewFinder.findView(R.id.tv_typed_number);
        this.deleteButton = (ImageButton) viewFinder.findView(R.id.bt_delete);
        this.typedPinLayout = (LinearLayout) viewFinder.findView(R.id.co_typed_pin);
        this.callButton = (Button) viewFinder.findView(R.id.bt_call);
        this.button0 = (DialpadButton) viewFinder.findView(R.id.bt_0);
        this.button1 = (DialpadButton) viewFinder.findView(R.id.bt_1);
        this.button2 = (DialpadButton) viewFinder.findView(R.id.bt_2);
        this.button3 = (DialpadButton) viewFinder.findView(R.id.bt_3);
        this.button4 = (DialpadButton) viewFinder.findView(R.id.bt_4);
        this.button5 = (DialpadButton) viewFinder.findView(R.id.bt_5);
        this.button6 = (DialpadButton) viewFinder.findView(R.id.bt_6);
        this.button7 = (DialpadButton) viewFinder.findView(R.id.bt_7);
        this.button8 = (DialpadButton) viewFinder.findView(R.id.bt_8);
        this.button9 = (DialpadButton) viewFinder.findView(R.id.bt_9);
        this.buttonStar = (DialpadButton) viewFinder.findView(R.id.bt_star);
        this.buttonHash = (DialpadButton) viewFinder.findView(R.id.bt_hash);
        // A tap deletes through onDeleteClicked, and a long press clears the whole number.
        View view = this.deleteButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    DialpadFragment.this.onDeleteClicked();
                }
            });
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view2) {
                    // Clears both the field and the view. setText also fires the text watchers
                    // added below, which re-read the now empty text.
                    DialpadFragment.this.typedNumber = "";
                    DialpadFragment.this.typedNumberView.setText("");
                    DialpadFragment.this.updateNumberState();
                    DialpadFragment.this.updateNumberState();
                    return true;
                }
            });
        }
        View view2 = this.callButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    DialpadFragment.this.onCallClicked();
                }
            });
        }
        // Each key sends its own character to onDigitPressed; for example, tapping the 5 key
        // passes '5'.
        View view3 = this.button1;
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view4) {
                    DialpadFragment.this.onDigitPressed('1');
                }
            });
        }
        View view4 = this.button2;
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view5) {
                    DialpadFragment.this.onDigitPressed('2');
                }
            });
        }
        View view5 = this.button3;
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view6) {
                    DialpadFragment.this.onDigitPressed('3');
                }
            });
        }
        View view6 = this.button4;
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view7) {
                    DialpadFragment.this.onDigitPressed('4');
                }
            });
        }
        View view7 = this.button5;
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view8) {
                    DialpadFragment.this.onDigitPressed('5');
                }
            });
        }
        View view8 = this.button6;
        if (view8 != null) {
            view8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view9) {
                    DialpadFragment.this.onDigitPressed('6');
                }
            });
        }
        View view9 = this.button7;
        if (view9 != null) {
            view9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view10) {
                    DialpadFragment.this.onDigitPressed('7');
                }
            });
        }
        View view10 = this.button8;
        if (view10 != null) {
            view10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view11) {
                    DialpadFragment.this.onDigitPressed('8');
                }
            });
        }
        View view11 = this.button9;
        if (view11 != null) {
            view11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view12) {
                    DialpadFragment.this.onDigitPressed('9');
                }
            });
        }
        View view12 = this.buttonStar;
        if (view12 != null) {
            view12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view13) {
                    DialpadFragment.this.onDigitPressed('*');
                }
            });
        }
        View view13 = this.button0;
        if (view13 != null) {
            view13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view14) {
                    DialpadFragment.this.onDigitPressed('0');
                }
            });
            // A long press on 0 enters '+'. Returning true consumes the press, so a '0' click is
            // not also delivered.
            this.button0.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view14) {
                    DialpadFragment.this.onDigitPressed('+');
                    return true;
                }
            });
        }
        View view14 = this.buttonHash;
        if (view14 != null) {
            view14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view15) {
                    DialpadFragment.this.onDigitPressed('#');
                }
            });
        }
        // Looks the number view up again. afterTextChanged copies whatever is displayed back into
        // typedNumber, so edits from any source keep the field in sync.
        TextView numberView = (TextView) viewFinder.findView(R.id.tv_typed_number);
        if (numberView != null) {
            numberView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    DialpadFragment.this.typedNumber = DialpadFragment.this.typedNumberView.getText().toString();
                    DialpadFragment.this.updateNumberState();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                }
            });
        }
        // Needs typedNumberView to be present, because these lines use it directly rather than
        // behind a null check. The starting text size is recorded before the extra watcher is
        // added.
        this.textSize = this.typedNumberView.getTextSize();
        this.typedNumberView.addTextChangedListener(new TypedNumberWatcher());
        // Applies the state of any number restored in onCreate, then runs onViewsBound.
        updateNumberState();
        onViewsBound();
    }

    @Override
    public final void setDisplayName(final String name) {
        // Uses the same main-thread check as clearDisplayName. The posted Runnable calls the
        // superclass version, so it does not loop back into this override.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDisplayName(name);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    DialpadFragment.super.setDisplayName(name);
                }
            }, 0L);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only results for request code 9786 go to handlePickResult; all others reach only the
        // superclass.
        if (i == 9786) {
            handlePickResult(i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's notifier the current one while dependencies are set up, then restore the previous one.
        ActivityHelper bindingRegistry = this.bindingRegistry;
        // ActivityHelper.current is static and shared, so the previous value is kept here and put
        // back at the end of onCreate.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = bindingRegistry;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.savingTitle = resources.getString(R.string.group_name_saving);
        this.dialpadTitle = resources.getString(R.string.dialpad_title);
        Bundle arguments = getArguments();
        // A number passed in the arguments pre-fills the dial pad.
        if (arguments != null && arguments.containsKey("phoneNumber")) {
            this.typedNumber = arguments.getString("phoneNumber");
        }
        AudioManager audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService("audio");
        this.secuVoice = SecuVOICE_.instance;
        this.connectionMonitor = WakeLockConnectionMonitor.getInstance(getActivity());
        this.gsmMonitor = GSMMonitor_.getInstance(getActivity());
        this.sipAccountManager = SipAccountManager.getInstance(getActivity());
        CallPolicy.getInstance(getActivity());
        this.registrationManager = RegistrationManager.getInstance(getActivity());
        this.callManager = CallManager2.getInstance(getActivity());
        this.appLockListener = AppLockListener.getInstance(getActivity());
        this.chatGroupCreator = ChatGroupCreator.getInstance(getActivity());
        this.timelineEntryFactory = AppTimelineEntryFactory.getInstance(getActivity());
        this.keystore = PlatformKeystoreSingleton.getInstance(getActivity());
        this.missedCallRepository = MissedCallRepository.getInstance(getActivity());
        this.contactSyncManager = ContactSyncManager2.getInstance(getActivity());
        // Saved state is read after the arguments, so it wins. A missing key also replaces the
        // argument value, because getString then returns null.
        if (bundle != null) {
            this.typedNumber = bundle.getString("phoneNumber");
        }
        // super.onCreate runs before the previous helper is restored, so it still sees this
        // fragment's helper as current.
        super.onCreate(bundle);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the superclass view when one is returned. Otherwise it inflates the keypad layout
        // without attaching it, as onCreateView requires.
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = viewOnCreateView;
        if (viewOnCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fr_dial_pad, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Drops every view reference so the fragment does not hold the destroyed hierarchy while
        // it stays alive. The next view needs bindViews again before these fields are usable.
        super.onDestroyView();
        this.rootView = null;
        this.typedNumberView = null;
        this.deleteButton = null;
        this.typedPinLayout = null;
        this.callButton = null;
        this.button0 = null;
        this.button1 = null;
        this.button2 = null;
        this.button3 = null;
        this.button4 = null;
        this.button5 = null;
        this.button6 = null;
        this.button7 = null;
        this.button8 = null;
        this.button9 = null;
        this.buttonStar = null;
        this.buttonHash = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same key that onCreate reads, so the typed number survives recreation.
        bundle.putString("phoneNumber", this.typedNumber);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Passes the fragment to its helper only after the view exists, because findView needs
        // rootView to be set.
        this.bindingRegistry.notifyViewChanged(this);
    }

    @Override
    public final void createNewGroup(final String str, List<String> list) {
        // The caller must pass an ArrayList; any other List type throws ClassCastException here.
        final ArrayList members = (ArrayList) list;
        // Group creation runs as a scheduled background task. Any throwable is sent to the default
        // uncaught-exception handler instead of staying inside the scheduler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    DialpadFragment.super.createNewGroup(str, (List) members);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void refreshUi() {
        // Uses the same main-thread dispatch as setDisplayName, calling the superclass version so
        // the override does not recurse.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    DialpadFragment.super.refreshUi();
                }
            }, 0L);
        }
    }

    @Override
    public final void addTimelineEntry(final TimelineEntry timelineEntry) {
        // An entry added from a background thread is captured in the Runnable and added on the UI
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addTimelineEntry(timelineEntry);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    DialpadFragment.super.addTimelineEntry(timelineEntry);
                }
            }, 0L);
        }
    }
}
