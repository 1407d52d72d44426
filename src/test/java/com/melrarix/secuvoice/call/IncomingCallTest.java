/*
 * Raises two incoming calls from the core and works the in-call screen through SecureCallTest's
 * helpers; slide drags the slider by dispatching touch events to its window. The first call is
 * answered by sliding to the right end and then ended with confirmation. The second is declined by
 * sliding to the left end. Each call must add one entry to the call log.
 */
package com.melrarix.secuvoice.call;

import static app.timeline.ConversationTest.tap;
import static com.melrarix.secuvoice.call.SecureCallTest.activatedApp;
import static com.melrarix.secuvoice.call.SecureCallTest.idle;
import static com.melrarix.secuvoice.call.SecureCallTest.inCallScreen;
import static com.melrarix.secuvoice.call.SecureCallTest.shown;
import static com.melrarix.secuvoice.call.SecureCallTest.stateText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.swig.securecall.State;

import app.calllog.MissedCallRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An incoming secure call, answered or declined on the in-call screen's slider. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest
{
	/** Drags the slider's thumb from the middle to one end, with touches dispatched to the window where it shows. */
	private static void slide(InCallActivity_ screen, boolean toAnswer)
	{
		View slider = screen.findViewById(R.id.sb_womble);
		int[] at = new int[2];
		slider.getLocationInWindow(at);
		// Example: a slider at window x 100 and 400 wide gives from 300, and to 499 to answer or
		// 100 to decline.
		float from = at[0] + slider.getWidth() / 2f;
		float to = toAnswer ? at[0] + slider.getWidth() - 1 : at[0];
		float y = at[1] + slider.getHeight() / 2f;
		View window = slider.getRootView();
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int step = 1; step <= 4; step++)
		{
			// The four moves each cover a quarter of the distance, 10 ms apart in event time; for
			// 300 to 499 they land at 349.75, 399.5, 449.25 and 499.
			window.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4, y, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to, y, 0));
		idle();
	}

	@Test
	public void anIncomingCallIsAnsweredOrDeclinedOnTheSlider() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		activatedApp(app);
		// This count is a baseline, so the final check counts only the two calls made here.
		int logged = MissedCallRepository.getInstance(app).getCalllog().getCount();
		NativeCore.incomingCall("+49301234567");
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		InCallActivity_ screen = controller.get();
		idle();
		assertEquals(stateText(app, State.CS_INCOMING), shown(screen));
		slide(screen, true);
		assertEquals(stateText(app, State.CS_CONNECTED), shown(screen));
		tap(screen.findViewById(R.id.iv_end_call));
		// Ending the call asks for confirmation, which is answered by tapping bt_cancel_create;
		// after that the screen must be finishing.
		tap(screen.findViewById(R.id.bt_cancel_create));
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();

		NativeCore.incomingCall("+49301234568");
		controller = inCallScreen(app);
		screen = controller.get();
		idle();
		slide(screen, false);
		// One second of looper time is advanced before checking that declining finished the
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(logged + 2, MissedCallRepository.getInstance(app).getCalllog().getCount());
	}
}
