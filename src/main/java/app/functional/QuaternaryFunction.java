/*
 * Generic type for four parameter types and a result; declares no method.
 */
package app.functional;

public interface QuaternaryFunction<P1, P2, P3, P4, R> {
}
