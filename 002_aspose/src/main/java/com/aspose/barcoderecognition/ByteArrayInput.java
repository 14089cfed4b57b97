package com.aspose.barcoderecognition;

/**
 * Byte source over an array of the bytes sampled along a scan line.
 */
class ByteArrayInput extends ByteSource
{
    private final Byte[] data;

    ByteArrayInput(Byte[] data)
    {
        this.data = data;
    }

    @Override
    public byte getValue(int i)
    {
        return data[i];
    }

    @Override
    public int getLength()
    {
        return data.length;
    }
}
