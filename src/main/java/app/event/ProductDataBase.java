/*
 * Abstract holder of an optional integer product id, read through getProductId.
 */
package app.event;

public abstract class ProductDataBase {
    public abstract Integer getProductId();
}
