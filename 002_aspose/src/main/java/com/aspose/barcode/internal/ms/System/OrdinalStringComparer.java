package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * Compares by UTF-16 code unit order, with case optionally ignored.
 */
final class OrdinalStringComparer extends StringComparer
{
  private boolean ignoreCase;

  public OrdinalStringComparer(boolean ignoreCase)
  {
    this.ignoreCase = ignoreCase;
  }

  @Override
  public int compareStrings(String s1, String s2)
  {
    // A null first string throws NullPointerException.
    if (ignoreCase)
	return s1.compareToIgnoreCase(s2);
    return s1.compareTo(s2);
  }

  @Override
  public boolean equalsStrings(String s1, String s2)
  {
    if (ignoreCase)
	return compareStrings(s1, s2) == 0;
    return Strings.equalsOrdinal(s1, s2);
  }

  @Override
  public int hashString(String s)
  {
      if (s == null)
      {
          throw new ArgumentNullException("s");
      }
      // In case-insensitive mode the lower-cased text is hashed, so strings that differ only in
      // case share a hash.
      if (ignoreCase)
    	  return s.toLowerCase().hashCode();
      else
    	  return s.hashCode();
  }

  @Override
  public int compare(Object first, Object second)
  {
    return compareStrings((String) first, (String) second);
  }

  @Override
  public boolean equals(Object first, Object second)
  {
    return equalsStrings((String) first, (String) second);
  }

}
