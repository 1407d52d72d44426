/*
 * DocumentHolder that owns one COSDictionary, either a new one or one passed in. Equality and
 * hashing both delegate to that dictionary.
 */
package app.document;

import com.tom_roush.pdfbox.cos.COSDictionary;

public class DefaultDocumentHolder implements DocumentHolder {
    private final COSDictionary document;

    /**
     * Starts with its own new COSDictionary.
     */
    public DefaultDocumentHolder() {
        this.document = new COSDictionary();
    }

    @Override
    public COSDictionary getDocument() {
        return this.document;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two holders are equal when their dictionaries are equal, and hashCode uses the same
        // dictionary so that it stays consistent with equals.
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultDocumentHolder) {
            return this.document.equals(((DefaultDocumentHolder) obj).document);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.document.hashCode();
    }

    public DefaultDocumentHolder(COSDictionary document) {
        this.document = document;
    }
}
