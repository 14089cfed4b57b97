package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.OutOfMemoryException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.util.MathUtils;

/**
Pixel storage of a raster image, held in an int array, a byte array or a managed stream.
*/
final public class PixelBuffer extends RasterSource
{
	/**
	 * Storage is chosen once in allocateStorage. Exactly one of intData, byteData (4 big-endian
	 * bytes per pixel) and the stream holds the pixels.
	 */
	private final int width;
	private final int height;
	/*
	 * Limits the number of pixels a single load call may read.
	 * OutOfMemoryException is thrown if the limit is exceeded.
	 *
	 * The value zero indicates no limit.
	 */
	private static int sizeLimit = 0;

	PixelBuffer(int width, int height)
	{
		this.width = width;
		this.height = height;
		allocateStorage();
	}
	@Override
	public int getWidth() 
	{
		return this.width;
	}
	@Override
	public int getHeight() 
	{
		return this.height;
	}
	@Override
	public boolean isCompacted()
	{
		throw new NotImplementedException();
	}
	@Override
	public void compact()
	{
		throw new NotImplementedException();
	}
	@Override
	protected void writeData(InputSource stream)
	{
		throw new NotImplementedException();
	}
	
	/**
	Loads an <i>area</i> of the image and passes its pixels to <i>scanlineBuffer</i>.
	*/
@Override
protected void streamRegion(PixelRectangle area, RowProcessor scanlineBuffer)
{
	validateLoadArea(area.copy(), width, height).check(area);
	// PixelLoader reads the storage, maps colors through the palette if one is set, and passes
	// each visited area to scanlineBuffer.
	RegionVisitor consumer = new PixelLoader(this, scanlineBuffer);
	AreaProcessor.processWhole(area.copy(), consumer);
}

	/**
	Stores the <i>pixels</i> of an <i>area</i> of the image.
	*/
@Override
protected void copyRegion(PixelRectangle area, int[] pixels)
{
	validateSaveArea(area.copy(), pixels, width, height).check(area);
	int areaLeft = area.getLeft();
	int areaRight = area.getRight();
	int areaTop = area.getTop();
	int areaWidth = area.getWidth();
	int areaHeight = area.getHeight();
	// whole rows: the area is contiguous in the storage
	if (areaLeft == 0 && areaRight == width)
	{
		// The area spans full rows, so areaRight equals width and the start index is areaTop *
		// width. Example: width 100, top 3, height 2 copies 200 pixels from index 300.
		if (intData != null)
			Array.copy(Array.wrap(pixels), 0, Array.wrap(intData), areaTop * areaRight, areaRight * areaHeight);
		else if (byteData != null)
		{
			int len = areaRight * areaHeight;
			// The byte offset is the pixel index times 4, and each pixel is written big-endian.
			int outIndex = areaTop * areaRight * 4;
			for (int inIndex = 0; inIndex < len; inIndex++)
			{
				BigEndianBytes.writeInt(pixels[inIndex], byteData, outIndex);
				outIndex += 4;
			}
		}
		else
		{
			int remaining = areaRight * areaHeight * 4;
			// Writes go through one reused buffer in chunks. Only whole pixels of it are used, and
			// a buffer under 4 bytes stops the save.
			byte[] buffer = ByteArrayAllocator.allocate(remaining);
			// whole pixels only
			int buflen = Array.wrap(buffer).getLength() / 4 * 4;
			if (buflen == 0)
				throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
			int pos = areaTop * areaRight * 4;
			int ix = 0;
			int count;
			for (; remaining > 0; remaining -= count)
			{
				count = MathUtils.min(buflen, remaining);
				for (int offs = 0; offs < count; offs += 4)
					BigEndianBytes.writeInt(pixels[ix++], buffer, offs);
				// Seeking to an absolute offset (origin 0) before every write places each chunk
				// correctly whatever the stream position was.
				getStream().seek(pos, 0);
				getStream().write(buffer, 0, count);
				pos += count;
			}
		}
	}
	else if (intData != null)
	{
		// Partial rows: each group of areaWidth source pixels goes to its own storage row,
		// stepping by width.
		int offset = areaTop * width + areaLeft;
		for (int i = 0; i < areaHeight; i++)
		{
			Array.copy(Array.wrap(pixels), i * areaWidth, Array.wrap(intData), offset, areaWidth);
			offset += width;
		}
	}
	else if (byteData != null)
	{
		int inIndex = 0;
		for (int i = 0; i < areaHeight; i++)
		{
			// Example: width 100, left 10, top 3, row i = 1 starts at byte (4 * 100 + 10) * 4 =
			// 1640.
			int outIndex = ((areaTop + i) * width + areaLeft) * 4;
			for (int j = 0; j < areaWidth; j++)
			{
				BigEndianBytes.writeInt(pixels[inIndex++], byteData, outIndex);
				outIndex += 4;
			}
		}
	}
	else
	{
		int rowBytes = areaWidth * 4;
		byte[] buffer = ByteArrayAllocator.allocate(rowBytes);
		int buflen = Array.wrap(buffer).getLength() / 4 * 4;
		if (buflen == 0)
			throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
		int ix = 0;
		for (int i = 0; i < areaHeight; i++)
		{
			// Rows of a partial area are not contiguous on the stream, so each row seeks to its
			// own start and is split into chunks.
			int pos = ((areaTop + i) * width + areaLeft) * 4;
			int count;
			for (int remaining = rowBytes; remaining > 0; remaining -= count)
			{
				count = MathUtils.min(remaining, buflen);
				for (int offs = 0; offs < count; offs += 4)
					BigEndianBytes.writeInt(pixels[ix++], buffer, offs);
				getStream().seek(pos, 0);
				getStream().write(buffer, 0, count);
				pos += count;
			}
		}
	}
}
/**
 * The area must lie inside the width x height canvas.
 */
private static AreaCheck validateLoadArea(PixelRectangle area, int width, int height)
{
	return new AreaCheck(area.getLeft() >= 0 && area.getTop() >= 0 && area.getRight() <= width && area.getBottom() <= height);
}

/**
 * The area must lie inside the canvas and the pixels must cover it.
 */
private static AreaCheck validateSaveArea(PixelRectangle area, int[] pixels, int width, int height)
{
	return new AreaCheck(pixels != null && pixels.length >= area.getWidth() * area.getHeight()
		&& validateLoadArea(area, width, height).valid);
}

/**
 * The outcome of an area validation; check throws for an invalid area.
 */
private static final class AreaCheck
{
	private final boolean valid;

