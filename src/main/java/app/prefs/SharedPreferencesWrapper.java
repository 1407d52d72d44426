/*
 * Wraps one SharedPreferences for the annotations helper and keeps a reference for direct access;
 * booleanPref gives a boolean field by key that reads false when the key is unset.
 */
package app.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * One preferences file whose values are read and written by key.
 */
public abstract class SharedPreferencesWrapper extends SharedPreferencesHelper {

    public final SharedPreferences sharedPreferences;

    public SharedPreferencesWrapper(final SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        this.sharedPreferences = sharedPreferences;
    }

    public BooleanPrefField booleanPref(final String key) {
        return booleanField(key, false);
    }
}
