/*
 * Integer constants TYPE_C and TYPE_L with values 0 and 1; the static block registers the same
 * values with EnumBase as a sequential Integer enum named "Type_C" and "Type_L".
 */
package com.aspose.barcode.internal.codetext;
import com.aspose.barcode.internal.core.EnumBase;

final public class Mode extends com.aspose.barcode.internal.core.EnumBase
{
    public static final int TYPE_C = 0;
    public static final int TYPE_L = 1;

    static
    {
        register(new com.aspose.barcode.internal.core.EnumBase.SequentialEnumInfo(Mode.class, Integer.class)
        {
            {
                addValue("Type_C", 0L);
                addValue("Type_L", 1L);
            }
        });
    }
}
