/*
 * Declares two key combinations as long constants, ControlC as 0 and ControlBreak as 1, and
 * registers each name with its value in a FlagEnumInfo over Long when the class loads.
 */
package com.aspose.barcode.internal.core;

public final class ConsoleSpecialKey extends EnumBase {
    /**
     * The "Control+C" combination
     */
    public static final long ControlC = 0L;
    /**
     * The "Control+Break" combination
     */
    public static final long ControlBreak = 1L;

    static {
        register(new FlagEnumInfo(ConsoleSpecialKey.class, Long.class) {{
            addValue("ControlC", ConsoleSpecialKey.ControlC);
            addValue("ControlBreak", ConsoleSpecialKey.ControlBreak);
        }});
    }

}
