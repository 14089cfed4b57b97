package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.datamatrix4.DecodeContext;
import com.aspose.barcode.internal.text.TextBuffer;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Decodes the corrected Data Matrix data codewords into text, through the codeword decoder
 * (ASCII, C40, Text, X12, EDIFACT and Base 256 modes) of the new API.
 */
class BitStreamDecoder
{
    /**
     * Reads the whole bytes left in the source. Returns null when the codewords do not decode.
     */
    TextBuffer decode(BitSource source)
    {
        byte[] codewords = new byte[(int) (source.available() / 8)];
        for (int i = 0; i < codewords.length; i++)
        {
            codewords[i] = (byte) source.readBits(8);
        }

        TextBuilder text = new DecodeContext().decode(new MemoryStream(codewords));
        return text == null ? null : new TextBuffer(text.toString());
    }
}
