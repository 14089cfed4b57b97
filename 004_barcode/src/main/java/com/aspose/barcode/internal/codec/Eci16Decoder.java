/*
 * Builds the 256-entry character table for the ECI 16 single-byte charset and stores it in the
 * charTable field inherited from SymbolLocator, after passing both fallback arguments to the
 * superclass. The layout matches the ECI 12 decoder: computed identity entries below 161, then a
 * fixed 95-character block above.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;

/**
 * Decoder for ECI 16 data (ISO/IEC 8859-14, Latin-8). Bytes 0 to 160 decode as the same code
 * point, as in Latin-1; the table gives the letters from 161 upward.
 */
public class Eci16Decoder extends SymbolLocator {
    /**
     * Exactly 95 characters, one for each byte value from 161 through 255 in order. The row
     * lengths (7, then eleven rows of 8) add up to that count, which the copy below relies on to
     * fill the table without overrunning it.
     */
    private static final char[] UPPER = {
            '\u1E02', '\u1E03', '\u00A3', '\u010A', '\u010B', '\u1E0A', '\u00A7',
            '\u1E80', '\u00A9', '\u1E82', '\u1E0B', '\u1EF2', '\u00AD', '\u00AE', '\u0178',
            '\u1E1E', '\u1E1F', '\u0120', '\u0121', '\u1E40', '\u1E41', '\u00B6', '\u1E56',
            '\u1E81', '\u1E57', '\u1E83', '\u1E60', '\u1EF3', '\u1E84', '\u1E85', '\u1E61',
            '\u00C0', '\u00C1', '\u00C2', '\u00C3', '\u00C4', '\u00C5', '\u00C6', '\u00C7',
            '\u00C8', '\u00C9', '\u00CA', '\u00CB', '\u00CC', '\u00CD', '\u00CE', '\u00CF',
            '\u0174', '\u00D1', '\u00D2', '\u00D3', '\u00D4', '\u00D5', '\u00D6', '\u1E6A',
            '\u00D8', '\u00D9', '\u00DA', '\u00DB', '\u00DC', '\u00DD', '\u0176', '\u00DF',
            '\u00E0', '\u00E1', '\u00E2', '\u00E3', '\u00E4', '\u00E5', '\u00E6', '\u00E7',
            '\u00E8', '\u00E9', '\u00EA', '\u00EB', '\u00EC', '\u00ED', '\u00EE', '\u00EF',
            '\u0175', '\u00F1', '\u00F2', '\u00F3', '\u00F4', '\u00F5', '\u00F6', '\u1E6B',
            '\u00F8', '\u00F9', '\u00FA', '\u00FB', '\u00FC', '\u00FD', '\u0177', '\u00FF',
    };

    public Eci16Decoder(CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        super(encoderFallback, decoderFallback);
        // Allocated per instance and written only here, after the superclass constructor has
        // finished.
        this.charTable = new char[256];
        // The identity range 0 to 160 gives 161 entries; byte 48, for instance, stays '0'. This
        // leaves index 161 as the start of the copied block.
        for (int i = 0; i <= 160; i++) {
            this.charTable[i] = (char) i;
        }
        // 161 + 95 = 256, so this copy fills the remaining slots up to index 255 with none left
        // over.
        System.arraycopy(UPPER, 0, this.charTable, 161, UPPER.length);
    }
}
