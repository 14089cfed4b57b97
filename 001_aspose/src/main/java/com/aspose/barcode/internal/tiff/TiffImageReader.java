/*
 * Decodes TIFF images for the ImageIO framework. setInput takes a StreamBase or an
 * ImageInputStream, the latter read fully into memory, and clears all cached state; the first
 * query then parses the whole file with TiffReader and keeps the page list. read picks a
 * destination image from the type built by createTypeSpecifier, copies the page's ARGB pixels into
 * it and attaches dpi properties. A probe reader made by createProbe takes the same steps but
 * leaves pixels undecoded.
 */
package com.aspose.barcode.internal.tiff;

import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.SampleModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

import com.aspose.barcode.internal.codec.CmykColorSpace;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.filesystem.StreamBase;

/**
 * An <code>ImageReader</code> for decoding TIFF images.
 * 
 */
public class TiffImageReader extends ImageReader
{

	/**
	 * Source of the TIFF bytes; it stays null until setInput succeeds, and ensureLoaded refuses to
	 * run without it.
	 */
	StreamBase input = null;
	private boolean loaded = false;
	/**
	 * Parsed file, filled on the first call to ensureLoaded and dropped again by setInput.
	 */
	private ExifMetadata tiffImage = null;
	/**
	 * Page count cached at load time and used by checkImageIndex and read to bound indices.
	 */
	private int imageCount = 0;
	/**
	 * When true, read returns an image of the right size and type without decoding any pixels.
	 */
	private boolean skipPixels = false;

	public TiffImageReader(ImageReaderSpi originatingProvider)
	{
		super(originatingProvider);
	}

	public void setInput(Object input)
	{
		// Each new input discards the parsed file, the page count and the type cache, so the next
		// query parses the new data from scratch.
		loaded = false;
		tiffImage = null;
		imageCount = 0;
		typeCache.clear();
		this.input = null;
		if (input instanceof StreamBase)
		{
			this.input = (StreamBase) input;
		}
		else if (input instanceof ImageInputStream)
		{
			// A read failure leaves the input null, which ends in the same
			// IllegalArgumentException as an unsupported input type.
			try
			{
				this.input = readInputStream((ImageInputStream) input);
			}
			catch (IOException e)
			{
				this.input = null;
			}
		}

		if (this.input == null)
			throw new IllegalArgumentException("Incorrect input type!");
	}

	/**
	 * Builds a reader with no provider that skips pixel decoding, so its read calls give only
	 * sizes, image types and resolution.
	 */
	public static TiffImageReader createProbe()
	{
		TiffImageReader probe = new TiffImageReader(null);
		probe.skipPixels = true;
		return probe;
	}

