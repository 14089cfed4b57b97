package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.internal.text.TextBuilder;

/**
 * A text of '0' and '1' characters built one bit at a time.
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

	/** Appends '1' for a set bit, '0' otherwise. */
	public BitStringBuilder appendBit(boolean bit)
	{
		appendChar(bit ? '1' : '0');
		return this;
	}
}
