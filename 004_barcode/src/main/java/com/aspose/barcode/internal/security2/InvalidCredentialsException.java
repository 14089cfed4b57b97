/*
 * Narrower authentication error with the same three constructor forms; the no-argument form passes
 * its own default message instead of the parent's.
 */
package com.aspose.barcode.internal.security2;

public class InvalidCredentialsException extends AuthenticationException
{
  public InvalidCredentialsException()
  {
    super("Invalid credentials exception.");
  }
  
  public InvalidCredentialsException(final String message)
  {
    super(message);
  }
  
  public InvalidCredentialsException(final String message, final Exception innerException)
  {
    super(message, innerException);
  }
}
