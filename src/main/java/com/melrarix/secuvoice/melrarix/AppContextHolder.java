/*
 * Holds a Context given at construction, on top of what it inherits from KeystoreCipherStore.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;

public final class AppContextHolder extends KeystoreCipherStore {
    public static AppContextHolder instance;

    public final Context appContext;

    public AppContextHolder(Context context) {

        super();

        this.appContext = context;
    }
}
