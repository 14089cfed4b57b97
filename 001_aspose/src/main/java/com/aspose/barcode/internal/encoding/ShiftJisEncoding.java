/*
 * Encoding that hands all encoding and decoding to a new encoder or decoder from createEncoder and
 * createDecoder on each call, with flush set. The argument checks are its own, and so are the
 * upper bounds it reports for byte and char counts.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoding;

class ShiftJisEncoding extends Encoding {
	ShiftJisEncoding(int codePage) {
		super(codePage);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (chars == null)
			throw new ArgumentNullException("chars");

		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException("index");

		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException("count");

		return createEncoder().encode(chars, index, count, true);
	}

	@Override
	public byte[] getBytes(char[] chars, int charIndex, int charCount) {
		if (chars == null)
			throw new ArgumentNullException("chars");

		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");

		if (charCount < 0 || charCount > chars.length - charIndex)
			throw new ArgumentOutOfRangeException("charCount");

		// Scratch space of six bytes per char, trimmed to the written length below.
		byte[] bytes = new byte[charCount * 6];
		charCount = getBytes(chars, charIndex, charCount, bytes, 0);
		byte[] result = new byte[charCount];
		System.arraycopy(bytes, 0, result, 0, charCount);
		return result;
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return createEncoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException("index");

		if (byteCount < 0 || byteIndex + byteCount > bytes.length)
			throw new ArgumentOutOfRangeException("count");

		// Flush lets the decoder settle a trailing partial sequence.
		return createDecoder().countChars(bytes, byteIndex, byteCount, true);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return createDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("byteCount < 0");
		// For example, 3 chars allow (3 + 1) * 4 = 16 bytes.
		return (charCount + 1) * 4;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount < 0");
		// For example, 10 bytes allow 11 chars.
		return byteCount + 1;
	}
}
