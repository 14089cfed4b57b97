package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.config2.StringBuilder;

/**
 * Bit pattern.
 */
public class BitPattern
{
    public BitPattern(int bits, int bitCount, String text)
    {
        this.bitCount = bitCount;
        this.bits = bits;
        this.text = text;
    }

    /**
     * Gets bit sequence length.
     */
    public final int bitCount;

    /**
     * Gets pattern bits.
     */
    public final int bits;

    /**
     * Gets pattern text.
     */
    public final String text;

    /**
     * Returns a string that represents the current object.
     *
     @return A string that represents the current object.
     */
    public String toString()
    {
        // The text is returned as given at construction; it need not match the bits.
        return text;
    }

    /**
     * Returns the pattern bits as '0' and '1' characters, most significant bit first.
     */
    public String toBitString()
    {
        StringBuilder builder = new StringBuilder();
        // Walks from the highest of the bitCount low bits down to bit 0. For example, bits = 5 and
        // bitCount = 4 give "0101".
        for (int bitIdx = (bitCount - 1); bitIdx >= 0; bitIdx--)
        {
            builder.append(((bits & ((1) << bitIdx)) == 0 ?'0':'1'));
        }
        return builder.toString();
    }
}
