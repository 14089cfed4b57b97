/*
 * Carries block gradient sums, their binarized mask and a 1×1 image between BarcodeBinarizer
 * steps.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

class GradientData
{
	public FloatBitmap[] channelMaps = null;

	public FloatBitmap intensityMap = null;

	public BitMatrix2 binaryImage = null;

	public BitMatrix2 emptyImage = new BitMatrix2(1, 1);
}
