/*
 * Once the class is initialised, its static block registers the names of TIFF field type codes 1
 * to 12 with EnumRegistry under Integer values. EnumRegistry.getName with this class can then map
 * a code such as 12 to "Double".
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class TiffFieldType extends EnumRegistry {
    static Class integerClass;
    static Class tiffFieldTypeClass;

    /**
     * The constructor is private because the class only carries the registration.
     */
    private TiffFieldType() {
    }

    static {
        if (tiffFieldTypeClass == null) {
            tiffFieldTypeClass = (Class) new TiffFieldType[]{null}.getClass().getComponentType();
        }
        if (integerClass == null) {
            integerClass = (Class) new Integer[]{null}.getClass().getComponentType();
        }
        EnumRegistry.register(new EnumRegistry.EnumEntry(tiffFieldTypeClass, integerClass) {
            {
                add("Byte", 1L);
                add("Ascii", 2L);
                add("Short", 3L);
                add("Long", 4L);
                add("Rational", 5L);
                add("Sbyte", 6L);
                add("Undefined", 7L);
                add("Sshort", 8L);
                add("Slong", 9L);
                add("Srational", 10L);
                add("Float", 11L);
                add("Double", 12L);
            }
        });
    }
}
