/*
 * Integer node-kind constants whose names are registered with EnumBase, so each value can be
 * matched to its text name.
 */
package com.aspose.barcode.internal.pool;

import com.aspose.barcode.internal.core.EnumBase;

public final class NodeType extends EnumBase {
    /**
     * Values jump from 0 to 4, so they cannot serve as indices into a four-entry array.
     */
    public static final int NONE = 0;
    public static final int TEXT = 4;
    public static final int SIGNIFICANT_WHITESPACE = 5;
    public static final int WHITESPACE = 6;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(NodeType.class, Integer.class) {
            {
                addValue("None", (long)NONE);
                addValue("Text", (long)TEXT);
                addValue("SignificantWhitespace", (long)(SIGNIFICANT_WHITESPACE));
                addValue("Whitespace", (long)WHITESPACE);
            }
        });
    }
}
