package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/** 
 Specifies how a file may be shared.
*/
@Marker
@Annotation2
public final class FileAccessRights extends Barcode {
    /** 
     Specifies no sharing.
    */
    public static final int NONE = 0;
    /** 
     Specifies sharing for reading.
    */
    public static final int READ = 1;
    /** 
     Specifies sharing for writing.
    */
    public static final int WRITE = 2;
    /** 
     Specifies sharing for reading and writing.
    */
    public static final int READ_WRITE = 3;
    /** 
     Specifies sharing for deletion.
    */
    public static final int DELETE = 4;
    /** 
     Specifies that the handle is inheritable.
    */
    public static final int INHERITABLE = 16;

    static {
        // NONE (0) has no bits set and so can only match alone; READ_WRITE (3) equals READ |
        // WRITE, and nothing uses value 8.
        register(new FlagEnumInfo(FileAccessRights.class, Integer.class) {
            {
                add("None", 0L);
                add("Read", 1L);
                add("Write", 2L);
                add("ReadWrite", 3L);
                add("Delete", 4L);
                add("Inheritable", 16L);
            }
        });
    }

}
