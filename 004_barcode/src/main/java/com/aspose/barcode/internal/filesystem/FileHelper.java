package com.aspose.barcode.internal.filesystem;

/**
 * The file operations (.NET's File) under the name the pak and parameter code use; FileUtil
 * does the work.
 */
public class FileHelper extends FileUtil {
}
