/*
 * Packs codes most significant bit first into 255-byte blocks passed to the buffer processor, with
 * no length byte per block.
 */
package com.aspose.barcode.internal.raster;

public class BitWriter extends LzwEncoder2
{

    private int bitBuffer;
    private int bitCount;
    private int blockPos;
    private byte block[];

    public BitWriter(ScanSink sink, int codeSize)
    {
        super(sink, codeSize, 2);
        block = new byte[255];
    }

    @Override
    public void flushCode(int lastCode)
    {
        super.flushCode(lastCode);
        writeCode(getEndCode());
        if(blockPos > 0)
            flushBlock(blockPos);
        blockPos = 0;
        // Leftover bits are shifted to the high end of a final byte, so 3 bits 101 become
        // 10100000.
        if(bitCount > 0)
            block[blockPos++] = (byte)(bitBuffer << 8 - bitCount);
        getBufferProcessor().write(block, blockPos);
        // lastCode follows as one raw byte, then all bit state is cleared for the next run.
        getBufferProcessor().writeByte(lastCode);
        bitCount = 0;
        blockPos = 0;
        bitBuffer = 0;
    }

    @Override
    protected int mapCode(int code)
    {
        return code - 1;
    }

    @Override
    protected void writeCode(int code)
    {
        // Puts the code below the pending bits and emits whole bytes from the top; e.g. 3 pending
        // bits plus a 9-bit code make 12, emitting one byte and keeping 4.
        bitBuffer = bitBuffer << getCodeSize() | code;
        for(bitCount += getCodeSize(); bitCount >= 8;)
        {
            block[blockPos++] = (byte)(bitBuffer >> bitCount - 8);
            if(blockPos == block.length)
            {
                flushBlock(blockPos);
                block = new byte[255];
                blockPos = 0;
            }
            bitCount -= 8;
        }

    }

    private void flushBlock(int blockSize)
    {
        getBufferProcessor().write(block, blockSize);
    }


}
