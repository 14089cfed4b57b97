package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class HeaderDecoder implements ModeHandler2
{
	private int count;
	private int mode;
	private int length;
	
	public int getCount()
	{
		return count;
	}
	
	public int getMode()
	{
		return mode;
	}
	
	public int getLength()
	{
		return length;
	}
	
	public int getIndex()
	{
		return getLength();
	}
	
	public int decode(BitSource bitSource, int[] array, TextBuffer[] orig, int size, int len)
	{
		try
		{
			byte firstByte = (byte) bitSource.readBits(8);
			// Low nibble plus one gives count 1..16 and the high nibble gives mode 0..15, so byte
			// 0x3A yields count 11, mode 3.
			count = ((firstByte & 255) & 15) + 1;
			mode = ((int) firstByte & 255) >> 4;
			length = bitSource.readBits(8);
			// The next mode indicator is left to state 0, which maps it to a mode state.
			return 0;
		}
		catch (RuntimeException runEx)
		{
			// unreadable header data yields 0
		}
		// Fields read before a failure keep their new values.
		return 0;
	}
}
