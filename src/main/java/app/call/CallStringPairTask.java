/*
 * Background task that, when run, joins a conference through CallManager2.runJoinConference with
 * its two stored strings in constructor order, so the base joinConference runs off the caller's
 * thread. Throwables go to the default handler.
 */
package app.call;

import tasks.TaskScheduler;

public final class CallStringPairTask extends TaskScheduler.BackgroundTask {

    public final CallManager2 controller;

    public final String firstValue;

    public final String secondValue;

    public CallStringPairTask(CallManager2 controller, String firstValue, String secondValue) {
        super(0L, "", "");
        this.controller = controller;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void execute() {
        try {
            CallManager2.runJoinConference(controller, firstValue, secondValue);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
