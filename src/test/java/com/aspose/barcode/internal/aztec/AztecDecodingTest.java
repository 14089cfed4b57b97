/*
 * Round-trips text through the project's Aztec encoder and decoder. The encoder renders a square
 * of '0'/'1' rows and also reports, through one-element out arrays, the layout region and data
 * word count it picked. These values rebuild a DecodeContext whose matrix size must match the
 * rendered square. The module grid is copied into a BitMatrix, optionally damaged, converted by
 * MatrixConverter and read by AztecReader. The last test feeds AztecReader raw bit strings to
 * check that mode state does not persist between decode calls.
 */
package com.aspose.barcode.internal.aztec;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core2.BitMatrix;
import com.aspose.barcode.internal.qrcode.Region;
import com.aspose.barcode.internal.symbology.AztecEncoder;
import com.aspose.barcode.internal.symbology2.AztecSettings;
import org.junit.Test;

/** Symbols made by the project's Aztec encoder, read back by its matrix decoder and text reader. */
public class AztecDecodingTest {
    /**
     * Every test uses the same fixed settings: Aztec type, default checksum, error level 23 and
     * automatic encode mode. Only the symbol mode varies.
     */
    private static AztecEncoder encoder(AztecSymbolMode mode) {
        AztecSettings settings = new AztecSettings();
        settings.setEncodeType(EncodeTypes.AZTEC);
        settings.setChecksumEnabled(EnableChecksum.DEFAULT);
        settings.setErrorLevel(23);
        settings.setSymbolMode(mode);
        settings.setEncodeMode(AztecEncodeMode.AUTO);
        return new AztecEncoder(settings);
    }

    /** Encodes the text, then decodes the module matrix with the layout the encoder chose. */
    private static String roundTrip(AztecSymbolMode mode, String text, int flippedModules) {
        AztecEncoder encoder = encoder(mode);
        String[] rows = encoder.render(text).split("\n");
        // One-element arrays serve as out parameters that encodeWords fills.
        Region[] region = new Region[1];
        int[] dataWords = new int[1];
        // The layout is computed again from the same text, because the string returned by render
        // carries no region or word count.
        encoder.encodeWords(encoder.preprocess(text), region, dataWords);

        // The rendered symbol is square, so the row count serves as both width and height.
        BitMatrix symbol = new BitMatrix(rows.length, rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows.length; x++) {
                symbol.assignBit(x, y, rows[y].charAt(x) == '1');
            }
        }
        // Damage modules of the outer data layer, which error correction must repair.
        for (int i = 0; i < flippedModules; i++) {
            // Flips every other module on the top row, starting at column 3; with 2 flips, that is
            // columns 3 and 5.
            symbol.assignBit(2 * i + 3, 0, !symbol.getBit(2 * i + 3, 0));
        }
        // The region flag becomes 1 or 0, and together with its x coordinate and the word count it
        // rebuilds the layout. The size check confirms that this context describes the rendered
        // symbol.
        DecodeContext context = new DecodeContext(region[0].isEnabled() ? 1 : 0, region[0].getX(), dataWords[0], 0);
        assertEquals(rows.length, context.getMatrixSize());
        return new AztecReader().decode(MatrixConverter.convert(symbol, context));
    }

    @Test
    public void compactSymbolReadsBack() {
        assertEquals("hello", roundTrip(AztecSymbolMode.AUTO, "hello", 0));
    }

    @Test
    public void fullRangeSymbolWithReferenceGridReadsBack() {
        String text = "Hello World! 2024, ok: yes.\r\nLine2 ABCdef123@#$%^&*()_+ "
                + "0123456789 0123456789 0123456789 abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        assertEquals(text, roundTrip(AztecSymbolMode.FULL_RANGE, text, 0));
    }

    @Test
    public void damagedModulesAreCorrected() {
        assertEquals("hello", roundTrip(AztecSymbolMode.AUTO, "hello", 2));
    }

    @Test
    public void reusedReaderStartsTheNextSymbolInUpper() {
        AztecReader reader = new AztecReader();
        // Lower latch, then "a": the first symbol ends latched in Lower.
        assertEquals("a", reader.decode("1110000010"));
        // Read from Upper, "00010" gives "A"; if Lower had carried over from the previous call,
        // the same bits would give "a".
        assertEquals("A", reader.decode("00010"));
    }
}
