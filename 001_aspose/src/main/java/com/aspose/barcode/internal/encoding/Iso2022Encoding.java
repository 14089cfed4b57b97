/*
 * Base for encodings whose encoder and decoder keep state. Each call makes a new Encoder or
 * Decoder from the subclass and runs it with flush set, so no mode carries from one call to the
 * next. The array-returning methods fill a scratch array sized by getMaxByteCount or
 * getMaxCharCount, then copy out just the length written.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;
import com.aspose.barcode.internal.encoding2.Encoding;

abstract class Iso2022Encoding extends Encoding {
	protected Iso2022Encoding(int codePage) {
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

		Encoder encoder = createEncoder();
		// Counts by running the encoder with flush, so any closing shift or escape bytes are
		// included.
		return encoder.encode(chars, index, count, true);
	}

	@Override
	public byte[] getBytes(char[] chars, int charIndex, int charCount) {
		if (chars == null)
			throw new ArgumentNullException("chars");

		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");

		if (charCount < 0 || charCount > chars.length - charIndex)
			throw new ArgumentOutOfRangeException("charCount");

		// The scratch array is trimmed to the real length below.
		byte[] bytes = new byte[getMaxByteCount(charCount)];
		charCount = getBytes(chars, charIndex, charCount, bytes, 0);
		byte[] result = new byte[charCount];
		System.arraycopy(bytes, 0, result, 0, charCount);
		return result;
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		Encoder encoder = createEncoder();
		// A new encoder starts in its initial mode, and flush closes the output before returning.
		return encoder.encode(chars, charIndex, charCount, bytes, byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException("index");

		if (byteCount < 0 || byteIndex + byteCount > bytes.length)
			throw new ArgumentOutOfRangeException("count");

		// Flush lets the decoder settle any input left at the end of the range.
		return createDecoder().countChars(bytes, byteIndex, byteCount, true);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return createDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
	}

	public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		// Here byteIndex equal to bytes.length is accepted, so an empty range at the end of the array
		// is allowed.
		if (byteIndex < 0 || bytes.length < byteIndex)
			throw new ArgumentOutOfRangeException("byteIndex");

		if (byteCount < 0 || bytes.length < byteIndex + byteCount)
			throw new ArgumentOutOfRangeException("byteCount");

		// Scratch space is sized to the upper bound, then cut to the real char count.
		char[] chars = new char[getMaxCharCount(byteCount)];
		byteCount = getChars(bytes, byteIndex, byteCount, chars, 0);
		char[] results = new char[byteCount];
		System.arraycopy(chars, 0, results, 0, byteCount);
		return results;
	}
}
