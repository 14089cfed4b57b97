/*
 * Signals an unexpected cryptographic operation, passing the message and cause up to
 * CryptographicException. One constructor builds its message by formatting a pattern with a single
 * value.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * The exception that is thrown when an unexpected cryptographic operation occurs.
 */
public class CryptographicUnexpectedOperationException
		extends CryptographicException
{
	public CryptographicUnexpectedOperationException()
	{
	}

	public CryptographicUnexpectedOperationException(String message)
	{
		super(message);
	}

	public CryptographicUnexpectedOperationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * The insert fills placeholder {0}, so "Step {0} failed" with "x" becomes "Step x failed".
	 */
	public CryptographicUnexpectedOperationException(String resourceFormat, String insert)
	{
		super(StringExtensions.format(resourceFormat, new Object[]{insert}));
	}
}
