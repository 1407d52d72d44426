/*
 * Supplies one list row per SecureNumberEntry2 in contacts. getView inflates or reuses a row,
 * fills in the number and its type label, and then shows a security icon and possibly a delete
 * button, depending on the entry's security level. context must be set before the first inflation.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 A list adapter for the numbers of a secure contact.
 */
public class SecureContactsAdapter extends BaseAdapter {

    public List<SecureNumberEntry2> contacts = new CopyOnWriteArrayList<>();

    public View.OnClickListener deleteListener;

    public Context context;

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // A null entry gets id 0; otherwise the id is the entry's numberId.
        return (contacts.get(position) != null) ? contacts.get(position).numberId : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only a fresh row is inflated; a recycled convertView already has this layout.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.li_save_secure_contact_item, parent, false);
        }

        SecureNumberEntry2 entry = contacts.get(position);

        TextView number      = view.findViewById(R.id.tv_number);
        TextView numberType  = view.findViewById(R.id.tv_number_type);
        ImageView deleteView = view.findViewById(R.id.iv_delete_number);
        ImageView statusView = view.findViewById(R.id.iv_security_status);

        number.setText(entry.msisdn);
        numberType.setText(entry.typeLabel);
        // The row's delete button and icon are reset first, because a recycled row may still carry
        // the listener, tag or visibility set for another entry.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(null);
        deleteView.setTag(null);
        statusView.setVisibility(View.GONE);


        NumberSecurityLevel level = entry.securityLevel;
        if (level == NumberSecurityLevel.NSL_SECURE) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.li_secure_contact_white);
            // Deletion is offered only for a secure entry with an empty rawNumberId while more
            // than one number is listed, so the last number cannot be removed here. The tag lets
            // deleteListener know which entry was clicked.
            if (contacts.size() > 1 && entry.rawNumberId.isEmpty()) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(deleteListener);
                deleteView.setTag(entry);
            }
        } else if (level == NumberSecurityLevel.NSL_POTENTIALLY_SECURE) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.li_secure_contact_pre_pop);
        }
        return view;
    }
}
