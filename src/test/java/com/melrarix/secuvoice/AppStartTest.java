/*
 * Starts the app as a launcher would and follows the chain of activities it starts. The launch
 * intent comes from the package manager. start turns each intent into a set-up activity by class
 * name, and nextStarted waits for the intent that the current activity starts next, for at most
 * ten hops. collectTexts walks the screen finally reached for visible text, and saveScreen draws
 * it to a PNG, which native graphics mode lets render real pixels.
 */
package com.melrarix.secuvoice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a device starts it: the manifest's Application and launcher activity, then each
 * activity the app starts in turn. Prints the activity reached and its visible texts, and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
	@Test
	public void theLauncherHandsOnToTheFirstScreen() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current = start(launch);
		Class<?> launcher = current.getClass();
		// The ten-hop limit keeps activities that keep starting each other from running forever; a
		// null intent means the chain has stopped.
		for (int step = 0; step < 10; step++)
		{
			Intent next = nextStarted(current);
			if (next == null)
			{
				break;
			}
			current = start(next);
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = current.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		File png = new File("target/start-screen.png");
		saveScreen(root, png);
		System.out.println("Activity reached: " + current.getClass().getName());
		System.out.println("Visible texts: " + texts);
		System.out.println("Screen: " + png.getAbsolutePath());
		// The launcher must have handed on to some other activity, and that screen must show at
		// least one text.
		assertNotEquals(launcher, current.getClass());
		assertFalse(texts.isEmpty());
	}

	/** Lets the main looper run, and background work post to it, for up to five seconds of real time. */
	private static Intent nextStarted(Activity current) throws InterruptedException
	{
		for (int wait = 0; wait < 50; wait++)
		{
			// Each pass advances the looper clock by one second and then sleeps 100 ms of real
			// time. Delayed posts and background threads both get a chance to start the next
			// activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null)
			{
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static Activity start(Intent intent) throws ClassNotFoundException
	{
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void collectTexts(View view, List<String> texts)
	{
		// A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	private static void saveScreen(View root, File png) throws Exception
	{
		// A root not yet laid out has zero size, so a 480 by 800 bitmap is used in its place.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
