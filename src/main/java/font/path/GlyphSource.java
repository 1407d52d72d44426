package font.path;

import java.io.IOException;
import java.io.InputStream;

import document.CmapTable;

import fonts.FontInfo;

import glyphs.GlyphReader;

/**
 * Supplies the font data, cmap table and glyph reader for building glyph paths.
 */
public interface GlyphSource {

    InputStream openStream() throws IOException;

    FontInfo getFontInfo();

    CmapTable getCmapTable();

    GlyphReader getGlyphReader();
}
