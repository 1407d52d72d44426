package app.contacts2;

/**
 * Callback that receives an int of flag bits when a watched value changes.
 */
public interface ValueChangeListener {

	void onValueChanged(int bits);
}
