/*
 * Decodes an uncompressed BMP stream into a BufferedImage. The constructor checks the two
 * signature bytes, skips the rest of the file header, reads the info header, and then (unless told
 * to skip) hands off to readImage. readImage checks the declared size against the stream, reads a
 * palette for depths of 8 bits or fewer, and dispatches on bit count to a per-depth reader. Every
 * reader fills rows from the bottom of the image upward. The 64-bit reader narrows each 16-bit
 * sample to 8 bits through the static lookup table via convert16BitComponent.
 */
package com.aspose.barcode.internal.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.stream.ImageInputStream;

public class BmpDecoder
{
	/**
	 * Decoded pixels; stays null when the constructor is called with skipImage set.
	 */
	private final BufferedImage image;
	/**
	 * Info header read right after the file header; its fields drive every later read.
	 */
	private final BmpInfoHeader header;
	
	/**
	 * Lookup table of 256 entries, with keys ascending from 0 to 8192 and values 0 to 255. It is a
	 * TreeMap so keySet iterates in ascending key order, which the nearest-key search in
	 * convert16BitComponent depends on.
	 */
	static SortedMap<Integer, Integer> component16To8Map = new TreeMap<Integer, Integer>();

	static
	{
		component16To8Map.put(0, 0);
		component16To8Map.put(2, 1);
		component16To8Map.put(5, 2);
		component16To8Map.put(7, 3);
		component16To8Map.put(10, 4);
		component16To8Map.put(12, 5);
		component16To8Map.put(15, 6);
		component16To8Map.put(17, 7);
		component16To8Map.put(20, 8);
		component16To8Map.put(22, 9);
		component16To8Map.put(25, 10);
		component16To8Map.put(27, 11);
		component16To8Map.put(30, 12);
		component16To8Map.put(33, 13);
		component16To8Map.put(36, 14);
		component16To8Map.put(39, 15);
		component16To8Map.put(42, 16);
		component16To8Map.put(46, 17);
		component16To8Map.put(50, 18);
		component16To8Map.put(53, 19);
		component16To8Map.put(57, 20);
		component16To8Map.put(61, 21);
		component16To8Map.put(66, 22);
		component16To8Map.put(70, 23);
		component16To8Map.put(75, 24);
		component16To8Map.put(80, 25);
		component16To8Map.put(85, 26);
		component16To8Map.put(90, 27);
		component16To8Map.put(95, 28);
		component16To8Map.put(101, 29);
		component16To8Map.put(106, 30);
		component16To8Map.put(112, 31);
		component16To8Map.put(118, 32);
		component16To8Map.put(125, 33);
		component16To8Map.put(131, 34);
		component16To8Map.put(138, 35);
		component16To8Map.put(145, 36);
		component16To8Map.put(152, 37);
		component16To8Map.put(159, 38);
		component16To8Map.put(166, 39);
		component16To8Map.put(174, 40);
		component16To8Map.put(182, 41);
		component16To8Map.put(190, 42);
		component16To8Map.put(198, 43);
		component16To8Map.put(206, 44);
		component16To8Map.put(215, 45);
		component16To8Map.put(224, 46);
		component16To8Map.put(233, 47);
		component16To8Map.put(242, 48);
		component16To8Map.put(252, 49);
		component16To8Map.put(261, 50);
		component16To8Map.put(271, 51);
		component16To8Map.put(281, 52);
		component16To8Map.put(292, 53);
		component16To8Map.put(302, 54);
		component16To8Map.put(313, 55);
		component16To8Map.put(324, 56);
		component16To8Map.put(335, 57);
		component16To8Map.put(347, 58);
		component16To8Map.put(358, 59);
		component16To8Map.put(370, 60);
		component16To8Map.put(382, 61);
		component16To8Map.put(395, 62);
		component16To8Map.put(407, 63);
		component16To8Map.put(420, 64);
		component16To8Map.put(433, 65);
		component16To8Map.put(446, 66);
		component16To8Map.put(460, 67);
		component16To8Map.put(474, 68);
		component16To8Map.put(488, 69);
		component16To8Map.put(502, 70);
		component16To8Map.put(516, 71);
		component16To8Map.put(531, 72);
		component16To8Map.put(546, 73);
		component16To8Map.put(561, 74);
		component16To8Map.put(576, 75);
		component16To8Map.put(592, 76);
		component16To8Map.put(608, 77);
		component16To8Map.put(624, 78);
		component16To8Map.put(641, 79);
		component16To8Map.put(657, 80);
		component16To8Map.put(674, 81);
		component16To8Map.put(691, 82);
		component16To8Map.put(709, 83);
		component16To8Map.put(726, 84);
		component16To8Map.put(744, 85);
		component16To8Map.put(762, 86);
		component16To8Map.put(781, 87);
		component16To8Map.put(799, 88);
		component16To8Map.put(818, 89);
		component16To8Map.put(838, 90);
		component16To8Map.put(857, 91);
		component16To8Map.put(877, 92);
		component16To8Map.put(897, 93);
		component16To8Map.put(917, 94);
		component16To8Map.put(937, 95);
		component16To8Map.put(958, 96);
		component16To8Map.put(979, 97);
		component16To8Map.put(1001, 98);
		component16To8Map.put(1022, 99);
		component16To8Map.put(1044, 100);
		component16To8Map.put(1066, 101);
		component16To8Map.put(1088, 102);
		component16To8Map.put(1111, 103);
		component16To8Map.put(1134, 104);
		component16To8Map.put(1157, 105);
		component16To8Map.put(1181, 106);
		component16To8Map.put(1204, 107);
		component16To8Map.put(1228, 108);
		component16To8Map.put(1253, 109);
		component16To8Map.put(1277, 110);
		component16To8Map.put(1302, 111);
		component16To8Map.put(1327, 112);
		component16To8Map.put(1353, 113);
		component16To8Map.put(1378, 114);
		component16To8Map.put(1404, 115);
		component16To8Map.put(1431, 116);
		component16To8Map.put(1457, 117);
		component16To8Map.put(1484, 118);
		component16To8Map.put(1511, 119);
		component16To8Map.put(1539, 120);
		component16To8Map.put(1566, 121);
		component16To8Map.put(1594, 122);
		component16To8Map.put(1623, 123);
		component16To8Map.put(1651, 124);
		component16To8Map.put(1680, 125);
		component16To8Map.put(1709, 126);
		component16To8Map.put(1739, 127);
		component16To8Map.put(1768, 128);
		component16To8Map.put(1798, 129);
		component16To8Map.put(1829, 130);
		component16To8Map.put(1859, 131);
		component16To8Map.put(1890, 132);
		component16To8Map.put(1921, 133);
		component16To8Map.put(1953, 134);
		component16To8Map.put(1985, 135);
		component16To8Map.put(2017, 136);
		component16To8Map.put(2049, 137);
		component16To8Map.put(2082, 138);
		component16To8Map.put(2115, 139);
		component16To8Map.put(2148, 140);
		component16To8Map.put(2182, 141);
		component16To8Map.put(2216, 142);
		component16To8Map.put(2250, 143);
		component16To8Map.put(2285, 144);
		component16To8Map.put(2320, 145);
		component16To8Map.put(2355, 146);
		component16To8Map.put(2390, 147);
		component16To8Map.put(2426, 148);
		component16To8Map.put(2462, 149);
		component16To8Map.put(2498, 150);
		component16To8Map.put(2535, 151);
		component16To8Map.put(2572, 152);
		component16To8Map.put(2610, 153);
		component16To8Map.put(2647, 154);
		component16To8Map.put(2685, 155);
		component16To8Map.put(2723, 156);
		component16To8Map.put(2762, 157);
		component16To8Map.put(2801, 158);
		component16To8Map.put(2840, 159);
		component16To8Map.put(2880, 160);
		component16To8Map.put(2920, 161);
		component16To8Map.put(2960, 162);
		component16To8Map.put(3000, 163);
		component16To8Map.put(3041, 164);
		component16To8Map.put(3082, 165);
		component16To8Map.put(3124, 166);
		component16To8Map.put(3166, 167);
		component16To8Map.put(3208, 168);
		component16To8Map.put(3250, 169);
		component16To8Map.put(3293, 170);
		component16To8Map.put(3336, 171);
		component16To8Map.put(3380, 172);
		component16To8Map.put(3423, 173);
		component16To8Map.put(3467, 174);
		component16To8Map.put(3512, 175);
		component16To8Map.put(3557, 176);
		component16To8Map.put(3602, 177);
		component16To8Map.put(3647, 178);
		component16To8Map.put(3693, 179);
		component16To8Map.put(3739, 180);
		component16To8Map.put(3785, 181);
		component16To8Map.put(3832, 182);
		component16To8Map.put(3879, 183);
		component16To8Map.put(3927, 184);
		component16To8Map.put(3974, 185);
		component16To8Map.put(4022, 186);
		component16To8Map.put(4071, 187);
		component16To8Map.put(4120, 188);
		component16To8Map.put(4169, 189);
		component16To8Map.put(4218, 190);
		component16To8Map.put(4268, 191);
		component16To8Map.put(4318, 192);
		component16To8Map.put(4369, 193);
		component16To8Map.put(4419, 194);
		component16To8Map.put(4471, 195);
		component16To8Map.put(4522, 196);
		component16To8Map.put(4574, 197);
		component16To8Map.put(4626, 198);
		component16To8Map.put(4679, 199);
		component16To8Map.put(4732, 200);
		component16To8Map.put(4785, 201);
		component16To8Map.put(4838, 202);
		component16To8Map.put(4892, 203);
		component16To8Map.put(4947, 204);
		component16To8Map.put(5001, 205);
		component16To8Map.put(5056, 206);
		component16To8Map.put(5111, 207);
		component16To8Map.put(5167, 208);
		component16To8Map.put(5223, 209);
		component16To8Map.put(5280, 210);
		component16To8Map.put(5336, 211);
		component16To8Map.put(5393, 212);
		component16To8Map.put(5451, 213);
		component16To8Map.put(5509, 214);
		component16To8Map.put(5567, 215);
		component16To8Map.put(5625, 216);
		component16To8Map.put(5684, 217);
		component16To8Map.put(5743, 218);
		component16To8Map.put(5803, 219);
		component16To8Map.put(5863, 220);
		component16To8Map.put(5923, 221);
		component16To8Map.put(5984, 222);
		component16To8Map.put(6045, 223);
		component16To8Map.put(6106, 224);
		component16To8Map.put(6168, 225);
		component16To8Map.put(6230, 226);
		component16To8Map.put(6293, 227);
		component16To8Map.put(6356, 228);
		component16To8Map.put(6419, 229);
		component16To8Map.put(6482, 230);
		component16To8Map.put(6546, 231);
		component16To8Map.put(6611, 232);
		component16To8Map.put(6675, 233);
		component16To8Map.put(6740, 234);
		component16To8Map.put(6806, 235);
		component16To8Map.put(6871, 236);
		component16To8Map.put(6938, 237);
		component16To8Map.put(7004, 238);
		component16To8Map.put(7071, 239);
		component16To8Map.put(7138, 240);
		component16To8Map.put(7206, 241);
		component16To8Map.put(7274, 242);
		component16To8Map.put(7342, 243);
		component16To8Map.put(7411, 244);
		component16To8Map.put(7480, 245);
		component16To8Map.put(7550, 246);
		component16To8Map.put(7619, 247);
		component16To8Map.put(7690, 248);
		component16To8Map.put(7760, 249);
		component16To8Map.put(7831, 250);
		component16To8Map.put(7903, 251);
		component16To8Map.put(7974, 252);
		component16To8Map.put(8047, 253);
		component16To8Map.put(8119, 254);
		component16To8Map.put(8192, 255);
	}
	
