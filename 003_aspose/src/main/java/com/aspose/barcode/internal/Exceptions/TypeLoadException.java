/*
 * Signals a type that could not be loaded. getMessage builds its text from the type and assembly
 * names when a type name is present. getTypeName reports an absent name as an empty string.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.StringExtensions;

public class TypeLoadException
		extends SystemException
{
	private String typeName;
	private String assemblyName;

	public TypeLoadException()
	{
		super("A type load exception has occurred.");
	}

	public TypeLoadException(String message)
	{
		super(message);
	}

	public TypeLoadException(String message, Exception inner)
	{
		super(message, inner);
	}

	@Override
	public String getMessage()
	{
		// Three cases. A null type name gives the stored message. A non-empty assembly name gives,
		// for "T" and "A", "Could not load type 'T' from assembly 'A'." Otherwise it gives "Could
		// not load type 'T'."
		if (typeName == null)
		{
			return super.getMessage();
		}
		if (assemblyName != null && !StringExtensions.areEqual(assemblyName, StringExtensions.EMPTY))
		{
			return StringExtensions.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{typeName, assemblyName});
		}
		return StringExtensions.format("Could not load type '{0}'.", new Object[]{typeName});
	}

	public String getTypeName()
	{
		// Returns an empty string rather than null when no type name is set.
		if (typeName == null)
		{
			return StringExtensions.EMPTY;
		}
		return typeName;
	}
}
