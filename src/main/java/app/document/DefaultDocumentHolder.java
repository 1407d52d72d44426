package app.document;

import o8.d_2;

public class DefaultDocumentHolder implements DocumentHolder {
    private final d_2 document;

    /**
     * Starts with its own new d_2.
     */
    public DefaultDocumentHolder() {
        this.document = new d_2();
    }

    @Override
    public d_2 getDocument() {
        return this.document;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultDocumentHolder) {
            // Holders are equal when their documents are equal, and hash consistently with that.
            return this.document.equals(((DefaultDocumentHolder) obj).document);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.document.hashCode();
    }

    public DefaultDocumentHolder(d_2 document) {
        this.document = document;
    }
}
