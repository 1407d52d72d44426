package com.melrarix.secuvoice.melrarix;

import android.content.Context;

public final class AppContextHolder extends BaseAppFragment {
    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {

        super();

        this.context = context;
    }
}
