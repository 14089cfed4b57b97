/*
 * On class load, registers the name ToEven as 0 and AwayFromZero as 1, stored as Short.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class MidpointRounding extends EnumRegistry {
	static {
		register(new EnumEntry(MidpointRounding.class, Short.class) {

			{
				add("ToEven", 0L);
				add("AwayFromZero", 1L);
			}
		});
	}
}
