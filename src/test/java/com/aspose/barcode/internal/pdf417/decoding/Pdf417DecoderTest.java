/*
 * Encodes text with the segment codec's PDF417 compaction encoder and puts the length codeword in
 * front. It then builds the codeword array with Pdf417Encoder2.buildCodewords and decodes the list
 * with Pdf417Decoder. The cases cover text compaction with shifts and latches, numeric compaction,
 * and a macro file id of two words.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology.Pdf417Encoder2;
import com.aspose.barcode.internal.symbology2.Pdf417MacroInfo;

import java.util.Arrays;
import org.junit.Test;

/** Codewords made by the project's PDF417 encoder decode back to the encoded text. */
public class Pdf417DecoderTest {

    private static String roundTrip(String text) {
        IntList data = new com.aspose.barcode.internal.segmentcodec.Pdf417Encoder(text, Pdf417CompactionMode.AUTO, false).encode();
        // The length descriptor counts itself: for 5 data codewords it is 6, inserted at the
        // front.
        data.insertAt(0, data.size() + 1);
        // buildCodewords returns a pair, and only its first part, the codeword array, is decoded.
        Integer[] codewords = Pdf417Encoder2.buildCodewords(data, new IntList(), 2, 0, 0).first;
        return new Pdf417Decoder().decodeCodewords(Arrays.asList(codewords)).text;
    }

    @Test
    public void textWithShiftsAndLatches() {
        // Upper-case shifts inside lower case, then a latch to mixed for the digits.
        assertEquals("Aspose PDF417 test", roundTrip("Aspose PDF417 test"));
        assertEquals("Hello, World! 123 abc XYZ.", roundTrip("Hello, World! 123 abc XYZ."));
    }

    @Test
    public void numericCompaction() {
        assertEquals("12345678901234567890", roundTrip("12345678901234567890"));
    }

    @Test
    public void macroFileIdOfTwoWords() {
        // The file id 1000 is written most significant word first: 1, 100.
        Pdf417MacroInfo macro = new Pdf417MacroInfo(0, 2);
        macro.setFileId(1000);
        IntList data = new com.aspose.barcode.internal.segmentcodec.Pdf417Encoder("abc", Pdf417CompactionMode.AUTO, false).encode();
        // The macro codewords are appended before the length is inserted, so the length also
        // counts them.
        data.addRange(com.aspose.barcode.internal.segmentcodec.Pdf417Encoder2.buildMacroCodewords(macro, false));
        data.insertAt(0, data.size() + 1);
        Integer[] codewords = Pdf417Encoder2.buildCodewords(data, new IntList(), 2, 0, 0).first;
        // 1000 = 1 * 900 + 100, so in base 900 the two words are 1 and 100.
        assertEquals("1000", new Pdf417Decoder().decodeCodewords(Arrays.asList(codewords)).fileId);
    }
}
