/*
 * Rewrites a GS1 element string into bracketed form, such as "(01)12345678901231", by repeatedly
 * matching an application identifier from the table at the start of the remaining text and copying
 * its data. Fixed-length data is cut at the table length, so the next identifier may follow
 * directly. Variable-length data runs to a separator character or to the end. The result pairs the
 * text with a success flag. The flag is false when the input lacks a leading separator, when no
 * identifier matches, or when a runtime exception occurs.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.text.TextBuilder;

class Gs1Parser
{
    /**
     * Characters treated as separators: a string must start with one to be parsed, one is dropped
     * before each identifier, and one ends variable-length data.
     */
    private static final ObjectList<Character> specialChars = new ObjectList<Character>();

    static
    {
        specialChars.addItem('\u00e8');
        specialChars.addItem('f');
        specialChars.addItem('i');
    }

    /**
     * Returns the formatted text and true on success; on failure the flag is false and the text is
     * either the input unchanged or the partial result with the unmatched rest appended.
     */
    public static Pair<String, Boolean> parseGs1(String s)
    {
        try
        {
            String rest = s;

            // Null or empty input, or input without a leading separator, comes back as is with
            // false.
            if (StringFormatter.isNullOrEmpty(rest) || !isSpecialChar(rest.charAt(0)))
            {
                return new Pair<String, Boolean>(rest, false);
            }

            TextBuilder builder = new TextBuilder();
            // Each pass consumes one identifier and its data, so rest shrinks until it is empty.
            while (rest.length() > 0)
            {
                // At most one separator is dropped per pass; after fixed-length data there may be
                // none, and the next identifier is read straight away.
                if (isSpecialChar(rest.charAt(0)))
                {
                    rest = StringFormatter.remove(rest, 0, 1);
                }

                // When no table prefix starts rest, the text built so far plus the unmatched rest
                // is returned with false.
                ApplicationIdentifier hit = findIdentifier(rest);
                if (hit == null)
                {
                    return new Pair<String, Boolean>(builder.append(rest).toString(), false);
                }
                // For "3103001234", the variable "310" entry gives an encoded length of 4, so
                // "(3103)" is written and the six characters "001234" follow as fixed-length data.
                String appIdString = StringFormatter.format("({0})", new Object[]{StringFormatter.substring(rest, 0, hit.encodedLength())});
                String histRest = StringFormatter.remove(rest, 0, hit.encodedLength());
                builder.append(appIdString);
                // Whether data is fixed depends only on minLength equalling maxLength, not on the
                // variable field, which affects only the identifier length.
                if (hit.isFixedLength())
                {
                    // Takes exactly minLength characters; maxLength is not consulted here.
                    String substring = StringFormatter.substring(histRest, 0, hit.minLength);
                    rest = StringFormatter.remove(histRest, 0, hit.minLength);
                    builder.append(substring);
                }
                else
                {
                    // variable-length data ends at the next separator character
                    int specialPos = -1;
                    // Separators are tried in list order, and the first one present anywhere in
                    // the data sets the end, even if another separator occurs earlier.
                    for (int i = 0; i < specialChars.size(); i++)
                    {
                        specialPos = StringFormatter.indexOf(histRest, (char)(specialChars.getItem(i)));
                        if (specialPos >= 0)
                            break;
                    }
                    // With no separator left, the rest of the string is this field's data and
                    // parsing ends with true, e.g. "f10ABC" gives "(10)ABC".
                    if (specialPos == -1)
                    {
                        return new Pair<String, Boolean>(builder.append(histRest).toString(), true);
                    }
                    // The separator stays at the front of rest so that the next pass drops it.
                    String substring = StringFormatter.substring(histRest, 0, specialPos);
                    rest = StringFormatter.remove(histRest, 0, specialPos);
                    builder.append(substring);
                }
            }

            // Reached once fixed-length data uses up the string.
            return new Pair<String, Boolean>(builder.toString(), true);
        }
        catch (RuntimeException ignored)
        {
            // Any runtime exception discards partial work and reports the input unchanged with
            // false.
            return new Pair<String, Boolean>(s, false);
        }
    }

    /**
     * Returns the first table entry, in insertion order, whose prefix starts the text, or null;
     * the order matters where one prefix begins another.
     */
    private static ApplicationIdentifier findIdentifier(String text)
    {
        for (ApplicationIdentifier identifier : applicationIds)
        {
            if (StringFormatter.startsWith(text, identifier.prefix))
            {
                return identifier;
            }
        }

        return null;
    }

    private static boolean isSpecialChar(char aChar)
    {
        for (char c : specialChars)
        {
            if (c == aChar)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * One row of the identifier table: prefix, whether the identifier carries an extra digit, data
     * length bounds, and a numeric flag stored as given.
     */
    static class ApplicationIdentifier
    {
        public final String prefix;
        /**
         * True pads the encoded identifier to four characters; see encodedLength.
         */
        public final boolean variable;
        public final int minLength;
        public final int maxLength;
        public final boolean numeric;

        public ApplicationIdentifier(String prefix, boolean variable, int minLength, int maxLength, boolean numeric)
        {
            this.prefix = prefix;
            this.variable = variable;
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.numeric = numeric;
        }

        /**
         * Range form with variable false; fixed-length only when both bounds match.
         */
        public ApplicationIdentifier(String prefix, int minLength, int maxLength, boolean numeric)
        {
            this(prefix, false, minLength, maxLength, numeric);
        }

        /**
         * One length for both bounds, so such entries are always fixed-length.
         */
        public ApplicationIdentifier(String prefix, boolean variable, int length, boolean numeric)
        {
            this(prefix, variable, length, length, numeric);
        }

        /**
         * Fixed-length, non-variable form, e.g. "01" with 14 characters.
         */
        public ApplicationIdentifier(String prefix, int length, boolean numeric)
        {
            this(prefix, false, length, length, numeric);
        }

        public int encodedLength()
        {
            // Unmarked prefixes give their own length, e.g. 2 for "01" and 4 for "8001"; a marked
            // three-character prefix gives 3 + 1 = 4.
            return prefix.length() + (variable ? 4 - prefix.length() : 0);
        }

        public boolean isFixedLength()
        {
            return minLength == maxLength;
        }

        public String toString()
        {
            return prefix;
        }
    }

    /**
     * Filled once in the static block below and searched in order by findIdentifier.
     */
    static final ObjectList<ApplicationIdentifier> applicationIds = new ObjectList<ApplicationIdentifier>();

    static
    {
        // GS1 application identifiers with their data lengths
        applicationIds.addItem(new ApplicationIdentifier("00", (18), false));
        applicationIds.addItem(new ApplicationIdentifier("01", (14), false));
        applicationIds.addItem(new ApplicationIdentifier("02", (14), false));
        // Two different bounds make this variable-length data ending at a separator, here 1 to 20
        // characters.
        applicationIds.addItem(new ApplicationIdentifier("10", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("11", (6), false));
        applicationIds.addItem(new ApplicationIdentifier("12", (6), false));
        applicationIds.addItem(new ApplicationIdentifier("13", (6), false));
        applicationIds.addItem(new ApplicationIdentifier("15", (6), false));
        applicationIds.addItem(new ApplicationIdentifier("17", (6), false));
        applicationIds.addItem(new ApplicationIdentifier("20", (2), false));
        applicationIds.addItem(new ApplicationIdentifier("21", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("22", 1, (29), true));
        applicationIds.addItem(new ApplicationIdentifier("240", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("241", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("242", (6), true));
        applicationIds.addItem(new ApplicationIdentifier("243", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("250", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("251", 1, (30), true));
        // The minimum only selects the variable branch; data taken there is bounded by the
        // separator, not checked against 13 or 30.
        applicationIds.addItem(new ApplicationIdentifier("253", 13, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("254", (20), true));
        applicationIds.addItem(new ApplicationIdentifier("255", 13, (25), true));
        applicationIds.addItem(new ApplicationIdentifier("30", 1, (8), true));
        // Variable flag with one length: a four-character identifier ("310" plus a digit) followed
        // by six fixed data characters.
        applicationIds.addItem(new ApplicationIdentifier("310", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("311", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("312", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("313", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("314", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("315", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("316", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("330", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("331", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("332", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("333", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("334", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("335", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("336", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("337", true, (6), false));
        applicationIds.addItem(new ApplicationIdentifier("37", 1, (8), true));
        // Variable flag with a range: a four-character identifier followed by separator-ended
        // data.
        applicationIds.addItem(new ApplicationIdentifier("390", true, 1, (15), true));
        applicationIds.addItem(new ApplicationIdentifier("391", true, 3, (18), true));
        applicationIds.addItem(new ApplicationIdentifier("392", true, 1, (15), true));
        applicationIds.addItem(new ApplicationIdentifier("393", true, 3, (18), true));
        applicationIds.addItem(new ApplicationIdentifier("400", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("401", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("402", (17), true));
        applicationIds.addItem(new ApplicationIdentifier("403", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("410", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("411", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("412", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("413", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("414", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("415", (13), false));
        applicationIds.addItem(new ApplicationIdentifier("420", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("421", 3, (12), true));
        applicationIds.addItem(new ApplicationIdentifier("422", 3, true));
        applicationIds.addItem(new ApplicationIdentifier("423", 3, (15), true));
        applicationIds.addItem(new ApplicationIdentifier("424", 3, true));
        applicationIds.addItem(new ApplicationIdentifier("425", 3, true));
        applicationIds.addItem(new ApplicationIdentifier("426", 3, true));
        applicationIds.addItem(new ApplicationIdentifier("427", 1, (3), true));
        applicationIds.addItem(new ApplicationIdentifier("710", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("711", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("712", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("7001", (13), true));
        applicationIds.addItem(new ApplicationIdentifier("7002", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("7003", (10), true));
        applicationIds.addItem(new ApplicationIdentifier("7004", 1, (4), true));
        applicationIds.addItem(new ApplicationIdentifier("703", true, 3, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("8001", (14), true));
        applicationIds.addItem(new ApplicationIdentifier("8002", 1, (20), true));
        applicationIds.addItem(new ApplicationIdentifier("8003", 14, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("8004", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("8005", (6), true));
        applicationIds.addItem(new ApplicationIdentifier("8006", (18), true));
        applicationIds.addItem(new ApplicationIdentifier("8007", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("8008", 8, (12), true));
        applicationIds.addItem(new ApplicationIdentifier("8017", (18), true));
        applicationIds.addItem(new ApplicationIdentifier("8018", (18), true));
        applicationIds.addItem(new ApplicationIdentifier("8019", 1, (10), true));
        applicationIds.addItem(new ApplicationIdentifier("8020", 1, (25), true));
        applicationIds.addItem(new ApplicationIdentifier("8100", (6), true));
        applicationIds.addItem(new ApplicationIdentifier("8101", (10), true));
        applicationIds.addItem(new ApplicationIdentifier("8102", (2), true));
        // The largest upper bound in the table; like the others it is not enforced while parsing.
        applicationIds.addItem(new ApplicationIdentifier("8200", 1, (70), true));
        applicationIds.addItem(new ApplicationIdentifier("90", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("91", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("92", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("93", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("94", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("95", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("96", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("97", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("98", 1, (30), true));
        applicationIds.addItem(new ApplicationIdentifier("99", 1, (30), true));
    }
}
