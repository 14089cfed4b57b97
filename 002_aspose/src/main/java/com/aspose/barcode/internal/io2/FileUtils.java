/*
 * Creates a file for reading and writing, truncating any existing content, and tests whether a
 * path names an existing regular file. For a null or empty path the test returns false.
 */
package com.aspose.barcode.internal.io2;

import java.io.File;

public class FileUtils {
    public static FileStream createFile(String filePath){
        // mode 2 = create, access 3 = read and write
        return new FileStream(filePath, 2, 3);
    }

    public static boolean fileExists(String filePath) {
        boolean exists = false;
        if (filePath == null) {
            return exists;
        } else if (filePath.length() == 0) {
           return exists;
        } else {
            File file = new File(filePath);
            return file.isFile() && file.exists();
        }
    }
}
