/*
 * Hands out CallConfig objects bound to a fixed transformer and clock, but only for encodings in
 * the supported set given at construction.
 */
package app.core;

import app.event.Encoder;
import app.event.Encoding;
import app.transform.DataEncoder;

import java.util.Set;

public final class EncoderFactory implements Encoder {
    public final Set<Encoding> supportedEncodings;
    public final ScaFragment transformer;
    public final Clock clock;

    public EncoderFactory(Set set, Transformer transformer, TransportRuntime runtimeClock) {
        this.supportedEncodings = set;
        this.transformer = transformer;
        this.clock = runtimeClock;
    }

    @Override // app.event.Encoder
    public final CallConfig encode(Encoding encoding, DataEncoder events) {
        // An encoding outside the set throws IllegalArgumentException listing the supported ones.
        // Each accepted call returns a new CallConfig.
        if (this.supportedEncodings.contains(encoding)) {
            return new CallConfig<>(this.transformer, encoding, events, this.clock);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedEncodings}));
    }
}
