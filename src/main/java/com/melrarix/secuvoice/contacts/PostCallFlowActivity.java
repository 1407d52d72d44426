/*
 * Saves the number from a finished call into the platform contacts app, then records the result in
 * the secure contact store. applyPendingName pauses syncing and observation and opens the platform
 * insert or edit screen. onActivityResult then finds the saved contact, copies its names, company
 * and raw ID into a SecureContactEntry, shows a message based on new or existing contact, gateway
 * type and conflict state, and stores the number. Request codes 444 and 555 link the two methods,
 * and uiState and tracker are resumed only when a result for one of those codes arrives.
 */
package com.melrarix.secuvoice.contacts;

import wrapping.AppWrapping;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.SecureIdentity;
import com.melrarix.secuvoice.swig.securecontacts.ContactOrigin;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import app.contacts2.ContactsRepository;
import app.contacts2.ContactObserverProvider;
import app.contacts2.ScheduledContactSync;
import app.contacts2.ContactInfo;

/**
 * Extends the save flow by handing the actual editing to the platform contacts app instead of an
 * in-app form.
 */
public class PostCallFlowActivity extends SaveSecureContactActivity {
    /**
     * Stopped in applyPendingName and started again at the end of onActivityResult for request
     * codes 444 and 555.
     */
    public ContactObserverProvider tracker;

    /**
     * Message templates for String.format: the new-contact saved and conflict texts take (name,
     * fingerprint), the existing fingerprint and conflict texts take (fingerprint, name), and the
     * gateway variants take only the name.
     */
    public String newContactSavedText;
    public String newContactConflictText;
    public String newContactConflictShortText;
    public String newContactFingerprintText;
    public String existingContactSavedText;
    public String existingContactConflictText;
    public String existingContactConflictShortText;
    public String existingContactFingerprintText;

    /**
     * Shown when no installed app can handle the insert or edit intent.
     */
    public String noContactAppMessage;

    /**
     * Paused together with tracker before the contacts app opens and resumed after its result.
     */
    public ScheduledContactSync uiState;

