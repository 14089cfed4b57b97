/*
 * Orders arbitrary objects: identical references are equal and null comes first, two strings are
 * compared by the culture's collator, and anything else goes through Comparable on whichever
 * argument implements it. Two shared instances exist, one for the current culture captured when
 * the class initializes and one for the invariant culture, and instance refers to the
 * current-culture one.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.globalization.CollationComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Comparator;

@Annotation2
public final class DefaultComparer implements Comparator
{
    public static final DefaultComparer currentCultureComparer = new DefaultComparer(CultureInfo.current());

    public static final DefaultComparer invariantComparer = new DefaultComparer(CultureInfo.invariant());

    public static final DefaultComparer instance = currentCultureComparer;

    public final CollationComparer collator;

    public DefaultComparer(CultureInfo culture)
    {
        if (culture != null)
        {
            this.collator = culture.getCompareInfo();
        }
        else
        {
            throw new ArgumentNullException("culture");
        }
    }

    @Override
    public int compare(Object a, Object b)
    {
        if (a == b)
        {
            return 0;
        }
        if (a == null)
        {
            return -1;
        }
        if (b == null)
        {
            return 1;
        }

        // Collation applies only when both arguments are strings; a string compared with a
        // non-string falls through to Comparable.
        if (this.collator != null && a instanceof String && b instanceof String)
        {
            return this.collator.compare((String) a, (String) b);
        }

        try
        {
            if (a instanceof Comparable)
            {
                return ((Comparable) a).compareTo(b);
            }
            else if (b instanceof Comparable)
            {
                // Negated so the result still describes a relative to b; for example,
                // b.compareTo(a) = 1 returns -1.
                return -((Comparable) b).compareTo(a);
            }
        }
        catch (ClassCastException e)
        {
            // compareTo raises ClassCastException when the two types are not comparable with each
            // other, and this rethrows it as ArgumentException.
            throw new ArgumentException("value A is not of the same type as B");
        }

        // Reached only when neither argument implements Comparable.
        throw new ArgumentException("At least one object must implement Comparable.");
    }
}
