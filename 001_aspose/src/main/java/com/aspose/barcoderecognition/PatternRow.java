/*
 * Turns a list of bar and space widths into digits by cutting it into 17-module chunks and
 * decoding each chunk against one EAN digit table. decode keeps the second and second-to-last
 * chunk values as first and last and removes the two chunks at each end. It returns null when
 * fewer than four chunks were decoded, or when every kept digit is zero and no chunk decoded to
 * zero.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class PatternRow
{
	private final IntList widths;

	IntList getWidths()
	{
		return widths;
	}
	private final int first;

	int getFirst()
	{
		return first;
	}
	private final int last;

	int getLast()
	{
		return last;
	}
	private int count = 1;

	private PatternRow(IntList widths, int first, int last)
	{
		this.widths = widths;
		this.first = first;
		this.last = last;
	}

	static PatternRow decode(IntList orig, float estRow, int tableIndex)
	{
		IntList digits = new IntList();
		IntList pattern = new IntList();

		int len = 0;
		boolean lastZero = false;

		// split the widths into chunks of 17 modules and decode each one
		for (int i = 0; i < orig.size(); i++)
		{
			len += (orig.getItem(i)).intValue();
			if (len <= 18)
			{
				pattern.addItem(orig.getItem(i));
			}
			else
			{
				// A width that crosses the boundary is split: the part that fits goes into this
				// chunk, the rest is written back into orig, and i steps back so the rest starts
				// the next chunk. With len 15 and a width of 4, len becomes 19, so 2 goes here and
				// 2 stays in the caller's list.
				pattern.addItem(_Integer.valueOf((orig.getItem(i)).intValue() - len + 17));
				orig.setItem(i, _Integer.valueOf(len - 17));
				i--;
			}

			if (len >= 17)
			{
				int parsedRow = ModuleRowDecoder.create(pattern, EanDigitTables.getTables()[tableIndex], 0, PatternConstants.SIZES[2]).decodeRow(2);
				// A chunk that fails to decode is stored as 0 but, unlike a real 0, does not set
				// lastZero.
				digits.addItem(_Integer.valueOf(parsedRow != -1 ? parsedRow : 0));
				pattern.clear();
				len = 0;
				if (parsedRow == 0)
				{
					lastZero = true;
				}
			}
		}

		if (digits.size() >= 4)
		{
			int first = (digits.getItem(1)).intValue();
			int last = (digits.getItem(digits.size() - 2)).intValue();
			digits.removeItemAt(digits.size() - 1);
			digits.removeItemAt(digits.size() - 1);
			digits.removeItemAt(0);
			digits.removeItemAt(0);

			if (!lastZero)
			{
				boolean allZeros = true;
				Iterator iterator = _Iterable.iterator(digits);
				while (iterator.hasNext())
				{
					if (((Integer) iterator.next()).intValue() != 0)
					{
						allZeros = false;
						break;
					}
				}

				if (allZeros)
				{
					return null;
				}
			}

			return new PatternRow(digits, first, last);
		}

		return null;
	}

	void incrementCount()
	{
		count++;
	}
}
