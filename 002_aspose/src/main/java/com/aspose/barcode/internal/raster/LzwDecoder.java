/*
 * Reads variable-width codes least significant bit first from a SubStream made of sub-blocks, each
 * a size byte followed by that many data bytes. readBlock loads one sub-block into buffer, with
 * the size byte at index 0 and the data from index 1. readCode takes bytes from it until a full
 * code is buffered. A zero-size block yields the end code, and a short read yields a disabled
 * value with an error label.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class LzwDecoder extends LzwDecoder2
{

    private final int initialSize;

    private byte buffer[];

    private int bitBuffer;

    private int bitCount;

    private int bufferPos;

    private int codeMask;

    private int bufferLimit;
    private final SubStream input;

    public LzwDecoder(SubStream input, int codeSize)
    {
        this(input, codeSize, 0, 1);
    }

    protected LzwDecoder(SubStream input, int codeSize, int blockProcessing, int initialSize)
    {
        super(codeSize, blockProcessing);
        if(input == null)
            throw new ArgumentNullException("streamContainer");
        this.input = input;
        this.initialSize = initialSize;
        // 255 is the largest size one size byte can state, plus room for the initialSize leading
        // bytes.
        buffer = new byte[255 + this.initialSize];
        codeMask = (1 << getCodeSize()) - 1;
        bufferLimit = this.initialSize;
        bufferPos = this.initialSize;
    }

    @Override
    protected TaggedValue readCode()
    {
        TaggedValue returnValue = new TaggedValue();
        returnValue.enabled = true;
        int returnCode;
        for(returnCode = getEndCode(); bitCount < getCodeSize();)
            if(bufferPos < bufferLimit)
            {
                // New bytes go above the pending bits; e.g. bytes 0x34 then 0x12 with 9-bit codes
                // give 0x1234, so the code is 0x034 and 0x09 stays in 7 bits.
                bitBuffer |= (buffer[bufferPos++] & 255) << bitCount;
                bitCount += 8;
            } else
            {
                TaggedValue blockValue = readBlock().copy();
                if(!blockValue.enabled)
                    return blockValue;
                bufferLimit = blockValue.count;
                if(bufferLimit <= 0)
                    break;
                bufferLimit += initialSize;
                bufferPos = initialSize;
            }

        // After a zero-size block bufferLimit is 0, so the end code set above is returned and no
        // bits are taken.
        if(bufferLimit > 0)
        {
            returnCode = bitBuffer & codeMask;
            bitBuffer >>= getCodeSize();
            bitCount -= getCodeSize();
        }
        returnValue.count = returnCode;
        return returnValue;
    }

    @Override
    protected void onReset()
    {
        codeMask = (1 << getCodeSize()) - 1;
    }

    protected TaggedValue readBlock()
    {
        TaggedValue returnValue = new TaggedValue();
        returnValue.enabled = false;
        if(input.readInto(buffer, 0, 1) != 1)
        {
            returnValue.label = "Unexpected end of stream. Cannot decompress data.";
            return returnValue;
        }
        int blockSize = buffer[0] & 255;
        if(input.readInto(buffer, 1, blockSize) == blockSize)
        {
            returnValue.enabled = true;
            returnValue.count = blockSize;
        } else
        {
            returnValue.label = "Unexpected end of stream. Cannot decompress data.";
        }
        return returnValue;
    }
}
