/*
 * Turns chars into a mode-switching JIS byte stream, written as ESC escape sequences for ASCII,
 * JIS X 0201 and JIS X 0208 plus SO (0x0e) and SI (0x0f) bytes for a shift mode. Chars in
 * U+FF61..U+FF9F get their bytes and mode from the subclass through encodeChar and getMode. All
 * other chars are looked up in the cp50220 table. Before each char's bytes, encode writes whatever
 * escape or shift byte moves currentMode to the mode that char needs, and currentMode is kept
 * between calls. A flush, or reset, returns the encoder to ASCII.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.encoding2.Encoder;

abstract class CharsetByteEncoder extends Encoder {
	/**
	 * The table holds two bytes per char, at c*2 and c*2+1; a zero first byte marks a one-byte
	 * char.
	 */
	private  CodePageData table = CodePageData.cp50220;

	private  byte[] asciiEscape = new byte[] { 0x1b, 0x28, 0x42 }; // ESC ( B
	private  byte[] katakanaEscape = new byte[] { 0x1b, 0x28, 0x49 }; // ESC ( I
	private  byte[] jisX0208Escape = new byte[] { 0x1b, 0x24, 0x42 }; // ESC $ B
	/**
	 * The mode in effect at the end of the bytes written so far; it carries over to the next call.
	 */
	private CharsetMode currentMode = CharsetMode.ASCII;
	/**
	 * The mode saved on entering SHIFT, which becomes current again when a 0x0f leaves SHIFT.
	 */
	private CharsetMode shiftMode = CharsetMode.ASCII;

	@Override
	public int encode(char[] chars, int index, int count, boolean flush) {
		// Scratch space of five bytes per char plus eight. This overload only returns the length
		// written and leaves the mode state as it was.
		byte[] bytes = new byte[count * 5 + 8];
		CharsetMode savedMode = currentMode, savedShift = shiftMode;
		int result = encode(chars, index, count, bytes, 0, flush);
		currentMode = savedMode;
		shiftMode = savedShift;
		return result;
	}

	protected abstract CharsetMode getMode();

	protected abstract byte[] encodeChar(char c);

	@Override
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
		if (chars == null)
			throw new ArgumentNullException("chars");

		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException("charIndex");

		if (charCount < 0 || charCount > chars.length - charIndex)
			throw new ArgumentOutOfRangeException("charCount");

		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException("byteIndex");

		int toChar = charIndex + charCount;
		int bytesStart = byteIndex;
		for (int i = charIndex; i < toChar; i++, charCount--) {
			char c = chars[i];
			byte[] buffer;
			CharsetMode mode = currentMode;
			// Halfwidth katakana range: the subclass chooses both the bytes and the mode they
			// need.
			if (c > 0xff60 && c < 0xffa0) {

				buffer = encodeChar(c);
				
				mode = getMode();

				// Saves the mode in effect before SHIFT so a later 0x0f can restore it.
				if (mode == CharsetMode.SHIFT && currentMode != CharsetMode.SHIFT)
										shiftMode = currentMode;
			} else {
				buffer = toBytes(c);
			}

			// The subclass asked for a different mode: leave SHIFT first, then write the escape or
			// 0x0e for the new mode, then the bytes; continue skips the length-based handling
			// below.
			if (mode != currentMode) {
				if (currentMode == CharsetMode.SHIFT)
					bytes[byteIndex++] = 0x0f;

				switch (mode) {
				case JIS_X_0201:
					for (int j = 0; j < katakanaEscape.length; j++)
						bytes[byteIndex++] = katakanaEscape[j];
					currentMode = mode;
					break;
				case JIS_X_0208:
					for (int j = 0; j < jisX0208Escape.length; j++)
						bytes[byteIndex++] = jisX0208Escape[j];
					currentMode = mode;
					break;
				case SHIFT:
					bytes[byteIndex++] = 0x0e;
					currentMode = mode;
					break;
				default:
					break;
				}
				for (int j = 0; j < buffer.length; j++)
					bytes[byteIndex++] = buffer[j];
				continue;
			}

			// A two-byte table result is sent in JIS X 0208. For example, from ASCII it writes ESC
			// $ B and then the two bytes, five bytes in all.
			if (buffer.length == 2) {
				if (currentMode == CharsetMode.SHIFT) { // disable shift mode
					bytes[byteIndex++] = 0x0f;
					currentMode = shiftMode;
				}
				if (currentMode != CharsetMode.JIS_X_0208) {
					for (int j = 0; j < jisX0208Escape.length; j++)
						bytes[byteIndex++] = jisX0208Escape[j];
					currentMode = CharsetMode.JIS_X_0208;
				}
				for (int j = 0; j < buffer.length; j++)
					bytes[byteIndex++] = buffer[j];
			} else if (buffer.length == 1) {
				// Inside SHIFT or JIS X 0201, a halfwidth katakana byte goes out with no escape.
				if ((currentMode == CharsetMode.SHIFT || currentMode == CharsetMode.JIS_X_0201)
						&& (c > 0xff60 && c < 0xffa0)) {
					bytes[byteIndex++] = buffer[0];
				} else {
					if (currentMode == CharsetMode.SHIFT) { // disable shift
															// mode
						bytes[byteIndex++] = 0x0f;
						currentMode = shiftMode;
					}
					// Any other single byte must go out in ASCII, so leave JIS X 0201 or JIS X
					// 0208 with ESC ( B first.
					if (currentMode != CharsetMode.ASCII) {
						for (int j = 0; j < asciiEscape.length; j++)
							bytes[byteIndex++] = asciiEscape[j];
						currentMode = CharsetMode.ASCII;
					}
					bytes[byteIndex++] = buffer[0];
				}
			}
		}

		// Flush ends the output in ASCII, so the next call starts clean. For example, after a JIS
		// X 0208 char it appends ESC ( B, three bytes.
		if (flush) {
			if (currentMode == CharsetMode.SHIFT) { // disable shift mode
				bytes[byteIndex++] = 0x0f;
				currentMode = shiftMode;
			}
			if (currentMode != CharsetMode.ASCII) {
				for (int j = 0; j < asciiEscape.length; j++)
					bytes[byteIndex++] = asciiEscape[j];
				currentMode = CharsetMode.ASCII;
			}
		}

		// Bytes written from the caller's byteIndex, including escape and shift bytes.
		return byteIndex - bytesStart;
	}

	public void reset() {
		super.reset();
		currentMode = CharsetMode.ASCII;
		shiftMode = CharsetMode.ASCII;
	}

	private byte[] toBytes(char c) {
		byte b1 = table.charToByteTable[c * 2];
		byte b2 = table.charToByteTable[c * 2 + 1];
		// For example, table bytes {0x00, 0x41} give one byte, 0x41, while {0x24, 0x22} give both
		// bytes.
		return b1 != 0 ? new byte[] { b1, b2 } : new byte[] { b2 };
	}

	enum CharsetMode {
		ASCII, JIS_X_0201, JIS_X_0208, SHIFT
	}
}
