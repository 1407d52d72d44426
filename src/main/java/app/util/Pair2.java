package app.util;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public final class Pair2<F, S> {

    /**
     * The first value.
     */
    public final F first;

    /**
     * The second value.
     */
    public final S second;

    /**
     * Constructor for a Pair.
     *
     * @param first The first value.
     * @param second The second value.
     */
    public Pair2(F first, S second) {
        // Both values are stored as given; null is allowed, and equals and hashCode treat it
        // separately.
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair2} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair2 are both considered equal
     */
    public boolean equals(Object o) {
        // Uses instanceof, so pairs with different type arguments can still be equal, and null is
        // never equal.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        return java.util.Objects.equals(p.first, first) && java.util.Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair2
     */
    public int hashCode() {
        // XOR is symmetric, so Pair2(a, b) and Pair2(b, a) share a hash code. A null element
        // counts as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Returns a {@code String} representation of this {@code Pair2}.
     */
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
