package com.melrarix.secuvoice.melrarix;

import android.content.Context;

import com.melrarix.secuvoice.SecuVOICE_;

import helper.ActivityHelper;

/**
 * Process-wide instance, holding the application context so that no activity is kept alive.
 */
public final class PlatformKeystoreSingleton extends AndroidPlatformKeystore
{
	public final Context applicationContext;
	public static PlatformKeystoreSingleton instance = null;

	// Constructor for the singleton
	public PlatformKeystoreSingleton(Context a_Context)
	{
		applicationContext = a_Context;
	}

	/**
	 * Not synchronized; concurrent first calls can create separate instances.
	 */
	public static PlatformKeystoreSingleton getInstance(Context a_Context)
	{
		// Creation is lazy. It is done only when the method is called for the first time.
		if (instance == null)
		{
			// Clear the current helper while the instance is set up
			final ActivityHelper oPreviousHelper = ActivityHelper.current;
			// The previous helper is put back after the fields are set.
			ActivityHelper.current = null;

			instance = new PlatformKeystoreSingleton(a_Context.getApplicationContext());
			instance.secuVoice = SecuVOICE_.instance;
			instance.context = instance.applicationContext;

			// Restore the previous helper
			ActivityHelper.current = oPreviousHelper;
		}

		return instance;
	}
}
