package com.aspose.barcoderecognition;

/**
 * Byte source read by index, with getLength giving its size.
 */
abstract class ByteSource
{

    public abstract byte getValue(int i);

    public abstract int getLength();

    /**
     * getLength and getValue under the names LineScanner uses.
     */
    public int length()
    {
        return getLength();
    }

    public byte byteAt(int i)
    {
        return getValue(i);
    }

    /**
     * getValue under the names the 001 scan lines use.
     */
    public byte getByte(int i)
    {
        return getValue(i);
    }

    public byte valueAt(int i)
    {
        return getValue(i);
    }

    public byte get(int i)
    {
        return getValue(i);
    }
}
