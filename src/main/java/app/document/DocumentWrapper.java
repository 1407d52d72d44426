package app.document;

import o8.b_2;
import o8.d_2;

/**
 * Holder with no equals override, so two wrappers compare by identity.
 */
public final class DocumentWrapper implements DocumentHolder {
    public final d_2 document;

    public DocumentWrapper(d_2 document) {
        this.document = document;
    }

    @Override
    public final b_2 getDocument() {
        return this.document;
    }
}
