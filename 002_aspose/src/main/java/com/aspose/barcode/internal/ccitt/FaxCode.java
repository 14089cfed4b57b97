/*
 * Registers the fax code kinds with EnumBase as Byte-valued named constants numbered 0 through 12.
 * The registration runs in a static block when the class initializes. The private constructor
 * keeps the class from being instantiated outside it.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.EnumBase;

/**
 Fax transmission codes.
 */
final class FaxCode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Values(FaxCode.class, Byte.class)
        {
            {
                add("Null", 0);
                add("Pass", 1);
                add("Horiz", 2);
                add("V0", 3);
                add("VR", 4);
                add("VL", 5);
                add("Ext", 6);
                add("TermW", 7);
                add("TermB", 8);
                add("MakeUpW", 9);
                add("MakeUpB", 10);
                add("MakeUp", 11);
                add("EOL", 12);
            }
        });
    }

    private FaxCode()
    {
        // No instances
    }
}
