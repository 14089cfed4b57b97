/*
 * Decodes a located QR symbol into text. Each public entry point samples the image into a grid
 * with one cell per module, tries one or more thresholding variants, and passes each inverted 0/1
 * grid to decodeMatrix until one succeeds. decodeMatrix removes the data mask and reads codewords
 * in zigzag order, skipping function-pattern cells. It then splits the codewords into Reed–Solomon
 * blocks, corrects each block and parses the joined data bytes. Every stage reports failure as
 * null, so a failed attempt moves on to the next variant, and the mask, version and error level
 * all come from VersionInfo.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.internal.bitstream.BitSource;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.ImageFilters;
import com.aspose.barcode.internal.geometry3.Quadrangle;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.imaging.Corners;
import com.aspose.barcode.internal.imaging.Transform;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.reedsolomon.GenericGF;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.tables.QrTables;
import com.aspose.barcode.internal.transform.GridWarp;
import com.aspose.barcode.internal.transform.PerspectiveWarp;

class QrDecoder {

    /**
     * Resamples the raw bits with help from the preprocessed copy, which getMatrix builds on first
     * use. It tries adaptive binarization first and a fixed threshold of 0xAA second, both with
     * correction mode 2.
     */
    public static QrDecodeResult decodeSample(MatrixSample sample) {
        final int margin = sample.margin;
        final int size = QrTables.dimensions[sample.version.number - 1];
        ByteMatrix matrix = QrSampler.resample(sample.bitMatrix, sample.getMatrix(), size, size, margin);
        QrDecodeResult result = decodeMatrix(invertMatrix(ImageFilters.binarize(matrix, 0.05f, 8)), sample.version, 2);
        if (result != null)
            return result;
        matrix = ImageFilters.threshold(matrix, (byte) 0xAA);
        return decodeMatrix(invertMatrix(matrix), sample.version, 2);
    }

    /**
     * Warps the region five times, passing the offsets (0,0), (−1,0), (1,0), (0,−1) and (0,1) to
     * fromQuadrangle. Each warp is tried with adaptive binarization and then automatic
     * thresholding, giving at most ten decode attempts before null is returned.
     */
    public static QrDecodeResult decodeWithMasks(QrRegion info, QrRegion.VersionInfo version, ByteMatrix grayscaleMatrix) {
        final int size = QrTables.dimensions[version.number - 1];
        Quadrangle corners = new Quadrangle(info.topLeft, info.topRight, info.bottomRight, info.bottomLeft);
        Vector2[] variations = new Vector2[]{
                new Vector2(0.0f, 0.0f),
                new Vector2(-1.0f, 0.0f),
                new Vector2(1.0f, 0.0f),
                new Vector2(0.0f, -1.0f),
                new Vector2(0.0f, 1.0f),
        };
        for (Vector2 variation : variations) {
            ByteMatrix bitmap = PerspectiveWarp.apply(grayscaleMatrix, PerspectiveWarp.fromQuadrangle(corners, size, size, 5.0, variation.getX(), variation.getY()), (byte) ~0x00);
            QrDecodeResult result1 = decodeMatrix(invertMatrix(ImageFilters.binarize(bitmap, 0.05f, 8)), version, 2);
            if (result1 != null) return result1;
            QrDecodeResult result2 = decodeMatrix(invertMatrix(ImageFilters.autoThreshold(bitmap)), version, 2);
            if (result2 != null) return result2;
        }
        return null;
    }

    /**
     * Samples the raw bits through the version's grid corners, rescaled by a factor of 3.0 to the
     * bit matrix size, and makes a single binarized attempt using the caller's correction mode.
     */
    public static QrDecodeResult decodeWarped(MatrixSample sample, int blockCorrection) {
        final int margin = sample.margin;
        final int size = QrTables.dimensions[sample.version.number - 1];
        ByteMatrix matrix = GridWarp.sample(GridWarp.scale(PerspectiveWarp.gridCorners(size, size, margin, 0, 0), 3.0,
                new Size(sample.bitMatrix.width, sample.bitMatrix.height)), sample.bitMatrix, 0);
        return decodeMatrix(invertMatrix(ImageFilters.binarize(matrix, 0.05f, 8)), sample.version, blockCorrection);
    }

    /**
     * Tries three thresholds in turn on the extracted grid: adaptive, automatic and finally fixed.
     */
    public static QrDecodeResult decodeBits(QrRegion info, QrRegion.VersionInfo version, ByteMatrix grayscaleMatrix) {
        ByteMatrix bitMatrix = QrSampler.extract(info, version, grayscaleMatrix);
        QrDecodeResult result = decodeMatrix(invertMatrix(ImageFilters.binarize(bitMatrix, 0.05f, 8)), version, 2);
        if (result != null) return result;
        result = decodeMatrix(invertMatrix(ImageFilters.autoThreshold(bitMatrix)), version, 2);
        if (result != null) return result;
        bitMatrix = ImageFilters.threshold(bitMatrix, (byte) ~0xC3);
        return decodeMatrix(invertMatrix(bitMatrix), version, 2);
    }

    /**
     * Finds the grid corners in the preprocessed matrix and returns null if there are none. The
     * corners then drive a perspective transform and a grid warp of the raw bits, each tried with
     * two thresholds, for up to four attempts.
     */
    public static QrDecodeResult decodeDetected(MatrixSample sample, int blockCorrection) {
        final int margin = sample.margin;
        final int size = QrTables.dimensions[sample.version.number - 1];
        Corners matrixCorners = QrSampler.findCorners(sample.getMatrix(), size, size, margin);
        if (matrixCorners == null) return null;
        Transform coordinateMap = PerspectiveWarp.fromCorners(matrixCorners);
        ByteMatrix integerMatrix = PerspectiveWarp.apply(sample.bitMatrix, coordinateMap, (byte) 0x00);
        QrDecodeResult result = decodeMatrix(invertMatrix(ImageFilters.binarize(integerMatrix, 0.05f, 8)), sample.version, blockCorrection);
        if (result != null) return result;
        result = decodeMatrix(invertMatrix(ImageFilters.autoThreshold(integerMatrix)), sample.version, blockCorrection);
        if (result != null) return result;

        integerMatrix = GridWarp.sampleCorners(matrixCorners, sample.bitMatrix, 0);
        result = decodeMatrix(invertMatrix(ImageFilters.binarize(integerMatrix, 0.05f, 8)), sample.version, blockCorrection);
        if (result != null) return result;
        return decodeMatrix(invertMatrix(ImageFilters.autoThreshold(integerMatrix)), sample.version, blockCorrection);
    }

    // #region Decode logic
    private static void applyMask(int maskNum, ByteMatrix matrix) {
        // Unmasks the grid in place, with x as the column and y as the row. Each cell that meets
        // the mask condition is flipped: 0 becomes 1 and any other value becomes 0. A maskNum
        // outside 0 to 7 leaves the grid unchanged. Function cells are flipped as well, but
        // readCodewords skips them.
        byte[] matrixData = matrix.data;
        final int dataNull = 0;
        final int dataNotNull = 1;
        final int dataNotNullInverted = 0;
        final int pitch = matrix.width;
        switch (maskNum) {
            case 0:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                        if ((y + x) % 2 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                break;
            case 1:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                        if(y % 2 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                break;
            case 2:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                        if(x % 3 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                break;
            case 3:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                        if((y + x) % 3 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                break;
            case 4:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                        if((y / 2 + x / 3) % 2 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                break;
            case 5:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                    {
                        int p = x * y;
                        if (p % 2 + p % 3 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ?  dataNotNull : dataNotNullInverted);
                    }
                break;
            case 6:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                    {
                        int p = x * y;
                        if ((p % 2 + p % 3) % 2 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                    }
                break;
            case 7:
                for (int y = 0; y < matrix.height; y++)
                    for (int x = 0; x < matrix.width; x++)
                    {
                        int p1 = y + x;
                        int p2 = y * x;
                        if ((p1 % 2 + p2 % 3) % 2 == 0)
                            matrixData[y * pitch + x] = (byte)((matrixData[y * pitch + x] & 0xFF) == dataNull ? dataNotNull : dataNotNullInverted);
                    }
                break;
        }
    }

    /**
     * Sets the rectangle to 1 without any bounds checks. Arguments come row first: top and height
     * index y, left and width index x.
     */
    private static void fillRect(ByteMatrix matrix, int top, int left, int height, int width) {
        final int bottom = top + height;
        final int right = left + width;
        byte[] matrixData = matrix.data;
        final int pitch = matrix.width;
        final byte one = 1;
        for (int y = top; y < bottom; y++)
            for (int x = left; x < right; x++)
                matrixData[y * pitch + x] = one;
    }

    /**
     * Copies the version's alignment centres and stops at the first negative table entry.
     */
    private static GenericList<Integer> getAlignmentPositions(int version) {
        int[] alignmentSizes = QrTables.alignmentPositions[version - 1];
        GenericList<Integer> alignmentInfoList = new GenericList<Integer>();
        for (int i = 0; i < alignmentSizes.length && alignmentSizes[i] >= 0; i++)
            alignmentInfoList.add(alignmentSizes[i]);
        return alignmentInfoList;
    }

    /**
     * Marks with 1 every cell that holds no data: the three finder corners with their separators
     * and format cells, the alignment patterns, both timing lines, and from version 7 the version
     * blocks. The dimension is 17 + 4 × version, for example 25 for version 2.
     */
    private static ByteMatrix buildFunctionPattern(int version) {
        final int dimension = 17 + 4 * version;
        ByteMatrix qrcode = new ByteMatrix(dimension, dimension);
        fillRect(qrcode, 0, 0, 9, 9);
        fillRect(qrcode, 0, dimension - 8, 9, 8);
        fillRect(qrcode, dimension - 8, 0, 8, 9);
        // Alignment pattern
        GenericList<Integer> alignmentPatternCenters = getAlignmentPositions(version);
        int numAlign = alignmentPatternCenters.size();
        for (int i = 0; i < numAlign; i++)
        {
            int top = (int)alignmentPatternCenters.get(i) - 2;
            for (int j = 0; j < numAlign; j++)
            {
                // Centres paired first/first, first/last and last/first lie on finder corners and
                // are skipped. With centres 6 and 18 only (18, 18) is left, which fills rows and
                // columns 16 to 20.
                if (i == 0 && (j == 0 || j == numAlign - 1) || i == numAlign - 1 && j == 0)
                    continue;
                fillRect(qrcode, top, (int)alignmentPatternCenters.get(j) - 2, 5, 5);
            }
        }
        // Timing pattern
        fillRect(qrcode, 9, 6, dimension - 17, 1);
        // Together with the line above, this covers column 6 and row 6 from index 9 to dimension −
        // 9.
        fillRect(qrcode, 6, 9, 1, dimension - 17);
        // Version info
        if (version > 6)
        {
            // The version blocks are 6×3 starting at column dimension − 11 and 3×6 starting at row
            // dimension − 11.
            fillRect(qrcode, 0, dimension - 11, 6, 3);
            fillRect(qrcode, dimension - 11, 0, 3, 6);
        }
        return qrcode;
    }

    private static byte[] readCodewords(ByteMatrix matrix, int version, int maskNum) {
        // Unmasks a copy so the caller's grid is left unchanged.
        ByteMatrix temp_qrcode = new ByteMatrix(matrix);
        int dimension = temp_qrcode.height;
        applyMask(maskNum, temp_qrcode);
        ByteMatrix funcPattern = buildFunctionPattern(version);        
        boolean dir_up = true;
        // The array is sized to the version's total codewords; leftover bits that do not make a
        // whole byte are never stored.
        int byteNum = QrTables.totalCodewords[version - 1];
        byte[] results = new byte[byteNum];
        int resultIndex = 0;
        int currentByte = 0;
        int bitsRead = 0;
        // Walks column pairs from right to left, with x as the right column. For dimension 21, x
        // runs 20, 18, …, 8; then 6 is moved to 5 to skip the timing column, followed by 3 and 1.
        // That makes ten pairs covering every column except 6.
        for (int x = dimension - 1; x > 0; x -= 2)
        {
            if (x == 6) x -= 1;
            for (int count = 0; count < dimension; count++)
            {
                // The direction alternates with each pair, starting upward from the bottom row.
                final int y = dir_up ? dimension - 1 - count : count;
                for (int col = 0; col < 2; col++)
                {
                    // Ignore bits covered by the function pattern
                    if ((funcPattern.get(x - col, y) & 0xFF) != 0) continue;                    
                    // Read a bit
                    bitsRead++;
                    // Bits are packed most significant first, so the first bit read becomes bit 7.
                    currentByte <<= 1;
                    if ((temp_qrcode.get(x - col, y) & 0xFF) == 1)
                        currentByte |= 1;
                    // If we've made a whole byte, save it off
                    if (bitsRead == 8) 
                    {
                        results[resultIndex++] = (byte)currentByte;
                        bitsRead = 0;
                        currentByte = 0;
                    }
                }
            }
            dir_up = !dir_up;
        }
        return results;
    }

    // #region Data Blocks
    /// <summary>
    /// Structure used for de-interleaving
    /// </summary>
    static class DataBlock {
        /**
         * Count of data codewords at the start of blockData; the rest of the array holds the
         * block's error-correction codewords.
         */
        final int dataCodewords;
        final byte[] blockData;

        DataBlock(int dataCodewords, byte[] blockData) {
            this.dataCodewords = dataCodewords;
            this.blockData = blockData;
        }
    }

    /**
     * Spreads the level's EC codewords evenly over all blocks, for example 72 over 2 + 2 blocks
     * gives 18.
     */
    private static int getBlockCapacity(int version, int errorLevel) {
        return QrTables.ecCodewords[version - 1][errorLevel] / (QrTables.group1Blocks[version - 1][errorLevel] + QrTables.group2Blocks[version - 1][errorLevel]);
    }
    /// <summary>
    /// Get number of data codewords in a block
    /// </summary>
    /// <param name="version"></param>
    /// <param name="errorLevel"></param>
    /// <param name="last">Round up for the second block group</param>
    private static int getBlockCount(int version, int errorLevel, boolean last) {
        // With 134 total codewords, 72 of them EC, over 4 blocks, this gives 62 / 4 = 15. If last
        // is set and the division leaves a remainder (here 2), the result is 16.
        int count = (QrTables.totalCodewords[version - 1] - QrTables.ecCodewords[version - 1][errorLevel])
                / (QrTables.group1Blocks[version - 1][errorLevel] + QrTables.group2Blocks[version - 1][errorLevel]);
        if (!last)
            return count;
        if ((QrTables.totalCodewords[version - 1] - QrTables.ecCodewords[version - 1][errorLevel]) %
                        (QrTables.group1Blocks[version - 1][errorLevel] + QrTables.group2Blocks[version - 1][errorLevel]) == 0)
            return count;
        return count + 1;
    }

    /// <summary>
    /// Split the interleaved codewords into data blocks for the specified version and error-level
    /// </summary>
    private static DataBlock[] deinterleaveBlocks(byte[] data, int version, int errorLevel) {
        // The input must hold exactly the version's total codeword count, which is what
        // readCodewords produces.
        final int numDataBytes = QrTables.totalCodewords[version - 1];
        com.aspose.barcode.internal.diagnostics.Assert.isTrue(data.length == numDataBytes);
        int blocks = 0;
        int num1 = QrTables.group1Blocks[version - 1][errorLevel];
        int num2 = QrTables.group2Blocks[version - 1][errorLevel];
        int total_blocks = blocks + num1 + num2;
        DataBlock[] result = new DataBlock[total_blocks];
        // Initialize data blocks with the correct size
        int pos = 0;
        for (int i = 0; i < num1; i++) {
            int numDataCodewords = getBlockCount(version, errorLevel, false);
            int numBlockCodewords = getBlockCapacity(version, errorLevel) + numDataCodewords;
            result[pos++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
        }
        for (int i = 0; i < num2; i++) {
            int numDataCodewords = getBlockCount(version, errorLevel, true);
            int numBlockCodewords = getBlockCapacity(version, errorLevel) + numDataCodewords;
            result[pos++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
        }
        // all blocks have the same amount of data, except for the last blocks
        int longer_blocks_start = result[0].blockData.length;
        int longer_blocks_total = result.length - 1;
        for (; longer_blocks_total >= 0; longer_blocks_total--) 
        {
            if (result[longer_blocks_total].blockData.length == longer_blocks_start) break;
        }
        longer_blocks_total++;
        // Determine the number of data codewords for the shorter blocks
        final int shorterBlocksDataCodewords = longer_blocks_start - getBlockCapacity(version, errorLevel);
        
        // Copy over data from dataBytes, appropriately interleaving de-interleaved areas
        int dataOffset = 0;
        // Interleaved order: data byte i of every block in turn, then the extra data byte of each
        // longer block, then the EC bytes in turn. For 2 + 2 blocks with 15 and 16 data bytes and
        // 18 EC bytes this is 60 + 2 + 72 = 134.
        for (int i = 0; i < shorterBlocksDataCodewords; ++i)
            for (int j = 0; j < total_blocks; ++j)
                result[j].blockData[i] = data[dataOffset++];
        for (int i = longer_blocks_total; i < total_blocks; ++i)
            result[i].blockData[shorterBlocksDataCodewords] = data[dataOffset++];
        final int longerBlocksNum = result[0].blockData.length;
        // Longer blocks place their EC one index later because their data is one byte longer:
        // short blocks fill 15..32 and longer blocks fill 16..33.
        for (int i = shorterBlocksDataCodewords; i < longerBlocksNum; ++i)
            for (int j = 0; j < total_blocks; ++j)
                result[j].blockData[j < longer_blocks_total ? i : i + 1] = data[dataOffset++];
        return result;
    }

    /**
     * Treats every byte after numDataCodewords as EC. Mode 0 passes the bytes through unchanged,
     * mode 1 calls decode, and mode 2 or any other value calls decodeWithErasures. A null from the
     * decoder becomes null here, and a success returns the whole block.
     */
    private static byte[] correctErrors(byte[] codewordBytes, int numDataCodewords, int blockCorrection) {
        // codewordBytes = array of data with both error-correction and data codewords
        // numDataCodewords = number of data bytes before the codewords for error correction
        GenericGF field = GenericGF.qrCodeField();
        ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(field);
        int[] codewordBytesInt = new int[codewordBytes.length];
        // Bytes are widened as unsigned, so 0xFF becomes 255 rather than −1.
        for (int i = 0; i < codewordBytes.length; i++)
            codewordBytesInt[i] = codewordBytes[i] & 0xFF;
        switch (blockCorrection) {
            case 0:
                // Ignore any data corrections
                break;
            case 1:
                // Attempt to correct using error-correction data
                codewordBytesInt = rsDecoder.decode(codewordBytesInt, codewordBytes.length - numDataCodewords);
                break;
            case 2:
                codewordBytesInt = rsDecoder.decodeWithErasures(codewordBytesInt, codewordBytes.length - numDataCodewords, codewordBytes.length - numDataCodewords);
                break;
            default:
                codewordBytesInt = rsDecoder.decodeWithErasures(codewordBytesInt, codewordBytes.length - numDataCodewords, codewordBytes.length - numDataCodewords);
                break;
        }
        if (codewordBytesInt == null) return null;
        byte[] results = new byte[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++)
            results[i] = (byte)codewordBytesInt[i];
        return results;
    }

    /**
     * Appends only each block's corrected data prefix, in block order with group 1 first. A single
     * uncorrectable block makes the whole result null.
     */
    private static byte[] decodeBlocks(byte[] results, int version, int errorLevel, int blockCorrection) {
        if (results == null) return null;
        // Get blocks data
        DataBlock[] dataBlocks = deinterleaveBlocks(results, version, errorLevel);
        // Count total amount of data bytes
        int totalBytes = 0;
        for (int i = 0; i < dataBlocks.length; i++)
            totalBytes += dataBlocks[i].dataCodewords;
        byte[] result = new byte[totalBytes];
        int currentPos = 0;
        // Error-correct each data block
        // исправляем ошибки в каждом блоке данных
        for (int i = 0; i < dataBlocks.length; i++) 
        {
            DataBlock dataBlock = dataBlocks[i];
            byte[] codewordBytes = dataBlock.blockData;
            int numDataCodewords = dataBlock.dataCodewords;
            byte[] correctedBytes = correctErrors(codewordBytes, numDataCodewords, blockCorrection);
            if (correctedBytes == null)
                return null;
            // Copy sequentially
            for (int j = 0; j < numDataCodewords; j++)
                result[currentPos++] = correctedBytes[j];
        }
        return result;
    }
    // #endregion

    private static QrDecodeResult decodeMatrix(ByteMatrix qrcode, QrRegion.VersionInfo version, int blockCorrection) {
        // The grid must have the version's dimension, because readCodewords indexes it alongside
        // the function-pattern grid.
        byte[] results = readCodewords(qrcode, version.number, version.mask);
        byte[] errorCorrectedData = decodeBlocks(results, version.number, version.errorLevel, blockCorrection);
        if (errorCorrectedData == null)
            return null;
        QrDecodeResult data = parseData(errorCorrectedData, version.number);
        if (data == null)
            return null;
        // Version and error level are set here because parseData fills only the text and
        // structured-append fields.
        data.version = QRVersion.fromValue(version.number);
        data.errorLevel = QRErrorLevel.fromValue(version.errorLevel);
        return data;
    }
    // #endregion

    // #region Model inversion

    public static ByteMatrix invertMatrix(ByteMatrix Data) 
    {
        // Builds a new grid where 0 becomes 1 and any nonzero value becomes 0, giving the 0/1
        // cells that applyMask and readCodewords expect.
        ByteMatrix Result = new ByteMatrix(Data.width, Data.height);
        for (int y = 0; y < Result.height; y++)
            for (int x = 0; x < Result.width; x++)
            {
                if (0 == (Data.get(x, y) & 0xFF)) 
                    Result.set(x, y, (byte)0x01);
                else                     
                    Result.set(x, y, (byte)0x00);
            }
        return Result;
    }

    // #endregion

    private static QrDecodeResult parseData(byte[] data, int version) {
        // A null parse from QrDataParser yields null; otherwise the text and the structured-append
        // quantity, index and parity are copied into a new result.
        QrDecodeResult result = new QrDecodeResult();
        com.aspose.barcode.internal.qrdecode.QrDataParser dataParser = new com.aspose.barcode.internal.qrdecode.QrDataParser(version);
        TextBuilder resultString = dataParser.parse(new BitSource(data, false));
        if (resultString == null)
            return null;
        result.text = resultString.toString();
        result.structuredAppendQuantity = dataParser.getStructuredAppendQuantity();
        result.structuredAppendIndex = dataParser.getStructuredAppendIndex();
        result.structuredAppendParity = dataParser.getStructuredAppendParity();
        return result;
    }
}
