/*
 * Receives calls when a contact sync run starts and when it finishes.
 */
package app.contacts2;

public interface SyncListener {
    void onSyncStarted();
    void onSyncFinished();
}
