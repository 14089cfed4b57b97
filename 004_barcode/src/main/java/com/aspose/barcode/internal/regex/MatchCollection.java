/*
 * A list of RegexMatch objects filled through add, then read by index or iterated in insertion
 * order.
 */
package com.aspose.barcode.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchCollection implements Iterable<RegexMatch>
{
    public ArrayList<RegexMatch> matches;

    public MatchCollection()
    {
        matches = new ArrayList<RegexMatch>();
    }

    public void add(RegexMatch match)
    {
        matches.add(match);
    }

    public int getCount()
    {
        return matches.size();
    }

    public RegexMatch get(int i)
    {
        // Delegates to ArrayList.get, so a bad index throws IndexOutOfBoundsException.
        return matches.get(i);
    }

    @Override
    public Iterator<RegexMatch> iterator()
    {
        return matches.iterator();
    }
}
