/*
 * String comparer whose case sensitivity is fixed by ignoreCase; the Object overloads cast to
 * String and delegate to the string methods.
 */
package com.aspose.barcode.internal.core;

public final class OrdinalComparer extends StringComparer
{
    public boolean ignoreCase;

    public OrdinalComparer(boolean ignoreCase)
    {
        this.ignoreCase = ignoreCase;
    }
    
    @Override
    public int compareStrings(String x, String y)
    {
    	// compareToIgnoreCase folds each character, so "abc" and "ABC" compare as 0.
    	if (ignoreCase)
    		return x.compareToIgnoreCase(y);
        return x.compareTo(y);
    }
    
    @Override
    public boolean equalsStrings(String x, String y)
    {
        if (ignoreCase)
            return compareStrings(x, y) == 0;
        else
            return StringHelper.isEqual(x, y);
    }

    @Override
    public int hashString(String str)
    {
        // Case folding before hashing makes "ABC" and "abc" hash alike when case is ignored.
        if (str != null)
            return ignoreCase ? foldedHash(str) : str.hashCode();
        else
            throw new ArgumentNullException("s");
    }

    private static int foldedHash(String s)
    {
        int h = 0;
        for (int i = 0; i < s.length(); )
        {
            int cp = s.codePointAt(i);
            // Upper- then lower-casing each code point mirrors the per-character folding of
            // compareToIgnoreCase, so strings it treats as equal get equal hashes.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
    
    @Override
    public int compare(Object x, Object y)
    {
        // A non-null argument that is not a String makes the cast throw ClassCastException.
        return compareStrings((String)x, (String)y);
    }

    @Override
    public boolean equals(Object x, Object y)
    {
        return equalsStrings((String)x, (String)y);
    }
}
