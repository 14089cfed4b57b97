/*
 * Static helpers over java.io.File and this package's FileStream, StreamReader and StreamWriter
 * for reading, writing, copying, moving, deleting and replacing files. Arguments are checked
 * before any I/O: a null name throws ArgumentNullException, and an empty or blank name throws
 * ArgumentException. A missing or wrong-kind path throws FileNotFoundException2 or IoException.
 * Helpers that read or write a whole file in one call dispose their stream in finally. The open*
 * methods return the open stream and leave closing to the caller. backupAndReplace is built from
 * copyFile and deleteFile, so it also goes through their checks.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * Writes contents through a writer built with the flag true, the same flag that openAppend and
     * appendText pass; openWrite passes false. The writer is disposed in finally, so it is
     * released even when write throws.
     */
    public static void writeText(String path, String contents) {
        StreamWriter sw = new StreamWriter(path, true);
        try {
            sw.write(contents);
        } finally {
            sw.dispose();
        }
    }

    /**
     * Same as the two-argument form, but the writer is also given the encoding.
     */
    public static void writeText(String path, String contents, CharsetCodec encoding) {
        StreamWriter sw = new StreamWriter(path, true, encoding);
        try {
            sw.write(contents);
        } finally {
            sw.dispose();
        }

    }

    /**
     * Unlike the other open* helpers, this one rejects a null path itself. The writer comes back
     * open, and the caller must dispose it.
     */
    public static StreamWriter openAppend(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        return new StreamWriter(path, true);
    }

    /**
     * Defaults overwrite to false, so an existing destination file makes the copy throw.
     */
    public static void copyFile(String sourceFileName, String destFileName) {
        copyFile(sourceFileName, destFileName, false);
    }

    public static void copyFile(String sourceFileName, String destFileName, boolean overwrite){
		if (sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}
		if (destFileName == null)
		{
			throw new ArgumentNullException("destFileName");
		}
		if (sourceFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		}
		// The trimmed check runs after the length check. "" therefore gets the empty-name message
		// that names the parameter, and a blank name such as "   " gets the generic message. The
		// destination repeats the same pair of checks.
		if (StringHelper.trim(sourceFileName).length() == 0)
        {
           throw new ArgumentException("The file name is not valid.");
        }
		if (destFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		}
		if (StringHelper.trim(destFileName).length() == 0)
		{
			throw new ArgumentException("The file name is not valid.");
		}

		File src = new File(sourceFileName);
		File dest = new File(destFileName);

		// Source checks run in this order: missing, directory, unreadable.
		if (!src.exists())
		{
			throw new FileNotFoundException2("FileCopy: no such source file: " + sourceFileName, sourceFileName);
		}
		if (!src.isFile())
		{
			throw new IoException("FileCopy: can't copy directory: " + sourceFileName);
		}
		if (!src.canRead())
		{
			throw new IoException("FileCopy: source file is unreadable: " + sourceFileName);
		}
		// Names are compared as plain strings, so two spellings of one file, such as a relative
		// name and its absolute path, pass this check.
		if (sourceFileName.equals(destFileName))
		{
			throw new IoException("Can't copy file to itsalf : " + sourceFileName);
		}

		// A directory destination becomes a file inside it with the source's name: copying
		// "/in/a.txt" to "/out" targets "/out/a.txt".
		if (dest.isDirectory())
		{
			dest = new File(dest, src.getName());
		}
		// Existence is tested after that resolution, so the overwrite flag applies to the file
		// that is actually written.
		if (dest.exists())
		{
			if(!overwrite)
			{
				throw new IoException("Destination file alresdy exist :" + dest.getAbsolutePath());
			}
		}
		else
		{
			// A bare name such as "out.bin" has no parent. In that case the working directory from
			// user.dir is checked for existence and write permission instead.
			String parent = dest.getParent();
			if (parent == null)
			{
				parent = System.getProperty("user.dir");
			}
			File dir = new File(parent);
			if (! dir.exists())
			{
				throw new IoException("FileCopy: destination directory doesn't exist: " + parent);
			}
			if (dir.isFile())
			{
				throw new IoException("FileCopy: destination is not a directory: " + parent);
			}
			if (!dir.canWrite())
			{
				throw new IoException("FileCopy: destination directory is unwriteable: " + parent);
			}
		}

		FileInputStream from = null;
		FileOutputStream to = null;
		try
		{
			from = new FileInputStream(src);
			// A FileOutputStream opened without an append flag truncates an existing target, so
			// with overwrite the old content is replaced.
			to = new FileOutputStream(dest);
			// Copies in 4096-byte chunks: a 10000-byte file is read as 4096, 4096 and 1808 bytes,
			// then read returns -1 and the loop ends.
			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = from.read(buffer)) != -1)
			{
				// Only bytesRead bytes are written, so the short last chunk does not carry
				// leftover bytes from the previous read.
				to.write(buffer, 0, bytesRead);
			}
		}
		catch (FileNotFoundException ex)
		{
			// java.io exceptions are rethrown as this package's types, carrying only the message.
			throw new FileNotFoundException2(ex.getMessage());
		}
		catch (IOException ex)
		{
			throw new IoException(ex.getMessage());
		}
		finally
        {
			// Each stream is closed in its own try, and close failures are ignored. A failing
			// close therefore neither skips the other stream nor replaces an exception already
			// thrown by the copy.
			if (from != null)
			{
				try {
					from.close();
				}
                catch (IOException ignored)
                {
                }
			}
            if (to != null)
			{
				try {
					to.close();
				}
                catch (IOException ignored)
                {
                }
			}
		}
	}

    public static FileStream openRead(String path) {
		return new FileStream(path, FileMode.Open, FileAccess.Read);
    }

    /**
     * Alias for openRead.
     */
    public static FileStream openFile(String path) {
		return openRead(path);
    }

    /**
     * Creates or truncates the file, open for reading and writing.
     */
    public static FileStream create(String path) {
		return new FileStream(path, FileMode.Create, FileAccess.ReadWrite);
    }

    /**
     * Delegates to fileExists, so a null or empty path returns false instead of throwing.
     */
    public static boolean exists(String path) {
		return fileExists(path);
    }

    public static StreamWriter openWrite(String path) {
		return new StreamWriter(path, false);
    }

    public static void deleteFile(String path) {
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (StringHelper.trim(path).length() == 0)
		{
			throw new ArgumentException("path");
		}
		// When the path has a directory part and that directory does not exist,
		// PathNotFoundException is thrown. A bare file name skips this check.
		String dir = PathHelper.getDirectoryName(path);
		if (! StringHelper.isNullOrEmpty(dir) && !Directory.isDirectory(dir))
		{
			throw new PathNotFoundException(StringHelper.format("Could not find a part of the path \"{0}\".", new Object[] { path }));
		}
		File f = new File(path);
		// A missing file, or a path that names a directory, is left alone without error. Only a
		// delete that File.delete reports as failed throws.
		if (f.isFile() && f.exists())
		{
			if (! f.delete())
			{
				throw new IoException("File was not deleted: " + path);
			}
		}
	}

	/**
	 * Throws nothing for these cases: null, empty, a directory, a missing file and a
	 * SecurityException from the file query all give false.
	 */
	public static boolean fileExists(String path) {
		if (path == null)
		{
			return false;
		}
		if (path.length() == 0)
		{
			return false;
		}
		File f = new File(path);
		try
		{
			if (!f.isFile())
			{
				return false;
			}
			if (f.exists())
			{
				return true;
			}
            return false;
        }
		catch (SecurityException e)
		{
			return false;
		}
	}

    /**
     * Runs the same argument and source checks as copyFile, then moves the file with
     * File.renameTo.
     */
    public static void moveFile(String sourceFileName, String destFileName) {
		if (sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}
		if (destFileName == null)
		{
			throw new ArgumentNullException("destFileName");
		}
		if (sourceFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
		}
		if (StringHelper.trim(sourceFileName).length() == 0)
		{
			throw new ArgumentException("The file name is not valid.");
		}
		if (destFileName.length() == 0)
		{
			throw new ArgumentException("An empty file name is not valid.", "destFileName");
		}
		if (StringHelper.trim(destFileName).length() == 0)
		{
			throw new ArgumentException("The file name is not valid.");
		}

		File src = new File(sourceFileName);
		File dest = new File(destFileName);

		if (! src.exists())
		{
			throw new FileNotFoundException2("No such source file: " + sourceFileName, sourceFileName);
		}
		if (!src.isFile())
		{
			throw new IoException("Can't move directory: " + sourceFileName);
		}
		// There is no overwrite option, and a directory destination is not turned into a child
		// path, so any existing destination, file or directory, throws.
		if (dest.exists())
		{
			throw new IoException("Such directory already exist: " + dest.getAbsolutePath());
		}
		// File.renameTo reports failure only by returning false, which becomes an IoException
		// without a cause.
		if (! src.renameTo(dest))
		{
			throw new IoException("File was not moved");
		}
	}

    public static FileStream openWithMode(String path, int mode) {
		int access = mode == 6 ? 2 : 3;
		return new FileStream(path, mode, access, 0);
    }

    public static FileStream openFile(String path, int mode, int access) {
		return new FileStream(path, mode, access, 0);
    }

    public static FileStream openFileWithAccess(String path, int mode, int access, int share) {
		return new FileStream(path, mode, access, share);
    }

    public static FileStream openSharedRead(String sourceFileName) {
		return new FileStream(sourceFileName, FileMode.Open, FileAccess.Read, 1);
    }

    public static StreamReader openTextReader(String path) {
		return new StreamReader(path);
    }

    public static FileStream openCreate(String path) {
		return new FileStream(path, FileMode.OpenOrCreate, FileAccess.Write, 0);
    }

	/**
	 * Delegates with ignoreMetadataErrors set to false.
	 */
	public static void backupAndReplace(String sourceFileName, String destinationFileName, String destinationBackupFileName)
	{
		backupAndReplace(sourceFileName, destinationFileName, destinationBackupFileName, false);
	}

	public static void backupAndReplace(String sourceFileName, String destinationFileName, String destinationBackupFileName, boolean ignoreMetadataErrors) {
		if (sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}
		if (destinationFileName == null)
		{
			throw new ArgumentNullException("destinationFileName");
		}
		if (StringHelper.trim(sourceFileName).length() == 0)
		{
			throw new ArgumentException("sourceFileName");
		}
		if (StringHelper.trim(destinationFileName).length() == 0)
		{
			throw new ArgumentException("destinationFileName");
		}

		File s = new File(sourceFileName);
		File d = new File(destinationFileName);
		File b = new File(destinationBackupFileName);

		// Directory checks for all three paths come before the existence checks on source and
		// destination.
		if (s.isDirectory())
		{
			throw new IoException(StringHelper.format("{0} is a directory", new Object[] { sourceFileName }));
		}
		if (d.isDirectory())
		{
			throw new IoException(StringHelper.format("{0} is a directory", new Object[] { destinationFileName }));
		}
		if (b.isDirectory())
		{
			throw new IoException(StringHelper.format("{0} is a directory", new Object[] { destinationBackupFileName }));
		}

		if (!s.exists())
		{
			throw new FileNotFoundException2(StringHelper.format("{0} does not exist", new Object[] { sourceFileName }), sourceFileName);
		}
		if (!d.exists())
		{
			throw new FileNotFoundException2(StringHelper.format("{0} does not exist", new Object[] { destinationFileName }), destinationFileName);
		}
		// Comparing absolute paths catches one file given once relative to the working directory
		// and once as the matching absolute path.
		if (StringHelper.isEqual(s.getAbsolutePath(), d.getAbsolutePath()))
		{
			throw new IoException(StringHelper.format("Source and destination arguments are the same file.", new Object[0]));
		}

		// The current destination is copied to the backup path, then the source is copied onto the
		// destination, and the source is deleted last. An exception from any step stops the steps
		// after it, so the source is removed only after both copies have returned.
		copyFile(destinationFileName, destinationBackupFileName);
		copyFile(sourceFileName, destinationFileName);
		deleteFile(sourceFileName);
	}

	public static byte[] readAllBytes(String path)
	{
		// The stream is disposed in finally on every path, including the size and end-of-stream
		// errors.
		FileStream fs = openSharedRead(path);
		try
		{
			long longSize = fs.getLength();

			// Java arrays are indexed by int, so a length above Integer.MAX_VALUE is refused
			// before the allocation.
			if (longSize > (long)Integer.MAX_VALUE)
			{
				throw new IoException("Reading more than 2GB with this call is not supported");
			}

			int size = (int)longSize;
			int offset = 0;
			// An empty file gives a zero-length array without any read call.
			byte[] bytes = new byte[size];
			int n = 0;
			// read may return fewer bytes than asked for, so offset grows and size shrinks. For
			// 10000 bytes read as 8192 then 1808, offset goes 0, 8192, 10000 and size goes 10000,
			// 1808, 0.
			while (size > 0)
			{
				n = fs.read(bytes, offset, size);
				// A read returning 0 while bytes are still owed means the stream ended before the
				// reported length. The method throws rather than return a partly filled array.
				if (n == 0)
				{
					throw new IoException("Unexpected end of stream");
				}
				offset += n;
				size -= n;
			}

			return bytes;
		}
		finally {
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	public static String[] readAllLines(String path)
	{
		StreamReader sr = openTextReader(path);
		try
		{
			return readLines(sr);
		}
		finally {
			if (sr != null)
			{
				sr.dispose();
			}
		}
	}

	public static String[] readAllLines(String path, CharsetCodec encoding)
	{
		StreamReader sr = new StreamReader(path, encoding);
		try
		{
			return FileUtil.readLines(sr);
		}
		finally {
			sr.dispose();
		}
	}

	/**
	 * Calls readLine once per iteration until isEndOfStream and collects the results; an empty
	 * stream yields an empty array. The reader is not disposed here, so the caller owns it.
	 */
	public static String[] readLines(StreamReader sr)
	{
		ObjectList<String> list = new ObjectList<String>();
		while (!sr.isEndOfStream())
		{
			list.add(sr.readLine());
		}
		return list.toArray(new String[0]);
	}

	public static String readAllText(String path)
	{
		StreamReader reader = new StreamReader(path);
		try
		{
			return reader.readToEnd();
		}
		finally {
			reader.dispose();
		}
	}

	public static String readAllText(String path, CharsetCodec encoding)
	{
		StreamReader sr = new StreamReader(path, encoding);
		try
		{
			return sr.readToEnd();
		}
		finally {
			sr.dispose();
		}
	}

	/**
	 * create makes or truncates the file, so the result holds exactly the given bytes.
	 */
	public static void writeAllBytes(String path, byte[] bytes)
	{
		FileStream fs = FileUtil.create(path);
		try
		{
			fs.write(bytes, 0, bytes.length);
		}
		finally {
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	public static void writeAllLines(String path, String[] lines)
	{
		StreamWriter sw = new StreamWriter(path);
		try
		{
			writeLines(sw, lines);
		}
		finally {
			sw.dispose();
		}
	}

	public static void writeAllLines(String path, String[] lines, CharsetCodec encoding)
	{
		StreamWriter sw = new StreamWriter(path, false, encoding);
		try
		{
			writeLines(sw, lines);
		}
		finally {
			sw.dispose();
		}
	}

	/**
	 * Each element goes through writeLine, so every line, including the last, is followed by the
	 * writer's line terminator. The writer stays open for the caller.
	 */
	public static void writeLines(StreamWriter sw, String[] lines)
	{
		for (String line: lines) {
			sw.writeLine(line);
		}
	}

	public static void appendText(String path, String contents)
	{
		appendText(path, contents, CharsetCodec.getDefaultEncoding());
	}
	/**
	 * Builds the writer with the flag true, as writeText does, and disposes it in finally.
	 */
	public static void appendText(String path, String contents, CharsetCodec encoding)
	{
		StreamWriter sw = new StreamWriter(path, true, encoding);
		try
		{
			sw.write(contents);
		}
		finally {
			sw.dispose();
		}
	}
}
