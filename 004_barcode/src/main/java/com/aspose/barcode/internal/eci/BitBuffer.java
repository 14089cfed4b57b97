/*
 * Holds a sequence of bits, one 0-or-1 value per list element, with a cursor that reads and writes
 * share. The constructors append their input to the end of the list and leave the cursor at 0, so
 * a new buffer is read from its first bit. The append methods write at the cursor rather than at
 * the end, overwriting and zero-padding as needed, then move the cursor past what they wrote. The
 * read methods take bits from the cursor and advance it, while the peek methods leave it in place.
 * seek and setPosition clamp the cursor to the range 0 to size().
 */
package com.aspose.barcode.internal.eci;

import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;

public class BitBuffer
{
    /**
     * One element per bit; every value stored through appendBytes or appendBitArray is masked to
     * its lowest bit on the way in.
     */
    public ObjectList<Byte> bits;
    /**
     * Index of the next bit to read or overwrite.
     */
    public int position = 0;

    /**
     * When isBitArray is true, each data byte is taken as one bit (its lowest bit); otherwise each
     * byte is unpacked into bits first.
     */
    public BitBuffer(byte[] data, boolean isBitArray)
    {
        this.bits = new ObjectList<Byte>();

        if (isBitArray)
        {
            this.appendBitArray(data, data.length);
        }
        else
        {
            this.appendBitArray(this.unpackBytes(data), data.length * 8);
        }
    }

    /**
     * Works like the other constructor but stops after numBits bits; appendBitArray clamps numBits
     * to the bits actually supplied, so a larger count just takes all of them.
     */
    public BitBuffer(byte[] data, int numBits, boolean isBitArray)
    {
        this.bits = new ObjectList<Byte>();

        if (isBitArray)
        {
            this.appendBitArray(data, numBits);
        }
        else
        {
            this.appendBitArray(this.unpackBytes(data), numBits);
        }
    }

    /**
     * Writes the low bit of each element at the cursor, not at the end. Example: with 10 bits and
     * the cursor at 4, eight elements give end 12, so two zero bits are added, indices 4 to 11 are
     * overwritten and the cursor ends at 12.
     */
    public void appendBytes(byte[] bytes)
    {
        int end = this.position + bytes.length;
        if (this.bits.size() < end)
        {
            int padding = end - this.bits.size();
            for (int n = 0; n < padding; n++)
            {
                this.bits.addItem((byte) 0);
            }
        }

        for (int n = 0; n < bytes.length; n++)
        {
            this.bits.setItem(this.position + n, (byte) (bytes[n] & 1));
        }

        this.position += bytes.length;
    }

    /**
     * Widths above 32 are cut to 32 before BitUtils turns value into that many bits.
     */
    public void appendBits(int value, int nBits)
    {
        if (32 < nBits)
        {
            nBits = 32;
        }

        this.appendBytes(BitUtils.toBitArray(value, nBits));
    }

    public void appendByte(byte val)
    {
        // Masking with 255 passes the byte as its unsigned value, so a negative byte is not
        // sign-extended into the bits.
        this.appendBytes(BitUtils.toBitArray(val & 255, 8));
    }

    /**
     * Works like appendByte, but with the width capped at 8.
     */
    public void appendByteBits(byte val, int nBits)
    {
        if (8 < nBits)
        {
            nBits = 8;
        }

        this.appendBytes(BitUtils.toBitArray(val & 255, nBits));
    }

    /**
     * Returns up to nBits bits, one per element, and moves the cursor past them.
     */
    public byte[] readBits(int nBits)
    {
        return this.extractBits(nBits, false);
    }

    /**
     * The width is capped at 32. If fewer bits remain, readBits returns fewer, but readFirstOr
     * still receives the requested width.
     */
    public int readUnsigned(int nBits)
    {
        if (32 < nBits)
        {
            nBits = 32;
        }

        return BitUtils.readFirstOr(this.readBits(nBits), nBits, 0);
    }

    public int readInt(int nBits)
    {
        return this.readUnsigned(nBits);
    }

    public byte readByte(int nBits)
    {
        if (8 < nBits)
        {
            nBits = 8;
        }

        return (byte) BitUtils.readFirstOr(this.readBits(nBits), nBits, 0);
    }

    /**
     * Reads eight bits and advances the cursor, the same as readByte(8).
     */
    public byte readNextByte()
    {
        return (byte) BitUtils.readFirstOr(this.readBits(8), 8, 0);
    }

    /**
     * Returns the same bits readBits would, without moving the cursor.
     */
    public byte[] peekBits(int nBits)
    {
        return this.extractBits(nBits, true);
    }

    /**
     * Capped at 32 bits, and the cursor stays where it was.
     */
    public int peekInt(int nBits)
    {
        if (32 < nBits)
        {
            nBits = 32;
        }

        return BitUtils.readFirstOr(this.peekBits(nBits), nBits, 0);
    }

    public byte peekByte(int nBits)
    {
        if (8 < nBits)
        {
            nBits = 8;
        }

        return (byte) BitUtils.readFirstOr(this.peekBits(nBits), nBits, 0);
    }

