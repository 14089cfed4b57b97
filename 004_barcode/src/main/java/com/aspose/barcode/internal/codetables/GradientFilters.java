package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.tuples.Pair2;

/**
 * Gradient using for thinning of edges
 */
public class GradientFilters
{
    /**
     * Computes either the gradient magnitude or the gradient angle of each inner pixel.
     *
     * @param bmp Source image - grayscale
     * @param angleMode Choice angle or gradient
     * @return Gradient gray map
     */
    public static ByteBitmap computeGradientMap(ByteBitmap bmp, boolean angleMode)
	{
		int height = bmp.height;
		int width = bmp.width;
		ByteBitmap ret = new ByteBitmap(width, height, (byte)255);
		byte[] retPixels = ret.pixels;

		for (int i = 0; i < height; i++)
		{
			for (int j = 0; j < width; j++)
			{
                // Border pixels keep 255 in both modes, and inner pixels keep 255 in angle mode
                // when both gradients are zero, so 255 marks "no direction"; angles always stay
                // within 0..179.
                retPixels[i*width + j] = (byte)255;
				//Exclude edges of image
				if (j > 0 && j < bmp.width - 1 && i > 0 && i < bmp.height - 1)
				{
					double gy = sobelY(bmp, j, i);
					double gx = sobelX(bmp, j, i);
					if (!angleMode)
						retPixels[i*width + j] = (byte)Math.min(255.0, MathUtil.sqrt(gy * gy + gx * gx));
					else if ((gx != 0) || (gy != 0))
					{
						// atan of gy/gx yields degrees in -90..90; with gx == 0 and gy != 0 the
						// division gives an infinity and atan gives 90 or -90. Negative angles are
						// shifted into 0..180, and 180 wraps to 0.
						double alpha = MathUtil.roundAngle((Math.atan(gy / gx) * 180 / Math.PI));
						if (alpha < 0)
							alpha += 180;
						if (alpha >= 180)
							alpha = 0;
						retPixels[i*width + j] = (byte)(alpha);
					}
				}
			}
		}
		return ret;
	}

    /**
     * Computes gradient values for each pixel of input image
     *
     * @param bmp The grayscale image.
     * @return The matrix of gradient values and directions for each pixel.
     */
    public static Pair2<ByteBitmap, FloatBitmap> computeGradients(ByteBitmap bmp)
    {
        int height = bmp.height;
        int width = bmp.width;
        ByteBitmap gradientDirection = new ByteBitmap(width, height, (byte) 255);
        FloatBitmap gradientModule = new FloatBitmap(width, height, 255f);

        byte[] gradientDirectionPixels = gradientDirection.pixels;
        float[] gradientModulesValues = gradientModule.values;

        for (int i = 0; i < height; i++)
        {
            for (int j = 0; j < width; j++)
            {
                //Exclude edges of image
                if (j > 0 && j < bmp.width - 1 && i > 0 && i < bmp.height - 1)
                {
                    double gy = sobelY(bmp, j, i);
                    double gx = sobelX(bmp, j, i);
                    //Computes gradient module
                    int index = i * width + j;
                    // The module is stored as a float and is not clamped, unlike the byte map of
                    // computeGradientMap.
                    gradientModulesValues[index] = (float)MathUtil.sqrt(gy * gy + gx * gx);

                    // Only the integer parts are tested here, so a direction is written only when
                    // some Sobel response is non-zero; flat pixels keep direction 255.
                    if ((int)gx != 0 || (int)gy != 0)
                    {
                        //Computes gradient direction
                        double alpha = MathUtil.roundAngle((MathUtil.atan(gy / gx) * 180 / Math.PI));
                        if (alpha < 0)
                            alpha += 180;

                        if (alpha >= 180)
                            alpha = 0;

                        gradientDirectionPixels[index] = (byte)(alpha);
                    }
                }
            }
        }
        return new Pair2<ByteBitmap, FloatBitmap>(gradientDirection, gradientModule);
    }

    /**
     * Trying thin edges by computing gradients
     *
     * @param bmp source bmp
     * @return Binary image with thin edges
     */
    public static ByteBitmap thinEdges(ByteBitmap bmp)
    {
        // The inner call builds the angle map and the outer one takes the gradient of that map, so
        // edges come out where the direction changes rather than where brightness changes.
        ByteBitmap bmp1 = computeGradientMap(computeGradientMap(bmp, true), false);
        // The original image, not the gradient map, supplies the pixels that get copied into the
        // result.
        return thinByNeighbours(bmp, bmp1);
    }

