package com.aspose.barcoderecognition;

class ByteArraySource extends AbstractLine
{
	private final Byte[] bytes;
	
	public ByteArraySource(Byte[] arg)
	{
		bytes = arg;
	}
	
	/**
	 * Unboxing a null element throws NullPointerException.
	 */
	public byte getByte(int index)
	{
		return bytes[index];
	}
	
	public int getLength()
	{
		return bytes.length;
	}
}
