/*
 * Fills in the activity manager when the provider is created, and the inherited openFile uses it
 * for its memory check.
 */
package com.melrarix.secuvoice.attachment;

import android.app.ActivityManager;
import android.content.Context;

public final class AttachmentFileProvider_ extends AttachmentFileProvider {

	@Override
	public final boolean onCreate() {
		activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		return true;
	}
}
