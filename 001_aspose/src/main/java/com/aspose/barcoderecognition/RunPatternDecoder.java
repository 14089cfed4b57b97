/*
 * Decoder base that adds a retry and a narrow/wide classifier on top of CharacterSetDecoder.
 * decodeRun first tries the inherited decoder on the captured run widths. Only if that fails does
 * it rebuild the widths with mirrorRuns and try once more, with the same loops and output array.
 * The class also holds three string lists, and its getters return the lists themselves, so callers
 * edit the decoder's own state.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

abstract class RunPatternDecoder extends CharacterSetDecoder
{
	/**
	 * Final, so every subclass reports -1.
	 */
	final int getCheckSymbols()
	{
		return -1;
	}

	private final com.aspose.barcode.internal.collections.ObjectList<String> primaryStrings = new com.aspose.barcode.internal.collections.ObjectList<String>();
	private final com.aspose.barcode.internal.collections.ObjectList<String> secondaryStrings = new com.aspose.barcode.internal.collections.ObjectList<String>();
	private final com.aspose.barcode.internal.collections.ObjectList<String> tertiaryStrings = new com.aspose.barcode.internal.collections.ObjectList<String>();

	com.aspose.barcode.internal.collections.ObjectList<String> getPrimaryStrings()
	{
		return primaryStrings;
	}

	com.aspose.barcode.internal.collections.ObjectList<String> getSecondaryStrings()
	{
		return secondaryStrings;
	}

	com.aspose.barcode.internal.collections.ObjectList<String> getTertiaryStrings()
	{
		return tertiaryStrings;
	}
	boolean decodeRun(IntList captureLengths, int loops, char[] symbolCode)
	{
		boolean success = super.decodeRun(captureLengths, loops, symbolCode);

		if (!success)
		{
			IntList reverseCaptureLengths = mirrorRuns(captureLengths);
			success = super.decodeRun(reverseCaptureLengths, loops, symbolCode);
		}

		return success;
	}

	// keeps narrow runs and swaps the two wide run widths
	private static IntList mirrorRuns(IntList captureLengths)
	{
		// Example: runs 1,3,1,2 contain a 3, so every non-1 width becomes 2, giving 1,2,1,2. Runs
		// 1,2,1 contain no 3 and become 1,3,1.
		boolean wideSpaces = captureLengths.countOccurrences(_Integer.valueOf(3)) > 0;

		IntList reverseCaptured = new IntList();
		for (Iterator it =_Iterable.iterator(captureLengths); it.hasNext();)
		{
			int width = ((Integer) it.next()).intValue();
			if (width == 1)
			{
				reverseCaptured.add(_Integer.valueOf(width));
			}
			else
			{
				reverseCaptured.add(_Integer.valueOf(wideSpaces ? 2 : 3));
			}
		}

		return reverseCaptured;
	}

	/**
	 * Widths up to 1.5 times extreme are 'n' and larger ones are 'w'; with extreme 2, a width of 3
	 * gives 'n' and a width of 4 gives 'w'. An extreme below 1 returns null, and an empty array
	 * returns an empty string.
	 */
	protected String buildPattern(Integer[] reference, int extreme)
	{
		if (extreme < 1)
		{
			return null;
		}

		String assessment = "";

		for (int i = 0; i < reference.length; i++)
		{
			assessment = com.aspose.barcode.internal.ms.System.StringUtil.concat(assessment, reference[i].intValue() <= 1.5 * extreme ? "n" : "w");
		}

		return assessment;
	}
}