    /**
     * Copies the source neighbourhood of every pixel that has fewer than four neighbours
     * of different brightness; everything else stays white
     *
     * @param bmp Original image
     * @param edges Gradient image used to find the points
     * @return Clear map
     */
    public static ByteBitmap thinByNeighbours(ByteBitmap bmp, ByteBitmap edges)
    {
	    ByteBitmap bw = new ByteBitmap(edges);
	    for (int i = 0; i < edges.width; i++)
		    for (int j = 0; j < edges.height; j++)
		    {
			    // Each pixel is marked 0 (keep) unless it has four or more differing neighbours,
			    // in which case it becomes 255 (drop).
			    bw.setPixel(i, j, (byte)0);
			    if (isIsolatedPoint(edges, i, j))
			    {
				    bw.setPixel(i, j, (byte)255);
			    }
		    }

	    ByteBitmap ret = new ByteBitmap(bw.width, bw.height, (byte)255);
	    for (int i = 0; i < edges.width; i++)
		    for (int j = 0; j < edges.height; j++)
		    {
			    // Every kept pixel, border pixels included, copies its source neighbourhood, so
			    // nearby blocks can overlap and overwrite each other with the same source values.
			    if (bw.getPixel(i,j) == 0)
			    {
				    copyNeighbourhood(bmp, ret, i, j);
			    }
		    }
	    return ret;
    }

    /**
     * Returns true if point gets more than 3 neighbours with difference brightness
     *
     * @param bmp Binary image with edges
     * @param x X coordinate
     * @param y Y coordinate
     * @return True if at least four neighbours differ; false for border points
     */
    public static boolean isIsolatedPoint(ByteBitmap bmp, int x, int y)
    {
        if (bmp == null)
        {
            throw new BarCodeRecognitionException("Null bitmap excpetion");
        }
        //exclude edges
        if (x <= 0 || x >= bmp.width - 1)
        {
            return false;
        }

        if (y <= 0 || y >= bmp.height - 1)
        {
            return false;
        }
        byte base = bmp.getPixel(x, y);
        byte difCount = 0;
        if ((bmp.getPixel(x - 1, y) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x - 1, y - 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x - 1, y + 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x + 1, y) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x + 1, y - 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x + 1, y + 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x, y - 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }
        if ((bmp.getPixel(x, y + 1) & 0xff) != (base & 0xff))
        {
            difCount++;
        }

        // A count of 4 or more out of the 8 neighbours counts as isolated; border pixels never do.
        if (difCount >= 4)
            return true;
        else
            return false;
    }

    /**
     * Fill using pixels from source image
     *
     * @param source Source image with gradinet information
     * @param ret Image with binary map
     * @param x coordinate of guadient source pixel
     * @param y coordinate of guadient source pixel
     */
    public static void copyNeighbourhood(ByteBitmap source, ByteBitmap ret, int x, int y)
    {
	    ret.setPixel(x, y, source.getPixel(x, y));
	    int nbhd = 3;
	    // Pixels within 3 of any edge copy only themselves, which keeps the block reads and writes
	    // inside the bitmap.
	    if (x <= nbhd || x >= source.width - nbhd)
		    return;
	    if (y <= nbhd || y >= source.height - nbhd)
		    return;
	    // The loops run from -3 to 2, so the copied block is 6x6 and not centred on the pixel.
	    for (int i = -nbhd; i < nbhd; i++)
		    for (int j = -nbhd; j < nbhd; j++)
			    ret.setPixel(x + i, y + j, source.getPixel(x + i, y + j));
    }


    /**
     * Sobel for gradients computing by Y axis
     *
     * @param bmp grayscale
     * @param x coordinate
     * @param y coordinate
     * @return Y axis gradient
     */
    public static int sobelY(ByteBitmap bmp, int x, int y)
    {
        int c1 = bmp.getPixel(x - 1, y - 1) & 0xff;
        int c2 = bmp.getPixel(x, y - 1) & 0xff;
        int c3 = bmp.getPixel(x + 1, y - 1) & 0xff;
        int c4 = bmp.getPixel(x - 1, y + 1) & 0xff;
        int c5 = bmp.getPixel(x, y + 1) & 0xff;
        int c6 = bmp.getPixel(x + 1, y + 1) & 0xff;

        // This kernel takes the bottom row minus the top row, a vertical difference.
        return -c1 - 2 * c2 - c3 + c4 + 2 * c5 + c6;
    }
    /**
     * Sobel for gradients computing by X axis
     *
     * @param bmp grayscale
     * @param x coordinate
     * @param y coordinate
     * @return X axis gradient
     */
    public static int sobelX(ByteBitmap bmp, int x, int y)
    {
        int c1 = bmp.getPixel(x - 1, y - 1) & 0xff;
        int c2 = bmp.getPixel(x - 1, y) & 0xff;
        int c3 = bmp.getPixel(x - 1, y + 1) & 0xff;
        int c4 = bmp.getPixel(x + 1, y - 1) & 0xff;
        int c5 = bmp.getPixel(x + 1, y) & 0xff;
        int c6 = bmp.getPixel(x + 1, y + 1) & 0xff;

        // This kernel takes the right column minus the left column; each result lies in
        // -1020..1020.
        return -c1 - 2 * c2 - c3 + c4 + 2 * c5 + c6;
    }

}
