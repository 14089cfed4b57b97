/*
 * Wraps one arbitrary object as a Token, readable through getValue or the public field.
 */
package com.aspose.barcode.internal.handlers;

import com.aspose.barcode.internal.core.Token;

public class Payload extends Token
{
  public Object value;
  
  public Payload(final Object value)
  {
    this.value = value;
  }
  
  public Object getValue()
  {
    return value;
  }
}
