package app.callbacks;

/**
 * Callback for simple tasks.
 *
 * @param <S> The source class.
 */
public interface SimpleCallback<S> {

    /**
     * Invoked when the task is complete.
     */
    void onComplete();
}
