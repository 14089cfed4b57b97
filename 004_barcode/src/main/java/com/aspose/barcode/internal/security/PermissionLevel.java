/*
 * Two integer constants, None as 0 and Unrestricted as 1, registered with EnumBase under those
 * display names when the class is initialized.
 */
package com.aspose.barcode.internal.security;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.EnumDeclaration;

@EnumDeclaration

public final class PermissionLevel extends EnumBase {
    public static final int unrestricted = 1;
    public static final int none = 0;

    static {
        EnumBase.register(new SequentialEnumInfo(PermissionLevel.class, Integer.class) {
            {
                addValue("Unrestricted", PermissionLevel.unrestricted);
                addValue("None", PermissionLevel.none);
            }
        });
    }
}
