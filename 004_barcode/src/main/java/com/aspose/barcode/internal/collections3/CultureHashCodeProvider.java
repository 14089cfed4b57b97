/*
 * Produces hash codes for keys: strings get a culture-dependent rolling hash with multiplier 31,
 * and other objects use their own hashCode. A null culture field stands for the invariant culture,
 * because the constructors leave it null when the requested culture has the invariant LCID. The
 * invariant path lowercases each character with the invariant culture before adding it, while
 * other cultures first normalize the string through their TextInfo and add the characters as they
 * are. A shared current-culture instance is cached under lock and rebuilt when its LCID no longer
 * matches the current culture.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.globalization.TextInfo;
import com.aspose.barcode.internal.globalization.CultureInfo;

@Deprecated
public class CultureHashCodeProvider implements RowWindow
{
    public static CultureHashCodeProvider invariantInstance = new CultureHashCodeProvider(CultureInfo.invariant());

    public static CultureHashCodeProvider cachedInstance;

    public static final Object lock = new Object();

    public TextInfo culture;

    public CultureHashCodeProvider(CultureInfo culture)
    {
        if (culture != null)
        {
            if (!isSameCulture(culture, CultureInfo.invariant()))
            {
                this.culture = culture.getCultureData();
            }
        }
        else
        {
            throw new ArgumentNullException("culture");
        }
    }

    public CultureHashCodeProvider()
    {
        if (!isSameCulture(CultureInfo.current(), CultureInfo.invariant()))
        {
            this.culture = CultureInfo.current().getCultureData();
        }
    }

    /**
     * Rebuilds the cached instance when there is none, or when its culture differs from the
     * current one; a null culture counts as invariant, so it is replaced only if the current
     * culture is not invariant.
     */
    public static CultureHashCodeProvider getCachedInstance()
    {
        synchronized (lock)
        {
            if (cachedInstance == null)
            {
                cachedInstance = new CultureHashCodeProvider();
            }
            else if (cachedInstance.culture == null)
            {
                if (!isSameCulture(CultureInfo.current(), CultureInfo.invariant()))
                {
                    cachedInstance = new CultureHashCodeProvider();
                }
            }
            else if (!isSameCultureData(cachedInstance.culture, CultureInfo.current()))
            {
                cachedInstance = new CultureHashCodeProvider();
            }
            return cachedInstance;
        }
    }

    /**
     * Cultures are treated as the same when their LCIDs match; no other property is compared.
     */
    public static boolean isSameCulture(CultureInfo a, CultureInfo b)
    {
        return a.getLcid() == b.getLcid();
    }

    public static boolean isSameCultureData(TextInfo a, CultureInfo b)
    {
        return a.getLcid() == b.getLcid();
    }

    public static CultureHashCodeProvider getInvariant()
    {
        return invariantInstance;
    }

    @Override
    public int getHashCode(Object obj)
    {

        if (obj != null)
        {
            String str = obj instanceof String ? (String) obj : null;

            if (str == null)
            {
                // Objects other than strings get their own hashCode, with no culture applied.
                return obj.hashCode();
            }

            int sum = 0;
            int len = str.length();

            if (culture == null || isSameCultureData(culture, CultureInfo.invariant()))
            {

                for (int i = 0; i < len; i++)
                {
                    // Case folding makes differently cased strings hash alike; for example, "Ab"
                    // gives 97 then 31 * 97 + 98 = 3105.
                    sum = (31 * sum) + CharHelper.toLowerCulture(str.charAt(i), CultureInfo.invariant());
                }
            }
            else
            {
                str = culture.normalize(str);
                for (int i = 0; i < len; i++)
                {
                    sum = (31 * sum) + str.charAt(i);
                }
            }

            return sum;
        }
        else
        {
            // Null keys are rejected, not hashed.
            throw new ArgumentNullException("obj");
        }
    }
}