	static SortedMap<Integer, Integer> unusedComponentMap = new TreeMap<Integer, Integer>();

	// colorComponent16bit in [0..8192] diapason
	public static byte convert16BitComponent(int colorComponent)
	{
		// An exact key hit returns its mapped value without searching.
		if (component16To8Map.containsKey(colorComponent))
		{
			return component16To8Map.get(colorComponent).byteValue();
		}
		else
		{
			// Values outside the key range are rejected before the search, so the loop below
			// always meets a key at least as large as the input.
			if ( colorComponent < 0 || colorComponent > 8192 )
			{
				throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");
			}

			// Starts prevKey at the smallest key so the first comparison has a lower neighbour
			// even when the match is the first key.
			Integer prevKey = component16To8Map.firstKey();

			// Walks keys upward until the first one not below the input, then picks whichever
			// neighbour is closer. For input 3, keys 0 and 2 are passed and prevKey becomes 2. At
			// key 5, 5-3=2 > 3-2=1, so prevKey wins and the result is 1. On a tie such as input 1
			// (2-1 equals 1-0), the larger key 2 is chosen.
			for (Integer key : component16To8Map.keySet())
			{
				if (key >= colorComponent)
				{
					return (key - colorComponent > colorComponent - prevKey) ? component16To8Map.get(prevKey).byteValue() : component16To8Map.get(key).byteValue();
				}

				prevKey = key;
			}

			// Reached only if no key is at or above the input, which the range check above rules
			// out for this table.
			return -1;
		}
	}
	
	
	/**
	 * Reads from the stream's current position in a fixed order: signature, twelve skipped bytes,
	 * info header, then pixel data. needsNativeComments is a one-element out-parameter and must
	 * have length of at least one. With skipImage true, only the headers are consumed and getImage
	 * returns null.
	 */
	public BmpDecoder(ImageInputStream ras, boolean withAlpha, boolean[] needsNativeComments, boolean skipImage) throws IOException
	{
		byte[] signature = new byte[2];
		// The two signature bytes must equal 66 and 77, otherwise an IOException reports the bytes
		// actually read.
		ras.read(signature);
		// Reading the file header.
		if (signature[0] != 66 || signature[1] != 77)
		{
			throw new IOException("Invalid signature '[" + signature[0] + "," + signature[1] +
				"]' for BMP format");
		}
		else
		{
			// Three readInt calls consume the twelve file-header bytes after the signature without
			// keeping them, leaving the stream at the info header.
			ras.readInt();
			ras.readInt();
			ras.readInt();

			this.header = readHeader(ras);
			// Flags 64-bit images to the caller through the shared array; this is written even
			// when skipImage is true.
			needsNativeComments[0] = (this.header.bitCount == 64);

			this.image = skipImage ? null : readImage(header, ras, withAlpha);
		}
	}
		

