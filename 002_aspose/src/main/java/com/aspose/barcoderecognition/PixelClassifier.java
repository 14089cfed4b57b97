package com.aspose.barcoderecognition;

/**
 * Tests one pixel given its coordinates, its color and the decode state.
 */
interface PixelClassifier
{
	boolean test(int x, int y, int color, ImageSource state);

	/**
	 * The name the linear scanner uses for test, with the threshold in the color slot.
	 */
	default boolean isDark(int x, int y, int threshold, ImageSource state)
	{
		return test(x, y, threshold, state);
	}
}
