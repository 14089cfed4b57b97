package com.aspose.barcode.internal.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.decoderesult.SizedResult;

import org.junit.Test;

/**
 * Data Matrix ECC 200 module grids made by the project's own encoder decode back to their text:
 * every encodation, macro envelopes and FNC1, rectangular sizes, several interleaved Reed-Solomon
 * blocks, corrected module errors, a transposed grid; grids that are no symbol or too damaged give
 * null.
 */
public class MatrixDecoderTest {
    private static BitMatrix encode(String text, DataMatrixEncodeMode mode) {
        DataMatrixEncoder encoder = new DataMatrixEncoder();
        encoder.encodeMode = mode;
        return toGrid(encoder, text);
    }

    private static BitMatrix toGrid(DataMatrixEncoder encoder, String text) {
        String[] rows = encoder.encodeToText(text).toString().split("\n");
        BitMatrix grid = new BitMatrix(rows[0].length(), rows.length);
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length(); col++) {
                if (rows[row].charAt(col) == '1') {
                    grid.setBit(row, col);
                }
            }
        }
        return grid;
    }

    @Test
    public void encodedSymbolDecodesToItsText() {
        SizedResult result = new MatrixDecoder().decode(encode("Hello World 2026", DataMatrixEncodeMode.AUTO), false);
        assertEquals(DecodeType.DATA_MATRIX, result.type);
        assertEquals("Hello World 2026", result.text);
    }

    @Test
    public void everyEncodationDecodes() {
        String text = "ABC123XYZ 789";
        DataMatrixEncodeMode[] modes = {DataMatrixEncodeMode.ASCII, DataMatrixEncodeMode.C40, DataMatrixEncodeMode.TEXT,
                DataMatrixEncodeMode.ANSIX12, DataMatrixEncodeMode.EDIFACT, DataMatrixEncodeMode.BASE_256};
        for (DataMatrixEncodeMode mode : modes) {
            assertEquals(mode.toString(), text, MatrixDecoder.decodeSafe(encode(text, mode), false));
        }
        assertEquals("caf\u00e9 {x}~", MatrixDecoder.decodeSafe(encode("caf\u00e9 {x}~", DataMatrixEncodeMode.AUTO), false));
    }

    @Test
    public void macroEnvelopeAndFnc1AreRead() {
        DataMatrixEncoder encoder = new DataMatrixEncoder();
        encoder.macroCharacter = MacroCharacter.MACRO_06;
        assertEquals("[)>\u001e06\u001d+/ABC123\u001e\u0004", MatrixDecoder.decodeSafe(toGrid(encoder, "+/ABC123"), false));
        // FNC1 (marker 257 to the encoder) reads as character 232 in ASCII and in C40, where the
        // text ends on a single ASCII codeword
        assertEquals("\u00e8AB12\u00e8CD", MatrixDecoder.decodeSafe(encode("\u0101AB12\u0101CD", DataMatrixEncodeMode.C40), false));
        assertEquals("\u00e80112345678901231", MatrixDecoder.decodeSafe(encode("\u01010112345678901231", DataMatrixEncodeMode.ASCII), false));
    }

    @Test
    public void rectangularSymbolsDecode() {
        int[][] sizes = {{8, 18}, {16, 48}, {8, 64}};
        for (int[] size : sizes) {
            DataMatrixEncoder encoder = new DataMatrixEncoder();
            encoder.setSymbolWidth(size[0]);
            encoder.setSymbolHeight(size[1]);
            BitMatrix grid = toGrid(encoder, "AB12");
            assertEquals(size[1], grid.width);
            assertEquals("AB12", MatrixDecoder.decodeSafe(grid, false));
        }
    }

    @Test
    public void interleavedBlocksOfALargeSymbolDecode() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("block ").append(i).append(' ');
        }
        BitMatrix grid = encode(text.toString(), DataMatrixEncodeMode.AUTO);
        assertEquals(text.toString(), MatrixDecoder.decodeSafe(grid, false));
        // a transposed grid decodes when the caller says it is mirrored
        assertEquals(text.toString(), MatrixDecoder.decodeSafe(MatrixDecoder.transpose(grid), true));
    }

    @Test
    public void moduleErrorsAreCorrectedUpToTheCheckCodewords() {
        BitMatrix grid = encode("12345678", DataMatrixEncodeMode.AUTO);
        // 12x12: 5 data and 7 check codewords; two wrong codewords are corrected
        grid.flipBit(1, 1);
        grid.flipBit(5, 6);
        assertEquals("12345678", MatrixDecoder.decodeSafe(grid, false));
        for (int col = 1; col < 11; col++) {
            grid.flipBit(3, col);
            grid.flipBit(8, col);
        }
        assertNull(MatrixDecoder.decodeSafe(grid, false));
    }

    @Test
    public void gridOfNoSymbolSizeIsRejected() {
        assertNull(new MatrixDecoder().decode(new BitMatrix(11, 11), false));
    }
}
