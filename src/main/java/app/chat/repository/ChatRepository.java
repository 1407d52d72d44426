/*
 * Looks up chat members and chat names through a message controller fetched once, pairing each
 * member with contact details from the secure contacts manager or, failing that, the contacts
 * repository. The same class also serves two other roles, chosen by constructor and recorded in
 * mode: a barcode-details record that toString prints (mode 0) and a map of soft references read
 * by getCachedEntry (mode 2). getInstance builds the shared mode 1 instance from the application
 * context. That call must come before the member and name queries, which depend on the fields it
 * fills.
 */
package app.chat.repository;

import android.content.Context;
import android.content.Intent;

import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberList;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import app.group.ChatMemberBinding;

import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.MessageEventListener;

import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactsRepository;
import app.contacts2.SecureContactsManager;

import helper.ActivityHelper;

import com.tom_roush.pdfbox.cos.COSObject;

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChatRepository {
    public static ChatRepository instance;
    public final Object origin;
    /**
     * 0 for the barcode-details record, 1 for the shared chat instance and 2 for the map-backed
     * instance; only 0 changes what toString returns.
     */
    public int mode;
    public Object chatSource;
    public Object featureSettings;
    public Object contactsRepository;
    public Object contactsManager;
    public Object appContext;
    public Object messageController;

    public ChatRepository() {
        // Every untyped field starts as an empty HashMap, which getCachedEntry relies on for
        // featureSettings.
        this.mode = 2;
        this.chatSource = new HashMap();
        this.featureSettings = new HashMap();
        this.contactsRepository = new HashMap();
        this.contactsManager = new HashMap();
        this.appContext = new HashMap();
        this.messageController = new HashMap();
        this.origin = new HashMap();
    }

    /**
     * Sets only mode and origin; getInstance fills the other fields afterwards, and
     * messageController stays null until first use.
     */
    public ChatRepository(Context source) {
        this.mode = 1;
        this.origin = source;
    }

    public ChatRepository(Intent intent) {
        this(null, null, null, null, null, null, intent);
    }

    /**
     * Fields are reused by position, not by name: contents goes to chatSource, format to
     * featureSettings, raw bytes to appContext, orientation to messageController and so on,
     * matching the labels toString prints.
     */
    public ChatRepository(String contents, String formatName, byte[] rawBytes, Integer orientation, String errorCorrectionLevel, String barcodeImagePath, Intent originalIntent) {
        this.mode = 0;
        this.chatSource = contents;
        this.featureSettings = formatName;
        this.appContext = rawBytes;
        this.messageController = orientation;
        this.contactsRepository = errorCorrectionLevel;
        this.contactsManager = barcodeImagePath;
        this.origin = originalIntent;
    }

    public static ChatRepository getInstance(Context context) {
        if (instance == null) {
            // ActivityHelper.current is cleared while the collaborators are created and restored
            // afterwards, so their getInstance calls run with no current helper.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            Context applicationContext = context.getApplicationContext();
            ChatRepository self = new ChatRepository(applicationContext);
            // The instance is stored in the static field before its collaborator fields are filled
            // in.
            instance = self;
            self.chatSource = ChatGroupCreator.getInstance(applicationContext);
            self.featureSettings = ConfiguredFeatureSettings.getInstance(applicationContext);
            self.contactsRepository = ContactCache.getInstance(applicationContext);
            self.contactsManager = ContactSyncManager2.getInstance(applicationContext);
            self.appContext = applicationContext;
            ActivityHelper.current = previous;
        }
        return instance;
    }

    public final ArrayList getChatMemberBindings(String chatId) {
        ArrayList arrayList = new ArrayList();
        for (ChatMember member : (ArrayList<ChatMember>) getChatMembers(chatId)) {
            // Each member's msisdn is matched first against secure contacts; a hit carries that
            // entry's security level into the ContactInfo.
            SecureContactEntry entry = ((SecureContactsManager) contactsManager).getEntryForMsisdn(member.getMsisdn());
            ChatMemberBinding binding;
            if (entry != null) {
                binding = new ChatMemberBinding(member, new ContactInfo((Context) appContext, entry, ((SecureContactsManager) contactsManager).getSecurityLevel(entry.getID())));
            } else {
                ContactInfo info = ((ContactsRepository) contactsRepository).getContact(member.getMsisdn());
                // unknown contact: show the trimmed number instead
                if (info.contactId == 0L) {
                    String msisdn = member.getMsisdn();
                    // For example, an msisdn of " 12345 " gives the name "12345", and a null
                    // msisdn gives an empty name.
                    info.displayName = msisdn == null ? "" : msisdn.trim();
                    info.department = null;
                }
                binding = new ChatMemberBinding(member, info);
            }
            arrayList.add(binding);
        }
        return arrayList;
    }

    public final ArrayList getChatMembers(String chatId) {
        ArrayList arrayList = new ArrayList();
        MessageController messageController = getMessageController();
        ChatMemberList members = messageController.getChatMembers(chatId);
        // Copies the controller's list element by element into a new ArrayList; a chat with no
        // members yields an empty list.
        for (int i = 0; i < members.size(); i += 1) {
            arrayList.add(members.get(i));
        }
        return arrayList;
    }

    public final String getChatName(String chatId) {
        return getMessageController().getChatName(chatId);
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
            {
                byte[] rawBytes = (byte[]) appContext;
                // A null byte array prints as 0 bytes rather than failing; an array of three bytes
                // prints as "Raw bytes: (3 bytes)".
                int length = rawBytes == null ? 0 : rawBytes.length;
                return "Format: " + (String) featureSettings + "\nContents: " + (String) chatSource + "\nRaw bytes: (" + length + " bytes)\nOrientation: " + (Integer) messageController + "\nEC level: " + (String) contactsRepository + "\nBarcode image: " + (String) contactsManager + "\nOriginal intent: " + (Intent) origin + "\n";
            }
            default:
            return super.toString();
        }
    }

    public final PDColorSpace getCachedEntry(COSObject key) {
        // featureSettings must hold a Map from COSObject keys to SoftReference values, as the
        // no-argument constructor sets up.
        SoftReference softRef = (SoftReference) ((Map) this.featureSettings).get(key);
        if (softRef != null) {
            // Returns null both when the key is absent and when the referenced color space has
            // already been garbage-collected.
            return (PDColorSpace) softRef.get();
        }
        return null;
    }

    public final MessageController getMessageController() {
        // Read once from chatSource, cast to MessageEventListener, and then kept in the field for
        // later calls.
        if (this.messageController == null) {
            this.messageController = ((MessageEventListener) this.chatSource).messageController;
        }
        return (MessageController) this.messageController;
    }
}
