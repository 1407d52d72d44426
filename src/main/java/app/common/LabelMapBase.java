/*
 * Maps integer ids to labels, and adding an existing id replaces its earlier label.
 */
package app.common;

import java.util.HashMap;

/**
 * Labels keyed by id.
 */
public class LabelMapBase {
    public final HashMap<Integer, String> labels = new HashMap<>();

    public final void addLabel(Integer id, String label) {
        labels.put(id, label);
    }
}
