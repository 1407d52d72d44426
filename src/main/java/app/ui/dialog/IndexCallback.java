/*
 * Receives one int index from whatever code invokes it.
 */
package app.ui.dialog;

public interface IndexCallback {
  void onIndex(int index);
}
