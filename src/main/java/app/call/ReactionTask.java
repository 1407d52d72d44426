/*
 * Scheduled task, tagged "messageSending", that adds one reaction through
 * ChatGroupCreator.invokeSuperSendReaction. That helper runs the inherited sendReaction2 directly
 * on the task's thread, rather than the override that would schedule again. Any Throwable goes to
 * the default uncaught-exception handler.
 */
package app.call;

import tasks.TaskScheduler;

import com.melrarix.secuvoice.swig.message.MessageEntry;

public final class ReactionTask extends TaskScheduler.BackgroundTask {
    public final ChatGroupCreator creator;
    public final String reaction;
    public final MessageEntry messageEntry;

    public ReactionTask(ChatGroupCreator chatGroupCreator, String str, MessageEntry messageEntry2) {
        super(0L, "", "messageSending");
        this.creator = chatGroupCreator;
        this.reaction = str;
        this.messageEntry = messageEntry2;
    }

    @Override
    public final void execute() {
        try {
            ChatGroupCreator.invokeSuperSendReaction(this.creator, this.reaction, this.messageEntry);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
