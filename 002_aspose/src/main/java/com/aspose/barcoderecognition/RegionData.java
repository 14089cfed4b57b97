/*
 * Carries per-cell direction, contrast and baseline maps, plus the mask that RegionGrower2 marks
 * while growing.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

class RegionData
{
	public FloatBitmap[] channelMaps = null;

	public FloatBitmap intensityMap = null;

	public FloatBitmap sumMap = null;

	public BitMatrix2 maskImage = null;

	public BitMatrix2 emptyImage = new BitMatrix2(1, 1);
}
