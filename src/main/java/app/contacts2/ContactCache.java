/*
 * Keeps one contact cache for the whole process over the phone contacts provider, built once by
 * getInstance on the application context. getInstance fills the inherited fields that the
 * ContactsRepository lookups use: a default label, the context, and the data, contacts,
 * phone-lookup and phone URIs. These come from ContactsContract, or are rewritten copies when
 * ViewUtils reports the alternate build. The public getters only pass through to inherited
 * queries. Indexing, stale refresh and the first load run as TaskScheduler background tasks, and
 * any Throwable goes to the default uncaught exception handler.
 */
package app.contacts2;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.blackberry.secusuite.sse.R;

import app.config.ViewUtils;
import helper.ActivityHelper;
import tasks.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class ContactCache extends ContactsRepository {

   public static ContactCache INSTANCE;

   public final Context appContext;

   public static ContactCache getInstance(Context appContext) {
      if (INSTANCE == null) {
         // the current helper is cleared while the cache is created and restored afterwards
         ActivityHelper saved = ActivityHelper.current;
         ActivityHelper.current = null;
         // The application context is stored rather than the caller's context, so the long-lived
         // singleton holds no activity.
         ContactCache cache = new ContactCache(appContext.getApplicationContext());
         INSTANCE = cache;
         Context context = cache.appContext;
         cache.defaultLabel = context.getResources().getString(R.string.unknown_type);
         cache.context = context;
         Uri phoneUri;
         if (ViewUtils.isApperianBuild()) {
            // Each provider URI is rebuilt by replacing every "android" in its string form, which
            // keeps the path but changes the authority.
            cache.contactUri = Uri.parse(ContactsContract.Data.CONTENT_URI.toString().replace("android", "apperian"));
            cache.rawDataUri = Uri.parse(ContactsContract.Contacts.CONTENT_URI.toString().replace("android", "apperian"));
            cache.extraUri = Uri.parse(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString().replace("android", "apperian"));
            phoneUri = Uri.parse(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString().replace("android", "apperian"));
         } else {
            cache.contactUri = ContactsContract.Data.CONTENT_URI;
            cache.rawDataUri = ContactsContract.Contacts.CONTENT_URI;
            cache.extraUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
            phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
         }
         cache.phoneDataUri = phoneUri;
         // The first background load is scheduled only for the standard build.
         if (!ViewUtils.isApperianBuild()) {
            cache.scheduleRefresh();
         }
         ActivityHelper.current = saved;
      }
      return INSTANCE;
   }

   public ContactCache(Context appContext) {
      this.appContext = appContext;
   }

   public final ContactInfo getContactInfo(String msisdn) {
      return lookupContact(msisdn);
   }

   public final ContactInfo findContactInfo(String msisdn) {
      return lookupContact(msisdn);
   }

   public final ArrayList<SecureNumberEntry2> getNumbers(long contactId) {
      return queryPhones(contactId);
   }

   public final SecureNumberEntry2 getNumber(String msisdn) {
      return lookupPhoneNumber(msisdn);
   }

   public final ArrayList<ContactInfo> getContacts() {
      return getCachedContacts();
   }

   @Override
   public final void indexNumbers(List<ContactInfo> contacts) {
      final var numbers = contacts;
      // The list is captured without copying, so the task indexes whatever the list holds when it
      // runs.
      TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "fillCache", "fillCache") {
         @Override
         public void execute() {
            try {
               // ContactCache.super runs the inherited indexing directly; calling indexNumbers
               // here would just schedule yet another task.
               ContactCache.super.indexNumbers(numbers);
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   @Override
   public final void refreshIfStale() {
      TaskScheduler.schedule(new TaskScheduler.BackgroundTask(100, "refreshNumberContactCache", "refreshNumberContactCache") {
         @Override
         public void execute() {
            try {
               // The super call does the actual staleness check inside the task instead of
               // rescheduling itself again.
               ContactCache.super.refreshIfStale();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   /**
    * Warms the cache by loading the contact list once in the background; the returned list is
    * thrown away.
    */
   public final void scheduleRefresh() {
      TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "", "") {
         @Override
         public void execute() {
            try {
               getCachedContacts();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }
}
