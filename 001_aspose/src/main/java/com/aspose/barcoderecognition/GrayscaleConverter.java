/*
 * Turns the bitmap held by a BitmapHolder into one gray byte per pixel plus a 256-bin histogram of
 * those bytes, and stores both on the decode context. execute copies the raw rows of the locked
 * region and sends them to the converter for the bitmap's pixel format code. Each converter reads
 * its own pixel layout and reduces the colour to 0..255. It then inverts the value when the
 * context's mirror flag is set, clamps it, writes it row-major at r*width+x and counts it. The
 * palette converters first extend the palette with growPalette so every index the pixel bits can
 * form is in range.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.render.Bitmap;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.lang.ObjectCast;

class GrayscaleConverter extends AbortableTask
{
	/**
	 * One bit per pixel, most significant bit first. Column x reads byte x>>3 of its row and bit
	 * x&7 of that byte, and the bit picks palette entry 0 or 1. That entry's brightness, scaled to
	 * 0..255, is the gray.
	 */
	private static void ConvertIndexed(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, ColorValue[] palette, long[] histogram, 
			ScanContext2 context)
	{
		// Holds the masks 0x80, 0x40 and so on down to 0x01, one per bit position.
		byte[] bitMask = new byte[8];
		byte mask = (byte)0x80;
		for (int i = 0; i < bitMask.length; i++)
		{
			bitMask[i] = mask;
			// The & 0xFF is needed because (byte)0x80 is -128. Halving it as a signed value would
			// give -64 (0xC0), and every later mask would be wrong.
			mask = (byte) ((mask & 0xFF) / 2);
		}

		// Ensures at least two entries, so a set bit can always index palette[1], even for a
		// one-colour palette.
		palette = GrayscaleConverter.growPalette(palette, 1);
		int[] levels = new int[palette.length];

		for (int i = 0; i < levels.length; i++)
		{
			// Brightness is scaled and truncated: 1.0 gives 255 and 0.5 gives 127.
			levels[i] = (int)(palette[i].getBrightness() * 0xFF);
		}

		// Gray level for every source byte value and bit position within it
		int[] lut = new int[256 * 8];
		for (int i = 0; i < 256; i++)
		{
			int m = i;

			for (int j = 0; j < 8; j++)
			{
				// Example: byte 0xA0 with j = 2 tests mask 0x20, which is set, so lut[(0xA0<<3)|2]
				// holds levels[1].
				lut[(m << 3) | j] = levels[((m & bitMask[j & 0x7]) & 0xFF) == 0 ? 0x0 
																				: 0x1];
			}
		}


		boolean mirrorFlag = context.hasMirrorFlag();

		for (int r = 0; r < height; ++r)
		{
			for ( int x = 0; x < width; ++x )
			{
				int shade = lut[( (src_rgb_pixels[(r * srcStride + ( x >> 3 ))] & 0xFF ) << 3 ) | ( x & 0x7 )];
				if(mirrorFlag)
				{
					// Inversion comes before clamping and before the histogram count, so the
					// histogram describes the stored, inverted values.
					shade = 0xFF - shade;
				}
				// Clamps to 0..255 before the narrowing cast. The same tail of invert, clamp,
				// store and count ends every converter in this class.
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				// The & 0xFF turns the signed stored byte back into a bin index from 0 to 255.
				histogram[0xFF & bmpData[r * width + x]]++; 
			}
		}
	}

	/**
	 * Six bytes per pixel, read as three 16-bit channels and averaged; the high byte of the average
	 * is the gray, for example channels 1000, 2000 and 3000 give 2000, which is stored as 7.
	 */
	private static void ConvertRgb48(byte[] bmpData, byte[] src_rgb_pixels, int srcStride, int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		boolean mirrorFlag = context.hasMirrorFlag();

		for( int r = 0; r < height; ++r )
		{
			for( int x = 0; x < width; ++x )
			{
				// Six bytes per pixel, so the pixel starts at x*6 within a row that begins at
				// r*srcStride.
				src_index = ( r*srcStride + x*6 );

				// The three channels are read as 16-bit words at offsets 0, 2 and 4, and each is
				// masked to 0..65535 before summing.
				int shade = (0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index))
				+ (0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index + 2))
				+ (0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index + 4));
				shade = (shade / 3) >> 8;

				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Eight bytes per pixel: three 16-bit colour words at offsets 0, 2 and 4 and a fourth at
	 * offset 6. Each is reduced to its high byte before the weighting.
	 */
	private static void ConvertArgb64(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		boolean mirrorFlag = context.hasMirrorFlag();

		for (int r = 0; r < height; ++r)
		{
			for (int x = 0; x < width; ++x)
			{
				// Both are scaled to 0..255 first. Example: a channel average of 55 with weight 255
				// gives 255 - 200*255/255 = 55. A weight of 0 gives 255, which is white.
				src_index = r * srcStride + x * 8;
				// Average of the three colour channels, weighted by the fourth channel against white
				int shade = 0xFF - ((0xFF - (((0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index)) + (0xFFFF & ColorConverter
									.toUInt16(src_rgb_pixels, src_index + 2)) + (0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index + 4))) / 3 >> 8)) 
						* ((0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index + 6)) >> 8) / 0xFF);
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Three bytes per pixel (x+x+x is 3x), and the gray is their plain average; for example 10, 20
	 * and 40 give 23.
	 */
	private static void ConvertRgb24(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		boolean mirrorFlag = context.hasMirrorFlag();

		for (int r = 0; r < height; ++r)
		{
			for (int x = 0; x < width; ++x)
			{
				src_index = r * srcStride + (x + x + x);
				// src_index is post-incremented, so the three reads take three consecutive bytes.
				int shade = ((0xFF & src_rgb_pixels[src_index++]) + (0xFF & src_rgb_pixels[src_index++])
						+ (0xFF & src_rgb_pixels[src_index])) / 3;
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Four bytes per pixel, of which only the first three are averaged; for example 200, 100 and 0
	 * give 100.
	 */
	private static void ConvertRgb32(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		boolean mirrorFlag = context.hasMirrorFlag();

		for (int r = 0; r < height; ++r)
		{
			for (int x = 0; x < width; ++x)
			{
				src_index = r * srcStride + x * 4;
				// With pre-increment the first read uses src_index itself and the next two use +1
				// and +2.
				int shade = ((0xFF & src_rgb_pixels[src_index]) + (0xFF & src_rgb_pixels[++src_index])
						+ (0xFF & src_rgb_pixels[++src_index])) / 3;
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Averages the first three bytes, then scales the distance from white by the fourth byte:
	 * shade = 255 - (255 - avg) * b3 / 255. Example: avg 55 with b3 = 255 gives 55, and with b3 =
	 * 0 gives 255.
	 */
	private static void ConvertCmyk32(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		boolean mirrorFlag = context.hasMirrorFlag();
		int shadeInv;

		for (int r = 0; r < height; ++r)
		{
			for (int x = 0; x < width; ++x)
			{
				src_index = r * srcStride + x * 4;
				shadeInv = ((0xFF & src_rgb_pixels[src_index]) + (0xFF & src_rgb_pixels[++src_index])
						+ (0xFF & src_rgb_pixels[++src_index])) / 3;
				// The third pre-increment reaches offset 3, the fourth byte of the pixel.
				int shade = 0xFF - ((0xFF - shadeInv) * (0xFF & src_rgb_pixels[++src_index])) / 0xFF;
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}  

	/**
	 * Two bytes per pixel, read as one 16-bit word with 5-bit fields at bits 0-4, 5-9 and 10-14;
	 * bit 15 is not read. The outer fields are shifted left by 3 and the middle one by 2 before
	 * averaging, so 0x7FFF gives (248 + 124 + 248) / 3 = 206.
	 */
	private static void ConvertRgb16a(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		int palt;
		boolean mirrorFlag = context.hasMirrorFlag();
		int shade;

		for( int r = 0; r < height; ++r)
		{
			for( int x = 0; x < width; ++x)
			{
				src_index = ( r*srcStride + (x<<1) );
				palt = 0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index);

				shade = (( palt & 31 ) << 3 );

				// The unsigned shift brings the next field down to the low bits.
				palt >>>= 5;

				shade += (( palt & 31 ) << 2 );

				palt >>>= 5;

				shade += (( palt & 31 ) << 3 );

				shade/=3;

				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Same three 5-bit fields, each shifted left by 3. 0x7FFF gives (248 * 3) / 3 = 248, the
	 * brightest gray this layout can produce.
	 */
	private static void ConvertRgb16b(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		int palt;
		boolean mirrorFlag = context.hasMirrorFlag();
		int shade;

		for( int r = 0; r < height; ++r)
		{
			for( int x = 0; x < width; ++x)
			{
				src_index = ( r*srcStride + (x<<1) );
				palt = 0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index);

				shade = (( palt & 31 ) << 3 );

				palt >>>= 5;

				shade += (( palt & 31 ) << 3 );

				palt >>>= 5;

				shade += (( palt & 31 ) << 3 );

				shade/=3;

				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Reads a 5-6-5 word: bits 0-4 blue, 5-10 green and 11-15 red.
	 */
	private static void ConvertRgb16c(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, long[] histogram, ScanContext2 context)
	{
		int src_index;
		int palt;
		boolean mirrorFlag = context.hasMirrorFlag();
		int shade;

		for( int r = 0; r < height; ++r)
		{
			for( int x = 0; x < width; ++x)
			{
				src_index = ( r*srcStride + (x<<1) );
				palt = 0xFFFF & ColorConverter.toUInt16(src_rgb_pixels, src_index);

				shade = (( palt & 31 ) << 3 );

				palt >>>= 5;

				// The middle field is 6 bits, so it is masked with 63 and shifted by 2, and the
				// following shift is 6. 0xFFFF gives (248 + 252 + 248) / 3 = 249.
				shade += (( palt & 63 ) << 2 );

				palt >>>= 6;

				shade += (( palt & 31 ) << 3 );

				shade/=3;

				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}
				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));

				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * Four bits per pixel, two pixels per byte. Column x reads byte x>>1, taking the high nibble
	 * for even x and the low nibble for odd x.
	 */
	private static void ConvertIndexed4(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, ColorValue[] palette, long[] histogram,
			ScanContext2 context)
	{
		int src_index;
		// Sixteen entries are guaranteed, so any nibble is a valid index.
		palette = GrayscaleConverter.growPalette(palette, 4);

		boolean mirrorFlag = context.hasMirrorFlag();

		for( int r = 0; r < height; ++r)
		{
			for( int x = 0; x < width; ++x)
			{
				src_index = ( r*srcStride + (x>>1) );

				// Starts from the low nibble's colour; even columns take the high nibble's colour
				ColorValue col = palette[src_rgb_pixels[src_index] & 0xF].duplicate();
				// copyTo writes into col, which is a duplicate, so the palette entry it started
				// from is left as it was for later pixels.
				if( (x&1) == 0 )
					palette[(src_rgb_pixels[src_index] & 0xFF)>>>4].copyTo(col);

				// Unweighted average of red, green and blue, each masked to 0..255.
				int shade = ((0xFF&col.getRed()) + (0xFF&col.getGreen()) + (0xFF&col.getBlue())) / 3;
				
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}

				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));
				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	/**
	 * One byte per pixel, used directly as the palette index; growPalette(palette, 8) makes 256
	 * entries so every byte value is in range.
	 */
	private static void ConvertIndexed8(byte[] bmpData, byte[] src_rgb_pixels, int srcStride,
			int width, int height, ColorValue[] palette, long[] histogram,
			ScanContext2 context)
	{
		int src_index;
		palette = GrayscaleConverter.growPalette(palette, 8);

		boolean mirrorFlag = context.hasMirrorFlag();

		for( int r = 0; r < height; ++r)
		{
			for( int x = 0; x < width; ++x)
			{
				src_index = ( r*srcStride + x );
				ColorValue col = palette[src_rgb_pixels[src_index] & 0xFF].duplicate();
				
				int shade = ((0xFF&col.getRed()) + (0xFF&col.getGreen()) + (0xFF&col.getBlue())) / 3;
				
				if(mirrorFlag)
				{
					shade = 0xFF - shade;
				}

				bmpData[r * width + x] = (byte) (shade > 0xFF ? 0xFF : (shade > 0 ? (0xFF & shade) : 0x00));
				histogram[0xFF & bmpData[r * width + x]]++;
			}
		}
	}

	// Extends the palette to 2^bpp entries, filling the missing ones
	private static ColorValue[] growPalette(ColorValue[] palette, int bpp)
	{
		// The required count is 2^bpp; for example bpp 4 gives 16.
		int required = (int)MathUtil.pow(2.0, bpp);

		ColorValue[] temp;

		// A palette that is already long enough is returned as is; only a short one is rebuilt.
		if ( palette.length < required )
		{
			temp = palette; 
			// The component class is looked up once and kept in the static field for later calls.
			if(colorValueClass == null)
			{
				colorValueClass = new ColorValue[0].getClass().getComponentType();
			}
			palette = (ColorValue[]) ArrayWrapper.unbox( ArrayWrapper.createInstance(ObjectCast.typeOf(colorValueClass), required) );

			ArrayWrapper.copy(ArrayWrapper.box((Object) temp), 0, ArrayWrapper.box((Object) palette), 0, temp.length);

			// Every entry past the original length takes the same colour from getPaletteAltColor.
			for ( int i = temp.length; i < palette.length; i++ )
				ColorValue.getPaletteAltColor().copyTo( palette[i] );

			// The array returned is a clone of the one just filled.
			palette = (ColorValue[]) ArrayWrapper.unbox( (ArrayWrapper) ArrayWrapper.box((Object) palette).cloneArray() );
		}
		return palette;
	}

	/**
	 * Component classes looked up on first use and reused afterwards; both start null.
	 */
	static Class colorValueClass;
	static Class bitmapHolderClass;

	/**
	 * Each converter call casts the context to ScanContext2, so the context must be one. If the
	 * image source is not a BitmapHolder, the method returns early and sets neither the image nor
	 * the histogram.
	 */
	void execute(DecodeContext o)
	{
		DecodeContext impl = o;
		if(bitmapHolderClass == null)
		{
			bitmapHolderClass = new BitmapHolder[0].getClass().getComponentType();
		}
		BitmapHolder holder = (BitmapHolder)ObjectCast.as(impl.getImageSource(), bitmapHolderClass);
		
		if( holder == null ) return;
		Bitmap source = holder.getBitmap();

		// One gray byte per pixel. The size comes from the context, not from the bitmap.
		byte[] bmpData = new byte[impl.getSize().getWidth() * impl.getSize().getHeight()];

		int width;
		int height;

		BitmapData src_lock_data;
		int src_stride;

		width =  impl.getSize().getWidth(); 
		height = impl.getSize().getHeight();

		long[] histogram = new long[256];

		int pixelFormat = source.getPixelFormat();
		// An unsupported code throws here, before the bitmap is locked.
		if(isSupportedPixelFormat(pixelFormat))
		{

			// Only the region from 0,0 of width by height is locked, in the bitmap's own pixel
			// format.
			src_lock_data = source.lockBits(new RectangleInt(0, 0, width, height),
					1, pixelFormat);

			src_stride = src_lock_data.getStride();

			// The stride's magnitude times height is the byte count copied out of the locked
			// memory. The converters then index this array rather than the locked memory.
			int len = MathUtil.abs(src_stride) * height;
			byte[] src_rgb_pixels = new byte[len];
			com.aspose.barcode.internal.interop.Marshal.copy(src_lock_data.getScan0(), src_rgb_pixels, 0, len);
			// Every case passes the same buffers; the palette cases also pass the bitmap's palette
			// entries.
			switch( pixelFormat )
			{
			case 135173:
			case 397319:
				ConvertRgb16b(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 135174:
				ConvertRgb16c(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 137224:
				ConvertRgb24(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 139273:
				ConvertRgb32(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 196865:
				ConvertIndexed(bmpData, src_rgb_pixels, src_stride, width, height, source.getPalette().getEntries(), histogram, (ScanContext2)impl);
				break;
			case 197634:
				ConvertIndexed4(bmpData, src_rgb_pixels, src_stride, width, height, source.getPalette().getEntries(), histogram, (ScanContext2)impl);
				break;
			case 198659:
				ConvertIndexed8(bmpData, src_rgb_pixels, src_stride, width, height, source.getPalette().getEntries(), histogram, (ScanContext2)impl);
				break;
			case 925707:
			case 2498570:
				ConvertCmyk32(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 1052676:
				ConvertRgb16a(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 1060876:
				ConvertRgb48(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			case 1851406:
			case 3424269:
				ConvertArgb64(bmpData, src_rgb_pixels, src_stride, width, height, histogram, (ScanContext2)impl);
				break;
			default:
				throw new BarCodeRecognitionException( "Unexpected PixelFormat." );
			}


			source.unlockBits(src_lock_data);
		}
		else {
			throw new BarCodeRecognitionException( "Unexpected PixelFormat." );
		}

		// The image and histogram are stored only after a conversion has run, and the image uses
		// width as its row length.
		impl.setImage(new BitMatrix2( bmpData, width ));
		impl.setHistogram(histogram);
	}
	
	/**
	 * Accepts the fourteen codes that the switch in execute handles. A code added to only one of
	 * the two lists either throws here or reaches the switch default.
	 */
	private static boolean isSupportedPixelFormat(int pixelFormat)
	{
		return pixelFormat == 2498570 || pixelFormat == 925707 || pixelFormat == 137224 || pixelFormat == 397319
				|| pixelFormat == 135173 || pixelFormat == 135174 || pixelFormat == 1052676
				|| pixelFormat == 139273 || pixelFormat == 196865 || pixelFormat == 3424269
				|| pixelFormat == 1851406 || pixelFormat == 1060876 || pixelFormat == 197634
				|| pixelFormat == 198659;
	}
}
