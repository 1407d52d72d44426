/*
 * View holder for a reaction details row. It keeps the inflated MessageItemBaseBinding, whose root
 * is the item view, and the ViewUtils helper created with it.
 */
package app.reactions;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MessageItemBaseBinding;
import app.widget.ViewUtils;

/**
 * View holder for a reaction details item.
 */
public final class ReactionViewHolder extends RecyclerView.ViewHolder
{
	public final MessageItemBaseBinding binding;

	public final ViewUtils helper;

	public ReactionViewHolder( final MessageItemBaseBinding binding, final ViewUtils helper )
	{
		super( binding.getRoot() );

		this.binding = binding;
		this.helper = helper;
	}
}
