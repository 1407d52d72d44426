/*
 * Marker interface with no methods; ContactObserver casts its listener onward.
 */
package app.contacts2;

public interface ContactChangeListener {
}
