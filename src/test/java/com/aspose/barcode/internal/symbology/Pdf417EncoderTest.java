/*
 * Encodes PDF417, Macro PDF417 and MicroPDF417 symbols and checks them with ZXing. The plain and
 * macro symbols are painted into pixels and decoded. The micro symbol's rows are cut into
 * codewords and run through ZXing's error correction. settings builds the base settings that each
 * test then adjusts, and read rasterizes rows of '0' and '1' modules for the PDF417 reader.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.internal.symbology2.Pdf417MacroInfo;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;
import org.junit.Test;

public class Pdf417EncoderTest {
    /**
     * Base settings with only the type and error level set; the macro and micro tests change the
     * encode type afterwards.
     */
    private static Pdf417Settings settings(Pdf417ErrorLevel level) {
        Pdf417Settings settings = new Pdf417Settings();
        settings.setEncodeType(EncodeTypes.PDF_417);
        settings.setErrorLevel(level);
        return settings;
    }

    /** Renders rows of '1' (dark) and '0' modules with a quiet zone, 2 pixels a module, rows 3 modules high. */
    private static Result read(String[] rows) throws Exception {
        // The width is taken from the longest row, so shorter rows are padded with light modules
        // on the right.
        int scale = 2, quiet = 4, rowHeight = 3, width = 0;
        for (String row : rows) {
            width = Math.max(width, row.length());
        }
        int w = (width + 2 * quiet) * scale, h = (rows.length * rowHeight + 2 * quiet) * scale;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Integer division truncates toward zero, so pixels just above the top edge give
                // my = 0. The y / scale >= quiet test on the next line keeps those pixels light.
                int mx = x / scale - quiet, my = (y / scale - quiet) / rowHeight;
                boolean dark = mx >= 0 && y / scale >= quiet && my < rows.length && mx < rows[my].length() && rows[my].charAt(mx) == '1';
                pixels[y * w + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // Returns the whole Result so that tests can read its metadata. decode throws if no symbol
        // is found.
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
    }

    @Test
    public void textAndDigitsReadBack() throws Exception {
        String text = "Hello PDF417 1234567890123456 done";
        // The rows go straight to the reader, and the text must come back unchanged.
        assertEquals(text, read(new Pdf417Encoder2(settings(Pdf417ErrorLevel.LEVEL_2)).encode(text).split("\n")).getText());
    }

    /** Segment 1 of 2 of file 123: the reader finds the macro block, and the last segment's terminator. */
    @Test
    public void macroBlockCarriesSegmentAndFileId() throws Exception {
        Pdf417Settings settings = settings(Pdf417ErrorLevel.LEVEL_2);
        settings.setEncodeType(EncodeTypes.MACRO_PDF_417);
        Pdf417MacroInfo macro = new Pdf417MacroInfo();
        macro.setFileId(123);
        macro.setSegmentId(1);
        macro.setSegmentsCount(2);
        settings.setMacroParameters(macro);
        Result result = read(new MacroPdf417Encoder(settings).encode("part two").split("\n"));
        assertEquals("part two", result.getText());
        PDF417ResultMetadata metadata = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        // Segment index 1 of a 2-segment file is the second and final segment, so the symbol must
        // carry the terminator that isLastSegment reports.
        assertEquals(1, metadata.getSegmentIndex());
        assertEquals("123", metadata.getFileId());
        assertEquals(2, metadata.getSegmentCount());
        assertTrue(metadata.isLastSegment());
    }

    /**
     * MicroPDF417 (one column, 14 rows here): each row is left row address, codeword, right row
     * address and a closing bar; the codewords, read by the reader's symbol table, start with the
     * text latch and end with the 7 error correction codewords of that size.
     */
    @Test
    public void microSymbolRowsHoldCheckedCodewords() throws Exception {
        Pdf417Settings settings = settings(Pdf417ErrorLevel.LEVEL_0);
        settings.setEncodeType(EncodeTypes.MICRO_PDF_417);
        String[] rows = new Pdf417Encoder(settings).encode("hello micro").split("\n");
        // The symbol has one data column, so each of the 14 rows holds exactly one codeword.
        assertEquals(14, rows.length);
        int[] codewords = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Each row is a 10-module left row address, a 17-module codeword, a 10-module right
            // row address and a 1-module stop bar: 38 modules.
            assertEquals(10 + 17 + 10 + 1, rows[i].length());
            // Modules 10 to 26 are the codeword's bars. They are parsed as a 17-bit pattern, and
            // getCodeword maps that pattern to its codeword value.
            codewords[i] = PDF417Common.getCodeword(Integer.parseInt(rows[i].substring(10, 27), 2));
        }
        // Codeword 900 is the text compaction latch, so the data starts in text mode.
        assertEquals(900, codewords[0]);
        // decode returns the number of errors it corrected and throws if they cannot be corrected.
        // A result of 0 means that all 14 codewords, the last 7 being error correction, already
        // agree.
        assertEquals(0, new ErrorCorrection().decode(codewords, 7, null));
    }

    /** 2640 digits are 902 data codewords: level 4 (32 more) would pass 928 codewords, so level 3 is used. */
    @Test
    public void nearlyFullSymbolKeepsTo928Codewords() throws Exception {
        // new char[264] is 264 NUL characters; replacing each with "1234567890" gives 2640 digits.
        String text = new String(new char[264]).replace("\0", "1234567890");
        // Level 4 is requested, but 902 data codewords plus its 32 error correction codewords make
        // 934, over the 928 limit. Level 3 adds 16, for 918 in all, so the encoder falls back to
        // level 3.
        Result result = read(new Pdf417Encoder2(settings(Pdf417ErrorLevel.LEVEL_4)).encode(text).split("\n"));
        assertEquals(text, result.getText());
        // ZXing reports the error correction level as a string.
        assertEquals("3", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }
}
