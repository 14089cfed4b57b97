/*
 * Holds a bit mask and applies it in place to lists of bits: each element becomes the parity of
 * itself plus the mask element at the same index. The constructor builds the mask once by
 * expanding a pattern string, one character at a time, into bytes through fromPattern and
 * fromBytes. xorWithMask rejects a stream longer than the mask, while xorWithMaskUnchecked leaves
 * that check to the caller.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class BitStream {
	/**
	 * Filled by the constructor and read by both masking methods; a stream can be masked only up
	 * to this list's length.
	 */
	public List<Byte> mask;

	public BitStream()
	{
		mask = buildDefaultMask();
	}

	public void xorWithMask(List<Byte> stream)
	{
		// An alias, not a copy, so the caller's list itself is changed.
		List<Byte> localStream = stream;

		if (localStream.size() <= mask.size())
		{
			for (int i = 0; i < localStream.size(); i++)
			{
				// For 0/1 elements the sum modulo 2 is an XOR: 1 and 1 give 2 % 2 = 0, and 1 and 0
				// give 1.
				localStream.set(i, (byte) (((localStream.get(i) & 0xff) + (mask.get(i) & 0xff)) % 2));
			}
		}
		else
		{
			// Reached when the stream has more elements than the mask, before any element is
			// changed.
			throw new BarCodeException("The bit stream is very large");
		}
	}

	public void xorWithMaskUnchecked(List<Byte> stream)
	{
		List<Byte> localStream = stream;

		// With no length check, a stream longer than the mask fails at mask.get once i reaches the
		// mask size, after the earlier elements have already been changed.
		for (int i = 0; i < localStream.size(); i++)
		{
			localStream.set(i, (byte) (((localStream.get(i) & 0xff) + (mask.get(i) & 0xff)) % 2));
		}
	}

	public final List<Byte> buildDefaultMask() {
		return fromPattern(StringHelper.concat(new String[] {
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				""}));
	}

	public final List<Byte> fromPattern(String pattern)
	{
		String localPattern = pattern;

		// Each recognized character appends the bytes listed in its branch. Characters other than
		// 0-9 and lowercase a-f add nothing, so an uppercase letter is skipped.
		char[] charPattern = StringHelper.toCharArray(localPattern);
		List<Byte> stream = new ArrayList<Byte>();
		for (int i = 0; i < charPattern.length; i++)
		{
			if (charPattern[i] == '0')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '1')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '2')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '3')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '4')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '5')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '6')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '7')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '8')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == '9')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'a')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'b')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'c')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'd')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'e')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
			if (charPattern[i] == 'f')
			{
				stream.addAll(fromBytes(new byte[] {
						}));
			}
		}

		return stream;
	}

	/**
	 * Boxes each byte of the buffer into a new list in the same order; an empty buffer gives an
	 * empty list.
	 */
	public static List<Byte> fromBytes(byte[] buffer)
	{
		byte[] localBuffer = buffer;

		List<Byte> nums = new ArrayList<Byte>();

		for (byte variable : localBuffer)
		{
			nums.add(variable);
		}

		return nums;
	}
}
