/*
 * Implements the fallback buffer behind the exception fallback. Both fallback overloads throw
 * EncoderFallbackException carrying the unencodable char or surrogate pair and its index. The
 * buffer never holds output, so every query reports it as empty.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.CharHelper;

public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer
{
	@Override
	public boolean fallback(char charUnknown, int index)
	{
		throw new EncoderFallbackException(MessageFormatter.format("Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.", (int)charUnknown, index), charUnknown, index);
	}

	@Override
	public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
	{
		// Both halves are validated before being combined, so the reported code point is built
		// only from a real surrogate pair.
		if (!CharHelper.isHighSurrogate(charUnknownHigh))
		{
			throw new ArgumentOutOfRangeException("charUnknownHigh", MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", 0xD800, 0xDBFF));
		}
		if (!CharHelper.isLowSurrogate(charUnknownLow))
		{
			throw new ArgumentOutOfRangeException("charUnknownLow", MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", 0xDC00, 0xDFFF));
		}
		int codePoint = CharHelper.toCodePoint(charUnknownHigh, charUnknownLow);
		throw new EncoderFallbackException(MessageFormatter.format("Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.", codePoint, index), charUnknownHigh, charUnknownLow, index);
	}

	@Override
	public char getNextChar()
	{
		// '\0' is the value the encoding loops read as "buffer empty", so they go back to reading
		// input.
		return '\0';
	}

	@Override
	public boolean movePrevious()
	{
		return false;
	}

	@Override
	public int getRemaining()
	{
		// Always 0, so an encoder using this buffer never counts as having pending fallback
		// output.
		return 0;
	}
}
