/*
 * Background task that adds the stored member ids to the conference call with the stored id, by
 * calling CallManager2.addMembersToConference when the scheduler runs it. Any throwable goes to
 * the default uncaught exception handler.
 */
package app.call;

import tasks.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class AddConferenceMembersTask extends TaskScheduler.BackgroundTask {

    public final CallManager2 controller;

    public final int callId;
    public final List members;

    public AddConferenceMembersTask(CallManager2 controller, int callId, ArrayList members) {
        super(0L, "", "");
        this.controller = controller;
        this.callId = callId;
        // The list reference is kept, not copied, so changes made to it before execute runs are
        // seen by the task.
        this.members = members;
    }

    @Override
    public void execute() {
        try {
            CallManager2.addMembersToConference(controller, callId, members);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
