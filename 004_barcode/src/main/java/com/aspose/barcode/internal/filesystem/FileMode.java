package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/**
 Defines how a file stream opens its file: create it (new or replacing), open it (existing or
 created when missing), truncate it, or append to it.
*/
@Marker
@Annotation2
public final class FileMode extends Barcode {
    /** Creates a new file; the file must not exist yet. */
	public static final int CreateNew = 1;
    /** Creates a new file, replacing one that exists. */
	public static final int Create = 2;
    /** Opens a file that exists. */
	public static final int Open = 3;
    /** Opens the file, creating it when it does not exist. */
	public static final int OpenOrCreate = 4;
    /** Opens a file that exists and empties it. */
	public static final int Truncate = 5;
    /** Opens the file, or creates it, and writes at its end. */
	public static final int Append = 6;

    static
    {
        register(new SequentialEnumInfo(FileMode.class, Integer.class)
        {
            {
                add("CreateNew", 1L);
                add("Create", 2L);
                add("Open", 3L);
                add("OpenOrCreate", 4L);
                add("Truncate", 5L);
                add("Append", 6L);
            }
        });
    }
}
