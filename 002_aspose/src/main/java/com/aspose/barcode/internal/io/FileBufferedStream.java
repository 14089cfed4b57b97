/*
 * Reads a file through a BufferedInputStream with a 4096-byte buffer; a file that cannot be opened
 * makes the constructor throw FileNotFoundException.
 */
package com.aspose.barcode.internal.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileBufferedStream extends BufferedInputStream
{
	public FileBufferedStream(File f)
		throws FileNotFoundException
	{
		super(new FileInputStream(f), 4096);
	}
}
