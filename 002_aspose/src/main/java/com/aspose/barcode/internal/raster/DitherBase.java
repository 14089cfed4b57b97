package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;

/**
	Base class for pixel processors that post-process pixel data before passing it downstream.
*/
public abstract class DitherBase implements RowProcessor
{
	/** The width of the next part in the pipeline. */
	private final int width;
	/** The height of the next part in the pipeline. */
	private final int height;
	/** The downstream receiver. */
	private final RowProcessor downstream;

	/** Initializes a new instance of the <c>DitherBase</c> class. */
	protected DitherBase(int width, int height, RowProcessor downstream)
	{
		this.width = width;
		this.height = height;
		this.downstream = downstream;
	}

	/** Gets the width of the next part in the pipeline. */
	public int getWidth() 
	{
		return this.width;
	}

	/** Gets the height of the next part in the pipeline. */
	public int getHeight()
	{
		return this.height;
	}
	
	@Override
	public abstract void process(PixelRectangle sourceArea, int[] areaPixels, Point2 canvasLocation, Point2 canvasSize) ;
	/**
	 * ditheringMethod 0 gives a BitDepthConverter, which ignores targetPalette. 1 gives an
	 * ErrorDiffusionDither using it. Any other value throws ArgumentOutOfRangeException. width and
	 * height describe the downstream receiver.
	 */
	public static DitherBase create(int ditheringMethod, int colorDepth, Palette targetPalette, int width, int height, RowProcessor downstream) 
        {
            DitherBase dither;
            switch (ditheringMethod)
            {
                case 0:
                    dither = new BitDepthConverter(width, height, colorDepth, downstream);
                    break;
                case 1:
                    dither = new ErrorDiffusionDither(width, height, colorDepth, targetPalette, downstream);
                    break;
                default:
                	throw new ArgumentOutOfRangeException("ditheringMethod");
            }
            return dither;
        }
}
