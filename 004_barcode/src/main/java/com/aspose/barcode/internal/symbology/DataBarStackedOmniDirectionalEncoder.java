/*
 * Extends the stacked DataBar encoder, changing only how the two rows are combined: both rows and
 * their width arrays go straight to RowMaskRenderer.formatComparison.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.common.RowMaskRenderer;

public class DataBarStackedOmniDirectionalEncoder extends DataBarStackedEncoder
{
	public DataBarStackedOmniDirectionalEncoder ( com.aspose.barcode.internal.symbology2.DataBarSettings settings) 
	{
		super(settings);
	}
	
	@Override
	public String combine ( String firstRow, String secondRow, int [] firstWidths, int [] secondWidths)  
	{
		return RowMaskRenderer.formatComparison(firstRow, secondRow, firstWidths, secondWidths);
	}
}
