package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.common.RowMaskRenderer;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * GS1 DataBar Stacked: the omnidirectional symbol cut into two rows, the first holding characters
 * 1 and 2 around the left finder, the second characters 4 and 3 around the right finder, with a
 * separator between them.
 */
public class DataBarStackedEncoder extends DataBarOmniDirectionalEncoder
{
	public DataBarStackedEncoder ( com.aspose.barcode.internal.symbology2.DataBarSettings settings) 
	{
		super(settings);
	}

	/**
	 * The 96-module linear symbol is split after its first 48 modules. The first row gets a
	 * closing bar-space guard, the second an opening bar-space guard, so each row is 50 modules.
	 */
	@Override
	public String encode ( String codeText ) 
	{
		String linear = encodeDigitSequence(this.encodeOmniGtin(codeText));
		String firstRow = StringHelper.concat6(new String[] { StringHelper.substring(linear, 0, 48), "10" });
		String secondRow = StringHelper.concat6(new String[] { "10", StringHelper.substring(linear, 48, linear.length() - 48) });
		// The finders start after the guard and the first character: 2 + 16 in the first row,
		// 2 + 15 in the second.
		String separator = this.combine(firstRow, secondRow, new int[] { 18 }, new int[] { 17 });
		return StringHelper.concat6(new String[] { firstRow, "\n", separator, "\n", secondRow });
	}

	/**
	 * One separator row: the complement of the modules above and below where they agree, and
	 * alternating modules where they differ.
	 */
	public String combine ( String firstRow, String secondRow, int [] firstWidths, int [] secondWidths)  
	{
		return RowMaskRenderer.buildDifferenceMask(firstRow, secondRow);
	}
}
