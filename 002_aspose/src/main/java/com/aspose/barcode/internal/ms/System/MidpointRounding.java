/*
 * An enum of two constants, ToEven 0 and AwayFromZero 1, registered once with EnumBase in a static
 * block with Short as the underlying type.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.EnumBase;

public final class MidpointRounding extends EnumBase
{
    static
    {
        register(new EnumBase.Descriptor(MidpointRounding.class, Short.class)
        {
            {
                addValue("ToEven", (long) 0);
                addValue("AwayFromZero", (long) 1);
            }
        });
    }
}
