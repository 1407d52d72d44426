/*
 * Watches the contacts data URI through a ContentObserver and passes each change on to the
 * listener's call notification handler. context must be set before start. start and stop each act
 * only when the observer field shows the matching state, so calling either one twice is harmless.
 */
package app.contacts2;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.ContactsContract;

import com.melrarix.secuvoice.melrarix.core.CoreService;

import app.config.ViewUtils;

public class ContactObserver {

    public Context context;

    public ContentObserver observer;

    public ContactChangeListener listener;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Registers an observer for changes in the contacts database and notifies the listener
     * when the contacts have changed.
     */
    public final void start() {
        if (observer == null) {
            observer = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    if (listener != null) {
                        // The listener must be a CoreService, because it is cast before use.
                        CoreService service = (CoreService) listener;
                        service.callNotificationHandler.onContactsChanged();
                    }
                }
            };
            var uri = ViewUtils.isApperianBuild() ? Uri.parse(ContactsContract.Data.CONTENT_URI.toString().replace("android", "apperian")) : ContactsContract.Data.CONTENT_URI;
            try {
                // Descendant URIs are not watched. A SecurityException clears observer so that a
                // later start can retry, while any other exception is printed and leaves observer
                // set.
                context.getContentResolver().registerContentObserver(uri, false, observer);
            } catch (SecurityException e) {
                observer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
