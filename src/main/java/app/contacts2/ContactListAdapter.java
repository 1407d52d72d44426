/*
 * RecyclerView adapter that shows one data-bound row per contact number. Each row has a
 * collapsible certificate panel. The enabled flag and each holder's visible state decide which
 * icons are enabled and which click listeners are attached. Replacing the list or toggling enabled
 * rebinds every row.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.HolderClickListener;
import app.calllog.ActivityModel;
import app.databinding.CallTypeItemBinding;
import app.databinding.ContactDetailsBinding;

import java.util.Collections;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ActivityModel clickListener;
	public List<ContactItemBase> items = Collections.emptyList();

	public boolean showMessaging;
	public boolean enabled = true;

	public Context context;

	public ContactListAdapter() {
		// With stable ids on, getItemId returns each item's numberId, so numberIds should not
		// repeat within one list.
		this.setHasStableIds(true);
	}

	@Override
	public final int getItemCount() {

		this.items.size();
		return this.items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Each row inflates li_number_item and hands the click target and showMessaging to the
		// holder, so both must be set before rows are created.
		final CallTypeItemBinding view = (CallTypeItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.blackberry.secusuite.sse.R.layout.li_number_item, parent, false, null);

		return new CertificateDetailsHolder(view, this.clickListener, this.showMessaging);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		final CertificateDetailsHolder holder = (CertificateDetailsHolder) viewHolder;
		final ContactItemBase item = this.items.get(position);
		final boolean enabled = this.enabled;
		final CallTypeItemBinding binding = holder.binding;
		binding.setItem(item);
		binding.executePendingBindings();
		// This reads as enabled || (limited security && visible), because && binds tighter than
		// ||.
		final boolean flag1 = enabled || item.isLimitedSecurity() && holder.visible;
		binding.secondaryIcon.setEnabled(flag1);
		binding.setHighlighted(holder.visible);
		// The certificate panel follows the primary icon's selected state. The primary icon's
		// click listener, set below, uses code 3.
		if (binding.primaryIcon.isSelected()) {
			holder.certificateBinding.getRoot().setVisibility(View.VISIBLE);
		} else {
			holder.certificateBinding.getRoot().setVisibility(View.GONE);
		}

		// Without a holder model no listeners are set, and the listeners from an earlier bind stay
		// on the recycled row.
		if (holder.model != null) {
			if (item.isLimitedSecurity() && holder.visible) {
				// Limited-security rows on a visible holder get action 0. Otherwise enabled rows
				// get action 1, and other rows lose their row click.
				binding.contactNumberRow.setOnClickListener(new ContactActionClickListener(holder, item, 0));
			} else if (enabled) {
				binding.contactNumberRow.setOnClickListener(new ContactActionClickListener(holder, item, 1));
			} else {
				binding.contactNumberRow.setOnClickListener(null);
			}

			// The tertiary icon gets action 2 only for a visible holder with full security.
			if (item.isLimitedSecurity() || !holder.visible) {
				binding.tertiaryIcon.setOnClickListener(null);
			} else {
				binding.tertiaryIcon.setOnClickListener(new ContactActionClickListener(holder, item, 2));
			}

			binding.primaryIcon.setOnClickListener(new HolderClickListener(3, holder));
		}

		// Certificate details are bound only when a signing certificate exists. Otherwise the
		// detail view is cleared.
		if (item.contact.signingCertificate != null) {
			final ContactDetailsBinding contactDetailsBinding = holder.certificateBinding;
			contactDetailsBinding.setContact(item);
			contactDetailsBinding.executePendingBindings();
		} else {
			holder.certificateBinding.setContact(null);
			holder.certificateBinding.executePendingBindings();
		}
	}

	@Override
	public final long getItemId(int position) {

		// The stable id for each position.
		return this.items.get(position).contact.numberId;
	}

	public void setItems(List<ContactItemBase> items) {

		this.items = items;
		// setItems swaps in the list reference it is given and redraws everything.
		this.notifyDataSetChanged();
	}

	public final void setEnabled(boolean enabled) {

		// Redraws all rows so the secondary icons and click listeners follow the new flag.
		this.enabled = enabled;
		this.notifyDataSetChanged();
	}
}
