/*
 * Reports a missing field and names it as "Class.field" when both names are given. Otherwise it
 * falls back to the MissingMemberException message.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.Locale;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public class MissingFieldException
		extends MissingMemberException
{
	public MissingFieldException()
	{
		super("Attempted to access a non-existing field.");
	}

	public MissingFieldException(String message)
	{
		super(message);
	}

	public MissingFieldException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * Implicitly runs the no-argument parent constructor, so the underlying message is that
	 * class's default. It then sets the parent's protected name fields.
	 */
	public MissingFieldException(String className, String fieldName)
	{
		this.className = className;
		memberName = fieldName;
	}

	@Override
	public String getMessage()
	{
		// A null class name defers to the parent, which itself formats a member message when it
		// has a class name.
		if (className == null)
		{
			return super.getMessage();
		}
		return StringExtensions.format(Locale.getDefault(), "Field '{0}' not found.",
					(className == null || memberName == null) ? new Object[0] : new Object[]{
							className + "." + memberName});
	}
}
