/*
 * Builds a 256-entry character table for the ECI 12 single-byte charset and stores it in the
 * inherited charTable field. The constructor hands both fallback arguments straight to
 * SymbolLocator. It computes the low part of the table and copies the high part from a fixed
 * array, so only the table's contents differ from the ECI 16 decoder.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.config2.DecoderOptions;

/**
 * Decoder for ECI 12 data (ISO/IEC 8859-10, Latin-6). Bytes 0 to 160 decode as the same code
 * point, as in Latin-1; the table gives the letters from 161 upward.
 */
public class Eci12Decoder extends SymbolLocator {
    private static final char[] UPPER = {
            '\u0104', '\u0112', '\u0122', '\u012A', '\u0128', '\u0136', '\u00A7',
            '\u013B', '\u0110', '\u0160', '\u0166', '\u017D', '\u00AD', '\u016A', '\u014A',
            '\u00B0', '\u0105', '\u0113', '\u0123', '\u012B', '\u0129', '\u0137', '\u00B7',
            '\u013C', '\u0111', '\u0161', '\u0167', '\u017E', '\u2015', '\u016B', '\u014B',
            '\u0100', '\u00C1', '\u00C2', '\u00C3', '\u00C4', '\u00C5', '\u00C6', '\u012E',
            '\u010C', '\u00C9', '\u0118', '\u00CB', '\u0116', '\u00CD', '\u00CE', '\u00CF',
            '\u00D0', '\u0145', '\u014C', '\u00D3', '\u00D4', '\u00D5', '\u00D6', '\u0168',
            '\u00D8', '\u0172', '\u00DA', '\u00DB', '\u00DC', '\u00DD', '\u00DE', '\u00DF',
            '\u0101', '\u00E1', '\u00E2', '\u00E3', '\u00E4', '\u00E5', '\u00E6', '\u012F',
            '\u010D', '\u00E9', '\u0119', '\u00EB', '\u0117', '\u00ED', '\u00EE', '\u00EF',
            '\u00F0', '\u0146', '\u014D', '\u00F3', '\u00F4', '\u00F5', '\u00F6', '\u0169',
            '\u00F8', '\u0173', '\u00FA', '\u00FB', '\u00FC', '\u00FD', '\u00FE', '\u0138',
    };

    public Eci12Decoder(CharsetSettings encoderFallback, DecoderOptions decoderFallback) {
        super(encoderFallback, decoderFallback);
        // A new array for each instance, filled only after super returns, so each decoder owns its
        // table.
        this.charTable = new char[256];
        // Indices 0 to 160 map to themselves, for example byte 65 to 'A'. That fills 161 entries,
        // so 161 is the first slot left for UPPER.
        for (int i = 0; i <= 160; i++) {
            this.charTable[i] = (char) i;
        }
        // Copies 95 entries into slots 161 to 255; 161 + 95 = 256 ends exactly at the array's end.
        System.arraycopy(UPPER, 0, this.charTable, 161, UPPER.length);
    }
}
