/*
 * Generic type for three parameter types and a result; declares no method.
 */
package app.functional;

public interface TernaryFunction<P1, P2, P3, R> {
}
