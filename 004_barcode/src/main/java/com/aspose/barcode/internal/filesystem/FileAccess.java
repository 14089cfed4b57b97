package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/** 
 Defines constants for read, write, or read/write access to a file.
*/
@Marker
@Annotation2
public final class FileAccess extends Barcode {
    /** 
     Read access to the file. Data can be read from the file.
    */
	public static final int READ = 1 << 0;
    /** 
     Write access to the file. Data can be written to the file.
    */
	public static final int WRITE = 1 << 1;
    /** 
     Read and write access to the file. Data can be written to and read from the file.
    */
	public static final int READ_WRITE = 3;

    /** The same values under the names the file stream code uses. */
	public static final int Read = READ;
	public static final int Write = WRITE;
	public static final int ReadWrite = READ_WRITE;

    /**
     * The registered values must match the constants above, so READ_WRITE (3) is exactly READ |
     * WRITE and a combined value names as one member.
     */
    static
    {
        // The flag registration lets a combined value be named by its set bits rather than needing
        // an exact member match.
        register(new FlagEnumInfo(FileAccess.class, Integer.class)
        {
            {
                add("Read", 1L);
                add("Write", 2L);
                add("ReadWrite", 3L);
            }
        });
    }
}
