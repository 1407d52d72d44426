package app.core;

import app.event.Encoding;
import app.event.EventBase;
import app.transform.DataEncoder;

/**
 * Everything needed to send one event: the payload, its encoding, transformer, priority and target
 * backend name.
 */
public abstract class RequestSpec {
    public abstract Encoding getEncoding();

    public abstract EventBase<?> getEvent();

    public abstract DataEncoder getTransformer();

    public abstract ScaFragment getPriority();

    public abstract String getBackendName();
}
