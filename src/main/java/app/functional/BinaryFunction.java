/*
 * Generic type for two parameter types and a result; declares no method.
 */
package app.functional;

public interface BinaryFunction<P1, P2, R> {
}