	/**
	 * Returns null if the image was skipped.
	 */
	public BufferedImage getImage()
	{
		return this.image;
	}

	/**
	 * Delegates to BmpInfoHeader's stream constructor, so the stream must already be positioned
	 * past the file header.
	 */
	public static BmpInfoHeader readHeader(ImageInputStream ras)
		throws IOException
	{
		return new BmpInfoHeader(ras);
	}

	/**
	 * Copies palette entries into the separate red, green and blue arrays that IndexColorModel
	 * takes. Each entry stores blue at index 0 and red at index 2, so the channels are swapped
	 * here. The target arrays must be at least as long as colors.
	 */
	private static void fillPaletteArrays(RgbQuad[] colors, byte[] reds, byte[] greens, byte[] blues)
	{
		for (int paletteEntry = 0; paletteEntry < colors.length; paletteEntry++)
		{
			reds[paletteEntry] = (byte) colors[paletteEntry].channels[2];
			greens[paletteEntry] = (byte) colors[paletteEntry].channels[1];
			blues[paletteEntry] = (byte) colors[paletteEntry].channels[0];
		}
	}

	/**
	 * Fails early on a declared size the stream cannot hold, before any BufferedImage is
	 * allocated. It is called before the palette is read, so palette bytes are counted in the
	 * required length.
	 */
	private static void checkImageSize(BmpInfoHeader header, ImageInputStream ras)
		throws IOException
	{
		if (header.bitCount <= 8)
		{
			// Bit count is clamped to 0..8 before shifting; for example, a 4-bit image allows at
			// most 1 << 4 = 16 palette entries.
			int maxColors = 1 << Math.max(0, Math.min(8, header.bitCount));
			if (header.paletteSize < 0 || header.paletteSize > maxColors)
			{
				throw new IOException("Invalid palette size " + header.paletteSize +
					" for " + header.bitCount + " bits per pixel");
			}
		}
		// Non-positive dimensions and compressed data skip the length check; compressed data is
		// later rejected by readBitmap.
		if (header.width <= 0 || header.height <= 0 || header.compression != 0)
		{
			return;
		}
		// The product is computed in long so a width and height such as 70000 x 70000 are caught
		// here instead of overflowing int.
		if ((long) header.width * header.height > Integer.MAX_VALUE)
		{
			throw new IOException("Image dimensions too large: " + header.width + "x" + header.height);
		}
		// Rows are padded to a multiple of 32 bits. For a 24-bit width of 10 pixels, (240 + 31) /
		// 32 = 8 words, which is 32 bytes per row.
		long rowBytes = ((long) header.width * header.bitCount + 31) / 32 * 4;
		long required = rowBytes * header.height;
		if (header.bitCount <= 8)
		{
			// Each palette entry occupies four bytes in the stream, matching RgbQuad.
			required += 4L * header.paletteSize;
		}
		long length = ras.length();
		// ImageInputStream.length() returns -1 when the length is unknown, in which case the check
		// is skipped.
		if (length >= 0 && length - ras.getStreamPosition() < required)
		{
			throw new IOException("BMP data is shorter than the size given in the header");
		}
	}

