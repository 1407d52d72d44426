package app.reactions;

import android.content.Context;

import helper.ActivityHelper;

/**
 * Shared instance of the reaction entry factory.
 */
public final class SharedReactionEntryFactory extends ReactionEntryFactory
{
	public static SharedReactionEntryFactory instance;

	public final Context appContext;

	public SharedReactionEntryFactory( final Context appContext )
	{
		this.appContext = appContext;
	}

	/**
	 * Retrieves the factory singleton instance.
	 *
	 * @param context The context, whose application context is used
	 * @return The factory instance
	 */
	public static SharedReactionEntryFactory getInstance( final Context context )
	{
		// The lazy initialisation is unsynchronised, so it is meant for one thread.
		if( SharedReactionEntryFactory.instance == null )
		{
			final ActivityHelper scope = ActivityHelper.current;
			// The current scope is cleared so that the application-wide factory is not bound to an
			// activity scope, then restored.
			ActivityHelper.current = null;

			SharedReactionEntryFactory.instance = new SharedReactionEntryFactory( context.getApplicationContext() );
			SharedReactionEntryFactory.instance.context = SharedReactionEntryFactory.instance.appContext;

			ActivityHelper.current = scope;
		}

		return SharedReactionEntryFactory.instance;
	}
}
