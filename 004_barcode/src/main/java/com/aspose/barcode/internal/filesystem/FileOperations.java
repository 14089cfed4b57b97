/*
 * Static pass-throughs: each method hands its arguments unchanged to the matching FileUtil method
 * and returns its result. Error handling and overwrite rules are FileUtil's.
 */
package com.aspose.barcode.internal.filesystem;

/**
 * The file operations under the names LocalFile calls them by; FileUtil does the work.
 */
public final class FileOperations {
    /**
     * Private, so the class is never instantiated and is reached only through its static members.
     */
    private FileOperations() {
    }

    public static FileStream openRead(String path) {
        return FileUtil.openRead(path);
    }

    public static boolean exists(String path) {
        return FileUtil.fileExists(path);
    }

    public static void delete(String path) {
        FileUtil.deleteFile(path);
    }

    public static void move(String sourceFileName, String destFileName) {
        FileUtil.moveFile(sourceFileName, destFileName);
    }

    public static void copy(String sourceFileName, String destFileName) {
        FileUtil.copyFile(sourceFileName, destFileName);
    }

    public static void copy(String sourceFileName, String destFileName, boolean overwrite) {
        FileUtil.copyFile(sourceFileName, destFileName, overwrite);
    }
}
