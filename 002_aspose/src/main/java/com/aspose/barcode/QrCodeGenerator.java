/*
 * Turns a barcode's text into a QR module matrix, then returns that matrix as rows of '0' and '1'
 * characters. The constructor reads the error level and mode from the builder. getExtraText
 * formats the text, and isChecksumInText then selects mode and version, builds the data bit
 * string, splits it into Reed-Solomon blocks, interleaves data and ECC bytes, tries all eight
 * masks and places the lowest-penalty one. The fields text, textLength, encodeMode, version,
 * modules and reserved carry state between these steps, so the matrix is valid only after
 * isChecksumInText has returned true. Bits travel throughout as strings of '0'/'1' characters in
 * TextBuilder.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

// QR Code generator.
//
// The encoding tables (ECC block layout, alignment positions, finder pattern,
// character-count widths, etc.) reside in {@link QrTables}; this class consumes
// them during encoding.
class QrCodeGenerator extends BarCodeRenderer
{
    /**
     * Replaced by the mode that isChecksumInText resolves. The values 0, 1, 2 and 4 double as the
     * 4-bit mode indicator that buildData writes, e.g. 4 becomes "0100".
     */
    private int encodeMode = 0; // 0=AUTO, 1=NUMERIC, 2=ALPHANUMERIC, 4=BINARY
    /**
     * Every table lookup uses version - 1 as its index, so a value outside 1..40 must never reach
     * those lookups. isChecksumInText throws before that happens.
     */
    private int version = 0;      // QR version 1..40, determined by selectVersion

    // QR module matrix: modules[r].get(c) == true means dark module
    private BitRow[] modules;
    /**
     * setModule sets a cell here on every write. The data zigzag in placeModules fills only cells
     * still clear here, so function patterns must be drawn before it.
     */
    private BitRow[] reserved; // marks modules reserved for patterns
    /**
     * Used as the second index into QrTables arrays and as the level code in encodeFormatInfo.
     */
    private int errorLevel = 0; // 0=L, 1=M, 2=Q, 3=H

    /**
     * Only reads settings. No encoding happens until getExtraText runs.
     */
    QrCodeGenerator(BarCodeBuilder builder)
    {
        super(builder);
        errorLevel = getQrErrorLevel();// Use the specified error correction level (L, M, Q, H)
        encodeMode = getQrEncodeMode();// Set encoding mode
    }
    /**
     * Holds the formatted text, which may be a string of byte-valued chars. It stays unchanged
     * when computeCodeTextSize gets null.
     */
    private String text;
    /**
     * Passed to selectVersion as the character count. buildData and checkCapacity use
     * text.length() instead, and the two are equal after computeCodeTextSize.
     */
    private int textLength;

    private void computeCodeTextSize(String codeText)
    {
        if(codeText == null)
            return;

        // formatDisplayText may also switch the builder to binary mode as a side effect.
        String displayText = formatDisplayText(codeText);
        text = displayText;
        textLength = text.length();
    }

    @Override
    protected String formatDisplayText(String codeText)
    {
        // Stays true only if every char fits in one byte (0..0xFF). That is the range encodeByte
        // can write in 8 bits.
        boolean noUnicodeChars = true;
        for(int i = 0; i < codeText.length(); i++)
        {
            if(codeText.charAt(i) > 0xFF)
            {
                noUnicodeChars = false;
                break;
            }
        }

        if(noUnicodeChars) // one-byte characters
        {
            // The text is returned as is, so each char is later written as its own 8-bit value.
            return codeText;
        }
        else // unicode characters, encode as binary string
        {
            // The text is converted to bytes with the builder's encoding, and each byte becomes
            // one char in 0..255. For example, a signed byte of -61 becomes char 195 through the &
            // 0xFF mask.
            byte[] codeData = getCodeTextEncoding().getBytes(codeText);
            String displayText = "";
            for(byte singleByte: codeData)
                displayText = StringHelper.concat(displayText, (char) (singleByte & 0xFF));

            // Only the builder's mode is changed here. The encodeMode field of this instance was
            // already read in the constructor and is not touched.
            getBuilder().setQREncodeMode(4); // binary
            return displayText;
        }
    }

    @Override
	void calculateBarHeight()
	{
		// The bar height is made equal to the X dimension, so each module row is one X dimension
		// high.
		getLayout().setBarHeight(getLayout().getXDimension());
	}

    @Override String getExtraText(String codeText)
    {
        // The raw text is kept as the base text, while the matrix is built from the formatted
        // text.
        this.setBaseText(codeText);

        TextBuilder sb = new TextBuilder();
        // Must run before isChecksumInText, because that method reads the text and textLength
        // fields this call sets.
        computeCodeTextSize(codeText);

        // Builds the matrix. When this returns false, nothing is appended and the method returns
        // an empty string. Capacity and version errors thrown inside it propagate to the caller
        // instead.
        if (isChecksumInText())
        {
            // Text mode: ASCII block representation
            int size = QrTables.MODULE_WIDTHS[version - 1];
            for (int row = 0; row < size; row++)
            {
                for (int col = 0; col < size; col++)
                {
                    // Each module becomes '1' when dark and '0' when light. Each row ends with
                    // '\n', so a matrix of width n yields n lines of n characters.
                    sb.append(modules[row].get(col) ? '1' : '0');
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    // ----------------------------------------------------------
    // Block size computation
    // totalBytes is the total byte count, dataBytes the data byte count,
    // blockCount the number of blocks and blockIndex the index of the block.
    // ----------------------------------------------------------
    private static void computeBlockSizes(int totalBytes, int dataBytes, int blockCount, int blockIndex,
        int[] outDataBlockSize, int[] outErrorBlockSize)
    {
        // blockIndex is the block index, so it must be below the block count.
        if (blockIndex >= blockCount)
            throw new BarCodeException("QR EC Error 2.");

        // The first totalBytes % blockCount blocks are "long" and hold one extra byte. Worked
        // example: totalBytes 134, dataBytes 62, blockCount 4 gives 2 long and 2 short blocks.
        int longBlockCount = totalBytes % blockCount;
        int shortBlockCount = blockCount - longBlockCount;

        // Continuing the example: totalShort 33, totalLong 34, dataShort 15, dataLong 16, so
        // eccShort and eccLong are both 18.
        int totalShort = totalBytes / blockCount;
        int totalLong = totalShort + 1;
        int dataShort = dataBytes / blockCount;
        int dataLong = dataShort + 1;
        int eccShort = totalShort - dataShort;
        int eccLong = totalLong - dataLong;

        if (eccShort != eccLong)
            throw new BarCodeException("QR EC Error 3.");

        if (blockCount != shortBlockCount + longBlockCount)
            throw new BarCodeException("QR EC Error 4.");

        // Checks that the sizes add back up to the total. In the example, (15+18)*2 + (16+18)*2 =
        // 134.
        if (totalBytes != (dataShort + eccShort) * shortBlockCount + (dataLong + eccLong) * longBlockCount)
            throw new BarCodeException("QR EC Error 5.");

        // The smaller blocks come first, so indices below shortBlockCount take the short sizes.
        if (blockIndex < shortBlockCount)
        {
            // In the example, blocks 0 and 1 each get 15 data and 18 ECC bytes, and blocks 2 and 3
            // each get 16 data and 18 ECC bytes. Results go out through one-element arrays.
            outDataBlockSize[0] = dataShort;
            outErrorBlockSize[0] = eccShort;
        }
        else
        {
            outDataBlockSize[0] = dataLong;
            outErrorBlockSize[0] = eccLong;
        }
    }

    // ----------------------------------------------------------
    // Reed-Solomon ECC computation
    // Delegates to ReedSolomonEncoder.
    // ----------------------------------------------------------
    private static byte[] computeEcBytes(byte[] infoBytes, int numErrorBytes)
    {
        // The bytes are unsigned into an int buffer sized for data plus ECC. The encoder writes
        // the ECC words into the tail of that buffer.
        int dataLen = infoBytes.length;

        int[] fullBuf = new int[dataLen + numErrorBytes];

        for (int i = 0; i < dataLen; i++)
            fullBuf[i] = infoBytes[i] & 0xFF;

        // A new encoder per call means the generator cache only lives for one block.
        ReedSolomonEncoder enc = new ReedSolomonEncoder();
        enc.encode(fullBuf, numErrorBytes);

        byte[] ecBytes = new byte[numErrorBytes];
        // The ECC words are read back from index dataLen onward. For example, 16 data bytes and 10
        // ECC bytes give ECC at indices 16..25. Values above 127 become negative bytes until the &
        // 0xFF mask is applied again.
        for (int i = 0; i < numErrorBytes; i++)
            ecBytes[i] = (byte) fullBuf[dataLen + i];

        return ecBytes;
    }

    // ----------------------------------------------------------
    // Block interleaving
    // ----------------------------------------------------------
    private static void interleaveBlocks(TextBuilder dataBits, int maxInfoBytes,
        int maxDataBytes, int eccBlocks, TextBuilder outReorderedBits)
    {
        // Verify padded bit count matches expected data bytes
        int expectedDataBytes = maxDataBytes;
        // The bit string must round up to exactly maxDataBytes bytes. If buildData produced more
        // bytes than the data codewords allow, this throws, and isChecksumInText then returns
        // false.
        int actualPadded = (dataBits.length() + 7) / 8;
        if (actualPadded != expectedDataBytes)
            throw new BarCodeException("QR EC Error 1.");

        // These sizes end up as the long-block data size and the largest ECC size. They bound the
        // two interleave loops below.
        int maxBlockSize = 0, maxErrorSize = 0;
        int totalInfoPos = 0;
        GenericList dataBytesPerBlock = new GenericList();
        GenericList errorBytesPerBlock = new GenericList();

        // maxInfoBytes is the total codeword count (data plus ECC) and maxDataBytes is the data
        // count, matching the order of computeBlockSizes' parameters.
        for (int b = 0; b < eccBlocks; b++)
        {
            int[] dataSizes = new int[1];
            int[] errSizes = new int[1];

            computeBlockSizes(maxInfoBytes, maxDataBytes, eccBlocks, b, dataSizes, errSizes);

            // Extract bytes from bit array
            IntegerList dataBits8 = new IntegerList();
            // The whole bit string is converted to bytes again for every block. Only the slice
            // starting at totalInfoPos is used.
            int totalBits = dataBits.length();
            for (int bit = 0; bit < totalBits; bit += 8)
            {
                // Reads 8 bit characters, most significant first, into one byte value.
                int byteVal = QrCodeHelper.readBits(bit, 8, dataBits);
                dataBits8.addItem(byteVal);
            }

            // Split into per-block data array
            byte[] infoBytes = new byte[dataSizes[0]];
            for (int i = 0; i < infoBytes.length; i++)
                infoBytes[i] = (byte) (int) dataBits8.getItem(totalInfoPos + i);

            byte[] errBytes = computeEcBytes(infoBytes, errSizes[0]);

            // Each block is stored as a list of Byte, so the interleave loops below can turn it
            // back into an array.
            dataBytesPerBlock.addItem(new GenericList(ArrayHelper.asCollection(ArrayHelper.wrap(infoBytes))));
            errorBytesPerBlock.addItem(new GenericList(ArrayHelper.asCollection(ArrayHelper.wrap(errBytes))));

            maxBlockSize = MathHelper.max(maxBlockSize, infoBytes.length);
            maxErrorSize = MathHelper.max(maxErrorSize, errBytes.length);

            // Moves the slice offset past this block's data so the next block starts where this
            // one ended.
            totalInfoPos += dataSizes[0];
        }

        // Interleave data bytes
        for (int i = 0; i < maxBlockSize; i++)
        {
            for (int b = 0; b < dataBytesPerBlock.size(); b++)
            {
                // The list is converted to an array on every pass. The length test below skips
                // short blocks once i passes their size.
                Byte[] block = (Byte[]) (((GenericList) dataBytesPerBlock.getItem(b)).toArray(new Byte[0]));
                if (i < block.length)
                    outReorderedBits.append(BitUtil.toBinary(block[i] & 0xFF, 8));
            }
        }

        // Interleave error bytes
        for (int i = 0; i < maxErrorSize; i++)
        {
            // ECC bytes follow all data bytes, interleaved the same way. All blocks share one ECC
            // size, so each column emits one byte per block.
            for (int b = 0; b < errorBytesPerBlock.size(); b++)
            {
                Byte[] block = (Byte[]) (((GenericList) errorBytesPerBlock.getItem(b)).toArray(new Byte[0]));
                if (i < block.length)
                    outReorderedBits.append(BitUtil.toBinary(block[i] & 0xFF, 8));
            }
        }
    }

    // ----------------------------------------------------------
    // Selects mode and version and builds the module matrix
    // ----------------------------------------------------------
    private boolean isChecksumInText()
    {
        // Determine encode mode: Auto, Numeric, Alphanumeric, Binary
        boolean success = true;
        // Tries the requested mode first. If the text does not fit it, for example "12A" with
        // numeric requested, the second call falls back to automatic selection.
        boolean[] ok = new boolean[] { true };
        encodeMode = QrCodeHelper.selectMode(text, encodeMode, ok);
        success = ok[0];
        if (!success)
        {
            ok = new boolean[] { true };
            encodeMode = QrCodeHelper.selectMode(text, 0, ok);//0=Auto
            success = ok[0];
        }
        if (!success)
            return false;

        // Select version
        version = QrCodeHelper.selectVersion(encodeMode, textLength, errorLevel);

        // Runs before the version check. Text longer than the mode's fixed limit for this level
        // gets the more specific limit message, and both exceptions escape this method.
        QrCodeHelper.checkCapacity(encodeMode, errorLevel, text);

        if (version > 40 || version < 1)
            throw new InvalidCodeException("Maximum characters limit reached. Unable to calculate version for QR barcode.");

        // Build data codewords with mode indicator, char count, data, terminator, padding
        TextBuilder dataBits = QrCodeHelper.buildData(encodeMode, version, errorLevel, text);

        // Compute block sizes and interleave, compute ECC, reorder bits
        int numGroup1Blocks = QrTables.BLOCKS_GROUP1[version - 1][errorLevel];
        int numGroup2Blocks = QrTables.BLOCKS_GROUP2[version - 1][errorLevel];

        // dataCapacity is the total codeword count including ECC. Subtracting ECC_CODEWORDS leaves
        // the data codeword count.
        int dataCapacity = QrTables.CodewordTable.getInstance().getTotalCodewords(version, errorLevel);
        int numDataCodewords = dataCapacity - (QrTables.ECC_CODEWORDS[version - 1][errorLevel]);
        int numAllBlocks = numGroup1Blocks + numGroup2Blocks;

        // Initialize module matrices
        int size = QrTables.MODULE_WIDTHS[version - 1];
        // New matrices are allocated on each call, so any earlier matrix is dropped.
        modules = new BitRow[size];
        reserved = new BitRow[size];
        for (int i = 0; i < size; i++)
        {
            modules[i] = new BitRow(size);
            reserved[i] = new BitRow(size);
        }

        // Build the interleaved data stream
        TextBuilder reorderedBits;
        // Any RuntimeException from interleaving, mask scoring or placement makes the method
        // return false, so getExtraText yields an empty string.
        try
        {
            reorderedBits = new TextBuilder();
            interleaveBlocks(dataBits, dataCapacity, numDataCodewords, numAllBlocks, reorderedBits);

            // Evaluate masks to find the best one
            int bestMask = selectMask(reorderedBits, errorLevel, version, modules, reserved);

            // Place modules with the best mask
            QrCodeHelper.placeModules(reorderedBits, errorLevel, version, bestMask, modules, reserved);

            return true;
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }

    private static int selectMask(TextBuilder bits, int errorLevel, int version,
        BitRow[] modules, BitRow[] reserved)
    {
        // Uses strict less-than, so when masks tie, the lower mask index is kept.
        int minScore = Integer.MAX_VALUE;
        int bestMask = -1;

        // Each pass fully redraws the same shared matrices. placeModules clears them first, so
        // nothing from the previous mask survives.
        for (int m = 0; m < 8; m++)
        {
            // Place modules with this mask
            QrCodeHelper.placeModules(bits, errorLevel, version, m, modules, reserved);

            // Evaluate mask penalty
            int maskScore = 0;
            // The score is the sum of the four penalty parts. A lower score means a better mask.
            maskScore += QrCodeHelper.runLengthPenalty(modules);
            maskScore += QrCodeHelper.blockPenalty(modules);
            maskScore += QrCodeHelper.finderPenalty(modules);
            maskScore += QrCodeHelper.balancePenalty(modules);

            if (maskScore < minScore)
            {
                minScore = maskScore;
                bestMask = m;
            }
        }
        return bestMask;
    }

    // ----------------------------------------------------------
    // QR Code helper functions.
    // ----------------------------------------------------------
    private static class QrCodeHelper
    {
        // ----------------------------------------------------------
        // Helper: validate character capacity against selected ECC level
        // ----------------------------------------------------------
        static void checkCapacity(int encodeMode, int errLevel, String text)
        {
            // Null or empty text skips the check.
            if (StringHelper.isNullOrEmpty(text))
                return;

            // Stays 0 for an error level outside 0..3, and in that case no limit is enforced.
            int maximumLength = 0;

            switch (encodeMode)
            {
                // Automatic mode shares the binary limits.
                case 0:// Auto
                case 4:// Binary
                    switch (errLevel)
                    {
                        case 0: maximumLength = 2953; break;
                        case 1: maximumLength = 2331; break;
                        case 2: maximumLength = 1663; break;
                        case 3: maximumLength = 1273; break;
                    }

                    break;
                case 1:// Numeric
                    switch (errLevel)
                    {
                        case 0: maximumLength = 7089; break;
                        case 1: maximumLength = 5596; break;
                        case 2: maximumLength = 3993; break;
                        case 3: maximumLength = 3057; break;
                    }

                    break;
                case 2:// Alphanumeric
                    switch (errLevel)
                    {
                        case 0: maximumLength = 4296; break;
                        case 1: maximumLength = 3391; break;
                        case 2: maximumLength = 2420; break;
                        case 3: maximumLength = 1852; break;
                    }

                    break;
                // Any other mode value is returned without a check.
                default:
                    return;
            }

            if (maximumLength == 0)
                return;

            // Example: numeric mode at level 3 allows 3057 characters, so 3058 digits throw. The
            // message shows the numeric mode and level codes, not letters.
            if (text.length() > maximumLength)
            {
                String mes = StringHelper.format(
                    "Maximum characters limit reached for {0} encode mode and {1} error correction level. Encoded data length - {2}. Max available length - {3}.",
                    new Object[] { Integer.valueOf(encodeMode), Integer.valueOf(errLevel), Integer.valueOf(text.length()),
                        Integer.valueOf(maximumLength) });
                throw new InvalidCodeException(mes);
            }
        }

        // ----------------------------------------------------------
        // Build QR data codewords
        // ----------------------------------------------------------
        static TextBuilder buildData(int encodeMode, int version, int errorLevel, String text)
        {
            // The stream starts with the 4-bit mode indicator, which is the encodeMode value
            // itself.
            TextBuilder dataBits = new TextBuilder();

            // Mode indicator
            dataBits.append(BitUtil.toBinary(encodeMode, 4));

            // Character count
            int charCountBits = lookupTable(version, encodeMode);
            // The count width comes from CHAR_COUNT_BITS through lookupTable, which picks rows by
            // the version ranges 1–9, 10–26 and 27–40.
            dataBits.append(BitUtil.toBinary(text.length(), charCountBits));

            // Encode data
            if (encodeMode == 1)// Numeric
                dataBits.append(encodeNumeric(text));
            else if (encodeMode == 2)// Alphanumeric
                dataBits.append(encodeAlphanumeric(text));
            else
                dataBits.append(encodeByte(text));

            // Terminator (up to 4 zeros, depending on available data bits)
            int terminatorBits = (QrTables.CodewordTable.getInstance().getTotalCodewords(version, errorLevel)
                - QrTables.ECC_CODEWORDS[version - 1][errorLevel]) * 8 - dataBits.length();

            // The spare bits are the data codewords times 8, minus the bits used so far. Four or
            // more spare bits get "0000", fewer get that many zeros, and zero or negative spare
            // bits get nothing. Example: 152 available and 137 used gives 15 spare, so "0000"
            // brings the length to 141.
            if (terminatorBits >= 4)
                dataBits.append("0000");
            else
                for (; terminatorBits > 0; terminatorBits--)
                    dataBits.append('0');

            // Pad to byte boundary
            int resBits = dataBits.length() % 8;
            // Zeros are added up to the next multiple of 8. Continuing the example, 141 % 8 = 5,
            // so 3 zeros give 144. When resBits is 0, the loop does not run.
            for (int i = 0; resBits > 0 & i < 8 - resBits; i++)
                dataBits.append('0');

            // Data codewords
            int dataCapacity = QrTables.CodewordTable.getInstance().getTotalCodewords(version, errorLevel);
            int rsOffset = QrTables.ECC_CODEWORDS[version - 1][errorLevel];
            int dataCodewordsCount = dataCapacity - rsOffset;
            // Whole bytes now in the stream. The pad loop fills from here up to the data codeword
            // count.
            int bytesCount = dataBits.length() / 8;

            // Add-ons 0xEC, 0x11
            String[] addOn = new String[2];
            addOn[0] = "11101100";
            addOn[1] = "00010001";

            // Pad bytes alternate starting with 0xEC. Example: 18 bytes with 19 data codewords
            // adds one "11101100", and 2 missing bytes add 0xEC and then 0x11. If bytesCount
            // already exceeds the count, nothing is added.
            for (int i = 0; i < (dataCodewordsCount - bytesCount); i++)
            {
                dataBits.append(addOn[i % 2]);
            }

            return dataBits;
        }

        // ----------------------------------------------------------
        // Select best version for the given mode + text length + ECC
        // ----------------------------------------------------------
        static int selectVersion(int encodeMode, int maxLength, int errorLevel)
        {
            int i;
            int modeOverhead;
            int bitsRequired;

            // Picks the first version whose data bits can hold the mode indicator, the count field
            // and the payload. The terminator is not counted here because buildData shortens it to
            // fit.
            for (i = 1; i <= 40; i++)
            {
                // 4 bits of mode indicator plus the count field width for this version.
                // charCountBits returns different widths for 1–9, 10–26 and 27–40.
                modeOverhead = 4 + charCountBits(encodeMode, i);

                if (encodeMode == 1) // Numeric
                {
                    // 10 bits per full group of three digits, plus 4 bits for one leftover digit
                    // or 7 for two. Example: 8 digits give 10*2 + 7 = 27 bits, plus 4 + 10
                    // overhead at version 1, for 41 bits.
                    bitsRequired = modeOverhead
                        + 10 * (maxLength / 3)
                        + ((maxLength % 3 == 0) ? 0
                        : (maxLength % 3 == 1) ? 4 : 7);
                }
                else if (encodeMode == 2) // Alphanumeric
                {
                    // 11 bits per pair and 6 for a single leftover. Example: 5 characters give
                    // 11*2 + 6 = 28 bits.
                    bitsRequired = modeOverhead
                        + (11 * (maxLength / 2) + 6 * (maxLength % 2));
                }
                else // Binary
                {
                    // 8 bits per character, matching encodeByte.
                    bitsRequired = modeOverhead
                        + 8 * maxLength;
                }

                if ((QrTables.CodewordTable.getInstance().getTotalCodewords(i, errorLevel)
                    - QrTables.ECC_CODEWORDS[i - 1][errorLevel]) * 8 >= bitsRequired)
                    break;
            }

            // If no version fits, the loop exits with i = 41. The caller rejects that value.
            return i;
        }

        // ----------------------------------------------------------
        // Encode mode selection helper
        // ----------------------------------------------------------
        static int selectMode(String text, int encodeMode, boolean[] ok)
        {
            // Determine the mode.
            int selectedEncodeMode = encodeMode;

            // Defaults to success. Only an explicitly requested numeric or alphanumeric mode can
            // set it false, so automatic selection always succeeds.
            ok[0] = true;
            if (selectedEncodeMode == 0) // Automatic
            {
                // Automatic mode picks the most compact mode that fits: numeric, then
                // alphanumeric, then binary.
                if (BitUtil.isNumeric(text))// all numeric
                    selectedEncodeMode = 1; // Numeric
                else if (BitUtil.isAlphanumeric(text, false))
                    selectedEncodeMode = 2; // Alphanumeric
                else
                    selectedEncodeMode = 4; // Binary
            }
            else if (selectedEncodeMode == 1) // Numeric mode
            {
                if (!BitUtil.isNumeric(text))
                    ok[0] = false;
            }
            else if (encodeMode == 2) // Alphanumeric mode
            {
                if (!BitUtil.isAlphanumeric(text, false))
                    ok[0] = false;
            }

            // Modes other than 0, 1 and 2 (for example 4) are returned unchanged with ok still
            // true.
            return selectedEncodeMode;
        }

        // ----------------------------------------------------------
        // Place modules
        // ----------------------------------------------------------
        static void placeModules(TextBuilder bits, int errorLevel, int version, int maskPattern,
            BitRow[] moduleMatrix, BitRow[] reservedMatrix)
        {
            //Init arrays
            int widthInModules = moduleMatrix.length;

            // Both matrices are cleared because selectMask reuses the same arrays for every mask.
            // Stale reserved cells would otherwise block data placement.
            for (int rowCounter = 0; rowCounter < widthInModules; rowCounter++)
            {
                moduleMatrix[rowCounter].setAll(false);
                reservedMatrix[rowCounter].setAll(false);
            }

            // Finder patterns
            drawFinderPatterns(moduleMatrix, reservedMatrix);

            // Dark module
            drawDarkModule(moduleMatrix, reservedMatrix);

            // Alignment patterns
            drawAlignmentPatterns(version, moduleMatrix, reservedMatrix);

            // Timing patterns
            drawTimingPatterns(moduleMatrix, reservedMatrix);

            // Format information
            widthInModules = moduleMatrix.length;
            // Fills sb with 15 characters: 5 level/mask bits and 10 BCH bits, already XOR-masked.
            TextBuilder sb = new TextBuilder();
            encodeFormatInfo(errorLevel, maskPattern, sb);
            for (int i = 0; i < sb.length(); i++)
            {
                // Bits are taken from the end of the string, so i = 0 is the least significant
                // bit.
                char bitToWrite = sb.charAt(sb.length() - 1 - i);
                int c = QrTables.FORMAT_INFO_POSITIONS[i][0];
                // The first copy goes to positions from FORMAT_INFO_POSITIONS, where entry [i][1]
                // is the row and [i][0] the column.
                setModule(moduleMatrix, reservedMatrix, bitToWrite, QrTables.FORMAT_INFO_POSITIONS[i][1], c);

                // The second copy goes along row 8 from the right edge for bits 0–7, then down
                // column 8 from width-7 for bits 8–14. At width 21, that is (8,20)..(8,13), then
                // (14,8)..(20,8), which leaves the dark module at (13,8) untouched.
                if (i < 8)
                    setModule(moduleMatrix, reservedMatrix, bitToWrite, 8,
                        widthInModules - i - 1);
                else
                    setModule(moduleMatrix, reservedMatrix, bitToWrite,
                        widthInModules - 7 + (i - 8), 8);
            }

            // Version information
            widthInModules = moduleMatrix.length;
            // Only versions 7 and above carry version information.
            if (version >= 7)
            {
                TextBuilder versionStr = new TextBuilder();
                encodeVersionInfo(version, versionStr);

                // The 18 characters are read from the last one down, so vsStr counts from the
                // least significant bit. Bit vsStr goes to row width-11+(vsStr%3), column vsStr/3,
                // and is mirrored across the diagonal. For vsStr 4, that is (width-10, 1) and (1,
                // width-10).
                for (int i = 17, vsStr = 0; i >= 0; i--, vsStr++)
                {
                    char bitToWrite = versionStr.charAt(i);
                    setModule(moduleMatrix, reservedMatrix, bitToWrite,
                        widthInModules - 11 + (vsStr % 3), vsStr / 3);
                    setModule(moduleMatrix, reservedMatrix, bitToWrite, vsStr / 3,
                        widthInModules - 11 + (vsStr % 3));
                }
            }

            // Data zigzag (from right to left, in 2-column strips)
            int currentBit = 0;
            widthInModules = moduleMatrix.length;
            // The fill starts moving upward from the bottom row. dir is -1 for up and +1 for down.
            int dir = -1;
            int y = widthInModules - 1;
            // Column pairs (x, x-1) are filled from the right edge leftward in steps of 2. The
            // value 0 is never reached as x, because the pair (1,0) is handled when x is 1.
            for (int x = widthInModules - 1; x > 0; x -= 2)
            {
                // Once x reaches column 6, it shifts to 5, so the remaining pairs are (5,4), (3,2)
                // and (1,0).
                if (x == 6) // vertical timing column, skip
                    x--;

                for (; y >= 0 && y < widthInModules; y += dir)
                {
                    // Within a row, the right column of the pair is filled before the left one.
                    for (int xOffset = 0; xOffset < 2; xOffset++)
                    {
                        int cx = x - xOffset;

                        if (!reservedMatrix[y].get(cx))
                        {
                            // Grab bit character from data, or 0 if past end
                            int bit;
                            if (currentBit < bits.length())
                            {
                                // The bit holds the character code, 48 for '0' or 49 for '1'. Past
                                // the end of the data, it holds the integer 0.
                                bit = bits.charAt(currentBit);
                                currentBit++;
                            }
                            else
                                bit = 0;

                            // Apply mask
                            if (maskPattern != -1)
                            {
                                // This first expression remains only for pattern 7, because every
                                // other index from 0 to 6 overrides it below. Example for mask 0
                                // at y=2, cx=3: (2+3)%2 = 1, so mask is 0 and the bit is
                                // unchanged.
                                int mask = (y * cx % 3 + (y + cx) % 2) % 2 == 0 ? 1 : 0;
                                if (maskPattern == 0)
                                    mask = (y + cx) % 2 == 0 ? 1 : 0;
                                else if (maskPattern == 1)
                                    mask = y % 2 == 0 ? 1 : 0;
                                else if (maskPattern == 2)
                                    mask = cx % 3 == 0 ? 1 : 0;
                                else if (maskPattern == 3)
                                    mask = (y + cx) % 3 == 0 ? 1 : 0;
                                else if (maskPattern == 4)
                                    mask = (y / 2 + cx / 3) % 2 == 0 ? 1 : 0;
                                else if (maskPattern == 5)
                                    mask = y * cx % 2 + y * cx % 3 == 0 ? 1 : 0;
                                else if (maskPattern == 6)
                                    mask = (y * cx % 2 + y * cx % 3) % 2 == 0 ? 1 : 0;
                                // XOR with 1 swaps 48 and 49, which flips '0' and '1'. For a
                                // padding 0, it yields 1, which is dark.
                                bit ^= mask;
                            }

                            // Also marks the cell reserved, which has no effect on this pass
                            // because the zigzag visits each cell once.
                            setModule(moduleMatrix, reservedMatrix, bit, y, cx);
                        }
                    }
                }
                dir = -dir;
                y += dir;
            }
        }

        // ----------------------------------------------------------
        // Version and format info encoding
        // ----------------------------------------------------------
        private static void encodeVersionInfo(int version, TextBuilder outStream)
        {
            // Version info placed in two 6x3 blocks next to the finder patterns
            outStream.append(BitUtil.toBinary(version, 6));
            // This 13-bit divisor leaves a 12-bit remainder, so the output is 6 + 12 = 18
            // characters.
            int pattern = 0x1F25; // generator for the (18,6) version code
            int vm = computeBch(version, pattern);
            outStream.append(BitUtil.toBinary(vm, 12));
        }

        private static void encodeFormatInfo(int errorLevel, int maskPattern, TextBuilder outStream)
        {
            // Format info: 5-bit (ECC level + mask pattern) + 10 bits BCH = 15 bits
            int formatInfo;
            // Sets the two level bits above the 3 mask bits. For example, Q with mask 5 gives
            // 0b11000 | 5 = 0b11101.
            switch (errorLevel)
            {
                case 0: // ECC level L
                    formatInfo = 8; break;
                case 1: // ECC level M
                    formatInfo = 0; break;
                case 2: // ECC level Q
                    formatInfo = 0b11000; break;
                default: // ECC level H
                    formatInfo = 0b10000; break;
            }

            // Assumes maskPattern is in 0..7, so it fills only the low three bits.
            formatInfo |= maskPattern;

            outStream.append(BitUtil.toBinary(formatInfo, 5));
            // 0x537 is 11 bits long, so the remainder fits in the 10 bits written next.
            int pattern = 0x537; // BCH generator for the format information
            int vm = computeBch(formatInfo, pattern);
            outStream.append(BitUtil.toBinary(vm, 10));

            // XOR mask: (101'0100'0001'0010)_2
            TextBuilder xorCheck = new TextBuilder();
            xorCheck.append(BitUtil.toBinary(0x5412L, 15));
            // Works character by character: equal characters give '0' and different ones give '1',
            // which is XOR over the 15 bits.
            for (int i = 0; i < outStream.length(); i++)
            {
                char c = outStream.charAt(i) == xorCheck.charAt(i) ? '0' : '1';
                outStream.setCharAt(i, c);
            }
        }

        // ----------------------------------------------------------
        // BCH helpers
        // ----------------------------------------------------------
        private static int computeBch(int polyTerm, int divisor)
        {
            // Remainder of polynomial long division over GF(2)
            int bitLength = bitLength(divisor);
            // The term is shifted left by the remainder width, then the divisor is subtracted
            // (XOR) at the top bit until fewer bits remain. Example with divisor 0b101: term 1
            // becomes 0b100, XOR 0b101 gives 1, and 1 is returned.
            polyTerm <<= bitLength - 1;
            while (bitLength(polyTerm) >= bitLength)
            {
                polyTerm ^= divisor << (bitLength(polyTerm) - bitLength);
            }
            return polyTerm;
        }

        private static int bitLength(int polyTerm)
        {
            // Counts shifts until the value is 0, which is the position of the highest set bit. 0
            // gives 0 and 0x537 gives 11.
            int lenCtr = 0;
            int polyTermClone = polyTerm;
            while (polyTermClone != 0)
            {
                polyTermClone >>= 1;
                lenCtr++;
            }
            return lenCtr;
        }

        // ----------------------------------------------------------
        // Timing patterns (alternating modules)
        // ----------------------------------------------------------
        private static void drawTimingPatterns(BitRow[] modules, BitRow[] reserved)
        {
            // Draw vertical and horizontal pattern.
            int width = modules.length;
            // Covers row 6 and column 6 between the finder separators, from 8 to width-9. The
            // module at index 8 is dark and they alternate after that. Cells already reserved,
            // such as alignment patterns, are kept.
            for (int x = 8; x < width - 8; x++)
            {
                int color = (x + 1) % 2;

                if (!reserved[6].get(x))
                    setModule(modules, reserved, color, 6, x);

                if (!reserved[x].get(6))
                    setModule(modules, reserved, color, x, 6);
            }
        }

        // ----------------------------------------------------------
        // Dark module
        // ----------------------------------------------------------
        private static void drawDarkModule(BitRow[] modules, BitRow[] reserved)
        {
            // Draw dark pattern.
            setModule(modules, reserved, 1, modules.length - 8, 8);
        }

        // ----------------------------------------------------------
        // Alignment patterns
        // ----------------------------------------------------------
        private static void drawAlignmentPatterns(int version, BitRow[] modules,
            BitRow[] reserved)
        {
            // Version 1 has no alignment patterns.
            if (version < 2)
                return;

            int table = version - 1;

            int[] aligns = QrTables.ALIGNMENT_POSITIONS[table];
            int alignsLen = aligns.length;

            // Every pair of listed coordinates is tried as a center, including pairs near the
            // finders. Those are skipped by the reserved test below.
            for (int row = 0; row < alignsLen; row++)
                for (int col = 0; col < alignsLen; col++)
                {
                    int y = aligns[row];
                    int x = aligns[col];
                    // -1 marks an unused position; reserved centers overlap other patterns
                    if (x != -1 && y != -1 && !reserved[y].get(x))
                        drawAlignmentPattern(x, y,
                            modules, reserved);
                }
        }

        private static void drawAlignmentPattern(int x, int y, BitRow[] modules,
            BitRow[] reserved)
        {
            // The pattern is 5 modules wide. Subtracting 2 moves from the center to the top-left
            // corner.
            int rgDxDy = 5;

            // Draw a 5x5 pattern with center located at (x, y)
            x -= (rgDxDy - 1) / 2;
            y -= (rgDxDy - 1) / 2;

            // Requires ALIGNMENT_PATTERN to be 5 rows of 5 entries.
            if (QrTables.ALIGNMENT_PATTERN[0].length != rgDxDy
                || ArrayHelper.wrap(QrTables.ALIGNMENT_PATTERN, 1, true).getLength() != rgDxDy)
                throw new BarCodeException("Error. PAP LEN.");

            for (int i = 0; i < rgDxDy; i++)
            {
                for (int j = 0; j < rgDxDy; j++)
                {
                    // Throws if any of the 25 cells is already taken. isChecksumInText catches it
                    // as a RuntimeException and reports failure.
                    if (reserved[y + i].get(x + j))
                        throw new BarCodeException();

                    setModule(modules, reserved, QrTables.ALIGNMENT_PATTERN[i][j],
                        y + i, x + j);
                }
            }
        }

        // ----------------------------------------------------------
        // Set module
        // ----------------------------------------------------------
        private static void setModule(BitRow[] modules, BitRow[] reserved, int color,
            int row, int col)
        {
            // color is either 0/1 or the bit character '0'/'1' (49)
            modules[row].set(col, color == 1 || color == 49 /*dark*/);
            // Every written cell becomes reserved, whether it is a pattern or data.
            reserved[row].set(col, true);
        }

        // ----------------------------------------------------------
        // Finder patterns (top-left, top-right, bottom-left)
        // ----------------------------------------------------------
        private static void drawFinderPatterns(BitRow[] modules, BitRow[] reserved)
        {
            // Draw three finder patterns and their separators
            int widthInModules = modules.length;

            // The finder size is read from the table and is checked to be 7 in drawFinderPattern.
            int pdpSize = QrTables.FINDER_PATTERN[0].length;

            //Top
            drawFinderPattern(0, 0, modules, reserved);
            // drawFinderPattern takes column first, so this call is the top-right finder and the
            // next one is the bottom-left.
            drawFinderPattern(widthInModules - pdpSize, 0, modules, reserved);

            //Bottom
            drawFinderPattern(0, widthInModules - pdpSize, modules, reserved);

            // Horizontal separators
            int spSize = QrTables.HORIZONTAL_SEPARATOR[0].length;

            // Horizontal separators take the 8-wide row just inside each finder. At width 21, that
            // is row 7 columns 0–7, row 7 columns 13–20, and row 13 columns 0–7.
            drawHorizontalSeparator(0, spSize - 1, modules, reserved);
            drawHorizontalSeparator(
                widthInModules - spSize,
                spSize - 1, modules, reserved);

            drawHorizontalSeparator(0, widthInModules - spSize,
                modules, reserved);

            // Vertical separators
            int spVSize = ArrayHelper.wrap(QrTables.VERTICAL_SEPARATOR, 1, true).getLength();

            // Vertical separators take the 7-high column next to each finder. At width 21, that is
            // column 7 rows 0–6, column 13 rows 0–6, and column 7 rows 14–20.
            drawVerticalSeparator(spVSize, 0,
                modules, reserved);
            drawVerticalSeparator(widthInModules - spVSize - 1, 0,
                modules, reserved);

            drawVerticalSeparator(spVSize,
                widthInModules - spVSize, modules, reserved);
        }

        private static void drawVerticalSeparator(int x, int y, BitRow[] modules,
            BitRow[] reserved)
        {
            // Draw the separating pattern for vertical position (x, y)
            if (QrTables.VERTICAL_SEPARATOR[0].length != 1
                || ArrayHelper.wrap(QrTables.VERTICAL_SEPARATOR, 1, true).getLength() != 7)
                throw new BarCodeException("Error. VSP LEN.");

            // The table is one column of 7 entries. Each entry is written down column x starting
            // at row y.
            for (int i = 0; i < 7; i++)
                setModule(modules, reserved, QrTables.VERTICAL_SEPARATOR[i][0], y + i, x);
        }

        private static void drawHorizontalSeparator(int x, int y, BitRow[] modules,
            BitRow[] reserved)
        {
            // Draw the separating pattern for horizontal position (x, y)
            if (QrTables.HORIZONTAL_SEPARATOR[0].length != 8
                || ArrayHelper.wrap(QrTables.HORIZONTAL_SEPARATOR, 1, true).getLength() != 1)
                throw new BarCodeException("Error. HSP LEN.");

            // The table is one row of 8 entries, written along row y from column x.
            for (int j = 0; j < 8; j++)
            {
                setModule(modules, reserved, QrTables.HORIZONTAL_SEPARATOR[0][j], y, x + j);
            }
        }

        private static void drawFinderPattern(int x, int y, BitRow[] modules,
            BitRow[] reserved)
        {
            // Draw the finder pattern with top-left corner at (x, y)

            if (QrTables.FINDER_PATTERN[0].length != 7
                || ArrayHelper.wrap(QrTables.FINDER_PATTERN, 1, true).getLength() != 7)
                throw new BarCodeException("Error. PDP LEN.");

            // i steps rows and j steps columns, so (x, y) is the top-left corner given as column
            // and row.
            for (int i = 0; i < 7; i++)
                for (int j = 0; j < 7; j++)
                    setModule(modules, reserved, QrTables.FINDER_PATTERN[i][j], y + i, x + j);
        }

        // ----------------------------------------------------------
        // Mask penalty functions (4 parts)
        // ----------------------------------------------------------

        // Part 1: Penalize runs along rows and columns (3 points for a run of 5, 1 more per extra module)
        static int runLengthPenalty(BitRow[] modules)
        {
            // The row and column totals are added. Each part uses the same run scoring from
            // countRuns.
            return countRuns(modules, true/* horizontal */)
                + countRuns(modules, false/* vertical */);
        }

        // Part 2: Penalize blocks of 2x2 (3 points per block)
        static int blockPenalty(BitRow[] modules)
        {
            int width = modules.length;
            int nPenalty = 0;

            // Slides over every overlapping 2x2 window. Setting x to -1 makes the next increment
            // start the new row at 0. Example: a 3-wide, 2-high dark area holds 2 windows, for 6
            // points.
            for (int x = 0, y = 0; y < width - 1; x++)
            {
                if (x >= width - 1)
                {
                    x = -1;
                    y++;
                    continue;
                }

                boolean f = modules[y].get(x);

                if (f == modules[y].get(x + 1)
                    && f == modules[y + 1].get(x)
                    && f == modules[y + 1].get(x + 1))
                {
                    nPenalty += 3;
                }
            }
            return nPenalty;
        }

        // Part 3: Penalize finder-like patterns (40 points each)
        static int finderPenalty(BitRow[] modules)
        {
            int width = modules.length;
            int nPenalty = 0;

            for (int y = 0; y < width; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    // 1:1:3:1:1 pattern in a row with four light modules on either side
                    if (x + 6 < width
                        && modules[y].get(x)
                        && !modules[y].get(x + 1)
                        && modules[y].get(x + 2)
                        && modules[y].get(x + 3)
                        && modules[y].get(x + 4)
                        && !modules[y].get(x + 5)
                        && modules[y].get(x + 6)
                        && (x + 10 < width
                            && !modules[y].get(x + 7)
                            && !modules[y].get(x + 8)
                            && !modules[y].get(x + 9)
                            && !modules[y].get(x + 10)
                            || x - 4 >= 0
                            && !modules[y].get(x - 1)
                            && !modules[y].get(x - 2)
                            && !modules[y].get(x - 3)
                            && !modules[y].get(x - 4)))
                    {
                        nPenalty += 40;
                    }

                    // The same pattern in a column
                    if (y + 6 < width
                        && modules[y].get(x)
                        && !modules[y + 1].get(x)
                        && modules[y + 2].get(x)
                        && modules[y + 3].get(x)
                        && modules[y + 4].get(x)
                        && !modules[y + 5].get(x)
                        && modules[y + 6].get(x)
                        && (y + 10 < width
                            && !modules[y + 7].get(x)
                            && !modules[y + 8].get(x)
                            && !modules[y + 9].get(x)
                            && !modules[y + 10].get(x)
                            || y - 4 >= 0
                            && !modules[y - 1].get(x)
                            && !modules[y - 2].get(x)
                            && !modules[y - 3].get(x)
                            && !modules[y - 4].get(x)))
                    {
                        nPenalty += 40;
                    }
                }
            }

            return nPenalty;
        }

        // Part 4: Penalize dark/light imbalance (10 points per 5% deviation)
        static int balancePenalty(BitRow[] modules)
        {
            int totalcCount = 0;
            int width = modules.length;
            // Visits every cell with the same row-wrap trick as blockPenalty, counting dark
            // modules.
            for (int x = 0, y = 0; y < width; x++)
            {
                if (x >= width)
                {
                    x = -1;
                    y++;
                    continue;
                }

                if (modules[y].get(x))
                    totalcCount++;
            }

            // Example: 260 dark of 441 is about 58.96%. Subtracting 50 gives 8.96, which is
            // truncated to 8, then 8/5 = 1, times 10 is 10. A dark share of 40% gives |-10| / 5 *
            // 10 = 20.
            double dblDeviationPercentage = ((double) totalcCount) / (double) (width * width) * 100.0;
            return MathHelper.abs((int) (dblDeviationPercentage - 50.0)) / 5 * 10;
        }

        // Count runs in modules across rows or columns
        private static int countRuns(BitRow[] modules, boolean bRows)
        {
            int nPenalty = 0;
            int nLastRunCount = 0;
            boolean bLastDark = false;

            // Rows scan along modules[i], columns along modules[j].get(i). The matrix is square,
            // so both counts equal the width.
            int nLoopLength = bRows ? modules.length : modules[0].getLength();
            int nInnerLoop = bRows ? modules[0].getLength() : modules.length;

            for (int i = 0; i < nLoopLength; i++)
            {
                boolean bDarkModule = false;
                for (int j = 0; j < nInnerLoop; j++)
                {
                    bDarkModule = bRows ? modules[i].get(j) : modules[j].get(i);

                    // A module of the same color extends the run. The 5th module adds 3 and each
                    // later one adds 1, so a run of 7 scores 5.
                    if (bDarkModule == bLastDark)
                    {
                        nLastRunCount++;
                        if (nLastRunCount == 5)
                            nPenalty += 3;
                        else if (nLastRunCount > 5)
                            nPenalty++;
                    }
                    else
                    {
                        nLastRunCount = 1;
                        bLastDark = bDarkModule;
                    }
                }
                // The count restarts for each line, but bLastDark carries over. A first module
                // matching it starts again at 1, just as a color change would.
                nLastRunCount = 0;
            }
            return nPenalty;
        }

        // ----------------------------------------------------------
        // Data encoding helpers
        // ----------------------------------------------------------
        private static int lookupTable(int version, int encodeMode)
        {
            // versionRow defaults to 2, so a version outside 1..40 uses the last row.
            int res = 0;
            int versionRow = 2;
            int charCountCol = 0;

            // version
            if (version >= 1 && version <= 9)
                versionRow = 0;
            else if (version >= 10 && version <= 26)
                versionRow = 1;
            else if (version >= 27 && version <= 40)
                versionRow = 2;

            // mode
            if (encodeMode == 1) // Numeric
                charCountCol = 0;
            else if (encodeMode == 2) // AlphaNumeric
                charCountCol = 1;
            else // Binary etc.
                charCountCol = 2;

            // Row is the version range and column is the mode. Any mode other than 1 or 2 uses
            // column 2.
            res = QrTables.CHAR_COUNT_BITS[versionRow][charCountCol];
            return res;
        }

        // Number of character count indicator bits for the mode and version
        private static int charCountBits(int encodeMode, int version)
        {
            // Example: numeric at version 5 gives 10 bits, and binary at version 10 gives 16.
            if (version >= 1 && version <= 9)
            {
                if (encodeMode == 1) // Numeric
                    return 10;
                if (encodeMode == 2) // Alphanumeric
                    return 9;
                return 8; // Binary etc.
            }

            if (version >= 10 && version <= 26)
            {
                if (encodeMode == 1) // Numeric
                    return 12;
                if (encodeMode == 2) // Alphanumeric
                    return 11;
                return 16; // Binary etc.
            }

            if (version >= 27 && version <= 40)
            {
                if (encodeMode == 1) // Numeric
                    return 14;
                if (encodeMode == 2) // Alphanumeric
                    return 13;
                return 16; // Binary etc.
            }

            // A version outside 1..40 gets no count field width.
            return 0;
        }

        static int readBits(int start, int count, TextBuilder bits)
        {
            // Bits are read most significant first. "1010" gives 10. Each character must be '0' or
            // '1'.
            int result = 0;
            for (int i = 0; i < count; i++)
            {
                result *= 2;
                result += bits.charAt(start + i) - '0';
            }
            return result;
        }

        private static TextBuilder encodeNumeric(String input)
        {
            TextBuilder result = new TextBuilder();
            int i = 0;
            int len = input.length();

            while (i < len)
            {
                // Three digits go into 10 bits, two into 7, one into 4. Example "12345": 123 gives
                // "0001111011" and 45 gives "0101101". Only digits are expected, which selectMode
                // checks.
                if (i + 2 < len)
                {
                    int val = (input.charAt(i) - '0') * 100
                        + (input.charAt(i + 1) - '0') * 10
                        + (input.charAt(i + 2) - '0');
                    result.append(BitUtil.toBinary(val, 10));
                    i += 3;
                }
                else if (i + 1 < len)
                {
                    int val = (input.charAt(i) - '0') * 10
                        + (input.charAt(i + 1) - '0');
                    result.append(BitUtil.toBinary(val, 7));
                    i += 2;
                }
                else
                {
                    result.append(BitUtil.toBinary(input.charAt(i) - '0', 4));
                    i++;
                }
            }
            return result;
        }

        private static TextBuilder encodeAlphanumeric(String input)
        {
            TextBuilder result = new TextBuilder();
            int i = 0;
            int len = input.length();

            while (i < len)
            {
                // Two characters with table values a and b become a*45 + b in 11 bits. For
                // example, a=10 and b=20 give 470. A single last character uses 6 bits.
                if (i + 1 < len)
                {
                    int val = QrTables.ALPHANUMERIC_VALUES[input.charAt(i)] * 45
                        + QrTables.ALPHANUMERIC_VALUES[input.charAt(i + 1)];
                    result.append(BitUtil.toBinary(val, 11));
                    i += 2;
                }
                else
                {
                    result.append(BitUtil.toBinary(QrTables.ALPHANUMERIC_VALUES[input.charAt(i)], 6));
                    i++;
                }
            }
            return result;
        }

        private static TextBuilder encodeByte(String input)
        {
            int len = input.length();
            TextBuilder result = new TextBuilder();
            // Each char is written as 8 bits. formatDisplayText keeps every char in 0..255 so that
            // it fits.
            for (int i = 0; i < len; i++)
                result.append(BitUtil.toBinary(input.charAt(i), 8));
            return result;
        }

    } // close static class QrCodeHelper

    // Reed-Solomon encoder: appends error-correction words computed as the remainder
    // of the shifted data polynomial divided by the generator polynomial.
    private static class ReedSolomonEncoder
    {
        private final GenericList<Polynomial> generators;// store all generator-polynomials
        private final GaloisField field = GaloisField.field285;//the only Galois Field of this class

        ReedSolomonEncoder()
        {
            // Index n of this list holds the generator of degree n. It starts with the constant 1,
            // which has degree 0.
            this.generators = new GenericList<Polynomial>();
            this.generators.addItem(new Polynomial(new int[] { 1 }));
        }

        // Returns the generator of the given degree, caching the computed ones
        private Polynomial setScaledWidth(int errorCorrectionCodewordWidth)
        {
            // Extends the cache up to the requested degree. Each step multiplies the previous
            // generator by the two-term polynomial {1, field.exp(i-1)}, and then the requested
            // degree is returned.
            if (errorCorrectionCodewordWidth >= this.generators.size())
            {
                Polynomial lastGenerator = this.generators.getItem(this.generators.size() - 1);
                for (int i = this.generators.size(); i <= errorCorrectionCodewordWidth; i++)
                {
                    // Computing the generator itself
                    Polynomial nextGenerator = lastGenerator.multiply(new Polynomial(new int[] { 1, field.exp(i - 1) }));
                    // adding
                    this.generators.addItem(nextGenerator);

                    lastGenerator = nextGenerator;
                }
            }

            return generators.getItem(errorCorrectionCodewordWidth);
        }

        void encode(int[] toEncode, int ecBytes)
        {
            // The first part of the array is data and the last ecBytes slots receive the ECC
            // words.
            int dataCodewordWidth = toEncode.length - ecBytes;
            Polynomial generator = this.setScaledWidth(ecBytes);

            // toEncode holds the data words followed by room for the error-correction words
            int[] infoCoefficients = new int[dataCodewordWidth];
            ArrayHelper.copy(
                ArrayHelper.wrap(toEncode), 0,
                ArrayHelper.wrap(infoCoefficients), 0,
                dataCodewordWidth);

            // The ECC is (data shifted by ecBytes) MOD (generator)
            Polynomial data = new Polynomial(field, infoCoefficients);
            // Multiplying by a monomial of degree ecBytes shifts the data up, so the remainder of
            // division fills exactly the ECC slots.
            data = data.multiplyByMonomial(ecBytes, 1);
            Polynomial[] divResult = data.divideAndRemainder(generator);

            int[] remainder = divResult[1].getCoefficients();
            // The remainder may be shorter than ecBytes; pad the leading positions with zeros
            int remainingECBytes = ecBytes - remainder.length;
            // Where the remainder starts. Example: ecBytes 10 with an 8-coefficient remainder
            // zeroes 2 slots after the data, and the remainder starts at dataCodewordWidth + 2.
            int n = dataCodewordWidth + remainingECBytes;

            // filling every code-word with head 0
            for (int i = 0; i < remainingECBytes; i++)
            {
                // Zero-fills the leading ECC slots that the short remainder does not cover.
                toEncode[dataCodewordWidth + i] = 0;
            }
            // appending the ECC code-words to the existent data-words
            ArrayHelper.copy(
                ArrayHelper.wrap(remainder), 0,
                ArrayHelper.wrap(toEncode), n,
                remainder.length);
        }
    }// end ReedSolomonEncoder

}
