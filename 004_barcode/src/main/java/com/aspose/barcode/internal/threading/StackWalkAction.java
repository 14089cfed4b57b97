/*
 * Registers integer constants NONE (0), EXECUTION (1) and SECURITY (2) as a sequential EnumBase
 * enum under the names None, Execution and Security, so each value maps to its name.
 */
package com.aspose.barcode.internal.threading;
import com.aspose.barcode.internal.core.EnumBase;

public final class StackWalkAction extends com.aspose.barcode.internal.core.EnumBase {

    public static final int NONE = 0;
    public static final int EXECUTION = 1;
    public static final int SECURITY = 2;

    static {
        com.aspose.barcode.internal.core.EnumBase.register(new com.aspose.barcode.internal.core.EnumBase.SequentialEnumInfo(StackWalkAction.class, Integer.class) {
            {
                addValue("None", StackWalkAction.NONE);
                addValue("Execution", StackWalkAction.EXECUTION);
                addValue("Security", StackWalkAction.SECURITY);
            }
        });
    }

}
