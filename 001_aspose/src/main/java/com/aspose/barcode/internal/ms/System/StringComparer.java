/*
 * Abstract comparer that sends the object-typed Comparator and equality methods to string-typed
 * abstract methods. It also holds four preset instances: two culture-based ones on the invariant
 * culture that differ only in their flag, and two ordinal ones with and without case folding.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Comparator;

public abstract class StringComparer implements IEqualityComparer, Comparator {
	protected StringComparer() {
	}

	public static StringComparer createCultureComparer() {
		// Builds a new instance on each call from the current culture, with the same flag that
		// invariantIgnoreCase uses.
		return new CultureStringComparer(CultureInfo.getCurrentCulture(), true);
	}

	public abstract int compareStrings(String x, String y);

	public abstract boolean equalStrings(String x, String y);

	public abstract int hashString(String obj);

    public int compare(Object x, Object y)
    {
        // The cast is not checked first, so a non-String argument throws ClassCastException.
        return compareStrings((String)x, (String)y);
    }

    public int hashObject(Object obj)
    {
        return hashString((String)obj);
    }

    public boolean equalObjects(Object x, Object y)
    {
        return equalStrings((String)x, (String)y);
    }

    static StringComparer invariantIgnoreCase = new CultureStringComparer(CultureInfo.getInvariantCulture(), true);
    static StringComparer invariant = new CultureStringComparer(CultureInfo.getInvariantCulture(), false);
    static StringComparer ordinalIgnoreCase = new StringComparerImpl(true);
    static StringComparer ordinal = new StringComparerImpl(false);
}
