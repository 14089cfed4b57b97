/*
 * Stores a resizable sequence of bits packed 32 to an int word, with bit i living in word i>>5 at
 * position i&31, and bitCount holding the logical length separately from the word array. The
 * constructors fill the words from a size, ints, bytes, booleans or another BitArray. Single-bit
 * access, the in-place logic operations and the byte view all read and write the same bits array.
 * Each mutating method increments modCount, which the nested enumerator records at creation and
 * checks on every step, so iteration fails once the array changes. The copyTo overloads export the
 * bits as booleans, as bytes (low byte of a word first) or as raw words.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ValueSource;

import java.util.Arrays;

@Annotation2
public final class BitArray implements Collection2, ValueSource
{
    /**
     * Packed words, at least (bitCount + 31) / 32 long. setLength never shrinks the array, so it
     * can be longer than bitCount needs. Bits above bitCount in the last word can be set by
     * setAll, not or the filled constructor; setLength clears them when the length grows.
     */
    public int[] bits;
    /**
     * Version counter returned by getVersion and compared by BitArrayEnumerator.checkVersion; the
     * constructor from bytes leaves it at the byte count because setByte increments it.
     */
    public int modCount;
    public int bitCount;

    /**
     * Treats the words as a byte array, four bytes per word with byte 0 in the lowest 8 bits. For
     * example, i = 5 reads word 1, shifted right by 8, and masking with 0xFF drops the sign bits
     * the shift can carry in.
     */
    public final byte getByte(int i)
    {
        int paramIndex = i / 4;
        int subIndex = i % 4;
        int sectionIndex = (subIndex * 8);
        int b = bits[paramIndex] & (0xFF << sectionIndex);
        return (byte) (0xFF & (b >> sectionIndex));
    }

    public final void setByte(int i, byte v)
    {
        int paramIndex = i / 4;
        int subIndex = i % 4;
        int sectionIndex = (subIndex * 8);
        // Clears the target byte, then ORs in v & 0xFF; without the mask a negative byte such as
        // 0x80 would sign-extend and set the upper 24 bits as well.
        bits[paramIndex] = (bits[paramIndex] & ~(0xFF << sectionIndex)) | ((v & 0xFF) << sectionIndex);
        modCount++;
    }

    /**
     * Guard for and, or and xor: null raises ArgumentNullException and a different length raises
     * ArgumentException, so both word arrays cover the same range.
     */
    public final void checkCompatible(BitArray bitmap)
    {
        if (bitmap != null)
        {
            if (bitmap.getLength() != bitCount)
            {
                throw new ArgumentException();
            }
        }
        else
            throw new ArgumentNullException();
    }

    public BitArray(int size)
    {
        modCount = 0;
        if (size < 0)
            throw new ArgumentOutOfRangeException("length");
        this.bitCount = size;
        // Rounds up to whole words: size 33 needs 2 words and size 0 needs none.
        bits = new int[(size + 31) / 32];
    }

    public BitArray(int size, boolean def)
    {
        this(size);
        if (def)
        {
            // Fills whole words, so bits above size in the last word are set too.
            Arrays.fill(bits, 0xFFFFFFFF);
        }
    }

    public BitArray(int[] array)
    {
        modCount = 0;
        if (array == null)
            throw new ArgumentNullException("values");
        // Every int supplies exactly 32 bits, so the length is always a multiple of 32.
        bitCount = 32 * array.length;
        bits = new int[array.length];
        ArrayBase.copyArray(array, 0, bits, 0, array.length);
    }

    public BitArray(byte[] array)
    {
        modCount = 0;
        if (array == null)
            throw new ArgumentNullException("bytes");
        bitCount = 8 * array.length;
        // Bytes are packed four to a word through setByte; for example, 5 bytes give 40 bits in 2
        // words.
        bits = new int[(bitCount + 31) / 32];
        for (int i = 0; i < array.length; i++)
        {
            setByte(i, array[i]);
        }
    }

    public BitArray(boolean[] array)
    {
        modCount = 0;
        if (array == null)
            throw new ArgumentNullException("values");
        bitCount = array.length;
        bits = new int[(bitCount + 31) / 32];
        for (int i = 0; i < array.length; i++)
        {
            set(i, array[i]);
        }
    }

    public BitArray(BitArray bitArray)
    {
        modCount = 0;
        if (bitArray == null)
            throw new ArgumentNullException("bits");
        bitCount = bitArray.bitCount;
        bits = new int[(bitCount + 31) / 32];
        // Copies only the words the source length needs, not the source's possibly longer array.
        if (bits.length == 1)
        {
            bits[0] = bitArray.bits[0];
        }
        else
        {
            ArrayBase.copyArray(bitArray.bits, 0, bits, 0, bits.length);
        }
    }

    /**
     * Exposes modCount to enumerators, which use it to detect modification during iteration.
     */
    public static int getVersion(BitArray bitArray)
    {
        return bitArray.modCount;
    }

    @Override
    public int size()
    {
        return bitCount;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    public boolean isSet(int index)
    {
        return getBit(index);
    }

    public void set(int index, boolean value)
    {
        setBit(index, value);
    }

    public int getLength()
    {
        return bitCount;
    }

    /**
     * Shrinking only lowers bitCount and keeps the words. Growing either allocates a bigger array
     * or zeroes the spare words past the old ones, then masks the old last word. For example, old
     * = 40 and value = 70 give arrLen = 3 and oldLen = 2, and shift = 8 keeps only the low 8 bits
     * of bits[1].
     */
    public void setLength(int value)
    {
        int old = this.bitCount;
        if (old == value)
            return;

        if (value < 0)
            throw new ArgumentOutOfRangeException();

        if (value > old)
        {
            int arrLen = (value + 31) / 32;
            int oldLen = (old + 31) / 32;
            // A new array is needed only when the existing words cannot hold the new length; after
            // a previous shrink they may already be long enough.
            if (arrLen > this.bits.length)
            {
                int[] newBits = new int[arrLen];
                ArrayBase.copyArray(this.bits, 0, newBits, 0, oldLen);
                this.bits = newBits;
            }
            else
                Arrays.fill(this.bits, oldLen, arrLen, 0);
            // clear stale bits above the old length in its last word
            int shift = bitCount % 32;
            // bitCount still holds the old length here; a shift of 0 means the old last word was
            // full and needs no masking.
            if (shift > 0)
                bits[oldLen - 1] = bits[oldLen - 1] & ((1 << shift) - 1);
        }

        this.bitCount = value;
        modCount++;
    }

    @Override
    public Object getSyncRoot()
    {
        return this;
    }

    /**
     * Returns an independent copy made by the copy constructor.
     */
    @Override
    public Object get()
    {
        return new BitArray(this);
    }

    /**
     * Dispatches on the element type behind the ArrayBase. Boolean arrays get one element per bit,
     * byte arrays get (bitCount + 7) / 8 bytes and int arrays get the raw words. Any other element
     * type, a rank other than 1, a negative index or a null array raises an exception.
     */
    @Override
    public void copyTo(ArrayBase array, int index)
    {
        if (array != null)
        {

            if (index >= 0)
            {

                if (array.getRank() == 1)
                {

                    // An index equal to the array length is accepted only when there are no bits
                    // to copy.
                    if (index >= array.getLength() && bitCount > 0)
                    {

                        throw new ArgumentException("index", "index is greater than array.Length");
                    }

                    final Object data = ArrayBase.getData(array);
                    if (data instanceof Boolean[])
                    {
                        if (array.getLength() - index < bitCount)
                        {
                            throw new ArgumentException();
                        }
                        Boolean[] b = (Boolean[])data;
                        for (int i = 0 ; i < bitCount ; i++)
                            b[index + i] = isSet(i);
                    }
                    else if (data instanceof boolean[])
                    {
                        if (array.getLength() - index < bitCount)
                        {
                            throw new ArgumentException();
                        }
                        boolean[] b = (boolean[])data;
                        for (int i = 0 ; i < bitCount ; i++)
                            b[index + i] = isSet(i);
                    }
                    else if (data instanceof Byte[])
                    {
                        // Rounds up to whole bytes: 10 bits need 2 bytes, and the second byte also
                        // carries bits above bitCount.
                        int byteLen = (bitCount + 7) / 8;
                        if (array.getLength() - index < byteLen)
                        {
                            throw new ArgumentException();
                        }
                        Byte[] b = (Byte[])data;
                        for (int i = 0 ; i < byteLen ; i++)
                            b[index + i] = getByte(i);
                    }
                    else if (data instanceof byte[])
                    {
                        int byteLen = (bitCount + 7) / 8;
                        if (array.getLength() - index < byteLen)
                        {
                            throw new ArgumentException();
                        }
                        byte[] b = (byte[])data;
                        for (int i = 0 ; i < byteLen ; i++)
                            b[index + i] = getByte(i);
                    }
                    else if (data instanceof Integer[])
                    {
                        int bitLen = (bitCount + 31) / 32;
                        ArrayBase.copyElements(ArrayBase.wrapArray(bits), 0, array, index, bitLen);
                    }
                    else if (data instanceof int[])
                    {
                        int bitLen = (bitCount + 31) / 32;
                        ArrayBase.copyElements(ArrayBase.wrapArray(bits), 0, array, index, bitLen);
                    }
                    else
                    {
                        throw new ArgumentException("array", "Unsupported type");
                    }
                }
                else
                    throw new ArgumentException("array", "Array rank must be 1");
            }
            else
                throw new ArgumentOutOfRangeException("index");

        }
        else
            throw new ArgumentNullException("array");
    }

    /**
     * Writes (bitCount + 7) / 8 bytes from getByte starting at index, and raises ArgumentException
     * when they do not fit.
     */
    public void copyTo(byte[] array, int index)
    {
        if (array != null)
        {
            if (index >= 0)
            {
                if (index >= array.length && bitCount > 0)
                {
                    throw new ArgumentException("index", "index is greater than array.length");
                }
                int byteLen = (bitCount + 7) / 8;
                if (array.length - index >= byteLen)
                {
                    for (int i = 0; i < byteLen; i++)
                    {
                        array[index + i] = getByte(i);
                    }
                }
                else
                    throw new ArgumentException();
            }
            else
                throw new ArgumentOutOfRangeException("index");

        }
        else
            throw new ArgumentNullException("array");
    }

    public void copyTo(int[] array, int index)
    {
        if (array != null)
        {
            if (index >= 0)
            {
                if (index >= array.length && bitCount > 0)
                {
                    throw new ArgumentException("index", "index is greater than array.length");
                }
                int bitLen = (bitCount + 31) / 32;
                // Copies whole words, including any bits above bitCount in the last word;
                // System.arraycopy raises IndexOutOfBoundsException when the destination is too
                // short.
                System.arraycopy(bits, 0, array, index, bitLen);
            }
            else
                throw new ArgumentOutOfRangeException("index");

        }
        else
            throw new ArgumentNullException("array");
    }

    /**
     * Writes one boolean per bit, so the destination needs bitCount free slots from index.
     */
    public void copyTo(boolean[] array, int index)
    {
        if (array != null)
        {
            if (index >= 0)
            {
                if (index >= array.length && bitCount > 0)
                {
                    throw new ArgumentException("index", "index is greater than array.length");
                }
                if (array.length - index >= bitCount)
                {
                    for (int i = 0; i < bitCount; i++)
                    {
                        array[index + i] = isSet(i);
                    }
                }
                else
                    throw new ArgumentException();
            }
            else
                throw new ArgumentOutOfRangeException("index");

        }
        else
            throw new ArgumentNullException("array");
    }

    /**
     * Flips whole words in place and returns this, so calls chain, as in a.not().and(b).
     */
    public BitArray not()
    {
        int len = (bitCount + 31) / 32;
        for (int i = 0; i < len; i++)
        {
            bits[i] = bits[i] ^ 0xFFFFFFFF;
        }
        modCount++;
        return this;
    }

    /**
     * Modifies this array in place and leaves bitmap unchanged; or and xor follow the same
     * pattern.
     */
    public BitArray and(BitArray bitmap)
    {
        checkCompatible(bitmap);
        int len = (bitCount + 31) / 32;
        for (int i = 0; i < len; i++)
        {
            bits[i] &= bitmap.bits[i];
        }
        modCount++;
        return this;
    }

    public BitArray or(BitArray bitmap)
    {
        checkCompatible(bitmap);
        int len = (bitCount + 31) / 32;
        for (int i = 0; i < len; i++)
        {
            bits[i] |= bitmap.bits[i];
        }
        modCount++;
        return this;
    }

    public BitArray xor(BitArray bitmap)
    {
        checkCompatible(bitmap);
        int len = (bitCount + 31) / 32;
        for (int i = 0; i < len; i++)
        {
            bits[i] ^= bitmap.bits[i];
        }
        modCount++;
        return this;
    }

    public boolean getBit(int index)
    {
        if (index < 0 || index >= bitCount)
            throw new ArgumentOutOfRangeException();
        // Word index>>5, bit index&31; for example, index 37 is bit 5 of word 1.
        return (bits[index >> 5] & ((1 << (index & 31)))) != 0;
    }

    public void setBit(int index, boolean value)
    {
        if (index < 0 || index >= bitCount)
            throw new ArgumentOutOfRangeException();
        if (value)
        {
            bits[index >> 5] |= (1 << (index & 31));
        }
        else
        {
            bits[index >> 5] &= ~(1 << (index & 31));
        }
        modCount++;
    }

    /**
     * Fills every word of the array, including padding words left by a shrink.
     */
    public void setAll(boolean value)
    {
        if (value)
        {
            Arrays.fill(bits, 0xFFFFFFFF);
        }
        else
        {
            Arrays.fill(bits, 0x0);
        }
        modCount++;
    }

    @Override
    public IEnumerator iterator()
    {
        return new BitArrayEnumerator(this);
    }

    /**
     * Iterates over the bits in order. hasNext both advances and caches the bit, and next only
     * returns the cached value, so hasNext must come first.
     */
    @Annotation2
    public static class BitArrayEnumerator implements IEnumerator, ValueSource
    {

        public BitArray owner;

        /**
         * -1 before the first hasNext, owner.size() after the last; next uses both values to
         * report its state.
         */
        public int index;

        public boolean currentValue;

        /**
         * Owner's modCount at creation; reset does not refresh it, so a modified owner makes the
         * enumerator unusable.
         */
        public int expectedVersion;

        public BitArrayEnumerator(BitArray parent)
        {
            index = -1;
            this.owner = parent;
            expectedVersion = BitArray.getVersion(parent);
        }

        public BitArrayEnumerator()
        {
        }

        @Override
        public Object get()
        {
            return copy();
        }

        /**
         * Does not advance; it throws before the first hasNext and after hasNext has returned
         * false.
         */
        @Override
        public Object next()
        {
            if (index != -1)
            {
                if (index < owner.size())
                {
                    return currentValue;
                }
                throw new InvalidStateException("Enum Ended");
            }
            throw new InvalidStateException("Enum not started");
        }

        /**
         * For a size of 2, successive calls return true at index 0 and at index 1, then false with
         * index set to 2.
         */
        @Override
        public boolean hasNext()
        {
            checkVersion();
            if (index < owner.size() - 1)
            {
                currentValue = owner.isSet(++index);
                return true;
            }
            index = owner.size();
            return false;
        }

        @Override
        public void reset()
        {
            checkVersion();
            index = -1;
        }

        @Override
        public void remove()
        {
            throw new NotImplementedException();
        }

        /**
         * The clone shares the same owner and starts from the same position and version.
         */
        public Object copy()
        {
            BitArrayEnumerator clone = new BitArrayEnumerator();

            clone.owner = owner;
            clone.currentValue = currentValue;
            clone.index = index;
            clone.expectedVersion = expectedVersion;
            return clone;

        }

        // fails once the owning array was modified after this enumerator was created
        public final void checkVersion()
        {
            if (expectedVersion != BitArray.getVersion(this.owner))
            {
                throw new InvalidStateException();
            }

        }
    }
}
