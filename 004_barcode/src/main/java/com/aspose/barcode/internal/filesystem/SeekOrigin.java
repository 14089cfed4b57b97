/*
 * Seek reference points as int constants 0, 1 and 2, registered under the names Begin, Current and
 * End so each value maps to its name.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.j7.TypeMarker;

@TypeMarker
public final class SeekOrigin extends EnumBase {
    public static final int begin = 0;
    public static final int current = 1;
    public static final int end= 2;
    
    static {
        register(new SequentialEnumInfo(SeekOrigin.class, Integer.class) {
            {
                addValue("Begin", 0L);
                addValue("Current", 1L);
                addValue("End", 2L);
            }
        });
    }
}
