/*
 * Generic type for eight parameter types and a result; declares no method.
 */
package app.functional;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> {
}
