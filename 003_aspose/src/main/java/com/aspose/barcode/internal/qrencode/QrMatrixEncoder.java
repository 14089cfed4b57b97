/*
 * Builds the module matrix of a QR symbol from a bit list and scores it so the least-penalised
 * mask can be chosen. prepareCodewords must run first: it pads the caller's bits in
 * SymbolSpec.data up to the capacity of the table entry found for the spec, splits them into
 * blocks, appends Reed-Solomon codewords and interleaves everything back into one bit list.
 * selectBestMask then calls buildMatrix once per candidate mask. Each build draws function
 * patterns, format and version bits and data into a fresh image. A second matrix marks every cell
 * already written, and later steps read it to avoid overwriting. calcPenalty sums four scores, and
 * the lowest total wins.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bits.BitUtils;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.util.MathUtils;

class QrMatrixEncoder
{
    /**
     * Per-symbol state passed between prepareCodewords and selectBestMask; data starts as null and
     * must be set by the caller to a list of single bits before prepareCodewords, which replaces
     * it with the interleaved bit stream.
     */
    static class SymbolSpec
    {
        public int version = 1;
        public QRErrorLevel ecLevel = QRErrorLevel.LEVEL_L;
        public QrTables.ByteEncoder parent = null;
        public ElementList<Byte> data = null;

        public SymbolSpec(BaseEncodeType type, int version, QRErrorLevel level)
        {
            this.version = version;
            this.ecLevel = level;
            // The capacity and layout entry (block counts, sizes, dimensions) for this type,
            // version and level is fetched once here and reused by every later step.
            parent = QrTables.QrCapacityLookup.getInstance().find(type, this.version, this.ecLevel);
        }
    }

    /**
     * One block's data bytes paired with the error-correction bytes computed from them, kept
     * together until interleaving reads both arrays column by column.
     */
    private static class DataBlock
    {
        public Byte[] codewords = null;
        public byte[] ecCodewords = null;

        public DataBlock()
        {
        }

        public DataBlock(Byte[] codewords, byte[] ecCodewords)
        {
            this.codewords = codewords;
            this.ecCodewords = ecCodewords;
        }
    }

    /**
     * Order matters: padding must bring the list to full capacity before interleaving, because
     * interleaveBlocks rejects lists whose length is not a multiple of 8 and slices blocks by
     * fixed byte offsets.
     */
    public void prepareCodewords(SymbolSpec spec)
    {
        spec.data = terminateMessage(spec.parent, spec.data);
        spec.data = interleaveBlocks(spec.parent, spec.data);
    }

    /**
     * Builds a complete matrix for each candidate mask and keeps the one with the smallest
     * penalty; the strict comparison keeps the earliest pattern on ties, and an empty pattern
     * array returns null.
     */
    public ByteMatrix selectBestMask(SymbolSpec spec, int[] patterns)
    {
        int minPenalty = Integer.MAX_VALUE;
        ByteMatrix bestImage = null;

        for (int k = 0; k < patterns.length; k++)
        {
            int pattern = patterns[k];
            ByteMatrix matrix = buildMatrix(spec.parent, pattern, spec.data);
            int penalty = calcPenalty(matrix);
            if (penalty < minPenalty)
            {
                minPenalty = penalty;
                bestImage = matrix;
            }
        }

        return bestImage;
    }

    /**
     * Lower totals mean a more readable symbol; the four scores are simply added, so each term's
     * scale sets its weight.
     */
    protected int calcPenalty(ByteMatrix matrix)
    {
        int penaltyRates = 0;

        penaltyRates += penaltyRuns(matrix);
        penaltyRates += penaltyBlocks(matrix);
        penaltyRates += penaltyFinderPattern(matrix);
        penaltyRates += penaltyBalance(matrix);

        return penaltyRates;
    }

    /**
     * Pads a bit list to exactly getTotalCodewords() entries, which are compared with a count of
     * list elements. Trace with capacity 152 and 130 input bits: 22 free, 4 terminator zeros give
     * 134, 18 % 8 adds 2 zeros giving 136, then 16 pad bits give 152. The input list is copied,
     * not modified.
     */
    private ElementList<Byte> terminateMessage(QrTables.ByteEncoder vesionData, ElementList<Byte> bs)
    {
        ElementList<Byte> output = new ElementList<Byte>(bs);
        int totalDataBits = vesionData.getTotalCodewords();
        int freeSpaces = totalDataBits - output.size();

        // More bits than capacity cannot fit the symbol, so encoding stops here.
        if (freeSpaces < 0)
        {
            throw new BarCodeException("Message cannot be terminated.");
        }

        // An exactly full list gets no terminator at all.
        if (freeSpaces == 0)
        {
            return output;
        }

        // The terminator is cut short when fewer than its length of bits remain, so it never
        // overflows capacity.
        int terminatorLength = MathUtils.min(getTerminatorLength(vesionData.version), freeSpaces);
        output.addRange(createZeroBits(terminatorLength));
        freeSpaces = totalDataBits - output.size();

        // Adds zeros until the remaining free count is a multiple of 8, so the pad pattern below
        // fills whole bytes.
        int additionalAligmentOffset = freeSpaces % 8;

        if (additionalAligmentOffset != 0)
        {
            output.addRange(createZeroBits(additionalAligmentOffset));
            freeSpaces = totalDataBits - output.size();
        }

        // Rounds the free count down to whole bytes; after the alignment step this is the entire
        // remainder.
        int totalDotsLeft = freeSpaces / 8 * 8;

        if (totalDotsLeft != 0)
        {
            output.addRange(createPadPattern(totalDotsLeft));
            freeSpaces = totalDataBits - output.size();
        }

        if (freeSpaces != 0)
        {
            output.addRange(createZeroBits(freeSpaces));
            freeSpaces = totalDataBits - output.size();
        }

        return output;
    }

    /**
     * Ignores its argument and always returns 4; being protected, a subclass can make it depend on
     * the version.
     */
    protected int getTerminatorLength(int versionData)
    {
        return 4;
    }

    private ElementList<Byte> createZeroBits(int size)
    {
        ElementList<Byte> var = new ElementList<Byte>(size);

        for (int i = 0; i < size; i++)
        {
            var.addItem((byte)0);
        }

        return var;
    }

    /**
     * Fills size entries by cycling through a fixed 16-bit sequence, restarting at its first bit
     * after each 16. For example, size 24 gives the full sequence followed by its first 8 bits.
     */
    private ElementList<Byte>  createPadPattern(int size)
    {
        ElementList<Byte> bArray = new ElementList<Byte>(size);
        byte[] padPatternVar = new byte[] { 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1 };
        int index = 0;

        for (int i = 0; i < size; i++)
        {
            if (padPatternVar.length <= index)
            {
                index = 0;
            }
            bArray.addItem(padPatternVar[index]);
            index++;
        }
        return bArray;
    }

    /**
     * Packs the bit list into bytes and cuts them into group-1 blocks followed by group-2 blocks,
     * each with ecCodesCount Reed-Solomon bytes. It then emits byte j of every block in block
     * order for each j, followed by the EC bytes in the same way, and expands every byte back to 8
     * bits.
     */
    protected ElementList<Byte> interleaveBlocks(QrTables.ByteEncoder version, ElementList<Byte> data)
    {
        ElementList<Byte> output = new ElementList<Byte>();
        // bitsToBytes needs whole bytes; terminateMessage guarantees this only when capacity
        // itself is a multiple of 8.
        if (data.size() % 8 != 0)
        {
            throw new BarCodeException("QREncodeRSModules data is not alignment to byte");
        }

        int ecCodesCount = version.ecCodewordsPerBlock;
        int group1BlocksCount = version.group1Blocks;
        int group1BlockSize = version.group1Data;
        int group2BlocksCount = version.group2Blocks;
        int group2BlockSize = version.group2Data;

        ElementList<Byte> dataWithoutPadding = BitUtils.bitsToBytes(data.toArray(new Byte[0]), 8);
        ElementList<DataBlock> dataBlocks = new ElementList<DataBlock>();

        for (int i = 0; i < group1BlocksCount; i++)
        {
            Byte[] block = new Byte[group1BlockSize];
            dataWithoutPadding.copyTo(i * group1BlockSize, block, 0, group1BlockSize);
            byte[] ecCodes = computeEcCodewords(block, ecCodesCount);
            dataBlocks.addItem(new DataBlock(block, ecCodes));
        }
        for (int i = 0; i < group2BlocksCount; i++)
        {
            Byte[] block = new Byte[group2BlockSize];
            // Group-2 blocks start right after all group-1 bytes, so with 2 blocks of 15 the first
            // group-2 block begins at byte 30.
            dataWithoutPadding.copyTo(i * group2BlockSize + group1BlockSize * group1BlocksCount, block, 0, group2BlockSize);
            byte[] ecCodes = computeEcCodewords(block, ecCodesCount);
            dataBlocks.addItem(new DataBlock(block, ecCodes));
        }

        // With group-1 blocks of 15 bytes and group-2 blocks of 16, round j=15 finds only the
        // group-2 blocks long enough, so only they contribute a byte.
        int maxBlockSize = MathUtils.max(group1BlockSize, group2BlockSize);

        for (int j = 0; j < maxBlockSize; j++)
        {
            for (int i = 0; i < dataBlocks.size(); i++)
            {
                Byte[] cw = dataBlocks.getItem(i).codewords;

                if (j < cw.length)
                {
                    byte[] bitArr = BitUtils.toBits(cw[j] & 0xFF, 8);

                    for (byte achaptedBit : bitArr)
                    {
                        output.add(achaptedBit);
                    }
                }
            }
        }

        // Every block has the same EC length, so no length check is needed here.
        for (int j = 0; j < ecCodesCount; j++)
        {
            for (int i = 0; i < dataBlocks.size(); i++)
            {
                byte[] bitArr = BitUtils.toBits(dataBlocks.getItem(i).ecCodewords[j] & 0xFF, 8);

                for (byte achaptedBit : bitArr)
                {
                    output.add(achaptedBit);
                }
            }
        }

        return output;
    }

    /**
     * Copies the unsigned data bytes into an int array with nEcCodes zero slots after them. The
     * encoder call is expected to fill those trailing slots, which are then read back as the
     * error-correction bytes.
     */
    protected byte[] computeEcCodewords(Byte[] snippet, int nEcCodes)
    {
        int length = snippet.length;
        int[] padded = new int[length + nEcCodes];

        for (int i = 0; i < length; i++)
        {
            padded[i] = snippet[i] & 0xFF;
        }

        new ReedSolomonEncoder(GaloisField.qrCodeField()).encode(padded, nEcCodes);

        byte[] res = new byte[nEcCodes];

        for (int i = 0; i < nEcCodes; i++)
        {
            res[i] = (byte) padded[length + i];
        }

        return res;
    }

    //Calculates the penalty caused by runs of black/white modules placed next to each other.
    private int penaltyRuns(ByteMatrix matrix)
    {
        int penalty = countRunPenalty(matrix, true);
        penalty += countRunPenalty(matrix, false);
        return penalty;
    }

    /**
     * Scans lines of same-colour modules. With vertical true, the outer loop fixes get's second
     * index and the inner loop walks the first, and the other call swaps them. A run scores 3 when
     * it reaches 5 modules and 1 more for each further module, so a run of 7 scores 5.
     */
    private int countRunPenalty(ByteMatrix matrix, boolean vertical)
    {
        int penalty = 0;
        int run_length = 0;
        int countValue = -1;

        int length;
        int length2;

        if (vertical)
        {
            length = matrix.width;
            length2 = matrix.height;
        }
        else
        {
            length = matrix.height;
            length2 = matrix.width;
        }

        for (int y = 0; y < length; y++)
        {
            for (int x = 0; x < length2; x++)
            {
                boolean boolVar;
                if (vertical)
                {
                    boolVar = (0 < (matrix.get(x, y) & 0xFF));
                }
                else
                {
                    boolVar = (0 < (matrix.get(y, x) & 0xFF));
                }

                int vVar = boolVar ? 1 : 0;

                // countValue is not reset between lines, but run_length is reset to 0. A line
                // whose first module matches the previous colour therefore still starts at run
                // length 1.
                if (vVar == countValue)
                {
                    run_length += 1;
                    if (run_length == 5)
                    {
                        penalty += 3;
                    }
                    else if (run_length > 5)
                    {
                        penalty += 1;
                    }
                }
                else
                {
                    run_length = 1;
                    countValue = vVar;
                }
            }
            // Runs do not carry over from one line to the next.
            run_length = 0;
        }
        return penalty;
    }

    //block has same color
    private int penaltyBlocks(ByteMatrix matrix)
    {
        int midx, midy;
        int penalty = 0;
        int cx, cy;

        cx = matrix.width;
        cy = matrix.width;

        for (midy = 0; midy < cy - 1; midy++)
        {
            for (midx = 0; midx < cx - 1; midx++)
            {
                byte a = matrix.get(midx, midy);

                // Adds 3 for every 2x2 square of one colour; overlapping squares each count, so a
                // 3x3 solid area adds 12.
                if (((a & 0xFF) == (matrix.get(midx + 1, midy) & 0xFF))
                        && ((a & 0xFF) == (matrix.get(midx, midy + 1) & 0xFF))
                        && ((a & 0xFF) == (matrix.get(midx + 1, midy + 1) & 0xFF)))
                {
                    penalty += 3;
                }
            }
        }
        return penalty;
    }

    //Penalty for patterns resembling the finder pattern, in rows and in columns.
    private int penaltyFinderPattern(ByteMatrix matrix)
    {
        // Treats each dark module as the centre of 1011101 by matching 101 on both sides. The
        // match counts only when the pattern touches the matrix edge (centre at index 3 or
        // width-4) or has four light modules beyond it on either side. Each direction adds 40.
        int penalty = 0;
        int cx, cy;

        cx = matrix.width;
        cy = matrix.width;

        byte[] patternPositive = {0x01, 0x0, 0x01};
        byte[] patternNegative = {0x0, 0x0, 0x0, 0x0};

        for (int y = 0; y < cy; y++)
        {
            for (int x = 0; x < cx; x++)
            {
                // Every candidate centre must be dark, so light modules are skipped before any
                // pattern test.
                if ((matrix.get(x, y) & 0xFF) == 0)
                {
                    continue;
                }

                // 1011101 0 0 0 0
                // 0 0 0 0 1011101
                if (((x == 3) | (x == cx - 4))
                        | matchRowPattern(matrix, patternNegative, y, x - 7, x - 4)
                        | matchRowPattern(matrix, patternNegative, y, x + 4, x + 7))
                {
                    // The non-short-circuit | above evaluates all three tests, which is harmless
                    // because each match helper does its own bounds check.
                    if (matchRowPattern(matrix, patternPositive, y, x - 3, x - 1)
                            && matchRowPattern(matrix, patternPositive, y, x + 1, x + 3))
                    {
                        penalty += 40;
                    }
                }

                // the same in vertical direction
                if (((y == 3) | (y == cy - 4))
                        | matchColumnPattern(matrix, patternNegative, x, y - 7, y - 4)
                        | matchColumnPattern(matrix, patternNegative, x, y + 4, y + 7))
                {
                    if (matchColumnPattern(matrix, patternPositive, x, y - 3, y - 1)
                            && matchColumnPattern(matrix, patternPositive, x, y + 1, y + 3))
                    {
                        penalty += 40;
                    }
                }
            }
        }

        return penalty;
    }

    /**
     * Compares the inclusive range x1..x2 of row y with the pattern, so the pattern length must
     * equal x2-x1+1. A range leaving the matrix counts as no match rather than failing.
     */
    private boolean matchRowPattern(ByteMatrix matrix, byte[] pattern, int y, int x1, int x2)
    {
        if (x1 < 0)
        {
            return false;
        }
        if (matrix.width <= x2)
        {
            return false;
        }

        int ptInd = 0;
        for (int xi = x1; xi <= x2; xi++, ptInd++)
        {
            if ((pattern[ptInd] & 0xFF) != (matrix.get(xi, y) & 0xFF))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Column counterpart of matchRowPattern: checks rows y1..y2 of column x against the pattern,
     * returning false when the range leaves the matrix height.
     */
    private boolean matchColumnPattern(ByteMatrix matrix, byte[] pattern, int x, int y1, int y2)
    {
        if (y1 < 0)
        {
            return false;
        }
        if (matrix.height <= y2)
        {
            return false;
        }

        int ptInd = 0;
        for (int yi = y1; yi <= y2; yi++, ptInd++)
        {
            if ((pattern[ptInd] & 0xFF) != (matrix.get(x, yi) & 0xFF))
            {
                return false;
            }
        }
        return true;
    }

    //Penalty for deviation of the share of dark modules from 50%
    private int penaltyBalance(ByteMatrix matrix)
    {
        // Scores 10 points per full 5 percentage points that the dark share strays from 50%. With
        // 400 dark modules out of 625: 64 - 50 = 14, 14 / 5 = 2, giving 20. The int cast truncates
        // toward zero, so 47.6% gives -2.4, then -2, then 0.
        int x, y;
        int cLdark = 0;
        int result;
        boolean bit;

        x = matrix.width;
        y = matrix.width;

        for (int i = 0; i < y; i++)
        {
            for (int j = 0; j < x; j++)
            {
                bit = (0 < (matrix.get(j, i) & 0xFF));
                if (bit)
                {
                    cLdark++;
                }
            }
        }
        result = (int) ((double) cLdark / (double) (y * x) * 100 - 50);
        result = MathUtils.abs(result);
        return result / 5 * 10;
    }

    /**
     * The occupation mask starts empty and is filled in step by step, so these three calls must
     * keep this order. Function patterns and format bits must claim their cells before
     * placeDataBits, which only writes cells still marked free.
     */
    protected ByteMatrix buildMatrix(QrTables.ByteEncoder version, int maskNo, ElementList<Byte> codewords)
    {
        int sizeX = version.width;
        int sizeY = version.height;
        ByteMatrix resultImage = new ByteMatrix(sizeX, sizeY);
        ByteMatrix occupationMask = new ByteMatrix(sizeX, sizeY);

        embedFunctionPatterns(version, resultImage, occupationMask);
        embedFormatAndVersion(version, maskNo, resultImage, occupationMask);
        placeDataBits(codewords, maskNo, resultImage, occupationMask);

        return resultImage;
    }

    /**
     * Format bits encode the EC level and mask number and are written for every version; the 18
     * version bits are added only from version 7 upward.
     */
    protected void embedFormatAndVersion(QrTables.ByteEncoder version, int maskNo, ByteMatrix matrix, ByteMatrix mask)
    {
        ElementList<Byte> formatSection = buildFormatBits(version.ecLevel, maskNo);
        embedFormatBits(formatSection, matrix, mask);
        if (version.version >= 7)
        {
            ElementList<Byte> versionSection = buildVersionBits(version.version);
            embedVersionBits(versionSection, matrix, mask);
        }
    }

    protected void embedFunctionPatterns(QrTables.ByteEncoder common, ByteMatrix matrix, ByteMatrix mask)
    {
        drawFinderPatterns(matrix, mask);
        drawDarkModule(matrix, mask);
        drawAlignmentPatterns(common.version, matrix, mask);
        drawTimingPatterns(matrix, mask);
    }

    /**
     * Returns a new list whose entries are the low bit of each input bit XORed with the matching
     * seqAdd entry. seqAdd must be at least as long as fmt.
     */
    protected ElementList<Byte> xorWithPattern(ElementList<Byte> fmt, int[] seqAdd)
    {
        ElementList<Byte> result = new ElementList<Byte>();
        result.addRange(fmt);

        for (int i = 0; i < result.size(); i++)
        {
            result.setItem(i, (byte) ((((result.getItem(i)) & 0xFF) ^ seqAdd[i]) & 0x1));
        }

        return result;
    }

    /**
     * Walks column pairs from the right edge in a zigzag, upward first, then downward on the next
     * pair. Each free cell takes the next bit, and zeros are used once the bits run out. Every
     * placed bit passes through applyMaskBit, keyed by column and row.
     */
    protected void placeDataBits(ElementList<Byte> bits, int maskNo, ByteMatrix matrix, ByteMatrix mask)
    {
        int x1 = matrix.width;
        int y1 = matrix.width;
        int bitIndex = 0;
        int directionY = -1;

        // Xor mask will be applied to each module when placing.
        y1 -= 1;
        // The pair stepping ends at columns 1 and 0, since x stays above zero.
        for (int x = x1 - 1; x > 0; x -= 2)
        {
            // Column 6 holds the timing pattern, so the walk shifts left by one and every later
            // pair is offset by one.
            if (x == 6)
            {
                x -= 1;
            }
            for (; y1 >= 0 && y1 < x1; y1 += directionY)
            {
                for (int modx = 0; modx < 2; modx++)
                {
                    int module = x - modx;

                    // Cells claimed by function, format or version patterns are skipped without
                    // consuming a bit.
                    if ((mask.get(module, y1) & 0xFF) == 0)
                    {
                        int lastBit = 0;
                        if (bitIndex < bits.size())
                        {
                            lastBit = bits.getItem(bitIndex) & 0xFF;
                            bitIndex++;
                        }
                        byte var = (byte)applyMaskBit(maskNo, lastBit, module, y1);
                        setModule(matrix, mask, var, y1, module);
                    }
                }
            }
            // The inner loop leaves y1 one step outside the matrix (-1 or width). Flipping the
            // direction and stepping once brings it back to the edge row, e.g. -1 becomes 0 for
            // the downward pass.
            directionY = -directionY;
            y1 += directionY;
        }
    }

    /**
     * i is the column and j the row, as passed by placeDataBits. Each case flips the bit when its
     * condition holds. For example, mask 0 at column 3, row 5 flips because 8 is even. An unknown
     * mask number returns the bit unchanged.
     */
    protected int applyMaskBit(int mask, int bit, int i, int j)
    {
        switch (mask)
        {
            case 0:
                if ((i + j) % 2 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 1:
                if (j % 2 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 2:
                if (i % 3 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 3:
                if ((i + j) % 3 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 4:
                if ((j / 2 + i / 3) % 2 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 5:
                if (i * j % 2 + (i * j) % 3 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 6:
                if ((i * j % 2 + (i * j) % 3) % 2 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;

            case 7:
                if (((i + j) % 2 + (i * j) % 3) % 2 == 0)
                {
                    bit = ~bit & 0x1;
                }
                break;
        }
        return bit;
    }

    /**
     * Reads the 18 bits from the last entry down to the first and fills a 6-by-3 block and its
     * transposed 3-by-6 block. The column-wise count must match buildVersionBits' 18-bit output,
     * or getItem runs out of range.
     */
    private void embedVersionBits(ElementList<Byte> bits, ByteMatrix image, ByteMatrix occupationMask)
    {
        int size = image.width;
        int bitCount = 17;

        for (int x = 0; x < 6; x++)
        {
            for (int y = 0; y < 3; y++)
            {
                int bit = bits.getItem(bitCount) & 0xFF;
                bitCount -= 1;
                // In setModule's row-then-column order, these are rows width-11..width-9 at column
                // x and, mirrored, row x at those columns.
                setModule(image, occupationMask, bit, size - 11 + y, x);
                setModule(image, occupationMask, bit, x, size - 11 + y);
            }
        }
    }

    /**
     * Writes each of the bits twice, taking them from the end of the list. The first copy goes to
     * the table position (column [i][0], row [i][1]). The second goes to row 8 at column width-1-i
     * for the first 8 bits, and otherwise to column 8 at row width-7+(i-8). For width 21, i=0
     * lands at row 8, column 20, and i=8 at row 14, column 8.
     */
    private void embedFormatBits(ElementList<Byte> bits, ByteMatrix image, ByteMatrix occupationMask)
    {
        int cBit;
        int size = image.width;
        for (int i = 0; i < bits.size(); i++)
        {
            cBit = bits.getItem(bits.size() - 1 - i) & 0xFF;
            int x = QrTables.FORMAT_INFO_POSITIONS[i][0];
            setModule(image, occupationMask, cBit, QrTables.FORMAT_INFO_POSITIONS[i][1], x);

            int x1;
            int y1;

            if (i < 8)
            {
                x1 = 8;
                y1 = size - i - 1;
            }
            else
            {
                x1 = size - 7 + (i - 8);
                y1 = 8;
            }
            setModule(image, occupationMask, cBit, x1, y1);
        }
    }

    /**
     * Produces 6 version bits followed by a 12-bit BCH remainder. The generator 7973 has bit
     * length 13, so the remainder always fits in 12 bits.
     */
    private ElementList<Byte> buildVersionBits(int version)
    {
        ElementList<Byte> result = new ElementList<Byte>();  // 18 slots
        int bchBits = computeBchRemainder(version, 7973);

        result.addRange(ArrayUtils.toList(ArrayUtils.toBoxed(BitUtils.toBits(version, 6))));
        result.addRange(ArrayUtils.toList(ArrayUtils.toBoxed(BitUtils.toBits(bchBits, 12))));

        return result;
    }

    /**
     * Five data bits (level bits OR mask number) followed by a 10-bit remainder; generator 1335
     * has bit length 11, so the remainder fits in 10 bits. The final 15 bits are XORed with a
     * fixed sequence.
     */
    private ElementList<Byte> buildFormatBits(QRErrorLevel ecLevel, int bitIndex)
    {
        ElementList<Byte> result = new ElementList<Byte>();  // 15 slots
        int levelBits = getEcLevelBits(ecLevel, bitIndex);
        int data = levelBits;
        int bchCode = computeBchRemainder(data, 1335);

        result.addRange(ArrayUtils.toList(ArrayUtils.toBoxed(BitUtils.toBits(data, 5))));
        result.addRange(ArrayUtils.toList(ArrayUtils.toBoxed(BitUtils.toBits(bchCode, 10))));
        return xorWithPattern(result, new int[]{1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0});
    }

    /**
     * Returns the level's bits ORed with the mask number. For LEVEL_L and mask 3 this is 8 | 3 =
     * 11, written as 5 bits. Any level other than L, M or Q takes the default 0x10.
     */
    private int getEcLevelBits(QRErrorLevel ecLevel, int bitIndex)
    {
        int levelBits = 0;
        switch (ecLevel)
        {
            case LEVEL_L:
                levelBits = 8;
                break;
            case LEVEL_M:
                levelBits = 0;
                break;
            case LEVEL_Q:
                levelBits = 0x18;
                break;
            default:
                levelBits = 0x10;
                break;
        }
        return levelBits |= bitIndex;
    }

    /**
     * Remainder of carry-less (GF(2)) division: shifts data left by the generator's degree, then
     * XORs the generator aligned to the top set bit until the result is shorter than the
     * generator. Example: data 1, generator 7 gives 4, then 4 ^ 7 = 3, which has 2 bits and stops.
     */
    protected int computeBchRemainder(int data, int generator)
    {
        int result;
        result = data << (bitLength(generator) - 1);
        while (this.bitLength(result) >= this.bitLength(generator))
        {
            result ^= generator << (this.bitLength(result) - this.bitLength(generator));
        }
        return result;
    }

    /**
     * Number of significant bits of a non-negative value; 0 gives 0 and 7973 gives 13.
     */
    private int bitLength(int value)
    {
        int result = 0;
        while (value != 0)
        {
            value = value >> 1;
            result++;
        }
        return result;
    }

    /**
     * Alternates dark and light along row 6 and column 6 between the finder areas, for indices 8
     * through width-9. Even indices are dark.
     */
    protected void drawTimingPatterns(ByteMatrix image, ByteMatrix occupationMask)
    {
        int i = 8;
        int size = image.width;
        while (i < size - 8)
        {
            int value = (i + 1) % 2;                                        //resulting bit value
            // Cells already claimed, such as alignment pattern modules, are left alone so the
            // timing line does not overwrite them.
            if (0 == (occupationMask.get(i, 6) & 0xFF))
            {
                setModule(image, occupationMask, value, 6, i);
            }
            if (0 == (occupationMask.get(6, i) & 0xFF))
            {
                setModule(image, occupationMask, value, i, 6);
            }
            i += 1;
        }
    }

    /**
     * Version 1 has none. Otherwise every pairing of the table's centre coordinates for this
     * version is tried, and entries of -1 are ignored.
     */
    private void drawAlignmentPatterns(int versionNumber, ByteMatrix image, ByteMatrix occupationMask)
    {
        if (versionNumber < 2)
        {
            return;
        }

        int count = versionNumber - 1;
        int[] aligns = QrTables.ALIGNMENT_POSITIONS[count];                 // center points of alignment patterns
        int size = QrTables.ALIGNMENT_POSITIONS[count].length;

        for (int ix = 0; ix < size; ix++)
        {
            for (int iy = 0; iy < size; iy++)
            {
                int x = aligns[iy];
                int y = aligns[ix];
                if ((-1 == x) || (-1 == y))
                {
                    continue;
                }
                // A centre that is already occupied (for example, one lying in a finder corner) is
                // skipped, so no pattern is drawn there.
                if (0 == (occupationMask.get(x, y) & 0xFF))
                {
                    drawAlignmentPattern(x - 2, y - 2, image, occupationMask);
                }
            }
        }
    }

    /**
     * Draws the 5x5 table with its top-left corner at column x0, row y0. It throws if any cell is
     * already occupied, so callers must pass only free areas, as drawAlignmentPatterns does by
     * checking the centre.
     */
    protected void drawAlignmentPattern(int x0, int y0, ByteMatrix matrix, ByteMatrix occupationMask)
    {
        if ((QrTables.ALIGNMENT_PATTERN[0].length != 5) || (QrTables.ALIGNMENT_PATTERN.length != 5))
        {
            throw new BarCodeException("Error. PAP LEN.");
        }

        for (int x = 0; x < 5; x++)
        {
            for (int y = 0; y < 5; y++)
            {
                if ((0 != (occupationMask.get(x0 + y, y0 + x) & 0xFF)))
                {
                    throw new BarCodeException();
                }
                int lastBit = QrTables.ALIGNMENT_PATTERN[x][y];
                setModule(matrix, occupationMask, lastBit, y0 + x, x0 + y);
            }
        }
    }

    /**
     * Sets the single dark module at row width-8, column 8, before the format bits are placed
     * around it.
     */
    private void drawDarkModule(ByteMatrix matrix, ByteMatrix occupationMask)
    {
        setModule(matrix, occupationMask, 1, matrix.width - 8, 8);
    }

    /**
     * Draws the three 7x7 finders at the top-left, top-right and bottom-left corners. It then adds
     * light separators along row 7 or row width-8 (8 columns each) and along column 7 or column
     * width-8 (7 rows each), so every finder is fenced on its inner sides.
     */
    private void drawFinderPatterns(ByteMatrix matrix, ByteMatrix mask)
    {
        int size = matrix.width;
        int dim = QrTables.FINDER_PATTERN[0].length;
        drawFinderPattern(0, 0, matrix, mask);                                 // top left
        drawFinderPattern(size - dim, 0, matrix, mask);                        // top right
        drawFinderPattern(0, size - dim, matrix, mask);                        // bottom left

        int dim2 = QrTables.HORIZONTAL_SEPARATOR[0].length;
        drawHorizontalSeparator(0, dim2 - 1, matrix, mask);              // top left
        drawHorizontalSeparator(size - dim2, dim2 - 1, matrix, mask);    // top right
        drawHorizontalSeparator(0, size - dim2, matrix, mask);           // bottom left

        int dim3 = QrTables.VERTICAL_SEPARATOR.length;
        drawVerticalSeparator(dim3, 0, matrix, mask);                          // top left
        drawVerticalSeparator(size - dim3 - 1, 0, matrix, mask);               // top right
        drawVerticalSeparator(dim3, size - dim3, matrix, mask);                // bottom left
    }

    /**
     * x is the column and y the row of the top-left corner, while table entry [xi][yi] is read as
     * row xi, column yi.
     */
    protected void drawFinderPattern(int x, int y, ByteMatrix matrix, ByteMatrix occupationMask)
    {
        if ((QrTables.FINDER_PATTERN[0].length != 7) || (QrTables.FINDER_PATTERN.length != 7))
        {
            throw new BarCodeException("Error. PDP LEN.");
        }
        for (int xi = 0; xi < 7; xi++)
        {
            for (int yi = 0; yi < 7; yi++)
            {
                int lastBit = QrTables.FINDER_PATTERN[xi][yi];
                setModule(matrix, occupationMask, lastBit, y + xi, x + yi);
            }
        }
    }

    /**
     * Writes the 7-entry table down column x, starting at row y; throws if the table is not 7 by
     * 1.
     */
    protected void drawVerticalSeparator(int x, int y, ByteMatrix matrix, ByteMatrix occupationMask)
    {
        if ((QrTables.VERTICAL_SEPARATOR[0].length != 1) || (QrTables.VERTICAL_SEPARATOR.length != 7))
        {
            throw new BarCodeException("Error. VSP LEN.");
        }

        for (int xi = 0; xi < 7; xi++)
        {
            int lastBit = QrTables.VERTICAL_SEPARATOR[xi][0];
            setModule(matrix, occupationMask, lastBit, y + xi, x);
        }
    }

    /**
     * Writes the 8-entry table along row y, starting at column x; throws if the table is not 1 by
     * 8.
     */
    protected void drawHorizontalSeparator(int x, int y, ByteMatrix image, ByteMatrix mask)
    {
        if ((QrTables.HORIZONTAL_SEPARATOR[0].length != 8) || (QrTables.HORIZONTAL_SEPARATOR.length != 1))
        {
            throw new BarCodeException("Error. HSP LEN.");
        }
        for (int xi = 0; xi < 8; xi++)
        {
            int bitValue = QrTables.HORIZONTAL_SEPARATOR[0][xi];
            setModule(image, mask, bitValue, y, x + xi);
        }
    }

    /**
     * Write bit value to specified position of given QR image and mark the position as occupied.
     * Any nonzero value is written as 1.
     *
     * @param image - Image of stored QRCode.
     * @param mask  - Occupation mask
     * @param bit   - Bit value to be written.
     * @param x     - Row number (x coordinate)
     * @param y     - Column number (y coordinate)
     */
    protected void setModule(ByteMatrix image, ByteMatrix mask, int bit, int x, int y)
    {
        if (0 != bit)
        {
            bit = 1;
        }
        // setModule receives row then column but passes them to the matrix as column, row. This
        // matches how placeDataBits reads mask.get(column, row) for the same cell.
        image.set(y, x, (byte) bit);
        mask.set(y, x, (byte) 1);                              // Update the occupation mask
    }
}
