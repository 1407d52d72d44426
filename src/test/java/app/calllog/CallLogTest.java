package app.calllog;

import static com.melrarix.secuvoice.call.SecureCallTest.activatedApp;
import static com.melrarix.secuvoice.call.SecureCallTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call log after calls: a missed call counts as unread, the list shows the entries, and delete all empties it. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest
{
	private static CallLogFragment find(List<Fragment> fragments)
	{
		for (Fragment fragment : fragments)
		{
			CallLogFragment found = fragment instanceof CallLogFragment ? (CallLogFragment) fragment : find(fragment.getChildFragmentManager().getFragments());
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	public void missedCallIsUnreadListedAndDeleted()
	{
		Application app = RuntimeEnvironment.getApplication();
		activatedApp(app);
		CalllogController calllog = MissedCallRepository.getInstance(app).getCalllog();
		int unread = calllog.getUnreadMissedIncomingCallCount();
		NativeCore.remoteEnd(NativeCore.incomingCall("+49301234567"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(unread + 1, calllog.getUnreadMissedIncomingCallCount());

		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		idle();
		home.findViewById(R.id.bottom_navigation_item_call).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		CallLogFragment log = find(home.getSupportFragmentManager().getFragments());
		assertNotNull(log);
		RecyclerView list = log.getView().findViewById(R.id.rv_call_log);
		assertTrue(list.getAdapter().getItemCount() > 0);
		assertEquals(calllog.getCount(), list.getAdapter().getItemCount());
		assertEquals(0, calllog.getUnreadMissedIncomingCallCount());

		shadowOf(home).clickMenuItem(R.id.call_log_delete_all);
		idle();
		DialogFragment question = (DialogFragment) log.getParentFragmentManager().findFragmentByTag("questiondialog");
		question.getDialog().findViewById(R.id.bt_ok).performClick();
		idle();
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(0, calllog.getCount());
	}
}
