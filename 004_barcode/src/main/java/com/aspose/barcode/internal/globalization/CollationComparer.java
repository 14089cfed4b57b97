/*
 * Compares, orders and searches strings for one culture, using java.text.Collator instances tuned
 * from CompareOptions bit flags, or a plain char-by-char ordinal compare. The public compare,
 * compareSubstring, startsWith, endsWith, indexOf and lastIndexOf methods first settle validation,
 * null and empty cases. Apart from the ordinal char searches, they then reach compareRange, which
 * maps the flags to a collator strength and decomposition mode and asks getCollator for a matching
 * collator. getCollator keeps a static per-culture cache of configured collators shared by all
 * instances, and hands each calling thread its own clone. Search methods test one candidate
 * position at a time through compare.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.StringHelper;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

public class CollationComparer
{

    /**
     * Equals 0x5000001F: the five low Ignore flags plus Ordinal (0x40000000) and OrdinalIgnoreCase
     * (0x10000000). StringSort is left out, so the prefix, suffix and index searches reject it
     * with ArgumentException.
     */
    public static final long PrefixOptionsMask = 1342177311;

    /**
     * Equals 0x7000001F, the prefix mask plus StringSort (0x20000000); the compare methods accept
     * any mix of these bits and throw ArgumentException for any other bit.
     */
    public static final long CompareOptionsMask = 1879048223;
    
    
    /**
     * Static and shared by every instance: a culture id maps to a table of configured collators
     * keyed by (strength, decomposition). Its own monitor guards the creation of a culture's
     * table.
     */
    public static final Map<Integer, Map<PairKey<Integer, Integer>, Collator>> collatorCache 
            = new HashMap<Integer, Map<PairKey<Integer, Integer>, Collator>>();
    
    /**
     * True only when Collator.getInstance returns the very same object twice; in that case
     * getCollator clones before calling setStrength and setDecomposition, so the shared default
     * instance keeps its settings.
     */
    public static final boolean cloneCollators = Collator.getInstance() == Collator.getInstance();

    
    public CultureInfo culture;
    
    /**
     * Key into collatorCache; equals and hashCode also rely on this id alone.
     */
    public int cultureId;
    
    /**
     * Bound lazily by getCollator to this culture's table in collatorCache. Instances with the
     * same cultureId share that table, and its monitor also guards threadCollators.
     */
    public Map<PairKey<Integer, Integer>, Collator> collatorsByOptions;

    // one collator per thread id
    public final Map<Long, Collator> threadCollators = new HashMap<Long, Collator>();


    /**
     * Returns a collator for the culture with the given strength and decomposition. A template is
     * created once per (strength, decomposition) and stored, but the caller gets a private clone
     * kept per thread id. A thread holds only one clone, so asking with different settings
     * replaces it with a fresh clone of the matching template.
     */
    public final Collator getCollator(int strength, int decomposition)
    {
        if (collatorsByOptions == null)
        {
            synchronized (collatorCache)
            {
                // The null check is repeated under the lock, so two threads racing here bind to
                // the same per-culture table instead of each creating one.
                if (collatorsByOptions == null)
                {
                	Map<PairKey<Integer, Integer>, Collator> cultureMap 
                			= collatorCache.get(cultureId);                	
                    if (cultureMap == null)
                    {
                        cultureMap = new HashMap<PairKey<Integer, Integer>, Collator>(12);
                        collatorCache.put(cultureId, cultureMap);
                    }
                    collatorsByOptions = cultureMap;
                }

            }
        }
        synchronized (collatorsByOptions)
        {
        	// PairKey has value equality, so a new key built from the same two ints finds the
        	// stored collator.
        	PairKey<Integer, Integer> options = new PairKey<Integer, Integer>(strength, decomposition);
        	
            Collator collator = collatorsByOptions.get(options);
            if (collator == null)
            {
                collator = Collator.getInstance(CultureInfo.toLocale(culture));
                if (cloneCollators)
                {
                	collator = (Collator) collator.clone();
                }
                collator.setStrength(strength);
                collator.setDecomposition(decomposition);
                collatorsByOptions.put(options, collator);
            }

            Long threadId = Thread.currentThread().getId();
            Collator threadCollator = threadCollators.get(threadId);
            if (threadCollator == null)
            {
                threadCollator = (Collator) collator.clone();
                threadCollators.put(threadId, threadCollator);
            }
            else
            {
                // Settings are compared rather than identity: a thread that last asked for other
                // settings gets a new clone, otherwise its earlier clone is reused.
                if (threadCollator.getStrength() != collator.getStrength() ||
                        threadCollator.getDecomposition() != collator.getDecomposition())
                {
                    threadCollator = (Collator) collator.clone();
                    threadCollators.put(threadId, threadCollator);
                }
            }
            return threadCollator;
        }
	}

    /**
     * Leaves culture null and cultureId 0.
     */
    public CollationComparer()
    {
        
    }

    /**
     * ci must be non-null, as its lcid is read at once.
     */
    public CollationComparer(CultureInfo ci)
    {
        this.culture = ci;
        this.cultureId = ci.getLcid();
    }

    /**
     * Compares the two ranges without any bounds check; callers validate, and a range past the end
     * makes substring throw StringIndexOutOfBoundsException. Ordinal and OrdinalIgnoreCase take
     * the ordinal path only when they are the whole option value; mixed with other flags, they go
     * through the collator.
     */
    public final int compareRange(String string1, int offset1, int length1,
            String string2, int offset2, int length2, long options)
    {             
        String str1 = string1.substring(offset1, offset1 + length1);
        String str2 = string2.substring(offset2, offset2 + length2);

        if ((options == CompareOptions.Ordinal) || (options == CompareOptions.OrdinalIgnoreCase))
        {
            boolean ignoreCase = options == CompareOptions.OrdinalIgnoreCase;
            return compareOrdinal(str1, str2, ignoreCase);
        }
        
        // IgnoreCase, or the OrdinalIgnoreCase bit mixed with other flags, lowers strength to
        // SECONDARY, and together with IgnoreNonSpace to PRIMARY. IgnoreNonSpace alone keeps
        // TERTIARY and only changes the decomposition below. Example: options 3
        // (IgnoreCase|IgnoreNonSpace) gives PRIMARY with CANONICAL_DECOMPOSITION.
        int strength = Collator.TERTIARY;// diacritics and case (same as: a=a, A=A )
        if (((options & CompareOptions.IgnoreCase) == CompareOptions.IgnoreCase) ||
                ((options & CompareOptions.OrdinalIgnoreCase) == CompareOptions.OrdinalIgnoreCase))
        {
            if ((options & CompareOptions.IgnoreNonSpace) == CompareOptions.IgnoreNonSpace)
            {
                strength = Collator.PRIMARY; // base letters only (a=A=á=Á)
            }
            else
            {
                strength = Collator.SECONDARY; // diacritics only (a=A, á=Á)
            }
        }

        // IgnoreKanaType, IgnoreSymbols or IgnoreWidth selects FULL_DECOMPOSITION, which wins over
        // the CANONICAL_DECOMPOSITION that IgnoreNonSpace would give; none of these leaves
        // NO_DECOMPOSITION. Example: options 17 (IgnoreCase|IgnoreWidth) gives SECONDARY with
        // FULL_DECOMPOSITION.
        int decomposition = Collator.NO_DECOMPOSITION;
        if (((options & CompareOptions.IgnoreKanaType) == CompareOptions.IgnoreKanaType) ||
                ((options & CompareOptions.IgnoreSymbols) == CompareOptions.IgnoreSymbols) ||
                ((options & CompareOptions.IgnoreWidth) == CompareOptions.IgnoreWidth))
        {
            decomposition = Collator.FULL_DECOMPOSITION;
        }
        else
        {
            if ((options & CompareOptions.IgnoreNonSpace) == CompareOptions.IgnoreNonSpace)
            {
                decomposition = Collator.CANONICAL_DECOMPOSITION;
            }
        }


        Collator collator = getCollator(strength, decomposition);

        return collator.compare(str1, str2);
	}
    
    /**
     * Case-insensitive mode first upper-cases both strings with the invariant locale. The result
     * is the raw char difference at the first mismatch, not clamped: "a" vs "c" gives -2. Only
     * when one string is a prefix of the other does the sign of the length difference decide, as
     * ±1: "ab" vs "abc" gives -1.
     */
    public final int compareOrdinal(String s1, String s2, boolean ignoreCase) {
        if (ignoreCase)
        {
            s1 = StringHelper.toUpper(s1, CultureInfo.getInvariantLocale());
            s2 = StringHelper.toUpper(s2, CultureInfo.getInvariantLocale());
        }
        int result = 0;

        int s2Len = s2.length();
        int s1Len = s1.length();

        for (int i = 0; i < s1Len && i < s2Len; i++)
        {
            if (s1.charAt(i) != s2.charAt(i))
            {
                result = s1.charAt(i) - s2.charAt(i);
                break;
            }
        }

        if ((result == 0) && (s1Len != s2Len))
        {
            result = ((s1Len - s2Len) > 0) ? 1 : -1;
        }

        return result;
    }

    /**
     * Builds a CultureInfo for the id and returns the comparer that CultureInfo provides.
     */
    public static CollationComparer forLocaleId(int localeId)
    {
        return new CultureInfo(localeId).getCompareInfo();
    }

    public static CollationComparer forCultureName(String name)
    {
        // A null name throws ArgumentNullException before any CultureInfo is constructed.
        if (name == null)
        {
            throw new ArgumentNullException("name");
        }

        return new CultureInfo(name).getCompareInfo();
    }

    /**
     * Options 0 means a TERTIARY collator with NO_DECOMPOSITION in compareRange.
     */
    public int compare(String string1, String string2)
    {
        return compare(string1, string2, 0);
    }

    public int compare(String string1, String string2, long options)
    {
        // The mask test runs before the null checks, so bad options throw even for null strings.
        // Nulls order first: null vs null is 0, null vs a string is -1, and the reverse is 1.
        if ((options & CompareOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (string1 == null)
        {
            if (string2 == null)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            if (string2 == null)
            {
                return 1;
            }
        }

        // if both are empty then 0
        if ((string1.length() == 0) && (string2.length() == 0))
        {
            return 0;
        }

        return compareRange(string1, 0, string1.length(), string2, 0, string2.length(), options);
	}

    public int compare(String string1, int offset1, String string2, int offset2)
    {
        return compare(string1, offset1, string2, offset2, 0);
    }

    /**
     * Compares from each offset to the end of its string. The "both exhausted" shortcut runs
     * before offset validation, so two empty strings return 0 even with negative offsets. An
     * offset equal to the string length passes validation and leaves an empty remainder.
     */
    public int compare(String string1, int offset1, String string2, int offset2, long options)
    {
        if ((options & CompareOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (string1 == null)
        {
            if (string2 == null)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            if (string2 == null)
            {
                return 1;
            }
        }

        // if both are empty or their offsets are at the end of the respective string then 0
        if (((string1.length() == 0 || offset1 == string1.length()) 
                && (string2.length() == 0 || offset2 == string2.length())))
        {
            return 0;
        }

        if ((offset1 < 0) || (offset2 < 0))
        {
            throw new ArgumentException(
                    "Parameter name: Offsets must not be less than zero");
        }
        if (offset1 > string1.length())
        {
            throw new ArgumentException(
                    "Parameter name: Offset1 is greater than or equal to the length of string1");
        }
        if (offset2 > string2.length())
        {
            throw new ArgumentException(
                    "Parameter name: Offset2 is greater than or equal to the length of string2");
        }

        // Each length is the rest of its string: "barcode" at offset 3 gives length 4.
        return compareRange(string1, offset1, string1.length() - offset1, string2, offset2, string2.length() - offset2,
                options);
    }

    public int compareSubstring(String string1, int offset1, int length1, String string2, int offset2, int length2)
    {
        return compareSubstring(string1, offset1, length1, string2, offset2, length2, 0);
    }

    /**
     * Uses the same null rules as compare. A range counts as empty when its string is empty, its
     * offset sits at the end, or its length is 0, and two empty ranges return 0 before any bounds
     * check.
     */
    public int compareSubstring(String string1, int offset1, int length1, String string2, int offset2, int length2,
            long options)
    {
        if ((options & CompareOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (string1 == null)
        {
            if (string2 == null)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            if (string2 == null)
            {
                return 1;
            }
        }

        // if both ranges are empty (empty string, offset at the end or zero length) then 0
        if ((string1.length() == 0 || offset1 == string1.length() || length1 == 0)
                && (string2.length() == 0 || offset2 == string2.length() || length2 == 0))
        {
            return 0;
        }
        if ((offset1 < 0) || (length1 < 0) || (offset2 < 0) || (length2 < 0))
        {
            throw new ArgumentException("Parameter name: Offsets and lengths must not be less than zero");
        }
        if (offset1 > string1.length())
        {
            throw new ArgumentException(
                    "Parameter name: Offset1 is greater than or equal to the length of string1");
        }
        if (offset2 > string2.length())
        {
            throw new ArgumentException(
                    "Parameter name: Offset2 is greater than or equal to the length of string2");
        }
        // Each range must fit in its string: for "abc" with offset1 1, length1 may be at most 2,
        // so 3 throws.
        if (length1 > (string1.length() - offset1))
        {
            throw new ArgumentException(
                    "Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
        }
        if (length2 > (string2.length() - offset2))
        {
            throw new ArgumentException(
                    "Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
        }

        return compareRange(string1, offset1, length1, string2, offset2, length2, options);
    }

    /**
     * Equality and hashCode rest on cultureId only, so comparers built from different CultureInfo
     * objects with the same id are equal.
     */
    @Override
	public boolean equals(Object value)
    {
        CollationComparer that = (value instanceof CollationComparer) ? (CollationComparer)value : null;
        if (that == null)
        {
            return false;
        }
        else
        {
            return that.cultureId == this.cultureId;
        }
    }

    @Override
	public int hashCode()
    {
        return getCultureId();
    }

    /**
     * Always uses TERTIARY with CANONICAL_DECOMPOSITION. compare with options 0 uses
     * NO_DECOMPOSITION instead, so this fills its own cache entry.
     */
    public CollationKey getSortKey(String string)
    {
		int strength = Collator.TERTIARY;// diacritics and case (same as: a=a, A=A )
		int decomposition = Collator.CANONICAL_DECOMPOSITION;
		
        return getCollator(strength, decomposition).getCollationKey(string);
    }

    /**
     * Maps options to strength and decomposition like compareRange, but only the IgnoreCase bit
     * lowers strength, and there is no ordinal path and no mask check; the key comes from the
     * per-thread collator.
     */
    public CollationKey getSortKey(String string, long options)
    {
		int strength = Collator.TERTIARY;// diacritics and case (same as: a=a, A=A )

		if ((options & CompareOptions.IgnoreCase) == CompareOptions.IgnoreCase)
		{
			if ((options & CompareOptions.IgnoreNonSpace) == CompareOptions.IgnoreNonSpace)
			{
				strength = Collator.PRIMARY; // base letters only (a=A=á=Á)
			}
			else
			{
				strength = Collator.SECONDARY; // diacritics only (a=A, á=Á)
			}
		}
        int decomposition = Collator.NO_DECOMPOSITION;
        if (((options & CompareOptions.IgnoreKanaType) == CompareOptions.IgnoreKanaType) 
                || ((options & CompareOptions.IgnoreSymbols) == CompareOptions.IgnoreSymbols) 
                || ((options & CompareOptions.IgnoreWidth) == CompareOptions.IgnoreWidth))
        {
            decomposition = Collator.FULL_DECOMPOSITION;
        }
        else
        {
            if ((options & CompareOptions.IgnoreNonSpace) == CompareOptions.IgnoreNonSpace)
            {
                decomposition = Collator.CANONICAL_DECOMPOSITION;
            }
        }
        return getCollator(strength, decomposition).getCollationKey(string);
    }

    public boolean startsWith(String string, String prefix)
    {
        return startsWith(string, prefix, 0);
    }

    /**
     * Null arguments throw before the options check. A string shorter than the prefix fails at
     * once; otherwise the first prefix.length() chars of string are compared with the whole
     * prefix, so an empty prefix matches any string.
     */
    public boolean startsWith(String string, String prefix, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }
        if (prefix == null)
        {
            throw new ArgumentNullException("prefix");
        }

        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (string.length() < prefix.length())
        {
            return false;
        }

        return (compareSubstring(string, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0);
    }

    public boolean endsWith(String string, String suffix)
    {
        return endsWith(string, suffix, 0);
    }

    /**
     * Compares the last suffix.length() chars with the suffix: "barcode" with "code" compares the
     * range at offset 3 with length 4.
     */
    public boolean endsWith(String string, String suffix, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }

        if ((suffix == null))
        {
            throw new ArgumentNullException("suffix");
        }

        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (string.length() < suffix.length())
        {
            return false;
        }

        return (compareSubstring(string, string.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(),
                options) == 0);
    }

    /**
     * Overloads without a count search to the end of the string; those with a startIndex use count
     * = length - startIndex.
     */
    public int indexOf(String string, char value)
    {
        return indexOf(string, value, 0, string.length(), 0);
    }

    public int indexOf(String string, String value)
    {
        return indexOf(string, value, 0, string.length(), 0);
    }

    public int indexOf(String string, char value, long options)
    {
        return indexOf(string, value, 0, string.length(), options);
    }

    public int indexOf(String string, char value, int startIndex)
    {
        return indexOf(string, value, startIndex, string.length() - startIndex, 0);
    }

    public int indexOf(String string, String value, long options)
    {
        return indexOf(string, value, 0, string.length(), options);
    }

    public int indexOf(String string, String value, int startIndex)
    {
        return indexOf(string, value, startIndex, string.length() - startIndex, 0);
    }

    public int indexOf(String string, char value, int startIndex, long options)
    {
        return indexOf(string, value, startIndex, string.length() - startIndex, options);
    }

    public int indexOf(String string, char value, int startIndex, int count)
    {
        return indexOf(string, value, startIndex, count, 0);
    }

    public int indexOf(String string, String value, int startIndex, long options)
    {
        return indexOf(string, value, startIndex, string.length() - startIndex, options);
    }

    public int indexOf(String string, String value, int startIndex, int count)
    {
        return indexOf(string, value, startIndex, count, 0);
    }

    /**
     * Searches positions startIndex through startIndex + count - 1. Validation runs in the order
     * null, startIndex, count, options, and a count of 0 returns -1 only after all of them pass.
     */
    public int indexOf(String string, char value, int startIndex, int count, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || (string.length() - startIndex) < count)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }

        if (count == 0)
        {
            return -1;
        }
        
        // A set Ordinal bit, alone or with other flags, means exact char equality.
        // OrdinalIgnoreCase alone falls through, and compare then sends the one-char strings to
        // the case-insensitive ordinal path in compareRange.
        if ((options & CompareOptions.Ordinal) != 0)
        {
        	for (int i = startIndex; i < startIndex + count; ++i)
        	{
        		if (string.charAt(i) == value)
        		{
        			return i;
        		}
        	}
        	return -1;
        }

        // Each char is compared as a one-char string under the collator settings derived from
        // options.
        for (int i = startIndex; i < startIndex + count; ++i)
        {
            if (compare(String.valueOf(string.charAt(i)), String.valueOf(value), options) == 0)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * An empty value returns startIndex even when count is 0, because that test comes before the
     * count check.
     */
    public int indexOf(String string, String value, int startIndex, int count, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || (string.length() - startIndex) < count)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }
        if (value.length() == 0)
        {
            // an empty value is found at the start index
            return startIndex;
        }
        if (count == 0)
        {
            return -1;
        }
        // With equal lengths, the window (startIndex, count) is compared as a whole with value,
        // and startIndex is returned on a match.
        if (string.length() == value.length())
        {
            return compareSubstring(string, startIndex, count, value, 0, value.length(), options) == 0 ? startIndex : -1;
        }

        // Each candidate i takes the text at i, up to value.length() chars and shorter near the
        // end of the string. A match is accepted only if it also ends inside the window. Example:
        // "abcabc", "bc", startIndex 0, count 6: i 0 gives "ab", i 1 gives "bc" with 1 + 2 <= 6,
        // so the result is 1.
        for (int i = startIndex; i < startIndex + count; ++i)
        {
            if ((compare(StringHelper.substring(string, i, Math.min(value.length(), string.length() - i)), 
            		value, options) == 0)
                    && (i >= startIndex) && ((i + value.length()) <= (startIndex + count)))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * The empty-string guard keeps startIndex -1 away from the main overload, which would reject
     * it.
     */
    public int lastIndexOf(String string, char value)
    {
        return string.length() == 0 ? -1 : lastIndexOf(string, value, string.length() - 1, string.length(), 0);
    }

    public int lastIndexOf(String string, String value)
    {
        return string.length() == 0 ? -1 : lastIndexOf(string, value, string.length() - 1, string.length(), 0);
    }

    /**
     * This overload has no such guard, so an empty string reaches the main overload with
     * startIndex -1 and throws ArgumentOutOfRangeException.
     */
    public int lastIndexOf(String string, char value, long options)
    {
        return lastIndexOf(string, value, string.length() - 1, string.length(), options);
    }

    /**
     * count = startIndex + 1 searches from startIndex back to index 0.
     */
    public int lastIndexOf(String string, char value, int startIndex)
    {
        return lastIndexOf(string, value, startIndex, startIndex + 1, 0);
    }

    public int lastIndexOf(String string, String value, long options)
    {
        return lastIndexOf(string, value, string.length() - 1, string.length(), options);
    }

    public int lastIndexOf(String string, String value, int startIndex)
    {
        return lastIndexOf(string, value, startIndex, startIndex + 1, 0);
    }

    public int lastIndexOf(String string, char value, int startIndex, long options)
    {
        return lastIndexOf(string, value, startIndex, startIndex + 1, options);
    }

    public int lastIndexOf(String string, char value, int startIndex, int count)
    {
        return lastIndexOf(string, value, startIndex, count, 0);
    }

    public int lastIndexOf(String string, String value, int startIndex, long options)
    {
        return lastIndexOf(string, value, startIndex, startIndex + 1, options);
    }

    public int lastIndexOf(String string, String value, int startIndex, int count)
    {
        return lastIndexOf(string, value, startIndex, count, 0);
    }

    /**
     * Scans backwards from startIndex down to stopIndex + 1, where stopIndex = startIndex - count
     * must be at least -1. Example: startIndex 4, count 5 gives stopIndex -1 and scans 4 down to
     * 0. startIndex is not checked against the string length, so an index past the end fails in
     * charAt.
     */
    public int lastIndexOf(String string, char value, int startIndex, int count, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        int stopIndex = startIndex - count;
        if (count < 0 || stopIndex < -1)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }
        if (count == 0)
        {
            return -1;
        }
        
        // Uses the same Ordinal-bit rule as the forward char search; the loops reuse startIndex as
        // their cursor.
        if ((options & CompareOptions.Ordinal) != 0)
        {
        	for ( ; startIndex > stopIndex; --startIndex)
        	{
        		if (string.charAt(startIndex) == value)
        		{
        			return startIndex;
        		}
        	}
        	return -1;
        }
        
        for ( ; startIndex > stopIndex; --startIndex)
        {
        	if (compare(String.valueOf(string.charAt(startIndex)), String.valueOf(value), options) == 0)
            {
                return startIndex;
            }
        }
        

        return -1;
    }

    /**
     * Unlike indexOf, the count-of-0 check comes before the empty-value check, so an empty value
     * returns startIndex only when count is positive.
     */
    public int lastIndexOf(String string, String value, int startIndex, int count, long options)
    {
        if (string == null)
        {
            throw new ArgumentNullException("source");
        }
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || (startIndex - count) < -1)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & PrefixOptionsMask) != options)
        {
            throw new ArgumentException("options");
        }
        if (count == 0)
        {
            return -1;
        }

        int stringBeginIndex = startIndex - count;
        int valueLength = value.length();

        if (valueLength == 0)
        {
            return startIndex;
        }

        // Equal lengths allow only a whole-string match at 0, and only when the window covers the
        // whole string: startIndex at or past the last index, and count reaching below index 0.
        if (string.length() == value.length())
        {
            return (stringBeginIndex < 0 && startIndex >= string.length() - 1
                    && compare(string, value, options) == 0) ? 0 : -1;
        }

        // Tries start positions from startIndex down to stringBeginIndex + 1. A hit must end at or
        // before startIndex, and value must fit in count. Example: "abcabc", "bc", startIndex 5,
        // count 6: i 5 gives "c", and i 4 gives "bc" ending at 5, so the result is 4.
        for (int i = startIndex; i > stringBeginIndex; --i)
        {
            int actualValueLength = value.length();
            if ((compare(StringHelper.substring(string, i, Math.min(actualValueLength, string.length() - i)), 
            		value, options) == 0)
                    && ((i <= startIndex) && i >= stringBeginIndex) && ((i + actualValueLength - 1) <= (startIndex))
                    && (valueLength <= count))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Immutable pair used as a map key with value equality; both parts must be non-null, since
     * equals and hashCode call methods on them.
     */
    public static class PairKey<T1, T2> {
        public final T1 first;
        public final T2 second;

        public PairKey(T1 v1, T2 v2) {
            first = v1;
            second = v2;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof PairKey))
                return false;

            PairKey<T1, T2> key2 = (PairKey<T1, T2>) other;
            return first.equals(key2.first) && second.equals(key2.second);
        }

        @Override
        public int hashCode() {
            return first.hashCode() * 31 + second.hashCode();
        }
    }

    @Override
    public String toString()
    {
        return "CompareInfo - " + this.cultureId;
    }
    
    public int getCultureId()
    {
    	return cultureId;
    }
}
