/*
 * Base for missing-member errors that holds a class name and a member name. When a class name is
 * set, the message is built from "Class.member" instead of the stored text. Subclasses reuse the
 * fields and override getMessage with their own wording.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.MemberAccessException;
import com.aspose.barcode.internal.globalization.Locale;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public class MissingMemberException
		extends MemberAccessException
{
	/**
	 * Only the two-name constructors set these fields, both here and in the subclasses.
	 */
	protected String className;
	protected String memberName;

	public MissingMemberException()
	{
		super("Attempted to access a missing member.");
	}

	public MissingMemberException(String message)
	{
		super(message);
	}

	public MissingMemberException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * Runs the parent's no-argument constructor, so the stored message is whatever that gives.
	 */
	public MissingMemberException(String className, String memberName)
	{
		this.className = className;
		this.memberName = memberName;
	}

	@Override
	public String getMessage()
	{
		// With class "A" and member "b", the result is "Member 'A.b' not found." A null member
		// leaves the argument array empty.
		if (className == null)
		{
			return super.getMessage();
		}
		return StringExtensions.format(Locale.getDefault(), "Member '{0}' not found.",
					(className == null || memberName == null) ? new Object[0] : new Object[]{
							className + "." + memberName});
	}
}
