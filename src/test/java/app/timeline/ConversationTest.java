package app.timeline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.timeline.MediaViewerActivity_;
import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity_;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.call.RegistrationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * A message received and one sent in a conversation opened from the conversation list, as the home screen shows them;
 * received attachments opened from the conversation; a text shared into a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest
{
	private static final String PEER = "+4930222222";
	private static final String SHARE_PEER = "+4930555555";

	@Test
	public void aReceivedAndASentMessageAreShown() throws Exception
	{
		NativeCore.receiveMessage(PEER, "", "Hello there");
		HomeActivity_ home = homeOnChats();

		// The conversation list shows the conversation with its unread count; a tap opens it.
		View row = find(home.getWindow().getDecorView(), PEER);
		assertNotNull(row);
		assertNotNull(find((View) row.getParent(), "1"));
		assertNotNull(find((View) row.getParent(), "Hello there"));
		click(row);
		assertNotNull(find(home.getWindow().getDecorView(), "Hello there"));

		((TextView) home.findViewById(R.id.et_message_text)).setText("Hi back");
		home.findViewById(R.id.bt_send_message).performClick();
		settle();
		assertNotNull(find(home.getWindow().getDecorView(), "Hi back"));
		assertEquals("", ((TextView) home.findViewById(R.id.et_message_text)).getText().toString());
	}

	@Test
	public void receivedAttachmentsOpen() throws Exception
	{
		byte[] pdf = "%PDF-1.4 twenty byte".getBytes(StandardCharsets.US_ASCII);
		Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		NativeCore.receiveAttachment("+4930333333", "report.pdf", pdf);
		NativeCore.receiveAttachment("+4930333333", "photo.png", png.toByteArray());
		HomeActivity_ home = homeOnChats();
		click(find(home.getWindow().getDecorView(), "+4930333333"));

		// A tap downloads the document and hands it to a viewer, which reads it through the attachment provider.
		click(find(home.getWindow().getDecorView(), "report.pdf"));
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		try (InputStream in = home.getContentResolver().openInputStream(view.getData()))
		{
			assertArrayEquals(pdf, in.readAllBytes());
		}

		// A tap downloads the image, the next opens it in the media viewer.
		click(find(home.getWindow().getDecorView(), "photo.png"));
		click(find(home.getWindow().getDecorView(), "photo.png"));
		MediaViewerActivity_ viewer = Robolectric.buildActivity(MediaViewerActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
		settle();
		Drawable shown = ((ImageView) viewer.findViewById(R.id.iv_media_image)).getDrawable();
		assertEquals(320, shown.getIntrinsicWidth());
		assertEquals(240, shown.getIntrinsicHeight());
	}

	@Test
	public void aTextSharedIntoAChatIsItsDraft() throws Exception
	{
		NativeCore.receiveMessage(SHARE_PEER, "", "Where are you?");
		homeOnChats();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

		// The system's share sheet starts the chooser; a tap on a recent chat hands the text to the home screen.
		ShareTargetChooserActivity_ share = Robolectric.buildActivity(ShareTargetChooserActivity_.class,
				new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "At the station")).setup().get();
		settle();
		click(find(share.findViewById(R.id.rv_recents), SHARE_PEER));
		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class, shadowOf(share).getNextStartedActivity()).setup().get();
		settle();
		assertNotNull(find(home.findViewById(R.id.rv_timeline), "Where are you?"));
		assertEquals("At the station", ((TextView) home.findViewById(R.id.et_message_text)).getText().toString());
	}

	/** An activated, unlocked app with its permissions, showing the home screen's chats tab. */
	public static HomeActivity_ homeOnChats() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_CALL_LOG,
				Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
				Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
		ShadowSettings.setCanDrawOverlays(true);
		RegistrationManager sca = RegistrationManager.getInstance(app);
		RegistrationManager.runStartRegistration(sca);
		settle();
		RegistrationManager.runEnterActivationCode(sca, "1234");
		sca.scaController.enterServerAddress("sca.example", "");
		settle();
		RegistrationManager.runAcceptEula(sca);
		settle();
		RegistrationManager.runEnterKeystorePassphrase(sca, "Passphrase1!");
		settle();
		RegistrationManager.runImportContactsDone(sca);
		NativeCore.setOwnNumber("+4930111111");
		settle();
		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		settle();
		home.findViewById(R.id.bottom_navigation_item_timeline).performClick();
		settle();
		return home;
	}

	/** Runs the main looper while the app's background tasks finish. */
	public static void settle() throws InterruptedException
	{
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	/** Clicks the nearest view that handles clicks, as a tap on the text would. */
	public static void click(View view) throws InterruptedException
	{
		while (!view.hasOnClickListeners())
		{
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** A tap where the view shows: a touch at its centre, dispatched to the window, reaches what lies on top there. */
	public static void tap(View view) throws InterruptedException
	{
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		assertTrue(view + " shows inside the window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
				&& x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	public static View find(View view, String text)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
