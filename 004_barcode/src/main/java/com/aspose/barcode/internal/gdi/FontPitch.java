/*
 * Declares the three font pitch values as byte constants. When the class is loaded, the static
 * block passes their upper-case names and values (0, 1, 2) to the Barcode base class through
 * register.
 */
package com.aspose.barcode.internal.gdi;

import com.aspose.barcode.internal.core.Barcode;

/**
 * Font pitch constants.
 */
public final class FontPitch extends Barcode {

    //region Fields & Enum Info

    public static final byte defaultPitch = 0;
    public static final byte fixedPitch = 1;
    public static final byte variablePitch = 2;

    //endregion Fields & Enum Info

    static class SequentialEnumInfo extends Barcode.SequentialEnumInfo {
        /**
         * Each addValue call pairs a name with one of the byte fields above, so adding a pitch
         * takes both a new field and a matching call here.
         */
        SequentialEnumInfo(Class enumClass, Class assignedValueType) {
            super(enumClass, assignedValueType);

            addValue("DEFAULT_PITCH", defaultPitch);
            addValue("FIXED_PITCH", fixedPitch);
            addValue("VARIABLE_PITCH", variablePitch);
        }
    }

    static {
        register(new FontPitch.SequentialEnumInfo(FontPitch.class, Byte.class));
    }
}
