package com.aspose.barcode.internal.ccitt;

/**
 <summary>
 Holds the bit cursor state shared by the bit-stream reader and writer.
 </summary>
 */
abstract class BitBuffer
{
	/**
	 * Bits are kept least significant first: new bytes enter above the bitCount bits already held,
	 * and consumed bits leave from the bottom.
	 */
	protected int bitCount;
	protected int bytePos;
	protected int bitBuffer;


	/**
	 <summary>
	 Skips a specified number of bits.
	 </summary>
	 <param name="bits">The number of bits to be skipped.</param>
	 <remarks>You should use this method when you need shift the read-cursor several bits.</remarks>
	 */
	public void skipBits(int bits)
	{
		bitBuffer >>= bits;
		bitCount -= bits;
	}

	/**
	 <summary>
	 Drops the buffered bits that do not fill a whole byte.
	 </summary>
	 */
	public void alignToByte()
	{
		// Equals bitCount & 7. With 13 buffered bits this skips 5 and leaves 8.
		skipBits(bitCount - (bitCount & ~7));
	}

	/**
	 <summary>
	 Peeks at the specified number of bits.
	 </summary>
	 <param name="bits">The number of bits to read.</param>
	 <returns>The peeked bits.</returns>
	 <remarks>The buffered bits are not consumed.</remarks>
	 */
	public int peekBits(int bits)
	{
		// bits must be below 32, because Java masks the shift count. Bits above bitCount are not
		// yet loaded. Example: a buffer of 0b1011 and bits 3 give 3.
		return bitBuffer & ((1 << bits) - 1);
	}

	protected void reset()
	{
		bitCount = bytePos = bitBuffer = 0;
	}

}
