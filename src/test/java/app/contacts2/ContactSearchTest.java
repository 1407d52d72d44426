package app.contacts2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact list's search: a query matches names whatever its case and spacing, and hides the contacts it doesn't match.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest
{
	@Test
	public void searchMatchesNamesIgnoringCaseAndSpaces() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		store(app, "Ada", "Lovelace", "+4915110000001");
		store(app, "Grace", "Hopper", "+4915110000002");
		ContactChooserActivity_ list = Robolectric.buildActivity(ContactChooserActivity_.class,
				new Intent(app, ContactChooserActivity_.class).putExtra("pickerType", PickerType.CONTACT_PICKER)).setup().get();
		View root = list.getWindow().getDecorView();
		assertNotNull(waitFor(() -> findText(root, "Grace Hopper")));

		findText(root, app.getString(com.blackberry.secusuite.sse.R.string.contacts_context_menu_search)).performClick();
		SearchView search = waitFor(() -> find(root, SearchView.class));
		search.setQuery("LOVE lace", false);

		assertNotNull(waitFor(() -> findText(root, "Grace Hopper") == null ? root : null));
		assertNotNull(findText(root, "Ada Lovelace"));
	}

	private static void store(Application app, String first, String last, String msisdn)
	{
		ContactSyncManager2 store = ContactSyncManager2.getInstance(app);
		SecureContactEntry entry = new SecureContactEntry();
		entry.setFirstName(first);
		entry.setLastName(last);
		store.controller.persistEntry(entry);
		SecureNumberEntry number = new SecureNumberEntry(msisdn, msisdn);
		number.setContactId(entry.getID());
		number.setSecurityLevel(NumberSecurityLevel.NSL_SECURE);
		store.controller.persistNumber(number);
	}

	private static <T> T waitFor(Supplier<T> probe) throws InterruptedException
	{
		T found = null;
		for (int i = 0; i < 100 && found == null; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			found = probe.get();
		}
		return found;
	}

	private static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view) && view.isShown())
		{
			return type.cast(view);
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static View findText(View view, String text)
	{
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View child = findText(((ViewGroup) view).getChildAt(i), text);
				if (child != null)
				{
					return child;
				}
			}
		}
		return null;
	}
}
