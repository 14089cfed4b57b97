/*
 * Delegates encoding and decoding to a java.nio Charset that Encoding.toCharset gives for this
 * encoding. The constructor copies names, code page numbers and display flags from a CodePage.
 * getByteCount and getBytes encode through Charset.encode, which puts in replacement bytes for
 * unmappable chars. getCharCount and getChars go through decodeInto, which runs a fresh
 * CharsetDecoder over the wrapped range with end of input set.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayUtil;
import com.aspose.barcode.internal.encoding2.CodePage;
import com.aspose.barcode.internal.encoding2.Encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

public class CharsetEncoding extends Encoding {
	public CharsetEncoding (int codePage) {
		this(CodePage.fromCodePage(codePage));
	}

	/**
	 * Needed because the null check must run inside the super(...) argument, before any other
	 * statement.
	 */
	private static int codePageOf(CodePage data) {
		if (data == null)
			throw new ArgumentNullException("data");
		return data.codePage();
	}

	public CharsetEncoding (CodePage data) {
		super(codePageOf(data));

		this.info = data;
		this.webName = data.webName();
		this.codePage = data.codePage();
		this.windowsCodePage = data.windowsCodePage();
		this.headerName = data.headerName();
		this.bodyName = data.bodyName();
		this.isSingleByte = info.isSingleByte();
		this.isBrowserDisplay = info.isBrowserDisplay();
		this.isMailNewsDisplay = info.isMailNewsDisplay();
		this.isMailNewsSave = info.isMailNewsSave();
		this.readOnly = info.isReadOnly();
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		final CharBuffer src = CharBuffer.wrap(chars, index, count);
		final ByteBuffer byteBuffer = Encoding.toCharset(this).encode(src);
		final byte[] bytes = toByteArray(byteBuffer);
		return bytes.length;
	}

	/**
	 * The backing array can be longer than the encoded data, so only the first remaining bytes are
	 * copied; a full-length array is returned as is.
	 */
	private byte[] toByteArray(final ByteBuffer byteBuffer) {
		byte[] bytes = byteBuffer.array();
		int length = byteBuffer.remaining();
		if (length == bytes.length) {
			return bytes;
		} else {
			byte[] results = new byte[length];
			System.arraycopy(bytes, 0, results, 0, length);
			return results;
		}
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		final CharBuffer src = CharBuffer.wrap(chars, charIndex, charCount);
		final ByteBuffer byteBuffer = Encoding.toCharset(this).encode(src);
		// Returns the encoded buffer's limit, which is the encoded byte count because
		// Charset.encode returns it starting at position zero.
		return byteBuffer.get(bytes, byteIndex, byteBuffer.remaining()).limit();
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
		ArrayUtil.checkRange(bytes, byteIndex, byteCount);

		if (byteCount == 0)
			return 0;

		// Leaves room for one char per input byte.
		CharBuffer buffer = CharBuffer.allocate(byteCount);
		decodeInto(bytes, byteIndex, byteCount, buffer);
		char[] chars = new char[buffer.limit()];
		buffer.get(chars);
		return chars.length;
	}

	private int decodeInto(byte[] bytes, int byteIndex, int byteCount, CharBuffer charBuffer) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, byteIndex, byteCount);
		final CharsetDecoder charsetDecoder = newCharsetDecoder();
		// Reset with endOfInput true makes each call decode on its own, with no state from earlier
		// input.
		charsetDecoder.reset();
		charsetDecoder.decode(byteBuffer, charBuffer, true);
		charBuffer.flip();
		// Bytes consumed: ByteBuffer.wrap starts the position at byteIndex, so byteIndex is
		// subtracted.
		return byteBuffer.position() - byteIndex;
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		// After the flip the limit counts from the array start, not charIndex. For example,
		// charIndex 3 with 4 chars decoded gives a limit of 7, and 7 - 3 = 4.
		CharBuffer charBuffer = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
		decodeInto(bytes, byteIndex, byteCount, charBuffer);
		// after the flip the limit marks the end of the decoded chars
		return charBuffer.limit() - charIndex;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Built from info, then copies the fields that may have changed since construction.
		CharsetEncoding v = new CharsetEncoding(info);
		v.codePage = codePage;
		v.windowsCodePage = windowsCodePage;
		v.readOnly = readOnly;
		v.charset = charset;
		return v;
	}
}
