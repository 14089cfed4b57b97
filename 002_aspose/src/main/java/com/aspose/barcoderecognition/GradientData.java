package com.aspose.barcoderecognition;

/**
 * refineMask fills binaryImage and sets intensityMap to null.
 */
class GradientData
{
	public FloatMatrix[] channelMaps = null;

	public FloatMatrix intensityMap = null;

	public BitMatrix2 binaryImage = null;

	public BitMatrix2 emptyImage = new BitMatrix2(1, 1);
}