    @Override
    public final void applyPendingName() {
        scrollView.setVisibility(View.GONE);
        uiState.pause();
        tracker.stop();

        SecureNumberEntry number = buildNumberEntry();
        SecureContactEntry contactEntry = getOrCreateEntry();

        String rawId = contactEntry.getRawId();
        String name = contactEntry.getDisplayName();
        String company = contactEntry.getCompanyName();
        String phoneNumber = number.getMsisdn();

        Intent intent;
        int resultCode;
        // An empty raw ID means there is no platform contact yet, so an insert is started with
        // code 444; any other value must be a decimal contact ID and leads to an edit with code
        // 555.
        if (rawId.isEmpty()) {
            resultCode = 444;
            intent = new Intent(Intent.ACTION_INSERT, numberRepository.rawDataUri);
        } else {
            resultCode = 555;
            intent = new Intent(Intent.ACTION_EDIT);
            // Long.parseLong throws NumberFormatException if rawId is not a plain number.
            long contactId = Long.parseLong(rawId);
            // Reads the lookup key of the row whose _id matches, because ACTION_EDIT on Contacts
            // expects a lookup URI rather than a raw row URI.
            Cursor lookupCursor = numberRepository.context.getContentResolver()
                    .query(numberRepository.rawDataUri, new String[]{"lookup"}, "_id= ?", new String[]{String.valueOf(contactId)}, null);
            Uri lookupUri = null;
            if (lookupCursor != null) {
                if (lookupCursor.moveToFirst()) {
                    lookupUri = ContactsContract.Contacts.getLookupUri(contactId,
                            lookupCursor.getString(lookupCursor.getColumnIndexOrThrow("lookup")));
                    // When the app runs wrapped, the text "android" in the lookup URI string is
                    // replaced before use.
                    if (AppWrapping.isWrapped()) {
                        lookupUri = Uri.parse(lookupUri.toString().replace("android", "apperian"));
                    }
                }
                lookupCursor.close();
            }
            // If the cursor is null or has no row, lookupUri stays null and the edit intent
            // carries only the MIME type.
            intent.setDataAndType(lookupUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        }

        // Pre-fills the phone field of the insert or edit screen with the call's number.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number.getMsisdn());
        // Asks the contacts app to return to this activity right after saving instead of showing
        // the saved contact.
        intent.putExtra("finishActivityOnSaveCompleted", true);

        try {
            startActivityForResult(intent, resultCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, noContactAppMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass.
        if (requestCode == 444 || requestCode == 555) {
            switch (resultCode) {
                case RESULT_OK:
                // Result code 2 is handled the same way as RESULT_OK.
                case 2:
                    // In case the user creates a contact, we always need to solve the ID of that one
                    ContactInfo savedContact = null;
                    Uri contactUri;
                    // The returned URI is queried for its _id. If no row is found, resolvedId
                    // falls back to 0 and queryContactById is called with 0.
                    if (data != null && (contactUri = data.getData()) != null) {
                        Cursor idCursor = numberRepository.context.getContentResolver().query(contactUri, null, null, null, null);
                        long resolvedId;
                        if (idCursor != null && idCursor.moveToFirst()) {
                            resolvedId = idCursor.getLong(idCursor.getColumnIndexOrThrow("_id"));
                            idCursor.close();
                        } else {
                            resolvedId = 0L;
                        }
                        savedContact = numberRepository.queryContactById(resolvedId);
                        if (savedContact != null) {
                            Cursor organizationCursor = numberRepository.queryOrganization(resolvedId);
                            savedContact.companyName = ContactsRepository.getStringOrEmpty(organizationCursor, ContactsContract.CommonDataKinds.Organization.COMPANY);
                            savedContact.department = ContactsRepository.getStringOrEmpty(organizationCursor, ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
                            if (organizationCursor != null) {
                                organizationCursor.close();
                            }
                        }
                    }
                    // Fallback order: the raw ID of the selected contact first, then a lookup by
                    // the pending call's phone number.
                    if (savedContact == null) {
                        if (selectedContact != null && selectedContact.rawId != null && !selectedContact.rawId.isEmpty()) {
                            savedContact = numberRepository.queryContactById(Long.parseLong(selectedContact.rawId));
                        } else if (pendingContact != null) {
                            savedContact = numberRepository.lookupContact(pendingContact.phoneNumber);
                        }
                    }

                    if (pendingContact != null) {
                        final AuthenticityLevel authenticityLevel = pendingContact.authenticityLevel;
                        // Only the number and identity conflict levels call resolveConflict, and
                        // they do so before the entry is saved.
                        if (authenticityLevel == AuthenticityLevel.AL_CONFLICT_NUMBER || authenticityLevel == AuthenticityLevel.AL_CONFLICT_IDENTITY) {
                            resolveConflict();
                        }
                    }

                    // Without a resolved contact with a positive ID, nothing is stored and the
                    // activity just finishes.
                    if (savedContact != null && savedContact.contactId > 0) {
                        savedContact.getDisplayName();

                        // Organization data is read again by contactId so that contacts found
                        // through the fallbacks also get company and department.
                        Cursor orgCursor = numberRepository.queryOrganization(savedContact.contactId);
                        savedContact.companyName = ContactsRepository.getStringOrEmpty(orgCursor, ContactsContract.CommonDataKinds.Organization.COMPANY);
                        savedContact.department = ContactsRepository.getStringOrEmpty(orgCursor, ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
                        if (orgCursor != null) {
                            orgCursor.close();
                        }

                        String savedNameRawId = savedContact.rawId;
                        // A null raw ID is looked up as an empty string, and a fresh entry is
                        // created when the store has none for it.
                        SecureContactEntry savedEntry = secureContactStore.controller.getEntryByRawId(savedNameRawId == null ? "" : savedNameRawId);
                        if (savedEntry == null) {
                            savedEntry = new SecureContactEntry();
                        }
                        savedEntry.setLastName(savedContact.lastName);
                        savedEntry.setFirstName(savedContact.firstName);
                        savedEntry.setCompanyName(savedContact.getCompanyName());
                        savedEntry.setRawId(savedContact.rawId);
                        savedEntry.setOrigin(ContactOrigin.CO_PLATFORM);
                        secureContactStore.controller.persistEntry(savedEntry);

                        String name = savedContact.getDisplayName();
                        // The fallback above allows selectedContact to be null. A missing selected
                        // contact or a contactId of 0 marks a newly created contact.
                        boolean isNewContact = selectedContact == null || selectedContact.contactId == 0;
                        String.format(existingContactFingerprintText, "", name);

                        SecureIdentity currentIdentity = new SecureIdentity(pendingContact.secureIdentity);
                        String finger = currentIdentity.getFingerprint();
                        // Later rules override earlier ones: existing fingerprint text, then the
                        // new-contact text, then the gateway text, then the conflict texts. For
                        // example, a new gateway contact that is not in conflict ends with
                        // newContactFingerprintText(name), while an existing gateway contact in
                        // conflict ends with existingContactConflictShortText(name).
                        String savedSnackbarMessage = String.format(existingContactFingerprintText, finger, name);
                        if (isNewContact) {
                            savedSnackbarMessage = String.format(newContactSavedText, name, finger);
                        }
                        // For a gateway call the fingerprint is hidden, so only the name is formatted
                        // in. Note that the new-contact case uses newContactFingerprintText and the
                        // existing case uses existingContactSavedText.
                        if (pendingContact.numberType == NumberType.NT_GATEWAY) {
                            savedSnackbarMessage = String.format(isNewContact ? newContactFingerprintText : existingContactSavedText, name);
                        }

                        // A conflict replaces whatever message the earlier checks chose.
                        if (pendingContact.authenticityLevel.isInConflict()) {
                            savedSnackbarMessage = String.format(existingContactConflictText, finger, name);
                            if (isNewContact) {
                                savedSnackbarMessage = String.format(newContactConflictText, name, finger);
                            }

                            if (pendingContact.numberType == NumberType.NT_GATEWAY) {
                                savedSnackbarMessage = String.format(isNewContact ? newContactConflictShortText : existingContactConflictShortText, name);
                            }
                        }

                        // An empty formatted message shows no toast.
                        if (!savedSnackbarMessage.isEmpty()) {
                            Toast.makeText(this, savedSnackbarMessage, Toast.LENGTH_LONG).show();
                        }

                        // Called after persistEntry, with the ID of the entry that was just
                        // stored.
                        saveNumberForContact(savedEntry.getID());
                    }
                    // The activity closes after any successful result, whether or not a contact
                    // was resolved.
                    finish();
                    break;

                default:
                    // Any other result, such as RESULT_CANCELED, reopens the contact chooser and
                    // keeps this activity open.
                    openContactChooser();
                    break;
            }

            uiState.resume();
            tracker.start();
        }
    }
}
