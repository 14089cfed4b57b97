package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.encoding2.Encoding;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * <p>Decodes a length-prefixed run of bytes as ISO-8859-1 text</p>
 *
 */
class Latin1TextDecoder implements Decoder {

    /**
     * Reads the byte count and the bytes from input and appends them as text to the result
     *
     * @param bits         bits to decode from
     * @param codewords    codewords (not used)
     * @param result       decoding result
     * @param startCodeEnd position of the end code within codewords array (not used)
     * @return always 0
     */
    public int decodeLatin1Text(BitSource bits, int[] codewords, TextBuilder[] result, int startCodeEnd) {
        // Each byte is derandomized with its own index, starting at position + 1 and incremented
        // once per byte read.
        int currentCodewordIndex = (int) (1 + bits.getPosition());
        int codewordLength = (int) (0xFF & DecodeTables.derandomize(bits.readBits(8), currentCodewordIndex++));
        // A length byte of 0 means the rest of the input. Values 250..255 add a second byte: 251
        // followed by 10 gives 250 * 2 + 10 = 510.
        if (codewordLength == 0)
            codewordLength = (int) (bits.getLength() - bits.getPosition());
        else if (codewordLength >= 250)
            codewordLength = 250 * (codewordLength - 249) + (0xFF & DecodeTables.derandomize(bits.readBits(8), currentCodewordIndex++));
        byte[] codewordsBytes = new byte[codewordLength];
        for (int i = 0; i < codewordLength; i++)
            codewordsBytes[i] = DecodeTables.derandomize(bits.readBits(8), currentCodewordIndex++);
        Encoding r = Encoding.getEncoding("ISO8859-1");
        // The decoded text is appended to result[0]. The method returns 0 on every path.
        result[0].append(r.getString(codewordsBytes, 0, codewordsBytes.length));
        return 0;
    }
}
