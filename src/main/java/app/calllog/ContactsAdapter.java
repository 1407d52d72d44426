/*
 * Turns a list of ContactViewModel items into rows for an AdapterView, one li_contacts_item row
 * for each item. A new row inflates its data binding and stores it in the view's tag, so recycled
 * rows reuse that binding. Each row gets the contact and a flag, and the enabled field controls
 * the avatar. When actionListener is set, ItemClickListener instances send clicks on the badge,
 * the avatar and the row to that callback.
 */
package app.calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.call.ConfiguredFeatureSettings;
import app.contacts2.ContactViewModel;
import app.contacts2.ExtendedContactItemFactory;
import app.contacts2.ItemActionCallback;
import app.databinding.ContactDetailBinding;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.List;

/** Adapter to list contact items as data-bound item views. */
public class ContactsAdapter extends BaseAdapter {
    public Context context;

    public ExtendedContactItemFactory listener;

    public ConfiguredFeatureSettings presenter;

    public ItemActionCallback actionListener;

    /**
     * Backs getCount and getItem; position indexes straight into this list.
     */
    public List<ContactViewModel> items = new ArrayList<>();

    public boolean enabled = true;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ContactDetailBinding binding;
        if (view == null) {
            binding =
                    (ContactDetailBinding)
                            androidx.databinding.DataBindingUtil.inflate(
                                    LayoutInflater.from(viewGroup.getContext()),
                                    R.layout.li_contacts_item,
                                    viewGroup,
                                    false,
                                    null);
            // Makes the details layout visible only when the row is first inflated, and recycled
            // rows keep the setting.
            binding.detailsLayout.setVisibility(0);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ContactDetailBinding) view.getTag();
        }
        ContactViewModel item = (ContactViewModel) getItem(position);
        binding.setContact(item);
        // True for every row except the last: with 3 items, positions 0 and 1 get true and
        // position 2 gets false.
        binding.setFavorite(position < getCount() - 1);
        // Applies the bindings at once, so the row is complete before it is returned.
        binding.executePendingBindings();

        boolean
                isEnabled =
                enabled;
        View view2 = binding.avatarImage;
        view2.setEnabled(isEnabled);
        // Listeners are only attached when a callback exists.
        if (actionListener != null) {
            binding.badgeIcon.setOnClickListener(new ItemClickListener(this, item, 0));
            view2.setOnClickListener(new ItemClickListener(this, item, 1));
            // An enabled row sends its click to onItemAction, and a disabled row sends it to
            // onItemCall.
            binding.getRoot().setOnClickListener(enabled ? new ItemClickListener(this, item, 2) : new ItemClickListener(this, item, 3));
        }
        return view;
    }
}
