/*
 * SecureSettingsBase subclass whose only addition is the Context given to its constructor.
 */
package app.call;

import android.content.Context;

public final class SecureSettingsManager extends SecureSettingsBase {
    public static SecureSettingsManager instance;
    public final Context context;

    public SecureSettingsManager(Context context) {
        this.context = context;
    }
}
