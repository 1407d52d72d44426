/*
 * Shows reaction strings in a RecyclerView grid. setReactions copies the given list into the
 * adapter's own, and setOwnReaction stores the user's pick; both redraw every row. Each bind gives
 * the row its reaction text and the shared listener, and marks the row activated when the reaction
 * equals the own one.
 */
package app.reactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.ProfileBindingBase;

/**
 * The grid of reaction emojis shown by the quick reactions popup and the extended reactions sheet.
 * Each row shows one reaction and hands its tap to the reaction listener; the user's own reaction
 * is shown activated.
 */
public final class ReactionRepository extends RecyclerView.Adapter<ReactionItemViewHolder>
{
	public final Context context;
	public final Object owner;
	public final List<String> reactions = new ArrayList<>();
	/**
	 * Rows take this value when they bind, so it should be set before setReactions; if it is set
	 * later, it reaches rows only on their next bind.
	 */
	public ProfileData reactionListener;
	public String ownReaction;

	public ReactionRepository( final Context context )
	{
		this( context, null );
	}

	public ReactionRepository( final Context context, final Object owner )
	{
		this.context = context;
		this.owner = owner;
	}

	public void setReactions( final List<String> reactions )
	{
		// The list is copied, so later changes to the caller's list do not reach the adapter's
		// rows.
		this.reactions.clear();
		this.reactions.addAll( reactions );
		notifyDataSetChanged();
	}

	public void setOwnReaction( final String reaction )
	{
		this.ownReaction = reaction;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return this.reactions.size();
	}

	@Override
	public ReactionItemViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType )
	{
		final ProfileBindingBase binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ),
				R.layout.li_extended_reaction_item, parent, false );
		return new ReactionItemViewHolder( binding );
	}

	@Override
	public void onBindViewHolder( final ReactionItemViewHolder holder, final int position )
	{
		final String reaction = this.reactions.get( position );
		holder.binding.setDisplayName( reaction );
		holder.binding.setProfile( this.reactionListener );
		holder.binding.executePendingBindings();
		// Activation is set on every bind, so a recycled row never keeps an old highlight, and
		// Objects.equals handles a null own reaction.
		holder.itemView.setActivated( Objects.equals( reaction, this.ownReaction ) );
	}
}
