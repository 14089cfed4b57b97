package com.aspose.barcode.internal.filesystem;

/**
 * FileUtil's opening of a file (mode, access and share as FileMode, FileAccess and FileShare
 * values) under the name the protected document uses.
 */
public class FileStreamFactory extends FileUtil {

    public static FileStream open(String path, int mode, int access) {
        return openFile(path, mode, access);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return openFileWithAccess(path, mode, access, share);
    }
}
