/*
 * Ordinal string comparer whose one flag switches ordering, equality and hashing together between
 * case-insensitive and exact.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;

final class StringComparerImpl extends StringComparer {
	private boolean ignoreCase;

	public StringComparerImpl(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public int compareStrings(String x, String y) {
		// Compares by UTF-16 char values, converting case char by char when ignoring case; a null
		// x throws NullPointerException.
		return this.ignoreCase ? x.compareToIgnoreCase(y) : x.compareTo(y);
	}

	public boolean equalsStrings(String x, String y) {
		// Case-insensitive equality reuses compareStrings so it agrees with the ordering; exact
		// equality goes to StringFormatter.
		return this.ignoreCase ? this.compareStrings(x, y) == 0 : StringFormatter.equalStrings(x, y);
	}

	public int hashString(String obj) {
		if (obj == null) {
			throw new ArgumentNullException("s");
		} else {
			// Case folding before hashing gives strings that are equal ignoring case the same hash,
			// as equalsStrings requires.
			return this.ignoreCase ? OrdinalStringComparer.foldedHash(obj) : obj.hashCode();
		}
	}

    public int compare(Object x, Object y)
    {
        return compareStrings((String)x, (String)y);
    }

    public int hashObject(Object obj)
    {
        return hashString((String)obj);
    }

    public boolean equalObjects(Object x, Object y)
    {
        return equalsStrings((String)x, (String)y);
    }
}
