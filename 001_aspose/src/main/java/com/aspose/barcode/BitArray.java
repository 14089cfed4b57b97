/*
 * Stores a fixed number of boolean flags packed into an int array, 32 per word, with bit i held at
 * position i % 32 of word i / 32. Reads and writes are checked against the logical length rather
 * than the word array, so getBit never reaches the unused high bits of the last word. Each setBit
 * or setAll call bumps a version counter. The nested enumerator records that counter when it is
 * created and compares it again on every advance or reset, so changing the array mid-iteration
 * throws. copyTo exports the contents as ints, bytes or booleans.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ICloneable;
import net.sf.retrotranslator.runtime.java.lang._IllegalStateException;

import java.util.Iterator;

class BitArray implements ICollection, ICloneable {
    /**
     * Packed storage: word k holds bits 32k to 32k+31, lowest bit first.
     */
    private int[] bits;
    /**
     * Logical bit count, which may be smaller than 32 times the word count; every index check uses
     * this value, not bits.length.
     */
    private int length;
    // Incremented on every change so enumerators can detect modification
    private int version;

    /**
     * Creates an array of the given length with every bit cleared.
     */
    BitArray(int length) {
        this(length, false);
    }

    BitArray(int length, boolean defaultValue) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        } else {
            // Rounds the word count up, e.g. length 33 needs (33 + 31) / 32 = 2 words and length 0
            // needs none.
            this.bits = new int[(length + 31) / 32];
            this.length = length;
            // -1 has all 32 bits set, so one store fills a whole word.
            int fillValue = defaultValue ? -1 : 0;

            int i;
            for (i = 0; i < this.bits.length; ++i) {
                this.bits[i] = fillValue;
            }

            this.version = 0;
        }
    }

    /**
     * Adopts the given words, so the length is always a multiple of 32, e.g. three ints give 96
     * bits.
     */
    BitArray(int[] values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        } else {
            this.bits = new int[values.length];
            this.length = values.length * 32;
            ArrayWrapper.copy(ArrayWrapper.wrap(values), ArrayWrapper.wrap(this.bits), values.length);
            this.version = 0;
        }
    }

    boolean get(int index) {
        return this.getBit(index);
    }

    void set(int index, boolean value) {
        this.setBit(index, value);
    }

    boolean getBit(int index) {
        if (index >= 0 && index < this.length) {
            // For index 37 this reads word 1 and tests mask 1 << 5.
            return (this.bits[index / 32] & 1 << index % 32) != 0;
        } else {
            throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
        }
    }

    void setBit(int index, boolean value) {
        if (index >= 0 && index < this.length) {
            if (value) {
                this.bits[index / 32] |= 1 << index % 32;
            } else {
                // Clears only this one bit by ANDing the word with the inverted mask, leaving its
                // neighbours unchanged.
                this.bits[index / 32] &= ~(1 << index % 32);
            }

            // Bumped even when the bit already had this value, so any open enumerator fails on its
            // next step.
            ++this.version;
        } else {
            throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
        }
    }

    /**
     * Overwrites whole words, including the bits of the last word beyond length; getBit never
     * reads those.
     */
    void setAll(boolean value) {
        int fillValue = value ? -1 : 0;
        int loopTimes = (this.length + 31) / 32;

        for (int i = 0; i < loopTimes; ++i) {
            this.bits[i] = fillValue;
        }

        ++this.version;
    }

    int getLength() {
        return this.length;
    }

    /**
     * Writes the bits into a one-dimensional int, byte or boolean array starting at index. A null
     * array, a negative index, a multi-dimensional array or any other element type throws.
     */
    public void copyTo(ArrayWrapper array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_NeedNonNegNum");
        } else if (array.getRank() != 1) {
            throw new ArgumentException("Arg_RankMultiDimNotSupported");
        } else if (ArrayWrapper.unwrap(array) instanceof int[]) {
            // Copies the raw words, (length + 31) / 32 of them.
            ArrayWrapper.copyRange(ArrayWrapper.wrap(this.bits), 0, array, index, (this.length + 31) / 32);
        } else if (ArrayWrapper.unwrap(array) instanceof byte[]) {
            // Needs (length + 7) / 8 bytes from index onward, e.g. 33 bits need 5 bytes.
            if (array.getLength() - index < (this.length + 7) / 8) {
                throw new ArgumentException("Argument_InvalidOffLen");
            }

            byte[] dstByte = (byte[]) ArrayWrapper.unwrap(array);

            for (int i = 0; i < (this.length + 7) / 8; ++i) {
                // Byte i is the (i % 4)-th lowest byte of word i / 4, so byte 5 is bits 8-15 of
                // word 1.
                dstByte[index + i] = (byte) (this.bits[i / 4] >> i % 4 * 8 & 255);
            }
        } else {
            if (!(ArrayWrapper.unwrap(array) instanceof boolean[])) {
                throw new ArgumentException("Arg_BitArrayTypeUnsupported");
            }

            if (array.getLength() - index < this.length) {
                throw new ArgumentException("Argument_InvalidOffLen");
            }

            boolean[] dstBool = (boolean[]) ArrayWrapper.unwrap(array);

            for (int i = 0; i < this.length; ++i) {
                // Writes one boolean per logical bit; the padding bits of the last word are not
                // copied.
                dstBool[index + i] = (this.bits[i / 32] >> i % 32 & 1) != 0;
            }
        }
    }

    public int size() {
        return this.length;
    }

    /**
     * Builds the copy through the int[] constructor, which allocates its own word array but sets
     * the length to 32 per word. The real length and version are therefore restored afterwards:
     * for 33 bits the constructor gives 64 and the copy is set back to 33.
     */
    public Object deepClone() {
        com.aspose.barcode.BitArray bitArray = new com.aspose.barcode.BitArray(this.bits);
        bitArray.version = this.version;
        bitArray.length = this.length;
        return bitArray;
    }

    public IEnumerator getEnumerator() {
        return new com.aspose.barcode.BitArray.BitArrayEnumerator(this);
    }

    public Iterator iterator() {
        return this.getEnumerator();
    }

    /**
     * Static accessor the nested enumerator uses to read the change counter.
     */
    static int getVersion(com.aspose.barcode.BitArray source) {
        return source.version;
    }

    /**
     * Walks the bits in index order. The index is -1 before the first hasNext, points at the
     * cached bit during iteration, and equals size() once the bits run out.
     */
    private static class BitArrayEnumerator implements IEnumerator, ICloneable, Cloneable {
        private final BitArray bitArray;
        private int index;
        private final int version;
        private boolean current;

        BitArrayEnumerator(BitArray source) {
            this.bitArray = source;
            this.index = -1;
            // Recorded value that hasNext and reset compare against the source to detect changes.
            this.version = BitArray.getVersion(source);
        }

        public Object deepClone() {
            return this.createClone();
        }

        // Advances to the next bit and caches its value
        public boolean hasNext() {
            if (this.version != BitArray.getVersion(this.bitArray)) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            } else if (this.index < this.bitArray.size() - 1) {
                ++this.index;
                this.current = this.bitArray.getBit(this.index);
                return true;
            } else {
                // Parks the index at size() so next reports the end instead of returning a stale
                // bit.
                this.index = this.bitArray.size();
                return false;
            }
        }

        /**
         * Returns the bit cached by the last successful hasNext, boxed as a Boolean; it neither
         * advances nor checks the version.
         */
        public Object next() {
            if (this.index == -1) {
                throw new InvalidOperationException("InvalidOperation_EnumNotStarted");
            } else if (this.index >= this.bitArray.size()) {
                throw new InvalidOperationException("InvalidOperation_EnumEnded");
            } else {
                return this.current;
            }
        }

        public void reset() {
            if (this.version != BitArray.getVersion(this.bitArray)) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            } else {
                // Only rewinds; the cached value stays until the next hasNext overwrites it.
                this.index = -1;
            }
        }

        /**
         * Shallow copy: the clone shares the source array and the recorded version but keeps its
         * own position.
         */
        protected Object createClone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                _IllegalStateException.IllegalStateExceptionBuilder builder = _IllegalStateException.createInstanceBuilder(e);
                IllegalStateException exception = new IllegalStateException(builder.argument1());
                builder.initialize(exception);
                throw exception;
            }
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
