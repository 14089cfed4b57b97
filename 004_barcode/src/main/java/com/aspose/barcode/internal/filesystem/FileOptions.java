package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/** 
 Represents advanced options for creating a file stream.
*/
@Marker
@Annotation2
public final class FileOptions extends Barcode {
    /** 
     Indicates that no additional options should be used when creating a
     file stream.
    */
    
	public static final long NONE = (long) 0x00000000;
    /** 
     Indicates that the file is encrypted.
    */
	public static final long ENCRYPTED = (long) 0x00004000;
    /** 
     Indicates that the file is automatically deleted when it is no longer in
     use.
    */
	public static final long DELETE_ON_CLOSE = (long) 0x04000000;
    /** 
     Indicates that the file access is optimized for sequential access.
    */
	public static final long SEQUENTIAL_SCAN = (long) 0x08000000;
    /** 
     Indicates that the file access is optimized for random access.
    */
	public static final long RANDOM_ACCESS = (long) 0x10000000;
    /** 
     Indicates that the file is to use asynchronous read-write access.
    */
	public static final long ASYNCHRONOUS = (long) 0x40000000;
    /** 
     Indicates that the file is to be written without intermediate buffering.
    */
	public static final long WRITE_THROUGH = (long) 0x80000000;

    static {
        // The values are registered as long; WRITE_THROUGH is the int literal 0x80000000 widened
        // with its sign, giving -2147483648 and not 2^31, so the registered value must match this.
        register(new FlagEnumInfo(FileOptions.class, Long.class) {
            {
                add("None", 0L);
                add("Encrypted", 16384L);
                add("DeleteOnClose", 67108864L);
                add("SequentialScan", 134217728L);
                add("RandomAccess", 268435456L);
                add("Asynchronous", 1073741824L);
                add("WriteThrough", -2147483648L);
            }
        });
    }
}
