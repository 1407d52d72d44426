/*
 * Sends attachment events from the attachment controller to every registered AttachmentListener,
 * and answers whether an attachment may be downloaded without asking the user. Listeners live in a
 * copy-on-write set, so each dispatch loop walks a snapshot. A listener may therefore add or
 * remove listeners from inside a callback without disturbing the loop in progress. The controller,
 * settings and connection monitor fields start unset; AttachmentThumbnailManager.getInstance fills
 * them in.
 */
package app.call;

import android.net.Network;
import android.net.NetworkCapabilities;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentController;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener;
import com.melrarix.secuvoice.swig.common.IdentifierList;

import util.ViewUtils;
import app.connectivity.ConnectionMonitor;
import app.connectivity.WakeLockConnectionMonitor;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class AttachmentEventDispatcher extends BaseAttachmentListener {
    public AttachmentController controller = null;
    /**
     * Raw set whose elements are cast to AttachmentListener on every dispatch, so only
     * AttachmentListener objects may be stored. Adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public ConfiguredFeatureSettings settings;
    public WakeLockConnectionMonitor connectionMonitor;

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public final void removeListener(AttachmentListener attachmentListener) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.listeners;
        copyOnWriteArraySet.remove(attachmentListener);
        Objects.toString(attachmentListener);
        copyOnWriteArraySet.size();
    }

    @Override
    public final void onAttachmentProcessingFinished(long j, AttachmentStatus attachmentStatus) {
        StringBuilder sb = new StringBuilder("onAttachmentProcessingFinished ");
        sb.append(attachmentStatus);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AttachmentListener) it.next()).onAttachmentProcessingFinished(j, attachmentStatus);
        }
    }

    @Override
    public final void onAttachmentProcessingStarted(long j) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AttachmentListener) it.next()).onAttachmentProcessingStarted(j);
        }
    }

    @Override
    public final void onAttachmentProgressChanged(long j, long j2) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AttachmentListener) it.next()).onAttachmentProgressChanged(j, j2);
        }
    }

    /**
     * The linked identifiers are not passed on, so listeners only learn that a link happened.
     */
    @Override
    public final void onAttachmentsLinked(IdentifierList identifierList, long j) {
        StringBuilder sb = new StringBuilder("onAttachmentsLinked ");
        sb.append(ViewUtils.toList(identifierList).toString());
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AttachmentListener) it.next()).onAttachmentsLinked();
        }
    }

    /**
     * Returns true only when the setting for the active network's transport is on, and false is
     * passed as each setting's fallback. Example: with the Wi-Fi setting off and the mobile
     * setting on while connected over Wi-Fi, the first block is skipped and the cellular check
     * fails, so the result is false.
     */
    @Override
    public final boolean onProcessAutomaticDownload() {
        // media download over Wi-Fi
        if (this.settings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_wifi, Boolean.valueOf(false))) {
            ConnectionMonitor monitor = this.connectionMonitor;
            Network activeNetwork = monitor.connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities;
            // A missing network or missing capabilities falls through to the mobile-data check
            // instead of returning. Transport 1 is Android's Wi-Fi transport value.
            if (activeNetwork != null
                    && (networkCapabilities = monitor.connectivityManager.getNetworkCapabilities(activeNetwork)) != null
                    && ConnectionMonitor.hasTransport(networkCapabilities, 1)) {
                return true;
            }
        }
        // media download over mobile data
        if (!this.settings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, Boolean.valueOf(false))) {
            return false;
        }
        ConnectionMonitor monitor = this.connectionMonitor;
        Network activeNetwork = monitor.connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities;
        // Transport 0 is Android's cellular transport value. With no active network the result is
        // false.
        if (activeNetwork != null
                && (networkCapabilities = monitor.connectivityManager.getNetworkCapabilities(activeNetwork)) != null
                && ConnectionMonitor.hasTransport(networkCapabilities, 0)) {
            return true;
        }
        return false;
    }
}
