// Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (library not served here).
package androidx.databinding;

/**
 * Holds the instance binding adapters of a build; this app has none, so it is an empty marker.
 */
public interface DataBindingComponent {
}
