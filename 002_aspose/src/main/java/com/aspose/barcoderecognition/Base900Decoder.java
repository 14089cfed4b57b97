/*
 * Unpacks a run of base-900 codewords into decimal digit values and stops when
 * Pdf417CompactionDecoder reports a mode switch, returning the resulting mode.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class Base900Decoder implements ModeHandler
{

	@Override
	public int process(int[] codewords, int[] p, int[] n, IntList[] bytes, int mode)
	{
		BigNumber bn = BigNumber.ZERO;
		int bnbitsCount = 0;
		while (n[0] >= 0)
		{
			int[] mode_ref = new int[1];
			mode_ref[0] = 0;
			boolean res = Pdf417CompactionDecoder.applyModeSwitch(codewords, p, n, mode, mode_ref);
			if (res)
			{
				mode = mode_ref[0];
				break;
			}
			// Each codeword is folded in as bn*900 + codeword; p and n are cursors shared with the
			// caller and advanced here.
			bn = BigNumber.add(BigNumber.multiply(bn, BigNumber.valueOf(900)), BigNumber.valueOf(codewords[p[0]]));
			bnbitsCount++;
			// Every 15 codewords the accumulated number is written out as digits and reset; a
			// partial group left at the end is written out after the loop.
			if (bnbitsCount == 15)
			{
				TextBuffer sb = new TextBuffer();
				// A group whose value is zero produces no digits, because this loop stops at zero.
				while (BigNumber.isGreater(bn, BigNumber.valueOf(0)))
				{
					sb.appendValue(BigNumber.remainder(bn, BigNumber.valueOf(10)).intValue());
					bn = BigNumber.divide(bn, BigNumber.fromLong(10L));
				}
				String s = sb.toString();
				// Digits were written least significant first; the last one is skipped
				for (int i = s.length() - 2; i > -1; i--)
				{
					bytes[0].maxAtMost((int)s.charAt(i));
				}
				bnbitsCount = 0;
				bn = BigNumber.ZERO;
			}
			p[0]++;
			n[0]--;
		}
		if (bnbitsCount > 0)
		{
			TextBuffer sb = new TextBuffer();
			while (BigNumber.isGreater(bn, BigNumber.valueOf(0)))
			{
				sb.appendValue(BigNumber.remainder(bn, BigNumber.valueOf(10)).intValue());
				bn = BigNumber.divide(bn, BigNumber.fromLong(10L));
			}
			String s = sb.toString();
			for (int i = s.length() - 2; i > -1; i--)
			{
				bytes[0].maxAtMost((int)s.charAt(i));
			}
		}
		return mode;
	}

}
