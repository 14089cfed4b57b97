/*
 * Registers three named integer values with EnumRegistry when the class is first initialized:
 * Unspecified 0, Associated 1 and Unassociated 2; the private constructor blocks instances.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class AlphaMode extends EnumRegistry {
    static {
        EnumRegistry.EnumEntry enumEntry = new EnumRegistry.EnumEntry(AlphaMode.class, Integer.class) {
            {
                this.addValue("Unspecified", 0L);
                this.addValue("Associated", 1L);
                this.addValue("Unassociated", 2L);
            }
        };
        EnumRegistry.register(enumEntry);
    }

    private AlphaMode() {
    }
}
