package com.aspose.barcoderecognition;

/**
 * Tests one pixel given its coordinates, its color and the decode state.
 */
interface PixelClassifier
{
	boolean test(int x, int y, int color, ImageSource state);
}
