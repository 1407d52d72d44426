/*
 * Lazily creates one shared AttachmentLookup that is bound to the application context and uses the
 * thumbnail manager as its client.
 */
package app.attachment;

import android.content.Context;

import helper.ActivityHelper;

import app.call.AttachmentThumbnailManager;

public final class PreferencesManager extends AttachmentLookup {
    public static PreferencesManager instance;
    public final Context context;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            // The current helper is cleared while the manager is created and restored afterwards
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            // The application context keeps the long-lived singleton from holding a shorter-lived
            // caller context.
            PreferencesManager preferencesManager = new PreferencesManager(context.getApplicationContext());
            instance = preferencesManager;
            // instance is published before client is set, so the two steps must stay in this order
            // within this call.
            preferencesManager.client = AttachmentThumbnailManager.getInstance(preferencesManager.context);
            ActivityHelper.current = activityHelper;
        }
        return instance;
    }
}
