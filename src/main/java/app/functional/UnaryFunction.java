/*
 * One-argument function type whose invoke takes a P1 and returns an R.
 */
package app.functional;

public interface UnaryFunction<P1, R> {
    R invoke(P1 p1);
}
