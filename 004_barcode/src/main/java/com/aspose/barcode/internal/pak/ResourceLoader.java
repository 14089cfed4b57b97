package com.aspose.barcode.internal.pak;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.InputStream;

public final class ResourceLoader
{
    /**
     * Loads the contents of a resource file. The file resource must be stored
     * in package folder to be found.
     * The package name must be provided in Java naming convention using dot
     * notation.
     * @param packageName Package name using dot notation. Can be include or
     * not last dot character.<br>It may be empty.<br>It must not be null.
     * @param fileName Resource file name to read.
     * @return Readed resource file contents.
     */
    public static StreamBase loadResource(String packageName, String fileName)
    {
        // A leading '/' makes getResourceAsStream resolve the path from the classpath root
        // rather than relative to this class's package.
        String path = resolvePath(packageName, fileName);
        InputStream stream = ResourceLoader.class.getResourceAsStream("/" + path);
        if (stream != null)
        {
            return StreamBase.fromInputStream(stream);
        }

        // A missing resource throws rather than returning null.
        throw new IllegalStateException(String.format("Resource file %s not found in assembly", (Object)(path)));
    }

    public static String resolvePath(String packageName, String fileName)
    {
        final char DOT = '.';
        final char NATIVE_SEPARATOR = '/';
        final char PACKAGE_SEPARATOR = DOT;

        if (packageName == null)
        {
            throw new IllegalStateException("packageName is null");
        }

        if (fileName == null)
        {
            throw new IllegalStateException("fileName is null");
        }

        if (fileName.length() == 0)
        {
            throw new IllegalStateException("fileName is empty");
        }

        // An empty package gives the bare file name, for example "f.txt".
        if (packageName.length() == 0)
        {
            return fileName;
        }

        String path = packageName.replace(PACKAGE_SEPARATOR,NATIVE_SEPARATOR);
        // A trailing dot becomes '/' here, so none is added twice. For example, "a.b" and "f.txt"
        // give "a/b/f.txt".
        if (path.charAt(path.length() - 1) != NATIVE_SEPARATOR)
        {
            path = path + NATIVE_SEPARATOR;
        }

        return path + fileName;
    }

}
