package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.diagnostics.ErrorReporter;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * The main class which implements QR Code decoding.
 */
class QrDecoder
{

    /**
     * -1 means not cached. Only versions read from version info (7 and up) are cached.
     */
    private int version = -1;

    private BitMatrix matrix;
    private FormatInformation formatInfo;

    /**
     * Decodes QR matrix.
     *
     * @param matrix A {@link BitMatrix} holding QR code data.
     * @return Decoded Text and MultiSegment info.
     */
    public static Pair<TextBuffer, IntTriplet> decode(BitMatrix matrix)
    {
        return new QrDecoder().decodeMatrix(matrix);
    }

    private Pair<TextBuffer, IntTriplet> decodeMatrix(BitMatrix matrix)
    {
        // 21 modules is the smallest QR size (version 1).
        if (matrix.getSize() < 21)
            return null;

        // Rows 0 and 6, columns 0..6, are the top and bottom edges of the top-left finder and must
        // be all dark.
        for (int i = 0; i < 7; i++)
        {
            if (!matrix.get(0, i))
                return null;
            if (!matrix.get(6, i))
                return null;
        }

        this.matrix = matrix;
        // Version and format info are cached here, so readCodewords reuses them instead of reading
        // again.
        final int version = this.readVersion();
        final FormatInformation fi = this.readFormatInfo();
        if (fi == null)
            return null;
        final int ecLevel = fi.getErrorCorrectionLevel();

        byte[] rawCodewords = this.readCodewords(version);
        if (rawCodewords == null)
        {
            return null;
        }

        // Separate into data blocks
        DataBlock[] dataBlocks = this.splitBlocks(rawCodewords, version, ecLevel);

        int totalLength = 0;
        for (int i = 0; i < dataBlocks.length; i++)
        {
            totalLength += dataBlocks[i].numDataCodewords;
        }

        byte[] resultBytes = new byte[totalLength];
        int resultOffset = 0;
        for (int i = 0; i < dataBlocks.length; i++)
        {
            DataBlock dataBlock = dataBlocks[i];
            byte[] codewordBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            byte[] barcArray;
            try
            {
                // The second argument is the block's error-correction codeword count, total length
                // minus data count.
                barcArray = correctErrors(codewordBytes, codewordBytes.length - numDataCodewords);
            }
            catch (RuntimeException e)
            {
                return null;
            }

            // Only the leading data codewords of each block are kept, appended in block order.
            for (int k = 0; k < numDataCodewords; k++)
            {
                resultBytes[resultOffset++] = barcArray[k];
            }
        }


        final ModeDecoder modeDecoder = new ModeDecoder();
        modeDecoder.setCurrentMode(version);

        final TextBuffer text = modeDecoder.process(new BitSource(resultBytes));
        if (text == null)
        {
            return null;
        }
        else
        {
            final IntTriplet info = new IntTriplet(
                    modeDecoder.getSegmentIndex(),
                    modeDecoder.getSegmentCount(),
                    modeDecoder.getSegmentTotal());

            return new Pair<TextBuffer, IntTriplet>(text, info.copy());
        }

    }

