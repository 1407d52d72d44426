/*
 * DocumentHolder that wraps a given COSDictionary and returns it unchanged; unlike
 * DefaultDocumentHolder it defines no equals or hashCode.
 */
package app.document;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;

public final class DocumentWrapper implements DocumentHolder {
    public final COSDictionary document;

    public DocumentWrapper(COSDictionary document) {
        this.document = document;
    }

    @Override
    public final COSBase getDocument() {
        return this.document;
    }
}
