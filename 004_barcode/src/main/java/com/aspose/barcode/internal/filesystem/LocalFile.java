/*
 * Wraps one local file, keeping the name it was given in fileName and a full path resolved from it
 * in path. Each query builds a java.io.File on path, so it reflects the disk at the moment of the
 * call. The open overloads fill in defaults and end in the three-argument open, and the text
 * helpers wrap those streams in readers and writers. moveTo changes path but not fileName, so
 * toString keeps reporting the constructor's name. copyTo and replaceWith return new LocalFile
 * objects for their destinations.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.StringHelper;

import java.io.File;

@Annotation2
public final class LocalFile extends FileEntry {
    public boolean readOnly;

    /**
     * A null name fails before validatePath runs; path is resolved once here and every later
     * operation uses it.
     */
    public LocalFile(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }

        validatePath(fileName);
        this.fileName = fileName;
        this.path = PathHelper.getFullPath(fileName);
    }

    @Override
    public boolean exists() {
        // Reports whether the file exists; getLength and replaceWith depend on this meaning.
        File file = new File(path);
        return file.exists();
    }

    @Override
    public String getFullName() {
        // Built from path through PathHelper.getFileName, not from fileName.
        return PathHelper.getFileName(path);
    }

    /**
     * The exception for a missing file names fileName as given, not the resolved path.
     */
    public long getLength() {
        if (exists()) {
            File file = new File(path);
            return file.length();
        }

        throw new FileNotFoundException2(
                StringHelper.concat6(new String[]{"Could not find file \"", fileName, "\"."}),
                fileName);
    }

    public String getDirectory() {
        return PathHelper.getDirectoryName(path);
    }

    public DirectoryInfo getDirectoryInfo() {
        // A new DirectoryInfo is built on each call from the current path.
        return new DirectoryInfo(getDirectory());
    }

	public StreamReader openText() {
        // Opens the existing file with READ access.
        return new StreamReader(open(
            FileMode.Open,
            FileAccess.READ));
    }


	public StreamWriter createText() {
        // Returns a writer on a new or replaced file, with WRITE access.
        return new StreamWriter(open(
            FileMode.Create,
            FileAccess.WRITE));
    }
    /**
     * Opens in Append mode with WRITE access and, through the two-argument open, NONE sharing.
     */
    public StreamWriter appendText() {
        return new StreamWriter(open(
            FileMode.Append,
            FileAccess.WRITE));
    }

    public FileStream openStream() {
        // Goes through FileOperations.openRead instead of the open overloads, so the directory
        // check below does not apply.
        return FileOperations.openRead(path);
    }

    public FileStream open() {
    	// Unlike the two-argument overloads, this one shares the file for reading.
    	return open(FileMode.Open, FileAccess.READ, FileAccessRights.READ);
    }

    public FileStream openWrite() {
    	return open(FileMode.OpenOrCreate, FileAccess.WRITE);
    }
    
    public FileStream open(int fileMode) {
        return open(fileMode, FileAccess.READ_WRITE);
    }
    
    public FileStream open(int fileMode, int access) {
    	return open(fileMode, access, FileAccessRights.NONE);
    }
    
    /**
     * An existing directory is rejected with FileNotFoundException2 whose message is the path; a
     * missing path passes to FileStream, which applies fileMode.
     */
    public FileStream open(int fileMode, int access, int share) {
    	File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            throw new FileNotFoundException2(path);
        }

        return new FileStream(path, fileMode, access, share);
    }

    @Override
    public void delete() {
        // Deletes the file at path.
        FileOperations.delete(path);
    }

    public void moveTo(String destFileName) {
        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }

        // A destination that resolves to path or equals getPath() is treated as a move onto itself
        // and does nothing.
        if (StringHelper.isEqual(PathHelper.getFullPath(destFileName), path)
                || StringHelper.isEqual(destFileName, getPath())) {
            return;
        }

        // path is reassigned only after the move succeeds; a missing source throws and leaves the
        // object unchanged.
        if (FileOperations.exists(path)) {
            FileOperations.move(path, destFileName);
            path = PathHelper.getFullPath(destFileName);
        } else {
            throw new FileNotFoundException2();
        }
    }

    public LocalFile copyTo(String destFileName) {
        return copyTo(destFileName, false);
    }

    /**
     * With overwrite false, an existing destination is left for FileOperations.copy to handle;
     * with true it is deleted first. A name of only spaces passes the empty check but fails the
     * trimmed one.
     */
    public LocalFile copyTo(String destFileName, boolean overwrite) {
        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }

        if (destFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        }

        if (StringHelper.trim(destFileName).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }

        String destPath = PathHelper.getFullPath(destFileName);

        if (overwrite && FileOperations.exists(destPath)) {
            FileOperations.delete(destPath);
        }

        FileOperations.copy(path, destPath);

        return new LocalFile(destPath);
    }

    @Override
    public String toString() {
        return fileName;
    }

	/**
	 * Both this file and the destination must exist. The destination is backed up first, then
	 * overwritten with this file, then this file is deleted. For example, with a.txt present and a
	 * null backup name, a.txt takes this file's contents and this file is removed.
	 */
	public LocalFile replaceWith(String destinationFileName, String destinationBackupFileName) {
    	if (!exists()) {
            throw new FileNotFoundException2();
        }

        if (destinationFileName == null) {
            throw new ArgumentNullException("destinationFileName");
        }

        if (destinationFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
        }

        String destPath = PathHelper.getFullPath(destinationFileName);

        if (FileOperations.exists(destPath)) {
            if (destinationBackupFileName != null) {
                // The backup name is checked only when the destination exists, so an empty backup
                // name is never reported for a missing destination.
                if (destinationBackupFileName.length() == 0) {
                    throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
                }

                String backupPath = PathHelper.getFullPath(destinationBackupFileName);
                FileOperations.copy(destPath, backupPath, true);
            }

            FileOperations.copy(path, destPath, true);
            FileOperations.delete(path);

            return new LocalFile(destPath);
        }

        throw new FileNotFoundException2();
	}
	
    public LocalFile replaceWith(String destinationFileName, String destinationBackupFileName, boolean ignoreMetadataErrors) {
    	// ignoreMetadataErrors is not used
    	return replaceWith(destinationFileName, destinationBackupFileName);
    }

}
