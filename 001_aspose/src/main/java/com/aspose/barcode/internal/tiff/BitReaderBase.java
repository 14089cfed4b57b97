package com.aspose.barcode.internal.tiff;

/**
 * Bit cursor state of the TIFF strip readers (ccitt's BitBuffer): bits are kept least significant
 * first in bitBuffer, bitCount of them; bytePosition is the next byte of the current buffer.
 */
abstract class BitReaderBase
{
    protected int bitCount;
    protected int bytePosition;
    protected int bitBuffer;

    protected void resetBits()
    {
        bitCount = bytePosition = bitBuffer = 0;
    }
}
