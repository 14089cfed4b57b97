/*
 * Holds DataLogic 2 of 5 pattern tables and tuning values. The static DEFAULT instance is built
 * with null options and is the only one that builds the finder, data and check tables. Instances
 * built with real options only set numbers by barcode quality, and their table getters always
 * return DEFAULT's tables.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class DataLogic2Of5Settings extends ScanProcessorBase
{
	@Override
	public ScanCollector getFinderTable()
	{
		return DataLogic2Of5Settings.DEFAULT.finderTable;
	}

	@Override
	public ScanCollector getDataTable()
	{
		return DataLogic2Of5Settings.DEFAULT.dataTable;
	}

	@Override
	public ScanCollector getCheckTable()
	{
		return DataLogic2Of5Settings.DEFAULT.checkTable;
	}

	/**
	 * Created during class initialization, so the tables exist before any getter can be called.
	 */
	protected static final DataLogic2Of5Settings DEFAULT = new DataLogic2Of5Settings(null);

	public DataLogic2Of5Settings(DecodeOptions options) 
	{
		super(options);
		this.decodeType = DecodeType.DATA_LOGIC_2_OF_5;

		if (null == options)
		{
			ElementList<Segment> items = createDecodingTable();
			// Start and stop segments carry the codes 10000 and 20000, which set them apart from
			// the digit values 0 to 9.
			Segment start = new Segment(new int[] { 1, 1, 1, 1 }, 10000);
			Segment stop = new Segment(new int[] { 3, 1, 1 }, 20000);

			// Finder rows join the start segment with each digit pattern. Data rows join each
			// digit pattern with the stop segment, plus start-stop combinations tagged 30000.
			ElementList<Segment> finders = prefixEach(start, items);
			ElementList<Segment> data = suffixEach(stop, items);
			data.addRange(combinePatterns(start, stop, items, 30000));

			finderTable = new ScanCollector();
			finderTable.addAllRows(finders);
			finderTable.groupByLength(decodeType);

			checkTable = new ScanCollector();
			checkTable.addAllRows(items);
			checkTable.groupByLength(decodeType);

			dataTable = new ScanCollector();
			dataTable.addAllRows(data);
			dataTable.groupByLength(decodeType);
		}
		else
		{
			// These four values are set for any non-null options, whatever the quality.
			maxWidth3 = 10;
			minHeight = 4;
			maxHeight = 6;
			offset2 = 7;

			// LOW lowers threshold to 0.65 and minWidth to 4 and sets maxCount to 1. HIGH raises
			// ratio and threshold to 0.76, tolerance to 1.7 and scale to 9.0. Every other quality
			// takes the default branch.
			switch (options.barcodeQuality)
			{
				case LOW:
					ratio = 0.72f;
					threshold = 0.65f;
					minWidth = 4;
					minCount = 1;
					maxCount = 1;
					extraCount = 0;
					tolerance = 1.5f;
					threshold3 = 8.0f;
					scale = 3.3f;
					break;
				case HIGH:
					ratio = 0.76f;
					threshold = 0.76f;
					minWidth = 5;
					minCount = 1;
					maxCount = 0;
					extraCount = 0;
					tolerance = 1.7f;
					threshold3 = 7.0f;
					scale = 9.0f;
					break;
				default:
					ratio = 0.72f;
					threshold = 0.72f;
					minWidth = 5;
					minCount = 1;
					maxCount = 0;
					extraCount = 0;
					tolerance = 1.5f;
					threshold3 = 8.0f;
					scale = 3.3f;
					break;
			}
		}
	}

	/**
	 * Ten six-element width patterns with values 0 to 9. Each has exactly two elements of width 3
	 * and ends in 1, so every pattern sums to 10.
	 */
	protected static ElementList<Segment> createDecodingTable()
	{
		ElementList<Segment> items = new ElementList<Segment>();
		items.add(new Segment(new int[] { 1, 1, 3, 3, 1, 1 }, 0));
		items.add(new Segment(new int[] { 3, 1, 1, 1, 3, 1 }, 1));
		items.add(new Segment(new int[] { 1, 3, 1, 1, 3, 1 }, 2));
		items.add(new Segment(new int[] { 3, 3, 1, 1, 1, 1 }, 3));
		items.add(new Segment(new int[] { 1, 1, 3, 1, 3, 1 }, 4));
		items.add(new Segment(new int[] { 3, 1, 3, 1, 1, 1 }, 5));
		items.add(new Segment(new int[] { 1, 3, 3, 1, 1, 1 }, 6));
		items.add(new Segment(new int[] { 1, 1, 1, 3, 3, 1 }, 7));
		items.add(new Segment(new int[] { 3, 1, 1, 3, 1, 1 }, 8));
		items.add(new Segment(new int[] { 1, 3, 1, 3, 1, 1 }, 9));
		return items;
	}
}
