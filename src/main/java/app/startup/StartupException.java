package app.startup;

/**
 * An exception thrown while initializing a {@link ComponentProvider}.
 */
public class StartupException extends RuntimeException {

    /**
     * Constructor.
     *
     * @param message The message as to why this exception is thrown.
     */
    public StartupException(String message) {
        // Unchecked, so callers of initialize and discoverComponents need no throws clause.
        super(message);
    }

    /**
     * Constructor.
     *
     * @param throwable The {@link Throwable} that caused this exception.
     */
    public StartupException(Throwable throwable) {
        // Keeps the cause in the stack trace.
        super(throwable);
    }
}