	/**
	 * Reads paletteSize entries of four bytes each; a size of zero yields an empty array.
	 */
	private static RgbQuad[] readPalette(BmpInfoHeader header, ImageInputStream ras)
		throws IOException
	{
		RgbQuad[] colors = new RgbQuad[header.paletteSize];
		for (int c = 0; c < header.paletteSize; ++c)
			colors[c] = new RgbQuad(ras);

		return colors;
	}

	public static BufferedImage readImage(BmpInfoHeader header, ImageInputStream ras, boolean withAlpha)
		throws IOException
	{
		RgbQuad[] palette = null;

		// The size check must come before the palette read, because it measures the remaining
		// bytes from the current position.
		checkImageSize(header, ras);

		// Only indexed depths have a palette between the header and the pixels; higher depths go
		// straight to pixel data.
		if (header.bitCount <= 8)
		{
			palette = readPalette(header, ras);
		}
		return readBitmap(header, ras, palette, withAlpha);
	}

	/**
	 * Supports only uncompressed data at 1, 4, 8, 24, 32 or 64 bits. Any other combination,
	 * including a non-zero compression value, throws an IOException naming both values. palette is
	 * used only by the three indexed readers.
	 */
	public static BufferedImage readBitmap(BmpInfoHeader header,
		ImageInputStream ras, RgbQuad[] palette, boolean withAlpha) throws IOException
	{
		Object result = null;
		if ((header.bitCount == 1) && (header.compression == 0))
		{
			result = read1BitImage(header, ras, palette);
		}
		else if ((header.bitCount == 4) && (header.compression == 0))
		{
			result = read4BitImage(header, ras, palette);
		}
		else if ((header.bitCount == 8) && (header.compression == 0))
		{
			result = read8BitImage(header, ras, palette);
		}
		else if ((header.bitCount == 24) && (header.compression == 0))
		{
			result = read24BitImage(header, ras);
		}
		else if( (header.bitCount == 32) && (header.compression == 0))
		{
			result = read32BitImage(header, ras, withAlpha);
		}
		else if ((header.bitCount == 64) && (header.compression == 0))
		{
			result = read64BitImage(header, ras, withAlpha);
		}
		else
		{
			throw new IOException("Unknown format: bits=" + header.bitCount +
				", compression=" + header.compression);
		}
		return (BufferedImage) result;
	}

