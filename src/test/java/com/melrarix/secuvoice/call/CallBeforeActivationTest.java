/*
 * Checks that with an online but not activated app, dialing from the pad starts no secure call,
 * opens no screen and adds nothing to the call log.
 */
package com.melrarix.secuvoice.call;

import static com.melrarix.secuvoice.call.SecureCallTest.dialAndCall;
import static com.melrarix.secuvoice.call.SecureCallTest.onlineApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.call.CallManager2;
import app.calllog.MissedCallRepository;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before the account is activated the dial pad places no call. */
@RunWith(RobolectricTestRunner.class)
public class CallBeforeActivationTest
{
	@Test
	public void theDialPadPlacesNoCallBeforeActivation()
	{
		Application app = RuntimeEnvironment.getApplication();
		onlineApp(app);
		dialAndCall();
		// One second of looper time lets any delayed call setup run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(CallManager2.getInstance(app).callController.getForegroundSecureCall());
		// The application shadow records every activity started, so null means no in-call screen
		// was opened.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, MissedCallRepository.getInstance(app).getCalllog().getCount());
	}
}
