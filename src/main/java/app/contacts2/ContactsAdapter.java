/*
 * Shows a list of ContactViewModel rows in a RecyclerView and keeps a letter index over them for
 * the section indexer. setContacts swaps in a new list and rebuilds the two section maps. It then
 * either dispatches a DiffUtil result or refreshes every row. onBindViewHolder and the indexer
 * methods read those maps. Filtering goes through one lazily created ContactFilter2, and setGroups
 * stores a new source list before re-running the last query.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ConfiguredFeatureSettings;
import app.databinding.ContactDetailBinding;

import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.selection.SelectionTracker;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

@SuppressWarnings({"unused", "deprecation"})
public class ContactsAdapter extends RecyclerView.Adapter implements Filterable, ContactSectionIndexer {

    public static final int DEFAULT_VIEW_TYPE = 0;

    // Displayed rows; volatile so a list assigned on one thread is seen by the thread that binds
    // rows.
    public volatile List<ContactViewModel> contacts = Collections.emptyList();
    // Copy of the list passed to setGroups, replaced before the filter runs again.
    public volatile ArrayList<ContactInfo> items = new ArrayList<>();

    public ItemActionCallback clickHandler;
    public ExtendedContactItemFactory itemFactory;
    public SelectionTracker<Long> selectionTracker;

    // Keys iterate in String order, which getSections and getPositionForSection rely on.
    public final ConcurrentSkipListMap<String, Integer> sectionStartPositions = new ConcurrentSkipListMap<>(); // First occurrence of a section starts here, rest of them follow
    // Position to section index, where the index counts sections in order of first appearance.
    // This matches the sorted key order above only when contacts are sorted by section letter.
    public final ConcurrentSkipListMap<Integer, Integer> positionSections = new ConcurrentSkipListMap<>();
    public Context context;
    public boolean compact;
    public boolean selectable;
    public ConfiguredFeatureSettings settings;

    public boolean enabled = true;

    public volatile ContactFilter2 filter;

    public ContactsAdapter() {
        // Row ids come from the sort keys, so those keys must be distinct for RecyclerView to
        // track rows.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return contacts.size();
    }

    @Override
    public final long getItemId(int position) {
        return contacts.get(position).getSortKey();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ContactDetailBinding binding13 = (ContactDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.li_contacts_item, parent, false, null);
        return new ContactViewHolder3(binding13, compact, selectable, clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ContactViewHolder3 holder = (ContactViewHolder3) baseHolder;
        ContactViewModel contact = contacts.get(position);
        String section = contact.getSectionLetter();

        // The section header is shown only on the first entry of a section.
        Integer position1 = sectionStartPositions.getOrDefault(section, -1);
        // Example: with starts {A=0, B=3}, row 3 in section B gets "B" and row 4 gets null. An
        // unknown section maps to -1 and never matches.
        String highlightedSection = (position == position1)
                ? section : null;

        // Whether the next entry belongs to the same section.
        boolean hasNextInSection = position < contacts.size() - 1
                && section.equals(contacts.get(position + 1).getSectionLetter());

        // Whether this contact is currently selected.
        boolean selected = selectionTracker != null && selectionTracker.isSelected(contact.getSortKey());

        // A limited contact is drawn disabled and its avatar hidden. INVISIBLE keeps the avatar's
        // space, so the row layout does not shift.
        boolean limited = contact.contactInfo.securityLevel == NumberSecurityLevel.NSL_LIMITED;
        boolean enabled1 = enabled;

        boolean disabled = !enabled1 || limited;
        ContactDetailBinding binding = holder.binding;

        binding.getRoot().setActivated(selected);
        // True only for an unselected row whose next row shares its section.
        binding.setFavorite(!selected && hasNextInSection);
        binding.setContact(contact);
        // The binding's phoneNumber variable receives the section letter on a section's first row
        // and null elsewhere.
        binding.setPhoneNumber(highlightedSection);
        // Applies the bindings now, before the avatar state and listeners below are set on the
        // same views.
        binding.executePendingBindings();

        binding.avatarImage.setEnabled(!disabled);
        binding.avatarImage.setVisibility(limited ? View.INVISIBLE : View.VISIBLE);

        // Listeners are attached only when the holder has one; codes 0, 1 and 2 separate the
        // avatar, the badge and the whole row.
        if (holder.listener != null) {
            binding.avatarImage.setOnClickListener(new ContactActionClickListener2(holder, contact, 0));
            binding.badgeIcon.setOnClickListener(new ContactActionClickListener2(holder, contact, 1));
            binding.getRoot().setOnClickListener(new ContactActionClickListener2(holder, contact, 2));
        }
    }

    @Override
    public final int getSectionForPosition(int i) {
        // Unknown positions, including out-of-range ones, fall back to section 0.
        if (positionSections.containsKey(i)) return positionSections.get(i);

        return 0;
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        // Sections are read in sorted key order, and an index past the last section returns -1.
        // Example: keys {A, C} and index 1 give C's start position.
        String[] sections = sectionStartPositions.keySet().toArray(new String[0]);

        if (sections.length >= sectionIndex + 1 && sectionStartPositions.containsKey(sections[sectionIndex])) {
            return sectionStartPositions.get(sections[sectionIndex]);
        } else {
            return -1;
        }
    }

    @Override
    public final Object[] getSections() {
        return sectionStartPositions.keySet().toArray(new String[0]);
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final synchronized ContactSearchFilter getFilter() {
        // Double-checked creation: filter is volatile, so the single ContactFilter2 built here is
        // seen fully formed by every caller.
        if (filter == null) {
            synchronized (ContactsAdapter.class) {
                if (filter == null) {
                    filter = new ContactFilter2(this);
                }
            }
        }
        return filter;
    }

    public final ContactViewModel findContactById(Long contactId) {
        // Linear scan; returns null when no row has that sort key.
        return contacts.stream()
                .filter(contact -> contact.getSortKey() == contactId)
                .findFirst()
                .orElse(null);
    }

    public void applyFilter() {
        ContactSearchFilter contactFilter = getFilter();
        // Re-runs the remembered query. Before any filtering lastQuery is null, which
        // performFiltering treats as an empty query. Filter.filter does its work asynchronously.
        contactFilter.filter(contactFilter.lastQuery);
    }

    public void setGroups(List<ContactInfo> items) {
        items.size();

        // Copied so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items);
        applyFilter();
    }

    public void setContacts(List<ContactViewModel> updateList) {
        DiffUtil.DiffResult result = null;
        // Snapshot taken before contacts is reassigned, so the diff compares against what is
        // currently displayed.
        List<ContactViewModel> oldItems = contacts.stream()
                .collect(Collectors.toUnmodifiableList());
        var optOldItem = oldItems.stream().findFirst();
        var optNewItem = updateList.stream()
                .findFirst();

        // A diff is only calculated when the first old and new items agree on the secure flag and
        // the name order; otherwise the whole list is refreshed, so that rows moved by a sort
        // change are bound again under their new section headers.
        if (optOldItem.isPresent() && optNewItem.isPresent()
                && optOldItem.get().contactInfo.isSecure == optNewItem.get().contactInfo.isSecure
                && optOldItem.get().lastNameFirst == optNewItem.get().lastNameFirst) {
            // The comparator orders by first name, last name, phone msisdn, company, department
            // and secure-number label. Nulls sort first and text compares case-insensitively.
            // calculateDiff runs on the calling thread.
            result = DiffUtil.calculateDiff(new ContactDiffCallback(oldItems,
                    updateList,
                    Comparator.nullsFirst(Comparator.comparing(ContactViewModel::getFirstName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))
                            .thenComparing(ContactViewModel::getLastName,        Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))
                            .thenComparing(ContactViewModel::getPhoneNumber,     Comparator.nullsFirst(Comparator.comparing(phoneNumberEntry -> phoneNumberEntry.msisdn)))
                            .thenComparing(ContactViewModel::getCompanyName,    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))
                            .thenComparing(ContactViewModel::getDepartment,      Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))
                            .thenComparing(ContactViewModel::getSecureNumber,    Comparator.nullsFirst(Comparator.comparing(secureNumber -> secureNumber.typeLabel,
                                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)))))));
        }

        // Assigned and indexed before any notification, so rows bound during the update read the
        // new list and section maps.
        contacts = updateList ;
        rebuildIndex();

        // result is null when either list is empty or the first items differ in secure flag or
        // name order.
        if (result != null) {
            dispatchUpdates(result);
        } else {
            notifyChanged();
        }
    }

    public void dispatchUpdates(DiffUtil.DiffResult result) {
        // ThreadSafeContactsAdapter overrides this step to apply updates on the main thread.
        result.dispatchUpdatesTo(this);
    }

    // Maps each section to its first position and each position to the index of its section.
    public final void rebuildIndex() {
        // Cleared first so entries from a longer previous list do not survive.
        sectionStartPositions.clear();
        positionSections.clear();

        for (int i = 0; i < contacts.size(); i++) {
            String currentSection = contacts.get(i).getSectionLetter();
            if (!sectionStartPositions.containsKey(currentSection)) {
                sectionStartPositions.put(currentSection, i);
            }
            // Example: sections A, A, B give starts {A=0, B=2} and positions {0=0, 1=0, 2=1}.
            positionSections.put(i, sectionStartPositions.size() - 1);
        }
    }
}
