package app.call;

/**
 * Receives keystore lock and unlock events
 */
public interface CallEventListener
{
    default void onUnlockStarted()
    {
    }

    default void onPlatformAuthRequested()
    {
    }

    default void onManualUnlockRequested()
    {
    }

    default void onUnlocked()
    {
    }

    /** the stored key was permanently invalidated **/
    default void onKeyInvalidated()
    {
    }

    /** no stored credential is available **/
    default void onNoStoredCredential()
    {
    }

    default void onLocked()
    {
    }
}
