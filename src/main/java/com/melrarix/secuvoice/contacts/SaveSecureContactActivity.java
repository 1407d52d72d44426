/*
 * Shows a screen for saving or editing a secure contact, seeded either from the call in
 * pendingContact or from the contact in selectedContact. refreshUi first builds or loads the entry
 * through getOrCreateEntry, then fills the name fields and loads the photo with Glide. It shows
 * either the pending number alone or the editable list in numbers. The photo dialog, contact
 * chooser and confirm dialogs report back through onPhotoPicked, onContactPicked and onResult, all
 * changing the shared fields contactEntry, numbers, photoUri and hasPhoto. Nothing is stored until
 * onBackground writes the entry, its number, its profile picture and any removed numbers, then
 * closes the screen.
 */
package com.melrarix.secuvoice.contacts;

import app.util.BitmapUtils;

import app.view.ViewUtils;

import android.app.AlertDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.call.CallInfo;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.PickerType;
import app.contacts2.SecureContactsAdapter;
import app.contacts2.SecureNumberEntry2;
import app.listeners.DialogItemListener;
import app.lock.SingletonLockTimer;
import app.ui.FileUtils;
import app.ui.ItemPredicate;
import app.ui.ThemeHelper;
import app.ui.dialog.CountdownQuestionFragment;

import com.blackberry.secusuite.sse.R;
import com.bumptech.glide.RequestBuilder;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.securecontacts.ContactOrigin;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import com.bumptech.glide.request.RequestOptions;

