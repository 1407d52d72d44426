/*
 * Generic type for six parameter types and a result; declares no method.
 */
package app.functional;

public interface Function6<P1, P2, P3, P4, P5, P6, R> {
}
