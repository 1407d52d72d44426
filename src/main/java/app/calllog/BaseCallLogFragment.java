package app.calllog;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.contacts2.ContactInfo;
import app.contacts2.ExtendedContactItemFactory;
import app.contacts2.SecureNumberEntry2;
import app.util.BitmapUtils;

/**
 * The call log details screen's actions, certificate and contact details, authenticity row and
 * conference participants.
 */
public class BaseCallLogFragment extends CallLogDetailsFragment2 {
    public ImageView certificateDetailsIcon;
    public TextView certificateDetailsLayout;
    public ImageView callContactIcon;
    public View callLogEntryLayout;
    public TextView contactCompanyView;
    public TextView participantsHeaderView;
    public View contactInfoHeaderLayout;
    public TextView contactLastSeenView;
    public ListView participantsListView;

    public String groupNameSaving;
    public String authenticityVerified;
    public String authenticityNotVerified;
    public String authenticityMismatchIdentity;
    public String authenticityVerifiedSecureWorkLine;
    public String authenticityE2eGatewayMismatchLineType;
    public String authenticityE2eMismatchLineType;

    public ExtendedContactItemFactory extendedContactItemFactory;
    public ContactCallLogPresenter contactListModel;
    public Uri contactUri;

    /**
     * The call icon calls the entry's number. A conference has no single number, so its number row
     * is hidden.
     */
    @Override
    public void showActions(SecureNumberEntry2 secureNumber) {
        // TextUtils.isEmpty also treats a null conference id as a one-to-one call.
        actionsLayout.setVisibility(TextUtils.isEmpty(callLogEntry.getConferenceId()) ? View.VISIBLE : View.GONE);
        callContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The entry is read at click time, so the number is that of the entry shown when
                // tapped.
                callNumber(callLogEntry.getE164());
            }
        });
    }

    /**
     * Company, last seen and the certificate panel (fingerprint and domain) come from the number;
     * the contact's address book entry is kept for openContact.
     */
    @Override
    public void showDetails(SecureNumberEntry2 secureNumber) {
        // A contactId of 0 or less means no address book entry; contactUri stays null and
        // openContact then does nothing.
        contactUri = contactInfo.contactId > 0L ? ContentUris.withAppendedId(contactCache.rawDataUri, contactInfo.contactId) : null;
        String company = contactInfo.getCompanyName();
        contactCompanyView.setText(company);
        contactCompanyView.setVisibility(TextUtils.isEmpty(company) ? View.GONE : View.VISIBLE);
        // A lastSeen of 0 or less means no time is known: the text is cleared and the view hidden.
        contactLastSeenView.setText(secureNumber.lastSeen > 0L ? BitmapUtils.formatTime(getContext(), secureNumber.lastSeen, true) : null);
        contactLastSeenView.setVisibility(secureNumber.lastSeen > 0L ? View.VISIBLE : View.GONE);
        // The icon shows only when there is a fingerprint.
        certificateDetailsIcon.setVisibility(TextUtils.isEmpty(secureNumber.fingerprint) ? View.GONE : View.VISIBLE);
        // Fingerprint on the first line, domain on the second.
        certificateDetailsLayout.setText(secureNumber.fingerprint + "\n" + secureNumber.domain);
        // Participants come from the same entry, so each details pass refreshes them.
        refreshParticipants();
    }

    /**
     * The authenticity row tells a verified identity, a conflict of identity, number or line type,
     * and an unverified one apart; gateway numbers get the work line texts.
     */
    @Override
    public void refreshStatus() {
        AuthenticityLevel level = callLogEntry.getAuthenticityLevel();
        // Being a gateway changes the texts only for a trusted level and a line-type conflict.
        boolean gateway = callLogEntry.getSecureNumber().getType() == NumberType.NT_GATEWAY;
        if (level == AuthenticityLevel.AL_TRUSTED) {
            securityView.setText(gateway ? authenticityVerifiedSecureWorkLine : authenticityVerified);
            statusIconView.setImageResource(gateway ? R.drawable.ic_gateway_18dp : R.drawable.ic_shield_verified_18dp);
        } else if (level == AuthenticityLevel.AL_CONFLICT_LINETYPE) {
            securityView.setText(gateway ? authenticityE2eGatewayMismatchLineType : authenticityE2eMismatchLineType);
            statusIconView.setImageResource(R.drawable.ic_shield_revoked_18dp);
        } else if (level.isInConflict()) {
            securityView.setText(authenticityMismatchIdentity);
            statusIconView.setImageResource(R.drawable.ic_shield_revoked_18dp);
        } else {
            securityView.setText(authenticityNotVerified);
            statusIconView.setImageResource(R.drawable.ic_shield_unverified_18dp);
        }
    }

    /**
     * Shows the title in the host's toolbar; null shows the screen's own title.
     */
    public void setCallTitle(String title) {
        getToolbarActivity().setAltToolbarTitle(title == null ? tag : title);
    }

    public void refreshDetails() {
        setCallTitle(null);
    }

    /**
     * Lists the numbers of the shown conference's entries; other calls hide the list.
     */
    public void refreshParticipants() {
        String conferenceId = callLogEntry.getConferenceId();
        int visibility = TextUtils.isEmpty(conferenceId) ? View.GONE : View.VISIBLE;
        participantsHeaderView.setVisibility(visibility);
        participantsListView.setVisibility(visibility);
        // Non-conference calls stop here and leave the adapter's earlier items in place.
        if (visibility == View.GONE) {
            return;
        }
        // The set drops numbers repeated across the conference's entries and keeps first-seen
        // order; the map holds one contact per number.
        LinkedHashSet<String> numbers = new LinkedHashSet<>();
        HashMap<String, ContactInfo> contacts = new HashMap<>();
        CalllogCursor cursor = presenter.getCalllog().getAllEntriesForConferenceId(conferenceId);
        while (cursor.moveToNext()) {
            String number = cursor.getEntry().getE164();
            numbers.add(number);
            contacts.put(number, contactCache.getContactInfo(number));
        }
        // Each number becomes one row, in set order, through NumberLookupFunction and the contacts
        // found above.
        contactListModel.items = (List) numbers.stream().map(new NumberLookupFunction(contactListModel, contacts)).collect(Collectors.toList());
        // setAdapter resets the list's scroll position, so it runs only when the adapter differs;
        // otherwise notifyDataSetChanged redraws in place.
        if (participantsListView.getAdapter() != contactListModel) {
            participantsListView.setAdapter(contactListModel);
        }
        contactListModel.notifyDataSetChanged();
    }

    /**
     * Reloads the shown entry from the call log and redraws it.
     */
    public void refreshTimeline() {
        // Nothing is shown yet while callLogEntry is null.
        if (callLogEntry != null) {
            onEntryDeleted(callLogEntry.getID());
        }
    }

    /**
     * Shows the number's contact in the address book, when it belongs to one.
     */
    public void openContact() {
        if (contactUri != null) {
            BitmapUtils.showContact(this, contactUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening only while resumed keeps connection changes off a paused screen; the add here
        // and the remove in onPause must stay paired.
        connectionMonitor.listeners.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        connectionMonitor.listeners.remove(this);
    }
}
