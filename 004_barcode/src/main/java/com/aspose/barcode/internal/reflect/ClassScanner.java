/*
 * Lists the top-level classes of a package and its subpackages by walking the directories the
 * context class loader reports for the package path. Each resource URL becomes a File, and every
 * .class file without '$' in its name is loaded by its fully qualified name.
 */
package com.aspose.barcode.internal.reflect;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassScanner
{
    public static List<Class> findClasses(String packageName) throws ClassNotFoundException, IOException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader ();
        assert classLoader != null;
        String path = packageName.replace('.', '/');
        Enumeration<URL> resources = classLoader.getResources(path);
        List<File> dirs = new ArrayList<File>();
        while (resources.hasMoreElements()) {
            URL resource = resources.nextElement();
            String fileName = resource.getFile();
            // '+' is escaped to %2B first so URLDecoder keeps it literal instead of turning it
            // into a space.
            fileName = URLDecoder.decode(fileName.replace("+", "%2B"), "UTF-8");
            dirs.add(new File(fileName));
        }
        ArrayList<Class> classes = new ArrayList<Class>();
        for (File directory : dirs) {
            classes.addAll(findClassesInDirectory(directory, packageName));
        }
        return classes;
    }

    public static List<Class> findClassesInDirectory(File directory, String packageName) throws ClassNotFoundException {
        List<Class> classes = new ArrayList<Class>();
        // A resource path that does not exist on disk yields no classes.
        if (!directory.exists())
            return classes;
        for (File file : directory.listFiles()) {
            String fileName = file.getName();
            if (file.isDirectory()) {
                assert !fileName.contains(".");
                classes.addAll(findClassesInDirectory(file, packageName + "." + fileName));
            } else if (fileName.endsWith(".class") && !fileName.contains("$")) {
                String fullClassName = packageName + '.' + fileName.substring(0, fileName.length() - 6);
                Class target;
                try {
                    // Class.forName(name) runs static initializers; if one throws
                    // ExceptionInInitializerError, the class is loaded again through the context
                    // loader with initialize set to false.
                    target = Class.forName(fullClassName);
                } catch (ExceptionInInitializerError ex) {
                    // fall back to loading the class without initializing it
                    target = Class.forName(fullClassName, false, Thread.currentThread().getContextClassLoader ());
                }
                classes.add(target);
            }
        }
        return classes;
    }
}
