/*
 * Fills a detail screen from one CallLogEntry. It resolves the contact, picks a photo or avatar,
 * and fills in name, number, date, time, direction, end reason, encryption state and number type.
 * It then hands a SecureNumberEntry2 to the subclass hooks. updateView is the single redraw path:
 * onResume calls it each time the screen returns, and onEntryDeleted calls it when the shown entry
 * changes. The options menu is rebuilt after each redraw and reads contactInfo and trusted.
 */
package app.calllog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.SecureIdentity;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;

import v6.BaseFragment;
import v6.ContextCallEndReasonFormatter;
import androidx.core.content.ContextCompat;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.SecureNumberEntry2;
import app.connectivity.ConnectivityListener;
import app.databinding.BindingAdapters;
import app.ui.MenuProvider;
import app.ui.dialog.AvatarDrawable;
import app.util.BitmapUtils;

/**
 * Detail screen for a single call log entry; subclasses supply the actions, extra details and
 * status row. It registers with presenter.entryObserver in onCreate and unregisters in onDestroy.
 */
public abstract class CallLogDetailsFragment2 extends BaseFragment implements MenuProvider, EntryActionListener, ConnectivityListener {
    public ContextCallEndReasonFormatter endReasonFormatter;

    public ContactCache contactCache;

    public ContactSyncManager2 contactSyncManager;
    public LinearLayout actionsLayout;
    public ImageView avatarView;
    public CallLogEntry callLogEntry;
    public ImageView callTypeIconView;
    public TextView dateView;
    public LinearLayout detailsLayout;
    public TextView durationLabel;
    public TextView durationView;
    public String encryptedLabel;
    public ImageView encryptionIcon;
    public TextView encryptionText;
    public String extraLabel;
    public String footerLabel;
    public String hintLabel;
    public ImageView iconView;
    public TextView labelView;
    public LinearLayout infoLayout;
    public boolean trusted;
    public TextView nameView;
    public MissedCallRepository presenter;
    public String noteLabel;
    public TextView numberView;
    public TextView reasonView;
    public TextView securityView;
    public TextView secureView;
    public ImageView secureIconView;
    public String subtitleLabel;
    public String tag;
    public TextView timeView;

    public MenuItem addContactMenuItem;
    public Menu menu;
    public MenuItem primaryMenuItem;
    public MenuItem secondaryMenuItem;

    public String notStartedLabel;
    public String failedLabel;
    public String headerLabel;
    public MenuItem verifyMenuItem;
    public String displayName;
    public ContactInfo contactInfo;
    public ImageView photoView;
    public ImageView statusIconView;

