/*
 * SAX handler that builds a map from model name to DeviceProfile. startElement opens a new profile
 * on each profile element and clears the text buffer on every element, characters accumulates
 * text, and endElement parses the buffered text into the field named by the closing element.
 * Closing a profile element stores it under its model attribute. Names are matched
 * case-insensitively on localName, which SAX fills reliably only with a namespace-aware parser.
 */
package app.settings;

import com.melrarix.secuvoice.swig.common.PerformanceLevel;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceProfileParser extends DefaultHandler {
    public static final int DEFAULT_INDEX = 0;
    public HashMap<String, DeviceProfile> profiles = null;
    public DeviceProfile currentProfile;
    public StringBuffer textBuffer = null;

    public DeviceProfileParser() {
        profiles = new HashMap<>();
        textBuffer = new StringBuffer();
    }

    @Override
    public final void characters(char[] cArr, int i, int i2) throws SAXException {
        super.characters(cArr, i, i2);
        textBuffer.append(cArr, i, i2);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if ("speakerVolume".equalsIgnoreCase(localName)) {
            // Leaf values are parsed from the whole buffered text; a malformed number throws
            // NumberFormatException and stops the parse.
            currentProfile.speakerVolume =
                    Float.parseFloat(textBuffer.toString());
        } else if ("micVolume".equalsIgnoreCase(localName)) {
            currentProfile.micVolume =
                    Float.parseFloat(textBuffer.toString());
        } else if ("clock".equalsIgnoreCase(localName)) {
            currentProfile.clock = Integer.parseInt(textBuffer.toString());
        } else if ("audioStreamType".equalsIgnoreCase(localName)) {
            currentProfile.audioStreamType =
                    Integer.parseInt(textBuffer.toString());
        } else if ("platformKeystoreSupported".equalsIgnoreCase(localName)) {
            // Boolean.parseBoolean yields true only for "true" in any case, so any other text
            // turns support off.
            currentProfile.platformKeySupported =
                    Boolean.parseBoolean(textBuffer.toString());
        } else if ("profile".equalsIgnoreCase(localName)) {
            // A duplicate model replaces the earlier entry; a profile without a model attribute is
            // stored under a null key, which HashMap allows.
            profiles.put(currentProfile.model, currentProfile);
        } else if ("cryptocardperformance".equalsIgnoreCase(localName)) {
            // The number is an ordinal into PerformanceLevel.values(), so 0 selects the first
            // declared constant; an index outside the array throws.
            currentProfile.cryptoCardPerformanceLevel = PerformanceLevel.values()[Integer.parseInt(textBuffer.toString())];
        }
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes) {
        if ("profile".equalsIgnoreCase(s1)) {
            String s3 = attributes.getValue("model");
            currentProfile = new DeviceProfile(s3, DeviceProfile.DEFAULT_PERFORMANCE_LEVEL);
        }
        // Reset on every start tag so a leaf's endElement sees only the text since its own element
        // began.
        textBuffer.setLength(0);
    }
}
