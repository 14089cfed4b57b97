/*
 * Turns a sampled Data Matrix module grid into decoded text, or null when the grid fails
 * validation or yields no text. isValidSymbol runs first: it picks a Version by exact grid size,
 * copies the data modules without the alignment lines into dataRegion, allocates readMask and
 * checks the border patterns. correctAndJoin then uses those fields to read codewords along the
 * diagonal placement, split them into interleaved blocks, correct each block with Reed-Solomon and
 * rejoin the data codewords into a BitSource for BitStreamDecoder.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Creator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.lang.TypeHelper;
import com.aspose.barcode.internal.text.TextBuffer;

class ResultConverter
{
	/**
	 * Rectangular sizes accepted when row and column counts differ; each pair is matched in either
	 * orientation.
	 */
	private static final ArrayList2<Pair<Integer, Integer>> symbolSizes = new ArrayList2<Pair<Integer, Integer>>();
	
	static
	{
		symbolSizes.add(new Pair<Integer, Integer>(8, 18));
		symbolSizes.add(new Pair<Integer, Integer>(8, 32));
		symbolSizes.add(new Pair<Integer, Integer>(12, 26));
		symbolSizes.add(new Pair<Integer, Integer>(12, 36));
		symbolSizes.add(new Pair<Integer, Integer>(16, 36));
		symbolSizes.add(new Pair<Integer, Integer>(16, 48));
	}
	
	/**
	 * A fresh instance per call keeps the version, dataRegion and readMask of one decode out of
	 * the next.
	 */
	public static TextBuffer decode(BitMatrix matrix)
	{
		return new ResultConverter().decodeMatrix(matrix);
	}

	/**
	 * The name the Data Matrix candidate decoder uses for decode.
	 */
	static TextBuffer convert(BitMatrix matrix)
	{
		return decode(matrix);
	}

	/**
	 * Data modules only, with the lines around each region removed; indexed by (row, column).
	 */
	private BitMatrix dataRegion;
	/**
	 * Marks every module readBit has consumed, so readCodewords can skip an anchor already used by
	 * an earlier codeword.
	 */
	private BitMatrix readMask;
	private Version version;

	/**
	 * Null covers both a rejected grid and a decoded result that is null or empty, so callers see
	 * one failure value.
	 */
	TextBuffer decodeMatrix(BitMatrix matrix)
	{
		if (!isValidSymbol(matrix))
		{
			return null;
		}
		// Needs version, dataRegion and readMask as just set by isValidSymbol.
		BitSource bitSource = correctAndJoin();
		BitStreamDecoder bitStreamDecoder = new BitStreamDecoder();
		TextBuffer result = bitStreamDecoder.decode(bitSource);
		if (result == null || result.getLength() == 0)
		{
			return null;
		}
		return result;
	}

	/**
	 * Rebuilds the data byte stream without error codewords. With one block it is the first
	 * dataCount codewords; with several it takes each data position from every block in turn, the
	 * order splitBlocks undid. For the 144x144 entry, positions 0..154 come from all ten blocks,
	 * then position 155 from the first eight only.
	 */
	private static BitSource joinBlocks(DataBlock[] dataBlocks, Version version)
	{
		BitSource result = new BitSource();
		int blocksCount = dataBlocks.length;
		if (blocksCount == 1)
		{
			result.writeBytes(dataBlocks[0].codewords, 0, dataBlocks[0].dataCount);
		}
		else
		{
			int dataCodewordCount = dataBlocks[0].codewords.length - version.getErrorCodewordCount();
			for (int obtainedBitsCount = 0; obtainedBitsCount < dataCodewordCount - 1; obtainedBitsCount++)
			{
				for (int j = 0; j < blocksCount; j++)
				{
					result.writeByte(dataBlocks[j].codewords[obtainedBitsCount]);
				}
			}
			// versionNumber is the table index, so 23 is the 144x144 row, whose two last blocks
			// have no position 155.
			for (int j = 0, limit = version.getVersionNumber() == 23 ? 8 : blocksCount; j < limit; j++)
			{
				result.writeByte(dataBlocks[j].codewords[dataCodewordCount - 1]);
			}
		}
		result.writeBits(0L, 0);
		return result;
	}

	/**
	 * Corrects one whole block, data followed by its numErrorCodewords error codewords, on
	 * unsigned values.
	 */
	private static byte[] correctErrors(byte[] codewordBytes, int numErrorCodewords)
	{
		int[] data = new int[codewordBytes.length];
		for (int i = 0; i < codewordBytes.length; i++)
		{
			// Masking keeps bytes unsigned, e.g. (byte)0xE6, read as -26, becomes 230.
			data[i] = codewordBytes[i] & 0xFF;
		}
		GaloisField rsGaloisField = new GaloisField(301, 256);
		ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(rsGaloisField);
		int[] correctedData = rsDecoder.decode(data, numErrorCodewords);
		byte[] correctedBytes = new byte[data.length];
		for (int i = 0; i < correctedBytes.length; i++)
		{
			correctedBytes[i] = (byte)correctedData[i];
		}
		return correctedBytes;
	}

	/**
	 * Undoes the interleaving of the stream read from the symbol: codewords were dealt one per
	 * block per position, first over the data positions, then over the error positions. Blocks are
	 * created group by group, each sized data count plus the shared error count.
	 */
	private static DataBlock[] splitBlocks(byte[] data, Version version)
	{
		int blocksTotal = 0;
		int groupsCount = version.getBlockGroupCount();
		for (int layerIndex = 0; layerIndex < groupsCount; layerIndex++)
		{
			blocksTotal += version.getBlockCount(layerIndex);
		}
		// One entry per block across all groups.
		DataBlock[] dataBlocks = new DataBlock[blocksTotal];
		int blocksCount = 0;
		for (int layerIndex = 0; layerIndex < groupsCount; layerIndex++)
		{
			for (int j = 0; j < version.getBlockCount(layerIndex); j++)
			{
				int dataCount = version.getDataCodewordCount(layerIndex);
				int bytesCount = dataCount + version.getErrorCodewordCount();
				dataBlocks[blocksCount++] = new DataBlock(dataCount, new byte[bytesCount]);
			}
		}
		// Taken from block 0, a first-group block; in the only two-group entry that is the larger
		// count, 156 against 155.
		int dataCodewordCount = dataBlocks[0].codewords.length - version.getErrorCodewordCount();
		int dataIndex = 0;
		for (int obtainedBitsCount = 0; obtainedBitsCount < dataCodewordCount - 1; obtainedBitsCount++)
		{
			for (int j = 0; j < blocksCount; j++)
			{
				dataBlocks[j].codewords[obtainedBitsCount] = data[dataIndex++];
			}
		}		
		// Only first-group blocks hold this last data position; in single-group versions that is
		// every block.
		for (int firstGroupBlocks = version.getBlockCount(0), j = 0; j < firstGroupBlocks; j++)
		{
			dataBlocks[j].codewords[dataCodewordCount - 1] = data[dataIndex++];
		}
		// Error codewords follow, one per block per position; a 155-data block has length 217, so
		// its error codewords land at 155..216. For 144x144: 10 * 155 + 8 + 10 * 62 = 2178 bytes,
		// the whole stream.
		for (int len = dataBlocks[0].codewords.length, obtainedBitsCount = dataCodewordCount; obtainedBitsCount < len; obtainedBitsCount++)
		{
			for (int j = 0; j < blocksCount; j++)
			{
				// blocks after the eighth hold one data codeword less
				int index = obtainedBitsCount;
				if (j > 7)
				{
					index--;
				}
				dataBlocks[j].codewords[index] = data[dataIndex++];
			}
		}
		return dataBlocks;
	}

	/**
	 * Sets version, dataRegion and readMask before any shape check, so they stay set even when it
	 * returns false. Rejects grids with no exact Version, rectangular grids outside symbolSizes,
	 * and grids whose edges lack the expected solid and alternating patterns.
	 */
	private boolean isValidSymbol(BitMatrix matrix)
	{
		this.version = findVersion(matrix);
		if (this.version == null)
		{
			return false;
		}
		this.dataRegion = extractDataRegion(matrix);
		this.readMask = new BitMatrix(this.dataRegion.getColumns());
		int matrixWidth = matrix.getRows();
		int matrixHeight = matrix.getColumns();
		boolean isDefaultSymbolSize = matrixWidth == matrixHeight;
		if (isDefaultSymbolSize == false)
		{
			for (Pair<Integer, Integer> symbolSize : symbolSizes)
			{
				if ((symbolSize.getFirst() == matrixWidth && symbolSize.getSecond() == matrixHeight) || (symbolSize.getFirst() == matrixHeight && symbolSize.getSecond() == matrixWidth))
				{
					isDefaultSymbolSize = true;
					break;
				}
			}
			if (isDefaultSymbolSize == false)
			{
				return false;
			}
		}
		// the two solid borders must be mostly set
		float threshold = 0.7f;
		// matrixWidth holds the row count, so this counts set modules down column 0, and the next
		// loop counts them along the last row.
		int cnt = 0;
		for (int i = 0; i < matrixWidth; i++)
		{
			if (matrix.get(i, 0))
			{
				cnt++;
			}
		}
		int rcnt = 0;
		for (int i = 0; i < matrixHeight; i++)
		{
			if (matrix.get(matrixWidth - 1, i))
			{
				rcnt++;
			}
		}
		float rratio = (float)rcnt / matrix.getColumns();
		float ratio = (float)cnt / matrix.getRows();
		if (rratio < threshold || ratio < threshold)
		{
			return false;
		}
		// the two alternating borders must be about half set
		threshold = 0.42f;
		float tolerance = 0.58f;
		// Set modules down the last column; the following loop counts row 0.
		cnt = 0;
		for (int i = 0; i < matrix.getRows(); i++)
		{
			if (matrix.get(i, matrix.getColumns() - 1))
			{
				cnt++;
			}
		}
		int lcnt = 0;
		for (int i = 0; i < matrix.getColumns(); i++)
		{
			if (matrix.get(0, i))
			{
				lcnt++;
			}
		}
		rratio = (float)lcnt / matrix.getColumns();
		ratio = (float)cnt / matrix.getRows();
		if (rratio < threshold || rratio > tolerance)
		{
			return false;
		}
		if (ratio < threshold || ratio > tolerance)
		{
			return false;
		}
		// Phase check: only odd rows of the last column and even columns of row 0 are counted, but
		// the division is by the full length, so a perfect alternation in this phase scores 0.5
		// and the opposite phase 0. Example: row 0 of a 10x10 grid set at columns 0, 2, 4, 6, 8
		// gives 5 / 10 = 0.5, inside 0.42..0.58.
		threshold = 0.42f;
		tolerance = 0.58f;
		cnt = 0;
		for (int i = 1; i < matrix.getRows(); i += 2)
		{
			if (matrix.get(i, matrix.getColumns() - 1))
			{
				cnt++;
			}
		}
		lcnt = 0;
		for (int i = 0; i < matrix.getColumns(); i += 2)
		{
			if (matrix.get(0, i))
			{
				lcnt++;
			}
		}
		ratio = (float)cnt / matrix.getRows();
		rratio = (float)lcnt / matrix.getColumns();
		if (ratio < threshold || ratio > tolerance)
		{
			return false;
		}
		if (rratio < threshold || rratio > tolerance)
		{
			return false;
		}
		return true;
	}

	private static Version findVersion(BitMatrix matrix)
	{
		int numRows = matrix.getRows();
		int numColumns = matrix.getColumns();
		return Version.forSize(numRows, numColumns);
	}

	/**
	 * Walks the data region along the diagonal placement, writing one byte per codeword in reading
	 * order into an array of getTotalCodewords bytes. Standard codewords are read at anchors on
	 * alternating up-right and down-left sweeps. At given positions a corner layout replaces the
	 * anchor; each is chosen by the column count modulo 4 or 8 and read at most once.
	 */
	private byte[] readCodewords()
	{
		byte[] result = new byte[this.version.getTotalCodewords()];
		int resultPos = 0;
		// For an 8x8 region the first pass reads anchors (4,0), (2,2), (0,4), turns to (-1,9),
		// reads (1,7), (3,5), (5,3), (7,1) and moves on to (12,0).
		int row = 4;
		int column = 0;
		int numRows = this.dataRegion.getRows();
		int numColumns = this.dataRegion.getColumns();
		boolean corner1Read = false;
		boolean corner2Read = false;
		boolean corner3Read = false;
		boolean corner4Read = false;
		do
		{
			if (row == numRows && column == 0 && !corner1Read)
			{
				result[resultPos++] = (byte) readCorner1(numRows, numColumns);
				// After a corner the walk goes on one up-right step, as after a standard codeword.
				row -= 2;
				column += 2;
				corner1Read = true;
			}
			else if (row == numRows - 2 && column == 0 && (numColumns & 0x03) != 0 && !corner2Read)
			{
				// Corner 2 applies only when the column count is not a multiple of 4; corner 3
				// needs a multiple of 8, corner 4 a remainder of 4 modulo 8.
				result[resultPos++] = (byte) readCorner2(numRows, numColumns);
				row -= 2;
				column += 2;
				corner2Read = true;
			}
			else if (row == numRows + 4 && column == 2 && (numColumns & 0x07) == 0 && !corner3Read)
			{
				result[resultPos++] = (byte) readCorner3(numRows, numColumns);
				row -= 2;
				column += 2;
				corner3Read = true;
			}
			else if (row == numRows - 2 && column == 0 && (numColumns & 0x07) == 0x04 && !corner4Read)
			{
				result[resultPos++] = (byte) readCorner4(numRows, numColumns);
				row -= 2;
				column += 2;
				corner4Read = true;
			}
			else
			{
				// sweep up-right, then down-left along the diagonal
				do
				{
					// Anchors below or left of the region are skipped; the other seven modules may
					// still fall at negative rows or columns, which readBit wraps.
					if (row < numRows && column >= 0 && !readMask.get(row, column))
					{
						result[resultPos++] = (byte) readStandardCodeword(row, column, numRows, numColumns);
					}
					row -= 2;
					column += 2;
				}
				while (row >= 0 && column < numColumns);
				// Turn point: one row down and three columns right of the position after the last
				// step.
				row += 1;
				column += 3;
				do
				{
					if (row >= 0 && column < numColumns && !readMask.get(row, column))
					{
						result[resultPos++] = (byte) readStandardCodeword(row, column, numRows, numColumns);
					}
					row += 2;
					column -= 2;
				}
				while (row < numRows && column >= 0);
				row += 3;
				column += 1;
			}
		}
		while (row < numRows || column < numColumns);
		return result;
	}

	private BitSource correctAndJoin()
	{
		byte[] readCodewords = readCodewords();
		DataBlock[] dataBlocks = splitBlocks(readCodewords, version);
		for (int i = 0; i < dataBlocks.length; i++)
		{
			// copy() shares the codewords array; correctErrors returns a new array and copyInto
			// points the stored block at it, keeping dataCount.
			DataBlock currentBlock = dataBlocks[i].copy();
			byte[] correctedBytes = correctErrors(currentBlock.codewords, version.getErrorCodewordCount());
			DataBlock correctedBlock = new DataBlock(currentBlock.dataCount, correctedBytes);
			correctedBlock.copyInto(dataBlocks[i]);
		}
		return joinBlocks(dataBlocks, version);
	}

	private boolean readBit(int row, int column, int numRows, int numColumns)
	{
		// positions outside the region wrap around to the opposite side
		if (row < 0)
		{
			// With 8 rows, (8 + 4) & 7 is 4, so row -1 maps to row 7 with no column shift; with 10
			// rows the shift is 4 - 6 = -2, so (-1, 5) maps to (9, 3).
			row = row + numRows;
			column = column + (4 - ((numRows + 4) & 0x07));
		}
		if (column < 0)
		{
			column = column + numColumns;
			row = row + (4 - ((numColumns + 4) & 0x07));
		}
		// Every read marks its module, corners included; this is what lets readCodewords skip used
		// anchors.
		this.readMask.set(row, column);
		return this.dataRegion.get(row, column);
	}

	/**
	 * Builds the byte most significant bit first: two modules on row - 2, three on row - 1, three
	 * on the anchor row, the anchor last. Example: only (row - 2, column - 2) and the anchor set
	 * gives binary 10000001, 129.
	 */
	private int readStandardCodeword(int row, int column, int numRows, int numColumns)
	{
		int codeword = 0;
		if (readBit(row - 2, column - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row - 2, column - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row - 1, column - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row - 1, column - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row - 1, column, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row, column - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row, column - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(row, column, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		return codeword;
	}

	/**
	 * First three modules of the last row, then the two rightmost of row 0 and rows 1 to 3 of the
	 * last column.
	 */
	private int readCorner1(int numRows, int numColumns)
	{
		int codeword = 0;
		if (readBit(numRows - 1, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 1, 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 1, 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(2, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(3, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		return codeword;
	}

	/**
	 * Bottom three modules of column 0, the four rightmost of row 0, then row 1 of the last
	 * column.
	 */
	private int readCorner2(int numRows, int numColumns)
	{
		int codeword = 0;
		if (readBit(numRows - 3, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 2, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 1, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 4, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 3, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		return codeword;
	}

	/**
	 * Bottom-left and bottom-right modules, then the three rightmost modules of rows 0 and 1.
	 */
	private int readCorner3(int numRows, int numColumns)
	{
		int codeword = 0;
		if (readBit(numRows - 1, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 1, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 3, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 3, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		return codeword;
	}

	/**
	 * Like readCorner1, except the first three bits come from the bottom three modules of column
	 * 0.
	 */
	private int readCorner4(int numRows, int numColumns)
	{
		int codeword = 0;
		if (readBit(numRows - 3, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 2, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(numRows - 1, 0, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 2, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(0, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(1, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(2, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		codeword <<= 1;
		if (readBit(3, numColumns - 1, numRows, numColumns))
		{
			codeword |= 0x01;
		}
		return codeword;
	}

	/**
	 * Packs each region's modules into one contiguous matrix, skipping the one-module line on each
	 * side of every region. Example for 32x32 with 14x14 regions: 2 by 2 regions, a 28x28 result,
	 * and region row 1, i 0 reads source row 1 * (14 + 2) + 1 = 17 into row 14.
	 */
	private BitMatrix extractDataRegion(BitMatrix matrix)
	{
		int symbolSizeRows = version.getWidth();
		int symbolSizeColumns = version.getHeight();
		int dataRegionSizeRows = version.getRegionWidth();
		int dataRegionSizeColumns = version.getRegionHeight();
		int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
		int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;
		int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
		int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;
		BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
		for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; dataRegionRow++)
		{
			int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
			for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; dataRegionColumn++)
			{
				int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
				for (int i = 0; i < dataRegionSizeRows; i++)
				{
					int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
					int writeRowOffset = dataRegionRowOffset + i;
					for (int j = 0; j < dataRegionSizeColumns; j++)
					{
						int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
						if (matrix.get(readRowOffset, readColumnOffset))
						{
							int writeColumnOffset = dataRegionColumnOffset + j;
							bitMatrixWithoutAlignment.set(writeRowOffset, writeColumnOffset);
						}
					}
				}
			}
		}
		return bitMatrixWithoutAlignment;
	}

	/**
	 * Pairs a block's bytes with dataCount, the number of leading entries that are data; the rest
	 * are error codewords. copy and copyInto share the codewords array.
	 */
	private static class DataBlock extends Struct
	{		
		static
		{
			TypeHelper.registerConverter(DataBlock.class, new Creator<Object>() {@Override public Object create() { return new DataBlock(); }});
		}
		
		public DataBlock()
		{
		}
				
		DataBlock(int dataCount, byte[] codewords)
		{
			this.dataCount = dataCount;
			this.codewords = codewords;
		}
		
		public void copyInto(DataBlock other)
		{
			other.dataCount = this.dataCount;
			other.codewords = this.codewords;
		}
		
		public DataBlock copy()
		{
			DataBlock other = new DataBlock();
			copyInto(other);
			return other;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
		
		private boolean sameContent(DataBlock other)
		{
			return other.dataCount == this.dataCount && ObjectHelper.valueEquals(other.codewords, this.codewords);
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			else if (obj instanceof DataBlock == false)
				return false;
			return sameContent((DataBlock) obj);
		}

		int dataCount;
		byte[] codewords;

		@Override
		public Object cloneValue()
		{
			return copy();
		}
	}

	/**
	 * One versionTable row: [1] rows, [2] columns, [3] and [4] region rows and columns, [5] error
	 * codewords per block, [6] group count, then per group a block count and data codewords per
	 * block.
	 */
	private static class Version
	{
		private final int versionNumber;
		private final int[] params;
		/**
		 * Total codewords, e.g. 1 * (3 + 5) = 8 for 10x10 and 8 * 218 + 2 * 217 = 2178 for
		 * 144x144.
		 */
		private final int capacity;

		private static final int[][] versionTable = 
		{
			{ 1, 10, 10, 8, 8, 5, 1, 1, 3 },           
			{ 2, 12, 12, 10, 10, 7, 1, 1, 5 },           
			{ 3, 14, 14, 12, 12, 10, 1, 1, 8 },          
			{ 4, 16, 16, 14, 14, 12, 1, 1, 12 },         
			{ 5, 18, 18, 16, 16, 14, 1, 1, 18 },         
			{ 6, 20, 20, 18, 18, 18, 1, 1, 22 },         
			{ 7, 22, 22, 20, 20, 20, 1, 1, 30 },        
			{ 8, 24, 24, 22, 22, 24, 1, 1, 36 },        
			{ 9, 26, 26, 24, 24, 28, 1, 1, 44 },        
			{ 10, 32, 32, 14, 14, 36, 1, 1, 62 },        
			{ 11, 36, 36, 16, 16, 42, 1, 1, 86 },
			{ 12, 40, 40, 18, 18, 48, 1, 1, 114 },
			{ 13, 44, 44, 20, 20, 56, 1, 1, 144 },
			{ 14, 48, 48, 22, 22, 68, 1, 1, 174 },
			{ 15, 52, 52, 24, 24, 42, 1, 2, 102 },
			{ 16, 64, 64, 14, 14, 56, 1, 2, 140 },
			{ 17, 72, 72, 16, 16, 36, 1, 4, 92 },
			{ 18, 80, 80, 18, 18, 48, 1, 4, 114 },
			{ 19, 88, 88, 20, 20, 56, 1, 4, 144 },
			{ 20, 96, 96, 22, 22, 68, 1, 4, 174 },
			{ 21, 104, 104, 24, 24, 56, 1, 6, 136 },
			{ 22, 120, 120, 18, 18, 68, 1, 6, 175 },
			{ 23, 132, 132, 20, 20, 62, 1, 8, 163 },
			{ 24, 144, 144, 22, 22, 62, 2, 8, 156, 2, 155 },
			{ 25, 8, 18, 6, 16, 7, 1, 1, 5 },
			{ 26, 8, 32, 6, 14, 11, 1, 1, 10 },
			{ 27, 12, 26, 10, 24, 14, 1, 1, 16 },
			{ 28, 12, 36, 10, 16, 18, 1, 1, 22 },
			{ 29, 16, 36, 14, 16, 24, 1, 1, 32 },
			{ 30, 16, 48, 14, 22, 28, 1, 1, 49 }
		};

		private Version(int versionNumber)
		{
			this.versionNumber = versionNumber;
			params = versionTable[this.versionNumber];
			int total = 0;
			int ecc = getErrorCodewordCount();
			for (int i = 0, groups = getBlockGroupCount(); i < groups; i++)
			{
				total += getBlockCount(i) * (getDataCodewordCount(i) + ecc);
			}
			capacity = total;
		}

		public int getBlockGroupCount()
		{
			return params[6];
		}

		public int getErrorCodewordCount()
		{
			return params[5];
		}

		public int getBlockCount(int layerIndex)
		{
			// Group i's block count sits at 7 + 2i and its data count at 8 + 2i; for 144x144,
			// group 1 reads 2 and 155.
			return params[6 + (2 * layerIndex) + 1];
		}

		public int getDataCodewordCount(int layerIndex)
		{
			return params[6 + (2 * layerIndex) + 2];
		}

		public int getVersionNumber()
		{
			return versionNumber;
		}

		public int getWidth()
		{
			return params[1];
		}

		public int getHeight()
		{
			return params[2];
		}

		public int getRegionWidth()
		{
			return params[3];
		}

		public int getRegionHeight()
		{
			return params[4];
		}

		public int getTotalCodewords()
		{
			return capacity;
		}

		/**
		 * Matches rows, then columns, exactly, so 8 rows by 18 columns finds a version and 18 by 8
		 * finds none; odd sizes return null at once.
		 */
		public static Version forSize(int numRows, int numColumns)
		{
			if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0)
			{
				return null;
			}
			for (int index = 0, count = MemoryStream.wrap(versionTable, 1, true).getLength(0); index < count; index++)
			{
				if (versionTable[index][1] == numRows && versionTable[index][2] == numColumns) 
				{
					return new Version(index);
				}
			}
			return null;
		}		
	}
}
