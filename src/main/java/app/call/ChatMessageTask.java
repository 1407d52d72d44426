/*
 * Scheduled task that sends one chat message through ChatGroupCreator.sendChatMessage, using the
 * timeline entry, related message UUID, text and recipient ids captured at construction. It
 * carries the same "messageSending" tag as the other sending tasks, and any Throwable goes to the
 * default uncaught-exception handler.
 */
package app.call;

import tasks.TaskScheduler;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageTask extends TaskScheduler.BackgroundTask {
    public final ChatGroupCreator creator;
    public final TimelineEntry timelineEntry;
    public final String relatedMessageUuid;
    public final String text;
    public final List<Long> recipients;

    public ChatMessageTask(ChatGroupCreator chatGroupCreator, TimelineEntry timelineEntry1, String str, String str2, ArrayList<Long> arrayList) {
        super(0L, "", "messageSending");
        this.creator = chatGroupCreator;
        this.timelineEntry = timelineEntry1;
        this.relatedMessageUuid = str;
        this.text = str2;
        // The list is stored by reference, so changing it before the task runs changes the
        // recipients that are sent.
        this.recipients = arrayList;
    }

    @Override
    public final void execute() {
        try {
            ChatGroupCreator.sendChatMessage(this.creator, this.timelineEntry, this.relatedMessageUuid, this.text, this.recipients);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
