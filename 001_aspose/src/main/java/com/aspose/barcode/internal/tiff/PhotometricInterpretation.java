/*
 * Registers named photometric codes with EnumRegistry when the class loads, so
 * TiffOptions.setPhotometric can reject any value not registered here.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class PhotometricInterpretation extends EnumRegistry
{
	static 
	{
		register(new EnumEntry(PhotometricInterpretation.class, Integer.class) {
			{
				addValue("MinIsWhite", 0L);
				addValue("MinIsBlack", 1L);
				addValue("Rgb", 2L);
				addValue("Palette", 3L);
				addValue("Mask", 4L);
				addValue("Separated", 5L);
				addValue("Ycbcr", 6L);
				// 7 has no entry, so setPhotometric rejects it.
				addValue("Cielab", 8L);
				addValue("Icclab", 9L);
				addValue("Itulab", 10L);
				addValue("Logl", 32844L);
				addValue("Logluv", 32845L);

			}
		});
	}

	/**
	 * Private, so the class serves only as a registry key.
	 */
	private PhotometricInterpretation()
	{
	}
}
