package app.timeline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.timeline.MediaViewerActivity_;
import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity_;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.call.RegistrationManager;
import app.reactions.ReactionDetailsSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * A message received and one sent in a conversation opened from the conversation list, as the home screen shows them;
 * a message answered and a file attached and removed by touches; received attachments opened from the conversation;
 * a text shared into a chat; a reaction that arrives while the reactions' details show is listed once.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest
{
	private static final String PEER = "+4930222222";
	private static final String SHARE_PEER = "+4930555555";
	private static final String REPLY_PEER = "+4930444444";
	private static final String FILE_PEER = "+4930666666";
	private static final String REACTION_PEER = "+4930777777";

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

		TextView input = home.findViewById(R.id.et_message_text);
		tap(input);
		input.setText("Hi back");
		tap(home.findViewById(R.id.bt_send_message));
		assertNotNull(find(home.getWindow().getDecorView(), "Hi back"));
		assertEquals("", input.getText().toString());

		// Started again, the app shows the chat with the earlier message as well as the sent one.
		home.finish();
		HomeActivity_ again = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		tap(again.findViewById(R.id.bottom_navigation_item_timeline));
		tap(find(again.getWindow().getDecorView(), PEER));
		assertNotNull(find(again.getWindow().getDecorView(), "Hello there"));
		assertNotNull(find(again.getWindow().getDecorView(), "Hi back"));
	}

	@Test
	public void aHeldMessageIsAnswered() throws Exception
	{
		NativeCore.receiveMessage(REPLY_PEER, "", "Lunch at noon?");
		HomeActivity_ home = homeOnChats();
		click(find(home.getWindow().getDecorView(), REPLY_PEER));

		// A touch-and-hold selects the message; Reply, in the action bar, quotes it above the input.
		hold(find(home.getWindow().getDecorView(), "Lunch at noon?"));
		tap(find(home.getWindow().getDecorView(), "Reply"));
		View preview = home.findViewById(R.id.fr_attachment_preview);
		assertNotNull(find(preview, "Lunch at noon?"));

		TextView input = home.findViewById(R.id.et_message_text);
		tap(input);
		input.setText("Yes");
		tap(home.findViewById(R.id.bt_send_message));
		// The sent message quotes the one it answers.
		View sent = find(home.getWindow().getDecorView(), "Yes");
		assertNotNull(find((View) sent.getParent(), "Lunch at noon?"));
		assertEquals(View.GONE, preview.getVisibility());
	}

	@Test
	public void aFileIsAttachedAndRemoved() throws Exception
	{
		NativeCore.receiveMessage(FILE_PEER, "", "Send me the notes");
		HomeActivity_ home = homeOnChats();
		click(find(home.getWindow().getDecorView(), FILE_PEER));

		// Attach offers a file; the picked file's name shows above the input until its remove control drops it.
		tap(home.findViewById(R.id.bt_add_attachment));
		tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "File"));
		File file = new File(home.getCacheDir(), "notes.txt");
		Files.write(file.toPath(), "twelve bytes".getBytes(StandardCharsets.US_ASCII));
		Uri uri = FileProvider.getUriForFile(home, home.getPackageName() + ".provider.temporary", file);
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
		settle();
		View details = home.findViewById(R.id.rl_attachment_details);
		assertNotNull(find(details, "notes.txt"));
		assertTrue(home.findViewById(R.id.bt_send_message).isEnabled());

		tap(home.findViewById(R.id.bt_remove_attachment));
		assertEquals(View.GONE, details.getVisibility());
		assertFalse(home.findViewById(R.id.bt_send_message).isEnabled());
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
		tap(find(home.getWindow().getDecorView(), "report.pdf"));
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		try (InputStream in = home.getContentResolver().openInputStream(view.getData()))
		{
			assertArrayEquals(pdf, in.readAllBytes());
		}

		// A tap downloads the image, which then shows in place of its name; a tap on it opens it in the media viewer.
		View photo = find(home.getWindow().getDecorView(), "photo.png");
		tap(photo);
		while (!photo.hasOnClickListeners())
		{
			photo = (View) photo.getParent();
		}
		tap(photo);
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
		tap(find(share.findViewById(R.id.rv_recents), SHARE_PEER));
		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class, shadowOf(share).getNextStartedActivity()).setup().get();
		settle();
		assertNotNull(find(home.findViewById(R.id.rv_timeline), "Where are you?"));
		assertEquals("At the station", ((TextView) home.findViewById(R.id.et_message_text)).getText().toString());
	}

	@Test
	public void aReactionArrivingWhileTheDetailsShowIsListedOnce() throws Exception
	{
		long message = NativeCore.receiveMessage(REACTION_PEER, "", "Nice photo");
		HomeActivity_ home = homeOnChats();
		click(find(home.getWindow().getDecorView(), REACTION_PEER));

		// A touch-and-hold offers reactions; a tap on one reacts, and a tap on the message's reactions opens their details.
		hold(find(home.getWindow().getDecorView(), "Nice photo"));
		tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "\uD83D\uDC4D"));
		tap(find(home.getWindow().getDecorView(), "\uD83D\uDC4D"));
		RecyclerView rows = ((ReactionDetailsSheet) home.getSupportFragmentManager().findFragmentByTag("reactionDetails")).list;
		assertEquals(1, rows.getChildCount());

		NativeCore.receiveReaction(message, REACTION_PEER, "\u2764\uFE0F");

		// While the change goes to the sheet and is diffed in the background, a layout pass of the sheet's window may follow any task of the main thread.
		View sheet = rows.getRootView();
		for (int i = 0; i < 100; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
			rows.requestLayout();
			sheet.measure(MeasureSpec.makeMeasureSpec(sheet.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sheet.getHeight(), MeasureSpec.EXACTLY));
			sheet.layout(0, 0, sheet.getWidth(), sheet.getHeight());
		}
		settle();
		assertEquals(2, rows.getChildCount());
		assertNotNull(find(rows, "\u2764\uFE0F"));
		assertNotNull(find(rows, "\uD83D\uDC4D"));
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
		touch(view, 0);
	}

	/** A touch-and-hold where the view shows: the touch lasts past the long-press timeout. */
	public static void hold(View view) throws InterruptedException
	{
		touch(view, ViewConfiguration.getLongPressTimeout() + 100);
	}

	/** Text goes into a field only where it shows inside the window. */
	public static void type(TextView field, String text)
	{
		assertTrue(field + " shows inside the window", field.isShown() && field.getGlobalVisibleRect(new Rect()));
		field.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, long millis) throws InterruptedException
	{
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		assertTrue(view + " shows inside the window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
				&& x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		if (millis > 0)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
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
