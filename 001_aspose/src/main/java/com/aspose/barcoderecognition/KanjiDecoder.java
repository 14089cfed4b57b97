package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class KanjiDecoder implements CodeTypeDecoder 
{
    public int decodeKanji(BitSource bits, int[] ints, TextBuffer[] texts, int i, int cc)
    {
        int subsetDetected = 8;
        int charCount = bits.readBits(ModeDecoder.getCharacterWidth(subsetDetected, cc));
        // One char per byte of each 2-byte character
        char[] buffer = new char[2 * charCount];

        int offset = 0;
        while (charCount > 0)
        {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            // The quotient by 0xC0 becomes the high byte and the remainder the low byte. For
            // example, 200 gives 0x108, plus 0x8140 is 0x8248.
            int assembledTwoBytes = twoBytes / 0x0C0 << 8 | twoBytes % 0x0C0;
            if (assembledTwoBytes < 0x01F00)
            {
                // In the 0x8140 to 0x9FFC range
                assembledTwoBytes += 0x08140;
            }
            else
            {
                // In the 0xE040 to 0xEBBF range
                assembledTwoBytes += 0x0C140;
            }
            // Each byte is stored as its own char, high byte first.
            buffer[offset] = (char)(assembledTwoBytes >> 8 & 0xFF);
            buffer[offset + 1] = (char)(assembledTwoBytes & 0xFF);
            offset += 2;
            charCount--;
        }

        String ret = StringFormatter.fromChars(buffer);
        texts[0].append(ret);
        return 0;
    }
}
