package com.aspose.barcode.internal.ccitt;

class BitReader extends BitBuffer implements com.aspose.barcode.internal.raster.PixelSource
{
	private final com.aspose.barcode.internal.io2.InputSource source;
	private com.aspose.barcode.internal.raster.StreamChunkReader reader;

	private final int mode;
	private final StripMap table;
	/**
	 * Parallel to segmentAmounts; both are indexed by segmentIndex.
	 */
	private final long[] segmentOffsets;
	private final long[] segmentAmounts;
	private int segmentIndex;
	private byte[] buffer;
	private int length;

	BitReader(com.aspose.barcode.internal.io2.InputSource source, TiffImageOptions options, int first, int second, int third)
	{
		this.source = source;
		// A fill order of 1 makes readBits pass each loaded chunk through invertBytes; a value of
		// 2 does the same in getSource.
		mode = options.getFillOrder();
		table = new StripMap(first, second, third);
		segmentOffsets = options.getStripOffsets();
		segmentAmounts = options.getStripByteCounts();
	}

	public int getIndex()
	{
		return segmentIndex;
	}

	public int getNextSymbol()
	{
		return nextIndex(table.getStartRow(segmentIndex));
	}

	/**
	 Returns the symbol that follows the given one, or the last symbol when there is none after it.
	 A value not above 0 is treated as the first symbol.
	 **/
	public int nextIndex(int number)//symbol
	{
		int index = 0;
		if (number > 0)
		{
			index = table.getStripIndex(number);
		}
		index++;
		if (index >= table.getCount())
		{
			index--;
		}
		return table.getStartRow(index);
	}

	public int seek(int number)//symbol
	{
		if (number > 0)
		{
			segmentIndex = table.getStripIndex(number);
		}
		else
			segmentIndex = 0;
		// Opens the chosen segment and clears all buffered bits, so nothing from the previous
		// segment survives.
		loadSegment();
		return table.getStartRow(segmentIndex);
	}

	/// <summary>
	/// Reads the specified number of bits from the stream.
	/// </summary>
	/// <remarks>When the stream has no more data, the result carries the chunk status and label.
	/// </remarks>
	public CodeResult readBits(int numbits, boolean useMask)
	{
		int number = 0x00;
		String title = null;
		int currentByte;
		int bufSize = 0;
		boolean filled = true;
		while (bitCount < numbits)
		{
			if (bytePos >= length)
			{
				com.aspose.barcode.internal.raster.ByteRange chunk = reader.readChunk().duplicate();
				bufSize = chunk.length;
				// A nonzero chunk length is a status, not data. It is returned in code, with the
				// chunk label in text.
				if (chunk.length != 0)
				{
					// A status of 1 with bits pending hands back the remaining bits unmasked,
					// reports code 0, and marks numbits as buffered.
					if (chunk.length == 1 && bitCount != 0)
					{
						bitCount = numbits;
						number = bitBuffer;
						bufSize = 0;
					}
					title = chunk.label;
					filled = false;
					break;
				}
				buffer = chunk.data;
				// For data chunks the byte count is carried in offset.
				length = chunk.offset;
				bytePos = 0;
				if (mode == 1)
					TiffRasterConverter.invertBytes(buffer, 0, length);
			}
			currentByte = (buffer[bytePos++] & 0xFF);
			bitBuffer |= (currentByte << bitCount);
			bitCount += 8;
		}
		if (filled)
		{
			number = bitBuffer;
			if (useMask)
			{
				number &= ((1 << numbits) - 1);
			}
		}
		CodeResult s = new CodeResult();
		s.text = title;
		s.value = number;
		s.code = bufSize;
		return s;
	}

	@Override
	public com.aspose.barcode.internal.raster.ByteRange getSource()
	{
		com.aspose.barcode.internal.raster.ByteRange chunk = reader.readChunk().duplicate();
		if (chunk.length == 0)
		{
			buffer = chunk.data;
			length = chunk.offset;
			if (mode == 2)
				TiffRasterConverter.invertBytes(chunk.data, 0, chunk.offset);
		}
		else {
			buffer = null;
			length = 0;
		}
		return chunk;
	}

	private void loadSegment()
	{
		long str = segmentOffsets[segmentIndex];
		long en = segmentAmounts[segmentIndex];
		// Offset and count are read as unsigned 32-bit values: -1 becomes 4294967295.
		reader = new com.aspose.barcode.internal.raster.StreamChunkReader(source, (str & 0xffffffffL), (en & 0xffffffffL));
		reset();
		buffer = null;
		length = 0;
	}

	/*
	 * The names the CCITT row decoders (CcittDecoder) use for the members above.
	 */

	/**
	 Looks at the next bits without consuming them (readBits leaves them buffered).
	 **/
	public CodeResult lookup(int numbits, boolean useMask)
	{
		return readBits(numbits, useMask);
	}

	/**
	 The first row of the strip after the current one.
	 **/
	public int getBitPosition()
	{
		return getNextSymbol();
	}

	public int findRowEnd(int row)
	{
		return nextIndex(row);
	}

	public int getStripNumber()
	{
		return getIndex();
	}
}
