/*
 * Supplies one shared ContactObserver for the process, created on the application context.
 * getInstance copies that context into the inherited context field, which start and stop use for
 * registration.
 */
package app.contacts2;

import android.content.Context;

import helper.ActivityHelper;

public final class ContactObserverProvider extends ContactObserver {

    public static ContactObserverProvider INSTANCE;

    public static ContactObserverProvider getInstance(Context context) {
        if (INSTANCE == null) {
            // the current helper is cleared while the provider is created and restored afterwards
            ActivityHelper saved = ActivityHelper.current;
            ActivityHelper.current = null;
            ContactObserverProvider provider = new ContactObserverProvider(context.getApplicationContext());
            INSTANCE = provider;
            // start and stop read the inherited context field, not context2, so this copy is
            // needed before they are called.
            provider.context = provider.context2;
            ActivityHelper.current = saved;
        }

        return INSTANCE;
    }

    public final Context context2;

    public ContactObserverProvider(final Context context) {
        this.context2 = context;
    }

}
