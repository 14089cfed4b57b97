/*
 * Integer constants for four normalization forms, registered with their names in EnumBase so that
 * names and values can be mapped to each other.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.EnumBase;

public final class NormalizationForm extends EnumBase {
    static {
        // The constants are compile-time values, so this block sees 1, 2, 5 and 6 even though
        // their declarations come later in the file.
        register(new SequentialEnumInfo(NormalizationForm.class, Integer.class) {
            {
                addValue("FormC", FORM_C);
                addValue("FormD", FORM_D);
                addValue("FormKC", FORM_KC);
                addValue("FormKD", FORM_KD);
            }
        });
    }

    public static final int FORM_C = 1;
    public static final int FORM_D = 2;
    public static final int FORM_KC = 5;
    public static final int FORM_KD = 6;
}
