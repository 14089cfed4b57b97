/*
 * Turns a located Micro QR candidate into text. readFormatInfo renders the 9x9 corner area and
 * matches its 15 format bits against a table to get the version, error level and mask.
 * decodeBinarizedSymbol or decodeHybridSymbol then resamples the whole grid, whose side comes from
 * the version, and hands it to decodeMatrix. That step unmasks a copy, reads the data modules in a
 * two-column zigzag, runs Reed-Solomon correction, rejects blocks with too many changed entries,
 * and passes the corrected data to the Micro QR segment decoder. Any failing stage returns null,
 * and that null reaches the caller.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.eci.BitBuffer;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.segment.SegmentDecoder;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.EditDistance;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.List;

/**
 * Decoder for Micro QR symbols. Performs format info extraction,
 * codeword reading, unmasking, Reed-Solomon error correction, and
 * segment decoding.
 */
public class MicroQRDecoder {

    /**
     * Pairs the corrected data with the count that buildResult hands to BitBuffer;
     * correctDataBlocks sets that count to the table's data codeword number, not to data.length.
     */
    public static class DataBlock {
        public byte[] data;
        public int length;

        public DataBlock(byte[] data, int length) {
            this.data = data;
            this.length = length;
        }
    }

    /**
     * Fifteen pairs read in list order, so this order fixes the bit order of the format word:
     * eight entries with second coordinate 8, then seven with first coordinate 8, all inside the
     * 9x9 area that the format reads render. The list is public, static and mutable, so any change
     * affects every caller.
     */
    public static ObjectList<PointInt> formatInfoPositions = new ObjectList<>();

    static {
        formatInfoPositions.add(new PointInt(1, 8));
        formatInfoPositions.add(new PointInt(2, 8));
        formatInfoPositions.add(new PointInt(3, 8));
        formatInfoPositions.add(new PointInt(4, 8));
        formatInfoPositions.add(new PointInt(5, 8));
        formatInfoPositions.add(new PointInt(6, 8));
        formatInfoPositions.add(new PointInt(7, 8));
        formatInfoPositions.add(new PointInt(8, 8));
        formatInfoPositions.add(new PointInt(8, 7));
        formatInfoPositions.add(new PointInt(8, 6));
        formatInfoPositions.add(new PointInt(8, 5));
        formatInfoPositions.add(new PointInt(8, 4));
        formatInfoPositions.add(new PointInt(8, 3));
        formatInfoPositions.add(new PointInt(8, 2));
        formatInfoPositions.add(new PointInt(8, 1));
    }

    /**
     * Candidates are the first column of pairTableA. The normal read is kept only when it finds a
     * positive value within one bit; otherwise the alternate read replaces it, even if that result
     * is worse. Example: a table value of 22 (binary 10110) gives mask 22 & 3 = 2 and symbol
     * number (22 >> 2) & 7 = 5, which is version 4, level 0.
     */
    public static DetectionState.FormatInfo readFormatInfo(DetectionState detection, ByteBitmap bitmap) {
        int[] formatBits = new int[BarcodeTables.pairTableA.length];
        for (int i = 0; i < BarcodeTables.pairTableA.length; i++) {
            formatBits[i] = BarcodeTables.pairTableA[i][0];
        }

        Pair2<Integer, Integer> result = findClosestFormat(
                readFormatBitsNormal(detection, bitmap), 15, formatBits, 2, 5);
        if (result.first > 0 && result.second <= 1) {
            // Good match found.
        } else {
            result = findClosestFormat(
                    readFormatBitsAlternate(detection, bitmap), 15, formatBits, 2, 5);
        }

        if (result.first <= 0) {
            return null;
        }

        // result.first always comes from the first column, so some row always matches; the loop
        // does not break, so the last matching row wins.
        int masked = 0;
        for (int i = 0; i < BarcodeTables.pairTableA.length; i++) {
            if (BarcodeTables.pairTableA[i][0] == result.first) {
                masked = BarcodeTables.pairTableA[i][1];
            }
        }

        int maskPattern = masked & 0x3;
        int version = 0;
        int errorCorrectionLevel = 0;
        // The eight symbol numbers cover version 1 with one level, versions 2 and 3 with two
        // levels each, and version 4 with three.
        switch ((masked >> 2) & 0x7) {
            case 0: version = 1; errorCorrectionLevel = 0; break;
            case 1: version = 2; errorCorrectionLevel = 0; break;
            case 2: version = 2; errorCorrectionLevel = 1; break;
            case 3: version = 3; errorCorrectionLevel = 0; break;
            case 4: version = 3; errorCorrectionLevel = 1; break;
            case 5: version = 4; errorCorrectionLevel = 0; break;
            case 6: version = 4; errorCorrectionLevel = 1; break;
            case 7: version = 4; errorCorrectionLevel = 2; break;
        }

        return new DetectionState.FormatInfo(version, errorCorrectionLevel, maskPattern);
    }

