/*
 * Builds a message timeline row tied to a given Context. The constructor fills the inherited
 * fields with two localized strings and a set of per-context singleton instances, stores the
 * context, and calls refreshNameOrder once everything is assigned. setProgress is overridden so
 * that a progress value reaching it from any thread is passed to the superclass on the main
 * thread.
 */
package app.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.blackberry.secusuite.sse.R;

import app.attachment.PreferencesManager;
import app.call.AttachmentThumbnailManager;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import tasks.UiThreadPoster;

public final class MessageTimelineItem extends MessageEntryItem {
    /**
     * The Context passed to the constructor; it is also stored in the inherited context field.
     */
    public final Context hostContext;

    public MessageTimelineItem(Context context) {
        this.hostContext = context;
        Resources res = context.getResources();
        this.fallbackName = res.getString(R.string.unknown_name);
        this.statusText = res.getString(R.string.presence_status_not_known);
        this.presenceManager = ContactSyncManager2.getInstance(context);
        this.groupManager = ContactCache.getInstance(context);
        this.imageLoader = RegistrationManager.getInstance(context);
        this.identityManager = ConfiguredFeatureSettings.getInstance(context);
        this.factory = AppTimelineEntryFactory.getInstance(context);
        this.chatStore = PreferencesManager.getInstance(context);
        this.thumbnailManager = AttachmentThumbnailManager.getInstance(context);
        this.recipientStore = ChatGroupCreator.getInstance(context);
        this.partialMessageStore = ChatRepository.getInstance(context);
        this.context = context;
        refreshNameOrder();
    }

    @Override
    public final void setProgress(final int value) {
        // On the main thread the value is applied immediately. Off it, the value is posted with
        // zero delay and applied later on the UI thread, so a background caller cannot assume it
        // is set when this method returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    MessageTimelineItem.super.setProgress(value);
                }
            }, 0L);
        } else {
            super.setProgress(value);
        }
    }
}
