package com.melrarix.secuvoice.call;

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
import android.widget.SeekBar;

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
	private static void slide(InCallActivity_ screen, int progress)
	{
		SeekBar slider = screen.findViewById(R.id.sb_womble);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(slider);
		slider.setProgress(progress < 50 ? 25 : 75);
		slider.setProgress(progress);
		listener.onStopTrackingTouch(slider);
		idle();
	}

	@Test
	public void anIncomingCallIsAnsweredOrDeclinedOnTheSlider()
	{
		Application app = RuntimeEnvironment.getApplication();
		activatedApp(app);
		int logged = MissedCallRepository.getInstance(app).getCalllog().getCount();
		NativeCore.incomingCall("+49301234567");
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		InCallActivity_ screen = controller.get();
		idle();
		assertEquals(stateText(app, State.CS_INCOMING), shown(screen));
		slide(screen, 100);
		assertEquals(stateText(app, State.CS_CONNECTED), shown(screen));
		screen.findViewById(R.id.iv_end_call).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();

		NativeCore.incomingCall("+49301234568");
		controller = inCallScreen(app);
		screen = controller.get();
		idle();
		slide(screen, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(logged + 2, MissedCallRepository.getInstance(app).getCalllog().getCount());
	}
}
