/*
 * Holds Matrix 2 of 5 pattern tables, code maps and tuning values. Only the static DEFAULT
 * instance, built with null options, fills the data and start tables and the start and stop code
 * maps. Other instances only tune numbers by barcode quality, and their getters always return
 * DEFAULT's tables and maps.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;

class Matrix2Of5Settings extends BaseMatrixSettings
{
	@Override
	public ScanCollector getStartPatterns()
	{
		return Matrix2Of5Settings.DEFAULT.startPatterns;
	}

	@Override
	public ScanCollector getDataPatterns()
	{
		return Matrix2Of5Settings.DEFAULT.dataPatterns;
	}

	@Override
	public KeyedMap<Integer, Integer> getStartCodes()
	{
		return Matrix2Of5Settings.DEFAULT.startCodes;
	}

	@Override
	public KeyedMap<Integer, Integer> getStopCodes()
	{
		return Matrix2Of5Settings.DEFAULT.stopCodes;
	}

	protected static final Matrix2Of5Settings DEFAULT = new Matrix2Of5Settings(null);

	public Matrix2Of5Settings(DecodeOptions options)
	{
		super(options);

		// Set for every instance, DEFAULT included, before the branch on options.
		this.minGap = 1;
		this.decodeType = DecodeType.MATRIX_2_OF_5;
		this.enabled = true;
		this.maxWidth = 8.0f;
		this.moduleStep = 6;

		if (null == options)
		{
			dataPatterns = new ScanCollector();
			// The data table holds a single six-element pattern with code 10000.
			dataPatterns.addInts(new int[] { 3, 1, 1, 1, 1, 1 }, 10000);
			dataPatterns.groupByLength(decodeType);

			startPatterns = new ScanCollector();
			// The start table mixes two patterns with codes 20000 and 30000 and the ten digit
			// patterns 0 to 9, so markers and digits are matched from one table.
			startPatterns.addInts(new int[] { 3, 1, 1, 1, 1 }, 20000);
			startPatterns.addInts(new int[] { 3, 1, 1, 1, 1, 1 }, 30000);
			startPatterns.addInts(new int[] { 1, 1, 3, 3, 1, 1 }, 0);
			startPatterns.addInts(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
			startPatterns.addInts(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
			startPatterns.addInts(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
			startPatterns.addInts(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
			startPatterns.addInts(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
			startPatterns.addInts(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
			startPatterns.addInts(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
			startPatterns.addInts(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
			startPatterns.addInts(new int[] { 1, 3, 1, 3, 1, 1 }, 9);
			startPatterns.groupByLength(decodeType);

			// The code maps reuse the codes given to the patterns above: 10000 for start, 20000
			// and 30000 for stop.
			startCodes = createCodeMap(new int[] { 10000 });
			stopCodes = createCodeMap(new int[] { 20000, 30000 });
		}
		else
		{
			// A quality not listed reaches the empty default branch and keeps the values set by
			// super.
			switch (options.barcodeQuality)
			{
				case LOW:
					minRuns = 5;
					threshold = 0.65f;
					threshold3 = 0.64f;
					threshold4 = 0.64f;
					widthRatio = (1.5f);
					maxWidth2 = 8.0f;
					minWidth = 2.4f;
					minPatternCount = 0;
					maxPatternCount = 0;
					break;

				case NORMAL:
					minRuns = 5;
					threshold = 0.7f;
					threshold3 = 0.7f;
					threshold4 = 0.7f;
					widthRatio = (1.7f);
					maxWidth2 = 8.0f;
					minWidth = 2.4f;
					minPatternCount = 0;
					maxPatternCount = 0;
					break;

				case HIGH:
					minRuns = 5;
					threshold = 0.76f;
					threshold3 = 0.77f;
					threshold4 = 0.77f;
					widthRatio = (1.7f);
					maxWidth2 = 7.0f;
					minWidth = 4.8f;
					minPatternCount = 0;
					maxPatternCount = 0;
					break;

				default:
					break;
			}
		}
	}
}
