/*
 * Builds a QR symbol from the text and flattens it into a module stream. buildModules calls
 * buildSymbol, which picks the encode mode and version through QrCodeUtil, encodes the text as a
 * bit string, splits it into Reed-Solomon blocks with interleaveBlocks and computeEcc, scores the
 * eight masks with selectMask, and writes the chosen mask through QrMatrixWriter.fillMatrix.
 * dataBlocks holds one BitGrid per row and is shared by selectMask and the final fill, so the
 * final fill has to run after mask selection. buildModules then emits each row as 1 for a set
 * module and 5 for a clear one, closed by a 7.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

final class QrCodeEncoder extends MatrixBarcode {

    /********************** PROTECTED PROPERTEIS  & VARIABLES   ***********************/

    ///Symbol version
    private int version = 0;

    /**
     * Starts as QREncodeMode.Auto and is then replaced by whatever chooseEncodeMode returns.
     */
    private int encodeMode;

    /********************** CONSTRUCTOR   ***********************/
    public QrCodeEncoder(String text, Font font, Color color, boolean should_draw_text,
                         int width, int height, int errorLevel)
    {
        super(text, font, color, should_draw_text, width, height, errorLevel);
        // Stored here because the MatrixBarcode constructor drops it; it is used as the column
        // index into the QrCodeTables error-level arrays, in the same form as the QRErrorLevel
        // constants 0 to 3.
        this.errorLevel = errorLevel;
        this.encodeMode = QREncodeMode.Auto;
    }

    /********************** PROTECTED METHODS   ***********************/

    @Override
    final void buildModules()
    {
        // Runs only once: after a failed buildSymbol, modules stays an empty store and later calls
        // return here without retrying.
        if (this.modules != null) return;
        this.modules = new ByteStore();

        this.dataLength = this.text.length();
        if(!this.buildSymbol())
            return;

        int i;
        // The matrix is square, so the side length bounds both loops, with x as the row and y as
        // the column.
        int size = i = QrCodeTables.symbolSizes[this.version - 1];

        for (int x = 0; x < size; x++)
        {
            for (int y = 0; y < i; y++)
            {
                modules.appendByte(dataBlocks[x].get(y) ? (byte)1 : (byte)5);
            }//end: for:y
            // 7 marks the end of each row, so a side of n yields n * (n + 1) entries in modules.
            modules.appendByte((byte)7);
        }
    }

    /********************** PRIVATE PROPERTEIS  & VARIABLES   ***********************/

    private int errorLevel;

    /**
     * dataBlocks is the module matrix, one BitGrid per row; ecBlocks is allocated alongside it and
     * passed to QrMatrixWriter together with it.
     */
    private BitGrid[] dataBlocks, ecBlocks;

    /**
     * Character count of the text, used together with the mode and error level to pick the
     * version.
     */
    private int dataLength;

    /********************** PRIVATE METHODS   ***********************/

    /**
     * Creates QR code symbol
     * @return True - if creation was success, false - otherwise
     */
    private boolean buildSymbol()
    {
    	Boolean flag = new Boolean(true);
        encodeMode = QrCodeUtil.chooseEncodeMode(text, encodeMode, flag);
        if(!flag)
        {
            // Retries with mode 0, which is QREncodeMode.Auto, while flag is false.
            encodeMode = QrCodeUtil.chooseEncodeMode(text, 0, flag);
        }
        if(!flag)
            return false;
        //find symbol version
        this.version = QrCodeUtil.findVersion(encodeMode, this.dataLength, errorLevel);

        // A version outside 1 to 40 means the text fits no version, so no symbol is built.
        if (this.version > 40 || this.version < 1) //cannot encode string
            return false;

        //encode data bits
        StringBuffer data = QrCodeUtil.encodeData(encodeMode, this.version, errorLevel, text);

        //find number of error correction blocks for this version
        final int k1 = QrCodeTables.ecBlocksGroup1[version - 1][errorLevel];
        // k1 + k2 is the total number of blocks handed to interleaveBlocks.
        final int k2 = QrCodeTables.ecBlocksGroup2[version - 1][errorLevel];

        //find symbol size
        final int symbolSize = QrCodeTables.symbolSizes[this.version - 1];

        //create data blocks
        this.dataBlocks = new BitGrid[symbolSize];
        this.ecBlocks = new BitGrid[symbolSize];
        // Each row is a BitGrid as wide as the symbol.
        for (int n = 0; n < symbolSize; n++)
        {
            this.dataBlocks[n] = new BitGrid(symbolSize);
            this.ecBlocks[n] = new BitGrid(symbolSize);
        }
        try {
            //interleaving and error correction
            final StringBuffer interleave = new StringBuffer();
            // Total codewords minus ECC codewords gives the data codeword count, which must match
            // the bit length of data rounded up to bytes.
            interleaveBlocks(data,
                             QrCodeTables.totalCodewords[version - 1],
                             QrCodeTables.totalCodewords[version - 1] - QrCodeTables.ecCodewords[version - 1][errorLevel],
                             k1 + k2,
                             interleave);

            //lookfor the best mask
            int bestMask = selectMask( interleave, errorLevel, version
                            , this.dataBlocks, this.ecBlocks);

            //mask interleave data and write to matrix
            QrMatrixWriter.fillMatrix( interleave, errorLevel, version
                    , bestMask, this.dataBlocks, this.ecBlocks);
        }
        catch ( Exception ex ) {
            // A BarCodeException from the block checks, or any other failure, fails the symbol and
            // leaves modules empty.
            return false;
        }
        return true;

    }//end: buildSymbol()

  

    /**
     * error correcting coder
     * data shall be a byte array of symbol values.
     * @param data
     * @param nECC - number of error correction codewords
     * @return error correction codewords
     */
    private static byte[] computeEcc(byte[] data, int nECC)
    {
        // Widens the data to ints and leaves nECC zero slots at the end; appendEcc overwrites
        // those slots with parity, and the tail is then narrowed back to bytes.
        int nData = data.length;
        int[] dataInt = new int[nData + nECC];

       for (int i = 0; i < nData; i++)
        {
            // & 0xFF turns a negative byte such as -1 into 255, so codeword values stay
            // non-negative.
            dataInt[i] = data[i] & 0xFF;
        }
        ReedSolomonEncoder rsE = new ReedSolomonEncoder();
        rsE.appendEcc(dataInt, nECC);

        byte[] ecc = new byte[nECC];
        for (int i = 0; i < nECC; i++)
        {
            ecc[i] = (byte)dataInt[nData + i];
        }
        return ecc;

    }

    /**
     *
     * @param data
     * @param nTotalCodeWords
     * @param nDataCodeWords
     * @param nBlocks
     * @param interleave - store result
     */
    private static void interleaveBlocks(StringBuffer data, int nTotalCodeWords, int nDataCodeWords, int nBlocks
                                     , StringBuffer interleave)
    {
        // For example, 848 bits round up to 106 codewords; any other data count aborts with an
        // exception.
        if ((data.length() + 7) / 8 != nDataCodeWords)
            throw new BarCodeException(" EC Error 1.");

        // One-element arrays serve as holders for the current block's data length and ECC length.
        int[] blockNums = new int[1];
        int[] blockDataCounts = new int[1];
        int[] blockDataCountsRef = blockDataCounts;
        int[] blockNumsRef = blockNums;

        int DataSum = 0;
        int maxDataLen = 0;
        int maxEccLen = 0;

        ArrayList datas = new ArrayList(nBlocks);
        ArrayList eccs = new ArrayList(nBlocks);
        //create data blocks
        for (int blockNumberRef = 0; blockNumberRef < nBlocks; blockNumberRef++) //loop by blocks
        {
            if (blockNumberRef >= nBlocks) throw new BarCodeException("EC Error 2.");

            int ecw = nTotalCodeWords;
            int dcw = nDataCodeWords;

            // These values depend only on the totals, so they are the same on every pass.
            // shortBlocksTotal counts the blocks that are one codeword longer, and shortBlocks
            // counts the rest. For 134 codewords, 106 data and 4 blocks, this gives 2 blocks of 33
            // (26 data) and 2 blocks of 34 (27 data), each with 7 ECC.
            int shortBlocksTotal = ecw % nBlocks;
            int shortBlocks = nBlocks - shortBlocksTotal;

            int shortCodewordsPerBlock = ecw / nBlocks;
            int longCodewordsPerBlock = shortCodewordsPerBlock + 1;
            int shortDataCodewordsPerBlock = dcw / nBlocks;
            int longDataCodewordsPerBlock = shortDataCodewordsPerBlock + 1;
            int ecPerBlockLow = longCodewordsPerBlock - longDataCodewordsPerBlock;
            int ecPerBlockHigh = shortCodewordsPerBlock - shortDataCodewordsPerBlock;
            // Short and long blocks must share one ECC length, since a single value is used for
            // every block.
            if (ecPerBlockLow != ecPerBlockHigh)
                throw new BarCodeException(" EC Error 3.");


            if (nBlocks != (shortBlocks + shortBlocksTotal))
                throw new BarCodeException(" EC Error 4.");

            // Checks that the blocks add back up to the total; in the example, (26+7)*2 + (27+7)*2
            // = 134.
            if (ecw !=
                    ((shortDataCodewordsPerBlock + ecPerBlockLow) * shortBlocks +
                            (longDataCodewordsPerBlock + ecPerBlockHigh) * shortBlocksTotal)
                    ) throw new BarCodeException(" EC Error 5.");

            int blockNum = blockNumberRef; //counter
            // Short blocks come first, so blocks 0 and 1 take 26 data codewords and blocks 2 and 3
            // take 27.
            if (blockNum < shortBlocks)
                blockDataCountsRef[0] = shortDataCodewordsPerBlock;
            else
                blockDataCountsRef[0] = longDataCodewordsPerBlock;

            //blockECCounts could be low or high, it doesn't matter much
            blockNumsRef[0] = ecPerBlockHigh; //byte length


            //fill data
            int length = (data.length() + 7) / 8;
            // The whole bit string is unpacked into one value per 8 bits on each pass; DataSum
            // marks where this block's slice starts, which is 52 for block 2 in the example.
            int[] res = new int[length];
            int u = 0;

            for (int k = 0; k < data.length(); k += 8) {
                res[u] = QrCodeUtil.readBits(k, 8, data);

                u++;
            }
            int[] s = res;
            byte[] blockData = new byte[blockDataCountsRef[0]];
            for (int j = 0; j < (blockData).length; j++)
            {
                blockData[j] = (byte)s[DataSum+ j];
            }
           
            //compute parity data
             byte[] blockEcc = QrCodeEncoder.computeEcc(blockData, blockNumsRef[0]);
            
            
            //store data & ecc blocks for later interleaving
            datas.add(blockData);
            eccs.add(blockEcc);
            maxDataLen = Math.max(maxDataLen, blockData.length);
            maxEccLen = Math.max(maxEccLen, blockEcc.length);

            // Advances past this block so the next one reads the following codewords.
            DataSum += blockDataCountsRef[0];
        }

        //interleaving
        for (int i = 0; i < maxDataLen; i++)
        {
            // Takes codeword i from each block in turn and skips blocks that are already
            // exhausted; in the example, i = 26 only emits from blocks 2 and 3.
            for (int blockIdx = 0; blockIdx < datas.size(); blockIdx++)
            {
                byte temp[] = ((byte[])datas.get(blockIdx));
                if (i < temp.length)
                {
                    // Each codeword is appended as 8 binary digits; & 0xFF undoes the sign
                    // extension of the byte.
                    interleave.append(BitFormat.toBinaryString((int) temp[i] & 0xFF, 8));
                }
            }
        }

        // All ECC codewords follow all data codewords, interleaved across blocks in the same way.
        for (int k = 0; k < maxEccLen; k++)
        {
            for (int blockIdx = 0; blockIdx < eccs.size(); blockIdx++)
            {
                byte temp[] = ((byte[])eccs.get(blockIdx));
                if (k < temp.length)
                {
                    interleave.append(BitFormat.toBinaryString((int) temp[k] & 0xFF, 8));
                }
            }
        }

    }//end: interleaveBlocks()


    
    /**
     * Fills the matrix with each mask from 0 to 7 and scores it, and the lowest total wins. A tie
     * keeps the earlier mask because the comparison is strict. The matrix is left holding mask 7
     * afterwards, which is why buildSymbol fills it again with the chosen mask.
     */
    private static int selectMask(StringBuffer data, int errorLevel, int version, BitGrid[] dataMatrix, BitGrid[] ecMatrix)
    {
        int minPenalty = Integer.MAX_VALUE;  // Lower penalty is better.
        int bestMaskBit = -1;
        // We try all mask patterns to choose the best one.
        for (int maskBit = 0; maskBit < 8; maskBit++)
        {
            QrMatrixWriter.fillMatrix( data, errorLevel, version
                            , maskBit, dataMatrix, ecMatrix);

            int penalty = 0;
            // Horizontal runs
            BitGrid[] b = dataMatrix;
            int penalty1 = 0;
            // Runs along rows and then along columns are scored by runPenalty.
            penalty += runPenalty(b, true);
            //vertical runs
            penalty += runPenalty(b, false);
           

            // Blocks of 2x2
            BitGrid[] BitGrids = b;

            // Optimized 2x2 squares checks.
            // The blocks overlap so we should check all cases.
            // We use simple pattern cases:
            // A1 A2  -   A1 B1   -  B1 B2  -   A2 B2  -
            // B1 B2      A2 B2       A1 A2      A1 B1
            // and check them together.
            int penalty2 = 0;
            int columns           = BitGrids[0].size();
            int rows           = BitGrids.length;
            // Each 2x2 square of one colour adds 3, and overlapping squares count separately, so a
            // 3x3 area of one colour adds 4 * 3 = 12.
            for (int row = 0; row < rows-1; row++)  //-1 to not check by borders
                for (int col = 0; col < columns-1; col++)  //-1 to not check by borders
                {
                    boolean topleft = BitGrids[row].get(col);
                    // all pixels in any case would be equal.
                    if ( topleft == BitGrids[row].get(col+1) &&
                        topleft == BitGrids[row+1].get(col) &&
                        topleft == BitGrids[row+1].get(col+1)) penalty2 += 3;
                }
            penalty+=penalty2;
          

            // Finder-like pattern in row or col.
            // 1 0 1 1 1 0 1 0 0 0 0   or 0 0 0 0 1 0 1 1 1 0 1
            int penalty3 = 0;
            BitGrid[] b1 = dataMatrix;
            columns = b1[0].size();
            rows = b1.length;
            for (int row = 0; row < rows; row++)
                for (int col = 0; col < columns; col++)
                {
                    // A horizontal 1011101 with four clear modules after it or before it adds 40.
                    // The bounds tests come first, so get is never called outside the row.
                    if (col + 6 < columns && b1[row].get(col)
                            && !b1[row].get(col + 1)
                            && b1[row].get(col + 2)
                            && b1[row].get(col + 3)
                            && b1[row].get(col + 4)
                            && !b1[row].get(col + 5)
                            && b1[row].get(col + 6)
                            && ((col + 10 < columns && !b1[row].get(col + 7)
                            && !b1[row].get(col + 8)
                            && !b1[row].get(col + 9)
                            && !b1[row].get(col + 10))
                            || (col - 4 >= 0 && !b1[row].get(col - 1)
                            && !b1[row].get(col - 2)
                            && !b1[row].get(col - 3)
                            && !b1[row].get(col - 4)))) penalty3 += 40;

                    // The same test, applied down the column.
                    if (row + 6 < rows && b1[row].get(col)
                            && !b1[row + 1].get(col)
                            && b1[row + 2].get(col)
                            && b1[row + 3].get(col)
                            && b1[row + 4].get(col)
                            && !b1[row + 5].get(col)
                            && b1[row + 6].get(col)
                            && ((row + 10 < rows && !b1[row + 7].get(col)
                            && !b1[row + 8].get(col)
                            && !b1[row + 9].get(col)
                            && !b1[row + 10].get(col))
                            || (row - 4 >= 0 && !b1[row - 1].get(col)
                            && !b1[row - 2].get(col)
                            && !b1[row - 3].get(col)
                            && !b1[row - 4].get(col)))) penalty3 += 40;
                }
            penalty+=penalty3;


            int witeCounter=0;
            BitGrid[] b2 = dataMatrix;
            columns     = b2[0].size();
            rows     = b2.length;
            for (int row = 0; row < rows; row++)
                for (int col = 0; col < columns; col++)
                    if(b2[row].get(col))
                        witeCounter++;
            // Balance penalty, based on the share of set modules. With 250 of 441 set the share is
            // 56.7; minus 50 this truncates to 6, and 6 / 5 = 1, so 10 is added. Because of the
            // integer division, deviations under 5 points cost nothing.
            double square = rows * columns;
            double radio = witeCounter / square;
            penalty += Math.abs((int) (radio * 100.0 - 50.0)) / 5 * 10;

            if (penalty < minPenalty)
            {
                minPenalty = penalty;
                bestMaskBit = maskBit;
            }

        }
        return bestMaskBit;
    }

    /**
     * Scores runs of equal modules along each row, or along each column when horisontal is false.
     * A run that reaches 5 adds 3 and each further module adds 1, so a run of 7 costs 5.
     */
    private static int runPenalty(BitGrid[] matrix, boolean horisontal)
    {
        int penalty = 0;
        boolean lastBitVal = false;
        int runLen = 0;

        // When horisontal is true the outer loop walks rows and the inner loop walks columns;
        // otherwise the roles swap and the grid is read as matrix[j].get(i).
        int matrImin = horisontal ? matrix.length : matrix[0].size();
        int matrJmin = horisontal ? matrix[0].size() :  matrix.length;

        for (int i = 0; i < matrImin; i++)
        {
            for (int j = 0; j < matrJmin; j++)
            {
                boolean val  = horisontal ? matrix[i].get(j) : matrix[j].get(i);
                if (val == lastBitVal)
                {
                    runLen++;
                    if (runLen == 5)
                    {
                        penalty += 3;
                    }
                    else if (runLen > 5)
                    {
                        penalty++;
                    }
                }
                else
                {
                    runLen = 1;
                    lastBitVal = val;
                }
            }
            // Resetting runLen keeps a run from carrying over into the next line; the first module
            // of each line always starts a run of 1.
            runLen = 0;
        }
        return penalty;
    }
}//end: class
