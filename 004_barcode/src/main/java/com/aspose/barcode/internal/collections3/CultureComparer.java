/*
 * Compares two strings with the collation rules of a chosen culture, passing a fixed option flag
 * to the collator, and hands every other pair to the shared current-culture DefaultComparer.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.globalization.CollationComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Comparator;

@Annotation2
public class CultureComparer implements Comparator
{
    public final CollationComparer collator;

    public CultureComparer(CultureInfo culture)
    {
        if (culture != null)
        {
            this.collator = culture.getCompareInfo();
        }
        else
            throw new ArgumentNullException("culture");

    }

    /**
     * Uses the culture that is current at construction; later changes to the current culture do
     * not affect this comparer.
     */
    public CultureComparer()
    {
        this.collator = CultureInfo.current().getCompareInfo();
    }

    public static CultureComparer forCurrentCulture()
    {
        return new CultureComparer(CultureInfo.current());
    }

    public static CultureComparer forInvariantCulture()
    {
        return new CultureComparer(CultureInfo.invariant());
    }

    @Override
    public int compare(Object a, Object b)
    {
        if (a instanceof String && b instanceof String)
        {
            return this.collator.compare((String) a, (String) b, 0x1L);
        }
        // Non-string pairs ignore this comparer's culture and use the current-culture
        // DefaultComparer.
        return DefaultComparer.currentCultureComparer.compare(a, b);
    }
}
