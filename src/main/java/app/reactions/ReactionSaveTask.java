package app.reactions;

/**
 * Marks the user's own reaction in a reaction grid; posted to the main thread.
 */
public final class ReactionSaveTask implements Runnable
{
	public final ReactionRepository repository;
	public final String reaction;

	public ReactionSaveTask( final ReactionRepository repository, final String reaction )
	{
		this.repository = repository;
		this.reaction = reaction;
	}

	/**
	 * Must run on the main thread because setOwnReaction notifies the adapter.
	 */
	@Override
	public void run()
	{
		this.repository.setOwnReaction( this.reaction );
	}
}