    public static MicroQRDecodeResult decodeBinarizedSymbol(DetectionState detection, DetectionState.FormatInfo formatInfo, ByteBitmap bitmap) {
        // version - 1 indexes stepSizes, so a FormatInfo still at its default -1 fails here.
        int dim = BarcodeTables.stepSizes[formatInfo.version - 1];
        // Corners are passed clockwise: top-left, top-right, bottom-right, bottom-left.
        CellCorners corners = new CellCorners(detection.topLeft, detection.topRight, detection.bottomRight, detection.bottomLeft);
        ByteBitmap matrix = com.aspose.barcode.internal.threshold.BitmapUtils.renderProcessed(
                corners, bitmap, dim, dim, 5, 1, 0, 0,
                Locator.isLargeEnough(detection), true);
        // The grid is inverted in the same way as the 9x9 format renders, so decoding sees the
        // same module polarity that the format match used.
        matrix = QrDecoder.invertMatrix(matrix);
        return decodeMatrix(matrix, formatInfo);
    }

    public static MicroQRDecodeResult decodeHybridSymbol(DetectionState detection, DetectionState.FormatInfo formatInfo, ByteBitmap bitmap) {
        int dim = BarcodeTables.stepSizes[formatInfo.version - 1];
        CellCorners corners = new CellCorners(detection.topLeft, detection.topRight, detection.bottomRight, detection.bottomLeft);
        // Unlike decodeBinarizedSymbol, this first samples each module and then thresholds the
        // small grid with Binarizer.adaptiveBinarizeDefault, using 0.05 and 8.
        ByteBitmap samples = SymbolSampler.sampleModules(corners, bitmap, dim, dim, 5, Locator.isLargeEnough(detection));

        float luminanceThreshold = 0.05f;
        ByteBitmap matrix = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(samples, luminanceThreshold, 8);
        matrix = QrDecoder.invertMatrix(matrix);

        return decodeMatrix(matrix, formatInfo);
    }

    public static MicroQRDecodeResult decodeMatrix(ByteBitmap bitmap, DetectionState.FormatInfo formatInfo) {
        // Always 2, which makes reedSolomonDecode use decodeVerified whatever the symbol's own
        // error correction level is.
        int errorCorrectionLevelIndex = 2;
        byte[] codewords = readCodewords(bitmap, formatInfo.version, formatInfo.maskPattern);
        DataBlock dataBlock = correctDataBlocks(codewords, formatInfo.version, formatInfo.errorCorrectionLevel, errorCorrectionLevelIndex);
        if (dataBlock == null) {
            return null;
        }

        MicroQRDecodeResult result = buildResult(dataBlock, formatInfo.version);
        if (result == null) {
            return null;
        }
        result.microVersion = MicroQRVersion.fromValue(formatInfo.version);
        result.errorLevel = QRErrorLevel.fromValue(formatInfo.errorCorrectionLevel);
        return result;
    }

