/*
 * Callback that receives a single boolean result.
 */
package app.call;

public interface BooleanCallback {
    void onResult(boolean result);
}