    public byte peekNextByte()
    {
        return (byte) BitUtils.readFirstOr(this.peekBits(8), 8, 0);
    }

    /**
     * Origin 0 treats offset as absolute and origin 1 as relative to the cursor; origin 2 moves to
     * the end and ignores offset;
     * other origins go to 0. The result is clamped by setPosition.
     */
    public int seek(int offset, int origin)
    {
        int newPos = 0;
        switch (origin)
        {
            case 0:
                newPos = offset;
                break;
            case 1:
                newPos = this.position + offset;
                break;
            case 2:
                newPos = this.bits.size();
        }

        this.setPosition(newPos);
        return this.position;
    }

    public void trim()
    {
        // Shortens the list to capacity(), dropping zero bits after the last byte boundary that
        // holds a set bit. An empty list, or one already at that length, is left alone, and the
        // cursor is not moved.
        int cap = this.capacity();
        if (this.bits.size() == cap)
        {
            return;
        }

        if (this.bits.size() == 0)
        {
            return;
        }

        ObjectList<Byte> newList = new ObjectList(cap);
        for (int n = 0; n < cap; n++)
        {
            newList.setItem(n, this.bits.getItem(n));
        }

        this.bits = newList;
    }

    public int size()
    {
        return this.bits.size();
    }

    public int getPosition()
    {
        return this.position;
    }

    /**
     * Counts the bits between the cursor and the end of the list.
     */
    public int remaining()
    {
        return this.bits.size() - this.position;
    }

    /**
     * Works like remaining, but measured against capacity(), so trailing all-zero bytes are not
     * counted.
     */
    public int remainingCapacity()
    {
        return this.capacity() - this.position;
    }

    /**
     * Rounds the index after the last set bit up to whole bytes, capped at size(). Example: 20
     * bits whose last 1 is at index 9 give 10 bits, 2 bytes and a capacity of 16; with no set bit
     * the result is 0.
     */
    public int capacity()
    {
        int lastSetBit = this.lastSetBitIndex() + 1;
        int cap = lastSetBit / 8;
        if (lastSetBit % 8 != 0)
        {
            ++cap;
        }

        return MathUtil.min(this.bits.size(), cap * 8);
    }

    /**
     * Scans backward and returns -1 when every bit is 0 or the list is empty.
     */
    public int lastSetBitIndex()
    {
        for (int n = this.bits.size() - 1; n >= 0; --n)
        {
            if ((this.bits.getItem(n) & 255) != 0)
            {
                return n;
            }
        }

        return -1;
    }

    /**
     * A request for more bits than remain is cut to what remains, and nothing left gives an empty
     * array. The cursor moves by the count actually copied, and only when isPeek is false.
     */
    public byte[] extractBits(int nBits, boolean isPeek)
    {
        int available = this.bits.size() - this.position;
        if (available < nBits)
        {
            nBits = available;
        }

        if (nBits == 0)
        {
            return new byte[0];
        }

        byte[] result = new byte[nBits];
        for (int n = 0; n < nBits; n++)
        {
            result[n] = (byte) (this.bits.getItem(this.position + n) & 1);
        }

        if (!isPeek)
        {
            this.position += result.length;
        }

        return result;
    }

    /**
     * Each byte's unsigned value goes through BitUtils.toBitArray with width 8, and the pieces are
     * joined in input order.
     */
    public byte[] unpackBytes(byte[] bytes)
    {
        ObjectList<Byte> result = new ObjectList<Byte>();
        for (int n = 0; n < bytes.length; n++)
        {
            byte[] partArray = BitUtils.toBitArray(bytes[n] & 255, 8);

            for (int i = 0; i < partArray.length; i++)
            {
                result.addItem(partArray[i]);
            }
        }

        byte[] res = new byte[result.size()];
        for(int i = 0; i < res.length; i++)
        {
            res[i] = result.get(i);
        }
        return res;
    }

    /**
     * Appends at the end of the list, not at the cursor, keeping only the low bit of each of the
     * first nBits elements; nBits is clamped to the array length.
     */
    public void appendBitArray(byte[] bits, int nBits)
    {
        if (bits.length < nBits)
        {
            nBits = bits.length;
        }

        for (int n = 0; n < nBits; n++)
        {
            this.bits.addItem((byte) (bits[n] & 1));
        }
    }

    /**
     * Clamps the position to the range 0 to size(). Example: with 16 bits, 20 becomes 16 and -3
     * becomes 0.
     */
    public void setPosition(int newPosition)
    {
        this.position = newPosition;
        if (newPosition < 0)
        {
            this.position = 0;
        }

        if (this.bits.size() < this.position)
        {
            this.position = this.bits.size();
        }
    }
    
    /**
     * Names for seek's origin codes: begin, current and end equal the 0, 1 and 2 that seek's
     * switch tests.
     */
    public static final class Position extends EnumBase
    {
       public final static int begin = 0;
       public final static int current = 1;
       public final static int end = 2;
       
       static {
          EnumBase.register(new EnumBase.SimpleEnum(Position.class, Integer.class) {
             {
                addConstant("Begin", 0L);
                addConstant("Current", 1L);
                addConstant("End", 2L);
             }
          });
       }
    }
}
