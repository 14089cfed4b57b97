/*
 * Registers names for the TIFF compression codes with EnumRegistry when the class is initialized,
 * so a code can be turned into its name, as CodecEncoder does for its error message. The class
 * only carries this registration and cannot be instantiated.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * TIFF compression algorithm.
 * 
 */
final class TiffCompression extends EnumRegistry
{
	static
	{
		// Each entry maps a name to its numeric code; AdobeDeflate is 8 and Deflate is 32946.
		EnumRegistry.register(new EnumRegistry.EnumEntry(TiffCompression.class, Integer.class)
		{
			{
				add("None", (long) 1);
				add("CcittRle", (long) 2);
				add("CcittFax3", (long) 3);
				add("CcittFax4", (long) 4);
				add("Lzw", (long) 5);
				add("Ojpeg", (long) 6);
				add("Jpeg", (long) 7);
				add("Next", (long) 32766);
				add("CcittRleW", (long) 32771);
				add("Packbits", (long) 32773);
				add("Thunderscan", (long) 32809);
				add("It8Ctpad", (long) 32895);
				add("It8Lw", (long) 32896);
				add("It8Mp", (long) 32897);
				add("It8Bl", (long) 32898);
				add("PixarFilm", (long) 32908);
				add("PixarLog", (long) 32909);
				add("Deflate", (long) 32946);
				add("AdobeDeflate", (long) 8);
				add("Dcs", (long) 32947);
				add("Jbig", (long) 34661);
				add("Sgilog", (long) 34676);
				add("Sgilog24", (long) 34677);
				add("Jp2000", (long) 34712);
			}
		});

	}

	private TiffCompression()
	{
	}
}
