package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeOf;

/**
 * Класс, представляющий ошибки, возникающие при выполнении приложения.
 */
public class Exception
		extends RuntimeException
{
	/**
	 * This stays 0 until setHResult or setErrorCode is called.
	 */
	int hResult;

	public Exception()
	{
		super("Exception of type System.Exception was thrown.");
	}

	public Exception(String message)
	{
		super(message);
	}

	public Exception(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Exception(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Returns the {@link Exception} instance that caused the current exception.
	 *
	 * @return An object that describes the error that caused the current exception.
	 */
	public Throwable getInnerException()
	{
		return getCause();
	}

	/**
	 * Gets instance of {@link Type} class which represents the runtime {@link Type}
	 * of the current instance.
	 *
	 * @return The underlying environment-specific {@link Type} instance for
	 * this {@link Object} instance.
	 */
	public Type getType()
	{
		return TypeOf.forClass(getClass());
	}

	/**
	 * Sets generic environment specific error code that indicates
	 * an error has occurred.
	 */
	protected void setErrorCode(int hr)
	{
		// Same effect as setHResult. It only stores the code.
		setHResult(hr);
	}

	/**
	 * Gets environment-specific error code that indicates
	 * an error has occurred.
	 */
	protected int getHResult()
	{
		return hResult;
	}

	/**
	 * Sets environment-specific error code that indicates
	 * an error has occurred.
	 */
	protected void setHResult(int _HResult)
	{
		hResult = _HResult;
	}

	/**
	 * Returns the fully qualified name of the exception,
	 * the error message, the name of the inner exception, and the
	 * stack trace.
	 */
	public String toString()
	{
		String s;
		String message = getMessage();
		// A null or empty message leaves just the class name.
		if (message != null && message.length() > 0)
			s = getClass().getName() + ": " + message;
		else
			s = getClass().getName();

		// The cause is rendered through its own toString. A cause of this type therefore brings
		// its own stack trace inline.
		if (getCause() != null)
			s = s + " ---> " + getCause().toString() + Environment.NEW_LINE + "   " + "--- End of inner exception stack trace ---";

		// Each frame goes on its own line after the header and any cause.
		if (getStackTrace() != null && getStackTrace().length > 0)
		{
			for (StackTraceElement te : getStackTrace())
			{
				s = s + Environment.NEW_LINE + te.toString();
			}
		}
		return s;
	}
}
