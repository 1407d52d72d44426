/*
 * Base DocumentHolder that keeps a fixed COSDictionary and returns it from getDocument; the type
 * parameter is not used here.
 */
package app.document;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;

public abstract class AbstractDocumentHolder<T extends DocumentHolder> implements DocumentHolder {
    public final COSDictionary document;

    public AbstractDocumentHolder(COSDictionary document) {
        this.document = document;
    }

    @Override
    public final COSBase getDocument() {
        return this.document;
    }
}
