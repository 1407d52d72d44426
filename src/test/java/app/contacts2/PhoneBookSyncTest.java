/*
 * Checks that contacts written to the phone book reach the contact chooser and follow a rename. An
 * in-memory provider is registered under the contacts authority, then the app is activated and the
 * chooser opened. PhoneBook.put stores a contact and tells observers of the Data URI.
 * PhoneBook.query answers the phone, structured-name and single-contact URIs from the same map.
 * waitFor settles the app between looks so background loading can finish.
 */
package app.contacts2;

import static app.timeline.ConversationTest.find;
import static app.timeline.ConversationTest.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;

import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.call.SecureCallTest;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone-book sync, with the server's contact push off: a contact added to the phone book once the app runs with the
 * contacts permission is imported into the contact list, and its rename in the phone book is taken over.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookSyncTest
{
	@Test
	public void aContactAddedToThePhoneBookIsImportedAndItsRenameTakenOver() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		PhoneBook phoneBook = new PhoneBook();
		// Registered before the app is activated and the chooser is built, so contacts queries
		// made through the resolver afterwards reach this provider.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phoneBook);
		NativeCore.serverWithout("contactspushsupported");
		SecureCallTest.activatedApp(app);
		ContactChooserActivity_ list = Robolectric.buildActivity(ContactChooserActivity_.class,
				new Intent(app, ContactChooserActivity_.class).putExtra("pickerType", PickerType.CONTACT_PICKER)).setup().get();
		View root = list.getWindow().getDecorView();

		phoneBook.put(7, "Ada", "Lovelace", "+4915110000001");
		assertNotNull(waitFor(root, "Ada Lovelace"));

		// The same id 7 overwrites the map entry, so this renames one contact rather than adding a
		// second.
		phoneBook.put(7, "Ada", "King", "+4915110000001");
		assertNotNull(waitFor(root, "Ada King"));
		// The old name must be gone, so the row was updated and not joined by a new one.
		assertNull(find(root, "Ada Lovelace"));
	}

	/**
	 * Settles up to ten times, stopping early once the text is found, and returns null if it never
	 * shows, so the caller's assertNotNull fails.
	 */
	private static View waitFor(View root, String text) throws InterruptedException
	{
		for (int i = 0; i < 10 && find(root, text) == null; i++)
		{
			settle();
		}
		return find(root, text);
	}

	/**
	 * The device's phone book: contacts with a name and one mobile number, telling its observers of each change. A contact's
	 * own URI gives its id.
	 */
	public static final class PhoneBook extends ContentProvider
	{
		/**
		 * Keyed by contact id; each value holds the given name, family name and number in that
		 * order. The concurrent map lets the test thread put while a query iterates without a
		 * ConcurrentModificationException.
		 */
		private final Map<Long, String[]> contacts = new ConcurrentHashMap<>();

		public void put(long id, String givenName, String familyName, String number)
		{
			contacts.put(id, new String[] {givenName, familyName, number});
			// Tells observers registered for the Data URI that the phone book changed.
			RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Data.CONTENT_URI, null);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			// A null projection yields a single _ID column. MatrixCursor's add by column name
			// drops values whose column was not asked for.
			MatrixCursor cursor = new MatrixCursor(projection == null ? new String[] {BaseColumns._ID} : projection);
			for (Map.Entry<Long, String[]> contact : contacts.entrySet())
			{
				String[] fields = contact.getValue();
				// Phone URI: only the contact whose id as text equals the first selection
				// argument, e.g. id 7 for "7". selectionArgs must be non-null here.
				if (Phone.CONTENT_URI.equals(uri) && String.valueOf(contact.getKey()).equals(selectionArgs[0]))
				{
					cursor.newRow().add(Phone._ID, contact.getKey()).add(Phone.NUMBER, fields[2]).add(Phone.TYPE, Phone.TYPE_MOBILE);
				}
				else if (ContactsContract.Data.CONTENT_URI.equals(uri) && StructuredName.CONTENT_ITEM_TYPE.equals(selectionArgs[0]))
				{
					// Data URI asked for structured names: one row per contact in the map.
					cursor.newRow().add(ContactsContract.Data.CONTACT_ID, contact.getKey()).add(StructuredName.GIVEN_NAME, fields[0])
							.add(StructuredName.FAMILY_NAME, fields[1]);
				}
				else if (ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getKey()).equals(uri))
				{
					// A contact's own URI, e.g. the contacts URI with 7 appended, gives one row
					// with id 7. Any other URI gives an empty cursor.
					cursor.newRow().add(BaseColumns._ID, contact.getKey());
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}
}
