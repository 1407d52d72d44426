package app.call;

/**
 * Background task that locks the app, routing any failure to the default uncaught exception
 * handler.
 */
public final class UnlockRunnable extends ia.a_2.b_2 {
    public final AppLockListener owner;

    public UnlockRunnable(AppLockListener appLockListener) {
        super(0L, "", "");
        owner = appLockListener;
    }

    @Override
    public final void a() {
        try {
            AppLockListener.lockNow(this.owner);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
