package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.System.Type;

public class InvalidEnumArgumentException
		extends ArgumentException
{

	/**
	 * The {@link InvalidEnumArgumentException} class constructor
	 */
	public InvalidEnumArgumentException()
	{
		super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
	}

	/**
	 * The {@link InvalidEnumArgumentException} class constructor
	 *
	 * @param message Error message
	 */
	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}

	public InvalidEnumArgumentException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * The {@link InvalidEnumArgumentException} class constructor
	 *
	 * @param argumentName The name of the argument
	 * @param invalidValue The invalid value of the argument
	 * @param enumClass    The class of the argument
	 */
	public InvalidEnumArgumentException(String argumentName, int invalidValue, Type enumClass)
	{
		// argumentName is also stored as the parameter name, so getMessage adds a second line. For
		// example, ("mode", 7, T) gives "The value of argument 'mode' (7) is invalid for Enum type
		// '<T>'." followed by "\nParameter name: mode".
		super(
				StringExtensions.format("The value of argument '{0}' ({1}) is invalid for Enum type '{2}'.",
					 new Object[]{argumentName, Integer.valueOf(invalidValue), enumClass}), argumentName);
	}

}
