/*
 * Declares long flags DEFAULT 0, URI 1, BOOLEAN 2 and NAME 4 and registers their names with
 * EnumBase; the non-zero values are single bits, so URI | NAME gives 5 and each flag can be tested
 * with a bitwise and.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.EnumBase;

public final class ValidationFlags extends EnumBase
{
    public static final long DEFAULT = 0L;
    public static final long URI = 1L;
    public static final long BOOLEAN = 2L;
    public static final long NAME = 4L;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(ValidationFlags.class, Long.class) {
            {
                addConstant("DEFAULT", ValidationFlags.DEFAULT);
                addConstant("URI", ValidationFlags.URI);
                addConstant("BOOLEAN", ValidationFlags.BOOLEAN);
                addConstant("NAME", ValidationFlags.NAME);
            }
        });
    }
}
