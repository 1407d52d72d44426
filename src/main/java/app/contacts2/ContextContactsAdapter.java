package app.contacts2;

import android.content.Context;

/**
 A contacts adapter created for a given context.
 */
public final class ContextContactsAdapter extends SecureContactsAdapter {

    /**
     The context this adapter was created with.
     */
    public final Context appContext;

    /**
     Create an adapter for the specified context.
     @param context The context this adapter belongs to.
     */
    public ContextContactsAdapter(Context context) {
        // The same context is stored in both fields, so the inflater in the base class and this
        // class agree.
        appContext = context;
        super.context = context;
    }

    /**
     A tag object of this adapter; always {@code null}.
     */
    public final Object tag = null;
}
