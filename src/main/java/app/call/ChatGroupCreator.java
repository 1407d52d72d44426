/*
 * Sends and manages chat messages on top of MessageEventListener, with one shared instance built
 * from the application context. getInstance wires in the binary SMS monitor, the
 * RegistrationManager settings and a message controller created for this listener. sendReaction2
 * and revokeMessage defer the inherited calls to TaskScheduler tasks tagged "messageSending".
 * ChatMessageTask and ReactionTask reach sendChatMessage and the unwrapped inherited sendReaction2
 * through the static helpers here.
 */
package app.call;

import tasks.TaskScheduler;

import helper.ActivityHelper;

import android.content.Context;
import android.text.TextUtils;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.BinaryShortMessageMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import java.util.List;

public final class ChatGroupCreator extends MessageEventListener {
    public static ChatGroupCreator instance;
    public final Context context;

    public ChatGroupCreator(Context context) {
        this.context = context;
    }

    /**
     * Bridge for ReactionTask that reaches the inherited sendReaction2 directly, because calling
     * sendReaction2 on the instance would hit the override and schedule another task; its argument
     * order is reversed relative to superSendReaction2.
     */
    public static void invokeSuperSendReaction(ChatGroupCreator chatGroupCreator, String reaction, MessageEntry messageEntry) {
        chatGroupCreator.superSendReaction2(messageEntry, reaction);
    }

    /**
     * Recipient ids are copied in list order into an IdentifierList before the entry is sent.
     */
    public static void sendChatMessage(ChatGroupCreator chatGroupCreator, TimelineEntry timelineEntry, String str, String str2, List<Long> list) {
        IdentifierList identifierList = new IdentifierList();
        for (Long l : list) {
            identifierList.add(l);
        }
        MessageEntry msgEntry = new MessageEntry();
        msgEntry.setText(str2);
        // TextUtils.isEmpty is true for both null and "", so a related UUID is set only when one
        // is given.
        if (!TextUtils.isEmpty(str)) {
            msgEntry.setRelatedMessageUuid(str);
        }
        // Group chats are addressed by chat id alone; one-to-one chats also carry the peer's E.164
        // number as the MSISDN.
        if (timelineEntry.isGroup()) {
            msgEntry.setGroup(true);
        } else {
            msgEntry.setGroup(false);
            msgEntry.setMsisdn(timelineEntry.getE164());
        }
        msgEntry.setChatId(timelineEntry.getChatId());
        chatGroupCreator.messageController.sendChatMessage(msgEntry, identifierList);
    }

    public static ChatGroupCreator getInstance(Context context) {
        if (instance == null) {
            // The shared static slot is cleared while building and restored afterwards
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            instance = new ChatGroupCreator(context.getApplicationContext());
            ChatGroupCreator chatGroupCreator = instance;
            Context context2 = chatGroupCreator.context;
            // Called only so that the ShortMessageMonitor_ singleton exists; the returned instance
            // is not kept.
            ShortMessageMonitor_.getInstance(context2);
            // Builds the binary SMS monitor only if no one has yet, with the same save, clear and
            // restore of ActivityHelper.current around its construction.
            if (BinaryShortMessageMonitor_.instance == null) {
                ActivityHelper previousHelper = ActivityHelper.current;
                ActivityHelper.current = null;
                BinaryShortMessageMonitor_ newMonitor = new BinaryShortMessageMonitor_(context2.getApplicationContext());
                BinaryShortMessageMonitor_.instance = newMonitor;
                newMonitor.context = newMonitor.appContext;
                ActivityHelper.current = previousHelper;
            }
            BinaryShortMessageMonitor_ instance2 = BinaryShortMessageMonitor_.instance;
            chatGroupCreator.monitor = instance2;
            chatGroupCreator.settings = RegistrationManager.getInstance(context2);
            // The controller is given this instance as its listener, so the events it raises reach
            // the MessageEventListener callbacks.
            chatGroupCreator.messageController = CoreHelper.createMessageController(chatGroupCreator);
            ActivityHelper.current = activityHelper;
        }
        return instance;
    }

    @Override
    public final void sendReaction2(final MessageEntry messageEntry, final String reaction) {
        // The inherited reaction call runs inside a scheduled task, so this method returns without
        // waiting for it.
        TaskScheduler.BackgroundTask background = new TaskScheduler.BackgroundTask(0L, "", "messageSending") {
            @Override
            public final void execute() {
                try {
                    ChatGroupCreator.super.sendReaction2(messageEntry, reaction);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        TaskScheduler.schedule(background);
    }

    @Override
    public final void revokeMessage(final long j) {
        TaskScheduler.BackgroundTask background = new TaskScheduler.BackgroundTask(0L, "", "messageSending") {
            @Override
            public final void execute() {
                try {
                    ChatGroupCreator.super.revokeMessage(j);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        TaskScheduler.schedule(background);
    }

    private void superSendReaction2(MessageEntry messageEntry, String reaction) {
        super.sendReaction2(messageEntry, reaction);
    }
}
