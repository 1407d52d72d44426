package app.call;

/** A Listener that receives a boolean value */
public interface BooleanListener
{
  /**
   * Called with the new value whenever it changes.
   */
  void onChanged(boolean newValue);
}
