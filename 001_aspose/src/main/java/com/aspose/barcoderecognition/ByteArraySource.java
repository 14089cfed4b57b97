/*
 * Exposes a boxed Byte array as a ByteSource, where getValue delegates to getByte and getLength
 * gives the array length.
 */
package com.aspose.barcoderecognition;

class ByteArraySource extends ByteSource
{
	private final Byte[] bytes;
	
	public ByteArraySource(Byte[] arg)
	{
		bytes = arg;
	}
	
	public byte getByte(int index)
	{
		return bytes[index];
	}
	
	public byte getValue(int index)
	{
		return getByte(index);
	}

	public int getLength()
	{
		return bytes.length;
	}
}
