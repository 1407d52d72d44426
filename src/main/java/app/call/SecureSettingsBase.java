package app.call;

import android.content.Context;

/**
 * What the start-up check of a rooted device reads: the feature setting that allows running on
 * one, the context whose package manager lists the installed packages, and the lookup tables the
 * check walks (su lookup commands, su binary names, directories to look in, root package names).
 * The tables are hidden in the program and are kept here only in the form the check indexes.
 */
public class SecureSettingsBase {
    /**
     * final fixes only the array references; elements can still be replaced, but each length stays
     * fixed.
     */
    public static final String[] suSearchPaths = {"", "", ""};
    public static final String[] suBinaryNames = {"", "", "", "", ""};
    public static final String[] rootDirectories = {"", "", "", "", "", "", "", "", "", "", ""};
    public static final String[] rootPackages = {"", "", "", "", "", ""};

    public FeatureSettings featureSettings;
    public Context appContext;
}
