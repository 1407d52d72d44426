/*
 * Creates one shared emoji configuration from the application context and, when emoji support is
 * wanted and available, initializes EmojiCompat with a font config that replaces all emoji. Later
 * calls return the stored instance and skip this setup.
 */
package app.group;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import app.emoji.EmojiFontConfig;
import helper.ActivityHelper;

import com.blackberry.secusuite.sse.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class EmojiConfigInstance extends EmojiConfigBase {

    /**
     * the shared instance
     */
    public static EmojiConfigInstance instance;

    /**
     * The application context to use
     */
    public final Context applicationContext;

    public EmojiConfigInstance(@NonNull final Context context) {
        applicationContext = context;
    }

    public static EmojiConfigInstance getInstance(@NonNull final Context context) {
        if (null == instance) {
            // ActivityHelper.current is cleared during setup and restored at the end, so callers
            // see the same value afterwards.
            final ActivityHelper oldHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            final Context appContext = context.getApplicationContext();
            instance = new EmojiConfigInstance(appContext);
            boolean enabled = appContext.getResources().getBoolean(R.bool.config_enable_google_emoji_support);
            // emojiEnabled keeps the resource flag even when the Play services check below turns
            // the local flag off.
            instance.emojiEnabled = enabled;
            instance.context = appContext;
            // From Android P (API 28) on, Google Play services must also report SUCCESS; on older
            // versions the resource flag alone decides.
            if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                enabled = GoogleApiAvailability
                        .getInstance()
                        .isGooglePlayServicesAvailable(instance.context) == ConnectionResult.SUCCESS;
            }

            if (enabled) {
                EmojiCompat.Config builder = new EmojiFontConfig(instance.context);
                builder.setReplaceAll(true);
                // create the emoji instance only once
                EmojiCompat.init(builder);
            }
            ActivityHelper.current = oldHelper;
        }
        return instance;
    }
}
