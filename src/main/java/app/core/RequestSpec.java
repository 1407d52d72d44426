/*
 * Abstract description of one send request: the encoding, the event, its transformer, the
 * transport context returned by getPriority, and the backend name.
 */
package app.core;

import app.event.Encoding;
import app.event.EventBase;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class RequestSpec {
    public abstract Encoding getEncoding();

    public abstract EventBase<?> getEvent();

    public abstract Transformer getTransformer();

    public abstract TransportContext getPriority();

    public abstract String getBackendName();
}
