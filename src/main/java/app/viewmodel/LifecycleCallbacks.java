package app.viewmodel;

/**
 * Callback interface to be notified by lifecycle events.
 */
public interface LifecycleCallbacks
{
	/**
	 * called when host enters foreground
	 */
	public default void onForeground()
	{
	}

	/**
	 * called when host enters background
	 */
	public default void onBackground()
	{
	}

	/**
	 * Default no-op, so implementers only override the events they care about.
	 */
	public default void onReset()
	{
	}
}