	AreaCheck(boolean valid)
	{
		this.valid = valid;
	}

	void check(PixelRectangle area)
	{
		if (!valid)
			throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("area", "The area " + area.getLeft() + "," + area.getTop() + "," + area.getWidth() + "," + area.getHeight() + " lies outside the image or its pixels.");
	}
}
private static class PixelLoader implements RegionVisitor
{
	private final PixelBuffer owner;
	private final RowProcessor writer;

	public PixelLoader(PixelBuffer owner, RowProcessor writer)
	{
		this.owner = owner;
		this.writer = writer;
	}
	@Override
	public void visit(PixelRectangle visitedArea)
	{
		// sizeLimit applies to each visited area, in pixels. A value of 0 or below disables it.
		int pixelCount = visitedArea.getWidth() * visitedArea.getHeight();
		// safeguard against loading too large areas at once
		if (sizeLimit > 0 && pixelCount > sizeLimit)
			throw new OutOfMemoryException();
		int areaLeft = visitedArea.getLeft();
		int areaRight = visitedArea.getRight();
		int areaTop = visitedArea.getTop();
		int areaBottom = visitedArea.getBottom();
		
		// area sizes
		int areaHeight = visitedArea.getHeight();
		int areaWidth = visitedArea.getWidth();
		
		// buffer for reading 
		int[] result = ArrayCopies.createIntArray(pixelCount);
		
		// whole rows: the area is contiguous in the storage
		if (areaLeft == 0 && areaRight == owner.width)
		{
			if (owner.intData != null) // using the int array
				Array.copy(Array.wrap(owner.intData), areaTop * areaRight, Array.wrap(result), 0, areaRight * areaHeight);
			else
				if (owner.byteData != null) // directly referring into the byte array, needs conversion to int
				{
					byte[] source = owner.byteData;
					// how many pixels we have to read
					int len = areaRight * areaHeight;
					// index in the input array
					int inIndex = areaTop * areaRight * 4;
					for (int outIndex = 0; outIndex < len; outIndex++)
					{
						result[outIndex] = BigEndianBytes.readInt(source, inIndex);
						inIndex += 4;
					}
				}
				else // stream access
				{
					// bytes left to read
					int maxbuflen = areaRight * areaHeight * 4;
					// A buffer smaller than the area is accepted, and reading continues in chunks
					// of whole pixels.
					byte[] buffer = ByteArrayAllocator.allocate(maxbuflen);
					// the usable buffer length, whole pixels only
					int buflen = Array.wrap(buffer).getLength() / 4 * 4;
					if (buflen == 0)
						throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
					// the position of the stream
					int pos = areaTop * areaRight * 4;
					// index in the result array
					int ix = 0;
					while (maxbuflen > 0)
					{
						int count = MathUtils.min(maxbuflen, buflen);
						// 0: relative to the beginning
						owner.getStream().seek(pos, 0);
						// A short read is treated as an error, not as end of data, since every
						// stored pixel must exist.
						if (owner.getStream().read(buffer, 0, count) != count)
							throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
						// On a shorter last chunk buflen shrinks to count, so only the pixels
						// actually read are converted.
						buflen = count;
						pos += count;
						maxbuflen -= count;
						for (int temp = 0; temp < buflen; temp += 4)
						{
							int color = BigEndianBytes.readInt(buffer, temp);
							result[ix++] = color;
						}
					}
				}
		}
		else // the visited area is a rectangle inside the canvas
		{
			if (owner.intData != null)
			{
				// read line by line
				int offset = areaTop * owner.width + areaLeft;
				for (int i = 0; i < areaHeight; i++)
				{
					Array.copy(Array.wrap(owner.intData), offset, Array.wrap(result), i * areaWidth, areaWidth);
					offset += owner.width;
				}
			}
			else if (owner.byteData != null) // from byte array refers to ints
			{
				byte[] source = owner.byteData;
				// index in the byte input array
				int inIndex;
				// index in the result array
				int outIndex;
				outIndex = 0;
				
				// per line (outer), per pixel (inner)
				for (int i = 0; i < areaHeight; i++)
				{
					// input array index at the left of the area
					inIndex = ((areaTop + i) * owner.width + areaLeft) * 4;
					for (int j = 0; j < areaWidth; j++)
					{
						int color = BigEndianBytes.readInt(source, inIndex);
						result[outIndex++] = color;
						inIndex += 4;
					}
				}
			}
			else // from stream
			{
				// row size in bytes
				int rowBytes = areaWidth * 4;
				byte[] buffer = ByteArrayAllocator.allocate(rowBytes);
				// the usable buffer length, whole pixels only
				int buflen = Array.wrap(buffer).getLength() / 4 * 4;
				if (buflen == 0)
					throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
				// index in the result array
				int ix = 0;
				for (int i = 0; i < areaHeight; i++)
				{
					int temp = buflen;
					// Each row seeks to its own start because rows of a partial area are not
					// contiguous.
					int pos = ((areaTop + i) * owner.width + areaLeft) * 4;
					int maxbuflen = rowBytes;
					while (maxbuflen > 0)
					{
						int count = MathUtils.min(maxbuflen, temp);
						// 0: relative to the beginning
						owner.getStream().seek(pos, 0);
						if (owner.getStream().read(buffer, 0, count) != count)
							throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
						pos += count;
						maxbuflen -= count;
						temp = count;
						for (int offs = 0; offs < temp; offs += 4)
						{
							int color = BigEndianBytes.readInt(buffer, offs);
							result[ix++] = color;
						}
					}
				}
			}
		}

		// apply the applicable palette
		if (owner.getPalette() != null) mapColors(result);

		// pass the result to the next step
		writer.process(visitedArea.copy(), result, visitedArea.getLocation().duplicate(), new Point2(areaRight, areaBottom));
	}

	/**
	 * Replaces every pixel in place with the palette entry at the index findIndex returns, so the
	 * output holds only palette colors.
	 */
	private void mapColors(int[] colors)
	{
		for (int i = 0; i < colors.length; i++)
		{
			int c = colors[i];

			colors[i] = owner.getPalette().colorAt(owner.getPalette().findIndex(c));

		}
	}
}
	private byte[] byteData;
	private int[] intData;
	/**
	 * Mode 1 goes straight to a stream. Otherwise an OutOfMemoryError is swallowed and the next
	 * option tried: int array, then a byte array of the same byte size, then a TieredMemory
	 * stream.
	 */
	private void allocateStorage()
	{
		int pixels = width * height;
		if (TieredMemory.getMode() == 1)
			setStream(TieredMemory.allocate((pixels * 4)));
		else
		{
			try
			{
				intData = ArrayCopies.createIntArray(pixels);
			}
			catch(OutOfMemoryError ex)
			{
			}
			if (intData == null)
			{
				int byteCount = pixels * 4;
				try
				{
					byteData = new byte[byteCount];
				}
				catch(OutOfMemoryError ex)
				{
				}
				if (byteData == null)
				{
					setStream(TieredMemory.allocate(byteCount));
				}
			}
		}
	}
}
