/*
 * Reads variable-width codes for the decoder base class, most significant bit first, pulling bytes
 * from a PixelSource one buffer at a time; onReset refreshes the mask when the code size changes.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class BitReader extends LzwDecoder2
{

    private final PixelSource reader;
    private byte buffer[];
    private int bufferLength;
    private int bits;
    /**
     * How many bits of the last byte shifted into bits are already consumed; 8 at the start means
     * nothing is pending.
     */
    private int bitsLeft;
    private int bufferPos;
    private int codeMask;

    public BitReader(PixelSource byteReader, int codeSize)
    {
        super(codeSize, 2);
        bitsLeft = 8;
        if(byteReader == null)
        {
            throw new ArgumentNullException("bufferReader");
        } else
        {
            reader = byteReader;
            codeMask = (1 << getCodeSize()) - 1;
            return;
        }
    }

    @Override
    protected int mapCode(int code)
    {
        return code - 1;
    }

    @Override
    protected TaggedValue readCode()
    {
        // With 3-bit codes: 8+3 loads a byte and leaves 3, giving its top 3 bits; next 6 gives the
        // middle 3; then 9 loads a second byte, leaves 1, and the code spans both bytes.
        bitsLeft += getCodeSize();
        TaggedValue returnValue = new TaggedValue();
        returnValue.enabled = true;
        while(bitsLeft > 8) 
            if(bufferPos < bufferLength)
            {
                bits = bits << 8 | buffer[bufferPos++] & 255;
                bitsLeft -= 8;
            } else
            {
                ByteRange dataRange = reader.getSource();
                // A non-zero length stops reading and passes its label out with enabled false;
                // otherwise data holds offset valid bytes.
                if(dataRange.length != 0)
                {
                    returnValue.enabled = false;
                    returnValue.label = dataRange.label;
                    break;
                }
                buffer = dataRange.data;
                bufferLength = dataRange.offset;
                bufferPos = 0;
            }
        returnValue.count = bits >> 8 - bitsLeft & codeMask;
        return returnValue;
    }

    @Override
    protected void onReset()
    {
        codeMask = (1 << getCodeSize()) - 1;
    }

}
