package app.ui.dialog;

/**
 * An interface for listening for dialog results
 */
public interface ResultListener {
  /**
   * Called when the result is set
   *
   * @param requestCode The request code associated with this result
   * @param resultCode  The result code for this request, e.g. Activity.RESULT_OK or Activity.RESULT_CANCELED
   */
  void onResult(int requestCode, int resultCode);
}
