/*
 * Turns a locked Bitmap into a BitmapMatrix of BrushState pixels. Convert checks the pixel format,
 * refuses images above a pixel count, copies the locked raster bytes and passes them to one
 * decoder per byte layout. Every decoder runs its outer loop variable y over columns and x over
 * rows, finds the pixel's bytes at x * stride plus a column offset, and writes setPixel(column,
 * row). The three indexed decoders first pad the palette with expandPalette, so that any index
 * packed into the bits has an entry.
 */
package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.bitmap.Rectangle2;

import com.aspose.barcode.internal.bitmap.BrushState;
import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.ms.System.BitConverter;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeResolver;

class RasterConverter
{
	public static BitmapMatrix Convert(com.aspose.barcode.internal.bitmap.Bitmap img)
	{
		final int imgWidth = img.getWidth();
		final int imgHeight = img.getHeight();
		if (!isSupportedFormat(img.getPixelFormat()))
		{
			throw new BarCodeRecognitionException("Color transformation - unexpected pixel format.");
		}

		// Images over 2,000,000 pixels give null rather than a matrix, so callers must check the
		// result. For example, 2000 x 1001 is refused and 2000 x 1000 is not.
		if (img.getWidth() * img.getHeight() > 2000000)
		{
				return null;
		}

		BitmapMatrix bitmapMatrix = new BitmapMatrix(img.getWidth(), img.getHeight());
		com.aspose.barcode.internal.imaging.RasterFrame rasterFrame = img.lockBits(new com.aspose.barcode.internal.bitmap.Rectangle2(0, 0, imgWidth, imgHeight), 1, img.getPixelFormat());
		final int stride = rasterFrame.getStride();
		// The absolute value of stride is used because a negative stride would otherwise give a
		// negative buffer length.
		final int length = Math.abs(stride) * imgHeight;
		byte[] buff = new byte[length];
		ArrayCopier.copy(rasterFrame.getPixels(), buff, 0, length);

		switch (img.getPixelFormat())
		{
			case 925707:
			case 2498570:
				convertArgb32(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 137224:
				convertRgb24(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 397319:
			case 135173:
				convertRgb555(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 139273:
				convertBgra32(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 135174:
				convertRgb565Alt(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 1052676:
				convertRgb565(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;

			case 3424269:
			case 1851406:
				convertRgba64(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;
			case 1060876:
				convertRgb48(buff, stride, imgWidth, imgHeight, bitmapMatrix);
				break;

			case 198659:
				convertIndexed8(buff, stride, imgWidth, imgHeight, img.getPalette().getEntries(), bitmapMatrix);
				break;
			case 197634:
				convertIndexed4(buff, stride, imgWidth, imgHeight, img.getPalette().getEntries(), bitmapMatrix);
				break;
			case 196865:
				convertIndexed1(buff, stride, imgWidth, imgHeight, img.getPalette().getEntries(), bitmapMatrix);
				break;
			default:
				throw new BarCodeRecognitionException("Color transformation - unexpected pixel format.");
		}
		img.unlockBits(rasterFrame);
		return bitmapMatrix;
	}

	private static void convertIndexed1(byte[] buf, int stride, int imgWidth, int imgHeight, BrushState[] palette, BitmapMatrix bitmapMatrix)
	{
		// Pads the palette to 2 entries, so that both bit values index an entry.
		palette = expandPalette(palette, 1);

		int[] pixelPaletteMap = new int[palette.length];
		for (int i = 0; i < pixelPaletteMap.length; i++) {
			int brightness = (int) (255 * palette[i].getBrightness());
			pixelPaletteMap[i] = brightness;
		}

		// Holds one single-bit mask per pixel position in a byte, from 0x80 for the leftmost pixel
		// down to 0x01 for the eighth.
		byte[] indexRemapMask = new byte[8];
		byte mask = (byte)0x80;
		for (int i = 0; i < 8; i++)
		{
			indexRemapMask[i] = mask;
			mask =(byte)((0xff & mask) / 2);
		}

		// The lookup table has 256 byte values times 8 bit positions. Entry (byte << 3 | position)
		// holds the 0..255 brightness of palette entry 1 if that bit is set, or of entry 0 if it
		// is clear.
		int[] reorderMap = new int[2048];
		for (int i = 0; i < 256; i++)
		{
			final int iAnd7 = 8 * i;
			for (int j = 0; j < 8; j++)
			{
				reorderMap[iAnd7 | j] = pixelPaletteMap[(((0xff & i) & ((0xff & (indexRemapMask[j & 7])))) != 0)? 1 : 0];
			}
		}

		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// The byte holding this column is column >> 3, and the position inside it is
				// column & 7. For byte 0xA0 at column 2, the index is 1282, and mask 0x20 is set,
				// so the entry is palette[1].
				final int idx = ((0xff & buf[x * stride + (y >> 3)]) << 3) | (y & 7);

				// Only a palette brightness that scales to exactly 255 gives white; any other
				// value gives black.
				final boolean sample = reorderMap[idx] == 0xff;

				bitmapMatrix.setPixel(y, x, (sample) ? BrushState.getWhite() : BrushState.getBlack().deepClone());
			}
		}
	}

	private static void convertIndexed4(byte[] buffer, int stride, int imgWidth, int imgHeight, BrushState[] palette, BitmapMatrix bitmapMatrix)
	{
		palette = expandPalette(palette, 4);

		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Two pixels share one byte. Odd columns take the low nibble, and even columns
				// overwrite it with the high nibble. For byte 0x3C, even columns get palette[3]
				// and odd columns get palette[12].
				byte b = buffer[x * stride + (y >> 1)];
				BrushState sample = palette[0xf & (0xff & b)].deepClone();
				if ((y & 1) == 0)
					palette[(0xff & b) >> 4].cloneTo(sample);
				bitmapMatrix.setPixel(y, x, sample.deepClone());
			}
		}
	}
	
	private static void convertIndexed8(byte[] buf, int stride, int imgWidth, int imgHeight, BrushState[] palette, BitmapMatrix bitmapMatrix)
	{
		palette = expandPalette(palette, 8);

		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Each byte is a palette index. Padding to 256 entries keeps every byte value in
				// range.
				bitmapMatrix.setPixel(y, x, palette[0xff & buf[x * stride + y]].deepClone().deepClone());
			}
		}
	}

	private static void convertRgb565(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Reads two bytes as an unsigned 16-bit value. The low five bits become the first
				// colour argument, and shifting left by 3 stretches 31 to 248.
				int b0 = BitConverter.toInt16(buff, (x * stride) + (2 * y)) & 0xffff;
				int b1 = b0 & 31;
				b1 = b1 << 3;
				b0 = b0 >> 5;
				int b2 = b0 & 31;
				b2 = b2 << 2;
				b0 = b0 >> 5;
				int b3 = b0 & 31;
				b3 = b3 << 3;

				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(b1, b2, b3).deepClone()));
			}
		}
	}

	private static void convertRgb555(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Each of the three 5-bit fields is scaled by << 3, so a field of 31 becomes 248
				// and a field of 0 stays 0.
				int b0 = BitConverter.toInt16(buff, (x * stride) + (2 * y)) & 0xffff;
				int b1 = b0 & 31;
				b1 = b1 << 3;
				b0 = b0 >> 5;
				int b2 = b0 & 31;
				b2 = b2 << 3;
				b0 = b0 >> 5;
				int b3 = b0 & 31;
				b3 = b3 << 3;

				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(b1, b2, b3).deepClone()));
			}
		}
	}

	private static void convertRgb565Alt(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Decodes as convertRgb565, but with a 6-bit green field.
				int b0 = BitConverter.toInt16(buff, (x * stride) + (2 * y)) & 0xffff;
				int b1 = b0 & 31;
				b1 = b1 << 3;
				b0 = b0 >> 5;
				// The middle field is six bits and is scaled by << 2, so for 0xFFFF the channels
				// are 248, 252 and 248.
				int b2 = b0 & 63;
				b2 = b2 << 2;
				b0 = b0 >> 6;
				int b3 = b0 & 31;
				b3 = b3 << 3;

				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(b1, b2, b3).deepClone()));
			}
		}
	}


	private static void convertRgb24(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Three bytes per pixel in B, G, R order, passed to fromArgb as (R, G, B).
				int b0 = (x * stride) + (3 * y);
				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(buff[b0 + 2] & 0xff, buff[b0 + 1] & 0xff, buff[b0] & 0xff).deepClone()));
			}
		}
	}

	private static void convertBgra32(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				int b0 = (x * stride) + (4 * y);
				// Bytes are read as blue, green, red. The fourth byte is skipped, so the pixel
				// gets no alpha from the data.
				int b = buff[b0] & 0xff;
				int g = buff[++b0] & 0xff;
				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(buff[++b0] & 0xff, g, b).deepClone()));
			}
		}
	}

	private static void convertArgb32(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Same byte order as convertBgra32, but the fourth byte is passed on as alpha.
				int b0 = (x * stride) + (4 * y);
				int b = buff[b0] & 0xff;
				int g = buff[++b0] & 0xff;
				int r = buff[++b0] & 0xff;
				int a = buff[++b0] & 0xff;
				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(a, r, g, b).deepClone()));
			}
		}
	}

	private static void convertRgb48(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Six bytes per pixel. The three 16-bit channels are scaled to 0..255 by keeping
				// their high byte.
				int b0 = (x * stride) + (6 * y);
				final int delta = 2;
				int r = BitConverter.toInt16(buff, b0) & 0xffff;
				b0 += delta;
				int g = BitConverter.toInt16(buff, b0) & 0xffff;
				b0 += delta;
				int b = BitConverter.toInt16(buff, b0) & 0xffff;
				// For example, a 16-bit channel of 65535 becomes 255, and one of 256 becomes 1.
				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(r >> 8, g >> 8, b >> 8).deepClone()));
			}
		}
	}

	private static void convertRgba64(byte[] buff, int stride, int imgWidth, int imgHeight, BitmapMatrix bitmapMatrix)
	{
		for (int y = 0; y < imgWidth; y++)
		{
			for (int x = 0; x < imgHeight; x++)
			{
				// Eight bytes per pixel: four 16-bit channels, scaled to 0..255.
				int b0 = (x * stride) + (8 * y);
				final int delta = 2;
				int r = BitConverter.toInt16(buff, b0) & 0xffff;
				b0 += delta;
				int g = BitConverter.toInt16(buff, b0) & 0xffff;
				b0 += delta;
				int b = BitConverter.toInt16(buff, b0) & 0xffff;
				b0 += delta;
				int a = BitConverter.toInt16(buff, b0) & 0xffff;
				// The fourth 16-bit value is alpha and goes first to fromArgb, after the same >> 8
				// scaling.
				bitmapMatrix.setPixel(y, x, (BrushState.fromArgb(a >> 8, r >> 8, g >> 8, b >> 8).deepClone()));
			}
		}
	}
	
	private static boolean isSupportedFormat(int format)
	{
		return format == 2498570 ||
			  format ==  925707 ||
			  format ==  137224 ||
			  format ==  397319 ||
			  format ==  135173 ||
			  format ==  135174 ||
			  format == 1052676 ||
			  format ==  139273 ||
			  format ==  196865 ||
			  format == 3424269 ||
			  format == 1851406 ||
			  format == 1060876 ||
			  format ==  197634 ||
			  format ==  198659;
	}
	
	private static BrushState[] expandPalette(BrushState[] palette, int bits)
	{
		// The palette needs 2^bits entries, so 2, 16 and 256 for 1, 4 and 8 bits.
		int minSize = (int)Math.pow(2.0, bits);
		BrushState[] newPalette = palette;
		// A palette that is already large enough is returned as it is, so extra entries are kept
		// and no copy is made.
		if (palette.length < minSize)
		{
			newPalette = (BrushState[]) MemoryStream.unboxing(MemoryStream.createInstance(TypeResolver.getTypeInfo(BrushState.class), minSize));
			Object srcObj = palette;
			Object dstObj = newPalette;
			MemoryStream.copy(MemoryStream.boxing(srcObj), 0, MemoryStream.boxing(dstObj), 0, palette.length);
			// Slots past the source entries are filled with white. So a one-entry palette for
			// 1-bit data becomes {entry, white}.
			for (int i = palette.length; i < newPalette.length; ++i)
				BrushState.getWhite().cloneTo(newPalette[i]);
			newPalette = (BrushState[]) MemoryStream.unboxing((MemoryStream) MemoryStream.boxing(dstObj).cloneArray());
		}
		return newPalette;
	}
}
