/*
 * Supplies fixed start and stop bar patterns to NarrowWideBarcode and inherits everything else.
 */
package com.aspose.barcode;

class PatternBarcode extends NarrowWideBarcode
{
	PatternBarcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String getStartPattern()
	{
		return "1010";
	}

	@Override
	String getStopPattern()
	{
		return "11010";
	}

}
