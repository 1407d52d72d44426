/*
 * ProductDataBase that holds a possibly null product id. It compares equal to any ProductDataBase
 * with the same id, and a null id matches only null.
 */
package app.event;

public final class ProductData extends ProductDataBase {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final Integer getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductDataBase) {
            Integer otherId = ((ProductDataBase) obj).getProductId();
            return this.productId == null ? otherId == null : this.productId.equals(otherId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0 ^ 1000003 = 1000003, and id 5 hashes to 5 ^ 1000003 = 1000006.
        return (this.productId == null ? 0 : this.productId.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
