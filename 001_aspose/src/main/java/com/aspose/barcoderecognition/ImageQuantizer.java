/*
 * Reduces a bitmap to a limited palette by feeding every pixel into a CentroidTree sized by
 * colorCount, then replacing each pixel with its nearest centroid color. The quantized grid and a
 * per-color pixel count come back together in a ReadContext, and null comes back when the pixel
 * grid cannot be loaded.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.bitmap.Bitmap;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ImageQuantizer {
	private final int colorCount;

	ImageQuantizer(int colorCount) {
		this.colorCount = colorCount;
	}

	public ReadContext quantize(Bitmap image) {
		ReadContext result = new ReadContext();
		CentroidTree centroidTree = CentroidTree.create(8,
				this.colorCount, true, true);
		ColorPixelGrid pixels = null;
		// Arithmetic overflow, deep recursion and memory exhaustion while loading are all reported
		// as a null result instead of being thrown.
		try {
			pixels = PixelGridLoader.load(image);
		} catch (OverflowException e) {
			return null;
		} catch (StackOverflowError e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
		if (pixels == null)
			return null;
		for (int i = 0; i < image.getWidth(); i++)
			for (int j = 0; j < image.getHeight(); j++) {
				ColorValue color = pixels.getPixel(i, j)
						.duplicate();
				// Masking with 0xFF keeps each channel in 0..255 even when a getter returns a
				// signed byte.
				centroidTree.insert(
						BitPlaneDecoder.unpackBitPlanes(color.duplicate(), (byte) 3), new int[] {
								color.getRed() & 0xFF,
								color.getGreen() & 0xFF,
								color.getBlue() & 0xFF });
			}
		HashDictionary colorCounts = new HashDictionary<>();
		ColorPixelGrid quantizedPixels = new ColorPixelGrid(image.getWidth(), image.getHeight());
		for (int j = 0; j < pixels.getWidth(); j++)
			for (int k = 0; k < pixels.getHeight(); k++) {
				ColorValue color = pixels.getPixel(j, k)
						.duplicate();
				int[] nearest = centroidTree
						.findNearest(new int[] {
								color.getRed() & 0xFF,
								color.getGreen() & 0xFF,
								color.getBlue() & 0xFF });
				ColorValue nearestColor = ColorValue.fromRgb(
						nearest[0], nearest[1], nearest[2]);
				nearestColor.copyTo(color);
				// A color seen for the first time is entered with 0 and then incremented, so its
				// count starts at 1.
				if (!colorCounts.containsKey(color.duplicate()))
					colorCounts.add(color.duplicate(), _Integer.valueOf(0));
				colorCounts.set(color.duplicate(), _Integer
						.valueOf(((Integer) colorCounts.get(
								color.duplicate())).intValue() + 1));
				quantizedPixels.copyPixel(j, k, color.duplicate());
			}
		result.setColorCounts(colorCounts);
		result.setPixelGrid(quantizedPixels);
		return result;
	}
}
