package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.io.UnsupportedEncodingException;

import com.lowagie.text.pdf.BarcodePDF417;

/**
 * PDF417 and Macro PDF417, drawn row by row from the symbol that the PDF417 encoder of iText (a
 * JasperReports dependency) computes: the codewords, their error correction and the bar patterns.
 * Macro symbols carry the segment index and the file id from the settings.
 */
final class Parent extends BarcodeSymbol {
    private final int errorLevel;
    private final int compactMode;
    private final int rows;
    private final int columns;
    private final boolean macro;
    private final BarCodeSettings settings;

    /**
     * @param rowHeight height in pixels of one row of the symbol
     * @param truncated asks for the truncated form, which this encoder does not draw
     */
    Parent(String text, Font font, Color color, boolean showText, int moduleWidth, int rowHeight, int errorLevel,
           int compactMode, int rows, int columns, boolean macro, boolean truncated, BarCodeSettings settings) {
        super(text, font, color, showText, moduleWidth, rowHeight);
        this.errorLevel = errorLevel;
        this.compactMode = compactMode;
        this.rows = rows;
        this.columns = columns;
        this.macro = macro;
        this.settings = settings;
    }

    @Override
    final void encode() {
        if (encodedData != null)
            return;
        BarcodePDF417 pdf417 = new BarcodePDF417();
        try {
            pdf417.setText((text == null ? "" : text).getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            throw new BarCodeException(e.getMessage());
        }
        int options = BarcodePDF417.PDF417_USE_ERROR_LEVEL;
        pdf417.setErrorLevel(errorLevel);
        if (rows > 0 && columns > 0) {
            options |= BarcodePDF417.PDF417_FIXED_RECTANGLE;
        } else if (columns > 0) {
            options |= BarcodePDF417.PDF417_FIXED_COLUMNS;
        } else if (rows > 0) {
            options |= BarcodePDF417.PDF417_FIXED_ROWS;
        } else {
            options |= BarcodePDF417.PDF417_USE_ASPECT_RATIO;
            if (settings.getPDF417AspectRatio() > 0)
                pdf417.setAspectRatio(settings.getPDF417AspectRatio());
        }
        pdf417.setCodeRows(rows);
        pdf417.setCodeColumns(columns);
        if (compactMode == PDF417CompactMode.BINARY)
            options |= BarcodePDF417.PDF417_FORCE_BINARY;
        if (macro) {
            options |= BarcodePDF417.PDF417_USE_MACRO;
            pdf417.setMacroSegmentId(settings.getMacroPDF417SegmentID());
            // a macro symbol must carry a file id; the unset id (-1) is written as 0
            pdf417.setMacroFileId(String.valueOf(Math.max(0, settings.getMacroPDF417FileID())));
            // the encoder always writes a segment count: the last segment closes the file, any
            // other announces one segment more
            pdf417.setMacroSegmentCount(settings.getMacroPDF417SegmentID() + (settings.getMacroPDF417LastSegment() ? 1 : 2));
        }
        pdf417.setOptions(options);
        pdf417.paintCode();

        // one bit per module, rows padded to whole bytes, most significant bit first
        byte[] bits = pdf417.getOutBits();
        int width = pdf417.getBitColumns();
        int stride = (width + 7) / 8;
        encodedData = new ByteStore();
        for (int row = 0; row < pdf417.getCodeRows(); row++) {
            for (int x = 0; x < width; x++)
                encodedData.appendByte((bits[row * stride + x / 8] & (0x80 >> (x % 8))) != 0 ? (byte) 1 : (byte) 5);
            encodedData.appendByte((byte) 7);
        }
    }
}
