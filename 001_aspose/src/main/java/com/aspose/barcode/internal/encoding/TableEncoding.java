/*
 * Encodes and decodes with a double-byte table from getLatin1, and getLeadFlags marks the byte
 * values that start a two-byte sequence. Encoding writes each char's two table bytes but drops a
 * zero first byte. getByteCount uses the same rule, so counted and written lengths agree. getChars
 * decodes on its own, without a decoder object, and pairs each lead byte with the byte after it.
 * Counting chars is passed on to createDecoder.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoding;

abstract class TableEncoding extends Encoding {
	public TableEncoding(int codePage) {
		super(codePage);
	}

	abstract CodePageData getLatin1();

	abstract boolean[] getLeadFlags();

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (chars == null)
			throw new ArgumentNullException("chars");

		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException("index");

		if (count < 0 || index + count > chars.length)
			throw new ArgumentOutOfRangeException("count");

		int result = 0;
		CodePageData latin1 = getLatin1();
		while (count-- > 0) {
			char c = chars[index++];
			// For example, a table entry {0x00, 0x41} counts 1 byte, while {0x82, 0xA0} counts 2.
			if (latin1.charToByteTable[c * 2] == 0)
				result++;
			else
				result += 2;
		}

		return result;
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		int toChar = charIndex + charCount;
		CodePageData table = getLatin1();
		int start = byteIndex;
		for (int i = charIndex; i < toChar; i++, charCount--) {
			char c = chars[i];
			byte b1 = table.charToByteTable[c * 2];
			byte b2 = table.charToByteTable[c * 2 + 1];
			// The first byte is written only when nonzero, so one-byte chars take a single byte.
			if (b1 != 0)
				bytes[byteIndex++] = b1;
			bytes[byteIndex++] = b2;
		}
		return (byteIndex - start);
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException("index");

		if (byteCount < 0 || byteIndex + byteCount > bytes.length)
			throw new ArgumentOutOfRangeException("count");

		// Uses the decoder's overload that takes no flush argument.
		return createDecoder().countChars(bytes, byteIndex, byteCount);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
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

		int at = 0;
		boolean pendingSecond = false;
		byte c0 = 0;
		for (int i = byteIndex; i < byteIndex + byteCount; i++) {
			if (pendingSecond) {
				// Lead and trail form a 16-bit table index, for example 0x82 and 0xA0 give 0x82A0.
				int c = ((c0 & 0xff) << 8) | bytes[i] & 0xff;
				chars[charIndex++] = (char) getLatin1().byteToCharTable[c];
				at++;
				pendingSecond = false;
			} else {
				c0 = bytes[i];
				if (getLeadFlags()[c0 & 0xff])
					pendingSecond = true;
				else {
					chars[charIndex++] = (char) getLatin1().byteToCharTable[c0 & 0xff];
					at++;
				}
			}
		}
		// The input ended after a lead byte, so that byte is decoded alone from its single-byte
		// entry and still counts as a char.
		if (pendingSecond) {
			chars[charIndex++] = (char) getLatin1().byteToCharTable[c0 & 0xff];
			at++;
		}
		return at;
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("charCount");
		// At most two bytes per char, for example 5 chars allow 10 bytes.
		return charCount * 2;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount");
		// At most one char per byte, since a pair decodes to one char and a lone byte to one char.
		return byteCount;
	}
}
