package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.core.OverflowException;

import java.awt.Color;
import com.aspose.barcode.internal.ms.System.ArrayHelper;

/**
 Base class of the raster sources.
 Allows pixel data loading from and saving to various sources and targets using the loadRegion and saveRegion methods.
 Also there is a settings structure which can be used for extra info.
*/
public abstract class RasterSource extends RasterNode2
{
	/**
	 * When non-null, renderRegion wraps the result processor in a DitherBase built from these
	 * settings.
	 */
	private com.aspose.barcode.internal.raster.ImageSpec settings;

	/** Extra settings for the source.
		<value>The settings.</value>*/
	public com.aspose.barcode.internal.raster.ImageSpec getSettings()
	{
		return settings;
	}

	/**
	 Initializes a new instance of the {@link RasterSource} class without color palette.
	 */
	protected RasterSource()
	{
	}

	/**
	 Initializes a new instance of the {@link RasterSource} class.
	 @param palette Color palette to use.
	 */
	protected RasterSource(Palette palette)
	{
		super(palette);
	}

	/**
	 Reads the region of pixels, passing it to the given processor.
	 @param area Request settings.
	 @param resultProcessor Target buffer.
	 */
	public void loadRegion(PixelRectangle area, RowProcessor resultProcessor)
	{
		ensureReady();

		renderRegion(area.copy(), true, resultProcessor);
	}

	/**
	 Loads the pixels of the region.
	 @param area Request settings.
	 @return New array with {@link PixelRectangle#getWidth() width} multiplied by {@link PixelRectangle#getHeight() height} elements.
	 */
	public int[] loadPixels(PixelRectangle area)
	{
		ensureReady();

		// Gathers the pieces streamed for the area into one row-major array of width * height.
		PixelCollector tempVar = new PixelCollector(area.copy());
		renderRegion(area.copy(), true, tempVar);
		return tempVar.getPixels();
	}

	/**
	 Saves the specified region with the given pixels.
	 @param area Region.
	 @param pixels Buffer.
	 */
	public void saveRegion(PixelRectangle area, int[] pixels)
	{
		ensureReady();

		writeRegion(area.copy(), pixels, true);
	}

	/**
	 Reads the region of data, passing it to the given processor.
	 @param area Region.
	 @param resultProcessor Target buffer.
	 */
	protected abstract void streamRegion(PixelRectangle area, RowProcessor resultProcessor);

	/**
	 Copies <paramref name="data" /> to the specified rectangle.
	 @param area Target region.
	 @param data Source buffer.
	 */
	protected abstract void copyRegion(PixelRectangle area, int[] data);

	/**
	 Releases managed resources.
	 */
	@Override
	protected void releaseManaged()
	{
		super.releaseManaged();
	}


	private Color[] renderRegion(PixelRectangle region, boolean closePending, RowProcessor resultProcessor)
	{
		ensureReady();

		// The clipped rectangle is written back into region, so every later step uses the clipped
		// bounds.
		clip(region.copy()).copyTo(region);

		RowProcessor processor = null;
		if (settings != null)
		{
			// Wrap the processor according to the settings.
			processor = DitherBase.create(settings.getWidth(), settings.getHeight(), settings.getPalette(), region.getWidth(), region.getHeight(), resultProcessor);
		}
		else
		{
			// Plain processing
			processor = resultProcessor;
		}

		return renderColors(region.copy(), null, closePending, processor);
	}

	private void writeRegion(PixelRectangle region, int[] source, boolean fillReserved)
	{
		ensureReady();
		// The clipped rectangle replaces region before the pixels are stored.
		clipPixels(region.copy(), source).copyTo(region);

		copyRegion(region.copy(), source);
	}

	private Color[] renderColors(PixelRectangle area, Color[] provide, boolean closePending, RowProcessor resultProcessor)
	{
		// forward is never assigned, so renderColors always returns null.
		Color[] forward = null;

		streamRegion(area.copy(), resultProcessor);

		return forward;
	}

	/**
	 * Assembles streamed pieces into a single array laid out row by row with the width of the
	 * requested region.
	 */
	private static class PixelCollector implements RowProcessor
	{
		private PixelRectangle region = new PixelRectangle();
		private int[] pixels;

		public PixelCollector(PixelRectangle region)
		{
			super();

			region.copyTo(this.region);
		}

		public int[] getPixels()
		{
			return pixels;
		}

		@Override
		public void process(PixelRectangle currentRegion, int[] buffer, Point2 regionOfInterestLocation, Point2 sourceSize)
		{
			// A piece equal to the whole region is taken as the result without copying; pixels
			// then refers to the processor's buffer.
			if (currentRegion.equals(region.copy()))
			{
				pixels = buffer;
			}
			else
			{
				// The target array is allocated on the first partial piece, with width * height
				// elements.
				if (pixels == null)
				{
					try
					{
						pixels = ArrayHelper.createIntArray(region.getWidth() * region.getHeight());
					}
					catch (OutOfMemoryError e)
					{
						throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
					}
					catch (OverflowException e)
					{
						throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
					}
				}

				// A piece spanning the full region width is contiguous in both arrays, so one copy
				// is enough. Example: region (0,0,100,50) and a piece at top 10 give delta 10 *
				// 100 = 1000.
				if (currentRegion.getLeft() == region.getLeft() && currentRegion.getRight() == region.getRight())
				{
					int delta = (currentRegion.getTop() - region.getTop()) * region.getWidth();
					com.aspose.barcode.internal.ms.System.Array.copy(com.aspose.barcode.internal.ms.System.Array.wrap(buffer), 0, com.aspose.barcode.internal.ms.System.Array.wrap(pixels), delta, currentRegion.getWidth() * currentRegion.getHeight());
				}
				else
				{
					// Otherwise rows are copied one at a time. Example: region (0,0,100,h) and a
					// piece at x 20, y 5, width 30 give target offsets 520, 620, … and source
					// offsets 0, 30, ….
					int rowY = currentRegion.getTop() - region.getTop();
					int offset = currentRegion.getLeft() - region.getLeft();

					int sourceOffset;

					for (int k = 0; k < currentRegion.getHeight(); k++)
					{
						sourceOffset = k * currentRegion.getWidth();

						int targetOffset = rowY++ * region.getWidth() + offset;

						com.aspose.barcode.internal.ms.System.Array.copy(com.aspose.barcode.internal.ms.System.Array.wrap(buffer), sourceOffset, com.aspose.barcode.internal.ms.System.Array.wrap(pixels), targetOffset, currentRegion.getWidth());
					}
				}
			}
		}
	}
}
