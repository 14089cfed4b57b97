package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Stores bits as a string of '0' and '1' characters; reads take bits from the head and data
 * placement takes bits from the tail.
 */
public class BitBuffer
{
	/**
	Gets or sets a string segment representation.
	*/
	public TextBuilder buffer;
	/**
	 Initializes a new instance of the {@link BitBuffer} class.
	*/
	public BitBuffer()
	{
		this.buffer = new TextBuilder();
	}
	/**
	 Initializes a new instance of the BitBuffer class using a supplied {@link String}.

	 @param value An existing string.
	*/
	public BitBuffer(String value)
	{
		this.buffer = new TextBuilder(value);
	}
	/**
	 Appends a series of bits to the buffer from an integer value.

	 @param value An integer value defining the bit segment.
	 @param width The number of bits to be appended.
	*/
	public void appendBits(int  value, int  width)
	{
		for (int i = width - 1; i >= 0; --i)
		{
			// Appends the low width bits of value, most significant first; for example value 5
			// with width 4 gives "0101".
			this.buffer.append(((value & (int)MathUtil.pow(2.0, i)) == 0) ? "0" : "1");
		}
	}
	/**
	 Reads a series of bits from the head of the buffer and returns an integer value.

	 @param width The number of bits to be read.
	 @return The bits from the head of the buffer defined by the {@code width} parameter.
	*/
	public int  readBits(int  width)
	{
		// A null buffer reads as 1 here, while readTailBits returns 0 in the same case.
		if (this.buffer == null)
			return 1;
		TextBuilder bits = null;
		if (width < this.buffer.length())
		{
			// reading from the head of the buffer
			bits = new TextBuilder(this.buffer.substring(0, width));
			this.buffer = new TextBuilder(this.buffer.substring(width, this.buffer.length() - width));
		}
		else
		{
			// Reading at least as many bits as remain empties the buffer and pads the result with
			// ones on the right; for example "10" read with width 4 gives "1011", which is 11.
			bits = this.buffer;
			this.buffer = new TextBuilder();
			// pad missing bits with ones
			while (bits.length() < width)
			{
				bits.append("1");
			}
		}
		return bitsToInt(bits);
	}
	// This is the tail of the buffer
	public int  readTailBits(int  width)
	{
		if (this.buffer == null)
			return 0;
		TextBuilder bits = null;
		if (width < this.buffer.length())
		{
			// reading from the tail of the buffer
			bits = new TextBuilder(this.buffer.substring(this.buffer.length() - width, width));
			this.buffer = new TextBuilder(this.buffer.substring(0, this.buffer.length() - width));
		}
		else
		{
			// Unlike readBits, a short tail read is not padded, so the result may hold fewer than
			// width bits.
			bits = this.buffer;
			this.buffer = new TextBuilder();
		}
		return bitsToInt(bits);
	}
	/**
	 Gets the number of bits held in the buffer.
	*/
	public int  length()
	{
		return this.buffer == null ? 0 : this.buffer.length();
	}
	public final int  bitsToInt(TextBuilder bits)
	{
		char[] chars = StringHelper.toCharArray(bits.toString());
		int  result = 0;
		for (int  i = 0; i < bits.length(); i++)
		{
			result *= 2;
			// Converts each character to its digit value by subtracting '0' (48) and builds the
			// result most significant bit first.
			result += chars[i] - 48;
		}
		return result;
	}
}
