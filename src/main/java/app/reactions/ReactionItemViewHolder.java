/*
 * View holder whose item view is the root of a ProfileBindingBase binding, which it keeps for
 * binding rows.
 */
package app.reactions;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileBindingBase;

/**
 * View holder wrapping a reaction item binding.
 */
public final class ReactionItemViewHolder extends RecyclerView.ViewHolder
{
	public final ProfileBindingBase binding;

	public ReactionItemViewHolder( final ProfileBindingBase binding )
	{
		super( binding.getRoot() );

		this.binding = binding;
	}
}
