/*
 * Authentication error with three constructor forms; the no-argument form supplies a fixed default
 * message, the others forward message and inner exception.
 */
package com.aspose.barcode.internal.security2;

import com.aspose.barcode.internal.core.BaseException;

public class AuthenticationException extends BaseException
{
  public AuthenticationException()
  {
    super("Authentication exception.");
  }
  
  public AuthenticationException(final String message)
  {
    super(message);
  }
  
  public AuthenticationException(final String message, final Exception innerException)
  {
    super(message, innerException);
  }
}
