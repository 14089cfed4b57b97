/*
 * Implements ImageFilter2 by handing each image to ImageOps.applyFirstFilter and returning its
 * result.
 */
package com.aspose.barcoderecognition;

class FirstImageFilter implements ImageFilter2 {
	@Override
	public ByteMatrix transform(ByteMatrix image) {
		return ImageOps.applyFirstFilter(image);
	}
}
