/*
 * Shows one contact's details: a header with photo, name, company line and security badge, the
 * contact's phone numbers, and the call history for those numbers. loadContact rebuilds all of it
 * from either the secure contact repository or the phone contact cache, chosen by the contact's
 * isSecure flag. It runs again on resume, on a profile change for the shown contact and on value
 * change 0. onResume registers this fragment with the scroll, connection, SIP, contact and
 * secure-contact listeners, and onPause removes each one. Connection and registration callbacks
 * only toggle headerController's enabled state, and subclasses supply bindHeader.
 */
package app.contacts2;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import app.ui.ItemPredicate;
import app.ui.MenuProvider;
import app.ui.dialog.AvatarDrawable;
import app.databinding.BindingAdapters;
import app.contacts.ContactPredicate;
import app.calllog.MissedCallRepository;
import app.call.ConfiguredFeatureSettings;
import app.call.CallRingtoneController;
import app.connectivity.ConnectivityListener;
import v6.BaseFragment;
import v6.MappingFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class ContactDetailsFragment extends BaseFragment implements MenuProvider, ValueChangeListener, CallRingtoneController, ConnectivityListener, SecureContactsListener {

   public MissedCallRepository callLogProvider;

   public ImageView photoView;

   public TextView nameView;

   public TextView numberView;

   public ImageView securityIconView;

   /**
    * Must be non-null and carry a contactId when loadContact runs, or the fragment navigates back;
    * loadContact replaces it with the freshly loaded record, or with null when the lookup finds
    * nothing.
    */
   public ContactInfo contact;

   public ConfiguredFeatureSettings dialerNavigator;

   public RecyclerView historyRecyclerView;

   public NestedScrollView scrollView;

   public RecyclerView recyclerView;

   public TextView verifiedLabel;

   public View divider;

   public String fallbackName;

   public String savingGroupName;

   public ContactSyncManager2 secureContactRepository;

   public ContactChangeObserver contactsNotifier;

   public ContactCache numberCache;

   public MainThreadContactListAdapter headerController;

   public Menu optionsMenu;

   /**
    * The contact's numbers after the ContactPredicate built from the local MSISDN has filtered
    * them; loadContact fills this list, and loadPrimaryPhoto and the call history query read it.
    */
   public ArrayList<SecureNumberEntry2> relatedNumbers;

   public ContactResultsLoader entriesAdapter;

   public MenuItem subMenuItem;

   public static final int DEFAULT_FLAGS = 0;

   /**
    * Registered in onResume and removed in onPause. While any part of nameView is visible,
    * refreshHeaderState hides the toolbar title; once the name scrolls fully out of view,
    * showCollapsedHeader moves the name into the toolbar.
    */
   public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
         Rect scrollBounds = new Rect();
         scrollView.getHitRect(scrollBounds);
         if (nameView.getLocalVisibleRect(scrollBounds)) {
            refreshHeaderState();
         } else {
            showCollapsedHeader();
         }
      }
   };

   public final void setLoading(boolean loading) {
      headerController.setEnabled(loading);
   }

   public final void startLoading() {
      headerController.setEnabled(true);
   }

   public final void clearLoading() {
      headerController.setEnabled(false);
   }

   /**
    * The expanded state, used while the name is visible on the page: both the toolbar title and
    * the toolbar contact view are hidden.
    */
   public final void refreshHeaderState() {
      getToolbarActivity().hideTitle();
      getToolbarActivity().hideContact();
   }

   /**
    * Reloads the contact by id and redraws everything. Example: for a secure contact whose entry
    * has been deleted, contact becomes null, the drawing block is skipped, result stays null and
    * the fragment goes back. A null contact on entry also goes back.
    */
   void loadContact() {
      ContactInfo result = null;
      if (contact != null) {
         if (contact.isSecure) {
            var contactId = contact.contactId;
            ContactSyncManager2 secure = this.secureContactRepository;
            SecureContactEntry contactEntry = secure.getEntryById(contactId);
            // Builds a fresh ContactInfo from the secure entry, using the repository's context and
            // the id's current security level; a missing entry gives null.
            result = contactEntry != null ? new ContactInfo(secure.context, contactEntry, secure.getSecurityLevel(contactId)) : null;
            contact = result;
            if (contact != null) {
               relatedNumbers = new ArrayList<>(secureContactRepository.getNumbersForContact(contactId));
               final var localNumber = registrationManager.getMsisdn();
               // Copying into a new ArrayList first means removeIf changes only this copy, not the
               // list the repository returned.
               relatedNumbers.removeIf(new ContactPredicate(localNumber, 1));
            }
         } else {
            var contactId = contact.contactId;
            result = numberCache.queryContactById(contactId);
            contact = result;
            if (contact != null) {
               relatedNumbers = new ArrayList<>(numberCache.queryPhones(contactId));
               final var localNumber = registrationManager.getMsisdn();
               relatedNumbers.removeIf(new ContactPredicate(localNumber, 1));
            }
         }

         if (contact != null) {
            bindHeader();
            // The photo is chosen in this order: the stored photo URI, then an avatar made from
            // first and last name when there is a display name, then the generic person icon.
            if (!TextUtils.isEmpty(contact.photoPath))
               photoView.setImageURI(Uri.parse(contact.photoPath));
            else if (!TextUtils.isEmpty(contact.getDisplayName())) {
               AvatarDrawable.AvatarDrawableBuilder builder = new AvatarDrawable.AvatarDrawableBuilder();
               builder.backgroundColor = 0;
               builder.setContext(this.getContext().getApplicationContext());
               builder.firstName = contact.firstName;
               builder.lastName = contact.lastName;
               builder.setSize(20);
               photoView.setImageDrawable(new AvatarDrawable(builder));
            } else
               photoView.setImageResource(R.drawable.ic_person_24dp);
            // Runs after the fallback image is set, so a matching number's image, when one is
            // found, replaces it.
            loadPrimaryPhoto();
            var name = contact.getDisplayName();
            nameView.setText(TextUtils.isEmpty(name) ? fallbackName : name);
            var securityLevel = contact.securityLevel;

            // The icon is set only when getShieldIcon returns one, while visibility depends only
            // on whether the level is known.
            Integer iconResId = contact.getShieldIcon();
            if (iconResId != null) {
               securityIconView.setImageResource(iconResId);
            }
            securityIconView.setVisibility(securityLevel != NumberSecurityLevel.NSL_UNKNOWN ? View.VISIBLE : View.GONE);

            // Only the SECURE and LIMITED levels get the text badge, each with its own shield icon
            // and string; any other level hides the badge.
            if (securityLevel == NumberSecurityLevel.NSL_SECURE || securityLevel == NumberSecurityLevel.NSL_LIMITED) {
               var labelIcon = securityLevel == NumberSecurityLevel.NSL_SECURE ? R.drawable.ic_shield_verified_18dp : R.drawable.ic_shield_limited_18dp;
               verifiedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(labelIcon, 0, 0, 0);
               verifiedLabel.setText(securityLevel == NumberSecurityLevel.NSL_SECURE ? R.string.contact_details_contact_verified : R.string.contact_details_contact_limited);
               verifiedLabel.setVisibility(View.VISIBLE);
            } else {
               verifiedLabel.setVisibility(View.GONE);
            }
            // Joins company and department, adding ", " only when both fields are non-empty; for
            // example, company "North" and department "Sales" give "North, Sales". An empty result
            // hides the view.
            var number = contact.getCompanyName() + (!TextUtils.isEmpty(contact.companyName) && !TextUtils.isEmpty(contact.department) ? ", " : "") + contact.getDepartment();
            numberView.setText(number);
            numberView.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);


            // phone numbers
            headerController.setItems((List) relatedNumbers.stream().map(new MappingFunction(3, headerController)).collect(Collectors.toList()));

            // log history
            StringList numbers = new StringList();
            // Collects each related number in E.164 form, so that one call log query covers all of
            // the contact's numbers, in descending order.
            for (SecureNumberEntry2 entry : relatedNumbers) {
               numbers.add(entry.msisdnE164);
            }
            CalllogCursor cursor = callLogProvider.getCalllog().getAllPartialEntriesForNumbersOrderByDesc(numbers);
            ArrayList<CallLogEntry> entries = new ArrayList<>();
            // The cursor is read to the end, and each row becomes a CallLogEntry that is then
            // mapped into entriesAdapter items.
            while (cursor.moveToNext()) {
               entries.add(cursor.getEntry());
            }
            entriesAdapter.setItems((List) entries.stream().map(new MappingFunction(4, entriesAdapter)).collect(Collectors.toList()));
            // hidden when there are no entries or the contact is only limited
            var hideHistory = entries.isEmpty() || contact.securityLevel == NumberSecurityLevel.NSL_LIMITED;
            historyRecyclerView.setVisibility(hideHistory ? View.GONE : View.VISIBLE);
            divider.setVisibility(hideHistory ? View.GONE : View.VISIBLE);

            return;
         }
      }
      // Reached only when nothing was drawn, since a successful load returns early; the fragment
      // then leaves through the activity's back handling.
      if (result == null) {
         requireActivity().onBackPressed();
      }
   }

   /**
    * Shows the progress dialog with the text; null hides it.
    */
   public void updateName(String text) {
      // Does nothing unless the fragment is resumed; the host activity must be a
      // SecureActionBarKeyActivity.
      if (isResumed()) {
         final SecureActionBarKeyActivity activity = (SecureActionBarKeyActivity) requireActivity();
         if (text == null) activity.hideLockDialog(); else activity.showDialogMessage(text);
      }
   }

   /**
    * Hides the progress dialog.
    */
   public void clearHeader() {
      updateName(null);
   }

   /**
    * The collapsed state: copies the current name text into the alternate toolbar title and shows
    * that title.
    */
   public void showCollapsedHeader() {
      getToolbarActivity().setAltToolbarTitle(nameView.getText().toString());
      getToolbarActivity().showTitle();
      getToolbarActivity().hideContact();
   }

   public abstract void bindHeader();

   public final void stopLoading() {
      headerController.setEnabled(false);
   }

   /**
    * Skipped when the fragment is not resumed or there are no numbers; otherwise the image for the
    * first number that ItemPredicate(2) accepts, if any, is loaded into photoView.
    */
   public void loadPrimaryPhoto() {
      if (isResumed() && !relatedNumbers.isEmpty()) {
         var primaryNumber = relatedNumbers.stream().filter(new ItemPredicate(2)).findFirst().orElse(null);
         if (primaryNumber != null)
            BindingAdapters.loadImage(photoView, primaryNumber);
      }
   }

   public final void cancelLoading() {
      headerController.setEnabled(false);
   }

   @Override
   public final Menu getMenu() {
      return optionsMenu;
   }

   public final void onCallEnded() {

   }

   @Override
   public final SubMenu getSubMenu() {
      return subMenuItem != null ? subMenuItem.getSubMenu() : null;
   }

   public final void finishLoading() {
      headerController.setEnabled(false);
   }

   @Override
   public final void onContactProfileChanged(long contactId) {
      // Changes to other contacts are ignored, so only the shown contact triggers a reload.
      if (contact != null && contact.contactId == contactId) {
         loadContact();
      }
   }

   @Override
   public final void onValueChanged(int value) {
      // Reloads only while resumed and only for value 0; every other value is ignored.
      if (isResumed() && value == 0) {
         loadContact();
      }
   }

   public final void onDialogDismissed() {

   }

   public final void onSearchCleared() {

   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      // Kept for getMenu, which returns null until the framework has created the options menu.
      optionsMenu = menu;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removes exactly the listeners that onResume adds, so repeated resume and pause cycles
      // never register this fragment twice.
      scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      connectionMonitor.listeners.remove(this);
      sipAccountManager.removeListener(this);
      contactsNotifier.listeners.remove(this);
      secureContactRepository.listeners.remove(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      sipAccountManager.addListener(this);
      connectionMonitor.listeners.add(this);
      scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
      secureContactRepository.listeners.add(this);
      // May end in back navigation when the contact can no longer be found.
      loadContact();
      ((HomeActivity) requireActivity()).setBackNavigation();

      // Starts in the expanded header state; the scroll listener switches to the collapsed state
      // once the name scrolls away.
      refreshHeaderState();
      contactsNotifier.listeners.add(this);
   }

   public final void onReady() {

   }

   @Override
   public final void onRegistrationSucceeded() {
      // A successful registration enables headerController; a pending registration or a disconnect
      // disables it.
      startLoading();
   }

   @Override
   public final void onRegistrationPending() {
      stopLoading();
   }

   @Override
   public final void onDisconnected() {
      clearLoading();
   }

   @Override
   public final void onConnectivityChanged(boolean isConnected) {
      // Follows connectivity directly: connected enables the controller and disconnected disables
      // it.
      headerController.setEnabled(isConnected);
   }

   public final void resetLoading() {
      headerController.setEnabled(false);
   }
}
