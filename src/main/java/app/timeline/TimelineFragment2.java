/*
 * Wraps a conversation screen so that each inherited operation runs on the thread it needs. UI
 * work runs at once on the main thread and is otherwise posted to it through UiThreadPoster.
 * Loading, read marking, group creation and conference queries go to TaskScheduler as background
 * tasks, whose failures are passed to the default uncaught-exception handler. onCreate gathers
 * singletons and arguments, onCreateView inflates or reuses the root view, and onViewCreated hands
 * the fragment to its ActivityHelper, after which bindViews wires the composer, attachment picker
 * and timeline list against the data binding. onActivityResult feeds picked or captured files back
 * into the composer, and cameraOutputUri and replyToUuid survive recreation through
 * onSaveInstanceState.
 */
package app.timeline;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractAttachmentBinding;
import app.databinding.TimelineFragmentBindingBase;
import app.call.AppLockListener;
import app.call.AttachmentThumbnailManager;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.ChatMessageTask;
import app.call.SipAccountManager;
import app.chat.repository.ChatRepository;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ExtendedContactItemFactory;
import app.group.DialogShowListener;
import app.members.ChatMemberAdapter;
import app.chat.ChatMemberSnapshot;
import policy.CallPolicy;
import app.attachment.PreferencesManager;
import app.reactions.SharedReactionEntryFactory;
import tasks.TaskScheduler;
import tasks.TaskScheduler.BackgroundTask;
import tasks.UiThreadPoster;
import app.ui.FileUriUtils;
import app.ui.SharedStringResolver;
import views.ViewBinder;
import views.ViewFinder;
import helper.ActivityHelper;
import notify.AppNotifications;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements ViewFinder by searching rootView and ViewBinder through bindViews, so one instance
 * both supplies views and attaches listeners to them; most overrides below keep the inherited
 * ConversationFragment behaviour and only change which thread runs it.
 */
public final class TimelineFragment2 extends ConversationFragment implements ViewFinder, ViewBinder
{
    /**
     * Data binding created in onCreateView when the superclass supplies no view; bindViews casts
     * it to the timeline binding, and onDestroyView unbinds it and drops the reference so the old
     * view hierarchy is not held after the view is gone.
     */
    public ViewDataBinding viewDataBinding;
    /**
     * Helper installed as ActivityHelper.current for the span of onCreate and told about the new
     * view in onViewCreated.
     */
    public final ActivityHelper registry = new ActivityHelper(16);
    /**
     * Root of the current view, set in onCreateView and cleared in onDestroyView; findView answers
     * null while it is null.
     */
    public View rootView;
    public static final int ZERO = 0;

    public TimelineFragment2() {
        new HashMap<>();
    }

