package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/** 
 Defines constants that represent file attributes.
*/
@Marker
@Annotation2
public final class FileAttributes extends Barcode {
    /** 
     The file is read-only. Applications can read the file, but cannot write to or delete it.
    */
	public static final int READ_ONLY = 1 << 0;
    /** 
     The file is hidden. It is not included in an ordinary directory listing.
    */
	public static final int HIDDEN = 1 << 1;
    /** 
     The file is part of or is used exclusively by the operating system.
    */
	public static final int SYSTEM = 1 << 2;
    /** 
     The file is a directory.
    */
	public static final int DIRECTORY = 1 << 4;
    /** 
     The file is an archive file. Applications typically use this attribute to mark files for
     backup or removal.
    */
	public static final int ARCHIVE = 1 << 5;
    /** 
     This value is reserved for system use.
    */
	public static final int DEVICE = 1 << 6;
    /** 
     The file does not have other attributes set. This attribute is valid only if used alone.
    */
	public static final int NORMAL = 1 << 7;
    /** 
     The file is being used for temporary storage.
    */
	public static final int TEMPORARY = 1 << 8;
    /** 
     The file is a sparse file. Sparse files are typically large files whose data consists of
     mostly zeros.
    */
	public static final int SPARSE_FILE = 1 << 9;
    /** 
     The file contains a reparse point, which is a block of user-defined data associated with a file
     or a directory.
    */
	public static final int REPARSE_POINT = 1 << 10;
    /** 
     The file or directory is compressed.
    */
	public static final int COMPRESSED = 1 << 11;
    /** 
     The file is offline. The data of the file is not immediately available.
    */
	public static final int OFFLINE = 1 << 12;
    /** 
     The file will not be indexed by the operating system's content indexing service.
    */
	public static final int NOT_CONTENT_INDEXED = 1 << 13;
    /** 
     The file or directory is encrypted.
    */
	public static final int ENCRYPTED = 1 << 14;

    /**
     * Registration is listed by name, not by bit; each value must equal its constant above, and no
     * member uses bit 3 (value 8).
     */
    static
    {
        // Flag registration lets values such as HIDDEN | SYSTEM (6) be described by their set
        // bits.
        register(new FlagEnumInfo(FileAttributes.class, Integer.class)
        {
            {
                add("Archive", 32L);
                add("Compressed", 2048L);
                add("Device", 64L);
                add("Directory", 16L);
                add("Encrypted", 16384L);
                add("Hidden", 2L);
                add("Normal", 128L);
                add("NotContentIndexed", 8192L);
                add("Offline", 4096L);
                add("ReadOnly", 1L);
                add("ReparsePoint", 1024L);
                add("SparseFile", 512L);
                add("System", 4L);
                add("Temporary", 256L);
            }
        });
    }

}
