/*
 * Reports a missing method and names it as "Class.method" when both names are given. Otherwise it
 * falls back to the MissingMemberException message.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.Locale;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public class MissingMethodException
		extends MissingMemberException
{
	public MissingMethodException()
	{
		super("Attempted to access a missing method.");
	}

	public MissingMethodException(String message)
	{
		super(message);
	}

	public MissingMethodException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * Implicitly uses the parent's no-argument constructor, then sets the inherited protected
	 * fields.
	 */
	public MissingMethodException(String className, String methodName)
	{
		this.className = className;
		memberName = methodName;
	}

	@Override
	public String getMessage()
	{
		// A null class name defers to the parent message. Otherwise the example "A" and "m" gives
		// "Method 'A.m' not found."
		if (className == null)
		{
			return super.getMessage();
		}
		return StringExtensions.format(Locale.getDefault(), "Method '{0}' not found.",
					(className == null || memberName == null) ? new Object[0] : new Object[]{
							className + "." + memberName});
	}
}
