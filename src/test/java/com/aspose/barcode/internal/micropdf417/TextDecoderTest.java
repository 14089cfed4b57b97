/*
 * Round-trips text through the PDF417 compaction encoder and TextDecoder. Optional flag codewords
 * go in front of the encoder's data codewords, and two 900 pad codewords follow. The
 * EncodingResult is then checked for text and flags, or for null when a control codeword is not
 * recognised.
 */
package com.aspose.barcode.internal.micropdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.segmentcodec.Pdf417Encoder;
import org.junit.Test;

/** Data codewords from the project's own PDF417 compaction encoder, read back by TextDecoder. */
public class TextDecoderTest {
    private static EncodingResult roundTrip(String text, int... flags) {
        IntList codewords = new IntList();
        for (int flag : flags) {
            codewords.add(flag);
        }
        codewords.addRange(new Pdf417Encoder(text, Pdf417CompactionMode.AUTO, false).encode());
        // MicroPDF417 pads its data with 900.
        codewords.add(900);
        codewords.add(900);
        return new TextDecoder().decode(codewords);
    }

    @Test
    public void textNumericAndByteCompactionReadBack() {
        String text = "MicroPdf417 Text: hello, World! 12345678901234567890 caf\u00e9 \u00e0\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec";
        assertEquals(text, roundTrip(text).text);
    }

    @Test
    public void flagCodewordsSetTheirFlags() {
        // With 921 and 918 placed before the data, the text still decodes and the two flags are
        // set, while no segment info appears.
        EncodingResult result = roundTrip("ABC", 921, 918);
        assertEquals("ABC", result.text);
        assertTrue(result.readerInit);
        assertTrue(result.linked);
        assertNull(result.segmentInfo);
    }

    @Test
    public void unknownControlCodewordFailsTheSymbol() {
        // The decoder does not handle codeword 909 here, so the whole decode returns null instead
        // of partial text.
        assertNull(roundTrip("ABC", 909));
    }
}
