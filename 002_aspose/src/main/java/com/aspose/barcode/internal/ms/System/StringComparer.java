/*
 * An abstract string comparer that serves as both IEqualityComparer and Comparator by casting
 * Object arguments to String. Subclasses supply the string compare, equality and hash methods.
 * Four shared instances are built once in static fields, and createComparer builds a new comparer
 * for the culture current at the time of the call.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Comparator;

public abstract class StringComparer implements IEqualityComparer, Comparator 
{
  /**
   * currentCulture is built from the invariant culture with flag true, while invariantCulture uses
   * the same culture with flag false.
   */
  static StringComparer currentCulture
    = new CultureStringComparer (CultureInfo.getInvariantCulture(), true);
  static StringComparer invariantCulture
    = new CultureStringComparer (CultureInfo.getInvariantCulture(), false);
  /**
   * The two ordinal instances differ only in their ignore-case flag.
   */
  static StringComparer ordinalIgnoreCase = new OrdinalStringComparer(true);
  static StringComparer ordinal = new OrdinalStringComparer(false);

	protected StringComparer ()
  {
  }

	public static StringComparer createComparer()
  {
    return new CultureStringComparer (CultureInfo.getCurrentCulture(), true);
  }
	public abstract  int compareStrings (String first, String second);

	public abstract  boolean equalsStrings(String first, String second);

	public abstract  int hashString(String obj);

	@Override
	public int compare(Object first, Object second)
	{
		// A non-String argument fails the cast with ClassCastException.
		return compareStrings((String) first, (String) second);
	}

	@Override
	public int getHashCode(Object obj)
	{
		// Hashing goes through hashString, so the hash follows the same case rules as
		// equalsStrings.
		return hashString((String) obj);
	}
	
	@Override
	public boolean equals(Object first, Object second)
	{
		return equalsStrings((String) first, (String) second);
	}

}
