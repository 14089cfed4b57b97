/*
 * Reads a character count whose bit width depends on the version, then turns each following 13-bit
 * value back into two Shift JIS bytes and appends them to the first text buffer; it returns 0.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class KanjiDecoder implements ModeHandler2 {
    @Override
    public int decode(BitSource source, int[] result, TextBuffer[] buffer, int offset, int version) {
        int octets = source.readBits(ModeDecoder.modeWidth(8, version));
        final int HALF_OCTET = 2;
        char[] kanjiBytes = new char[HALF_OCTET * octets];
        int kB = 0;
        while (octets > 0) {
            int offs = 0x0D;
            int twoBytes = source.readBits(offs);
            // Restores the two-byte Shift JIS code from the 13-bit value.
            int assembledTwoBytes = ((twoBytes / 0xC0) << 8) | (twoBytes % 0xC0);
            if (assembledTwoBytes < 0x1F00) {
                assembledTwoBytes += 0x8140;
            } else {
                assembledTwoBytes += 0xC140;
            }
            // Example: 451 gives (2 << 8) | 67 = 0x0243, which is below 0x1F00, so adding 0x8140
            // gives 0x8383. Each byte goes into its own char.
            kanjiBytes[kB] = (char) (0xFF & (assembledTwoBytes >> 8));
            kanjiBytes[kB + 1] = (char) (0xFF & assembledTwoBytes);
            kB += HALF_OCTET;
            octets--;
        }
        buffer[0].append(Strings.fromChars(kanjiBytes));
        return 0;
    }
}
