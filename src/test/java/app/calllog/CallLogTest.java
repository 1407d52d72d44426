/*
 * Drives the home screen under Robolectric: calls are simulated through NativeCore and ended by
 * the remote side, the Calls tab is opened, and each row is checked by the visible texts gathered
 * from its view tree. Deletion runs through an options menu item and then the question dialog,
 * which is found through the fragment tree of the screen that asked. settle and idle are called
 * between steps so the app has caught up before each assertion.
 */
package app.calllog;

import static app.timeline.ConversationTest.settle;
import static app.timeline.ConversationTest.tap;
import static com.melrarix.secuvoice.call.SecureCallTest.activatedApp;
import static com.melrarix.secuvoice.call.SecureCallTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import app.contacts2.ContactSyncManager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call log after calls from a secure contact and from a stranger: a missed call counts as unread, the list
 * shows a row for each call, delete all empties it, and an entry deleted on its details screen leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest
{
	/**
	 * This number has no stored contact, so its row is expected to show the number itself.
	 */
	private static final String STRANGER = "+49301234567";

	/** The texts shown in a view, depth first. */
	private static List<String> texts(View view, List<String> found)
	{
		// Only visible text views count, so hidden placeholder texts in a row can't make a
		// contains check pass.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
		{
			found.add(((TextView) view).getText().toString());
		}
		// The instanceof test sits in the loop condition, so a leaf view runs zero iterations
		// without a separate branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			texts(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	private static List<String> texts(View view)
	{
		return texts(view, new ArrayList<>());
	}

	/** Home's Calls tab, showing the call log. */
	private static HomeActivity_ callsTab() throws InterruptedException
	{
		// setup takes the activity through its lifecycle to resumed before the tab is clicked.
		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		idle();
		home.findViewById(R.id.bottom_navigation_item_call).performClick();
		settle();
		return home;
	}

	/**
	 * Depth first through each fragment and its child fragment manager; returns the first instance
	 * of the type, or null when none is attached.
	 */
	private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type)
	{
		for (Fragment fragment : fragments)
		{
			T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager().getFragments(), type);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** Confirms the question the screen asks before it deletes. */
	private static void confirm(HomeActivity_ home, Class<? extends Fragment> screen) throws InterruptedException
	{
		// The screen is found first because its question dialog is looked up by the tag
		// questiondialog in that screen's parent fragment manager.
		Fragment shown = find(home.getSupportFragmentManager().getFragments(), screen);
		((DialogFragment) shown.getParentFragmentManager().findFragmentByTag("questiondialog")).getDialog().findViewById(R.id.bt_ok).performClick();
		settle();
	}

	@Test
	public void callsAreListedAsRowsAndDeletedAll() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		activatedApp(app);
		SecureContactsController contacts = ContactSyncManager2.getInstance(app).secureContacts;
		SecureContactEntry ada = new SecureContactEntry();
		ada.setFirstName("Ada");
		ada.setLastName("Lovelace");
		contacts.persistEntry(ada);
		SecureNumberEntry number = new SecureNumberEntry();
		number.setMsisdn("+4915112345678");
		// Linking the number to the persisted contact's id and marking it secure lets the log show
		// the contact's name instead of the number.
		number.setContactId(ada.getID());
		number.setSecurityLevel(NumberSecurityLevel.NSL_SECURE);
		contacts.persistNumber(number);
		CalllogController calllog = MissedCallRepository.getInstance(app).getCalllog();
		// Read before the calls so that the check only needs the change: two unanswered calls must
		// add exactly two.
		int unread = calllog.getUnreadMissedIncomingCallCount();
		// incomingCall returns the call that remoteEnd then ends without an answer, so it is
		// logged as a missed incoming call.
		NativeCore.remoteEnd(NativeCore.incomingCall("+4915112345678"));
		settle();
		NativeCore.remoteEnd(NativeCore.incomingCall(STRANGER));
		settle();
		assertEquals(unread + 2, calllog.getUnreadMissedIncomingCallCount());

		// The newest call first: the stranger is named by the number, the contact by name.
		HomeActivity_ home = callsTab();
		RecyclerView list = home.findViewById(R.id.rv_call_log);
		// Exactly two rows; the stranger called last, so the stranger is at position 0 and the
		// contact at 1.
		assertEquals(2, list.getChildCount());
		assertTrue(texts(list.getChildAt(0)).contains(STRANGER));
		assertTrue(texts(list.getChildAt(1)).contains("Ada Lovelace"));
		// Showing the log marks the missed calls read, so the unread counter drops to zero.
		assertEquals(0, calllog.getUnreadMissedIncomingCallCount());

		// The menu item is clicked directly on the activity, and idle lets the question dialog
		// appear before confirm looks it up.
		shadowOf(home).clickMenuItem(R.id.call_log_delete_all);
		idle();
		confirm(home, CallLogFragment.class);
		// Both the shown rows and the stored log must be empty after confirming.
		assertEquals(0, list.getChildCount());
		assertEquals(0, calllog.getCount());
	}

	@Test
	public void anEntryDeletedOnItsDetailsScreenLeavesTheList() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		activatedApp(app);
		CalllogController calllog = MissedCallRepository.getInstance(app).getCalllog();
		NativeCore.remoteEnd(NativeCore.incomingCall(STRANGER));
		settle();
		// Later checks are relative to this count, so entries already in the log don't change the
		// outcome.
		int logged = calllog.getCount();

		HomeActivity_ home = callsTab();
		RecyclerView list = home.findViewById(R.id.rv_call_log);
		// The details icon of the first row opens that call's details screen, which must show the
		// stranger's number.
		tap(list.getChildAt(0).findViewById(R.id.iv_call_details));
		assertEquals(STRANGER, ((TextView) home.findViewById(R.id.tv_contact_number)).getText().toString());

		shadowOf(home).clickMenuItem(R.id.delete_calllog_entry);
		idle();
		confirm(home, CallLogDetailsFragment.class);
		assertEquals(logged - 1, calllog.getCount());
		// The list is looked up again after the details screen is left rather than reusing the
		// earlier reference.
		list = home.findViewById(R.id.rv_call_log);
		assertEquals(logged - 1, list.getChildCount());
		// texts over the whole list checks that no remaining row shows the deleted number.
		assertFalse(texts(list).contains(STRANGER));
	}
}
