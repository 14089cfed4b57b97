/*
 * Immutable token pairing an integer value with its bit width and a text label.
 */
package com.aspose.barcode.internal.qrcode;

public class Token
{
	public final int bitCount;
	public final int value;
	public final String text;
	public Token(int value, int bitCount, String text)
	{
		 this.bitCount = bitCount;
		 this.value = value;
		 this.text = text;
	}
	@Override
	public String toString()
	{
		return this.text;
	}
	/**
	 * Writes the low bitCount bits of value, most significant first; for example, value 5 with
	 * width 4 gives "0101".
	 */
	public String toBits()
	{
		StringBuilder builder = new StringBuilder();
		for (int i = this.bitCount - 1; i >= 0; i -= 1)
		{
			builder.append(((this.value & (1 << i)) == 0) ? '0':'1');
		}
		return builder.toString();
	}
}
