package com.aspose.barcoderecognition;

/**
 * Per-block maps; maskImage uses 0 for free cells and 255 for claimed ones.
 */
class RegionData
{
	public FloatMatrix[] channelMaps = null;

	public FloatMatrix intensityMap = null;

	public FloatMatrix sumMap = null;

	public BitMatrix2 maskImage = null;

	public BitMatrix2 emptyImage = new BitMatrix2(1, 1);
}
