package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * <p>The <b>HookPosition</b> enumeration specifies the location of a hook in relation to a schema item
 * where the hook should be inserted.</p>
 */
public final class HookPosition extends EnumBase {
    /**
     * <p>Insert the hook in front of the schema item.</p>
     */
    public static final int INSERT_BEFORE = 0;
    /**
     * <p>Insert the hook at the back of the schema item.</p>
     */
    public static final int INSERT_AFTER = 1;
    /**
     * <p>Replace the schema item with the hook.</p>
     */
    public static final int REPLACE = 2;

    static {
        // Registered names and numbers must match the int constants, because Hook.getByIndex
        // switches on these values.
        EnumBase.register(new EnumBase.SequentialEnumInfo(HookPosition.class, Integer.class) {
            {
                addValue("InsertBefore", 0L);
                addValue("InsertAfter", 1L);
                addValue("Replace", 2L);
            }
        });
    }
}
