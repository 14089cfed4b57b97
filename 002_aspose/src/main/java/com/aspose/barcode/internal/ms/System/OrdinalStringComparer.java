/*
 * A string comparer that orders and compares strings by their characters, case-sensitively or
 * case-insensitively according to a flag fixed at construction. The hash method follows the same
 * flag, so in case-insensitive mode strings that differ only in case get equal hashes.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;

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
    if (ignoreCase)
	return s1.compareToIgnoreCase(s2);
    return s1.compareTo(s2);
  }

  @Override
  public boolean equalsStrings(String s1, String s2)
  {
    if (ignoreCase)
	return compareStrings(s1, s2) == 0;
    // Case-sensitive equality goes to Strings.equalsOrdinal, not to compareTo.
    return Strings.equalsOrdinal(s1, s2);
  }

  @Override
  public int hashString(String s)
  {
      if (s == null)
      {
          throw new ArgumentNullException("s");
      }
      // In case-insensitive mode the case-folded characters are hashed, so strings that differ only in
      // case share a hash.
      if (ignoreCase)
    	  return foldedHash(s);
      else
    	  return s.hashCode();
  }

  /**
   * Uses String.hashCode's multiplier of 31 but runs over code points folded to upper case and
   * then lower case. "Ab" and "aB" both give 31*97+98 = 3105.
   */
  static int foldedHash(String s)
  {
    int h = 0;
    for (int i = 0; i < s.length(); )
    {
      int cp = s.codePointAt(i);
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
      // Advancing by charCount steps over a whole surrogate pair, so a supplementary character is
      // folded and hashed as one code point.
      i += Character.charCount(cp);
    }
    return h;
  }

  @Override
  public int compare(Object first, Object second)
  {
    // The cast throws ClassCastException for any non-String argument.
    return compareStrings((String) first, (String) second);
  }

  @Override
  public boolean equals(Object first, Object second)
  {
    return equalsStrings((String) first, (String) second);
  }

}
