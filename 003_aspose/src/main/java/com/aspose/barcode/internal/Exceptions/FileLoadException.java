/*
 * Signals a file that could not be loaded and can carry the file's name beside the message and
 * cause. toString renders all three plus the stack trace.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.text.TextBuilder;

public class FileLoadException
		extends IOException
{
	/**
	 * Stays null unless a constructor that takes a file name sets it.
	 */
	private String fileName;

	/**
	 * The {@link FileLoadException} class constructor
	 */
	public FileLoadException()
	{
		super("Could not load the specified file.");
	}

	/**
	 * The {@link FileLoadException} class constructor
	 *
	 * @param message Error message
	 */
	public FileLoadException(String message)
	{
		super(message);
	}

	/**
	 * The {@link FileLoadException} class constructor
	 *
	 * @param message  Error message
	 * @param fileName File name
	 */
	public FileLoadException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public FileLoadException(String message, Throwable inner)
	{
		super(message, inner);
	}

	public FileLoadException(String message, String fileName, Throwable inner)
	{
		super(message, inner);

		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String toString()
	{
		// Starts from the fixed class name rather than getClass, so a subclass prints this name
		// too.
		TextBuilder builder = new TextBuilder("com.aspose.barcode.internal.Exceptions.FileLoadException");
		builder.appendFormat(": {0}", new Object[]{ this.getMessage() });
		// The name is appended whenever it is non-null, so an empty name adds a bare " : ".
		if (null != this.fileName)
		{
			builder.appendFormat(" : {0}", new Object[]{ this.fileName });
		}

		if (null != this.getCause())
		{
			// Only the cause's message is shown, not its type or stack.
			builder.appendFormat(" ----> {0}", new Object[]{ this.getCause().getMessage() });
		}

		if (null != this.getStackTrace())
		{
			// Each frame goes on its own line after the summary.
			for (StackTraceElement element : this.getStackTrace())
			{
				builder.append(Environment.NEW_LINE);
				builder.append(element.toString());
			}
		}
		return builder.toString();
	}

}
