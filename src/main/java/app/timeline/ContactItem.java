/*
 * Concrete message timeline item that builds its dependencies from a Context. The constructor
 * reads the fallback name and unknown-presence text from resources and fetches the shared managers
 * and repositories. setProgress is overridden so progress can be reported from any thread.
 */
package app.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.blackberry.secusuite.sse.R;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.attachment.PreferencesManager;
import tasks.UiThreadPoster;

public final class ContactItem extends MessageEntryTimelineItem {
    public final Context appContext;

    /**
     * The base setValue path for values under 100 needs the main thread, so calls from other
     * threads are posted with no delay; progress is final so the runnable reports the value that
     * was passed in.
     */
    @Override
    public final void setProgress(final int progress) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgress(progress);
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    ContactItem.super.setProgress(progress);
                }
            }, 0L);
        }

    }

    public ContactItem(Context context) {
        super();
        this.appContext = context;
        Resources resources = this.appContext.getResources();
        this.fallbackName = resources.getString(R.string.unknown_name);
        this.statusText = resources.getString(R.string.presence_status_not_known);
        this.presenceManager = ContactSyncManager2.getInstance(context);
        this.groupManager = ContactCache.getInstance(context);
        this.imageLoader = RegistrationManager.getInstance(context);
        this.identityManager = ConfiguredFeatureSettings.getInstance(context);
        this.factory = AppTimelineEntryFactory.getInstance(context);
        this.messageRepository = ChatRepository.getInstance(context);
        this.attachmentRepository = PreferencesManager.getInstance(context);
        this.context = context;
        // Called last, after every manager and repository field has been assigned.
        this.refreshNameOrder();
    }
}
