package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * The run helpers of the PDF417 reader (IntArrayUtils) under the names 001's PDF417 codeword
 * reader and guard finder use.
 */
class RunUtil extends IntArrayUtils
{
	/** The runs as an array; a first run that is not dark gets a zero-width run before it. */
	static int[] toRunLengths(IntList runs, boolean firstIsDark)
	{
		return toIntArray(runs, firstIsDark);
	}

	static int[] toRunLengths(IntList runs)
	{
		return toIntArray(runs);
	}

	/** The run that holds the position; see findBarIndex. */
	static int findRunIndex(int[] runs, int position)
	{
		return findBarIndex(runs, position);
	}

	static int findStart(int[] runs, int position)
	{
		return findBarIndex(runs, position);
	}

	/** The candidate with the most frequent score; see findMostCommon. */
	static CodewordCandidate selectCodeword(ArrayList2<CodewordCandidate> candidates)
	{
		return findMostCommon(candidates);
	}
}
