/*
 * Orders and hashes strings by a culture's collation. The option flag passed to the collator is 1
 * when case is ignored and 0 otherwise.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.globalization.CollationComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Compares by the collation of a culture, with case optionally ignored.
 */
final class CultureStringComparer extends StringComparer
{
  private final CollationComparer collator;
  private final long options;

  public CultureStringComparer(CultureInfo culture, boolean ignoreCase)
  {
    this.collator = culture.getCompareInfo();
    this.options = ignoreCase ? 1L : 0L;
  }

  @Override
  public int compareStrings(String s1, String s2)
  {
    return collator.compare(s1, s2, options);
  }

  @Override
  public boolean equalsStrings(String s1, String s2)
  {
    // Two strings are equal exactly when the collator ranks them the same under these options.
    return compareStrings(s1, s2) == 0;
  }

  @Override
  public int hashString(String s)
  {
    if (s == null)
      throw new ArgumentNullException("s");
    // The sort key is built with the same options as compareStrings uses.
    return collator.getSortKey(s, options).hashCode();
  }
}
