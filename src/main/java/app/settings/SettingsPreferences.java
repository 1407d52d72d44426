/*
 * Opens a private SharedPreferences file named after the context's class and a mode flag.
 */
package app.settings;

import android.content.Context;

import app.prefs.SharedPreferencesWrapper;

public final class SettingsPreferences extends SharedPreferencesWrapper {
    private SettingsPreferences(final Context context, final String extension) {
        super(context.getSharedPreferences(extension, Context.MODE_PRIVATE));
    }

    public SettingsPreferences(Context context, int i) {
        this(context, getPrefsFileName(context, i));
    }

    /**
     * The package prefix and its dot are stripped only when the class sits inside the package.
     * Example: package a.b with class a.b.ui.Main and i = 1 gives "ui.Main_InsecureUserSettings",
     * while any other i gives the _InsecureSettings suffix; a class like a.bc.Main keeps its full
     * name.
     */
    private static String getPrefsFileName(Context context, int i) {
        String className = context.getClass().getName();
        StringBuilder append = new StringBuilder().append(
                className.startsWith(context.getPackageName()) &&
                        className.length() > context.getPackageName().length() &&
                        className.charAt(context.getPackageName().length()) == '.' ? className.substring(
                        context.getPackageName().length() + 1) : className);
        String suffix = i == 1 ? "_InsecureUserSettings" : "_InsecureSettings";
        return append.append(suffix).toString();
    }
}
