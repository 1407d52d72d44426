package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.HolderClickListener;
import app.calllog.ActivityModel;
import app.databinding.CallTypeItemBinding;
import app.databinding.ContactDetailsBinding;

import java.util.Collections;
import java.util.List;

/**
 * Row ids come from numberId, so numberId should be unique within the list.
 */
public class ContactListAdapter extends RecyclerView.e_2 {

	public ActivityModel clickListener;
	public List<ContactItemBase> items = Collections.emptyList();

	public boolean showMessaging;
	public boolean enabled = true;

	public Context context;

	public ContactListAdapter() {
		this.j();
	}

	@Override
	public final int a() {

		this.items.size();
		return this.items.size();
	}

	@Override
	public final RecyclerView.b0_2 g(RecyclerView parent, int viewType) {

		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final CallTypeItemBinding view = CallTypeItemBinding.inflate(inflater, parent, false);

		return new CertificateDetailsHolder(view, this.clickListener, this.showMessaging);
	}

	@Override
	public final void f(RecyclerView.b0_2 viewHolder, int position) {

		final CertificateDetailsHolder holder = (CertificateDetailsHolder) viewHolder;
		final ContactItemBase item = this.items.get(position);
		final boolean enabled = this.enabled;
		final CallTypeItemBinding binding = holder.binding;
		binding.setItem(item);
		binding.g();
		// The secondary icon stays enabled while the adapter is disabled if this is a
		// limited-security item and messaging is shown.
		final boolean flag1 = enabled || item.isLimitedSecurity() && holder.showMessaging;
		binding.secondaryIcon.setEnabled(flag1);
		binding.setHighlighted(holder.showMessaging);
		if (binding.primaryIcon.isSelected()) {
			holder.binding12.e.setVisibility(View.VISIBLE);
		} else {
			holder.binding12.e.setVisibility(View.GONE);
		}

		if (holder.clickListener != null) {
			// Click mode 0 is used for limited-security items with messaging, mode 1 for other
			// enabled rows, and disabled rows get no click handler.
			if (item.isLimitedSecurity() && holder.showMessaging) {
				binding.contactNumberRow.setOnClickListener(new ContactActionClickListener(holder, item, 0));
			} else if (enabled) {
				binding.contactNumberRow.setOnClickListener(new ContactActionClickListener(holder, item, 1));
			} else {
				binding.contactNumberRow.setOnClickListener(null);
			}

			// The tertiary action exists only for fully secure items when messaging is shown.
			if (item.isLimitedSecurity() || !holder.showMessaging) {
				binding.tertiaryIcon.setOnClickListener(null);
			} else {
				binding.tertiaryIcon.setOnClickListener(new ContactActionClickListener(holder, item, 2));
			}

			binding.primaryIcon.setOnClickListener(new HolderClickListener(3, holder));
		}

		// Certificate details are bound only when a signing certificate exists. Otherwise the
		// detail view keeps whatever it showed before.
		if (item.contact.signingCertificate != null) {
			final ContactDetailsBinding contactDetailsBinding = holder.binding12;
			contactDetailsBinding.setContact(item);
			contactDetailsBinding.g();
		}
	}

	@Override
	public final long b(int position) {

		return this.items.get(position).contact.numberId;
	}

	/**
	 * Takes the list as-is, not a copy, and refreshes every row.
	 */
	public void setItems(List<ContactItemBase> items) {

		this.items = items;
		this.d();
	}

	public final void setEnabled(boolean enabled) {

		this.enabled = enabled;
		this.d();
	}
}
