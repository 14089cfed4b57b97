/*
 * Implements ImageFilter2 by handing each image to ImageOps.applySecondFilter and returning its
 * result.
 */
package com.aspose.barcoderecognition;

class SecondImageFilter implements ImageFilter2 {
	@Override
	public ByteMatrix transform(ByteMatrix image) {
		return ImageOps.applySecondFilter(image);
	}
}
