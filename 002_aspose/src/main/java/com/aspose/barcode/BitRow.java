/*
 * Stores a fixed-length sequence of bits packed 32 to an int, with bit i in word i/32 at position
 * i%32. The constructors size the word array, get/set and getBit/setBit read and write single bits
 * with bounds checks, and setAll fills whole words. Every write bumps a version counter that
 * BitArrayIterator takes a snapshot of, so an iterator throws once the row changes under it.
 * copyTo exports the bits to an int, byte or boolean array held by a MemoryStream.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.MemoryStream;

import java.util.Iterator;

class BitRow implements ICollection, ICloneable {
	/**
	 * Bits past length in the last word are never read by getBit, but a true fill sets them to 1
	 * as well.
	 */
	private int[] words;
	private int length;
	/**
	 * Bumped by every setBit and setAll; each iterator compares it with the value it saw when
	 * created.
	 */
	private int version;

	BitRow(int length) {
		this(length, false);
	}

	BitRow(int length, boolean defaultValue) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}
		// Rounds up to whole words: length 33 needs (33 + 31) / 32 = 2 words, and length 0 needs
		// none.
		this.words = new int[(length + 31) / 32];
		this.length = length;
		// -1 has all 32 bits set, so a true default turns on every bit of each word, including the
		// unused high bits of the last one.
		int fillValue = defaultValue ? -1 : 0;
		for (int i = 0; i < this.words.length; i++) {
			this.words[i] = fillValue;
		}
		this.version = 0;
	}

	BitRow(int[] array) {
		if (array == null) {
			throw new ArgumentNullException("values");
		}
		this.words = new int[array.length];
		// Each int contributes 32 bits, so the length set here is always a multiple of 32.
		this.length = array.length * 32;
		MemoryStream.copy(MemoryStream.fromArray(array), MemoryStream.fromArray(this.words), array.length);
		this.version = 0;
	}

	boolean get(int index) {
		return getBit(index);
	}

	void set(int index, boolean value) {
		setBit(index, value);
	}

	boolean getBit(int index) {
		if (index < 0 || index >= this.length) {
			throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
		}
		// Example: index 37 reads word 1 with mask 1 << 5; % binds tighter than <<, so no
		// parentheses are needed.
		return (this.words[index / 32] & (1 << index % 32)) != 0;
	}

	void setBit(int index, boolean value) {
		if (index < 0 || index >= this.length) {
			throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_Index");
		}
		if (value) {
			this.words[index / 32] |= 1 << index % 32;
		} else {
			// Clears only the target bit and keeps the other 31 bits of the word.
			this.words[index / 32] &= ~(1 << index % 32);
		}
		this.version++;
	}

	void setAll(boolean value) {
		int fillValue = value ? -1 : 0;
		int i = 0;
		// Covers every word the length needs, the same count the constructor allocates.
		int wordCount = (this.length + 31) / 32;
		while (i < wordCount) {
			this.words[i] = fillValue;
			i++;
		}
		this.version++;
	}

	int getLength() {
		return this.length;
	}

	@Override
	public void copyTo(MemoryStream array, int index) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		if (index < 0) {
			throw new ArgumentOutOfRangeException("index", "ArgumentOutOfRange_NeedNonNegNum");
		}
		if (array.getRank() != 1) {
			throw new ArgumentException("Arg_RankMultiDimNotSupported");
		}
		if (MemoryStream.toArray(array) instanceof int[]) {
			// Copies the packed words as they are, one int per 32 bits, starting at the given
			// index.
			MemoryStream.copy(MemoryStream.fromArray(this.words), 0, array, index, (this.length + 31) / 32);
		} else if (MemoryStream.toArray(array) instanceof byte[]) {
			if (array.getLength() - index < (this.length + 7) / 8) {
				throw new ArgumentException("Argument_InvalidOffLen");
			}
			byte[] b = (byte[]) MemoryStream.toArray(array);
			for (int i = 0; i < (this.length + 7) / 8; i++) {
				// Byte i comes from word i/4 shifted right by (i%4)*8, low byte first: byte 5 is
				// bits 8 to 15 of word 1.
				b[index + i] = (byte) ((this.words[i / 4] >> i % 4 * 8) & 255);
			}
		} else if (MemoryStream.toArray(array) instanceof boolean[]) {
			if (array.getLength() - index < this.length) {
				throw new ArgumentException("Argument_InvalidOffLen");
			}
			boolean[] b = (boolean[]) MemoryStream.toArray(array);
			for (int i = 0; i < this.length; i++) {
				// One array entry per bit, read from word i/32 at position i%32.
				b[index + i] = ((this.words[i / 32] >> i % 32) & 1) != 0;
			}
		} else {
			throw new ArgumentException("Arg_BitArrayTypeUnsupported");
		}
	}

	@Override
	public int size() {
		return this.length;
	}

	@Override
	public Object deepClone() {
		// The int[] constructor sets the length to a multiple of 32, so the real length and the
		// version are restored afterwards.
		BitRow ba = new BitRow(this.words);
		ba.version = this.version;
		ba.length = this.length;
		return ba;
	}

	public IEnumerator getEnumerator() {
		return new BitArrayIterator(this);
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}

	/**
	 * Walks the owner's bits in order; index -1 means not started, and index equal to size means
	 * finished.
	 */
	private static class BitArrayIterator implements IEnumerator, ICloneable, Cloneable {
		private final BitRow owner;
		private int index;
		private final int expectedVersion;
		private boolean current;

		BitArrayIterator(BitRow ba) {
			this.owner = ba;
			this.index = -1;
			this.expectedVersion = ba.version;
		}

		@Override
		public Object deepClone() {
			return copy();
		}

		// Advances to the next bit, like MoveNext.
		@Override
		public boolean hasNext() {
			if (this.expectedVersion != this.owner.version) {
				throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
			}
			if (this.index < this.owner.size() - 1) {
				this.index++;
				this.current = this.owner.getBit(this.index);
				return true;
			} else {
				// Parks the index at size so that next() reports the end instead of returning a
				// stale bit.
				this.index = this.owner.size();
				return false;
			}
		}

		@Override
		public Object next() {
			if (this.index == -1) {
				throw new InvalidOperationException("InvalidOperation_EnumNotStarted");
			}
			if (this.index >= this.owner.size()) {
				throw new InvalidOperationException("InvalidOperation_EnumEnded");
			}
			return this.current;
		}

		@Override
		public void reset() {
			if (this.expectedVersion != this.owner.version) {
				throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
			}
			this.index = -1;
		}

		protected Object copy() {
			try {
				// Works because the class implements Cloneable; the checked exception is wrapped
				// so that callers need not catch it.
				return clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
