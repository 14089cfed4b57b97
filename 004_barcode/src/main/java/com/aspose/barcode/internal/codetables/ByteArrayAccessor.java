/*
 * Exposes a boxed Byte array as a PixelSource. byteAt unboxes the element, so a null element
 * throws NullPointerException.
 */
package com.aspose.barcode.internal.codetables;

public class ByteArrayAccessor implements PixelSource
{
    public Byte[] data;

    public ByteArrayAccessor(Byte[] data)
    {
        this.data = data;
    }

    @Override
    public byte byteAt(int index)
    {
        return data[index];
    }

    @Override
    public int size()
    {
        return data.length;
    }
}
