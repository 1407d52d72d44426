package app.event;

import app.core.CallConfig;
import app.transform.Transformer;

public interface Encoder {
    /**
     * Implementations build a CallConfig from an encoding and a transformer.
     */
    CallConfig encode(Encoding encoding, Transformer transformer);
}
