/*
 * Wraps a ThreadSafeContactsAdapter.removeContact call, with a fixed adapter and contact id, so it
 * can run later as a Runnable.
 */
package app.contacts2;

public final class LongArgRunnable2 implements Runnable {
    public final ThreadSafeContactsAdapter target;
    public final long id;

    public LongArgRunnable2(ThreadSafeContactsAdapter target, long id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        ThreadSafeContactsAdapter.removeContact(target, id);
    }
}
