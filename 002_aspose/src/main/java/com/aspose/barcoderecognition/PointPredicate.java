package com.aspose.barcoderecognition;

/**
 * Coordinates only; unlike PixelClassifier, no color or state is passed.
 */
interface PointPredicate
{
	boolean test(int x, int y);

	/**
	 * The name the 001 bar segments use for test(value, threshold).
	 */
	default boolean isBar(int value, int threshold)
	{
		return test(value, threshold);
	}
}
