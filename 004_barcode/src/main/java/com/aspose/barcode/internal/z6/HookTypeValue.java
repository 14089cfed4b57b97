/*
 * Lists six hook kinds as integer constants 0 to 5 and registers each one with EnumBase under its
 * XML-style name; the type is mapped under the type name "hookType".
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.EnumBase;

@TypeSpec(typeName = "hookType")
public final class HookTypeValue extends com.aspose.barcode.internal.core.EnumBase {
    public static final int ATTRIBUTES = 0;
    public static final int ELEMENTS = 1;
    public static final int UNKNOWN_ATTRIBUTE = 2;
    public static final int UNKNOWN_ELEMENT = 3;
    public static final int MEMBER = 4;
    public static final int TYPE = 5;

    static {
        // The registered numbers must stay equal to the constants above because both describe the
        // same members; changing one without the other would make the names and values disagree.
        EnumBase.register(new EnumBase.SequentialEnumInfo(HookTypeValue.class, Integer.class) {
            {
                addValue("attributes", 0L);
                addValue("elements", 1L);
                addValue("unknownAttribute", 2L);
                addValue("unknownElement", 3L);
                addValue("member", 4L);
                addValue("type", 5L);
            }
        });
    }
}