    /**
     * Reads version from the image.
     *
     * @return 1 to 40, or -1 if could not be read.
     */
    private int readVersion()
    {
        if (this.version != -1)
            return this.version;

        int dimension = this.matrix.getSize();

        // The size grows by 4 per version. 21 gives 1 and 45 gives 7. Up to version 6 there is no
        // version info to read.
        int provisionalVersion = (dimension - 17) >> 2;
        if (provisionalVersion <= 6)
        {
            return provisionalVersion;
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        // 18 bits, rows 5..0 by columns dim-9..dim-11. The first bit read ends up most
        // significant.
        for (int y = 5; y >= 0; y--)
        {
            for (int x = dimension - 9; x >= dimension - 11; x--)
            {
                versionBits = this.appendBit(y, x, versionBits);
            }
        }

        // A failed match stores -1, so a later call reads the bits again.
        this.version = findClosestVersion(versionBits);
        if (this.version > 0 && this.version <= 40)
        {
            return this.version;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        // The bottom-left copy is the same 18 bits transposed: columns 5..0 by rows dim-9..dim-11.
        for (int x = 5; x >= 0; x--)
        {
            for (int y = dimension - 9; y >= dimension - 11; y--)
            {
                versionBits = this.appendBit(y, x, versionBits);
            }
        }

        this.version = findClosestVersion(versionBits);
        if (this.version > 0 && this.version <= 40)
        {
            return this.version;
        }

        return -1;
    }

    /// <summary>
    /// Reads format information from one of its two locations within the QR Code.
    /// </summary>
    /// <returns><see cref="FormatInformation"/> encapsulating the QR Code's format info, or 
    /// <see langword="null"/> if both format information locations cannot be parsed as 
    /// the valid encoding of format information</returns>

    private FormatInformation readFormatInfo()
    {
        if (this.formatInfo != null)
            return this.formatInfo;

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // 15 bits: row 8 columns 0..5, 7 and 8, then column 8 rows 7 and 5..0. Row and column 6
        // belong to the timing pattern.
        for (int i = 0; i < 6; i++)
        {
            formatInfoBits1 = this.appendBit(8, i, formatInfoBits1);
        }

        // .. and skip a bit in the timing pattern
        formatInfoBits1 = this.appendBit(8, 7, formatInfoBits1);
        formatInfoBits1 = this.appendBit(8, 8, formatInfoBits1);
        formatInfoBits1 = this.appendBit(7, 8, formatInfoBits1);
        for (int j = 5; j >= 0; j--)
        {
            formatInfoBits1 = this.appendBit(j, 8, formatInfoBits1);
        }

        this.formatInfo = FormatInformation.decodeFormatInfo(formatInfoBits1);
        if (this.formatInfo != null)
        {
            return this.formatInfo;
        }

        // Hmm, failed. Try the top-right/bottom-left pattern
        int dimension = this.matrix.getSize();
        // The second copy: column 8 rows dim-1..dim-7 (7 bits), then row 8 columns dim-8..dim-1 (8
        // bits), also 15 in all.
        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        for (int k = dimension - 1; k >= jMin; k--)
        {
            formatInfoBits2 = this.appendBit(k, 8, formatInfoBits2);
        }

        for (int i = dimension - 8; i < dimension; i++)
        {
            formatInfoBits2 = this.appendBit(8, i, formatInfoBits2);
        }

        this.formatInfo = FormatInformation.decodeFormatInfo(formatInfoBits2);
        if (this.formatInfo != null)
        {
            return this.formatInfo;
        }

        return null;
    }

    /**
     * @param bits bits
     * @return find closest version
     */
    private static int findClosestVersion(int bits)
    {
        int bestDifference = Integer.MAX_VALUE;
        int bestVersion = 0;
        // Table index i stands for version i+7, since the table starts at version 7.
        for (int i = 0; i < VersionTables.versionInfoBits.length; i++)
        {
            int targetVersion = VersionTables.versionInfoBits[i];
            if (targetVersion == bits)
            {
                return i + 7;
            }

            int bitsDifference = FormatInformation.countBitDifferences(bits, targetVersion);
            // Strict < keeps the lowest version on ties.
            if (bitsDifference < bestDifference)
            {
                bestVersion = i + 7;
                bestDifference = bitsDifference;
            }
        }

        // A match is accepted with up to 3 differing bits. Anything further gives -1.
        if (bestDifference <= 3)
        {
            return bestVersion;
        }

        return -1;
    }

    /// <summary>
    /// Appends a bit that specified by y and x to the argument bits, and returns it.
    /// </summary>
    /// <param name="y">Y coordinate (row).</param>
    /// <param name="x">X coordinate (column).</param>
    /// <param name="bits">Source bits.</param>
    /// <returns>Converted int.</returns>
    private int appendBit(int y, int x, int bits)
    {
        // The shift comes first, so bits appended earlier become more significant.
        return this.matrix.get(y, x) ? (bits << 1) | 0x1 : bits << 1;
    }

    /**
     * Reads codewords from image into bytes.
     *
     * @param expectedVersion Expected version as read on first pass.
     * @return Bytes of the matrix.
     */
    private byte[] readCodewords(final int expectedVersion)
    {
        FormatInformation fi = this.readFormatInfo();

        int version = this.readVersion();
        if (version == -1)
        {
            // Falls back to the first-pass version only if it lies in 1..40.
            if (expectedVersion <= 0 || expectedVersion >= 41)
            {
                return null;
            }
            version = expectedVersion;
        }

        final int size = this.matrix.getSize();
        // The mask is read unsigned. Values outside 0..7 leave the modules unmasked.
        if ((fi.getDataMask() & 0xff) < 8 && (fi.getDataMask() & 0xff) >= 0)
        {
            // Only apply a valid mask (0..7).
            this.applyMask(fi.getDataMask(), this.matrix, size);
        }

        // Now read on in zigzag pattern..
        BitMatrix functionPattern = this.buildMatrix(version);
        // true means moving upward. The first pair of columns is read from the bottom.
        boolean reading = true;
        // Sized from the version table. Trailing bits that don't fill a whole byte are dropped.
        byte[] resultBytes = new byte[VersionTables.totalCodewords[version - 1]];
        int resultOffset = 0;
        int currentByte = 0;
        int bitsRead = 0;

        // right to left pairs of columns
        for (int x = size - 1; x > 0; x -= 2)
        {
            if (x == 6)
            {
                // Skip the column with the vertical timing pattern
                x--;
            }

            for (int y2 = 0; y2 < size; y2++)
            {
                int y = reading ? size - 1 - y2 : y2;

                // right column first, then left
                for (int j = 0; j < 2; j++)
                {
                    // Function-pattern modules carry no data and are skipped. Bits are packed most
                    // significant first.
                    if (!functionPattern.get(y, x - j))
                    {
                        bitsRead++;
                        currentByte <<= 1;
                        if (this.matrix.get(y, x - j))
                        {
                            currentByte |= 1;
                        }

                        if (bitsRead == 8)
                        {
                            resultBytes[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }

            reading = !reading;
        }

        return resultBytes;
    }

    /**
     * Applies the mask to a matrix.
     *
     * @param mask A mask to be applied.
     * @param mtx The matrix.
     * @param size Matrix size.
     */
    private void applyMask(byte mask, BitMatrix mtx, int size)
    {
        // Each case flips every module whose column c and row r meet that mask's condition. Masks
        // 5..7 use the product c*r.
        switch (mask)
        {
            case 0:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        if (((c + r) % 2) == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 1:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        if ((c & 1) == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 2:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        if (r % 3 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 3:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        if ((c + r) % 3 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 4:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        if (((c / 2) + (r / 3)) % 2 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 5:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        int temp = c * r;
                        if ((temp & 1) == 0 && temp % 3 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 6:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        int temp = c * r;
                        if (((temp % 2) + (temp % 3)) % 2 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
            case 7:
                for (int r = 0; r < size; r++)
                {
                    for (int c = 0; c < size; c++)
                    {
                        int temp = c * r;
                        if ((((c + r) % 2) + (temp % 3)) % 2 == 0)
                        {
                            mtx.flip(c, r);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Creates a matrix with reserved areas highlighted (not data areas).
     *
     * @param version Version of the matrix to highlight.
     * @return Matrix with highlighted data areas.
     */

    private BitMatrix buildMatrix(int version)
    {
        // Side length: version 1 gives 21 and version 7 gives 45.
        int ndim = 17 + 4 * version;

        BitMatrix matrix = new BitMatrix(ndim);

        // Finder patterns
        fillRect(matrix, 0, 0, 9, 9);
        fillRect(matrix, 0, ndim - 8, 9, 8);
        fillRect(matrix, ndim - 8, 0, 8, 9);

        final IntList alignmentPattern = alignmentPositions(version);
        final int cnt = alignmentPattern.size();
        for (int i = 0; i < cnt; i++)
        {
            // Pattern centres are listed, so subtracting 2 gives the corner of the 5x5 square.
            int x = alignmentPattern.get(i) - 2;
            for (int j = 0; j < cnt; j++)
            {
                // Skips the three centre combinations that fall on finder patterns: first/first,
                // first/last and last/first.
                if ((i == 0 && (j == 0 || j == cnt - 1)) || (i == cnt - 1 && j == 0))
                {
                    continue;
                }

                fillRect(matrix, x, alignmentPattern.get(j) - 2, 5, 5);
            }
        }

        // Vertical + horizontal timing patterns.
        fillRect(matrix, 9, 6, ndim - 17, 1);
        fillRect(matrix, 6, 9, 1, ndim - 17);

        // Version info blocks exist only from version 7 on. They are 6x3 at bottom-left and 3x6 at
        // top-right.
        if (version > 6)
        {
            // Version info.
            fillRect(matrix, 0, ndim - 11, 6, 3);
            fillRect(matrix, ndim - 11, 0, 3, 6);
        }

        return matrix;
    }

    /**
     * Splits list of data codewords into data and error blocks, deinterleaving if necessary.
     *
     * @param bytes            Source bytes, interleaved.
     * @param version          QR Code version.
     * @param ecLevelCodeValue EC level.
     * @return Deinterleaved and each splitted block of data.
     */
    private DataBlock[] splitBlocks(byte[] bytes, final int version, final int ecLevelCodeValue)
    {
        int totalBytes = VersionTables.totalCodewords[version - 1];
        ErrorReporter.assertTrue(bytes.length == totalBytes);

        int index = 0;
        int g1 = VersionTables.numBlocksGroup1[version - 1][ecLevelCodeValue];
        int g2 = VersionTables.numBlocksGroup2[version - 1][ecLevelCodeValue];

        DataBlock[] result = new DataBlock[index + g1 + g2];

        int resultBlock = 0;
        for (int i = 0; i < g1; i++)
        {
            // Block length is data plus error-correction codewords. Example: 62 data and 72 EC
            // codewords over 4 blocks give 15+18=33, and 16+18=34 for group-2 blocks.
            int blockEcBytes = this.blockLength(version, ecLevelCodeValue, false);
            int blockLen = blockDataLength(version, ecLevelCodeValue) + blockEcBytes;

            byte[] codewords = new byte[blockLen];
            result[resultBlock++] = new DataBlock(blockEcBytes, codewords);
        }

        for (int i = 0; i < g2; i++)
        {
            int blockEcBytes = this.blockLength(version, ecLevelCodeValue, true);
            int blockLen = blockDataLength(version, ecLevelCodeValue) + blockEcBytes;

            byte[] codewords = new byte[blockLen];
            result[resultBlock++] = new DataBlock(blockEcBytes, codewords);
        }

        // All blocks have the same amount of data, except that the last n
        // (where n may be 0) have 1 more byte. Figure out where these start.
        int shorterBlocksTotalCodewords = result[0].codewords.length;
        int longerBlocksStartAt = result.length - 1;
        for (; longerBlocksStartAt >= 0; longerBlocksStartAt--)
        {
            byte[] codewords = result[longerBlocksStartAt].codewords;
            if (codewords.length == shorterBlocksTotalCodewords)
            {
                break;
            }
        }

        // If no block is longer, this equals result.length and the extra-byte loop does nothing.
        longerBlocksStartAt++;

        // Data codewords of a shorter block: 33-18=15 in the example.
        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - blockDataLength(version, ecLevelCodeValue);

        // First fill out the data codewords shared by all blocks
        int rawCodewordsOffset = 0;
        // Codewords are interleaved: byte i of every block in turn, then byte i+1.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++)
        {
            for (int j = 0; j < resultBlock; j++)
            {
                result[j].codewords[i] = bytes[rawCodewordsOffset++];
            }
        }

        // Then the extra data codeword of the longer blocks
        for (int j = longerBlocksStartAt; j < resultBlock; j++)
        {
            result[j].codewords[shorterBlocksNumDataCodewords] = bytes[rawCodewordsOffset++];
        }

        // Now add in error correction blocks
        int max = result[0].codewords.length;
        // Runs once per error-correction codeword. In longer blocks these sit one index later,
        // after the extra data byte.
        for (int i = shorterBlocksNumDataCodewords; i < max; i++)
        {
            for (int j = 0; j < resultBlock; j++)
            {
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                result[j].codewords[iOffset] = bytes[rawCodewordsOffset++];
            }
        }

        return result;
    }

    /**
     * @param version         version
     * @param ecLevelCodeValue ec level code value
     * @return error correction codewords per block
     */
    private int blockDataLength(int version, int ecLevelCodeValue)
    {
        int ecBytes = VersionTables.ecCodewords[version - 1][ecLevelCodeValue];

        // Example: 72 EC codewords over 4 blocks gives 18.
        return ecBytes / (VersionTables.numBlocksGroup1[version - 1][ecLevelCodeValue] + VersionTables.numBlocksGroup2[version - 1][ecLevelCodeValue]);
    }

    /**
     * Returns data codewords per block. Group-2 blocks get one more only when the data count
     * doesn't divide evenly. Example: 62 over 4 gives 15 or 16.
     */
    private int blockLength(int version, int ecLevelCodeValue, boolean applyLongerBlocks)
    {
        int total = VersionTables.totalCodewords[version - 1];
        int ecBytes = VersionTables.ecCodewords[version - 1][ecLevelCodeValue];

        int baseBlockLength = (total - ecBytes) / (VersionTables.numBlocksGroup1[version - 1][ecLevelCodeValue] + VersionTables.numBlocksGroup2[version - 1][ecLevelCodeValue]);

        int totalLen = total - ecBytes;
        int divisor = VersionTables.numBlocksGroup1[version - 1][ecLevelCodeValue] + VersionTables.numBlocksGroup2[version - 1][ecLevelCodeValue];

        if (applyLongerBlocks && totalLen % divisor != 0)
        {
            return baseBlockLength + 1;
        }

        return baseBlockLength;
    }

    private static void fillRect(BitMatrix matrix, int startX, int startY, int width, int height)
    {
        int x, y;
        int bottom = startY + height;
        int right = startX + width;
        for (y = startY; y < bottom; y++)
        {
            for (x = startX; x < right; x++)
            {
                // Arguments are x then y, but set takes the row first.
                matrix.set(y, x);
            }
        }
    }

    /**
     * Calculates alignment pattern position by version.
     *
     * @param version Version
     * @return Alignment pattern coordinates, not adjusted by anything, so multiply by Module Size to get
     * coordinates.
     */
    private static IntList alignmentPositions(final int version)
    {
        int[] coordinates = VersionTables.alignmentPatternPositions[version - 1];
        IntList result = new IntList();
        for (int i = 0; i < coordinates.length; i++)
        {
            // Rows are padded with negative entries. The first one ends the list, so version 1
            // yields an empty list.
            if (coordinates[i] < 0)
            {
                break;
            }

            result.add(coordinates[i]);
        }

        return result;
    }

    private static byte[] correctErrors(byte[] codewordBytes, int numDataCodewords)
    {
        // GF(256) with primitive polynomial 0x11D, the field QR codes use.
        ReedSolomonField field = new ReedSolomonField(0x011D, 0x100);
        ReedSolomonDecoder decoder = new ReedSolomonDecoder(field);

        int[] intData = new int[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++)
        {
            // Converts signed bytes to 0..255.
            intData[i] = codewordBytes[i] & 0xFF;
        }

        int[] decoded = decoder.decode(intData, numDataCodewords);

        byte[] result = new byte[codewordBytes.length];

        for (int i = 0; i < codewordBytes.length; i++)
        {
            result[i] = (byte) decoded[i];
        }

        return result;
    }

    /**
     * Encapsulates a block of data within a QR Code. QR Codes may split their data into
     * multiple blocks, each of which is a unit of data and error-correction codewords. Each
     * is represented by an instance of this class.
     */
    private static class DataBlock
    {
        /**
         * Instantiates a new data block.
         *
         * @param numDataCodewords Number of data codewords.
         * @param codewords The codewords.
         */
        DataBlock(final int numDataCodewords, final byte[] codewords)
        {
            this.numDataCodewords = numDataCodewords;
            this.codewords = codewords;
        }

        /**
         * The first numDataCodewords entries are data and the rest are error correction. The array
         * passed in is stored, not copied.
         */
        final int numDataCodewords;
        final byte[] codewords;
    }
}
