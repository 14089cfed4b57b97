package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.core2.BitMatrix;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;

/**
 * Turns an oriented Aztec symbol matrix (filled by assignBit(x, y)) into its data bit stream:
 * reads the layers' codewords, corrects them with Reed-Solomon and removes the stuffed bits.
 */
public class MatrixConverter {
    /**
     * @return a one-row matrix of the corrected data bits, or null when the words cannot be
     *         corrected or the symbol is too small for the context.
     */
    public static BitMatrix convert(BitMatrix symbol, DecodeContext context) {
        if (symbol == null) {
            return null;
        }
        boolean[] raw = readLayers(symbol, context);
        if (raw == null) {
            return null;
        }

        int layers = context.getLayerCount();
        int wordSize;
        GaloisField field;
        if (layers <= 2) {
            wordSize = 6;
            field = GaloisField.getField6Bit();
        } else if (layers <= 8) {
            wordSize = 8;
            field = GaloisField.getDataMatrixField();
        } else if (layers <= 22) {
            wordSize = 10;
            field = GaloisField.getField10Bit();
        } else {
            wordSize = 12;
            field = GaloisField.getField12Bit();
        }

        int dataWords = context.getWordCount();
        int wordCount = raw.length / wordSize;
        if (wordCount < dataWords) {
            return null;
        }
        // The words are aligned to the end of the layers; the first raw.length % wordSize bits are
        // unused.
        int offset = raw.length % wordSize;
        int[] words = new int[wordCount];
        for (int i = 0; i < wordCount; i++, offset += wordSize) {
            int word = 0;
            for (int b = 0; b < wordSize; b++) {
                word = (word << 1) | (raw[offset + b] ? 1 : 0);
            }
            words[i] = word;
        }

        int[] corrected = new ErrorCorrectionDecoder(field).decode(words, wordCount - dataWords);
        if (corrected == null) {
            return null;
        }

        // A word of all zeros or all ones never stands in the data; 1 and mask - 1 carry a stuffed
        // bit, so only their top wordSize - 1 bits are data.
        int mask = (1 << wordSize) - 1;
        int bitCount = 0;
        for (int i = 0; i < dataWords; i++) {
            if (corrected[i] == 0 || corrected[i] == mask) {
                return null;
            }
            bitCount += (corrected[i] == 1 || corrected[i] == mask - 1) ? wordSize - 1 : wordSize;
        }

        BitMatrix bits = new BitMatrix(1, bitCount);
        int index = 0;
        for (int i = 0; i < dataWords; i++) {
            int word = corrected[i];
            int used = (word == 1 || word == mask - 1) ? wordSize - 1 : wordSize;
            for (int b = wordSize - 1; b >= wordSize - used; b--) {
                bits.assignBit(0, index++, (word & (1 << b)) != 0);
            }
        }
        return bits;
    }

    /**
     * Reads the data layers from the outside in, each side two modules deep, skipping the
     * reference grid lines of full range symbols.
     */
    public static boolean[] readLayers(BitMatrix symbol, DecodeContext context) {
        boolean compact = context.isCompact();
        int layers = context.getLayerCount();
        int baseSize = context.getBaseSize();
        if (symbol.getColumnCount() != context.getMatrixSize()) {
            return null;
        }

        // Maps a position in the matrix without grid lines to the real matrix.
        int[] map = new int[baseSize];
        if (compact) {
            for (int i = 0; i < baseSize; i++) {
                map[i] = i;
            }
        } else {
            int baseCenter = baseSize / 2;
            int center = context.getMatrixSize() / 2;
            for (int i = 0; i < baseCenter; i++) {
                int shifted = i + i / 15;
                map[baseCenter - i - 1] = center - shifted - 1;
                map[baseCenter + i] = center + shifted + 1;
            }
        }

        boolean[] raw = new boolean[((compact ? 88 : 112) + 16 * layers) * layers];
        int layerOffset = 0;
        for (int layer = 0; layer < layers; layer++) {
            int sideLength = (layers - layer) * 4 + (compact ? 9 : 12);
            int low = layer * 2;
            int high = baseSize - 1 - low;
            for (int j = 0; j < sideLength; j++) {
                int pair = j * 2;
                for (int k = 0; k < 2; k++) {
                    raw[layerOffset + pair + k] = symbol.get(map[low + j], map[low + k]);
                    raw[layerOffset + 2 * sideLength + pair + k] = symbol.get(map[high - k], map[low + j]);
                    raw[layerOffset + 4 * sideLength + pair + k] = symbol.get(map[high - j], map[high - k]);
                    raw[layerOffset + 6 * sideLength + pair + k] = symbol.get(map[low + k], map[high - j]);
                }
            }
            layerOffset += sideLength * 8;
        }
        return raw;
    }
}
