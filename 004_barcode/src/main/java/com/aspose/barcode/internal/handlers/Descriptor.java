/*
 * Holds a named, typed and labelled value plus an enabled flag, all set by the constructor; the
 * fields are public, so callers may also change them directly.
 */
package com.aspose.barcode.internal.handlers;

public class Descriptor
{
  public String name;
  public String type;
  public String label;
  public Object value;
  /**
   * No getter exists for this flag, so it is read through the field.
   */
  public boolean enabled;
  
  public Descriptor(final String name, final String type, final String label, final Object value, final boolean enabled)
  {
    this.name = name;
    this.type = type;
    this.label = label;
    this.value = value;
    this.enabled = enabled;
  }
  
  public Object getValue()
  {
    return value;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getType()
  {
    return type;
  }
  
  public String getLabel()
  {
    return label;
  }
}