public class SaveSecureContactActivity extends SecureActionBarKeyActivity
implements View.OnClickListener {

    public static final int DEFAULT_FLAG2 = 0;
    public ConfiguredFeatureSettings regionProvider;
    public ContactCache numberRepository;
    public ContactSyncManager2 secureContactStore;
    public CallManager2 deviceSettings;
    /**
     * Points to a photo file found on disk; refreshUi uses it only when the primary stored number
     * has no profile image.
     */
    public Uri photoUri = null;
    /**
     * Rows of the number list; stays null until a contact is picked, and refreshUi then shows the
     * single pending number instead of the list.
     */
    public ArrayList<SecureNumberEntry2> numbers;

    /**
     * Set whenever a photo is displayed; it decides the dialog options, the photo label text and
     * whether onBackground uploads a picture.
     */
    public boolean hasPhoto = false;
    public ListView numberListView;

    public String subtitleText;

    public String optionTakePhoto;
    public String optionChoosePhoto;
    public String optionRemovePhoto;
    public String optionSelectContact;

    public String titleText;
    public SecureContactEntry contactEntry;
    /**
     * Call whose number is being saved; null when an existing contact is edited, in which case
     * selectedContact must identify the contact.
     */
    public CallInfo pendingContact;
    public ContactInfo selectedContact;

    public View deleteFooterView;

    /**
     * Numbers the user removed from the list, created on the first removal and only deleted from
     * the store in onBackground.
     */
    public ArrayList deletedNumbers;
    public SingletonLockTimer activityTimer;
    public ImageView photoView;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public TextView photoLabel;
    public TextView numberHeader;
    public ScrollView scrollView;
    public TextView msisdnText;
    public EditText departmentEdit;
    public EditText companyNameEdit;

    public SecureContactsAdapter numberAdapter;

    /**
     * Returns the first entry matching ItemPredicate(5), otherwise the list's first entry, and
     * null for an empty list because both streams are then empty.
     */
    public static SecureNumberEntry2 findPrimaryEntry(ArrayList<SecureNumberEntry2> list) {
        return (SecureNumberEntry2) list
            .stream()
            .filter(new ItemPredicate(5))
            .findFirst()
            .orElse(list.stream().findFirst().orElse(null));
    }

    /**
     * Sets the list's height to the sum of its rows and dividers.
     */
    public static void fitListViewHeight(ListView listView) {
        // Once a footer has been added, ListView.getAdapter returns the wrapping adapter that also
        // counts the footer, so the delete row is measured too.
        Adapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }


        int height = 0;
        View childAt = null;
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {

            // The previous row is passed back as the convert view so the adapter can reuse one
            // view; only each row's measured height is kept.
            childAt = listAdapter.getView(i, childAt, listView);
            if (i == 0) {
                childAt.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            childAt.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += childAt.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // A divider sits between each pair of rows, so there is one fewer than the row count; for
        // example three 60 px rows with 2 px dividers give 180 + 4 = 184 px.
        params.height = height + (dividerHeight * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public final void showPhotoOptions() {
        // Ignores a repeated tap so that two dialogs are not stacked.
        if (!ViewUtils.isRepeatedClick()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // the remove option is only offered while a photo is set
            builder.setItems((hasPhoto
                    ? Arrays.asList(new String[] {optionTakePhoto, optionChoosePhoto, optionRemovePhoto, optionSelectContact})
                    : Arrays.asList(new String[] {optionTakePhoto, optionChoosePhoto, optionSelectContact}))
                    .toArray(new CharSequence[0]), new DialogItemListener(1, this));
            builder.create().show();
        }
    }

    /**
     * Needs both selectedContact and contactEntry to be set; it overwrites the entry's name,
     * department and company with the picked contact's values and redraws.
     */
    public void applyPendingName() {
        contactEntry.setLastName(selectedContact.lastName);
        contactEntry.setFirstName(selectedContact.firstName);
        contactEntry.setDepartment(selectedContact.getDepartment());
        contactEntry.setCompanyName(selectedContact.getCompanyName());
        refreshUi();
    }

    public final void configureActionBar() {
        // Clears the navigation icon so only the back and forward texts appear in the toolbar.
        setNavigationIcon(null, null);

        setForwardText(titleText);
        setForwardVisible(true);
        setBackText(subtitleText);
        setBackVisible(true);
        // Stores the back-enabled flag in the toolbar's state.
        toolbarBinding.model.state.set("KEY_BACK_ENABLED", Boolean.TRUE);
    }

    /**
     * Removes the stored secure number that conflicts with the pending call; the whole contact
     * is removed when that number was its only one.
     */
    public final void resolveConflict() {
        // For any authenticity level other than the three conflict levels, result stays null and
        // nothing is removed.
        SecureNumberEntry result = null;

        if (pendingContact.authenticityLevel == AuthenticityLevel.AL_CONFLICT_NUMBER) {
            // look the number up by the secure identity of the call
            result = secureContactStore.controller.getNumberForSecureIdentity(
                pendingContact.secureIdentity,
                NumberSecurityLevel.NSL_SECURE);
        } else if (pendingContact.authenticityLevel == AuthenticityLevel.AL_CONFLICT_IDENTITY || pendingContact.authenticityLevel == AuthenticityLevel.AL_CONFLICT_LINETYPE) {
            // look the number up by the phone number of the call
            result = secureContactStore.findNumber(pendingContact.phoneNumber, NumberSecurityLevel.NSL_SECURE);
        }

        if (result != null) {
            ArrayList<SecureNumberEntry2> existing = secureContactStore.getNumbersForContact(result.getContactId());

            // If there is only one number hanging off this contact, then remove it completely
            // otherwise just remove the number
            if (existing.size() == 1) {
                // The photo file is removed before the entry, using the id read from the stored
                // entry.
                SecureContactEntry entry = secureContactStore.getEntryById(result.getContactId());
                long contactId = entry.getID();
                BitmapUtils.deleteContactPhoto(secureContactStore.context, contactId);
                secureContactStore.controller.deleteEntryById(contactId);
            } else {
                secureContactStore.controller.deleteNumber(result);
            }
        }
    }

    public final void refreshUi() {
        // Must run first: it sets contactEntry and photoUri, which the photo and list steps below
        // read.
        SecureContactEntry entry = getOrCreateEntry();
        SecureNumberEntry number = buildNumberEntry();

        firstNameEdit.setText(entry.getFirstName());
        lastNameEdit.setText(entry.getLastName());
        departmentEdit.setText(entry.getDepartment());
        companyNameEdit.setText(entry.getCompanyName());
        // entries linked to a raw contact are read-only
        boolean canEdit = entry.getRawId() == null || entry.getRawId().isEmpty();
        firstNameEdit.setEnabled(canEdit);
        lastNameEdit.setEnabled(canEdit);
        departmentEdit.setEnabled(canEdit);
        companyNameEdit.setEnabled(canEdit);

        // A profile image on the stored primary number wins over photoUri; if neither exists the
        // camera icon is shown and hasPhoto is cleared.
        SecureNumberEntry2 primaryEntry = findPrimaryEntry(secureContactStore.getNumbersForContact(contactEntry.getID()));
        if (primaryEntry != null && primaryEntry.hasProfileImage) {
            hasPhoto = true;
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(
                    getApplicationContext())
                    .load(primaryEntry)
                    .override(BitmapUtils.dpToPx(
                    getApplicationContext(), 220));
            RequestOptions options = new RequestOptions();
            RequestBuilder<Drawable> configured = request.apply(options.set(com.bumptech.glide.load.resource.bitmap.Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS, Boolean.TRUE)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            configured.into(photoView);
        } else if (photoUri == null) {
            setDefaultPhotoIcon();
        } else {
            hasPhoto = true;
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(photoUri)
                    .override(BitmapUtils.dpToPx(
                    getApplicationContext(), 220));
            RequestOptions options = new RequestOptions();
            RequestBuilder<Drawable> configured = request.apply(options.set(com.bumptech.glide.load.resource.bitmap.Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS, Boolean.TRUE)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            configured.into(photoView);
        }

        updatePhotoLabel();

        // The single number row is shown only for a pending call with no number list; after a
        // contact is picked the list takes over, including the pending number appended to it.
        if (number != null && (numbers == null || numbers.size() == 0)) {
            numberHeader.setVisibility(View.VISIBLE);
            msisdnText.setVisibility(View.VISIBLE);
            msisdnText.setText(number.getMsisdn());
        } else {
            numberHeader.setVisibility(View.GONE);
            msisdnText.setVisibility(View.GONE);

            numberAdapter.contacts = numbers;
            numberAdapter.deleteListener = this;
            numberListView.setAdapter(numberAdapter);

            // The delete footer is added only for entries without a raw id, the same entries whose
            // fields are editable.
            if (entry.getRawId()
                    .isEmpty()) {
                deleteFooterView =
                    View.inflate(
                        this,
                        R.layout.li_save_secure_contact_delete_item,
                        null);
                deleteFooterView.setOnClickListener(this);
                numberListView.addFooterView(deleteFooterView);
            }

            // The list sits inside a ScrollView, so its height is fixed to the full content rather
            // than letting it scroll on its own.
            fitListViewHeight(numberListView);
        }

        updateSaveButton();
    }

    public void onClick(View view) {
        // The delete icon's tag carries its row entry; the row leaves the visible list at once,
        // but the store is changed only later in onBackground.
        if (view.getId() == R.id.iv_delete_number) {
            if (deletedNumbers == null) {
                deletedNumbers = new ArrayList<>();
            }

            SecureNumberEntry2 item = (SecureNumberEntry2) view.getTag();
            numbers.remove(item);
            numberAdapter.notifyDataSetChanged();
            deletedNumbers.add(item);
            fitListViewHeight(numberListView);
        } else if (view == deleteFooterView) {
            // Request code 222 comes back through onResult, which deletes the whole contact if the
            // user confirms.
            showConfirmDialog(
                222,
                R.string.edit_contact_details_dialog_delete,
                R.string.edit_contact_details_dialog_title_delete);
        }
    }

    /**
     * The dialog reports to this activity's onResult with the given request code, because
     * resultListener is set to this.
     */
    public final void showConfirmDialog(int requestCode, int deleteMsgId, int deleteTitleId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(deleteTitleId));
        bundle.putString("message", getResources().getString(deleteMsgId));
        CountdownQuestionFragment dialog = new CountdownQuestionFragment();
        dialog.setArguments(bundle);
        dialog.resultListener = this;
        dialog.requestCode = requestCode;
        dialog.show(getSupportFragmentManager(), "questiondialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        Window window = getWindow();
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1);
        // These flags let the screen appear over the lock screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Resizes the window when the soft keyboard opens so the fields stay reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While a call is active the screen closes whenever it is paused; the state checks avoid
        // finishing twice.
        if (deviceSettings.hasActiveCall()) {
            if (!this.isFinishing() && !this.isDestroyed()) {
                finish();
            }
        }
    }

    @Override
    public final void onPauseAuth() {
        // Hides the form while authentication is pending so its content is not visible.
        scrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLockOut() {
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAuthCancelled() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When locked it asks for unlocking; otherwise it restarts the lock alarm, as
        // onUserInteraction does on each touch or key.
        if (!authController.isUnlocked()) {
            authController.requestUnlock();
        } else {
            activityTimer.scheduleLockAlarm();
        }
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        activityTimer.scheduleLockAlarm();
    }

    /**
     * Creates the entry lazily on the first call and returns the same object afterwards, so edits
     * made through it survive later refreshes.
     */
    public final SecureContactEntry getOrCreateEntry() {
        if (contactEntry == null) {
            if (pendingContact != null) {
                contactEntry = new SecureContactEntry();
                contactEntry.setFirstName(pendingContact.contact.firstName);
                contactEntry.setLastName(pendingContact.contact.lastName);

                String path = pendingContact.contact.photoPath;
                if (FileUtils.fileExists(path)) {
                    photoUri = Uri.parse(path);
                }
            } else {
                // With no pending call, selectedContact must be set; its id picks the stored
                // entry.
                contactEntry =
                        secureContactStore.controller.getEntryById(
                        selectedContact.contactId);
                if (contactEntry != null) {
                    // stored contact photos are named after the contact id
                    String path = FileUtils.getFilesDirPath(this) + contactEntry.getID();
                    if (FileUtils.fileExists(path)) {
                        photoUri = Uri.parse(path);
                    }
                }
            }

            // Falls back to a blank entry when no stored entry exists for the id, so callers never
            // receive null.
            if (contactEntry == null) {
                contactEntry = new SecureContactEntry();
            }
        }

        return contactEntry;
    }

    public final SecureNumberEntry buildNumberEntry() {
        if (pendingContact != null) {
            String number = pendingContact.phoneNumber;
            // The call's number is passed as both constructor arguments; without a pending call
            // there is no number and null is returned.
            return new SecureNumberEntry(number, number);
        }
        return null;
    }

    public final void setDefaultPhotoIcon() {
        hasPhoto = false;
        Drawable drawable = ViewUtils.getDrawable(
                getApplicationContext(), R.drawable.ic_camera_black_24dp);
        // mutate gives this view its own drawable state, so the tint does not change other users
        // of the same resource.
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(),
                getApplicationContext().getColor(R.color.text_color));
        photoView.setImageDrawable(drawable);
    }

    public final void setPhotoFromBitmap(Bitmap bitmap) {
        // Unlike the loads in refreshUi, this one center-crops the bitmap to the 220 dp box.
        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(bitmap)
                .override(BitmapUtils.dpToPx(
                        getApplicationContext(), 220))
                .apply(new RequestOptions().set(com.bumptech.glide.load.resource.bitmap.Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS, Boolean.TRUE))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop()
                .skipMemoryCache(false)
                .into(photoView);
        hasPhoto = true;
        updatePhotoLabel();
    }

    public final void updatePhotoLabel() {
        photoLabel.setText(hasPhoto ? R.string.edit_contact_details_button_change_photo : R.string.edit_contact_details_button_add_photo);
    }

    public final void openContactChooser() {
        // Redraws first so the entry exists before the chooser opens; the chooser, with request
        // code 333, is opened only for a pending call.
        refreshUi();
        if (pendingContact != null) {
            Intent intent = new Intent(this, ContactChooserActivity_.class);
            intent.putExtra("pickerType", PickerType.CONTACT_PICKER);
            startActivityForResult(intent, 333);
        }
    }

    public final void saveNumberForContact(long contactId) {
        // Looks for the device number whose normalized form, using the mobile country code, equals
        // the call's number, and stops at the first match.
        ArrayList<SecureNumberEntry2> repositoryNumbers =
                numberRepository.getNumbers(
                contactId);
        SecureNumberEntry2 repositoryNumber = null;
        for (SecureNumberEntry2 number : repositoryNumbers) {
            if (number.msisdn != null) {
                String normalizedNumber =
                        PhoneNumberFormatter.normalize(
                        number.msisdn,
                        regionProvider.getMobileCountryCode());
                if (!TextUtils.isEmpty(normalizedNumber) && normalizedNumber.equals(
                        pendingContact.phoneNumber)) {
                    repositoryNumber = number;
                    break;
                }
            }
        }
        if (repositoryNumber == null) {
            // Falls back to a direct lookup by the call's number; the rawNumberId read below needs
            // one of the two lookups to return an entry.
            repositoryNumber = numberRepository.getNumber(pendingContact.phoneNumber);
        }

        // An existing secure number at any security level is reused, so saving updates it instead
        // of adding a second record.
        SecureNumberEntry number = secureContactStore.findNumber(pendingContact.phoneNumber, NumberSecurityLevel.NSL_ALL);
        if (number == null) {
            number = new SecureNumberEntry();
        }
        number.setMsisdn(pendingContact.phoneNumber);
        number.setContactId(contactId);
        number.setSecureIdentity(pendingContact.secureIdentity);
        number.setRawNumberId(repositoryNumber.rawNumberId);
        number.setSigningCertificate(pendingContact.remoteSigningCertificate);
        number.setEncryptionCertificate(pendingContact.remoteEncryptionCertificate);
        number.setType(NumberType.NT_E2E);

        // The type starts as end-to-end and becomes gateway when the call goes through a gateway
        // or carries a security level above zero.
        if (deviceSettings.isGatewayCall() || pendingContact.securityLevel > 0) {
            number.setType(NumberType.NT_GATEWAY);
        }

        number.setSecurityLevel(NumberSecurityLevel.NSL_SECURE);

        secureContactStore.controller.persistNumber(number);
    }

    @Override
    public final void finish() {
        // When this screen is the task's only activity, the home screen is started before closing
        // so the task is not left empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity_.class));
        }
        super.finish();
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        super.onResult(requestCode, resultCode);
        // Cancelled dialogs and other request codes do nothing here beyond the superclass
        // handling.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // remove the contact's photo
                BitmapUtils.deleteContactPhoto(this, getOrCreateEntry().getID());
                setDefaultPhotoIcon();
                updatePhotoLabel();
            } else if (requestCode == 222) {
                // delete the whole contact
                secureContactStore.deleteContact(selectedContact);
                finish();
            }
        }
    }

    @Override
    public final void onForeground() {
        finish();
    }

    @Override
    public final void onBackground() {
        // Nothing is stored unless a first or last name was typed, the same condition that enables
        // the save button.
        if (firstNameEdit.getText()
        .length() > 0 || lastNameEdit.getText()
        .length() > 0) {
            SecureContactEntry savedEntry = getOrCreateEntry();
            savedEntry.setFirstName(firstNameEdit.getText()
                    .toString()
                    .trim());
            savedEntry.setLastName(lastNameEdit.getText()
                    .toString()
                    .trim());
            savedEntry.setDepartment(departmentEdit.getText()
                    .toString()
                    .trim());
            savedEntry.setCompanyName(companyNameEdit.getText()
                    .toString()
                    .trim());
            savedEntry.setOrigin(ContactOrigin.CO_IN_APP);

            // The entry is persisted before its numbers, and saveNumberForContact reads the
            // entry's id afterwards to link the number to it.
            secureContactStore.controller.persistEntry(savedEntry);

            if (pendingContact != null) {
                // A conflicting stored number is removed before the call's number is saved, so the
                // saved number replaces it.
                if (pendingContact.authenticityLevel.isInConflict()) {
                    resolveConflict();
                }
                saveNumberForContact(savedEntry.getID());
            }

            SecureNumberEntry2 secureNumberEntry = findPrimaryEntry(secureContactStore.getNumbersForContact(savedEntry.getID()));
            if (secureNumberEntry != null) {
                SecretString secstring = new SecretString();
                if (hasPhoto) {
                    // The displayed drawable is assumed to be a BitmapDrawable whenever hasPhoto
                    // is set; it is compressed to WEBP at quality 20 before upload.
                    Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable())
                            .getBitmap();

                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 20, bao);
                    secstring.setData(bao.toByteArray());
                }
                // The picture is attached to the primary number; without a photo the SecretString
                // is sent with no data set.
                secureContactStore.controller.updateProfilePicture(
                    secureNumberEntry.msisdnE164, secstring);
            }

            // Removed numbers are deleted by id in one call, and only while at least one number
            // remains in the list.
            if (deletedNumbers != null && deletedNumbers.size() > 0 && numbers.size() > 0) {
                IdentifierList ids = new IdentifierList();
                for (SecureNumberEntry2 removed : (ArrayList<SecureNumberEntry2>) deletedNumbers) {
                    ids.add(removed.numberId);
                }
                secureContactStore.controller.deleteNumberByIds(ids);
            }
        }
        finish();
    }

    public final void onPhotoPicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap image = null;

            // A camera capture returns its bitmap in the data extra; a picked image arrives as a
            // URI and is loaded from it.
            if (data.hasExtra("data")) {
                image = (Bitmap) data.getParcelableExtra("data");
            } else {
                image = loadBitmapFromIntent(data);
            }

            if (image != null) {
                setPhotoFromBitmap(image);
            }
        }
    }

    /**
     * Returns null when the intent has no URI. Otherwise it loads the bitmap, then finds a file
     * path only to read its EXIF orientation.
     */
    public final Bitmap loadBitmapFromIntent(Intent data) {
        Bitmap image = null;
        Uri selectedImage = data.getData();
        String picturePath = null;
        if (selectedImage != null) {
            Bitmap loadedImage = BitmapUtils.loadBitmap(this, selectedImage);

            String[] projection = new String[] {MediaStore.Images.Media.DATA};
            CursorLoader loader =
                    new CursorLoader(
                    this,
                    selectedImage,
                    projection,
                    null,
                    null,
                    null);
            // Reads the file path from the MediaStore data column of the picked URI, taking the
            // first row.
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                int column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picturePath = cursor.getString(column_index);
            }

            if (picturePath == null) {
                if (DocumentsContract.isDocumentUri(this, selectedImage)) {
                    // Document ids of the form type:id are split, and the part after the colon is
                    // used as the image _ID in external storage.
                    String[] idParts = DocumentsContract.getDocumentId(selectedImage).split(":");
                    picturePath = "";
                    if (idParts.length == 2) {
                        String[] column = {MediaStore.Images.Media.DATA};
                        String sel = MediaStore.Images.Media._ID + "=?";
                        Cursor documentCursor =
                                getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column,
                                sel,
                                new String[] {idParts[1]},
                                null);
                        int columnIndex = documentCursor.getColumnIndex(column[0]);

                        if (documentCursor.moveToFirst()) {
                            picturePath = documentCursor.getString(columnIndex);
                        }
                        documentCursor.close();
                    }
                } else {
                    // For URIs that are not documents, the URI's path is used as the file path.
                    picturePath = selectedImage.getPath();
                }
            }

            // EXIF orientation codes become degrees; a read error or any other code leaves 0, so
            // the image is not rotated.
            int orientation = 0;
            try {
                File file = new File(picturePath);
                int exifOrientation = new ExifInterface(file.getAbsolutePath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    orientation = 180;
                } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    orientation = 90;
                } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    orientation = 270;
                }
            } catch (IOException e) {
            }

            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                // For example, with EXIF ROTATE_90 a 640 x 480 image becomes 480 x 640; the
                // unrotated copy is then recycled to free its memory.
                image =
                        Bitmap.createBitmap(
                        loadedImage,
                        0,
                        0,
                        loadedImage.getWidth(),
                        loadedImage.getHeight(),
                        matrix,
                        true);
                loadedImage.recycle();
            } else {
                image = loadedImage;
            }
        }
        return image;
    }

    /**
     * Cancelling the chooser closes the whole screen. A picked contact's numbers, with the pending
     * call's number appended, become the list, and its name then replaces the entry's.
     */
    public final void onContactPicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bundle retBundle = data.getExtras();
            if (retBundle != null && retBundle.containsKey("CONTACT_EXTRA_KEY")) {
                selectedContact = (ContactInfo) retBundle.get("CONTACT_EXTRA_KEY");
                if (selectedContact != null) {
                    if (selectedContact.isSecure) {
                        if (selectedContact.contactId != 0L) {
                            // For a secure contact with a non-zero id, the stored entry replaces
                            // contactEntry, so its id is used when saving.
                            contactEntry = secureContactStore.getEntryById(selectedContact.contactId);
                            numbers = secureContactStore.getNumbersForContact(selectedContact.contactId);
                            numbers.add(new SecureNumberEntry2(getApplicationContext(), buildNumberEntry()));
                        }
                    } else {
                        // For a contact that is not secure, numbers come from the device
                        // repository and its photo file is used if present.
                        numbers = numberRepository.getNumbers(
                            selectedContact.contactId);
                        numbers.add(new SecureNumberEntry2(getApplicationContext(), buildNumberEntry()));
                        String path = selectedContact.photoPath;
                        if (FileUtils.fileExists(path)) {
                            photoUri = Uri.parse(path);
                        }
                    }
                }

                applyPendingName();
            }
        } else {
            finish();
        }
    }

    public final void updateSaveButton() {
        // Saving is enabled when either name field has text, the same test onBackground applies
        // before storing.
        setForwardEnabled(firstNameEdit.getText()
            .length() > 0 || lastNameEdit.getText()
            .length() > 0);
    }
}
