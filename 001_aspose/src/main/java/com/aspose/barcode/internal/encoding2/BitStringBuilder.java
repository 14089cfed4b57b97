package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.internal.text.TextBuilder;

/**
 * The text builder the Aztec reader collects mode and data bits in (TextBuilder), under the name
 * 001's Aztec decoder uses: one digit per bit.
 */
public class BitStringBuilder extends TextBuilder
{
	public BitStringBuilder()
	{
		super();
	}

	public BitStringBuilder(int capacity)
	{
		super(capacity);
	}

	/** Appends the bit (0 or 1) as its digit, as appendValue does. */
	public BitStringBuilder appendBit(int bit)
	{
		appendValue(bit);
		return this;
	}
}
