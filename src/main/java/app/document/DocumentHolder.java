/*
 * Anything that can expose its content as a COSBase object.
 */
package app.document;

import com.tom_roush.pdfbox.cos.COSBase;

public interface DocumentHolder {
    COSBase getDocument();
}
