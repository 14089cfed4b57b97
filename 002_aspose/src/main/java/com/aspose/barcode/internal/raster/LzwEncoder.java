/*
 * Packs codes least significant bit first into sub-blocks that each start with a size byte,
 * keeping initialOffset bytes (1 by default) at the front of the block for it. flushCode writes
 * the end code and flushes what remains. It then writes a zero byte through initTable and finally
 * the given byte.
 */
package com.aspose.barcode.internal.raster;

public class LzwEncoder extends LzwEncoder2
{
  private int initialOffset = 1;

  private final int blockLimit;

  private final byte block[];

  private int bitCount;

  private int bitBuffer;

  private int blockPos;

  private int codeMask;

  public LzwEncoder(ScanSink sink, int codeSize)
  {
    this(sink, codeSize, 1, 0);
  }

  protected LzwEncoder(ScanSink sink, int codeSize, int initialSize,
          int bufferProcessing)
  {
    super(sink, codeSize, bufferProcessing);
    initialOffset = initialSize;
    // Room for 255 data bytes, the most a one-byte size can state, after the reserved prefix.
    block = new byte[255 + initialOffset];
    blockPos = initialOffset;
    blockLimit = block.length;
    codeMask = (1 << getCodeSize()) - 1;
  }

  @Override
  public void flushCode(int wait)
  {
    super.flushCode(wait);
    writeCode(getEndCode());
    // Leftover bits go into the open block if it has room. If the block is full, it is flushed and
    // the bits follow as their own one-byte block: size 1, then the byte.
    if(blockPos != initialOffset)
    {
      if(bitCount != 0)
        if(blockPos < blockLimit)
        {
          block[blockPos++] = (byte)(bitBuffer & 255);
          flushBlock(blockPos - initialOffset);
        } else
        {
          flushBlock(blockPos - initialOffset);
          flushPartialBits();
        }
      else
        flushBlock(blockPos - initialOffset);
    } else
    if(bitCount != 0)
      flushPartialBits();
    initTable();
    getBufferProcessor().writeByte(wait);
  }

  @Override
  protected void writeCode(int code)
  {
    // Masking keeps high bits beyond the code size out of later codes. Each full low byte then
    // goes into the block, and a block holding 255 data bytes is flushed before more are added.
    int maskedCode = code & codeMask;
    bitBuffer |= maskedCode << bitCount;
    bitCount += getCodeSize();
    while(bitCount >= 8)
      if(blockPos < blockLimit)
      {
        block[blockPos++] = (byte)(bitBuffer & 255);
        bitBuffer >>= 8;
        bitCount -= 8;
      } else
      {
        flushBlock(blockPos - initialOffset);
        blockPos = initialOffset;
      }
  }

  @Override
  protected void onReset()
  {
    codeMask = (1 << getCodeSize()) - 1;
    super.onReset();
  }

  protected void flushBlock(int blockSize)
  {
    block[0] = (byte)blockSize;
    getBufferProcessor().write(block, blockSize + 1);
  }

  protected void initTable()
  {
    getBufferProcessor().write(new byte[1], 1);
  }

  private void flushPartialBits()
  {
        byte[] sequence;
        if(initialOffset>0)
        {
            sequence = new byte[2];
            sequence[0]=1;
            sequence[1] = (byte) (bitBuffer & 0xFF);
        }
        else
        {
            sequence = new byte[1];
            sequence[0] = (byte) (bitBuffer & 0xFF);
        }
    getBufferProcessor().write(sequence,sequence.length);
  }
}
