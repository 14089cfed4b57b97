/*
 * Static helpers that create, delete, list and move directories through java.io.File, reporting
 * failures as the library's argument and I/O exceptions. Listing methods pass a WildcardFilter to
 * File.list. The filter turns a pattern using "*" and "?" into an anchored, case-insensitive regex
 * and keeps either files or directories, and each returned name is joined onto the caller's path.
 * The variants with a non-zero search option walk the whole tree and gather results in one
 * collection. At each level they list with the caller's pattern to find matches, and with "*" to
 * choose where to descend.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.StringHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Directory {
    /**
     * Validation happens before the disk is touched: null, empty and whitespace-only paths each
     * raise their own exception. The returned DirectoryInfo is built with nameOnly set, so its
     * fileName is the last path segment.
     */
    public static DirectoryInfo createDirectory(String path) {
        if (path == null) { throw new ArgumentNullException("path"); }
        if ( path.length() == 0 ) { throw new ArgumentException("Path is empty"); }
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException("Only blank characters in path");
        }
        File directory = new File(path);
        // mkdirs() returns false when the directory already exists, so an error is raised only
        // when the path is still not an existing directory afterwards; creating an existing
        // directory succeeds.
        if ( !directory.mkdirs() && (!directory.isDirectory() || !directory.exists() )) {
            throw new IoException("DirectoryInfo was not created");
        }
        return new DirectoryInfo(path, true);
    }

    public static void deleteEmptyDirectory(String path) {
        // Unlike createDirectory, a whitespace-only path is reported here as a null argument.
        // File.delete() removes only an empty directory, so a non-empty one ends in the last
        // IoException.
        if ( path == null || StringHelper.trim(path).equals(StringHelper.empty) ) { throw new ArgumentNullException("path"); }
        File directory = new File(path);
        if ( !directory.exists() ) { throw new PathNotFoundException("Directory was not found"); }
        if ( !directory.isDirectory() ) { throw new IoException("Target path is not directory"); }
        if ( !directory.delete() ) { throw new IoException("Directory was not deleted"); }
    }

    /**
     * The recursive branch goes to deleteRecursive, which raises no errors. The other branch goes
     * to deleteEmptyDirectory, which validates the path and throws on each failure.
     */
    public static void deleteDirectory(String path, boolean recursive) {
        File dir = new File(path);
        if ( recursive ) {
            deleteRecursive(dir);
        } else {
            deleteEmptyDirectory(path);
        }
    }

    /**
     * Works depth-first, removing children before their parent so that the parent's own delete can
     * succeed. Results of delete() are ignored, so an entry that cannot be removed is left in
     * place without an error, and a path that does not exist changes nothing.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if ( fileOrDirectory.isDirectory() ) {
            // listFiles() returns null if the directory cannot be listed, in which case its
            // children are skipped.
            File[] children = fileOrDirectory.listFiles();
            for ( File child : children != null ? children : new File[0] ) {
                if ( child.isDirectory() ) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Returns false instead of throwing for null, empty or inaccessible paths, so callers can use
     * it as a plain test.
     */
    public static boolean isDirectory(String path) {
        if ( path == null || path.length() == 0 ) { return false; }
        try {
            return ( new File(path) ).isDirectory();
        } catch (SecurityException ex) {
            return false;
        }
    }

    /**
     * getAbsolutePath of "." ends in a "." segment, as in /work/. ; taking its parent drops that
     * segment and leaves /work, the working directory.
     */
    public static String getCurrentDirectory() {
        File dot = new File(".");
        return new File( dot.getAbsolutePath() ).getParent();
    }

    public static String[] getDirectories(String path) {
        return getDirectories(path, "*");
    }

    /**
     * File.list returns null when path is not a listable directory, which becomes an empty array
     * instead of an exception. Names are joined onto path as given, so a relative path yields
     * relative results.
     */
    public static String[] getDirectories(String path, String searchPattern) {
        if (path == null) { throw new ArgumentNullException("path"); }
        File fl = new File(path);
        WildcardFilter ff = new WildcardFilter(searchPattern, false);
        String[] list = fl.list(ff);
        if (list == null) { return new String[0]; }

        String [] response = new String[ list.length ];
        for ( int i = 0; i < response.length; i++ ) {
            response[i] = PathHelper.combine(path, list[i]);
        }
        return response;
    }

    /**
     * searchOption 0 lists only the top level. Any other value collects matches from the whole
     * tree, in the order collectDirectories visits it.
     */
    public static String[] getDirectories(String path, String searchPattern, int searchOption) {
        if ( path == null ) { throw new ArgumentNullException("path"); }
        if (searchOption == 0) {
            return getDirectories(path, searchPattern);
        } else {
            Collection<String> result = new Vector<String>();
            collectDirectories(path, searchPattern, result);
            return result.toArray(new String[result.size()]);
        }
    }

    /**
     * At each level this adds the entries matching searchPattern, then descends into every
     * subdirectory whatever its name. With pattern "a*", a directory a1 under b is still found
     * even though b does not match.
     */
    public static void collectDirectories(String path, String searchPattern, Collection<String> allMatch) {
        Collections.addAll(allMatch, getDirectories(path, searchPattern));
        for (String directory : getDirectories(path)) {
            collectDirectories(directory, searchPattern, allMatch);
        }
    }

    /**
     * The "*.*" literal is the same interned string that WildcardFilter checks for, so it takes
     * the match-all branch.
     */
    public static String[] getFiles(String path) {
        if (path == null) { throw new ArgumentNullException("path"); }
        return getFiles(path, "*.*");
    }

    /**
     * Works like getDirectories(String, String), but the filter keeps only regular files.
     */
    public static String[] getFiles(String path, String searchPattern) {
        if (path == null) { throw new ArgumentNullException("path"); }
        File fl = new File(path);
        WildcardFilter ff = new WildcardFilter(searchPattern, true);
        String[] list = fl.list(ff);
        if (list == null) { return new String[0]; }

        String [] response = new String[ list.length ];
        for ( int i = 0; i < response.length; i++ ) {
            response[i] = PathHelper.combine(path, list[i]);
        }
        return response;
    }

    public static String[] getFiles(String path, String searchPattern, int searchOption) {
        if ( path == null ) { throw new ArgumentNullException("path"); }
        if (searchOption == 0) {
            return getFiles(path, searchPattern);
        } else {
            Collection<String> result = new Vector<String>();
            collectFiles(path, searchPattern, result);
            return result.toArray(new String[result.size()]);
        }
    }

    /**
     * Files of the current level are added before any subdirectory is visited, so results come
     * grouped per directory in depth-first order.
     */
    public static void collectFiles(String path, String searchPattern, Collection<String> allMatch) {
        for (String currentFile : getFiles(path, searchPattern)) {
            allMatch.add(currentFile);
        }
        for (String directory : getDirectories(path)) {
            collectFiles(directory, searchPattern, allMatch);
        }
    }

    /**
     * Returns the result of File.list() unchanged: bare names not joined to path, or null when
     * path cannot be listed.
     */
    public static String[] getEntryNames(String path) {
        if ( path == null ) { throw new ArgumentNullException("path"); }
        return new File(path).list();
    }

    public static String[] getEntryNames(String path, String searchPattern) {
        if ( path == null ) { throw new ArgumentNullException("path"); }
        return getEntryNames(path);
    }

    /**
     * Recognises "/" and a three-character drive root such as C:\ ; paths like "C:" or "/home" are
     * not roots.
     */
    public static boolean isRoot(String path) {
        if ( "/".equals(path) ) { return true; }
        if ( ( path.length() == 3 ) && ( StringHelper.endsWith(path, ":\\") ) ) { return true; }
        return false;
    }
    
    /**
     * Root paths have no parent and yield null. When PathHelper finds no directory part, as for a
     * bare name, the current working directory is used as the parent.
     */
    public static DirectoryInfo getParent(String path) {
        if ( path == null ) { throw new ArgumentNullException("path"); }
        if ( isRoot(path) ) { return null; }
        String parent = PathHelper.getDirectoryName(path);
        if ( parent == null || parent.length() == 0 ) {
            parent = getCurrentDirectory();
        }
        return new DirectoryInfo(parent);
    }

    /**
     * Checks run in order: null or blank names, identical names, an existing destination, then a
     * missing source. The source may be a directory or a file. The move is a single File.renameTo,
     * so it throws instead of copying when the rename is refused.
     */
    public static void moveDirectory(String sourceDirName, String destDirName) {
        if ( sourceDirName == null ) { throw new ArgumentNullException("sourceDirName"); }
        if ( StringHelper.trim(sourceDirName).equals(StringHelper.empty) ) { throw new ArgumentException("sourceDirName is empty", "sourceDirName"); }
        if ( destDirName == null ) { throw new ArgumentNullException("destDirName"); }
        if ( StringHelper.trim(destDirName).equals(StringHelper.empty) ) { throw new ArgumentException("destDirName is empty", "destDirName"); }

        if ( StringHelper.isEqual(sourceDirName, destDirName) ) { throw new IoException("Source and destination path must be different."); }

        File destDir = new File(destDirName);
        if ( destDir.exists() ) {
            throw new IoException(StringHelper.concat(new String[]{destDirName, " already exists."}));
        }

        if ( !Directory.isDirectory(sourceDirName) && !FileHelper.exists(sourceDirName) ) {
            throw new PathNotFoundException(StringHelper.concat(new String[]{sourceDirName, " does not exist"}));
        } else {
            File sourceDir = new File(sourceDirName);
            if ( !sourceDir.renameTo(new File(destDirName)) ) {
                throw new IoException("File can't be moved");
            }
        }
    }

    /**
     * FilenameFilter used by the listing methods. Rx holds the compiled pattern. filesOnly chooses
     * between accepting regular files and accepting directories; it never accepts both.
     */
    public static class WildcardFilter implements FilenameFilter {
        public Pattern Rx;
        public boolean filesOnly;

        public WildcardFilter(String pattern, boolean filesOnly) {
            // This match-all regex needs no case flag, because it accepts any name.
            if ( pattern == "*.*") {
                Rx = Pattern.compile("^.*$");
            } else {
                // Regex metacharacters, dots included, are escaped first, so the later "*" to ".*"
                // replacement keeps its meaning and does not get escaped. For example, "a*.txt"
                // becomes ^a.*\.txt$, matched case-insensitively.
                String out = escapeRegex(pattern);
                Rx = Pattern.compile("^"+ out.replace("*", ".*").replace("?", ".") +"$", Pattern.CASE_INSENSITIVE);
            }
            this.filesOnly = filesOnly;
        }

        /**
         * Backslash-escapes every regex metacharacter except "*" and "?", which the constructor
         * replaces afterwards. For example, "file?.png" ends up as ^file.\.png$.
         */
        private static String escapeRegex(String pattern) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pattern.length(); i++) {
                char c = pattern.charAt(i);
                if ("\\.[]{}()+-^$|".indexOf(c) >= 0) { sb.append('\\'); }
                sb.append(c);
            }
            return sb.toString();
        }

        @Override
        public boolean accept(File arg0, String arg1) {
            String fullPath = PathHelper.combine(arg0.getAbsolutePath(), arg1);
            File fl = new File(fullPath);
            boolean acceptWithFiles = this.filesOnly && fl.isFile();
            boolean acceptWithDir = !this.filesOnly && fl.isDirectory();
            if ( acceptWithFiles || acceptWithDir ) {
                // a file name without an extension also matches a pattern ending in ".*" or "."
                if ((fl.isFile()) && (!StringHelper.contains(arg1, "."))) {
                    String patternString = Rx.pattern();
                    // Example: "readme" against "*.*" in its non-literal form, ^.*\..*$, is
                    // rewritten to ^.*.*$ and so matches. The rebuilt pattern keeps
                    // CASE_INSENSITIVE.
                    if ( patternString.endsWith("\\..*$") ) {
                        patternString = StringHelper.replace(patternString, "\\..*$", ".*$");
                    }
                    // A pattern such as "name." compiles to ^name\.$. For a file without a dot
                    // this becomes ^name$, so "name" matches.
                    if ( patternString.endsWith("\\.$") ) {
                        patternString = StringHelper.replace(patternString, "\\.$", "$");
                    }
                    Pattern anotherPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
                    Matcher m = anotherPattern.matcher(arg1);
                    return m.find();
                }
                // Names containing a dot, and all directories, are tested against the unmodified
                // pattern. Because the pattern is anchored with ^ and $, find() accepts only a
                // whole-name match.
                Matcher m = Rx.matcher(fl.getName());
                return m.find();
            }
            return false;
        }
    }
}
