/*
 * Builds a label map by registering each integer key and its string label from the given hash map
 * in turn.
 */
package app.contacts.labels;

import app.common.LabelMapBase;

import java.util.HashMap;
import java.util.Map;

public final class LabelMap extends LabelMapBase {
    public LabelMap(HashMap<Integer, String> hashMap) {
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            super.addLabel(entry.getKey(), entry.getValue());
        }
    }
}
