/*
 * Defines two integer mode constants, CLASSIC (0) and BALANCED (1), and in a static block
 * registers them with EnumBase under the names "blClassic" and "blBalanced" so they can be looked
 * up by name.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.EnumBase;

public class BalanceMode extends EnumBase
{
    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(BalanceMode.class, Integer.class)
        {{
            addValue("blClassic", (long)BalanceMode.CLASSIC);
            addValue("blBalanced", (long)BalanceMode.BALANCED);
        }});

    }

    /**
     * Classic mode, registered as "blClassic".
     */
    public static final int CLASSIC = 0;

    /**
     * Balanced mode, registered as "blBalanced".
     */
    public static final int BALANCED = 1;
}
