package com.aspose.barcode.internal.filesystem;

import java.io.File;
import java.nio.file.Paths;

/**
 * Path strings: joining, splitting into directory, name and extension, the root, and the full
 * path. Both '/' and '\' count as separators when a path is split.
 */
public final class PathHelper {
    public static final char directorySeparatorChar = File.separatorChar;

    private PathHelper() {
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    private static int rootLength(String path) {
        if (path.length() >= 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))) {
            return path.length() >= 3 && isSeparator(path.charAt(2)) ? 3 : 2;
        }
        return path.length() >= 1 && isSeparator(path.charAt(0)) ? 1 : 0;
    }

    /**
     * Joins two paths; a rooted second path replaces the first, and a separator is put between
     * them only when the first does not already end with one.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new IllegalArgumentException(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || rootLength(path2) > 0) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        return isSeparator(last) || last == ':' ? path1 + path2 : path1 + directorySeparatorChar + path2;
    }

    /**
     * The folder for temporary files, ending with a separator.
     */
    public static String getTempDirectory() {
        String dir = System.getProperty("java.io.tmpdir");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static String getFullPath(String path) {
        return Paths.get(path).toAbsolutePath().normalize().toString();
    }

    /**
     * The part after the last separator; null for null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    /**
     * The part before the last separator (the root itself when the name sits in the root); ""
     * for a path with no directory part, null for null and for a root.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int root = rootLength(path);
        int index = lastSeparator(path);
        if (path.length() <= root) {
            return null;
        }
        if (index < 0) {
            return "";
        }
        return path.substring(0, Math.max(index, root));
    }

    /**
     * "/" or "\" for a path rooted at the top, "C:\" (or "C:") for a drive path, "" for a relative
     * path and null for null.
     */
    public static String getPathRoot(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(0, rootLength(path));
    }

    /**
     * The extension with its dot, taken after the last separator; "" when there is none, null for
     * null.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }
}
