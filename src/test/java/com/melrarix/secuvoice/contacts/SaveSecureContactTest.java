/*
 * Three tests of the screens that save a caller as a secure contact after a call. Each builds the
 * save screen or the post-call flow screen with a CallInfo extra. The save screen first starts
 * ContactChooserActivity_ for a contact to merge with, and the tests answer it with an empty
 * ContactInfo. The first test saves a named contact and checks it in ContactSyncManager2 and in
 * the contact picker. The second checks when save is enabled. The third recreates the post-call
 * flow before the phone book's result arrives. findText searches a view tree for a TextView by
 * exact text.
 */
package com.melrarix.secuvoice.contacts;

import static app.timeline.ConversationTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.call.CallInfo;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.PhoneBookSyncTest.PhoneBook;
import app.contacts2.PickerType;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * A secure contact saved on the app's save screen after a call is stored in the core and shown in the contact list.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSecureContactTest
{
	private static final String NUMBER = "+4915112345678";

	@Test
	public void aContactSavedAfterACallIsStoredAndListed() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The call's number and authenticity level reach the screen inside the callInfo extra.
		CallInfo call = new CallInfo(false);
		call.phoneNumber = NUMBER;
		call.authenticityLevel = AuthenticityLevel.AL_TRUSTED;
		SaveSecureContactActivity_ save = Robolectric.buildActivity(SaveSecureContactActivity_.class,
				new Intent(app, SaveSecureContactActivity_.class).putExtra("callInfo", call)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The screen first asks for a contact to merge with; the user picks a phone-book contact without names.
		ShadowActivity.IntentForResult chooser = shadowOf(save).getNextStartedActivityForResult();
		assertEquals(ContactChooserActivity_.class.getName(), chooser.intent.getComponent().getClassName());
		// The result is delivered to the chooser request the screen made; the empty ContactInfo
		// leaves the name fields for the test to fill in.
		shadowOf(save).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("CONTACT_EXTRA_KEY", new ContactInfo()));

		((EditText) save.findViewById(R.id.et_first_name)).setText("Ada");
		((EditText) save.findViewById(R.id.et_last_name)).setText("Lovelace");
		shadowOf(Looper.getMainLooper()).idle();
		// Save is found by its label text anywhere in the window, which includes the toolbar.
		tap(findText(save.getWindow().getDecorView(), app.getString(R.string.toolbar_save_button_label)));

		assertTrue(save.isFinishing());
		SecureContactEntry stored = ContactSyncManager2.getInstance(app).getEntryForMsisdn(NUMBER);
		assertNotNull(stored);
		assertEquals("Ada", stored.getFirstName());
		assertEquals("Lovelace", stored.getLastName());
		// The number must be filed as secure under the same contact ID as the stored entry.
		assertEquals(stored.getID(), ContactSyncManager2.getInstance(app).findNumber(NUMBER, NumberSecurityLevel.NSL_SECURE).getContactId());

		ContactChooserActivity_ list = Robolectric.buildActivity(ContactChooserActivity_.class,
				new Intent(app, ContactChooserActivity_.class).putExtra("pickerType", PickerType.CONTACT_PICKER)).setup().get();
		View row = null;
		// The row may appear only after background work, so the list is polled up to 100 times.
		// Each pass sleeps 100 ms and advances the looper one second, until a row shows the full
		// name.
		for (int i = 0; i < 100 && row == null; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			row = findText(list.getWindow().getDecorView(), "Ada Lovelace");
		}
		assertNotNull(row);
	}

	@Test
	public void saveIsOfferedOnlyOnceTheContactHasAName()
	{
		Application app = RuntimeEnvironment.getApplication();
		CallInfo call = new CallInfo(false);
		call.phoneNumber = NUMBER;
		SaveSecureContactActivity_ save = Robolectric.buildActivity(SaveSecureContactActivity_.class,
				new Intent(app, SaveSecureContactActivity_.class).putExtra("callInfo", call)).setup().get();
		// The chooser is answered as in the first test, which leaves both name fields empty.
		shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("CONTACT_EXTRA_KEY", new ContactInfo()));
		View saveButton = findText(save.getWindow().getDecorView(), app.getString(R.string.toolbar_save_button_label));

		shadowOf(Looper.getMainLooper()).idle();
		// With both names empty, save is disabled. A last name alone enables it, and clearing that
		// name disables it again.
		assertFalse(saveButton.isEnabled());
		((EditText) save.findViewById(R.id.et_last_name)).setText("Lovelace");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(saveButton.isEnabled());
		((EditText) save.findViewById(R.id.et_last_name)).setText("");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(saveButton.isEnabled());
	}

	@Test
	public void aContactCreatedAfterASecureCallIsSavedAfterTheScreenWasRebuilt()
	{
		Application app = RuntimeEnvironment.getApplication();
		PhoneBook phoneBook = new PhoneBook();
		// Registers a PhoneBook provider under the contacts authority, so lookups of contact 7
		// return Ada Lovelace with this number.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phoneBook);
		phoneBook.put(7, "Ada", "Lovelace", NUMBER);
		CallInfo call = new CallInfo(false);
		call.phoneNumber = NUMBER;
		call.authenticityLevel = AuthenticityLevel.AL_TRUSTED;
		call.secureIdentity = "4915112345678@sca.example";
		ActivityController<PostCallFlowActivity_> flow = Robolectric.buildActivity(PostCallFlowActivity_.class,
				new Intent(app, PostCallFlowActivity_.class).putExtra("callInfo", call)).setup();

		// While the phone book's editor creates the contact, the system rebuilds the screen.
		flow.recreate();
		// The result, with request code 444 and contact 7's URI, goes to the rebuilt activity from
		// flow.get(), not to the one that started the editor.
		flow.get().onActivityResult(444, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(flow.get().isFinishing());
		// The toast takes the full name and the number without its leading plus sign.
		assertEquals(app.getString(R.string.post_call_e2egateway_saved_msg_create_new_name_cannot_be_found, "Ada Lovelace", "4915112345678"),
				ShadowToast.getTextOfLatestToast());
	}

	private static View findText(View view, String text)
	{
		// contentEquals compares the characters of any CharSequence, so styled text matches too;
		// the first match in depth-first order is returned.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				View found = findText(group.getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
