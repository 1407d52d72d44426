/*
 * Combines a local text and an atom text into one returned string.
 */
package app.ui.dialog;

public interface StringMerger {
  String merge(String localText, String atomText);
}