    /**
     * Order matters here. bindSecureContact sets contactInfo, which bindPhoto, the name and the
     * shield read next. secureNumber is built once, and the same object reaches showActions and
     * showDetails, so changes made to it below are visible to them.
     */
    private void updateView() {
        bindSecureContact();
        SecureNumberEntry2 secureNumber = new SecureNumberEntry2(getContext(), this.callLogEntry.getSecureNumber());


        bindPhoto(secureNumber);

        String display = contactInfo.getDisplayName();
        nameView.setText(TextUtils.isEmpty(display) ? displayName : display);

        // Secure contact shield and badge


        boolean secure = contactInfo.securityLevel == NumberSecurityLevel.NSL_SECURE;
        // The shield shows for secure and potentially secure numbers, while the secure badge shows
        // only for fully secure ones.
        boolean potentiallySsecure = contactInfo.securityLevel == NumberSecurityLevel.NSL_POTENTIALLY_SECURE;
        if (secure || potentiallySsecure) {
            secureIconView.setImageResource(contactInfo.getShieldIcon());
        } else {
            secureIconView.setVisibility(View.GONE);
        }
        secureView.setVisibility(secure ? View.VISIBLE : View.GONE);

        // Call end reason and duration

        String durationOrReason = callLogEntry.getDuration() == 0L
                ? endReasonFormatter.reasonNames[callLogEntry.getEndReason().ordinal()] : null;
        // A zero-length call shows the text for its end reason. A null entry in that table falls
        // back to the formatted duration. reasonNames needs one slot per EndReason ordinal.
        durationLabel.setText(durationOrReason == null ? BitmapUtils.formatDuration(getContext(), callLogEntry.getDuration()) : durationOrReason);
        numberView.setText(callLogEntry.getMsisdn());

        // Date and time
        dateView.setText(DateFormat.getDateInstance().format(new Date(callLogEntry.getStartTime())));
        timeView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(callLogEntry.getStartTime())));

        // Set call type icon
        if (TextUtils.isEmpty(this.callLogEntry.getConferenceId())) {
            // A nonempty conference id marks a conference and replaces the direction icon with the
            // conference icon.
            callTypeIconView.setImageResource(callLogEntry.isOutgoing() ? R.drawable.ic_outgoing_call_24px : R.drawable.ic_incoming_call_24px);
        } else {
            callTypeIconView.setImageResource(R.drawable.ic_conference_call_24dp);
        }

        // Error tint unless the call was hung up or terminated on request

        boolean failure = !(callLogEntry.getEndReason() == EndReason.ER_HANGUP || callLogEntry.getEndReason() == EndReason.ER_REQUEST_TERMINATED);

        callTypeIconView.setImageTintList(ContextCompat.getColorStateList(getContext(), failure ? R.color.conversations_li_subtext_error : R.color.conversations_li_subtext));

        // Number type label

        durationView.setText(secureNumber.typeLabel);

        // When the number has no fingerprint, or the call's authenticity level is in conflict, the
        // fingerprint and domain come from the identity recorded with the call. This runs before
        // showActions and showDetails, so they see the replaced values.
        if (secureNumber.fingerprint.isEmpty() || callLogEntry.getAuthenticityLevel().isInConflict()) {
            SecureIdentity identity = new SecureIdentity(callLogEntry.getSecureIdentity());
            secureNumber.fingerprint = identity.getFingerprint();
            secureNumber.domain = identity.getDomain();
        }

        // Reason the call ended
        String reason = endReasonFormatter.settings.resolveResource(endReasonFormatter.reasonDescriptions[callLogEntry.getEndReason().ordinal()]);
        // The description is looked up by end reason ordinal and resolved through the formatter's
        // settings. An empty result hides the row rather than leaving old text in place.
        if (!TextUtils.isEmpty(reason)) {
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setText(reason);
        } else {
            reasonView.setVisibility(View.GONE);
        }

        showActions(secureNumber);
        // Encryption has three outcomes. Encrypted wins; otherwise a key agreement or crypto error
        // end reason counts as failed; anything else shows as not started.
        if (this.callLogEntry.getEncryptionState() == EncryptionState.ES_ENCRYPTED) {
            encryptionText.setText(encryptedLabel);
            encryptionIcon.setImageResource(R.drawable.ic_ka_success_24dp);
        } else if (this.callLogEntry.getEndReason() == EndReason.ER_KEYAGREEMENT_FAIL || this.callLogEntry.getEndReason() == EndReason.ER_ERROR_CRYPTO) {
            encryptionText.setText(failedLabel);
            encryptionIcon.setImageResource(R.drawable.ic_ka_failed_24dp);
        } else {
            encryptionText.setText(notStartedLabel);
            encryptionIcon.setImageResource(R.drawable.ic_ka_not_started_24dp);
        }
        refreshStatus();

        showDetails(secureNumber);

        // Invalidating the menu makes onCreateOptionsMenu run again with the contactInfo resolved
        // above.
        getActivity().invalidateOptionsMenu();
    }

    private void bindSecureContact() {
        // Looks up the secure contact by E.164 number. A valid entry is attached to callLogEntry
        // and combined with its raw contact, while a missing or invalid one falls back to the
        // contact cache. contactInfo is replaced on every call.
        String msisdn = callLogEntry.getE164();
        SecureContactEntry contactEntry = contactSyncManager.findSecureContact(msisdn);

        ContactInfo contact;
        if (contactEntry == null || !contactEntry.isValid()) {
            contact = contactCache.getContactInfo(msisdn);
        } else {
            callLogEntry.setContactEntry(contactEntry);
            contact = new ContactInfo(getContext(), contactEntry, contactSyncManager.getRawContact(contactEntry.getID()));
        }

        contactInfo = contact;
    }

    private void bindPhoto(SecureNumberEntry2 secureNumber) {
        // Picks one image source: a stored photo path as a URI; otherwise an initials avatar when
        // the contact has a name; otherwise a person icon, or a group icon for a conference.
        boolean photoLoaded = contactInfo.photoPath != null && !contactInfo.photoPath.isEmpty();

        if (photoLoaded) {
            photoView.setImageURI(Uri.parse(contactInfo.photoPath));
        } else if (!TextUtils.isEmpty(contactInfo.getDisplayName())) {
            AvatarDrawable.AvatarDrawableBuilder builder = new AvatarDrawable.AvatarDrawableBuilder();
            builder.backgroundColor = 0;
            builder.setContext(getContext().getApplicationContext());
            builder.round = true;
            builder.firstName = contactInfo.firstName;
            builder.lastName = contactInfo.lastName;
            builder.setSize(20);
            photoView.setImageDrawable(new AvatarDrawable(builder));
        } else {
            photoView.setImageResource(TextUtils.isEmpty(callLogEntry.getConferenceId()) ? R.drawable.ic_person_24dp : R.drawable.ic_group_24dp);
        }

        // A profile image is loaded on top of whatever was set above, so it takes precedence when
        // present.
        if (secureNumber.hasProfileImage) {
            BindingAdapters.loadImage(photoView, secureNumber);
        }
    }

    public abstract void showActions(SecureNumberEntry2 secureNumber);

    public abstract void showDetails(SecureNumberEntry2 secureNumber);

    public abstract void refreshStatus();

    @Override
    public void onConnectivityChanged(boolean enabled) {
        actionsLayout.setEnabled(enabled);
        // The menu item may be null, so only the actions layout is toggled unconditionally.
        if (secondaryMenuItem != null) {
            secondaryMenuItem.setEnabled(enabled);
        }
    }

    @Override
    public void onEntryDeleted(long entryId) {
        // Reacts only to the entry on screen. The entry is reloaded by id and redrawn only while
        // resumed, because onResume redraws anyway. An entry that is gone is not bound again: its
        // delete leaves the screen.
        if (callLogEntry != null && callLogEntry.getID() == entryId) {
            CallLogEntry entry = presenter.getCalllog().getEntryById(entryId);
            if (entry == null) {
                return;
            }
            callLogEntry = entry;
            if (isResumed()) {
                updateView();
            }
        }
    }

    @Override
    public void onEntriesDeleted(IdentifierList entryIds) {

    }

    @Override
    public final Menu getMenu() {
        return menu;
    }

    @Override
    public final SubMenu getSubMenu() {
        return primaryMenuItem == null ? null : primaryMenuItem.getSubMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.entryObserver.listeners.add(this);
        // setHasOptionsMenu makes the host call onCreateOptionsMenu, which reads callLogEntry and
        // the menu item fields, so those must be set by then.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // contactInfo is null if the menu is built before the first updateView, and then the
        // add-contact item stays hidden. The item also needs a contactId above zero.
        addContactMenuItem.setVisible(contactInfo != null && contactInfo.contactId > 0L);

        // Conferences hide the verify, primary and secondary items, and verify also needs trusted.
        boolean conference = !TextUtils.isEmpty(callLogEntry.getConferenceId());

        verifyMenuItem.setVisible(!conference && trusted);
        secondaryMenuItem.setVisible(!conference);
        primaryMenuItem.setVisible(!conference);

        // The menu passed in is kept so that getMenu can return it.
        this.menu = menu;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HashSet listeners = presenter.entryObserver.listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar shows the screen's title before the view is drawn.
        getToolbarActivity().setAltToolbarTitle(tag);
        getToolbarActivity().showTitle();
        getToolbarActivity().hideContact();
        // Each resume redraws from the current callLogEntry, so changes made while paused show up
        // here.
        updateView();
    }
}
