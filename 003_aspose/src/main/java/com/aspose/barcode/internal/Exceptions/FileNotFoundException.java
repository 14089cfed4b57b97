/*
 * Signals a missing file, optionally carrying its name. When the message is null but a name is
 * known, getMessage builds a message from that name. toString adds the name, the cause's message
 * and the stack frames.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.Locale;
import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.text.TextBuilder;

public class FileNotFoundException
		extends IOException
{
	private String fileName;

	/**
	 * FileNotFoundException default constructor
	 */
	public FileNotFoundException()
	{
		super("Unable to find the specified file.");
	}

	/**
	 * FileNotFoundException constructor with an error message
	 */
	public FileNotFoundException(String message)
	{
		super(message);
	}

	public FileNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public FileNotFoundException(String message, String fileName)
	{
		super(message);

		this.fileName = fileName;
	}

	public FileNotFoundException(String message, String fileName, Throwable innerException)
	{
		super(message, innerException);

		this.fileName = fileName;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	/**
	 * Error message
	 */
	public String getMessage()
	{
		// Every constructor passes a message, so this branch runs only when null is passed
		// explicitly. For example, (null, "a.dll") yields "Could not load file or assembly 'a.dll'
		// or one of its dependencies. The system cannot find the file specified." It is formatted
		// with the default locale.
		if (null == super.getMessage() && null != this.fileName)
		{
			return StringExtensions.format(Locale.getDefault(),
					StringExtensions.concat(new String[]
							{
									"Could not load file or assembly '{0}' or one of",
									" its dependencies. The system cannot find the",
									" file specified."
							}),
					new Object[]{this.fileName});
		}
		return super.getMessage();
	}

	/**
	 * Error message with file name, cause and stack trace
	 */
	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder("com.aspose.barcode.internal.Exceptions.FileNotFoundException");
		builder.appendFormat(": {0}", new Object[]{this.getMessage()});
		// Unlike the message fallback, the name line is skipped when the name is empty as well as
		// when it is null.
		if (null != this.fileName && this.fileName.length() > 0)
		{
			builder.append(Environment.NEW_LINE);
			builder.appendFormat("File name: '{0}'", new Object[]{this.fileName});
		}
		if (null != this.getCause())
		{
			// Only the cause's message is appended, after " ---> ".
			builder.appendFormat(" ---> {0}", new Object[]{this.getCause().getMessage()});
		}
		if (null != this.getStackTrace())
		{
			for (StackTraceElement element : this.getStackTrace())
			{
				builder.append(Environment.NEW_LINE);
				builder.append(element.toString());
			}
		}
		return builder.toString();
	}
}
