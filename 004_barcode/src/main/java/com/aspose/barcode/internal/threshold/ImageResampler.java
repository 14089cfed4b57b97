/*
 * Three ways to resize a ByteBitmap to a target size. Each allocates a new bitmap and fills its
 * row-major pixels one target pixel at a time from the source buffer. The bilinear method blends
 * four neighbouring pixels, the averaged method takes the mean of the source block a target pixel
 * covers, and the nearest method copies one source pixel. The methods share no state.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.SizeInt;

/**
 * Provides image resizing for grayscale and binary barcode images.
 */
public class ImageResampler {
    /**
     * Resizes an 8-bit image to the target size using bilinear interpolation.
     *
     * @param image       source image
     * @param targetSize  target size
     * @return resized image
     */
    public static ByteBitmap resizeBilinear(ByteBitmap image, SizeInt targetSize) {
        int width = targetSize.getWidth();
        int height = targetSize.getHeight();
        ByteBitmap resultBuffer = new ByteBitmap(width, height);
        byte[] result = resultBuffer.pixels;
        byte[] imageBuffer = image.pixels;
        int stride = image.width;

        // Dividing (width - 1) by the target width keeps sourceX below image.width - 1, so for a
        // source at least two pixels wide, left + 1 stays in the same row. For example, 5 source
        // columns to 8 target gives a ratio of 0.5, and x = 7 maps to 3.5, which blends columns 3
        // and 4. yRatio does the same for rows.
        double xRatio = ((double)(image.width - 1)) / width;
        double yRatio = ((double)(image.height - 1)) / height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double sourceX = x * xRatio;
                double sourceY = y * yRatio;
                int left = (int) sourceX;
                int top = (int) sourceY;
                double distanceX = sourceX - left;
                double distanceY = sourceY - top;

                // The right-hand neighbour is the next byte and the lower neighbour is one stride
                // further.
                int topIndex = top * stride + left;
                double topLeft = imageBuffer[topIndex] & 255;
                double topRight = imageBuffer[topIndex + 1] & 255;
                int bottomIndex = topIndex + stride;
                double bottomLeft = imageBuffer[bottomIndex] & 255;
                double bottomRight = imageBuffer[bottomIndex + 1] & 255;

                double weightLeft = 1.0 - distanceX;
                double weightTop = 1.0 - distanceY;
                // The four weights sum to 1, so the blend stays within 0..255.
                double value = topLeft * weightLeft * weightTop
                        + topRight * distanceX * weightTop
                        + bottomLeft * distanceY * weightLeft
                        + bottomRight * distanceX * distanceY;
                // The cast truncates rather than rounds.
                result[y * width + x] = (byte) value;
            }
        }

        return resultBuffer;
    }

    /**
     * Resizes an 8-bit image by averaging the source pixels covered by each target pixel.
     *
     * @param image      source image
     * @param targetSize  target size
     * @return resized image
     */
    public static ByteBitmap resizeAveraged(ByteBitmap image, SizeInt targetSize) {
        int width = targetSize.getWidth();
        int height = targetSize.getHeight();
        ByteBitmap result = new ByteBitmap(width, height);
        IntegralImage2 buffer = new IntegralImage2(image);
        float xRatio = image.width / (float)result.width;
        float yRatio = image.height / (float)result.height;
        // The step is roughly xRatio rounded, minus one, and it is the extra span of the averaged
        // block. For example, 100 to 25 gives a ratio of 4 and a step of (int)3.51 = 3, so four
        // columns are averaged. When enlarging, a ratio of 0.5 gives (int)0.01 = 0, which is a
        // single column.
        int xStep = MathUtil.max((int)(1.0F * xRatio - 1.0F + 0.51), 0);
        int yStep = MathUtil.max((int)(1.0F * yRatio - 1.0F + 0.51), 0);
        int maxX = image.width - 1;
        int maxY = image.height - 1;
        byte[] data = result.pixels;
        for (int ddy = 0; ddy < result.height; ddy++) {
            for (int ddx = 0; ddx < result.width; ddx++) {
                int x = (int)(xRatio * ddx);
                int y = (int)(yRatio * ddy);
                if (maxX < x) {
                    x = maxX;
                }
                if (maxY < y) {
                    y = maxY;
                }
                // The block ends are clamped so the last target pixels never reach past the final
                // source row or column.
                int maxXEnd = x + xStep;
                int maxYEnd = y + yStep;
                if (maxY < maxYEnd) {
                    maxYEnd = maxY;
                }
                if (maxX < maxXEnd) {
                    maxXEnd = maxX;
                }
                float roundedIntensity = buffer.rectangleMean(x, y, maxXEnd, maxYEnd);
                // Adding 0.5 before truncating rounds half up. The 255 cap guards against float
                // error.
                int intensity = (int)(roundedIntensity + 0.5F);
                if (255 < intensity) {
                    intensity = 255;
                }
                data[ddy * result.width + ddx] = (byte)intensity;
            }
        }

        return result;
    }

    /**
     * Resizes an 8-bit image to the target size using nearest-neighbor interpolation.
     *
     * @param image source image
     * @param targetSize target size
     * @return resized image
     */
    public static ByteBitmap resizeNearest(ByteBitmap image, SizeInt targetSize) {
        int width = targetSize.getWidth();
        int height = targetSize.getHeight();
        ByteBitmap result = new ByteBitmap(width, height);

        float xRatio = image.width / (float)width;
        float yRatio = image.height / (float)height;
        byte[] data = image.pixels;
        byte[] newData = result.pixels;
        int newWidth = result.width;
        int maxX = image.width - 1;
        int maxY = image.height - 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // Truncating i * ratio picks the source pixel whose span starts at or before this
                // target pixel. For example, 3 columns to 7 gives a ratio of about 0.43, and x = 6
                // maps to 2.57, which becomes 2.
                int roundedValue = (int)(xRatio * x);
                int newValue = roundedValue;

                roundedValue = (int)(yRatio * y);
                int newValue1 = roundedValue;

                // The clamp keeps float rounding from indexing one column or row past the source
                // edge.
                if (maxX < newValue) {
                    newValue = maxX;
                }
                if (maxY < newValue1) {
                    newValue1 = maxY;
                }
                newData[y * newWidth + x] = data[newValue1 * image.width + newValue];
            }
        }
        return result;
    }
}
