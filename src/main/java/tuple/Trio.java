/*
 * Holds three values of independent types in final fields that are set once by the constructor,
 * and prints them in order.
 */
package tuple;

/**
 * Three values held together.
 */
public final class Trio<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Trio(final A first, final B second, final C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        return "Trio(" + first + ", " + second + ", " + third + ")";
    }
}
