/*
 * Each public entry point turns a located symbol into a grid holding one value per module,
 * sampling it in its own way. It binarizes that grid with one or more thresholds, inverts it and
 * passes it to decodeBits, returning the first non-null result. decodeBits reads version, mask and
 * ECC level from the span, then runs readCodewords, which unmasks a copy and skips cells marked by
 * buildFunctionPattern. Next comes decodeBlocks, which de-interleaves with splitIntoBlocks and
 * corrects each block with correctErrors, and finally parseData. A null at any stage fails that
 * attempt, and the caller moves on to its next threshold or sampling. All members are static and
 * share no state, and the BarcodeTables lookups are indexed by version minus one.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.eci.BitBuffer;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.diagnostics.Contract;
import com.aspose.barcode.internal.segment.SegmentDecoder;
import com.aspose.barcode.internal.segment.DecodeTables;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;

/**
 * QR Code decoder.
 *
 * Samples the module grid, binarizes it, unmasks it, reads the codewords,
 * de-interleaves the blocks, applies Reed-Solomon error correction and parses
 * the segments via SegmentDecoder. Several sampling and threshold pipelines
 * are tried in turn until one of them yields a result.
 */
public class QrDecoder {

    /**
     * Holds one de-interleaved block: codewords starts with dataCount data codewords, followed by
     * that block's error-correction codewords. The array is stored as passed, not copied.
     */
    public static class DataBlock {
        public final int dataCount;
        public final byte[] codewords;
        public DataBlock(int dataCount, byte[] codewords) {
            this.dataCount = dataCount;
            this.codewords = codewords;
        }
    }

    /**
     * Samples w.matrix through SymbolSampler, using the version's module pitch for both grid
     * dimensions and the window margin as offset. It then tries an adaptive threshold and, failing
     * that, a fixed threshold of 170, each inverted and decoded with full correction; it returns
     * null when both fail.
     */
    public static QrResult decodeDirect(com.aspose.barcode.internal.microqr.RowWindow w) {
        int pad = w.margin;
        // Versions start at 1, so version 1 reads table entry 0, and a version of 0 would index -1
        // and throw.
        int unitSize = BarcodeTables.modulePitches[w.span.start - 1];
        int gridWidth = unitSize;
        int gridHeight = unitSize;
        int offset = pad;

        ByteBitmap sampled = SymbolSampler.sampleFromReference(
                w.matrix, w.getMatrix(), gridWidth, gridHeight, offset);
        ByteBitmap rawTh = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(sampled, 0.05f, 8);
        ByteBitmap thresholded = invertMatrix(rawTh);
        QrResult result = decodeBits(thresholded, w.span, 2);
        if (result != null)
            return result;

        result = decodeBits(invertMatrix(Binarizer.applyThreshold(sampled, (byte) 170)), w.span, 2);
        if (result != null)
            return result;
        return null;
    }

