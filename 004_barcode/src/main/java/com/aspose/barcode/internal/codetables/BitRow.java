/*
 * Stores a fixed-length row of bits packed 32 to an int, lowest bit first, with bounds-checked
 * reads and writes, whole-row fill, resizing and a run-length breakdown. The public size field is
 * the logical length. The word array may hold more bits than that, so bit access checks against
 * size, and resize clears any bits that growing the row would expose.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.numeric.IntList;

import java.util.Arrays;

public class BitRow
{
    public static final int LOOKUP_SIZE = 256;

    public int[] bits;

    public BitRow(int length)
    {
        this(length, false);
    }

    public BitRow(int length, boolean fillAll)
    {
        if (length >= 0)
        {
            // Rounds up to whole words, so length 33 needs 2 ints and length 0 needs none.
            int rawLength = (length + 31) / 32;
            bits = new int[rawLength];
            size = length;

            // Filling with ones also sets the unused high bits of the last word; resize masks them
            // off when the row later grows.
            int filler = fillAll ? 0xffffffff : 0;
            for (int i = 0; i < bits.length; i++)
            {
                bits[i] = filler;
            }
        }
        else
        {
            throw new ArgumentOutOfRangeException("length");
        }
    }

    /** Returns the lengths of the consecutive runs of equal bits. */
    public IntList getRuns()
    {
        IntList list = new IntList();

        if (getSize() > 0)
        {
            // len is the index of the run being counted, and each change of value starts a new
            // entry of 1. Bits 0,0,1,1,1 give runs [2, 3], and an empty row gives an empty list.
            int len = 0;
            list.addItem(1);
            boolean prev = getBit(0);

            for (int index = 1; index < getSize(); ++index)
            {
                boolean cur = getBit(index);

                if (prev != cur)
                {
                    len++;
                    list.addItem(1);
                }
                else
                {
                    list.setItem(len, list.getItem(len) + 1);
                }
                prev = cur;
            }
        }

        return list;
    }

    public boolean getBit(int position)
    {
        return testBit(position);
    }

    public void setBitValue(int position, boolean value)
    {
        setBit(position, value);
    }

    public boolean testBit(int index)
    {
        if ((index < 0) || (index >= size))
        {
            throw new ArgumentOutOfRangeException("index");
        }

        // Bit i sits in word i/32 at bit i%32, so index 37 tests bit 5 of word 1.
        return (bits[index / 32] & (1 << (index % 32))) != 0;
    }

    public void setBit(int index, boolean value)
    {
        if ((index < 0) || (index >= size))
        {
            throw new ArgumentOutOfRangeException("index");
        }

        if (value)
        {
            bits[index / 32] = bits[index / 32] | (1 << (index % 32));
        }
        else
        {
            bits[index / 32] = bits[index / 32] & ~(1 << (index % 32));
        }
    }

    public void fillAll(boolean value)
    {
        int filler = value ? 0xffffffff : 0;
        // Covers only the words needed for size, which can be fewer than bits.length after a
        // shrinking resize kept the larger array.
        int rawLength = (size + 31) / 32;

        for (int i = 0; i < rawLength; i++)
        {
            bits[i] = filler;
        }
    }

    public int size;

    public int getSize()
    {
        return size;
    }

    public void resize(int value)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        int newLength = (value + 31) / 32;
        // The array is reallocated only when it is too small or when more than LOOKUP_SIZE spare
        // words would remain; smaller changes reuse it, stale words included.
        if (newLength > bits.length || newLength + LOOKUP_SIZE < bits.length)
        {
            int[] newBits = new int[newLength];
            System.arraycopy(bits, 0, newBits, 0, newLength > bits.length ? bits.length : newLength);
            bits = newBits;
        }

        // Bits past the old size may hold leftovers from fillAll(true) or an earlier shrink, so
        // they are zeroed before they become visible. For an old size of 40, mod is 8, the mask
        // 0xff keeps bits 32 to 39 of word 1, and words 2 up to newLength are cleared.
        if (value > size)
        {
            int pos = size;
            int oldPos = (pos + 31) / 32;
            int mod = pos % 32;
            if (mod > 0)
            {
                int mask = (1 << mod) - 1;
                bits[oldPos - 1] = bits[oldPos - 1] & mask;
            }
            Arrays.fill(bits, oldPos, oldPos + (newLength - oldPos), 0);
        }

        size = value;
    }

    public int getLength()
    {
        return getSize();
    }


}
