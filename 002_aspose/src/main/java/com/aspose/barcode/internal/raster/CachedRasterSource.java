package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.ArrayHelper;

/**
 Serves requests using a {@link PixelBuffer} cache, which is filled with either an external data reading request
 or by deferred read. Call {@link #compact() compact()} to force the cache creation.
 */
public abstract class CachedRasterSource extends RasterSource
{
	/**
	 * Null until copyRegion first builds it; once set, every read is served from it and the data
	 * reader has been released.
	 */
	private PixelBuffer cache;
	private RegionDispatcher reader;

	/**
	 Initializes a new instance of the {@link CachedRasterSource} class without color palette.
	 */
	protected  CachedRasterSource()
	{
	}

	/**
	 Initializes a new instance of the {@link CachedRasterSource} class.
	 @param palette Color palette to use.
	 */
	protected  CachedRasterSource(Palette palette)
	{
		super(palette);
	}

	/** Indicates whether the cache is already created.
		<value>
		True if the cache is already created; otherwise, false.
		</value>*/
	@Override
	public final boolean isCompacted()
	{
		return cache != null;
	}

	/** Data reader used to fill the cache. If value is null, the cache is filled using deferred read if it is ever needed.
		<value>
		An instance of {@link RegionDispatcher} or null (default).
		</value>*/
	protected RegionDispatcher getDataReader()
	{
		return reader;
	}

	/**
	 Sets the data reader used to fill the cache. Cannot be set to a non-null value after the cache is created.
	 @param value The data reader.
	 @exception ArgumentException The data is already cached.
	 */
	protected void setDataReader(RegionDispatcher value)
	{
		// Only a non-null reader is rejected once the cache exists; setting null is always
		// allowed.
		if (value != null && cache != null)
		{
			throw new ArgumentException("You cannot set data reader when data is cached. Setting data reader is allowed only before caching occurs.");
		}

		reader = value;
	}

	/**
	 Ensures that the internal pixel buffer is created.
	 */
	@Override
	public final void compact()
	{
		// Data is null, so copyRegion always takes its streaming branch: the whole raster is read
		// into a new cache and no region is overwritten. Once the cache exists this call does
		// nothing.
		copyRegion(PixelRectangle.empty().copy(), (int[])null);
	}

	/**
	 Called when cache is created.
	 */
	protected void onCached()
	{
	}

	/**
	 Retrieves pixel data directly from cache or requests the data using a {@link RegionDispatcher} if the cache is not yet created.
	 @param rect The rect.
	 @param resultProcessor The target processor.
	 */
	@Override
	protected final void streamRegion(PixelRectangle rect, RowProcessor resultProcessor)
	{
		// Priority is cache, then data reader, then deferred read. While copyRegion fills a new
		// cache, the cache is still null here, so reads go to the reader or to the deferred path.
		if (cache != null)
		{
			cache.loadRegion(rect.copy(), resultProcessor);
		}
		else if (reader != null)
		{
			reader.dispatch(rect.copy(), resultProcessor);
		}
		else
		{
			readRegionDeferred(rect.copy(), resultProcessor);
		}
	}

	/**
	 Creates the cache if needed and stores the given data in it.
	 @param rect Rectangle.
	 @param data Buffer.
	 */
	@Override
	protected final void copyRegion(PixelRectangle rect, int[] data)
	{
		if (cache == null)
		{
			PixelBuffer newCache;

			PixelBuffer tempVar = null;
			try
			{
tempVar = new PixelBuffer(getWidth(), getHeight());
tempVar.setPalette(getPalette());
// A write covering the whole raster makes reading the source pointless, because the data replaces
// every pixel.
if (PixelRectangle.areEqual(rect, getRect()) && data != null)
{
tempVar.saveRegion(rect.copy(), data);
}
else
{
// For a partial write, the whole raster is read in first and the given data is laid over it
// afterwards.
ProcessorAdapter adapter = new ProcessorAdapter(tempVar);
streamRegion(getRect().copy(), adapter);
if (data != null)
{
tempVar.saveRegion(rect.copy(), data);
}
}
			}
			catch (RuntimeException tempVar2)
			{
				
				// On failure the half-filled buffer is disposed and the cache stays null, so a
				// later call starts over.
				if (tempVar != null)
				{
					tempVar.dispose();
				}
				throw tempVar2;
			}
			newCache = tempVar;

			// The cache is published only after it is completely filled.
			cache = newCache;

			// the reader is no longer needed
			releaseReader();

			// By the time onCached runs, the cache is set and the reader has been released.
			onCached();
		}
		else if (data != null)
		{
			cache.saveRegion(rect.copy(), data);
		}
	}

	/**
	 Passes the new palette to the cache when the palette changes.
	 */
	@Override
	protected void onPaletteChanged(Palette oldPalette, Palette newPalette)
	{
		if (cache != null)
		{
			cache.setPalette(newPalette);
		}

		super.onPaletteChanged(oldPalette, newPalette);
	}

	/**
	 Reads the pixels directly from the source bits using splitting to small areas (pages).
	 @param area Load request settings.
	 @param processor Target buffer.
	 */
	protected void readRegionDeferred(PixelRectangle area, com.aspose.barcode.internal.raster.RowProcessor processor)
	{
		ReadPixelsAction action = new ReadPixelsAction(this, processor);

		AreaProcessor.processWhole(area.copy(), action);
	}

	protected int[] createFilledBuffer(PixelRectangle region)
	{
		int color = 0x00000000;  // default color of empty buffer is transparent black
		// With a palette, the fill color is palette entry 0 instead of transparent black.
		if (getPalette() != null)
		{
			color = getPalette().colorAt(0);
		}

		int[] buffer;
		try
		{
			// An OverflowException from allocating width * height elements is reported as
			// OutOfMemoryException.
			buffer = ArrayHelper.createIntArray(region.getWidth() * region.getHeight());
		}
		catch (OverflowException e)
		{
			throw new OutOfMemoryException();
		}

		for (int k = 0; k < buffer.length; k++)
		{
			buffer[k] = color;
		}

		return buffer;
	}

	/**
	 Releases managed resources.
	 */
	@Override
	protected void releaseManaged()
	{
		// Order: dispose the cache, release the reader, then the base class.
		if (cache != null)
		{
			cache.dispose();
			cache = null;
		}

		releaseReader();

		super.releaseManaged();
	}

	private void releaseReader()
	{
		// The reader is disposed only if it implements IDisposable; the field is cleared either
		// way.
		IDisposable disposable = com.aspose.barcode.internal.ms.lang.TypeHelper.safeCast(reader, IDisposable.class);
		if (disposable != null)
		{
			disposable.dispose();
		}

		reader = null;
	}

	/**
	 * Sends each area visited by AreaProcessor.processWhole to the sink as a buffer from
	 * createFilledBuffer. The last two arguments are the area's top-left corner and its
	 * right/bottom corner.
	 */
	private static class ReadPixelsAction implements RegionVisitor
	{
		private final CachedRasterSource owner;
		private final RowProcessor sink;

		public ReadPixelsAction(CachedRasterSource owner, RowProcessor sink)
		{
			super();

			this.owner = owner;
			this.sink = sink;
		}

		@Override
		public void visit(PixelRectangle area)
		{
			// We should create buffer filled.
			int[] buffer = owner.createFilledBuffer(area.copy());

			// Read directly
			sink.process(area.copy(), buffer, area.getLocation().duplicate(), new Point2(area.getRight(), area.getBottom()));
		}
	}
}
