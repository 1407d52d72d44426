package app.document;

import o8.b_2;
import o8.d_2;

/**
 * Subclasses share this getter, which returns the document given at construction.
 */
public abstract class AbstractDocumentHolder<T extends DocumentHolder> implements DocumentHolder {
    public final d_2 document;

    public AbstractDocumentHolder(d_2 document) {
        this.document = document;
    }

    @Override
    public final b_2 getDocument() {
        return this.document;
    }
}
