package app.callbacks;

/**
 * Callback after starting or stopping a service.
 *
 * @param <S> The source class.
 */
public interface LifecycleCallback<S> {

    /**
     * Invoked after the service has been started.
     */
    void onStart();

    /**
     * Invoked after the service has been stopped.
     */
    void onStop();
}
