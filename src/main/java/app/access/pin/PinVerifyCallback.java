package app.access.pin;

/**
 * Listener that a PIN screen registers with AppAccess while it is resumed.
 */
public interface PinVerifyCallback {
    /**
     * locked is true when the PIN was rejected and access stays locked.
     */
    void onPinResult(boolean locked);
}
