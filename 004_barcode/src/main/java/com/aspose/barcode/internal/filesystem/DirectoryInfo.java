/*
 * Object view of one directory path, built on the static Directory helpers. The constructor
 * normalizes the path to a full path, and parsePath splits it into name and parentPath, handling
 * trailing separators, the Unix root and Windows drive roots. The other members pass path to
 * Directory to create, list, delete and move, and wrap the returned path strings in new
 * DirectoryInfo and LocalFile objects. Top-level listings check existence first. The search-option
 * variants of getFiles and getDirectories do not, and rely on Directory returning empty arrays for
 * paths it cannot list.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.j7.TypeMarker;

import java.io.File;

@TypeMarker
public final class DirectoryInfo extends FileEntry {
    /**
     * Set by parsePath. Holds the parent directory, or null for a root or a path without a
     * separator. A Windows drive parent such as "C:" is stored as C:\ .
     */
    public String parentPath;
    /**
     * Holds the last path segment, without any trailing separator; for a root it is the whole
     * path.
     */
    public String name;

    public DirectoryInfo(String fullPath) {
        this(fullPath, false);
    }

    /**
     * path always holds the normalized full path. fileName keeps the caller's string as given
     * unless nameOnly asks for its last segment, and toString returns fileName.
     */
    public DirectoryInfo(String fullPath, boolean nameOnly) {
        validatePath(fullPath);

        path = PathHelper.getFullPath(fullPath);
        if (nameOnly) {
            fileName = PathHelper.getFileName(fullPath);
        } else {
            fileName = fullPath;
        }

        parsePath();
    }

    /**
     * Example: "/a/b/" has a trailing separator, so the search starts at index 3 and finds the
     * separator at 2, giving name "b" and parent "/a". For "/a", the separator at 0 gives name "a"
     * and, outside Windows, parent "/". For "/", the separator is at 0 with currentStart 0, so
     * name is "/" and parent is null.
     */
    public final void parsePath() {
        int pathLength = path.length();
        int lastCharIndex = pathLength - 1;
        // Requiring lastCharIndex above 1 keeps "/" from counting as trailing. A drive root like
        // C:\ does trail, but no separator precedes index 1, so the whole path becomes name and
        // there is no parent.
        boolean trailsWithSeparator = ((lastCharIndex > 1) && (path.charAt(lastCharIndex) == PathHelper.directorySeparatorChar));
        int currentStart = (trailsWithSeparator) ? (pathLength - 2) : lastCharIndex;

        int separatorIndex = StringHelper.lastIndexOf(path, PathHelper.directorySeparatorChar, currentStart);

        if ((separatorIndex == -1) || ((separatorIndex == 0) && (currentStart == 0))) {
            this.name = path;
            this.parentPath = null;
        } else {
            this.name = StringHelper.substring(path, separatorIndex + 1, currentStart - separatorIndex);
            String potentialParent = null;

            if ((separatorIndex == 0) && (!SystemEnvironment.isWindows)) {
                potentialParent = StringHelper.toText(PathHelper.directorySeparatorChar);
            } else {
                potentialParent = StringHelper.substring(path, 0, separatorIndex);
            }

            // A drive-letter parent such as "C:" gets its separator back, so C:\dir has parent C:\
            // and not a bare drive name.
            if ((SystemEnvironment.isWindows) &&
                    (potentialParent.length() == 2) &&
                    ((potentialParent.charAt(1) == ':') && (Character.isLetter(potentialParent.charAt(0))))) {
                potentialParent = StringHelper.concatChar(potentialParent, PathHelper.directorySeparatorChar);
            }

            this.parentPath = potentialParent;
        }
    }

    @Override
    public boolean exists() {
        // True when the path exists on disk, whatever it is.
        return (new File(this.path)).exists();
    }

    @Override
    public String getFullName() {
        // Returns the full, normalized path.
        return this.path;
    }

    /**
     * Returns null for roots and for paths without a separator; otherwise returns a fresh
     * DirectoryInfo that parses parentPath again.
     */
    public DirectoryInfo getParentInfo() {
        return ((this.parentPath == null) || (this.parentPath.length() == 0)) ?
                null :
                new DirectoryInfo(this.parentPath);
    }

    /**
     * Delegates to createDirectory, so an existing directory is accepted and any missing parent
     * directories are created as well.
     */
    public void create() {
        Directory.createDirectory(this.path);
    }

    /**
     * The name is validated, joined to this path and created along with any missing intermediate
     * directories. The result is built from the combined path, so its fileName is that full
     * string.
     */
    public DirectoryInfo createSubdirectory(String subdirectoryName) {
        validatePath(subdirectoryName);
        String targetPath;
        Directory.createDirectory(targetPath = PathHelper.combine(this.path, subdirectoryName));
        return new DirectoryInfo(targetPath);
    }

    /**
     * Returns null when PathHelper reports no root for this path.
     */
    public DirectoryInfo getRootInfo() {
        String rootPath = PathHelper.getPathRoot(this.path);
        return (rootPath == null) ?
                null :
                new DirectoryInfo(rootPath);
    }

    public LocalFile[] getFiles() {
        return getFiles("*");
    }

    /**
     * Throws PathNotFoundException when this path does not exist. Otherwise each matching file
     * path from Directory becomes a LocalFile, in listing order.
     */
    public LocalFile[] getFiles(String searchPattern) {
        if (searchPattern == null) {
            throw new ArgumentNullException("searchPattern");
        }

        if (exists()) {
            String[] files = Directory.getFiles(this.path, searchPattern);
            int index = 0;
            LocalFile[] fileInfos = new LocalFile[files.length];
            for (String file : files) {
                fileInfos[index++] = new LocalFile(file);
            }
            return fileInfos;
        } else {
            throw new PathNotFoundException(this.path);
        }
    }

    public DirectoryInfo[] getDirectories() {
        return getDirectories("*");
    }

    /**
     * Applies the same checks as getFiles(String), wrapping each matching subdirectory path in a
     * new DirectoryInfo.
     */
    public DirectoryInfo[] getDirectories(String searchPattern) {
        if (searchPattern == null) {
            throw new ArgumentNullException("searchPattern");
        }
        if (exists()) {
            String[] directories = Directory.getDirectories(this.path, searchPattern);
            int idx = 0;
            DirectoryInfo[] dirs = new DirectoryInfo[directories.length];

            for (String str : directories) {
                dirs[idx++] = new DirectoryInfo(str);
            }
            return dirs;
        } else {
            throw new PathNotFoundException(this.path);
        }
    }

    public FileEntry[] getFileSystemInfos() {
        return getFileSystemInfos("*");
    }

    public FileEntry[] getFileSystemInfos(String searchPattern) {
        // Search option 0 means only the top level is listed.
        return getFileSystemInfos(searchPattern, 0);
    }

    @Override
    public void delete() {
        // Deletes the directory, non-recursively, so it fails unless the directory is empty.
        delete(false);
    }

    /**
     * With recursive set, the whole tree is removed through deleteRecursive, which raises no
     * errors. Otherwise the directory must be empty.
     */
    public void delete(boolean recursive) {
        Directory.deleteDirectory(this.path, recursive);
    }

    /**
     * The destination is made absolute before Directory.moveDirectory applies its checks. This
     * object's fields are not updated, so it still describes the source path after the move.
     */
    public void moveTo(String destDirName) {
        if (destDirName == null) {
            throw new ArgumentNullException("destDirName");
        }
        if (StringHelper.trim(destDirName).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }

        Directory.moveDirectory(this.path, PathHelper.getFullPath(destDirName));
    }

    @Override
    public String toString() {
        return this.fileName;
    }

    /**
     * Option 0 lists the top level and includes the existence check. Option 1 asks Directory for
     * the whole tree, which gives an empty array for a missing path instead of an exception. Any
     * other value throws.
     */
    public DirectoryInfo[] getDirectories(String searchPattern, int searchOption) {
        if (searchOption == 0) {
            return getDirectories(searchPattern);
        } else if (searchOption == 1) {
            String[] directories = Directory.getDirectories(this.path, searchPattern, 1);
            int idx = 0;
            DirectoryInfo[] dirs = new DirectoryInfo[directories.length];

            for (String str : directories) {
                dirs[idx++] = new DirectoryInfo(str);
            }
            return dirs;
        } else {
            throw new ArgumentOutOfRangeException("searchOption",
                    StringHelper.format("Invalid enum value '{0}' for '{1}'.", new Object[]{Integer.valueOf(searchOption), "SearchOption"}));
        }
    }

    /**
     * Follows the same rules as getDirectories(String, int), but for files, wrapping each path in
     * a LocalFile.
     */
    public LocalFile[] getFiles(String searchPattern, int searchOption) {
        if (searchOption == 0) {
            return getFiles(searchPattern);
        } else if (searchOption == 1) {
            String[] files = Directory.getFiles(this.path, searchPattern, 1);
            int count = 0;
            LocalFile[] localFiles = new LocalFile[files.length];
            for (String str : files) {
                localFiles[count++] = new LocalFile(str);
            }
            return localFiles;
        } else {
            throw new ArgumentOutOfRangeException("searchOption", StringHelper.format("Invalid enum value '{0}' for '{1}'.", new Object[]{Integer.valueOf(searchOption), "SearchOption" }));
        }
    }

    /**
     * At each level, matching subdirectories are added before matching files. Only searchOption 1
     * recurses, and getFileSystemInfos rejects other values before calling this.
     */
    public final void collectFileSystemInfos(String searchPattern, int searchOption, ObjectList<FileEntry> results) {
        // The pattern filters the entries at each level. Recursion below descends into every
        // subdirectory.
        String[] subdirectories = Directory.getDirectories(this.path, searchPattern);
        String[] files = Directory.getFiles(this.path, searchPattern);

        for (String subdirectory : subdirectories) {
            results.addItem(new DirectoryInfo(subdirectory));
        }

        for (String file : files) {
            results.addItem(new LocalFile(file));
        }

        if (searchOption == 1) {
            for (String subdirectory : Directory.getDirectories(this.path, "*")) {
                (new DirectoryInfo(subdirectory)).collectFileSystemInfos(searchPattern, searchOption, results);
            }

        }
    }

    /**
     * Unlike the other listings, this requires an existing directory, not just an existing path,
     * and throws IoException otherwise.
     */
    public final FileEntry[] getFileSystemInfos(String searchPattern, int searchOption) {
        if (searchPattern == null) {
            throw new ArgumentNullException("searchPattern");
        }
        if (searchOption != 0 && searchOption != 1) {
            throw new ArgumentOutOfRangeException("searchOption", "Must be TopDirectoryOnly or AllDirectories");
        }
        if (Directory.isDirectory(this.path)) {
            ObjectList<FileEntry> entries = new ObjectList<FileEntry>();
            collectFileSystemInfos(searchPattern, searchOption, entries);
            return entries.toArray(new FileEntry[0]);
        } else {
            throw new IoException("Invalid directory");
        }
    }
}