	private static StreamBase readInputStream(
			ImageInputStream input) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] data = new byte[10240];
		int n = -1;
		// Copies the stream in 10240-byte chunks until read reports -1, so the whole stream is in
		// memory before parsing begins.
		while ((n = input.read(data)) >= 0)
		{
			baos.write(data, 0, n);
		}
		baos.close();
		data = baos.toByteArray();
		input = null;
		return new ByteArraySource(data);
	}

	/**
	 * The allowSearch flag is ignored; the page count is known as soon as the file is parsed.
	 */
	public int getNumImages(boolean allowSearch) throws IOException
	{
		ensureLoaded();
		return tiffImage.getPages().length;
	}

	private void ensureLoaded() throws IOException
	{
		// loaded is set only after TiffReader returns a result, so a failed parse is tried again
		// on the next call.
		if (!loaded)
		{
			if (input == null)
				throw new IllegalArgumentException("input object was not set");
			tiffImage = TiffReader.read(input);

			if (tiffImage == null)
				throw new IOException("Unable to read tiff Image");
			imageCount = tiffImage.getPages().length;
			loaded = true;
		}
	}

	public int getWidth(int imageIndex) throws IOException
	{
		ensureLoaded();
		checkImageIndex(imageIndex, false);
		return tiffImage.getPages()[imageIndex].getWidth();
	}

	private void checkImageIndex(int imageIndex, boolean mustPlus1)
	{
		// Negative indices always fail; indices past the last page fail only when mustPlus1 is
		// false. With 3 pages, index 3 throws here unless mustPlus1 is true, in which case read
		// returns null for it.
		if (imageIndex < 0
				|| (imageIndex > imageCount - 1 && !mustPlus1))
			throw new IndexOutOfBoundsException("imageIndex < 0");
	}

	public int getHeight(int imageIndex) throws IOException
	{
		ensureLoaded();
		checkImageIndex(imageIndex, false);
		return tiffImage.getPages()[imageIndex].getHeight();
	}

	@SuppressWarnings("unchecked")
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex)
			throws IOException
	{
		ensureLoaded();
		checkImageIndex(imageIndex, false);
		Integer index = _Integer.valueOf(imageIndex);
		List results;
		// One specifier per page is cached by index, so repeated calls do not rebuild color maps;
		// the cached list may hold null when createTypeSpecifier finds no match.
		if (typeCache.containsKey(index))
		{
			return ((List) typeCache.get(index)).iterator();
		}
		else
		{
			results = new ArrayList(1);
		}

		ensureLoaded();
		TiffOptions dirOptions = tiffImage.getPages()[imageIndex]
				.getOptions();
		// Only one extra-sample code is passed, wrapped in a one-element array, so the checks in
		// createTypeSpecifier look at index 0 only.
		results.add(createTypeSpecifier(dirOptions.getPhotometric(),
				dirOptions.getCompression(), dirOptions.getSamplesPerPixel(),
				dirOptions.getBitsPerSample(), dirOptions.getSampleFormat(),
				new int[] { dirOptions.getExtraSamples() },
				dirOptions.getColorMap()));
		typeCache.put(index, results);

		return results.iterator();
	}

	public IIOMetadata getStreamMetadata() throws IOException
	{
		return null;
	}

	public IIOMetadata getImageMetadata(int imageIndex) throws IOException
	{
		ensureLoaded();
		checkImageIndex(imageIndex, false);
		return new TiffImageMetadata(tiffImage, imageIndex);
	}

	public BufferedImage read(int imageIndex, ImageReadParam param)
			throws IOException
	{
		ensureLoaded();
		checkImageIndex(imageIndex, true);

		// An index equal to the page count passed the check above and yields null instead of an
		// exception.
		if (imageIndex >= imageCount)
			return null;
		ImageDirectory curImage = tiffImage.getPages()[imageIndex];

		int iW = getWidth(imageIndex);
		int iH = getHeight(imageIndex);
		// getDestination picks the image type from the iterator and the read parameters and
		// creates an image of the full page size.
		BufferedImage res = getDestination(param,
				getImageTypes(imageIndex), iW, iH);

		if (!skipPixels)
		{
			// Pixels come back as ARGB ints in row-major order, so (x, y) sits at x + y * iW; with
			// width 10, pixel (3, 2) is entry 23. setRGB converts each one into the destination's
			// color model.
			int[] pixels = curImage
					.readPixels(new Rectangle2(0, 0, iW, iH));
			for (int y = 0; y < iH; y++)
			{
				for (int x = 0; x < iW; x++)
				{
					res.setRGB(x, y, pixels[x + y * iW]);
				}
			}
		}

		return applyResolution(res, curImage.getOptions());
	}

	private BufferedImage applyResolution(BufferedImage res, TiffOptions opt)
	{
		float resX = 0, resY = 0;
		if (opt.getXResolution() != null
				&& opt.getXResolution().getNumerator() != 0)
		{
			resX = opt.getXResolution().toFloat();
		}

		if (opt.getYResolution() != null
				&& opt.getYResolution().getNumerator() != 0)
		{
			resY = opt.getYResolution().toFloat();
		}

		// A missing or zero resolution on one axis takes the other axis's value: X 300 with no Y
		// gives 300 by 300.
		if (resX == 0 && resY != 0)
			resX = resY;

		if (resY == 0 && resX != 0)
			resY = resX;

		// The product is zero only when both axes are still zero; the image is then returned
		// without dpi properties.
		if (resX * resY == 0)
			return res;

		Hashtable properties = new Hashtable();
		properties.put("dpiX", _Float.valueOf(resX));
		properties.put("dpiY", _Float.valueOf(resY));
		// Existing properties are copied after the dpi entries, so a property already named dpiX
		// or dpiY keeps its old value.
		if (res.getPropertyNames() != null)
		{
			for (String s : res.getPropertyNames())
			{
				properties.put(s, res.getProperty(s));
			}
		}
		// A new image is needed to carry the properties; it is built on the same color model and
		// raster as the decoded one.
		return new BufferedImage(res.getColorModel(), res.getRaster(),
				res.isAlphaPremultiplied(), properties);
	}

	/**
	 * Maps an Integer page index to a list holding that page's single ImageTypeSpecifier; cleared
	 * by setInput.
	 */
	HashMap typeCache = new HashMap();

	/**
	 * Creates an <code>ImageTypeSpecifier</code> from the parameters
	 * encountered during TIFF image decoding.
	 * 
	 * @param photometric
	 *            the photometric interpretation code.
	 * @param compression
	 *            the compression code.
	 * @param samplesPerPixel
	 *            the number of samples per pixel.
	 * @param bitsPerSample
	 *            an array of the number of bits per sample.
	 * @param sampleFormats
	 *            an array of sample formats per sample.
	 * @param extraSamples
	 *            an array of codes indicating the interpretation of extra
	 *            channels.
	 * @param colorMap
	 *            an array encoding the LUT data.
	 * 
	 * @return an <code>ImageTypeSpecifier</code>, or <code>null</code> if a
	 *         matching <code>ImageTypeSpecifier</code> cannot be constructed.
	 */

	private static ImageTypeSpecifier createTypeSpecifier(int photometric,
			int compression, int samplesPerPixel, int[] bitsPerSample,
			int[] sampleFormats, int[] extraSamples, int[] colorMap)
	{

		// Single-channel images of 1, 2, 4, 8 or 16 bits. Without a color map the type is
		// TYPE_INT_ARGB, the same form as the ARGB ints that read writes with setRGB.
		if ((samplesPerPixel == 1)
				&& ((bitsPerSample[0] == 1) || (bitsPerSample[0] == 2)
						|| (bitsPerSample[0] == 4) || (bitsPerSample[0] == 8) || (bitsPerSample[0] == 16)))
		{
			if (colorMap == null)
			{
				// Bilevel or grayscale
				return ImageTypeSpecifier
						.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB);
			}
			else
			{
				// Palette color
				int numEntries = 1 << bitsPerSample[0];
				// The color map stores all red entries, then all green, then all blue, numEntries
				// of each: with 4 bits there are 16 entries, and the green of entry i sits at 16 +
				// i.
				byte[] reds = new byte[numEntries];
				byte[] greens = new byte[numEntries];
				byte[] blues = new byte[numEntries];
				byte[] alpha = null;

				// If any entry exceeds 255 the map is taken as 16-bit and each channel keeps its
				// high byte, so 0xFF00 becomes 0xFF; otherwise the low byte is used as it is.
				boolean outOf8Bits = false;
				for (int i = 0; i < colorMap.length; i++)
				{
					if ((colorMap[i] & 0xffff) > 255)
					{
						outOf8Bits = true;
						break;
					}
				}

				// Entries beyond the end of a short map read as 0 through colorMapEntry.
				for (int i = 0, j = 0; i < numEntries; i++)
				{
					if (outOf8Bits)
					{
						reds[i] = (byte) (((colorMapEntry(colorMap, 0 * numEntries + i) & 0xffff) >> 8) & 0xff);
						greens[i] = (byte) ((((colorMapEntry(colorMap, 1 * numEntries + i))
								& 0xffff) >> 8) & 0xff);
						blues[i] = (byte) ((((colorMapEntry(colorMap, 2 * numEntries + i))
								& 0xffff) >> 8) & 0xff);
					}
					else
					{
						reds[i] = (byte) colorMapEntry(colorMap, 0 * numEntries + i);
						greens[i] = (byte) colorMapEntry(colorMap, 1 * numEntries + i);
						blues[i] = (byte) colorMapEntry(colorMap, 2 * numEntries + i);
					}
				}

				// Only 8-bit palettes use byte storage; 1, 2, 4 and 16 bits get unsigned short
				// storage.
				int dataType = (bitsPerSample[0] == 8) ? DataBuffer.TYPE_BYTE
						: DataBuffer.TYPE_USHORT;

				return ImageTypeSpecifier.createIndexed(reds, greens, blues,
						alpha, bitsPerSample[0], dataType);
			}
		}
		else if ((samplesPerPixel == 2) && (bitsPerSample[0] == 8)
				&& (bitsPerSample[1] == 8))
		{
			// Gray+Alpha
			int dataType = DataBuffer.TYPE_BYTE;
			// Alpha is turned on only when the first extra-sample code is 1.
			boolean hasAlpha = false;
			if (extraSamples != null)
			{
				if (extraSamples[0] == 1) // assume only one
				{
					hasAlpha = true;
				}
			}
			return ImageTypeSpecifier.createGrayscale(8, dataType, false,
					hasAlpha);
		}
		else if ((samplesPerPixel == 2) && (bitsPerSample[0] == 16)
				&& (bitsPerSample[1] == 16))
		{
			// Gray+Alpha
			int dataType = DataBuffer.TYPE_USHORT;
			// sample format 2: signed integer
			if (sampleFormats[0] == 2)
			{
				// Sample format 2 makes the samples signed, and the grayscale type is then built
				// as signed.
				dataType = DataBuffer.TYPE_SHORT;
			}
			boolean hasAlpha = false;
			if (extraSamples != null)
			{
				if (extraSamples[0] == 1) // assume only one
				{
					hasAlpha = true;
				}
			}
			return ImageTypeSpecifier.createGrayscale(16, dataType,
					dataType == DataBuffer.TYPE_SHORT, hasAlpha);
		}

		ColorSpace rgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);

		if ((samplesPerPixel == 3) && (bitsPerSample[0] == 8)
				&& (bitsPerSample[1] == 8) && (bitsPerSample[2] == 8))
		{
			int[] bandOffsets = new int[] { 0, 1, 2 };
			int dataType = DataBuffer.TYPE_BYTE;
			// YCbCr (6) outside old JPEG (6) and JPEG (7) compression, or
			// CIELab (8)
			ColorSpace colorSpace;
			if (((photometric == 6) && (compression != 6 && compression != 7))
					|| (photometric == 8))
			{
				colorSpace = ColorSpace.getInstance(ColorSpace.CS_LINEAR_RGB);
			}
			else
			{
				colorSpace = rgb;
			}
			return ImageTypeSpecifier.createInterleaved(colorSpace,
					bandOffsets, dataType, false, false);
		}
		else if ((samplesPerPixel == 4) && (bitsPerSample[0] == 8)
				&& (bitsPerSample[1] == 8) && (bitsPerSample[2] == 8)
				&& (bitsPerSample[3] == 8))
		{
			int[] bandOffsets = new int[] { 0, 1, 2, 3 };
			int dataType = DataBuffer.TYPE_BYTE;
			ColorSpace colorSpace;
			boolean hasAlpha;
			boolean isAlphaPremultiplied = false;
			// photometric 5: separated (CMYK)
			if (photometric == 5)
			{
				// Photometric 5 uses the shared CMYK space with all four channels as color; any
				// other value treats the fourth channel as alpha, premultiplied when the first
				// extra-sample code is 1.
				colorSpace = CmykColorSpace.getShared();
				hasAlpha = false;
			}
			else
			{
				colorSpace = rgb;
				hasAlpha = true;
				if (extraSamples != null)
				{
					// If first is 1 then assume all are
					if (extraSamples[0] == 1)
					{
						isAlphaPremultiplied = true;
					}
				}
			}
			return ImageTypeSpecifier
					.createInterleaved(colorSpace, bandOffsets, dataType,
							hasAlpha, isAlphaPremultiplied);
		}
		else if ((samplesPerPixel == 3) && (bitsPerSample[0] == 16)
				&& (bitsPerSample[1] == 16) && (bitsPerSample[2] == 16))
		{
			int[] bandOffsets = new int[] { 0, 1, 2 };
			int dataType = DataBuffer.TYPE_USHORT;
			// For 16-bit samples, sample format 2 switches storage from unsigned to signed short.
			if (sampleFormats[0] == 2)
			{
				dataType = DataBuffer.TYPE_SHORT;
			}
			return ImageTypeSpecifier.createInterleaved(rgb, bandOffsets,
					dataType, false, false);
		}
		else if ((samplesPerPixel == 4) && (bitsPerSample[0] == 16)
				&& (bitsPerSample[1] == 16) && (bitsPerSample[2] == 16)
				&& (bitsPerSample[3] == 16))
		{
			int[] bandOffsets = new int[] { 0, 1, 2, 3 };
			int dataType = DataBuffer.TYPE_USHORT;
			if (sampleFormats[0] == 2)
			{
				dataType = DataBuffer.TYPE_SHORT;
			}
			boolean isAlphaPremultiplied = false;
			if (extraSamples != null)
			{
				if (extraSamples[0] == 1)
				{
					isAlphaPremultiplied = true;
				}
			}
			return ImageTypeSpecifier.createInterleaved(rgb, bandOffsets,
					dataType, true, isAlphaPremultiplied);
		}

		// Determine total bits
		int totalBits = 0;
		// totalBits sums every channel, for example 5 + 6 + 5 = 16 for a 565 layout.
		for (int i = 0; i < bitsPerSample.length; i++)
		{
			totalBits += bitsPerSample[i];
		}

		// Packed
		if ((samplesPerPixel == 3) || (samplesPerPixel == 4))
		{
			// Three or four channels that fit in one byte or one short are packed into a single
			// value per pixel.
			if (totalBits == 8 || totalBits == 16)
			{
				// With 5, 6, 5 bits the masks come out as 0xF800, 0x07E0 and 0x001F, with red in
				// the highest bits.
				int redMask = packedMask(bitsPerSample, 0);
				int greenMask = packedMask(bitsPerSample, 1);
				int blueMask = packedMask(bitsPerSample, 2);
				int alphaMask = 0;
				if (samplesPerPixel == 4)
				{
					alphaMask = packedMask(bitsPerSample, 3);
				}
				int dataType = (totalBits == 8) ? DataBuffer.TYPE_BYTE
						: DataBuffer.TYPE_USHORT;
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null)
				{
					if (extraSamples[0] == 1)
					{
						isAlphaPremultiplied = true;
					}
				}
				return ImageTypeSpecifier.createPacked(rgb, redMask, greenMask,
						blueMask, alphaMask, dataType, isAlphaPremultiplied);
			}
		}

		// The same bit depth, a multiple of 8, on every sample
		if (bitsPerSample[0] % 8 == 0)
		{
			// Mixed depths such as 8, 8, 16 fall through to the later branches.
			boolean sameBitDepths = true;
			for (int i = 1; i < bitsPerSample.length; i++)
			{
				if (bitsPerSample[i] != bitsPerSample[i - 1])
				{
					sameBitDepths = false; // strange bit depth
					break;
				}
			}

			if (sameBitDepths)
			{
				// Check for a supportable data format
				// (sample format 3: IEEE floating point)
				int dataType = -1;
				boolean isSupportedType = false;
				// 8 and 16 bits are accepted unless the samples are floating point; 32 bits give
				// float storage for sample format 3 and int storage otherwise; any other depth,
				// such as 24, is not handled here.
				switch (bitsPerSample[0])
				{
				case 8:
					if (sampleFormats[0] != 3)
					{
						dataType = DataBuffer.TYPE_BYTE;
						isSupportedType = true;
					}
					break;

				case 16:
					if (sampleFormats[0] != 3)
					{
						if (sampleFormats[0] == 2)
						{
							dataType = DataBuffer.TYPE_SHORT;
						}
						else
						{
							dataType = DataBuffer.TYPE_USHORT;
						}
						isSupportedType = true;
					}
					break;

				case 32:
					if (sampleFormats[0] == 3)
					{
						dataType = DataBuffer.TYPE_FLOAT;
					}
					else
					{
						dataType = DataBuffer.TYPE_INT;
					}
					isSupportedType = true;
					break;

				default:
					break;
				}

				if (isSupportedType)
				{
					// Create a suitable SampleModel
					SampleModel sm = createSampleModel(dataType, samplesPerPixel);

					// Create a corresponding ColorModel; 32-bit samples with
					// up to four channels use the gray or sRGB color space
					ColorModel cm;
					// Alpha is assumed whenever the channel count is even, so 2 channels mean gray
					// plus alpha and 4 mean RGBA.
					if ((samplesPerPixel >= 1) && (samplesPerPixel <= 4)
							&& ((dataType == DataBuffer.TYPE_INT) || (dataType == DataBuffer.TYPE_FLOAT)))
					{
						ColorSpace colorSpace = (samplesPerPixel <= 2) ? ColorSpace
								.getInstance(ColorSpace.CS_GRAY)
								: rgb;
						boolean hasAlpha = (samplesPerPixel % 2 == 0);
						boolean isAlphaPremultiplied = false;
						if (hasAlpha && extraSamples != null)
							if (extraSamples != null)
							{
								if (extraSamples[0] == 1)
								{
									isAlphaPremultiplied = true;
								}
							}
						cm = createColorModel(colorSpace, samplesPerPixel,
								dataType, hasAlpha, isAlphaPremultiplied);
					}
					else
					{
						// Any other combination, such as five 8-bit channels, gets an N-channel
						// color space with no alpha.
						cm = createColorModel(new NChannelColorSpace(
								samplesPerPixel), samplesPerPixel, dataType, false, false);
					}

					return new ImageTypeSpecifier(cm, sm);
				}
			}
		}

		// Remaining layouts without a color map and without floating point
		// samples
		if (colorMap == null && sampleFormats[0] != 3)
		{
			// maxBits is the deepest channel, and the storage type follows from it through
			// sampleDataType.
			int maxBits = 0;
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				if (bitsPerSample[i] > maxBits)
				{
					maxBits = bitsPerSample[i];
				}
			}
			boolean signed = sampleFormats[0] == 2;

			// A single channel of an uncommon depth, such as 12 bits, is still read into
			// TYPE_INT_ARGB.
			if (samplesPerPixel == 1)
			{
				return ImageTypeSpecifier
						.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB);
			}
			if (samplesPerPixel == 2)
			{
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null && extraSamples[0] == 1)
				{
					isAlphaPremultiplied = true;
				}
				return ImageTypeSpecifier.createGrayscale(maxBits,
						sampleDataType(maxBits, signed), false,
						isAlphaPremultiplied);
			}
			// Channel counts other than 1 to 4 get an N-channel color space with no alpha.
			if (samplesPerPixel != 3 && samplesPerPixel != 4)
			{
				int dataType = sampleDataType(maxBits, signed);
				SampleModel sm = createSampleModel(dataType, samplesPerPixel);
				ColorModel cm = createColorModel(new NChannelColorSpace(
						samplesPerPixel), samplesPerPixel, dataType, false, false);
				return new ImageTypeSpecifier(cm, sm);
			}
			// Unsigned three- or four-channel layouts of at most 32 bits are packed: 10, 10, 10
			// gives 30 bits, masks 0x3FF00000, 0x000FFC00 and 0x3FF, and int storage.
			if (totalBits <= 32 && !signed)
			{
				int redMask = packedMask(bitsPerSample, 0);
				int greenMask = packedMask(bitsPerSample, 1);
				int blueMask = packedMask(bitsPerSample, 2);
				int alphaMask = samplesPerPixel == 4 ? packedMask(
						bitsPerSample, 3) : 0;
				int dataType = sampleDataType(totalBits, false);
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null && extraSamples[0] == 1)
				{
					isAlphaPremultiplied = true;
				}
				return ImageTypeSpecifier.createPacked(rgb, redMask, greenMask,
						blueMask, alphaMask, dataType, isAlphaPremultiplied);
			}
			// Wider or signed layouts use interleaved samples sized by the deepest channel, with a
			// fourth channel taken as alpha.
			if (samplesPerPixel == 3)
			{
				return ImageTypeSpecifier.createInterleaved(rgb, new int[] {
						0, 1, 2 }, sampleDataType(maxBits, signed), false,
						false);
			}
			if (samplesPerPixel == 4)
			{
				int[] bandOffsets = { 0, 1, 2, 3 };
				int dataType = sampleDataType(maxBits, signed);
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null && extraSamples[0] == 1)
				{
					isAlphaPremultiplied = true;
				}
				return ImageTypeSpecifier.createInterleaved(rgb, bandOffsets,
						dataType, true, isAlphaPremultiplied);
			}
		}

		// Layouts with no match, for example 16-bit floating-point samples, give null.
		return null;
	}

	/**
	 * Reads past the end of the map give 0 instead of throwing.
	 */
	private static int colorMapEntry(int[] colorMap, int index)
	{
		return index < colorMap.length ? colorMap[index] : 0;
	}

	/**
	 * Each band's mask is its width in ones, shifted past the widths of all later bands, so band 0
	 * gets the highest bits.
	 */
	private static int packedMask(int[] bitsPerSample, int band)
	{
		int mask = (1 << bitsPerSample[band]) - 1;
		for (int i = band + 1; i < bitsPerSample.length; i++)
		{
			mask <<= bitsPerSample[i];
		}
		return mask;
	}

	/**
	 * Builds a 1 by 1 layout with pixel and scanline stride equal to the sample count and band
	 * offsets 0 to n - 1, such as {0, 1, 2} for three samples; ImageTypeSpecifier makes full-size
	 * sample models compatible with it.
	 */
	static SampleModel createSampleModel(int dataType, int numSamples)
	{
		int[] bandOffsets = new int[numSamples];
		for (int i = 0; i < numSamples; i++)
		{
			bandOffsets[i] = i;
		}
		return new PixelInterleavedSampleModel(dataType, 1, 1, numSamples, // pixelStride
				numSamples, bandOffsets);
	}

	/**
	 * Float and double types let ComponentColorModel derive the sample sizes; byte, short,
	 * unsigned short and int give every band 8, 16, 16 or 32 bits, and any other type throws
	 * IllegalArgumentException. Transparency is translucent with alpha and opaque without.
	 */
	static ColorModel createColorModel(ColorSpace colorSpace, int numBands,
			int dataType, boolean hasAlpha, boolean isAlphaPremultiplied)
	{
		int transparency = hasAlpha ? Transparency.TRANSLUCENT
				: Transparency.OPAQUE;
		ColorModel cm;
		if (dataType == DataBuffer.TYPE_FLOAT
				|| dataType == DataBuffer.TYPE_DOUBLE)
		{
			cm = new ComponentColorModel(colorSpace, hasAlpha,
					isAlphaPremultiplied, transparency, dataType);
		}
		else
		{
			int[] bits = new int[numBands];
			int bitSize;
			if (dataType == DataBuffer.TYPE_BYTE)
			{
				bitSize = 8;
			}
			else if (dataType == DataBuffer.TYPE_SHORT
					|| dataType == DataBuffer.TYPE_USHORT)
			{
				bitSize = 16;
			}
			else if (dataType == DataBuffer.TYPE_INT)
			{
				bitSize = 32;
			}
			else
			{
				throw new IllegalArgumentException("dataType = " + dataType);
			}
			for (int b = 0; b < numBands; b++)
			{
				bits[b] = bitSize;
			}
			cm = new ComponentColorModel(colorSpace, bits, hasAlpha,
					isAlphaPremultiplied, transparency, dataType);
		}
		return cm;
	}

	/**
	 * Depths up to 8 use bytes, 9 to 16 use short or unsigned short by sign, and larger ones int:
	 * 12 unsigned bits give TYPE_USHORT.
	 */
	private static int sampleDataType(int bitsPerSample, boolean signed)
	{
		int sampleDataType;
		if (bitsPerSample <= 8)
		{
			sampleDataType = DataBuffer.TYPE_BYTE;
		}
		else if (bitsPerSample <= 16)
		{
			sampleDataType = signed ? DataBuffer.TYPE_SHORT
					: DataBuffer.TYPE_USHORT;
		}
		else
		{
			sampleDataType = DataBuffer.TYPE_INT;
		}
		return sampleDataType;
	}
}