	public static BufferedImage read1BitImage(BmpInfoHeader header,
		ImageInputStream ras, RgbQuad[] palette) throws IOException
	{
		byte[] reds = new byte[palette.length];
		byte[] greens = new byte[palette.length];
		byte[] blues = new byte[palette.length];

		fillPaletteArrays(palette, reds, greens, blues);

		// Builds a two-entry colour model, so the palette arrays are read at indexes 0 and 1.
		IndexColorModel icm = new IndexColorModel(1, 2, reds, greens, blues);
		BufferedImage bi = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_BINARY, icm);
		WritableRaster raster = bi.getRaster();

		// Rounds the row width in bits up to a multiple of 32 so each iteration consumes exactly
		// one padded row. A width of 10 becomes 32 bits, which is 4 bytes read per row.
		int w = header.width;
		if ((w % 32) != 0)
		{
			w = (w / 32 + 1) * 32;
		}
		int pad = (w - header.width) / 8;

		int[] iArray = new int[(w / 8)];

		// Starts at the last raster row because the stream stores the bottom row first.
		for (int y = header.height - 1; y >= 0; --y)
		{
			// Reads the whole padded row, padding included, before decoding, which keeps the
			// stream aligned for the next row.
			for (int x = 0; x < iArray.length; ++x)
				iArray[x] = ras.readUnsignedByte();

			for (int x = 0; x < header.width; ++x)
			{
				// Pixels are packed most significant bit first. For x = 9, the byte index is 1 and
				// the shift is 7 - 1 = 6, so bit 6 of the second byte is the sample.
				int shift = 7 - (x % 8);
				shift = iArray[(x / 8)] >> shift & 1;
				raster.setSample(x, y, 0, shift);
			}
		}
		return bi;
	}

	public static BufferedImage read4BitImage(BmpInfoHeader header, ImageInputStream ras, RgbQuad[] palette)
		throws IOException
	{
		byte[] reds = new byte[palette.length];
		byte[] greens = new byte[palette.length];
		byte[] blues = new byte[palette.length];

		fillPaletteArrays(palette, reds, greens, blues);

		// The colour model takes its size from the header, and the arrays built above are
		// palette.length long; readPalette makes these equal.
		IndexColorModel icm = new IndexColorModel(4, header.paletteSize, reds, greens, blues);
		// TYPE_BYTE_BINARY with a 4-bit IndexColorModel gives a packed raster holding two pixels
		// per byte.
		BufferedImage bi = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_BINARY, icm);
		WritableRaster raster = bi.getRaster();

		// Row width is computed in bits and rounded up to 32. Five pixels are 20 bits, which
		// rounds up to 32 bits, so 4 bytes are read per row.
		int w = header.width * 4;
		if ((w % 32) != 0)
		{
			w = (w / 32 + 1) * 32;
		}
		
		int[] iArray = new int[(w / 8)];

		for (int y = header.height - 1; y >= 0; --y)
		{
			for (int x = 0; x < iArray.length; ++x)
				iArray[x] = ras.readUnsignedByte();

			for (int x = 0; x < header.width; ++x)
			{
				// Two pixels share each byte. Even x takes the high nibble (shift 4) and odd x
				// takes the low nibble (shift 0); for x = 3, byte 1 is shifted by 0 and masked
				// with 0xF.
				int arIndex = x / 2;
				boolean highNibble = (x % 2) == 0;
				int shift = highNibble ? 1 : 0;
				shift = 4 * shift;
				int sample = iArray[arIndex] >> shift & 0xF;
				raster.setSample(x, y, 0, sample);
			}

		}

		return bi;
	}

	public static BufferedImage read8BitImage(BmpInfoHeader header,
		ImageInputStream ras, RgbQuad[] palette) throws IOException
	{
		byte[] reds = new byte[palette.length];
		byte[] greens = new byte[palette.length];
		byte[] blues = new byte[palette.length];

		fillPaletteArrays(palette, reds, greens, blues);

		IndexColorModel icm = new IndexColorModel(8, header.paletteSize, reds, greens, blues);
		BufferedImage bi = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_INDEXED, icm);
		WritableRaster raster = bi.getRaster();

		int w = header.width;

		// One byte per pixel, with rows padded to four bytes; a width of 5 gives w = 8 and 3 pad
		// bytes skipped after each row.
		if ((w % 4) != 0)
		{
			w = (w / 4 + 1) * 4;
		}
		int pad = (w - header.width);
		for (int y = header.height - 1; y >= 0; --y)
		{
			for (int x = 0; x < header.width; ++x)
			{
				// Each byte is a palette index stored as-is in the indexed raster.
				raster.setSample(x, y, 0, ras.readUnsignedByte());
			}
			ras.skipBytes(pad);
		}
		return bi;
	}

	public static BufferedImage read24BitImage(BmpInfoHeader header, ImageInputStream ras)
		throws IOException
	{
		BufferedImage bi = new BufferedImage(header.width, header.height, BufferedImage.TYPE_INT_RGB);
		WritableRaster raster = bi.getRaster();

		// Three bytes per pixel, with rows padded to four bytes. A width of 5 takes 15 bytes,
		// rounded to 16, so 1 pad byte is skipped per row.
		int w = header.width * 3;
		if ((w % 4) != 0)
		{
			w = (w / 4 + 1) * 4;
		}

		int pad = (w - header.width * 3);
		for (int y = header.height - 1; y >= 0; --y)
		{
			for (int x = 0; x < header.width; ++x)
			{
				// Pixel bytes come in blue, green, red order and are written to raster bands 0, 1
				// and 2 as red, green and blue.
				int blue = ras.readUnsignedByte();
				int green = ras.readUnsignedByte();
				int red = ras.readUnsignedByte();
				raster.setSample(x, y, 0, red);
				raster.setSample(x, y, 1, green);
				raster.setSample(x, y, 2, blue);
			}
			ras.skipBytes(pad);
		}
		return bi;
	}

	public static BufferedImage read32BitImage(BmpInfoHeader header, ImageInputStream ras, boolean withAlpha)
		throws IOException
	{
		// Four bytes per pixel keep every row a multiple of four bytes, so no padding is skipped.
		// The alpha type is chosen only when withAlpha is set.
		BufferedImage bi = new BufferedImage(header.width, header.height,
			withAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		WritableRaster raster = bi.getRaster();
		WritableRaster alphaRaster = withAlpha ? bi.getAlphaRaster() : null;

		for (int y = header.height - 1; y >= 0; --y)
		{
			for (int x = 0; x < header.width; ++x)
			{
				int blue = ras.readUnsignedByte();
				int green = ras.readUnsignedByte();
				int red = ras.readUnsignedByte();
				// The fourth byte is always read to stay aligned, but it is stored only if an
				// alpha raster exists.
				int alpha = ras.readUnsignedByte();
				raster.setSample(x, y, 0, red);
				raster.setSample(x, y, 1, green);
				raster.setSample(x, y, 2, blue);
				if (alphaRaster != null)
					alphaRaster.setSample(x, y, 0, alpha);
			}
		}
		return bi;
	}

	/**
	 * Reads 64-bit BMP image.
	 * @param ras Input stream.
	 * @param withAlpha Not used; the alpha channel is always read.
	 * @return Image.
	 */
	public static BufferedImage read64BitImage(BmpInfoHeader header, ImageInputStream ras, boolean withAlpha)
	 throws IOException
	 {
		// Fixed to true, so the image is always ARGB and the withAlpha argument has no effect.
		boolean readAlpha = true;
		BufferedImage bi = new BufferedImage(header.width, header.height,
		 readAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		WritableRaster raster = bi.getRaster();
		WritableRaster alphaRaster = readAlpha ? bi.getAlphaRaster() : null;

		// Eight bytes per pixel keep rows aligned with no padding, and rows are filled bottom-up
		// like the other readers.
		for (int y = header.height - 1; y >= 0; --y)
		{
			for (int x = 0; x < header.width; ++x)
			{
				// Each channel is read as a signed 16-bit value in blue, green, red, alpha order.
				short blue = ras.readShort();
				short green = ras.readShort();
				short red = ras.readShort();
				short alpha = ras.readShort();
				// Each sample is narrowed through the lookup table. A value outside 0..8192 makes
				// convert16BitComponent throw an IllegalArgumentException and abandons the whole
				// decode.
				raster.setSample(x, y, 0, convert16BitComponent(red));
				raster.setSample(x, y, 1, convert16BitComponent(green));
				raster.setSample(x, y, 2, convert16BitComponent(blue));
				if (alphaRaster != null)
					alphaRaster.setSample(x, y, 0, convert16BitComponent(alpha));
			}
		}
		return bi;
	 }
	
	/**
     * Static method to decode a standard Windows BMP file.
     *
     * @param ras stream containing the BMP data.
     * @param withAlpha Should alpha information be read.
     */
    static public BufferedImage decode(ImageInputStream ras, boolean withAlpha) throws IOException
    {
        // Passes a throwaway flag array and always decodes the pixels, so the 64-bit flag is
        // discarded.
        BmpDecoder bmpd = new BmpDecoder(ras, withAlpha, new boolean[] { false }, false);
        return bmpd.getImage();
    }

    /**
    * Palette entry stored as blue, green, red and a reserved byte.
    */
    static class RgbQuad {
    	
        /**
         * Holds the four palette bytes in stream order. fillPaletteArrays reads index 2 as red, 1
         * as green and 0 as blue, and ignores index 3.
         */
        public int[] channels = new int[4];

        /**
         * Consumes exactly four bytes, which is the per-entry size that checkImageSize assumes.
         */
        public RgbQuad(ImageInputStream ras)
        	throws IOException
        {
            channels[0] = ras.readUnsignedByte();
            channels[1] = ras.readUnsignedByte();
            channels[2] = ras.readUnsignedByte();
            channels[3] = ras.readUnsignedByte();
        }
    }
}
