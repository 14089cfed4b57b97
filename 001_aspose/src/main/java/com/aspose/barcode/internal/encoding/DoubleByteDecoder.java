/*
 * Decodes a double-byte code page. leadFlags marks which byte values begin a two-byte char. A lead
 * byte and the next byte form a 16-bit index into byteToCharTable, and any other byte indexes it
 * by its own value. State is held between calls so a pair split across buffers still decodes:
 * skipNext does this for counting, and pendingSecond with leadByte for decoding. A flush or reset
 * clears that state.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Decoder;

class DoubleByteDecoder extends Decoder
    {
	    protected CodePageData table;
	    protected boolean[] leadFlags;
	    /**
	     * Set by countChars when a lead byte was counted and its trail byte is still to be
	     * skipped.
	     */
	    boolean skipNext = false;
		/**
		 * Set by decode when leadByte was read and its trail byte has not arrived.
		 */
		boolean pendingSecond = false;
		byte leadByte;
        
        public DoubleByteDecoder(CodePageData table, boolean[] leadFlags)
        {
            this.table = table;
            this.leadFlags = leadFlags;    
        }

		@Override
		public int countChars(byte[] bytes, int index, int count) {
			return countChars(bytes, index, count, false);
		}

		@Override
		public int countChars(byte[] bytes, int index, int count, boolean flush) {
			checkBytes(bytes, index, count);

			int charCount = 0;
			for (int i = index; i < index + count; i++) {
				if (skipNext) {
					skipNext = false;
					continue;
				}

				byte c1 = bytes[i];
				// A lead byte and the byte after it count as one char. For example, lead, trail,
				// single gives 2. Unless flushing, a lead byte at the end of the buffer is counted
				// now and its trail byte is skipped on the next call.
				if (leadFlags[c1 & 0xff]) {
					// With flush, a lone lead byte at the end is dropped, so lead, single, lead
					// gives 2.
					if (flush && i == index + count - 1)
						break;
					skipNext = true;
				}
				charCount++;
			}

			if (flush)
				skipNext = false;

			return charCount;
		}

		@Override
		public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
			return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
		}

		@Override
		public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
			checkBuffers(bytes, byteIndex, byteCount, chars, charIndex);

			int charCount = 0;
			for (int i = byteIndex; i < byteIndex + byteCount; i++) {
				if (pendingSecond) {
					byte c1 = bytes[i];
					// For example, lead 0x81 and trail 0x40 index entry 0x8140.
					int c = combineBytes(leadByte, c1);
					chars[charIndex++] = (char) table.byteToCharTable[c];
					charCount++;
					pendingSecond = false;
				} else {
					byte c1 = bytes[i];
					if (leadFlags[c1 & 0xff]) {
						pendingSecond = true;
						leadByte = c1;
					} else {
						// A single byte indexes entries 0 to 255.
						int c = combineBytes((byte) 0, c1);
						chars[charIndex++] = (char) table.byteToCharTable[c];
						charCount++;
					}
				}
			}

			// A flush drops an unfinished lead byte without writing a char for it.
			if (flush)
				skipNext = pendingSecond = false;

			return charCount;
		}
		
		public void reset()
        {            
            skipNext = false;        
            // leadByte is left as is; it is only read while pendingSecond is true.
            pendingSecond = false;  
        }
		
	    private int combineBytes(byte c1, byte c2) {
			// Masking stops negative bytes from sign-extending, so (byte)0x81 gives 0x81 and not
			// 0xFFFFFF81.
			return ((c1 & 0xff) << 8) | (c2 & 0xff);
		}
		
	    void checkBytes(byte[] bytes, int index, int count) {
			if (bytes == null)
				throw new ArgumentNullException("bytes");

			if (index < 0 || index > bytes.length)
				throw new ArgumentOutOfRangeException("index");

			if (count < 0 || count > bytes.length - index)
				throw new ArgumentOutOfRangeException("count");
		}

		void checkBuffers(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
			if (bytes == null)
				throw new ArgumentNullException("bytes");

			if (chars == null)
				throw new ArgumentNullException("chars");

			if (byteIndex < 0 || byteIndex > bytes.length)
				throw new ArgumentOutOfRangeException("byteIndex");

			if (byteCount < 0 || byteIndex + byteCount > bytes.length)
				throw new ArgumentOutOfRangeException("byteCount");

			if (charIndex < 0 || charIndex > chars.length)
				throw new ArgumentOutOfRangeException("charIndex");
		}
	 }
