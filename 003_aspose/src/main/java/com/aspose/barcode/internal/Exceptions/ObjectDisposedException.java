package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.StringExtensions;

public class ObjectDisposedException
		extends InvalidOperationException
{
	/**
	 * Name of the disposed object.
	 */
	private String objectName;

	/**
	 * This is private, so callers must give an object name or a message.
	 */
	private ObjectDisposedException()
	{
		this(null, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName)
	{
		// A single String is taken as the object name, not the message. The message stays the
		// fixed default.
		this(objectName, "Cannot access a disposed object.");
	}

	/**
	 * Instantiates new object of ObjectDisposedException class.
	 *
	 * @param message The message which describes the error occurred.
	 * @param cause   The exception that caused the exception.
	 */
	public ObjectDisposedException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructor with object name and message.
	 *
	 * @param objectName Name of the disposed object.
	 * @param message    Exception message.
	 */
	public ObjectDisposedException(String objectName, String message)
	{
		super(message);
		this.objectName = objectName;
	}

	@Override
	public String getMessage()
	{
		// A null or empty name leaves the message alone. Otherwise a line is appended, for example
		// "Cannot access a disposed object.\nObject name: 'stream'."
		if (objectName == null || objectName.length() <= 0)
		{
			return super.getMessage();
		}
		return super.getMessage() + "\n" + StringExtensions.format("Object name: '{0}'.", new Object[]{objectName});
	}

	/**
	 * Returns name of the disposed object.
	 * In case the disposed object name was not set returns empty string.
	 *
	 * @return Name of the disposed object.
	 */
	public String getObjectName()
	{
		// This never returns null. An unset name becomes an empty string.
		return objectName == null ? "" : objectName;
	}

}