    /**
     * Runs the inherited conference lookup for chatId from a background task instead of on the
     * caller's thread, so the caller returns before the lookup finishes.
     */
    @Override
    public final void fetchConferenceState(final String chatId) {
        TaskScheduler.schedule(new BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.fetchConferenceState(chatId);
                } catch (Throwable e) {
                    // Any Throwable is handed to the process-wide default handler, not the
                    // thread's own one, so a failure inside the task is reported the way an
                    // uncaught exception would be; the other scheduled overrides repeat this
                    // pattern.
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Looks the id up under rootView, returning null before onCreateView and after onDestroyView;
     * the cast to T is unchecked, so asking for a TextView where the id names another view type
     * fails with ClassCastException at the caller's assignment, not here.
     */
    @Override
    public final <T extends View> T findView(final int id) {
        if (rootView == null) {
            return null;
        }
        return (T)rootView.findViewById(id);
    }

    /**
     * Main-thread guard used by most UI overrides below: on the main looper thread the superclass
     * runs at once and synchronously, otherwise the call is posted and runs later, so an off-main
     * caller cannot rely on the toolbar having changed when this returns.
     */
    @Override
    public final void updateToolbar(final boolean b) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateToolbar(b);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.updateToolbar(b);
            }
        }, 0L);
    }

    /**
     * Same guard as updateToolbar; updatePresenceIfResumed reaches this from a scheduled task, and
     * the post covers the case where that task runs off the main thread.
     */
    @Override
    public final void updatePresence() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updatePresence();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.updatePresence();
            }
        }, 0L);
    }

    /**
     * Routes null through this class's setTitle, which repeats the thread check; posting here only
     * moves the call onto the main thread one step earlier.
     */
    @Override
    public final void clearTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setTitle(null);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setTitle(null);
            }
        }, 0L);
    }

    /**
     * Attaches listeners to the composer and attachment views found through viewFinder, then
     * configures the timeline list, selection, input filters and observers on the data binding;
     * everything after the view lookups reads viewDataBinding, so it needs onCreateView to have
     * inflated it.
     */
    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // Each lookup can come back null when the layout lacks that id, which is why every
        // listener below is attached only after a null check.
        View iv_message_action_cancel = viewFinder.findView(R.id.iv_message_action_cancel);
        View bt_add_attachment = viewFinder.findView(R.id.bt_add_attachment);
        View bt_remove_attachment = viewFinder.findView(R.id.bt_remove_attachment);
        View iv_attachment_icon = viewFinder.findView(R.id.iv_attachment_icon);
        View cv_attachment_preview = viewFinder.findView(R.id.cv_attachment_preview);
        View fr_attachment_preview = viewFinder.findView(R.id.fr_attachment_preview);
        View tv_attachment_file_name = viewFinder.findView(R.id.tv_attachment_file_name);
        View tv_attachment_file_size = viewFinder.findView(R.id.tv_attachment_file_size);
        View bt_send_message = viewFinder.findView(R.id.bt_send_message);
        View fab_scroll_to_bottom = viewFinder.findView(R.id.fab_scroll_to_bottom);
        if (iv_message_action_cancel != null) {
            iv_message_action_cancel.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                // Cancel on the reply bar drops the reply target and hides the preview through
                // resetComposer.
                public final void onClick(final View view) {
                    resetComposer();
                }
            });
        }
        if (bt_add_attachment != null) {
            bt_add_attachment.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    // A new chooser dialog is built on every click and stored in the dialog field,
                    // so other members can reach the instance that is currently open.
                    final View inflate = getLayoutInflater().inflate(R.layout.di_action_chooser, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.SecuAlertDialog);
                    builder.setView(inflate);
                    builder.setTitle(getContext().getString(R.string.attachment_add_action_attach));
                    builder.setNegativeButton(getContext().getString(R.string.toolbar_cancel_button_label), null);
                    builder.setCancelable(true);
                    dialog = builder.create();
                    final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.rv_action_chooser);
                    final ArrayList<ActivityResult> items = new ArrayList<ActivityResult>();
                    // Three choices with request codes 5 (photo), 6 (video) and 4 (any openable
                    // document); onActivityResult branches on the same numbers, so a code changed
                    // here must be changed there too.
                    final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    final Intent intent2 = new Intent("android.media.action.VIDEO_CAPTURE");
                    final Intent intent3 = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                    items.add(new ActivityResult(R.string.attachment_add_action_photo, R.drawable.ic_camera_black_24dp, intent, 5));
                    items.add(new ActivityResult(R.string.attachment_add_action_video, R.drawable.ic_videocam_black_24dp, intent2, 6));
                    items.add(new ActivityResult(R.string.attachment_add_action_file, R.drawable.ic_generic_file_black_24dp, intent3, 4));
                    // typingAdapter is reused as the adapter for the chooser list, and its click
                    // handler is replaced each time the dialog opens.
                    typingAdapter.setItems(items);
                    typingAdapter.clickHandler = new ChatRefreshListener(TimelineFragment2.this);
                    recyclerView.setAdapter(typingAdapter);
                    dialog.setOnShowListener(new DialogShowListener(1, TimelineFragment2.this));
                    dialog.show();
                }
            });
        }
        if (bt_remove_attachment != null) {
            bt_remove_attachment.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    // The captured file is deleted before the preview is cleared.
                    deleteCameraOutput();
                    clearAttachmentPreview();
                }
            });
        }
        if (iv_attachment_icon != null) {
            iv_attachment_icon.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    // The icon, card, frame, file name and file size all open the same pending
                    // attachments, so a tap anywhere on the preview behaves alike.
                    openPendingAttachments();
                }
            });
        }
        if (cv_attachment_preview != null) {
            cv_attachment_preview.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    openPendingAttachments();
                }
            });
        }
        if (fr_attachment_preview != null) {
            fr_attachment_preview.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    openPendingAttachments();
                }
            });
        }
        if (tv_attachment_file_name != null) {
            tv_attachment_file_name.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    openPendingAttachments();
                }
            });
        }
        if (tv_attachment_file_size != null) {
            tv_attachment_file_size.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    openPendingAttachments();
                }
            });
        }
        if (bt_send_message != null) {
            bt_send_message.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    // Sends the trimmed text plus any pending files. Each pending uri is turned
                    // into a file path; resolvable ones are uploaded at once and their returned
                    // ids collected, while an unresolvable one shows a long toast and clears the
                    // preview. Example: input of three spaces with no attachments trims to an
                    // empty string and leaves the list empty, so the handler returns early and
                    // leaves the input untouched.
                    final String trim = binding.messageInput.getText().toString().trim();
                    final ArrayList<Long> list = new ArrayList<>();
                    for (final Uri uri : pendingAttachmentUris) {
                        final String filePath = FileUriUtils.getFilePath(getContext(), uri);
                        if (filePath != null) {
                            // uploadAttachment runs here on the click thread before any message
                            // task exists, and the id it returns is what the message task later
                            // sends.
                            list.add(attachmentObservers.controller.uploadAttachment(filePath, timelineEntry.getChatId()));
                        }
                        else {
                            uri.toString();
                            Toast.makeText(getContext(), R.string.attachment_failed_to_access, 1).show();
                            clearAttachmentPreview();
                        }
                    }
                    // Nothing is sent and no composer state is reset unless there is text or at
                    // least one uploaded id.
                    if (TextUtils.isEmpty((CharSequence)trim) && list.isEmpty()) {
                        return;
                    }
                    binding.messageInput.setText("");
                    // Group chats pass null in place of a number; one-to-one chats pass the
                    // entry's E.164 number.
                    secuVoice.setClientStatus(timelineEntry.getChatId(), timelineEntry.isGroup() ? null : timelineEntry.getE164(), false);
                    // The message goes out from a ChatMessageTask that receives the reply target,
                    // text and attachment ids captured above, so the fields below can be cleared
                    // right after scheduling.
                    TaskScheduler.schedule(new ChatMessageTask(chatGroupCreator, timelineEntry, replyToUuid, trim, list));
                    // cameraOutputUri and replyToUuid are nulled before the reset calls, so those
                    // calls run with no captured file or reply target set.
                    cameraOutputUri = null;
                    replyToUuid = null;
                    resetComposer();
                    clearAttachmentPreview();
                    updateSendButton();
                    // scrollToTop always posts, even from the main thread, so the scroll runs
                    // after this click handler returns.
                    scrollToTop();
                }
            });
        }
        if (fab_scroll_to_bottom != null) {
            fab_scroll_to_bottom.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    scrollToTop();
                }
            });
        }
        final TextView textView = (TextView)viewFinder.findView(R.id.et_message_text);
        if (textView != null) {
            textView.addTextChangedListener((TextWatcher)new TextWatcher() {
                // Every edit re-evaluates the send button, keeping its state in step with the
                // text.
                public final void afterTextChanged(final Editable editable) {
                    updateSendButton();
                }
                
                public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
                
                public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                }
            });
        }
        // From here on the code works on the timeline data binding and depends on onCreateView
        // having inflated it.
        binding = (TimelineFragmentBindingBase)this.viewDataBinding;
        // Adapter observers follow the view lifecycle rather than the fragment's, so they stop
        // when the view is destroyed even while the fragment lives on.
        timelineController.lifecycleOwner = this.getViewLifecycleOwner();
        binding.timelineList.setHasFixedSize(true);
        binding.timelineList.setItemAnimator(null);
        binding.timelineList.setAdapter(timelineController);
        binding.presenceList.setAdapter(memberAdapter);
        // The cast requires the list's layout manager, which is set outside this method, to be a
        // LinearLayoutManager.
        layoutManager = (LinearLayoutManager)binding.timelineList.getLayoutManager();
        binding.timelineList.addOnScrollListener(new ScrollVisibilityListener(this));
        // Selection keys are longs kept with the long storage strategy; the builder reads the
        // adapter from the RecyclerView, which is why setAdapter comes first, and the predicate
        // lets any item be selected.
        final androidx.recyclerview.selection.SelectionTracker.Builder selectionTrackerBuilder = new androidx.recyclerview.selection.SelectionTracker.Builder<>(TimelineAdapter.class.getSimpleName(), binding.timelineList, new AdapterKeyProvider(this, binding.timelineList), new RecyclerTouchKeyProvider(binding.timelineList), androidx.recyclerview.selection.StorageStrategy.createLongStorage());
        selectionTrackerBuilder.withSelectionPredicate(androidx.recyclerview.selection.SelectionPredicates.createSelectAnything());
        timelineController.selectionTracker = selectionTrackerBuilder.build();
        // The tracker is built and handed to the adapter before its observer and the message
        // action listener are attached.
        timelineController.selectionTracker.addObserver(new SelectionObserver(this));
        timelineController.listener = new MessageActionListener(this);
        binding.refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        // setFilters replaces every existing filter on the input, so MaxLengthFilter becomes the
        // only one.
        binding.messageInput.setFilters(new InputFilter.LengthFilter[] { new MaxLengthFilter(this) });
        binding.messageInput.setKeyBoardInputCallbackListener(new ChatRefreshListener(this));
        binding.messageInput.addTextChangedListener((TextWatcher)new TypingWatcher(this));
        // pendingChatId carries the draft text from the draftMessage argument; it is applied after
        // TypingWatcher is added, so that watcher also sees the draft.
        if (!TextUtils.isEmpty((CharSequence)this.pendingChatId)) {
            binding.messageInput.setText((CharSequence)this.pendingChatId);
        }
        // Called on the main thread here, so setMediaSupport runs the superclass step at once.
        this.setMediaSupport(this.isAttachmentSendingAllowed());
        final LiveData attachmentState = this.replyData;
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        final AbstractAttachmentBinding typingIndicatorInclude = binding.typingIndicatorInclude;
        // Fails fast with NullPointerException if the layout has no typing-indicator include,
        // rather than later inside the observer.
        Objects.requireNonNull(typingIndicatorInclude);
        // Each replyData value, including the null that resetComposer sets, is pushed into the
        // include; the observation ends with the view lifecycle.
        attachmentState.observe(viewLifecycleOwner, value -> typingIndicatorInclude.setAttachment((AttachmentInfo) value));
        // A shared uri from the arguments is attached once. When its authority equals the fixed
        // provider authority it is also recorded as cameraOutputUri, the uri the capture result
        // paths use; any other authority clears cameraOutputUri. pendingUri is nulled afterwards
        // so a later bindViews does not attach it again.
        if (this.pendingUri != null) {
            if ("com.blackberry.secusuite.sse.provider.temporary".equals(this.pendingUri.getAuthority())) {
                this.cameraOutputUri = this.pendingUri;
            }
            else {
                this.cameraOutputUri = null;
            }
            this.onAttachmentPicked(this.pendingUri);
            this.pendingUri = null;
        }
    }
    
    /**
     * Same guard as the other UI overrides; clearTitle reaches the superclass through here with
     * null.
     */
    @Override
    public final void setTitle(final String s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(s);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.setTitle(s);
            }
        }, 0L);
    }
    
    /**
     * Schedules a task labelled SHIMMERLOADER whose body calls updateLoadingState, which hops to
     * the main thread on its own, so the task need not run there.
     */
    @Override
    public final void onLoadingDone() {
        TaskScheduler.schedule(new BackgroundTask(0x96L, "", "SHIMMERLOADER") {
            @Override
            public void execute() {
                try {
                    updateLoadingState();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Schedules a task named fetchLastConferenceState with 5000L as its first argument; its body
     * calls this class's fetchCurrentConferenceState, which posts to the main thread when needed.
     */
    @Override
    public final void refreshConferenceState() {
        TaskScheduler.schedule(new BackgroundTask(5000L, "fetchLastConferenceState", "") {
            @Override
            public void execute() {
                try {
                    fetchCurrentConferenceState();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Same main-thread guard, applied to the inherited tooltip dismissal.
     */
    @Override
    public final void dismissTooltip() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissTooltip();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.dismissTooltip();
            }
        }, 0L);
    }
    
    @Override
    public final void showTypingIndicator() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTypingIndicator();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showTypingIndicator();
            }
        }, 0L);
    }
    
    @Override
    public final void hideShimmerLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideShimmerLoader();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.hideShimmerLoader();
            }
        }, 0L);
    }
    
    /**
     * Passes n2 through unchanged to the inherited page loader from a background task.
     */
    @Override
    public final void loadTimelinePage(final int n2, final int n3) {
        TaskScheduler.schedule(new BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    // the page size is always 100
                    TimelineFragment2.super.loadTimelinePage(n2, 100);
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Marks the given entry read from a background task, so the caller does not wait for the
     * inherited work.
     */
    @Override
    public final void markEntryRead(final TimelineEntry timelineEntry) {
        TaskScheduler.schedule(new BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.markEntryRead(timelineEntry);
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    @Override
    public final void openHome() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openHome();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.openHome();
            }
        }, 0L);
    }
    
    /**
     * Hands n to the inherited change processing in a background task whose two labels are both
     * SERIAL_PROCESS_TIMELINE_CHANGES.
     */
    @Override
    public final void processTimelineChanges(final long n) {
        TaskScheduler.schedule(new BackgroundTask(0L, "SERIAL_PROCESS_TIMELINE_CHANGES", "SERIAL_PROCESS_TIMELINE_CHANGES") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.processTimelineChanges(n);
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Same guard; the inherited capture display always ends up running on the main thread.
     */
    @Override
    public final void showPendingCapture() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPendingCapture();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showPendingCapture();
            }
        }, 0L);
    }
    
    @Override
    public final void setMediaSupport(final boolean b) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMediaSupport(b);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.setMediaSupport(b);
            }
        }, 0L);
    }
    
    /**
     * Not an override, so there is no superclass step: it clears the reply target, sets replyData
     * to null (which the observer in bindViews forwards to the typing-indicator include) and hides
     * the attachment preview, 8 being View.GONE. Both branches repeat the same three steps so they
     * can run on the main thread either directly or through a post.
     */
    public final void resetComposer() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            replyToUuid = null;
            replyData.setValue(null);
            binding.attachmentPreview.setVisibility(8);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                replyToUuid = null;
                replyData.setValue(null);
                binding.attachmentPreview.setVisibility(8);
            }
        }, 0L);
    }
    
    @Override
    public final void loadTimeline() {
        TaskScheduler.schedule(new BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.loadTimeline();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Schedules the inherited retry with 200L as the first task argument, labelled
     * SERIAL_SCHEDULE_PROCESSING_TIMELINE_CHANGES, a different label from processTimelineChanges.
     */
    @Override
    public final void scheduleRetry() {
        TaskScheduler.schedule(new BackgroundTask(200L, "SERIAL_SCHEDULE_PROCESSING_TIMELINE_CHANGES", "SERIAL_SCHEDULE_PROCESSING_TIMELINE_CHANGES") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.scheduleRetry();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * The task it schedules, labelled typingIndicatorHideTimer with 15000L as its first argument,
     * only calls setProgressVisible(false), which in turn always posts to the main thread.
     */
    @Override
    public final void hideMediaBar() {
        TaskScheduler.schedule(new BackgroundTask(15000L, "typingIndicatorHideTimer", "typingIndicatorHideTimer") {
            @Override
            public void execute() {
                try {
                    setProgressVisible(false);
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Runs the inherited identity refresh from a background task labelled typingStopTimer with
     * 5000L as its first argument.
     */
    @Override
    public final void refreshChatIdentity() {
        TaskScheduler.schedule(new BackgroundTask(5000L, "typingStopTimer", "typingStopTimer") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.refreshChatIdentity();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Schedules a task labelled updatePresenceTimer with 120000L as its first argument; the task
     * calls this class's updatePresence, which posts to the main thread if needed.
     */
    @Override
    public final void updatePresenceIfResumed() {
        TaskScheduler.schedule(new BackgroundTask(120000L, "updatePresenceTimer", "updatePresenceTimer") {
            @Override
            public void execute() {
                try {
                    updatePresence();
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * The superclass sees every result first; the nested checks then route by request code: 4 for
     * a picked document, 5 and 6 for photo and video capture, 9786 to handleActivityResult, and
     * any other code stops after the superclass. -1 is Activity.RESULT_OK.
     */
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n != 4) {
            if (n != 5) {
                if (n != 6) {
                    if (n == 9786) {
                        this.handleActivityResult(n2, intent);
                    }
                }
                else if (n2 == -1 && cameraOutputUri != null) {
                    // A capture counts only with RESULT_OK and a known cameraOutputUri; cancelling
                    // the camera, for example n = 6 with n2 = 0, goes to deleteCameraOutput
                    // instead.
                    onAttachmentPicked(cameraOutputUri);
                }
                else {
                    this.deleteCameraOutput();
                }
            }
            else if (n2 == -1 && cameraOutputUri != null) {
                // Photo capture follows the same rule as video: success attaches the recorded uri,
                // anything else deletes the output.
                onAttachmentPicked(cameraOutputUri);
            }
            else {
                this.deleteCameraOutput();
            }
        }
        else if (n2 == -1) {
            // A document result needs RESULT_OK and non-null data; otherwise nothing is attached.
            final Uri data = intent.getData();
            if (data != null) {
                // Masking the flags with 0x1 keeps only FLAG_GRANT_READ_URI_PERMISSION, so a
                // persistable read grant is taken before the file is attached, letting it stay
                // readable beyond this activity result.
                this.getContext().getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 0x1);
                onAttachmentPicked(data);
            }
        }
    }
    
    /**
     * Fills the fields the superclass relies on before calling super.onCreate, and keeps registry
     * installed as ActivityHelper.current only for that span, restoring the previous value at the
     * end.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        final ActivityHelper notifier = this.registry;
        final ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = notifier;
        final Resources resources = this.getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.savingGroupName = resources.getString(R.string.group_name_saving);
        // lastQuery holds the over-length error text read from resources, alongside the saving
        // label and the group-messaging flag.
        this.lastQuery = resources.getString(R.string.conversation_messaging_max_character_limit_error);
        this.conferenceCallEnabled = resources.getBoolean(R.bool.show_group_messaging);
        // All arguments are optional: timelineEntry is read as a Serializable entry, draftMessage
        // becomes pendingChatId and sharedAttachmentUri becomes pendingUri, both consumed in
        // bindViews.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("timelineEntry")) {
                this.timelineEntry = (TimelineEntry)arguments.getSerializable("timelineEntry");
            }
            if (arguments.containsKey("draftMessage")) {
                this.pendingChatId = arguments.getString("draftMessage");
            }
            if (arguments.containsKey("sharedAttachmentUri")) {
                this.pendingUri = (Uri)arguments.getParcelable("sharedAttachmentUri");
            }
        }
        this.clipboardManager = (ClipboardManager)this.getActivity().getSystemService("clipboard");
        this.secuVoice = SecuVOICE_.instance;
        this.connectionMonitor = WakeLockConnectionMonitor.getInstance(this.getActivity());
        this.gsmMonitor = GSMMonitor_.getInstance_(this.getActivity());
        this.sipAccountManager = SipAccountManager.getInstance(this.getActivity());
        CallPolicy.getInstance(this.getActivity());
        this.registrationManager = RegistrationManager.getInstance(this.getActivity());
        this.callManager = CallManager2.getInstance(this.getActivity());
        this.appLockListener = AppLockListener.getInstance(this.getActivity());
        this.chatGroupCreator = ChatGroupCreator.getInstance(this.getActivity());
        this.timelineEntryFactory = AppTimelineEntryFactory.getInstance(this.getActivity());
        this.timelineController = new TimelineAdapter2(this.getActivity(), this);
        this.sessionStore = TimelineService.getInstance(this.getActivity());
        this.attachmentObservers = AttachmentThumbnailManager.getInstance(this.getActivity());
        this.attachmentInfoCache = PreferencesManager.getInstance(this.getActivity());
        this.messageRepository = ChatRepository.getInstance(this.getActivity());
        this.secureContacts = ContactSyncManager2.getInstance(this.getActivity());
        this.contactResolver = ContactCache.getInstance(this.getActivity());
        this.chatStateHolder = AppNotifications.getInstance(this.getActivity());
        this.preferences = ConfiguredFeatureSettings.getInstance(this.getActivity());
        this.typingAdapter = new ContactListAdapter(this.getActivity(), this);
        this.resourceProvider = SharedStringResolver.getInstance(this.getActivity());
        this.fallbackSecureContacts = ContactSyncManager2.getInstance(this.getActivity());
        this.presenceProvider = new ExtendedContactItemFactory(this.getActivity(), this);
        this.memberAdapter = new ChatMemberAdapter(this.getActivity(), this);
        this.reactionMapper = SharedReactionEntryFactory.getInstance(this.getActivity());
        // Restores the captured-file uri and reply target under the same keys onSaveInstanceState
        // writes; renaming a key in one place without the other loses them across recreation.
        if (bundle != null) {
            this.cameraOutputUri = (Uri)bundle.getParcelable("tempCachedFile");
            this.replyToUuid = bundle.getString("relatedMessageUuid");
        }
        // Requesting an options menu is what makes onCreateOptionsMenu run for this fragment.
        this.setHasOptionsMenu(true);
        super.onCreate(bundle);
        ActivityHelper.current = previous;
    }
    
    /**
     * Inflates the menu and keeps the three call items in fields, set before the superclass
     * handler runs.
     */
    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.timeline_context_menu, menu);
        this.callMenuItem = menu.findItem(R.id.call_participant);
        this.callGroupMenuItem = menu.findItem(R.id.call_group);
        this.joinCallMenuItem = menu.findItem(R.id.join_group_call);
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    
    /**
     * Prefers a view from the superclass; only when that is null does it inflate fr_timeline
     * through data binding, not attached to the parent, and keep the binding that bindViews needs.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = (this.viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()), R.layout.fr_timeline, viewGroup, false, null)).getRoot();
        }
        return this.rootView;
    }
    
    /**
     * Clears rootView after the superclass so findView returns null from then on, then unbinds and
     * drops the data binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.viewDataBinding.unbind();
        this.viewDataBinding = null;
    }
    
    /**
     * Writes the two values onCreate reads back; a null cameraOutputUri or replyToUuid is stored
     * as null and restored as null.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("tempCachedFile", this.cameraOutputUri);
        bundle.putString("relatedMessageUuid", this.replyToUuid);
    }
    
    /**
     * Passes this fragment to registry only after the superclass has handled the new view;
     * rootView is set by then, so lookups made through findView can succeed.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.registry.notifyViewChanged(this);
    }
    
    /**
     * Unlike the guarded methods, this and the four overrides after it always post, even from the
     * main thread, so the inherited call runs after the current main-thread work finishes.
     */
    @Override
    public final void scrollToTop() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.scrollToTop();
            }
        }, 0L);
    }
    
    @Override
    public final void showChatPresence(final List<ChatMemberSnapshot> list) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showChatPresence(list);
            }
        }, 0L);
    }
    
    @Override
    public final void updateCallMenu(final boolean b) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.updateCallMenu(b);
            }
        }, 0L);
    }
    
    @Override
    public final void showError(final String s) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showError(s);
            }
        }, 0L);
    }
    
    @Override
    public final void setProgressVisible(final boolean b) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.setProgressVisible(b);
            }
        }, 0L);
    }
    
    /**
     * Same main-thread guard, carrying the id n and the reaction list to the inherited display.
     */
    @Override
    public final void showReactionDetails(final long n, final ReactionDetailList list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showReactionDetails(n, list);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showReactionDetails(n, list);
            }
        }, 0L);
    }
    
    /**
     * Same guard, applied to the inherited loader display.
     */
    @Override
    public final void showLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoader();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showLoader();
            }
        }, 0L);
    }
    
    /**
     * Creates the group from s and list in a background task labelled createNewGroup and
     * MessengerClient.
     */
    @Override
    public final void createNewGroup(final String s, final List<String> list) {
        TaskScheduler.schedule(new BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    TimelineFragment2.super.createNewGroup(s, list);
                } catch (Throwable t) {
                    Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }
    
    /**
     * Reached from refreshConferenceState's task; when that task runs off the main thread, the
     * inherited fetch is posted back to it.
     */
    @Override
    public final void fetchCurrentConferenceState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.fetchCurrentConferenceState();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.fetchCurrentConferenceState();
            }
        }, 0L);
    }
    
    /**
     * Same guard, so the inherited refresh always touches the views from the main thread.
     */
    @Override
    public final void refreshView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshView();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.refreshView();
            }
        }, 0L);
    }
    
    /**
     * Target of onLoadingDone's task; the guard moves the inherited state update onto the main
     * thread.
     */
    @Override
    public final void updateLoadingState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateLoadingState();
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.updateLoadingState();
            }
        }, 0L);
    }
    
    /**
     * Same guard, carrying the given entry to the inherited display on the main thread.
     */
    @Override
    public final void showTimelineEntry(final TimelineEntry timelineEntry) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(timelineEntry);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                TimelineFragment2.super.showTimelineEntry(timelineEntry);
            }
        }, 0L);
    }
}
