/*
 * Glide data fetcher that supplies a contact's stored profile image as a ByteBuffer, looked up by
 * the entry's msisdnE164 value. loadData reports failure without any lookup when hasProfileImage
 * is false. Otherwise it asks the contacts controller for the image bytes.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.melrarix.secuvoice.customui.glide.ImageDataLoader;
import com.melrarix.secuvoice.swig.common.SecretString;

import java.nio.ByteBuffer;

import app.contacts2.ContactSyncManager2;
import app.contacts2.SecureContactsManager;
import app.contacts2.SecureNumberEntry2;

public final class ProfileImageFetcher implements DataFetcher<ByteBuffer> {

    public final ImageDataLoader owner;
    public final SecureNumberEntry2 model;

    public ProfileImageFetcher(ImageDataLoader owner, SecureNumberEntry2 model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Nothing to release: the buffer wraps the returned array, and no file or stream is opened.
     */
    @Override
    public final void cleanup() { }

    /**
     * No-op; the lookup finishes inside loadData before it returns.
     */
    @Override
    public final void cancel() { }

    @Override
    public final com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
        if (model.hasProfileImage) {
            SecureContactsManager manager = ContactSyncManager2.getInstance(owner.context);
            String msisdn = model.msisdnE164;
            SecretString data = manager.controller.getProfileImage(msisdn);
            // An empty result is reported as a failure. Otherwise only the first size() bytes of
            // the returned array are wrapped, without copying.
            if (!data.empty()) {
                callback.onDataReady(ByteBuffer.wrap(data.getData(), 0, (int) data.size()));
            } else {
                callback.onLoadFailed(new Exception("File size is 0."));
            }
        } else {
            Exception e = new Exception("Number does not have an profile image.");
            callback.onLoadFailed(e);
        }

    }
}
