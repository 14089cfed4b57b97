/*
 * Registers the fax coding element names with EnumRegistry as Byte-backed values 0 through 12; the
 * private constructor keeps the class from being instantiated.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

/**
 * An enumeration of Fax codes.
 */
final class FaxCode extends EnumRegistry
{
	private FaxCode() { }

	static {
		EnumRegistry.register(new EnumRegistry.EnumEntry(FaxCode.class, Byte.class)
		{
			{
				addValue("Null", 0L);
				addValue("Pass", 1L);
				addValue("Horiz", 2L);
				addValue("V0", 3L);
				addValue("VR", 4L);
				addValue("VL", 5L);
				addValue("Ext", 6L);
				addValue("TermW", 7L);
				addValue("TermB", 8L);
				addValue("MakeUpW", 9L);
				addValue("MakeUpB", 10L);
				addValue("MakeUp", 11L);
				addValue("EOL", 12L);
			}
        });
    }
}
