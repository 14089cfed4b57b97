package com.aspose.barcode.internal.filesystem;

import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

/**
 * Tells whether a string can stand as a file path on this system.
 */
public class PathValidator {
    public static boolean isValid(String path) {
        try {
            Paths.get(path);
            return true;
        } catch (InvalidPathException e) {
            return false;
        }
    }
}
