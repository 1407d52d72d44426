/*
 * Exercises the contact chooser and the contact list adapter under Robolectric. store writes
 * contacts into the shared sync manager before an activity is built, and the chooser's mode is
 * chosen by the pickerType extra. waitFor repeatedly advances the main looper and probes the view
 * tree until find or findText returns something, since the list fills in later than setup. The
 * certificate test needs no activity: it binds one adapter row twice, first for a number with a
 * self-signed certificate and then for one without.
 */
package app.contacts2;

import static app.timeline.ConversationTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.view.ContextThemeWrapper;

import app.security.NumberEntry;

import com.blackberry.secusuite.sse.R;

import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The contact list's search: a query matches names whatever its case and spacing, and hides the contacts it doesn't match.
 * A pick of several numbers is confirmed by a tap on the text shown below the list.
 * A contact's number row shows only the certificate of its own number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest
{
	@Test
	public void searchMatchesNamesIgnoringCaseAndSpaces() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The contacts are stored before the chooser is built so that its list can load them.
		store(app, "Ada", "Lovelace", "+4915110000001");
		store(app, "Grace", "Hopper", "+4915110000002");
		ContactChooserActivity_ list = Robolectric.buildActivity(ContactChooserActivity_.class,
				new Intent(app, ContactChooserActivity_.class).putExtra("pickerType", PickerType.CONTACT_PICKER)).setup().get();
		View root = list.getWindow().getDecorView();
		// Polled rather than checked once, since the rows are not yet shown when setup returns.
		assertNotNull(waitFor(() -> findText(root, "Grace Hopper")));

		// Search is opened through the item labelled with the search string, and then the shown
		// SearchView is awaited.
		tap(findText(root, app.getString(R.string.contacts_context_menu_search)));
		SearchView search = waitFor(() -> find(root, SearchView.class));
		// Mixed case plus a space inside the word: the first contact stays listed only if matching
		// ignores both.
		search.setQuery("LOVE lace", false);

		// The probe returns root once the other contact is gone, turning an absence into the
		// non-null result waitFor waits for.
		assertNotNull(waitFor(() -> findText(root, "Grace Hopper") == null ? root : null));
		assertNotNull(findText(root, "Ada Lovelace"));
		// The list's filter is shared for the process: the user clears the search before the next screen.
		search.setQuery("", false);
		// Idling lets the cleared query take effect before the test ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickOfSeveralNumbersIsConfirmedByTappingTheShownText() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		store(app, "Alan", "Turing", "+4915110000003");
		store(app, "Zed", "Adams", "+4915110000004");
		// The multiple-number mode with nameChat asks for a chat name, and doneStringId sets the
		// confirm text's label.
		ContactChooserActivity_ picker = Robolectric.buildActivity(ContactChooserActivity_.class,
				new Intent(app, ContactChooserActivity_.class).putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER)
						.putExtra("nameChat", true).putExtra("doneStringId", R.string.group_create)).setup().get();
		View root = picker.getWindow().getDecorView();
		String createGroup = app.getString(R.string.group_create);
		assertNotNull(waitFor(() -> findText(root, "Zed Adams")));
		// Nothing is picked yet, so the confirm text must not be shown.
		assertNull(findText(root, createGroup));

		// Each tap picks one contact's number; after both picks the confirm text is shown and
		// tapped, which opens the name dialog.
		tap(findText(root, "Alan Turing"));
		tap(findText(root, "Zed Adams"));
		tap(findText(root, createGroup));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_chat_name)).setText("Team");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling carries the dialog's positive click through to the activity's result.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("Team", result.getStringExtra("CHAT_NAME_EXTRA_KEY"));
		List<String> numbers = new ArrayList<>();
		for (SecureNumberEntry2 number : result.<SecureNumberEntry2>getParcelableArrayListExtra("NUMBER_LIST_EXTRA_KEY"))
		{
			numbers.add(number.msisdn);
		}
		// Sorted because only the set of picked numbers is checked, not their order in the result.
		Collections.sort(numbers);
		assertEquals(Arrays.asList("+4915110000003", "+4915110000004"), numbers);
	}

	@Test
	public void aNumberRowWithoutCertificateShowsNotTheCertificateOfTheNumberItShowedBefore() throws Exception
	{
		// A fresh RSA key pair signs a self-signed certificate whose subject and issuer are the
		// same name, valid from now for one day, as 86400000 ms is 24 hours.
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		X500Name name = new X500Name("CN=Ada Lovelace");
		NumberEntry certificate = new NumberEntry(new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(), new Date(System.currentTimeMillis() + 86400000L), name, keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()))));
		ContactListAdapter adapter = new ContactListAdapter();
		// Position 0 carries the certificate and position 1 has none.
		adapter.setItems(Arrays.asList(number("+4915110000005", certificate), number("+4915110000006", null)));
		// One holder is created and bound twice, the way RecyclerView reuses a holder for another
		// position.
		CertificateDetailsHolder row = (CertificateDetailsHolder) adapter.onCreateViewHolder(
				new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0);

		adapter.onBindViewHolder(row, 0);
		// The name shown is the certificate subject's common name.
		assertEquals("Ada Lovelace", row.certificateBinding.nameText.getText().toString());
		// The row is recycled for the number without a certificate.
		adapter.onBindViewHolder(row, 1);
		// Binding the number without a certificate must clear the name instead of keeping the
		// previous row's value.
		assertEquals("", row.certificateBinding.nameText.getText().toString());
	}

	/**
	 * The certificate goes both into the number's signing certificate and into the item's number
	 * field; null leaves both empty.
	 */
	private static ContactItemBase number(String msisdn, NumberEntry certificate)
	{
		ContactItemBase item = new ContactItemBase();
		item.contact = new SecureNumberEntry2();
		item.contact.msisdn = msisdn;
		item.contact.securityLevel = NumberSecurityLevel.NSL_SECURE;
		item.contact.signingCertificate = certificate;
		item.number = certificate;
		return item;
	}

	/**
	 * The contact is persisted first so it has an id for the number to link to, and the number is
	 * marked secure.
	 */
	private static void store(Application app, String first, String last, String msisdn)
	{
		ContactSyncManager2 store = ContactSyncManager2.getInstance(app);
		SecureContactEntry entry = new SecureContactEntry();
		entry.setFirstName(first);
		entry.setLastName(last);
		store.controller.persistEntry(entry);
		// The number is passed as both constructor arguments.
		SecureNumberEntry number = new SecureNumberEntry(msisdn, msisdn);
		number.setContactId(entry.getID());
		number.setSecurityLevel(NumberSecurityLevel.NSL_SECURE);
		store.controller.persistNumber(number);
	}

	/**
	 * Up to 100 tries, each sleeping 100 ms of real time and advancing the main looper by one
	 * second; returns the first non-null result, or null once all tries are spent.
	 */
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

	/**
	 * Depth first for the first shown view of the type; isShown also requires every ancestor to be
	 * visible.
	 */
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
		// contentEquals compares the text by its characters, so styled text matches as long as it
		// reads the same.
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
