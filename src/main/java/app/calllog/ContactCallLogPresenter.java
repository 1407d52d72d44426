/*
 * Sets up the inherited ContactsAdapter state from an activity. An ExtendedContactItemFactory
 * built from the activity and the extra object becomes the listener, the activity's
 * ConfiguredFeatureSettings becomes the presenter, and the activity becomes the context.
 */
package app.calllog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.call.ConfiguredFeatureSettings;
import app.contacts2.ExtendedContactItemFactory;

public final class ContactCallLogPresenter extends ContactsAdapter {
    public final Context activityContext;
    public final Object extra;

    public ContactCallLogPresenter(FragmentActivity fragmentActivity, Object obj) {
        this.activityContext = fragmentActivity;
        this.extra = obj;
        this.listener = new ExtendedContactItemFactory(fragmentActivity, obj);
        this.presenter = ConfiguredFeatureSettings.getInstance(fragmentActivity);
        this.context = fragmentActivity;
    }
}
