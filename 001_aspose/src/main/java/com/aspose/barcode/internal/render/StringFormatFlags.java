/*
 * Registers the names and bit values of the text format flags with EnumRegistry when the class is
 * initialized, so StringFormat.toString can name them.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class StringFormatFlags {
	static Class integerClass;

	static {
		Class localClass = StringFormatFlags.class;
		Class localClass1 = integerClass;
		if (localClass1 == null) {
			// Caches Integer.class, the component type of Integer[], as the registered underlying
			// type.
			localClass1 = integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumRegistry.register(new EnumRegistry.EnumDefinition(localClass, localClass1) {
			{
				addMember("DirectionRightToLeft", 1L);
				addMember("DirectionVertical", 2L);
				addMember("DisplayFormatControl", 32L);
				addMember("FitBlackBox", 4L);
				addMember("LineLimit", 8192L);
				addMember("MeasureTrailingSpaces", 2048L);
				addMember("NoClip", 16384L);
				addMember("NoFontFallback", 1024L);
				addMember("NoWrap", 4096L);
			}
		});
	}
}
