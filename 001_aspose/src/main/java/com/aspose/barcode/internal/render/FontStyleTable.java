/*
 * Registers with EnumRegistry a name for each font style value: Regular 0, Bold 1, Italic 2,
 * Underline 4 and Strikeout 8, the same bits TextFont uses.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.enums.EnumRegistry;

 public final class FontStyleTable {

    static {
        // Each value is a single bit, so a combined style such as 3, Bold plus Italic, has no
        // constant of its own.
        EnumRegistry
                .register(
                        new EnumRegistry.SimpleEnum(
                                FontStyleTable.class, Integer.class) {
                            {
                                addConstant("Bold",
                                        1L);
                                addConstant("Italic",
                                        2L);
                                addConstant("Regular",
                                        0L);
                                addConstant("Strikeout",
                                        8L);
                                addConstant("Underline",
                                        4L);
                            }
                        });
    }

}
