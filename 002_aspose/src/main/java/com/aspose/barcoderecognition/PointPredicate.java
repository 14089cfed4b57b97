package com.aspose.barcoderecognition;

/**
 * Coordinates only; unlike PixelClassifier, no color or state is passed.
 */
interface PointPredicate
{
	boolean test(int x, int y);
}
