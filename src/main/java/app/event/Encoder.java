/*
 * Produces a Transport for a given Encoding and a payload Transformer.
 */
package app.event;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

public interface Encoder {
    Transport encode(Encoding encoding, Transformer transformer);
}