    /**
     * Maps the layout's four corners onto a module grid five times: once unshifted, then with the
     * sample centers moved by -1 or +1 in x or y. Each placement tries adaptive thresholding and
     * then Otsu, so up to ten decodes run before null is returned.
     */
    public static QrResult decodeFromLayout(SymbolLayout layout, SymbolLayout.Span span, ByteBitmap bitMatrix) {

        int version = span.start;
        int moduleSize = BarcodeTables.modulePitches[version - 1];
        CellCorners cells = new CellCorners(
                layout.cornerTopLeft, layout.cornerTopRight,
                layout.cornerBottomLeft, layout.cornerBottomRight
        );

        PointFloat[] offsets = {
                new PointFloat(0, 0),
                new PointFloat(-1, 0),
                new PointFloat(1, 0),
                new PointFloat(0, -1),
                new PointFloat(0, 1),
        };

        for (PointFloat offset : offsets) {
            PointFloat offsetX = offset;
            PixelBitmap region = GridSampler.mapGridToQuadCentered(cells, moduleSize, moduleSize, 5.0, offsetX.getX(), offsetX.getY());

            // Sample positions that fall outside bitMatrix read as 255.
            ByteBitmap gridded = GridSampler.sampleGridNearest(bitMatrix, region, (byte) 255);

            ByteBitmap inverted = invertMatrix(Binarizer.adaptiveBinarizeDefault(gridded, 0.05f, 8));
            QrResult result = decodeBits(inverted, span, 2);
            if (result != null) {
                return result;
            }

            result = decodeBits(invertMatrix(Binarizer.otsuBinarize(gridded)), span, 2);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Makes a single attempt: module-centered grid points inside the quiet margin become a cell
     * matrix bounded by the source size, which is blurred from w.matrix and adaptively
     * thresholded. The caller's correction level is passed through rather than fixed at 2.
     */
    public static QrResult decodeSampled(com.aspose.barcode.internal.microqr.RowWindow w, int errorCorrection) {
        int quiet = w.margin;
        int unitSize = BarcodeTables.modulePitches[w.span.start - 1];
        int gridWidth = unitSize;
        int gridHeight = unitSize;

        PixelBitmap grid = GridSampler.createModuleCenteredGrid(
                gridWidth, gridHeight, quiet, 0, 0);
        ByteBitmap src = w.matrix;
        CellMatrix targetMatrix = Binarization.buildGridFromPoints(
                grid, 3.0, new SizeInt(src.width, src.height));

        ByteBitmap sampled = Binarization.blurMatrix(targetMatrix, w.matrix, 0);
        ByteBitmap rawTh = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(sampled, 0.05f, 8);
        return decodeBits(invertMatrix(rawTh), w.span, errorCorrection);
    }

    /**
     * Samples by the span's version, then tries adaptive, Otsu and fixed-threshold binarization in
     * that order, each inverted and decoded with full correction.
     */
    public static QrResult decodeWithMatrix(SymbolLayout layout, SymbolLayout.Span span, ByteBitmap bitMatrix) {
        ByteBitmap sampled = SymbolSampler.sampleByVersion(layout, span, bitMatrix);
        ByteBitmap rawTh = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(sampled, 0.05f, 8);
        QrResult result = decodeBits(invertMatrix(rawTh), span, 2);
        if (result != null)
            return result;
        result = decodeBits(invertMatrix(Binarizer.otsuBinarize(sampled)), span, 2);
        if (result != null)
            return result;

        // fixed-threshold fallback last
        result = decodeBits(invertMatrix(Binarizer.applyThreshold(sampled, (byte) 60)), span, 2);
        if (result != null)
            return result;
        return null;
    }

    public static QrResult decodeWithRetry(com.aspose.barcode.internal.microqr.RowWindow w, int errorCorrection) {
        int quiet = w.margin;
        int unitSize = BarcodeTables.modulePitches[w.span.start - 1];
        int gridWidth = unitSize;
        int gridHeight = unitSize;

        // The corners are mapped once, and null is returned at once when that fails. All four
        // attempts below share these cells and use the caller's correction level.
        CellMatrix cells = SymbolSampler.mapSymbolCorners(w.getMatrix(), gridWidth, gridHeight, quiet);
        if (cells == null)
            return null;
        PixelBitmap centers = GridSampler.computeGridCenters(cells);
        // Unlike decodeFromLayout, positions outside the bitmap take 0 here, which reads as dark.
        ByteBitmap gridded = GridSampler.sampleGridNearest(w.matrix, centers, (byte) 0);

        // Adaptive threshold first, then Otsu; the same again on the blurred grid.
        ByteBitmap rawTh = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(gridded, 0.05f, 8);
        QrResult result = decodeBits(invertMatrix(rawTh), w.span, errorCorrection);
        if (result != null) {
            return result;
        }
        result = decodeBits(invertMatrix(Binarizer.otsuBinarize(gridded)), w.span, errorCorrection);
        if (result != null) {
            return result;
        }

        // The second round replaces nearest sampling with a weighted blur over the same cells,
        // then tries the same two thresholds.
        ByteBitmap blurred = Binarization.weightedBlur(cells, w.matrix, 0);
        rawTh = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(blurred, 0.05f, 8);
        result = decodeBits(invertMatrix(rawTh), w.span, errorCorrection);
        if (result != null) {
            return result;
        }
        // The last attempt's result is returned as is, which is null when all four attempts fail.
        return decodeBits(invertMatrix(Binarizer.otsuBinarize(blurred)), w.span, errorCorrection);
    }

    // ── Mask functions ──────────

    public static void applyMask(int mask, ByteBitmap target) {
        // Each case flips the cells where its condition holds, with x the column and y the row.
        // (byte) (~v & 1) turns 0 into 1 and 1 into 0, so applying the same mask twice restores
        // the grid. A mask number outside 0 to 7 leaves the bitmap unchanged.
        byte[] px = target.pixels;
        int w = target.width;
        switch (mask) {
            case 0:
                // Addition binds tighter than &, so the test is whether x + y is even. For
                // example, x=2, y=3 sums to 5 and stays, while x=1, y=3 sums to 4 and flips.
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if ((y + x & 1) == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 1:
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if ((y & 1) == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 2:
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if (x % 3 == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 3:
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if ((y + x) % 3 == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 4:
                // Integer division groups rows in pairs and columns in threes. For x=4, y=3 the
                // sum is 1 + 1 = 2, which is even, so that cell flips.
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if ((y / 2 + x / 3 & 1) == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 5:
                // For x=3, y=2 the product 6 gives 6 % 2 + 6 % 3 = 0, so the cell flips; for x=1,
                // y=1 the sum is 1 + 1, so it stays.
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if (x * y % 2 + x * y % 3 == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 6:
                // The test parses as ((x*y & 1) + x*y % 3) & 1. For x=2, y=2 it gives 0 + 1 = 1,
                // which is odd, so the cell stays; for x=2, y=3 it gives 0 + 0, so the cell flips.
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if (((x * y & 1) + x * y % 3 & 1) == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
            case 7:
                // The test parses as ((x + y & 1) + x*y % 3) & 1. For x=3, y=1 it gives 0 + 0, so
                // the cell flips; for x=1, y=1 it gives 0 + 1, so the cell stays.
                for (int y = 0; y < target.height; y++)
                    for (int x = 0; x < w; x++)
                        if (((y + x & 1) + x * y % 3 & 1) == 0) {
                            px[y * w + x] = (byte) (~px[y * w + x] & 1);
                        }
                break;
        }
    }

    // ── Function pattern position calculation ───────────────────────────

    /**
     * Fill a rectangular region of a ByteBitmap with value 1.
     */
    public static void fillRect(ByteBitmap bm, int startRow, int startCol, int rows, int cols) {
        // Rows and columns run half-open from the start, so (0, 0, 9, 9) covers indexes 0 to 8. A
        // zero or negative count writes nothing, and callers must keep the rectangle inside the
        // bitmap.
        int endCol = startCol + cols;
        int endRow = startRow + rows;
        byte[] px = bm.pixels;
        int w = bm.width;
        for (int y = startRow; y < endRow; y++) {
            for (int x = startCol; x < endCol; x++) {
                px[y * w + x] = 1;
            }
        }
    }

    /**
     * Get alignment pattern center positions for a QR Code version.
     */
    public static ObjectList<Integer> getAlignmentPositions(int version) {
        // Each table row is cut at its first negative entry, so a row that starts with a negative
        // value gives an empty list.
        int[] positions = BarcodeTables.alignmentPatternPositions[version - 1];
        ObjectList<Integer> list = new ObjectList<Integer>();
        for (int i = 0; i < positions.length; i++) {
            int pos = positions[i];
            if (pos < 0) {
                break;
            }
            list.add(Integer.valueOf(pos));
        }
        return list;
    }

    /**
     * Build a mask where 1 = function pattern module: finder patterns with
     * separators and format info, alignment patterns, timing patterns and version info.
     */
    public static ByteBitmap buildFunctionPattern(int version) {
        // The side length grows by 4 per version: version 1 gives 21 and version 7 gives 45.
        int size = 17 + 4 * version;
        ByteBitmap mask = new ByteBitmap(size, size);

        // Finder pattern top-left (7x7) + separator (9x9)
        fillRect(mask, 0, 0, 9, 9);

        // Finder pattern top-right + separator
        fillRect(mask, 0, size - 8, 9, 8);

        // Finder pattern bottom-left + separator
        fillRect(mask, size - 8, 0, 8, 9);

        // Alignment patterns
        ObjectList<Integer> alignPositions = getAlignmentPositions(version);
        // Every pair of positions, row from y and column from x, marks an alignment center except
        // three pairs: first row with first or last column, and last row with first column. With
        // two positions only the last-row, last-column pair is filled, and with one position none
        // is.
        int count = alignPositions.size();
        for (int y = 0; y < count; y++) {
            int startRow = alignPositions.get(y).intValue() - 2;
            for (int x = 0; x < count; x++) {
                // Check that the top-left finder line does not overlap
                if (y == 0 && (x == 0 || x == count - 1)) {
                    continue;
                }
                // Check that the bottom-left finder line does not overlap
                if (y == count - 1 && x == 0) {
                    continue;
                }
                // Subtracting 2 from both coordinates centers the 5x5 block on the alignment
                // position.
                fillRect(mask, startRow, alignPositions.get(x).intValue() - 2, 5, 5);
            }
        }

        // Timing patterns
        fillRect(mask, 9, 6, size - 17, 1);
        // Together with the line above, this marks column 6 from row 9 and row 6 from column 9,
        // each size - 17 modules long, ending before the far separators. For size 21 that covers
        // indexes 9 to 12.
        fillRect(mask, 6, 9, 1, size - 17);

        // Version info blocks
        if (version > 6) {
            // From version 7 up, two blocks are reserved: rows 0-5 at columns size-11 to size-9,
            // and the transposed block. For size 45 those indexes are 34 to 36.
            fillRect(mask, 0, size - 11, 6, 3);
            fillRect(mask, size - 11, 0, 3, 6);
        }

        return mask;
    }

    // ── Codeword reading ────────────────────────────────────────────────

    /**
     * Read codewords from the masked module grid.
     * Uses a function-pattern mask to skip non-data modules.
     */
    public static byte[] readCodewords(ByteBitmap matrix, int version, int mask) {
        // Clone matrix, apply mask, then read codewords
        ByteBitmap working = new ByteBitmap(matrix);
        // Masking also flips function-pattern cells, which does not matter because funcMask makes
        // the loop below skip them.
        applyMask(mask, working);

        // Build function pattern mask for fast lookup
        ByteBitmap funcMask = buildFunctionPattern(version);

        int h = working.height;
        // There is one slot per codeword of the version; trailing bits that do not fill a whole
        // byte are never stored.
        byte[] codewords = new byte[BarcodeTables.cumulativeCapacities[version - 1]];
        int codeIdx = 0;
        int byteVal = 0;
        int bitCount = 0;
        // size is the last index, for example 20 for a 21-module grid.
        int size = h - 1;
        boolean upward = true;

        // Read modules in zigzag pattern (right to left, bottom-to-top / top-to-bottom, skipping timing column)
        for (int x = size; x > 0; x -= 2) {
            if (x == 6) {
                x--; // skip timing column
            }

            for (int y = 0; y < h; y++) {
                int actualY = upward ? (size - y) : y;

                // Within each row, the pair's right column is read before its left column.
                for (int xOff = 0; xOff < 2; xOff++) {
                    int cx = x - xOff;
                    // Skip function pattern modules
                    if ((funcMask.getPixel(cx, actualY) & 0xFF) != 0) {
                        continue;
                    }

                    // Bits fill each codeword from the most significant end, so reading
                    // 1,0,1,1,0,0,0,1 yields 0xB1 before the counters reset.
                    bitCount++;
                    byteVal <<= 1;
                    // Only a value of exactly 1 sets the bit.
                    if ((working.getPixel(cx, actualY) & 0xFF) == 1) {
                        byteVal |= 1;
                    }

                    if (bitCount == 8) {
                        codewords[codeIdx++] = (byte) byteVal;
                        bitCount = 0;
                        byteVal = 0;
                    }
                }
            }
            upward = !upward;
        }

        return codewords;
    }


    // ── Block splitting ─────────────────────────────────────────────────

    public static int getBlockSize(int version, int eccLevel) {
        // Divides the version's error-correction total by the number of blocks in both groups, for
        // example 36 over 2 + 2 blocks gives 9. splitIntoBlocks adds this to each block's data
        // count.
        return BarcodeTables.ecCodewordsByVersion[version - 1][eccLevel] / (BarcodeTables.blockCounts[version - 1][eccLevel] + BarcodeTables.ecBlockSizes[version - 1][eccLevel]);
    }

    /**
     * Number of data codewords per block; long blocks round the division up.
     */
    public static int getBlockCount(int version, int eccLevel, boolean longBlock) {
        int numTotal = BarcodeTables.cumulativeCapacities[version - 1];
        int numEC = BarcodeTables.ecCodewordsByVersion[version - 1][eccLevel];
        int nb1 = BarcodeTables.blockCounts[version - 1][eccLevel];
        int nb2 = BarcodeTables.ecBlockSizes[version - 1][eccLevel];
        // Example: 66 data codewords over 2 short and 2 long blocks gives 66 / 4 = 16 remainder 2.
        // Short blocks get 16 and long blocks 17, for 66 in total; with no remainder, both kinds
        // are equal.
        int numDataWords = (numTotal - numEC) / (nb1 + nb2);
        if (longBlock && (numTotal - numEC) % (nb1 + nb2) != 0)
            numDataWords++;
        return numDataWords;
    }

    /**
     * Split interleaved codewords into data blocks.
     * Each block holds its data codewords first, then its ECC codewords.
     */
    public static DataBlock[] splitIntoBlocks(byte[] codewords, int version, int eccLevel) {
        int numTotal = BarcodeTables.cumulativeCapacities[version - 1];
        // The input must hold exactly the version's codeword count before any block is built.
        Contract.require(codewords.length == numTotal);

        int nb1 = BarcodeTables.blockCounts[version - 1][eccLevel];
        int nb2 = BarcodeTables.ecBlockSizes[version - 1][eccLevel];
        int totalBlocks = nb1 + nb2;
        DataBlock[] blocks = new DataBlock[totalBlocks];
        int blockNo = 0;

        // Short blocks (group 1)
        for (int g = 0; g < nb1; g++) {
            // Group 1 blocks come first in the array and group 2 blocks after them, which the
            // interleaving below relies on.
            int numDW = getBlockCount(version, eccLevel, false);
            int numBlockW = numDW + getBlockSize(version, eccLevel);
            blocks[blockNo++] = new DataBlock(numDW, new byte[numBlockW]);
        }

        // Long blocks (group 2)
        for (int g = 0; g < nb2; g++) {
            int numDW = getBlockCount(version, eccLevel, true);
            int numBlockW = numDW + getBlockSize(version, eccLevel);
            blocks[blockNo++] = new DataBlock(numDW, new byte[numBlockW]);
        }

        // Find the first long block (shortest one is short block, longest is long block)
        int numLongBlocks = 0;
        int shortBlockLen = blocks[0].codewords.length;
        for (int g = totalBlocks - 1; g >= 0; g--) {
            if (blocks[g].codewords.length != shortBlockLen)
                numLongBlocks++;
            else
                break;
        }
        int numShortBlocks = totalBlocks - numLongBlocks;
        // This equals the short blocks' data count, which is also the index of the extra data
        // codeword that only long blocks have.
        int firstLongBlockDataIndex = shortBlockLen - getBlockSize(version, eccLevel);
        int codewordOffset = 0;

        // Read data codewords
        for (int di = 0; di < firstLongBlockDataIndex; di++) {
            for (int b = 0; b < totalBlocks; b++) {
                blocks[b].codewords[di] = codewords[codewordOffset++];
            }
        }
        // One extra data codeword follows for each long block, in block order.
        for (int b = numShortBlocks; b < totalBlocks; b++) {
            blocks[b].codewords[firstLongBlockDataIndex] = codewords[codewordOffset++];
        }

        // Read EC codewords
        for (int ei = firstLongBlockDataIndex; ei < shortBlockLen; ei++) {
            for (int b = 0; b < totalBlocks; b++) {
                // In long blocks the EC codewords sit one index later. For example, short length
                // 25 with 16 data codewords puts short-block EC at 16..24 and long-block EC at
                // 17..25.
                int idx = (b < numShortBlocks) ? ei : ei + 1;
                blocks[b].codewords[idx] = codewords[codewordOffset++];
            }
        }

        return blocks;
    }

    // ── Reed-Solomon error correction ─────────────────────────

    /**
     * Decode a single block of codewords with error correction.
     *
     * @return the corrected codewords, or null if too many errors
     */
    public static byte[] correctErrors(byte[] receivedBytes, int numECCodewords, int errorCorrectionLevel) {
        GaloisField field = GaloisField.getField8Bit();
        ErrorCorrectionDecoder rsDecoder = new ErrorCorrectionDecoder(field);

        // Convert byte[] to int[] for the decoder
        int[] received = new int[receivedBytes.length];
        for (int i = 0; i < received.length; i++) {
            // Masking with 0xFF makes each byte unsigned, so -1 becomes 255.
            received[i] = receivedBytes[i] & 0xFF;
        }

        int[] recovered = received;
        // Level 0 leaves the codewords uncorrected and level 1 uses decodeSingle. Level 2 and any
        // other value use decodeVerified, passing numECCodewords as both of its last two
        // arguments.
        switch (errorCorrectionLevel) {
            case 0:
                break;
            case 1:
                recovered = rsDecoder.decodeSingle(received, numECCodewords);
                break;
            case 2:
            default:
                recovered = rsDecoder.decodeVerified(received, numECCodewords, numECCodewords);
                break;
        }

        // A null from the decoder means the block could not be recovered.
        if (recovered == null)
            return null;

        // Convert back to byte[]
        byte[] result = new byte[receivedBytes.length];
        for (int i = 0; i < result.length; i++) {
            // The cast keeps the low 8 bits, so 255 comes back as -1.
            result[i] = (byte) recovered[i];
        }
        return result;
    }

    /**
     * Decode all blocks with error correction and de-interleave results.
     *
     * @return the reassembled data bytes, or null on failure
     */
    public static byte[] decodeBlocks(byte[] codewords, int version, int eccLevel, int errorCorrectionLevel) {
        if (codewords == null)
            return null;

        DataBlock[] blocks = splitIntoBlocks(codewords, version, eccLevel);

        // The total data count sizes the output, so EC codewords are dropped from the result.
        int totalDataCount = 0;
        for (DataBlock b : blocks) {
            totalDataCount += b.dataCount;
        }

        byte[] result = new byte[totalDataCount];
        int resultIdx = 0;

        for (DataBlock block : blocks) {
            byte[] blockCodewords = block.codewords;
            int dataCount = block.dataCount;
            // This equals getBlockSize for this version and level.
            int numEC = blockCodewords.length - dataCount;

            byte[] corrected = correctErrors(blockCodewords, numEC, errorCorrectionLevel);
            // A single unrecoverable block fails the whole decode, and no partial data is
            // returned.
            if (corrected == null) {
                return null;
            }

            // The corrected data parts are concatenated in block order, short blocks first.
            for (int i = 0; i < dataCount; i++) {
                result[resultIdx++] = corrected[i];
            }
        }

        return result;
    }

    // ── Full decode pipeline ────────────────────────────────────────────

    /**
     * Decode QR Code bits from a ByteBitmap of cell values.
     *
     * @param gridMatrix          the module grid (0/1 values), top-left oriented
     * @param span                version, ECC level and mask of the symbol
     * @param errorCorrectionLevel 0=none, 1=single error, 2=full RS correction
     * @return QrResult or null on failure
     */
    public static QrResult decodeBits(ByteBitmap gridMatrix, SymbolLayout.Span span, int errorCorrectionLevel) {
        // The span carries the version in start, the mask number in offset and the ECC level in
        // length.
        byte[] codewords = readCodewords(gridMatrix, span.start, span.offset);
        byte[] data = decodeBlocks(codewords, span.start, span.length, errorCorrectionLevel);
        if (data == null) {
            return null;
        }

        QrResult result = parseData(data, span.start);
        if (result == null) {
            return null;
        }
        // Version and ECC level come from the span, not from the parsed data; errorLevel is
        // inherited from ScanResult.
        result.version = QRVersion.fromValue(span.start);
        result.errorLevel = QRErrorLevel.fromValue(span.length);
        return result;
    }

    /**
     * Returns a new 0/1 bitmap and leaves source unchanged: zero pixels become 1 and every nonzero
     * pixel, such as 255, becomes 0.
     */
    public static ByteBitmap invertMatrix(ByteBitmap source) {
        ByteBitmap result = new ByteBitmap(source.width, source.height);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                if ((source.getPixel(x, y) & 0xFF) == 0) {
                    result.setPixel(x, y, (byte) 1);
                } else {
                    result.setPixel(x, y, (byte) 0);
                }
            }
        }
        return result;
    }

    /**
     * Parse decoded data bytes into QR Code result.
     * Delegates to SegmentDecoder for mode parsing and character count extraction.
     */
    public static QrResult parseData(byte[] data, int version) {
        QrResult result = new QrResult();

        // The segment decoder gets the version and its count-bits row. A null text makes this
        // method return null, which in turn fails decodeBits.
        SegmentDecoder segmentDecoder = new SegmentDecoder(version, DecodeTables.getCountBitsRow(version));
        StringBuilder text = segmentDecoder.decode(new BitBuffer(data, false));
        if (text == null) {
            return null;
        }

        result.content = text.toString();
        // These counts are read from the segment decoder after decode has run.
        result.eccCount = segmentDecoder.getEccCount();
        result.dataCount = segmentDecoder.getDataCount();
        result.blockCount = segmentDecoder.getBlockCount();

        return result;
    }
}
