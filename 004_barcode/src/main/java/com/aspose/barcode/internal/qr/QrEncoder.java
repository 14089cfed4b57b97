/*
 * Turns an encoded QR message bit list into a finished module matrix. The message is first padded
 * to the version's capacity, split into blocks with Reed–Solomon error-correction bytes, and
 * interleaved. It is then laid into a fresh matrix for each candidate mask, and the matrix with
 * the lowest penalty is kept. EncodeState carries the version table entry and the bit list between
 * calls, and encodeMessage must replace that list before selectBestMask reads it. Each matrix
 * build pairs the output bitmap with a usage bitmap, so function patterns, format and version bits
 * are placed first and data fills only modules still marked free.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;

public class QrEncoder
{
    /**
     * Order matters: terminateMessage fills the bit list to the version's capacity before
     * interleaveBlocks, which rejects a list that is not a whole number of bytes. data must be set
     * on the state before this call.
     */
    public void encodeMessage(EncodeState encodeState)
    {
        encodeState.data = terminateMessage(encodeState.params, encodeState.data);
        encodeState.data = interleaveBlocks(encodeState.params, encodeState.data);
    }

    public ByteBitmap selectBestMask(EncodeState encodeState, int[] maskPatterns)
    {
        // Builds a separate matrix per candidate mask and keeps the one with the smallest
        // penaltyScore. The test is strict, so a tie keeps the earlier pattern in the array, and
        // an empty array returns null.
        int lowestPenalty = Integer.MAX_VALUE;
        ByteBitmap result = null;
        for (int pattern : maskPatterns)
        {
            ByteBitmap maskedMatrix = buildMatrix(encodeState.params, pattern, encodeState.data);
            int tempPenalty = penaltyScore(maskedMatrix);
            if (tempPenalty < lowestPenalty)
            {
                result = maskedMatrix;
                lowestPenalty = tempPenalty;
            }
        }
        return result;
    }

    public int penaltyScore(ByteBitmap matrix)
    {
        // Each of the four scores covers the whole matrix, function patterns included;
        // selectBestMask prefers the lowest sum.
        return runPenalty(matrix) + blockPenalty(matrix) + finderLikePenalty(matrix) + darkRatioPenalty(matrix);
    }


    public int modeIndicatorLength(int version)
    {
        // terminateMessage uses this as the number of terminator zero bits; it is 4 whatever the
        // version.
        return 4;
    }

    // Appends the terminator, byte alignment, pad pattern and final zero fill up to the capacity.
    public final ObjectList<Byte> terminateMessage(QrVersionTables.VersionInfo params, ObjectList<Byte> data)
    {
        // Works on a copy, so the caller's list is unchanged, and rest is recomputed after each
        // step. Example with capacity 152 and 131 bits: 4 terminator zeros leave 17, 1 zero leaves
        // 16, and 16 pad-pattern bits leave 0.
        ObjectList<Byte> result = new ObjectList<Byte>(data);
        int capacity = params.getCapacity();
        int rest = capacity - result.size();
        // More bits than the capacity cannot be fitted into the symbol.
        if (rest < 0)
            throw new BarCodeException("Message cannot be terminated.");

        if (rest == 0)
            return result;

        int modeIndicatorLen = modeIndicatorLength(params.version);
        // With fewer than four bits left the terminator is shortened to fit; rest 2 adds two zeros
        // and ends at 0.
        int lengthDiff = MathUtil.min(modeIndicatorLen, rest);
        result.addRange(zeroPadding(lengthDiff));
        rest = capacity - result.size();

        // These zeros make the remaining count a multiple of 8, so when the capacity is a multiple
        // of 8 the message ends on a whole byte.
        if (rest % 8 != 0)
        {
            lengthDiff = rest % 8;
            result.addRange(zeroPadding(lengthDiff));
            rest = capacity - result.size();
        }

        // Fills the remaining whole bytes, rest/8*8 bits, with the repeating pad pattern.
        if (rest / 8 * 8 != 0)
        {
            lengthDiff = rest / 8 * 8;
            result.addRange(padPattern(lengthDiff));
            rest = capacity - result.size();
        }

        if (rest != 0)
        {
            lengthDiff = rest;
            result.addRange(zeroPadding(lengthDiff));
            rest = capacity - result.size();
        }

        return result;
    }

    public final ObjectList<Byte> zeroPadding(int length)
    {
        // A length of 0 gives an empty list.
        ObjectList<Byte> result = new ObjectList<Byte>(length);
        for (int i = 0; i < length; i++)
            result.addItem((byte) 0);
        return result;
    }

    public final ObjectList<Byte> padPattern(int length)
    {
        ObjectList<Byte> result = new ObjectList<Byte>(length);
        // iterator wraps back to 0 at the end of the 16-entry pattern, and output stops at length;
        // length 24 yields the 16 bits followed by the first 8 again.
        int iterator = 0;
        byte[] pattern = new byte[]{1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1};
        for (int i = 0; i < length; i++)
        {
            if (pattern.length <= iterator)
                iterator = 0;
            result.addItem(pattern[iterator]);
            iterator++;
        }
        return result;
    }

    public final int runPenalty(ByteBitmap matrix)
    {
        // Horizontal and vertical runs are scored by the same routine with the axes swapped.
        int scoreWidth = linePenalty(matrix, true);
        int scoreHeight = linePenalty(matrix, false);
        return scoreWidth + scoreHeight;
    }

    public final int linePenalty(ByteBitmap matrix, boolean swapAxis)
    {
        int scorePenalty = 0;
        boolean scoreState = false;
        // With swapAxis true the outer index walks width and pixels are read as getPixel(j, i);
        // otherwise they are read as getPixel(i, j).
        int parameter1 = swapAxis ? matrix.width : matrix.height;
        int parameter2 = swapAxis ? matrix.height : matrix.width;

        for (int i = 0; i < parameter1; i++)
        {
            // the run length starts over on every line
            int scoreCount = 0;
            for (int j = 0; j < parameter2; j++)
            {
                boolean bitState;
                if (swapAxis)
                    bitState = (matrix.getPixel(j, i) & 0xFF) > 0;
                else
                    bitState = (matrix.getPixel(i, j) & 0xFF) > 0;

                // A run of equal modules adds 3 when it reaches 5 and 1 for each further module,
                // so a run of 7 costs 3+1+1 = 5.
                if (bitState == scoreState)
                {
                    scoreCount++;
                    if (scoreCount == 5)
                        scorePenalty += 3;
                    else if (scoreCount > 5)
                        scorePenalty++;
                }
                else
                {
                    // A colour change starts a new run of length 1 in the new colour.
                    scoreCount = 1;
                    scoreState = bitState;
                }
            }
        }
        return scorePenalty;
    }

    public final int blockPenalty(ByteBitmap matrix)
    {
        int scorePenalty = 0;
        // Width is used for both axes, so the matrix must be square. Every 2x2 square whose four
        // modules share one value adds 3, and squares overlap, so a uniform 3x3 area counts 4
        // squares for 12.
        int matrixSize = matrix.width;
        int offset = matrixSize - 1;
        for (int x = 0; x < offset; x++)
        {
            for (int y = 0; y < offset; y++)
            {
                int currentBit = matrix.getPixel(y, x) & 0xFF;
                if (currentBit == (matrix.getPixel(y + 1, x) & 0xFF))
                    if (currentBit == (matrix.getPixel(y, x + 1) & 0xFF))
                        if (currentBit == (matrix.getPixel(y + 1, x + 1) & 0xFF))
                            scorePenalty += 3;
            }
        }
        return scorePenalty;
    }

    public final int finderLikePenalty(ByteBitmap matrix)
    {
        // Each dark module is tested as the middle of the run 1,0,1,dark,1,0,1: the three modules
        // on each side must read 1,0,1. The run must also either sit at index 3 or size-4, or have
        // four light modules on one side at offsets 4 to 7. Each hit along a row or a column adds
        // 40.
        int sizePenalty = 40;
        byte[] patternFinder = {1, 0, 1};
        byte[] patternEmpty = {0, 0, 0, 0};
        int scorePenalty = 0;
        int matrixSize = matrix.width;
        for (int x = 0; x < matrixSize; x++)
        {
            for (int y = 0; y < matrixSize; y++)
            {
                int currentBit = matrix.getPixel(y, x) & 0xFF;
                if (currentBit != 0)
                {
                    boolean pattern1Horizontal = y == 3 | y == matrixSize - 4;
                    // The non-short-circuit | and & run every check, and matchRow and matchColumn
                    // return false rather than read outside the bitmap, so windows crossing an
                    // edge simply fail.
                    pattern1Horizontal |= matchRow(matrix, patternEmpty, x, y - 7, y - 4) | matchRow(matrix, patternEmpty, x, y + 4, y + 7);
                    pattern1Horizontal &= matchRow(matrix, patternFinder, x, y - 3, y - 1);
                    pattern1Horizontal &= matchRow(matrix, patternFinder, x, y + 1, y + 3);
                    if (pattern1Horizontal)
                        scorePenalty += sizePenalty;

                    boolean pattern1Vertical = x == 3 | x == matrixSize - 4;
                    // Both tests on this line read along the column.
                    pattern1Vertical |= matchColumn(matrix, patternEmpty, y, x - 7, x - 4) | matchColumn(matrix, patternEmpty, y, x + 4, x + 7);
                    pattern1Vertical &= matchColumn(matrix, patternFinder, y, x - 3, x - 1);
                    pattern1Vertical &= matchColumn(matrix, patternFinder, y, x + 1, x + 3);
                    if (pattern1Vertical)
                        scorePenalty += sizePenalty;
                }
            }
        }
        return scorePenalty;
    }

    public final boolean matchRow(ByteBitmap matrix, byte[] samplePattern, int y, int xStart, int xEnd)
    {
        // The inclusive window xStart..xEnd must lie inside the width, and the caller must keep it
        // no longer than the pattern. Pixels are read as getPixel(i, y) and compared as unsigned
        // byte values.
        if (xStart < 0 || matrix.width <= xEnd)
            return false;
        int patternIndex = 0;
        for (int i = xStart; i <= xEnd; i++)
        {
            if ((samplePattern[patternIndex] & 0xFF) != (matrix.getPixel(i, y) & 0xFF))
                return false;
            patternIndex++;
        }
        return true;
    }

    public final boolean matchColumn(ByteBitmap matrix, byte[] samplePattern, int x, int yStart, int yEnd)
    {
        // Same as matchRow, but the window runs along the second getPixel coordinate and is
        // bounded by height.
        if (yStart < 0 || matrix.height <= yEnd)
            return false;
        int patternIndex = 0;
        for (int i = yStart; i <= yEnd; i++)
        {
            if ((samplePattern[patternIndex] & 0xFF) != (matrix.getPixel(x, i) & 0xFF))
                return false;
            patternIndex++;
        }
        return true;
    }

    public final int darkRatioPenalty(ByteBitmap matrix)
    {
        int matrixSize = matrix.width;
        int blackPoints = 0;
        for (int x = 0; x < matrixSize; x++)
            for (int y = 0; y < matrixSize; y++)
                if ((matrix.getPixel(y, x) & 0xFF) > 0)
                    blackPoints++;
        // The dark-module percentage minus 50 is truncated toward zero, and each full 5 points of
        // distance costs 10. Example: 265 dark of 441 is 60.09%, giving 10 and then 10/5*10 = 20;
        // 44.5% gives -5, which costs 10.
        double blackRatio = (double) blackPoints / (double) (matrixSize * matrixSize);
        int blackRatioPercent = (int) (blackRatio * 100 - 50);
        return MathUtil.abs(blackRatioPercent) / 5 * 10;
    }

    public final void placeVersionBits(ObjectList<Byte> relevantBits, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        // Needs at least 18 bits, which encodeVersionInfo supplies. They are read from index 17
        // down to 0, so the last bit in the list is placed first. Each bit is written twice: into
        // a 6 by 3 block starting 11 from the far edge, and into its transposed copy.
        int seekPos = 17;
        int matrixSize = matrix.width;
        for (int i = 0; i < 6; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                int bitValue = relevantBits.getItem(seekPos) & 0xFF;
                seekPos--;
                setModule(matrix, usageMatrix, bitValue, i, matrixSize - 11 + j);
                setModule(matrix, usageMatrix, bitValue, matrixSize - 11 + j, i);
            }
        }
    }

    public final void placeFormatBits(ObjectList<Byte> relevantBits, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int matrixSize = matrix.width;
        for (int i = 0; i < relevantBits.size(); i++)
        {
            // Bits are taken from last to first, and each is written twice. The first copy goes to
            // the position in QrVersionTables.formatPositions. The second copy runs along the far
            // edges, in setModule's argument order: the first 8 bits to (8, size-1-i), the rest to
            // (size-15+i, 8). For a 21-module matrix that is 20 down to 13, then 14 up to 20.
            int bitValue = relevantBits.getItem(relevantBits.size() - 1 - i) & 0xFF;

            setModule(matrix, usageMatrix, bitValue, QrVersionTables.formatPositions[i][1], QrVersionTables.formatPositions[i][0]);

            if (i < 8)
                setModule(matrix, usageMatrix, bitValue, 8, matrixSize - i - 1);
            else
                setModule(matrix, usageMatrix, bitValue, matrixSize - 7 + i - 8, 8);
        }
    }

    // 6 version bits followed by 12 error correction bits
    public final ObjectList<Byte> encodeVersionInfo(int versionBits)
    {
        ObjectList<Byte> versionBitsList = new ObjectList<Byte>();

        // 7973 has bit length 13, so bchRemainder shifts the 6-bit version left by 12 and returns
        // a remainder below 4096 that fits the 12 error bits.
        int versionM = 7973;
        int dataCapacity = 12;

        int errorBits = bchRemainder(versionBits, versionM);
        byte[] bitArray = BitUtils.toBitArray(versionBits, 6);

        versionBitsList.addRange(ArrayBase.toList(ArrayBase.wrapArray(bitArray)));
        byte[] errorBitsArray = BitUtils.toBitArray(errorBits, dataCapacity);
        versionBitsList.addRange(ArrayBase.toList(ArrayBase.wrapArray(errorBitsArray)));

        return versionBitsList;
    }

    // 5 format bits followed by 10 error correction bits, XOR-ed with the fixed format mask
    public final ObjectList<Byte> encodeFormatInfo(QRErrorLevel errorLevel, int maskingPattern)
    {
        ObjectList<Byte> formatBitsList = new ObjectList<Byte>();

        // 1335 has bit length 11, so the 5-bit format value is shifted left by 10 and the
        // remainder fits the 10 error bits.
        int formatM = 1335;
        int dataCapacity = 10;

        int formatBits = formatData(errorLevel, maskingPattern);
        int errorBits = bchRemainder(formatBits, formatM);

        byte[] bitArray = BitUtils.toBitArray(formatBits, 5);
        byte[] errorBitsArray = BitUtils.toBitArray(errorBits, dataCapacity);

        formatBitsList.addRange(ArrayBase.toList(ArrayBase.wrapArray(bitArray)));
        formatBitsList.addRange(ArrayBase.toList(ArrayBase.wrapArray(errorBitsArray)));

        // The 15 entries match the 15 bits produced above, and applyMask XORs them position by
        // position.
        int[] maskingPatternArray = {1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0};

        return applyMask(formatBitsList, maskingPatternArray);
    }

    public final int formatData(QRErrorLevel errorLevel, int maskingPattern)
    {
        // The error level sets bits 3 and 4 and the mask fills the low bits; LEVEL_Q with mask 5
        // gives 0x18|5 = 29. Any level other than L, M and Q takes the default 0x10.
        int errorCorrBits;
        switch (errorLevel)
        {
            case LEVEL_L:
                errorCorrBits = 0x08;
                break;
            case LEVEL_M:
                errorCorrBits = 0x00;
                break;
            case LEVEL_Q:
                errorCorrBits = 0x18;
                break;
            default:
                errorCorrBits = 0x10;
                break;
        }
        return errorCorrBits | maskingPattern;
    }

    public final int bitLength(int valueInt)
    {
        // Counts bits up to the highest set bit of a non-negative value: 0 gives 0, 5 gives 3,
        // 1335 gives 11.
        int bitLen = 0;

        for (int v = valueInt; v != 0; v >>= 1)
        {
            bitLen++;
        }

        return bitLen;
    }

    public final void placeAlignmentPatterns(int version, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        if (version < 2)
            return;

        // Version 1 has no alignment patterns. Row version-1 of the table lists centre
        // coordinates, and each pair of entries forms a centre. Entries of -1 are skipped, and so
        // is any centre whose module is already marked used, such as one inside a finder placed
        // earlier. The pattern's top-left corner is the centre minus 2.
        int[] versionProperties = QrVersionTables.alignmentPositions[version - 1];
        int parameter = versionProperties.length;

        for (int i = 0; i < parameter; i++)
        {
            for (int j = 0; j < parameter; j++)
            {
                int ty = versionProperties[i];
                int tx = versionProperties[j];

                if ((tx == -1) || (ty == -1))
                    continue;

                if ((usageMatrix.getPixel(tx, ty) & 0xFF) == 0)
                    placeAlignmentPattern(tx - 2, ty - 2, matrix, usageMatrix);
            }
        }
    }

    public final void placeDarkModule(ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int matrixSize = matrix.width;
        // setModule's swap makes this write setPixel(8, size-8).
        int x = matrixSize - 8;
        int y = 8;
        setModule(matrix, usageMatrix, 1, x, y);
    }

    public final void placeFinderPatterns(ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int matrixSize = matrix.width;
        // Corner offsets come from the table sizes, which the placement methods check as 7 wide
        // for finders, 8 wide for horizontal separators and 7 tall for vertical ones.
        int sizePDP = QrVersionTables.finderPattern[0].length;
        int sizeHSP = QrVersionTables.horizontalSeparator[0].length;
        int sizeVSP = QrVersionTables.verticalSeparator.length;

        placeFinderPattern(0, 0, matrix, usageMatrix);
        placeFinderPattern(matrixSize - sizePDP, 0, matrix, usageMatrix);
        placeFinderPattern(0, matrixSize - sizePDP, matrix, usageMatrix);

        placeHorizontalSeparator(0, sizeHSP - 1, matrix, usageMatrix);
        placeHorizontalSeparator(matrixSize - sizeHSP, sizeHSP - 1, matrix, usageMatrix);
        placeHorizontalSeparator(0, matrixSize - sizeHSP, matrix, usageMatrix);

        placeVerticalSeparator(sizeVSP, 0, matrix, usageMatrix);
        placeVerticalSeparator(matrixSize - sizeVSP - 1, 0, matrix, usageMatrix);
        placeVerticalSeparator(sizeVSP, matrixSize - sizeVSP, matrix, usageMatrix);
    }

    public int maskBit(int maskingPattern, int bitValue, int x, int y)
    {
        // Each case flips the bit when its condition on x and y holds; ~bitValue & 1 inverts the
        // low bit and yields 0 or 1. A pattern outside 0..7 leaves the bit as it is. Example: mask
        // 0 at (2,3) gives 5, which is odd, so the bit stays.
        switch (maskingPattern)
        {
            case 0:
                if ((x + y) % 2 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 1:
                if (y % 2 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 2:
                if (x % 3 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 3:
                if ((x + y) % 3 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 4:
                if ((x / 3 + y / 2) % 2 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 5:
                if (x * y % 2 + x * y % 3 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 6:
                if ((x * y % 2 + x * y % 3) % 2 == 0)
                    bitValue = ~bitValue & 1;
                break;
            case 7:
                if (((x + y) % 2 + x * y % 3) % 2 == 0)
                    bitValue = ~bitValue & 1;
                break;
        }
        return bitValue;
    }

    // Fills free modules in two-column strips, alternating up and down, skipping the vertical timing column.
    public void placeDataBits(ObjectList<Byte> relevantBits, int maskingPattern, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        // For width 21 the column pairs run 20/19, 18/17 and so on to 8/7. Then 6 is bumped to 5,
        // giving 5/4, 3/2 and 1/0. Within a pair the higher column is filled first.
        int matrixSize = matrix.width;
        int seekPos = 0;
        boolean isUpDirection = true;
        for (int i = matrixSize - 1; i > 0; i -= 2)
        {
            if (i == 6)
                i--;
            for (int j = isUpDirection ? matrixSize - 1 : 0; isUpDirection ? j >= 0 : j < matrixSize; j = j + (isUpDirection ? -1 : 1))
            {
                for (int k = 0; k < 2; k++)
                {
                    int actualX = i - k;
                    int actualY = j;
                    int bitValue;

                    if ((usageMatrix.getPixel(actualX, actualY) & 0xFF) == 0)
                    {
                        // Once the bits run out, the remaining free modules get 0, which is still
                        // masked.
                        if (seekPos < relevantBits.size())
                        {
                            bitValue = relevantBits.getItem(seekPos) & 0xFF;
                            seekPos++;
                        }
                        else
                            bitValue = 0;

                        bitValue = maskBit(maskingPattern, bitValue, actualX, actualY);

                        // Passing actualY, actualX lands on setPixel(actualX, actualY), the same
                        // cell the usage test read.
                        setModule(matrix, usageMatrix, bitValue, actualY, actualX);
                    }
                }
            }
            isUpDirection = !isUpDirection;
        }
    }

    public ObjectList<Byte> applyMask(ObjectList<Byte> encodedBits, int[] pattern)
    {
        // Writes into a new list. pattern needs at least as many entries as there are bits, and
        // each result entry is the low bit of the XOR.
        ObjectList<Byte> resultBits = new ObjectList<Byte>();
        resultBits.addRange(encodedBits);
        for (int i = 0; i < resultBits.size(); i++)
        {
            int bitValue = ((resultBits.getItem(i) & 0xFF) ^ pattern[i]) & 1;
            resultBits.setItem(i, (byte) bitValue);
        }
        return resultBits;
    }

    // Remainder of the polynomial division over GF(2) of the shifted value by the generator.
    public int bchRemainder(int valueInt, int generatorInt)
    {
        // Shifts the value left by order-1, then XORs in the generator aligned to the top set bit
        // until the rest is shorter than the generator. Example: value 1 with generator 7 gives
        // order 3 and rest 4; 4^7 = 3 has bit length 2, so 3 is returned.
        int order = bitLength(generatorInt);
        int rest = valueInt << (order - 1);

        while (bitLength(rest) >= order)
        {
            rest = rest ^ (generatorInt << (bitLength(rest) - order));
        }

        return rest;
    }

    public void placeTimingPatterns(ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int matrixSize = matrix.width;
        // Indices 8 to size-9 alternate, dark at even indices through (i+1)%2. Row 6 and column 6
        // are written only where still free, so alignment modules placed earlier are kept.
        int start = 8;
        int end = matrixSize - 8;
        for (int i = start; i < end; i++)
        {
            int bitValue = (i + 1) % 2;
            if ((usageMatrix.getPixel(i, 6) & 0xFF) == 0)
                setModule(matrix, usageMatrix, bitValue, 6, i);
            if ((usageMatrix.getPixel(6, i) & 0xFF) == 0)
                setModule(matrix, usageMatrix, bitValue, i, 6);
        }
    }

    public ObjectList<Byte> interleaveBlocks(QrVersionTables.VersionInfo params, ObjectList<Byte> encodedMessage)
    {
        ObjectList<Byte> result = new ObjectList<Byte>();

        // The bit stream must hold whole codewords.
        if (encodedMessage.size() % 8 != 0)
            throw new BarCodeException("QREncodeRSModules data is not alignment to byte");

        int eccCnt = params.ecCodewords;
        int dataCnt1 = params.group1Blocks;
        int dataWidth1 = params.dataCodewords;
        int dataCnt2 = params.group2Blocks;
        int dataWidth2 = params.group2Codewords;

        // maxBlocks is the larger per-block codeword count and sets the number of data
        // interleaving rounds.
        int maxBlocks = MathUtil.max(dataWidth1, dataWidth2);
        // Turns the bit list into codeword values, which the copies below index as codewords.
        ObjectList<Byte> encodedMessageBytes = BitUtils.unpackBytesBoxed(encodedMessage.toArray(new Byte[0]), 8);
        ObjectList<DataBlock> blockList = new ObjectList<DataBlock>();

        // Group 1 blocks take consecutive runs of dataWidth1 codewords from the start, and group 2
        // continues after dataCnt1*dataWidth1. Every block, in either group, gets eccCnt
        // error-correction bytes.
        for (int i = 0; i < dataCnt1; i++)
        {
            Byte[] tmpBlock = new Byte[dataWidth1];
            encodedMessageBytes.copyTo(
                    i * dataWidth1,
                    tmpBlock,
                    0,
                    dataWidth1);

            byte[] eccBytes = generateEcc(tmpBlock, eccCnt);
            DataBlock currentBlock = new DataBlock(tmpBlock, eccBytes);


            blockList.addItem(currentBlock);
        }

        for (int i = 0; i < dataCnt2; i++)
        {
            Byte[] tmpBlock = new Byte[dataWidth2];
            encodedMessageBytes.copyTo(
                    dataCnt1 * dataWidth1 + i * dataWidth2,
                    tmpBlock,
                    0,
                    dataWidth2);

            byte[] eccBytes = generateEcc(tmpBlock, eccCnt);
            DataBlock currentBlock = new DataBlock(tmpBlock, eccBytes);

            blockList.addItem(currentBlock);
        }

        // Round i emits codeword i of each block in block order, as 8 bits, skipping blocks too
        // short to have it. With two blocks of 15 and two of 16, rounds 0 to 14 emit four
        // codewords and round 15 only the last two.
        for (int i = 0; i < maxBlocks; i++)
        {
            for (int block = 0; block < blockList.size(); block++)
            {
                DataBlock blockTmp = blockList.getItem(block);
                if (i >= blockTmp.dataBytes.length)
                    continue;

                byte[] bytes = BitUtils.toBitArray(blockTmp.dataBytes[i] & 0xFF, 8);

                for (byte aByte : bytes)
                    result.add(aByte);
            }
        }

        // Error-correction bytes follow, interleaved the same way; all blocks share eccCnt, so
        // none is skipped.
        for (int i = 0; i < eccCnt; i++)
        {
            for (int block = 0; block < blockList.size(); block++)
            {
                DataBlock blockTmp = blockList.getItem(block);
                byte[] bytes = BitUtils.toBitArray(blockTmp.eccBytes[i] & 0xFF, 8);

                for (byte aByte : bytes)
                    result.add(aByte);
            }
        }
        return result;
    }

    public byte[] generateEcc(Byte[] dataBytes, int eccLength)
    {
        // Data fills the front of the array and the tail starts at zero. After rs.encode the
        // error-correction bytes are read back from the trailing eccLength slots, truncated to
        // bytes. A new encoder over the 8-bit field is made on each call.
        int[] values = new int[dataBytes.length + eccLength];
        int dataLength = dataBytes.length;

        for (int j = 0; j < dataLength; j++)
        {
            values[j] = dataBytes[j] & 0xFF;
        }

        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getField8Bit());
        rs.encode(values, eccLength);

        byte[] eccBytes = new byte[eccLength];

        for (int e = 0; e < eccLength; e++)
        {
            eccBytes[e] = (byte) values[dataLength + e];
        }

        return eccBytes;
    }

    public ByteBitmap buildMatrix(QrVersionTables.VersionInfo params, int maskingPattern, ObjectList<Byte> encodedMessage)
    {
        // matrix holds module values and usageMatrix marks each placed module with 1. Both are new
        // on every call, so candidate masks never share state.
        int matrixSize = params.remainderBits;
        int codewords = params.totalCodewords;
        ByteBitmap matrix = new ByteBitmap(matrixSize, codewords);
        ByteBitmap usageMatrix = new ByteBitmap(matrixSize, codewords);

        // Function patterns, format and version bits must come before data, because placeDataBits
        // fills only modules the usage bitmap shows as free.
        placeFunctionPatterns(params, matrix, usageMatrix);

        placeFormatAndVersion(params, maskingPattern, matrix, usageMatrix);

        placeDataBits(encodedMessage, maskingPattern, matrix, usageMatrix);

        return matrix;
    }

    public void placeFormatAndVersion(QrVersionTables.VersionInfo params, int maskingPattern, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        // Format bits depend on the mask, so they are rebuilt for each candidate; version bits are
        // added only from version 7 up.
        ObjectList<Byte> corFormatCode = encodeFormatInfo(params.errorLevel, maskingPattern);
        placeFormatBits(corFormatCode, matrix, usageMatrix);

        if (params.version >= 7)
        {
            ObjectList<Byte> versionCode = encodeVersionInfo(params.version);
            placeVersionBits(versionCode, matrix, usageMatrix);
        }
    }

    public void placeFunctionPatterns(QrVersionTables.VersionInfo params, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        // Finders go first so alignment centres overlapping them are skipped, and timing goes last
        // so it skips modules already taken by alignment patterns.
        placeFinderPatterns(matrix, usageMatrix);
        placeDarkModule(matrix, usageMatrix);
        placeAlignmentPatterns(params.version, matrix, usageMatrix);
        placeTimingPatterns(matrix, usageMatrix);
    }


    public void placeAlignmentPattern(int tx, int ty, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int sizeAPM = QrVersionTables.alignmentPattern[0].length;
        int parameter = QrVersionTables.alignmentPattern.length;

        // The table must be 5x5. Every target module must still be free, otherwise
        // BarCodeException is thrown, so overlapping placements fail.
        if ((sizeAPM != 5) || (parameter != 5))
            throw new BarCodeException("Error. PAP LEN.");

        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                int x = tx + j;
                int y = ty + i;

                if ((usageMatrix.getPixel(x, y) & 0xFF) != 0)
                    throw new BarCodeException();

                setModule(matrix, usageMatrix, QrVersionTables.alignmentPattern[i][j], y, x);
            }
        }
    }

    public void placeFinderPattern(int tx, int ty, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int sizeAPM = QrVersionTables.finderPattern[0].length;
        int parameter = QrVersionTables.finderPattern.length;

        // Copies the 7x7 table with its top-left at (tx, ty) and overwrites without checking
        // usage.
        if ((sizeAPM != 7) || (parameter != 7))
            throw new BarCodeException("Error. PDP LEN.");

        for (int i = 0; i < 7; i++)
        {
            for (int j = 0; j < 7; j++)
            {
                setModule(matrix, usageMatrix, QrVersionTables.finderPattern[i][j], ty + i, tx + j);
            }
        }
    }

    public void placeVerticalSeparator(int tx, int ty, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int sizeAPM = QrVersionTables.verticalSeparator[0].length;
        int parameter = QrVersionTables.verticalSeparator.length;

        // The table must be 7 rows by 1 column; it fills column tx, rows ty to ty+6.
        if ((sizeAPM != 1) || (parameter != 7))
            throw new BarCodeException("Error. VSP LEN.");

        for (int i = 0; i < 7; i++)
        {
            setModule(matrix, usageMatrix, QrVersionTables.verticalSeparator[i][0], ty + i, tx);
        }
    }

    public void placeHorizontalSeparator(int tx, int ty, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int sizeAPM = QrVersionTables.horizontalSeparator[0].length;
        int parameter = QrVersionTables.horizontalSeparator.length;

        // The table must be 1 row of 8; it fills row ty, columns tx to tx+7.
        if ((sizeAPM != 8) || (parameter != 1))
            throw new BarCodeException("Error. HSP LEN.");

        for (int i = 0; i < 8; i++)
        {
            setModule(matrix, usageMatrix, QrVersionTables.horizontalSeparator[0][i], ty, tx + i);
        }
    }


    public void setModule(ByteBitmap matrix, ByteBitmap usageMatrix, int value, int x, int y)
    {
        // Arguments are swapped, so setModule's x becomes setPixel's second coordinate. Any
        // non-zero value is stored as 1, and the usage bitmap marks the module as taken.
        matrix.setPixel(y, x, (byte) ((value != 0) ? 1 : 0));
        usageMatrix.setPixel(y, x, (byte) 1);
    }

    /**
     * Pairs one block's data codewords with its error-correction bytes until interleaveBlocks
     * emits them.
     */
    public static class DataBlock
    {
        public Byte[] dataBytes = null;
        public byte[] eccBytes = null;

        public DataBlock()
        {
        }

        public DataBlock(Byte[] data, byte[] ecc)
        {
            this.dataBytes = data;
            this.eccBytes = ecc;
        }
    }

    static public class EncodeState
    {
        /**
         * data starts null and must hold the encoded message bits before encodeMessage, which
         * replaces it with the interleaved stream.
         */
        public int version = 1;
        public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
        public QrVersionTables.VersionInfo params = null;
        public ObjectList<Byte> data = null;

        public EncodeState(final BaseEncodeType type, int version, final QRErrorLevel errorLevel)
        {
            this.version = version;
            this.errorLevel = errorLevel;

            // params is looked up once here from the encode type, version and level, and every
            // later step reads it.
            params = QrVersionTables.VersionTable.getInstance().findVersion(type, this.version, this.errorLevel);
        }
    }
}
