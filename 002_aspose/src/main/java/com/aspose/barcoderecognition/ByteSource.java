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
}
