package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * Исключение, выбрасываемое, если один из аргументов метода имеет недопустимое значение.
 */
public class ArgumentException
		extends SystemException
{
	/**
	 * This stays null when no parameter name is given, and getMessage then adds nothing.
	 */
	private String paramName;

	/**
	 * Initializes a new instance of the {@link ArgumentException} class.
	 */
	public ArgumentException()
	{
		super("Value does not fall within the expected range.");
	}

	/**
	 * Initializes a new instance of the {@link ArgumentException} class.
	 *
	 * @param message The error message that explains the reason for the exception.
	 */
	public ArgumentException(String message)
	{
		super(message);
	}

	public ArgumentException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Initializes a new instance of the {@link ArgumentException} class with a specified error
	 * message and name of the parameter that causes this exception.
	 *
	 * @param message   The error message that explains the reason for the exception.
	 * @param paramName The name of the parameter that caused the current exception.
	 */
	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public ArgumentException(String message, String paramName, Throwable cause)
	{
		super(message, cause);
		this.paramName = paramName;
	}

	@Override
	public String getMessage()
	{
		// A null or empty name leaves the message as is. Otherwise a new line is appended. For
		// example, message "Bad" with name "count" gives "Bad\nParameter name: count".
		if (paramName == null || paramName.length() <= 0)
		{
			return super.getMessage();
		}
		return super.getMessage() + "\n" + StringExtensions
				.format("Parameter name: {0}", new Object[]{paramName});
	}

	/**
	 * Returns the name of parameter that causes this exception.
	 */
	public String getParamName()
	{
		return paramName;
	}
}
