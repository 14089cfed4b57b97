package com.aspose.barcode.internal.raster;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the zlib (Deflate) data of a strip read chunk by chunk from a PixelSource, as TIFF
 * compression 8 and 32946 store it.
 */
public class LzwCompressor
{
	private final PixelSource source;
	private final Inflater inflater = new Inflater();
	private boolean sourceEnded;

	public LzwCompressor(PixelSource source)
	{
		this.source = source;
	}

	/**
	 * Inflates up to count bytes into buffer from offset. Returns the number of bytes written,
	 * which is less than count only at the end of the data, or -1 when the data is corrupt.
	 */
	public int compress(byte[] buffer, int offset, int count)
	{
		int produced = 0;
		try
		{
			while (produced < count && !inflater.finished())
			{
				if (inflater.needsInput())
				{
					if (sourceEnded)
						break;
					ByteRange chunk = source.getSource();
					if (chunk.length != 0)
					{
						sourceEnded = true;
						continue;
					}
					inflater.setInput(chunk.data, 0, chunk.offset);
				}
				int n = inflater.inflate(buffer, offset + produced, count - produced);
				if (n == 0 && inflater.needsDictionary())
					return -1;
				produced += n;
			}
			if (inflater.finished() || sourceEnded)
				inflater.end();
		}
		catch (DataFormatException e)
		{
			return -1;
		}
		return produced;
	}
}
