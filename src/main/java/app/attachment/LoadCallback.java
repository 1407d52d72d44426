/*
 * Receives the outcome of loading an attachment: success, or failure with its cause.
 */
package app.attachment;

public interface LoadCallback {
    void onFailure(Exception exc);

    void onSuccess();
}
