/*
 * Declares four int constants, characterByte 0, leftTree 1, rightTree 2 and data 3, and registers
 * each name with EnumBase as a sequential Integer-backed enum when the class is initialized.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.EnumBase;

public final class HuffmanNodeField extends EnumBase
{
    public static final int characterByte = 0;
    public static final int leftTree = 1;
    public static final int rightTree = 2;
    public static final int data = 3;

    static {
        EnumBase.register(new EnumBase.SequentialEnumInfo(HuffmanNodeField.class, Integer.class) {
            {
                addConstant("characterByte", 0L);
                addConstant("leftTree", 1L);
                addConstant("rightTree", 2L);
                addConstant("data", 3L);
            }
        });
    }
}
