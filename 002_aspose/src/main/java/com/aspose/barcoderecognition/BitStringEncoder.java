/*
 * Turns a bar sequence into a decimal string. formatText reduces the text to narrow/wide marks
 * through the inherited filterNarrowWide, reverses them, and adds one power of two per mark. The
 * other overrides return fixed symbology limits. getInstance caches one shared instance in a
 * static field.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;

class BitStringEncoder extends RowDecoder2 {
    private static BitStringEncoder instance;

    static BitStringEncoder getInstance() {
        BitStringEncoder i = instance;
        if (i == null) {
            i = new BitStringEncoder();
            instance = i;
        }

        return i;
    }

    @Override
    long getSymbologyType() {
        return 0x20000000;
    }

    @Override
    int getMinLength() {
        return 3;
    }

    @Override
    int getMaxLength() {
        return 0x10;
    }

    @Override
    int getQuietZone() {
        return 7;
    }

    @Override
    String formatText(String text) {
        String reduced = filterNarrowWide(text);
        if (reduced == null) {
            return null;
        }

        char[] binary = Strings.toCharArray(reduced);
        MemoryStream.reverse(MemoryStream.wrap(binary));
        String bits = Strings.newString(binary);
        long base10 = 0;
        // Mark i counts 2^i when it is 'N' and 2^(i+1) otherwise, because the subtraction binds
        // before the shift. For example, reduced "NNW" reverses to "WNN", which gives 2 + 2 + 4 =
        // 8.
        for (int i = 0; i < bits.length(); i++) {
            char j = bits.charAt(i);
            int k = i + 1;
            if (j == 'N') {
                base10 += 1 << k - 1;
            } else {
                base10 += 1 << k;
            }
        }

        return Int64Helper.toString(base10);
    }
}
