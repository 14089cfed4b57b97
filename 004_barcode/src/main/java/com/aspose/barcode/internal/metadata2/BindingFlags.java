/*
 * Registers four binding codes, 0 to 3, with EnumBase as a sequential enum, so each name maps to
 * one value in order; HandleToInfo is 3, the sum of CaseSensitive and CaseInsensitive.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.EnumBase;

public final class BindingFlags extends EnumBase {

    public static final int All = 0x0;
    public static final int CaseSensitive = 0x1;
    public static final int CaseInsensitive = 0x2;
    public static final int HandleToInfo = 0x3;

    static {
        register(new EnumBase.SequentialEnumInfo(BindingFlags.class, Integer.class) {
            {
                this.addValue("All", 0L);
                this.addValue("CaseSensitive", 1L);
                this.addValue("CaseInsensitive", 2L);
                this.addValue("HandleToInfo", 3L);
            }
        });
    }
}
