/*
 * Integer constants STA (0), MTA (1) and Unknown (2), registered with EnumBase under those display
 * names as a sequential enum.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.EnumBase;

@Annotation2
public final class ApartmentState extends EnumBase {
    public static final int STA = 0;
    public static final int MTA = 1;
    public static final int UNKNOWN = 2;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(ApartmentState.class, Integer.class) {
            { addValue("STA", ApartmentState.STA);  addValue("MTA", ApartmentState.MTA);  addValue("Unknown", ApartmentState.UNKNOWN); }
        });
    }

}
