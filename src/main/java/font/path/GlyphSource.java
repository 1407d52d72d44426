/*
 * Supplies glyph data as an InputStream, which may fail with IOException, together with PDFBox
 * resources, a PDRectangle and a Matrix.
 */
package font.path;

import java.io.IOException;
import java.io.InputStream;

import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.util.Matrix;

public interface GlyphSource {

    InputStream openStream() throws IOException;

    PDResources getFontInfo();

    PDRectangle getCmapTable();

    Matrix getGlyphReader();
}