    /**
     * Flips each selected cell with (~p & 1), which turns 0 into 1 and 1 into 0; i is the row and
     * j the column, since idx is i * width + j. Mask 0 selects even rows, mask 1 selects cells
     * where i/2 + j/3 is even, and masks 2 and 3 mix products modulo 2 and 3; any other mask value
     * changes nothing. Example: mask 1 at i=2, j=3 gives 1 + 1 = 2, which is even, so that cell
     * flips. Applying the same mask twice restores the bitmap.
     */
    public static void applyMask(int mask, ByteBitmap bitmap) {
        byte[] pixels = bitmap.pixels;
        int stride = bitmap.width;
        switch (mask) {
            case 0:
                for (int i = 0; i < bitmap.height; i++) {
                    for (int j = 0; j < bitmap.width; j++) {
                        if (i % 2 == 0) {
                            int idx = i * stride + j;
                            pixels[idx] = (byte) (~(pixels[idx] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            case 1:
                for (int i = 0; i < bitmap.height; i++) {
                    for (int j = 0; j < bitmap.width; j++) {
                        if ((i / 2 + j / 3) % 2 == 0) {
                            int idx = i * stride + j;
                            pixels[idx] = (byte) (~(pixels[idx] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < bitmap.height; i++) {
                    for (int j = 0; j < bitmap.width; j++) {
                        if (((i * j) % 2 + (i * j) % 3) % 2 == 0) {
                            int idx = i * stride + j;
                            pixels[idx] = (byte) (~(pixels[idx] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < bitmap.height; i++) {
                    for (int j = 0; j < bitmap.width; j++) {
                        if (((i + j) % 2 + (i * j) % 3) % 2 == 0) {
                            int idx = i * stride + j;
                            pixels[idx] = (byte) (~(pixels[idx] & 0xFF) & 0x1);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a dim x dim map in which 1 marks the modules that readCodewords skips. Example: dim
     * 11 marks 81 + 2 + 2 = 85 cells and leaves 36 for data.
     */
    public static ByteBitmap buildFunctionPattern(int version) {
        int dim = BarcodeTables.stepSizes[version - 1];
        ByteBitmap functionPattern = new ByteBitmap(dim, dim);

        // Mark the non-data modules: the top-left 9x9 block and the first row and column.
        fillRect(functionPattern, 0, 0, 9, 9);
        fillRect(functionPattern, 0, 9, 1, dim - 9);
        fillRect(functionPattern, 9, 0, dim - 9, 1);

        return functionPattern;
    }

    /**
     * Sets rows top to top + height - 1 and columns left to left + width - 1 to 1; a zero height
     * or width fills nothing.
     */
    public static void fillRect(ByteBitmap bmp, int top, int left, int height, int width) {
        int l = left + width;
        int t = top + height;
        byte[] pixels = bmp.pixels;
        int stride = bmp.width;
        for (int y = top; y < t; y++) {
            for (int x = left; x < l; x++) {
                pixels[y * stride + x] = (byte) 1;
            }
        }
    }

    /**
     * Returns one entry (0 or 1) per data module, not packed bytes, in an array sized by
     * versionOffsets. The mask is undone on a copy, so the caller's bitmap is left unchanged;
     * function modules are flipped too, but they are never read.
     */
    public static byte[] readCodewords(ByteBitmap bitmap, int version, int mask) {
        byte[] array = new byte[BarcodeTables.versionOffsets[version - 1]];
        ByteBitmap dataBits = new ByteBitmap(bitmap);
        applyMask(mask, dataBits);
        ByteBitmap functionPattern = buildFunctionPattern(version);

        int dim = BarcodeTables.stepSizes[version - 1];

        int index = 0;
        int direction = -1;
        int x = dim - 1;
        int y = x;
        // Zigzag walk from the bottom-right: for each pair of x positions it moves y upward, then
        // downward on the next pair, reading x before x - 1 at each step. When y leaves the grid,
        // the direction flips, y steps back inside and x moves two to the left. Stopping once x
        // reaches 1 means column 0, which is entirely function pattern, is never visited. Example
        // with dim 11: pairs (10,9), (8,7), (6,5), (4,3), (2,1).
        while (x > 1) {
            while (y >= 0 && y < dim) {
                for (int i = 0; i < 2; i++) {
                    if ((functionPattern.getPixel(x - i, y) & 0xFF) == 0) {
                        // Not a function pattern, read the data.
                        array[index++] = dataBits.getPixel(x - i, y);
                    }
                }

                y += direction;
            }

            direction = -direction;
            y += direction;
            x -= 2;
        }

        return array;
    }

    /**
     * Widens each signed byte to 0-255 for the 8-bit field decoder, then narrows the result back
     * with a cast. Level 0 returns an unchanged copy, level 1 calls decode, and 2, 3 or any other
     * value calls decodeVerified with nEcBytes as both limits. A null from the decoder becomes
     * null here.
     */
    public static byte[] reedSolomonDecode(byte[] bytes, int nEcBytes, int errorCorrectionLevel) {
        GaloisField field = GaloisField.getField8Bit();
        ErrorCorrectionDecoder reedSolomonDecoder = new ErrorCorrectionDecoder(field);

        int[] intData = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            intData[i] = bytes[i] & 0xFF;
        }

        switch (errorCorrectionLevel) {
            case 0:
                // The data is left as read.
                break;
            case 1:
                intData = reedSolomonDecoder.decode(intData, nEcBytes);
                break;
            case 2:
                intData = reedSolomonDecoder.decodeVerified(intData, nEcBytes, nEcBytes);
                break;
            case 3:
            default:
                intData = reedSolomonDecoder.decodeVerified(intData, nEcBytes, nEcBytes);
                break;
        }

        if (intData == null) {
            return null;
        }

        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = (byte) intData[i];
        }
        return result;
    }

    /**
     * Splits the read entries into a data part sized by eccCodewordCounts and an EC part holding
     * the rest of versionOffsets. It passes each part through BitUtils.unpackBytes with 8 and
     * joins them, data first, taking the EC length from the converted part. After correction it
     * counts the changed entries and rejects the block when that count exceeds errorIndices for
     * the version and level; with a limit of 2, three changes return null.
     */
    public static DataBlock correctDataBlocks(byte[] codewords, int version, int errorCorrectionLevel, int errorDetectionLevel) {
        if (codewords == null) {
            return null;
        }

        // Figure out the number of data and EC bytes.
        int dataBytes = BarcodeTables.eccCodewordCounts[version - 1][errorCorrectionLevel];
        int codeBytes = BarcodeTables.versionOffsets[version - 1];
        int nEcBytes = codeBytes - dataBytes;
        int errorCount = BarcodeTables.errorIndices[version - 1][errorCorrectionLevel];

        byte[] ecBuffer = new byte[nEcBytes];
        byte[] buffer = new byte[dataBytes];

        // Copy data to corresponding arrays.
        System.arraycopy(codewords, 0, buffer, 0, dataBytes);
        System.arraycopy(codewords, dataBytes, ecBuffer, 0, nEcBytes);

        List<Byte> dataList = BitUtils.unpackBytes(buffer, 8);

        List<Byte> ecList = BitUtils.unpackBytes(ecBuffer, 8);

        byte[] fullCodeword = new byte[dataList.size() + ecList.size()];
        byte[] dataArray = new byte[dataList.size()];
        byte[] ecArray = new byte[ecList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            dataArray[i] = (byte) dataList.get(i);
        }
        for (int i = 0; i < ecList.size(); i++) {
            ecArray[i] = (byte) ecList.get(i);
        }
        System.arraycopy(dataArray, 0, fullCodeword, 0, dataArray.length);
        System.arraycopy(ecArray, 0, fullCodeword, dataArray.length, ecArray.length);

        byte[] corrected = reedSolomonDecode(fullCodeword, ecArray.length, errorDetectionLevel);
        if (corrected == null) {
            return null;
        }

        // Count the codewords changed by the correction.
        int errorDistance = 0;
        for (int i = 0; i < corrected.length; i++) {
            if (corrected[i] != fullCodeword[i]) {
                errorDistance++;
            }
        }

        if (errorDistance > errorCount) {
            return null;
        }

        System.arraycopy(corrected, 0, dataArray, 0, dataArray.length);
        return new DataBlock(dataArray, dataBytes);
    }

    /**
     * Tries three checks in order: an exact value, then the Hamming distance on the number from
     * BitUtils.readFirstOr (fallback -1), then the Levenshtein distance on the bit arrays. Returns
     * (matched value, distance) or (-1, -1).
     */
    public static Pair2<Integer, Integer> findClosestFormat(byte[] actualFormat, int baseSymbolSize,
            int[] possibleFormats, int comparsionHammingDistance, int levenshteinDistance) {
        int actualFormatNum = BitUtils.readFirstOr(actualFormat, baseSymbolSize, -1);
        int exactMatchIndex = -1;
        for (int i = 0; i < possibleFormats.length; i++) {
            if (actualFormatNum == possibleFormats[i]) {
                exactMatchIndex = i;
                break;
            }
        }
        if (exactMatchIndex >= 0) {
            return new Pair2<>(possibleFormats[exactMatchIndex], 0);
        }

        // Stops early at a distance of one, because an exact match has already been ruled out; on
        // equal distances the earliest candidate wins.
        int closestBinary = 0;
        int binaryMinDist = EditDistance.hammingInts(possibleFormats[closestBinary], actualFormatNum);
        for (int i = 0; i < possibleFormats.length; i++) {
            int dist = EditDistance.hammingInts(possibleFormats[i], actualFormatNum);
            if (dist < binaryMinDist) {
                binaryMinDist = dist;
                closestBinary = i;
            }
            if (binaryMinDist <= 1) {
                break;
            }
        }
        if (binaryMinDist <= comparsionHammingDistance) {
            return new Pair2<>(possibleFormats[closestBinary], binaryMinDist);
        }

        int closestString = 0;
        // Starts at baseSymbolSize, so a candidate is chosen only if it is strictly closer than
        // that. Example: a 15-bit read shifted by one position scores 2 (one deletion, one
        // insertion) against its true value, within the limit of 5 that readFormatInfo passes,
        // even when its Hamming distance is large.
        int levMinDist = baseSymbolSize;
        for (int i = 0; i < possibleFormats.length; i++) {
            int dist = EditDistance.levenshteinBytes(actualFormat, BitUtils.toBitArray(possibleFormats[i], baseSymbolSize));
            if (dist < levMinDist) {
                levMinDist = dist;
                closestString = i;
            }
            if (levMinDist <= 1) {
                break;
            }
        }
        if (levMinDist <= levenshteinDistance) {
            return new Pair2<>(possibleFormats[closestString], levMinDist);
        }

        return new Pair2<>(-1, -1);
    }

    /**
     * Renders only the 9x9 corner area, using corners that Locator.buildCornersWithAngle builds
     * from all four detection corners. It inverts the area and passes it with formatInfoPositions
     * to MicroQrCodec.writeBits, which fills the 15-entry array.
     */
    public static byte[] readFormatBitsNormal(DetectionState detection, ByteBitmap bitmap) {
        byte[] result = new byte[15];
        CellCorners corners = Locator.buildCornersWithAngle(detection.image,
                detection.topLeft, detection.topRight, detection.bottomLeft, detection.bottomRight, 9.0f, 9.0f);

        ByteBitmap formatBitmap = com.aspose.barcode.internal.threshold.BitmapUtils.renderProcessed(
                corners, bitmap, 9, 9, 5, 1, 0, 0,
                Locator.isLargeEnough(detection), true);
        formatBitmap = QrDecoder.invertMatrix(formatBitmap);

        MicroQrCodec.writeBits(formatBitmap, formatInfoPositions, 0, result);
        return result;
    }

    /**
     * Matches readFormatBitsNormal except that the corners come from Locator.refineCorners, which
     * is given the bitmap and only three detection corners; readFormatInfo uses this read as its
     * fallback.
     */
    public static byte[] readFormatBitsAlternate(DetectionState detection, ByteBitmap bitmap) {
        byte[] result = new byte[15];
        CellCorners corners = Locator.refineCorners(bitmap,
                detection.image, detection.topLeft, detection.topRight, detection.bottomLeft, 9, 9);

        ByteBitmap formatBitmap = com.aspose.barcode.internal.threshold.BitmapUtils.renderProcessed(
                corners, bitmap, 9, 9, 5, 1, 0, 0,
                Locator.isLargeEnough(detection), true);
        formatBitmap = QrDecoder.invertMatrix(formatBitmap);

        MicroQrCodec.writeBits(formatBitmap, formatInfoPositions, 0, result);
        return result;
    }

    /**
     * Builds a BitBuffer from dataBlock.data and dataBlock.length and decodes it with the
     * version's Micro QR segment decoder. A null string means failure; on success only content is
     * set.
     */
    public static MicroQRDecodeResult buildResult(DataBlock dataBlock, int version) {
        MicroQRDecodeResult qrDecoderResult = new MicroQRDecodeResult();

        SegmentDecoder decoder = SegmentDecoder.forMicroQr(version);
        BitBuffer bitBuffer = new BitBuffer(dataBlock.data, dataBlock.length, false);
        StringBuilder sb = decoder.decode(bitBuffer);
        if (sb == null) {
            return null;
        }

        qrDecoderResult.content = sb.toString();
        return qrDecoderResult;
    }

}
