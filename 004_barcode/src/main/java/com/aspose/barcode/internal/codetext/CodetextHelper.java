/*
 * Cleans raw codetext and validates or builds strings protected by check digits. parseCodetext
 * delegates to parseCodetextNormalized, which scans characters with isAllowedChar, copies accepted
 * runs into a builder created only when a substitution is needed, trims, and returns a
 * CodetextResult through a one-element array. The validators strip whitespace with
 * collapseWhitespace, check the character shape with isAllDigits or isAlphanumeric, then apply
 * either the modulo 97 rotation in computeMod97 or the digit chain through CHECK_TABLE.
 * buildRfReference derives check digits from the same modulo 97 routine, and groupInFours and
 * groupInFives insert spaces into strings in fixed-size blocks. The only shared state is the
 * constant table.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.math.NumberUtil;

import java.text.Normalizer;

public class CodetextHelper
{
    /**
     * Ten-entry permutation of the digits 0 to 9; isValidTableChecksum feeds its carry plus each
     * digit, modulo 10, through it, and the chain is valid only when it ends at 0.
     */
    public static final int[] CHECK_TABLE = new int[]{0, 9, 4, 6, 8, 2, 7, 1, 3, 5};

    /**
     * The result comes back through result[0], which is replaced with a new object. After
     * normalisation an empty string becomes null, so callers see null both for null input and for
     * text that trims to nothing, such as " \t ".
     */
    public static void parseCodetext(String sourceText, com.aspose.barcode.internal.codetext.CodetextHelper.CodetextResult[] result)
    {
        parseCodetextNormalized(sourceText, result, false);
        if (result[0].getText() != null)
        {
            if (result[0].getText().length() == 0)
            {
                result[0].setText(null);
            }
        }
    }

    // Removes every character at or below the space character
    public static String collapseWhitespace(String text)
    {
        // The builder is made only at the first whitespace that follows kept text, so input
        // without whitespace comes back as the same instance with no copy.
        StringBuilder stringBuilder = null;
        int num = text.length();
        int num1 = 0;
        for (int i = 0; i < num; i++)
        {
            if (text.charAt(i) <= ' ')
            {
                if (i > num1)
                {
                    if (stringBuilder == null)
                    {
                        stringBuilder = new StringBuilder();
                    }
                    // The third argument is a length: the run from num1 up to but not including i.
                    stringBuilder.append(text, num1, i - num1);
                }
                // num1 marks the start of the next run that may be kept; consecutive whitespace
                // only moves it forward.
                num1 = i + 1;
            }
        }
        // No run was copied, so either there was no whitespace at all (num1 is still 0) or
        // whitespace only at the start: "  AB" gives "AB" and "   " gives "".
        if (stringBuilder == null)
        {
            if (num1 == 0)
            {
                return text;
            }
            return (num1 == num
                ? ""
                : com.aspose.barcode.internal.core.StringHelper.substring(text, num1, num - num1));
        }
        // Copies the tail after the last whitespace, so "AB CD" yields "AB" and then "CD", giving
        // "ABCD".
        if (num1 < num)
        {
            stringBuilder.append(text, num1, num - num1);
        }
        return stringBuilder.toString();
    }

    // Replaces disallowed characters with '.', collapses control characters into a single space
    // and, once, retries with the NFC form of the text when a character above U+00FF is found
    public static void parseCodetextNormalized(String text, com.aspose.barcode.internal.codetext.CodetextHelper.CodetextResult[] result, boolean changed)
    {
        // A fresh result has null text and valid false, and null input returns it as is.
        result[0] = new com.aspose.barcode.internal.codetext.CodetextHelper.CodetextResult();
        if (text == null)
        {
            return;
        }
        int num = text.length();
        StringBuilder stringBuilder = null;
        int num1 = 0;
        // flag is true when the last character produced is a space, so a control character right
        // after a space or after another control character adds nothing: "A \t\nB" becomes "A B".
        boolean flag = false;
        for (int i = 0; i < num; i++)
        {
            char chr = text.charAt(i);
            if (isAllowedChar(chr))
            {
                flag = chr == '\u0020';
            }
            else
            {
                // Only the first character above U+00FF triggers the check. If the text is already
                // NFC, changed is set and later such characters are simply replaced; otherwise the
                // loop is abandoned and the whole NFC form is parsed again with changed true, so
                // the recursion goes at most one level deep.
                if (chr > 255 && !changed)
                {
                    changed = Normalizer.isNormalized(text, Normalizer.Form.NFC);
                    if (!changed)
                    {
                        String nFC = Normalizer.normalize(text, Normalizer.Form.NFC);
                        parseCodetextNormalized(nFC, result, true);
                        return;
                    }
                }
                if (stringBuilder == null)
                {
                    stringBuilder = new StringBuilder(text.length());
                }
                if (i > num1)
                {
                    stringBuilder.append(text, num1, i - num1);
                }
                // A surrogate pair is handled as one code point: it yields a single '.' unless its
                // Character type is 8, in which case it yields nothing.
                if (com.aspose.barcode.internal.core.CharHelper.isHighSurrogate(chr))
                {
                    if (Character.getType(text.codePointAt(i)) != 8)
                    {
                        stringBuilder.append('\u002E');
                    }
                    flag = false;
                    // skip the low surrogate as well
                    i++;
                }
                else if (chr <= 32)
                {
                    // Only characters below 32 reach this branch, since the space itself is
                    // allowed; a run of them collapses into one space.
                    if (!flag)
                    {
                        stringBuilder.append('\u0020');
                    }
                    flag = true;
                }
                else
                {
                    stringBuilder.append('\u002E');
                    flag = false;
                }
                // For a surrogate pair i already points at the low half, so copying resumes after
                // both. If a lone high surrogate ends the text, num1 passes num and the tail copy
                // is skipped.
                num1 = i + 1;
            }
        }
        // Nothing was replaced, so the text is only trimmed and valid stays false; valid becomes
        // true only when some character was substituted or dropped.
        if (stringBuilder == null)
        {
            result[0].setText(com.aspose.barcode.internal.core.StringHelper.trim(text));
            return;
        }
        if (num1 < num)
        {
            stringBuilder.append(text, num1, num - num1);
        }
        result[0].setText(com.aspose.barcode.internal.core.StringHelper.trim(stringBuilder.toString()));
        result[0].setValid(true);
    }

    // Printable ASCII except '^', plus a fixed subset of Latin-1 characters
    public static boolean isAllowedChar(char c)
    {
        if (c < 32)
        {
            return false;
        }
        if (c == '^')
        {
            return false;
        }
        // From 32 to 126 every character except '^' passes.
        if (c <= 126)
        {
            return true;
        }
        if (c == '\u00a3' || c == '\u00b4')
        {
            return true;
        }
        // Above 126 only U+00A3, U+00B4 and U+00C0 through U+00FD are candidates, and the switch
        // then rejects the listed code points within that range.
        if (c < '\u00c0' || c > '\u00fd')
        {
            return false;
        }
        switch (c)
        {
            case 195:
            case 197:
            case 198:
            case 208:
            case 213:
            case 215:
            case 216:
            case 221:
            case 222:
            case 227:
            case 229:
            case 230:
            case 240:
            case 245:
            case 248:
            {
                return false;
            }
        }
        return true;
    }

    //region Codetext-specific methods

    public static boolean hasValidChecksum(String text)
    {
        // A string passes when its rotated value modulo 97 equals 1; inputs shorter than five
        // characters throw rather than return false.
        return computeMod97(text) == 1;
    }

    /**
     * Splits into blocks of four from the left, with the last block taking the remainder:
     * "ABCDEFGHIJ" gives "ABCD EFGH IJ", and an empty string gives "". The capacity 25 is only an
     * initial size.
     */
    public static String groupInFours(String text)
    {
        StringBuilder stringBuilder1 = new StringBuilder(25);
        for (int n = text.length(), i = 0; i < n; i += 4)
        {
            int j;
            if (i + 4 > n)
            {
                j = n;
            }
            else
            {
                j = i + 4;
            }
            stringBuilder1.append(text, i, j - i);
            if (j != n)
            {
                stringBuilder1.append(' ');
            }
        }

        return stringBuilder1.toString();
    }

    // Moves the first four characters to the end, maps letters to two-digit values and returns the remainder modulo 97
    public static int computeMod97(String reference)
    {
        int res;
        int n = reference.length();
        if (n < 5)
        {
            throw new com.aspose.barcode.internal.core.ArgumentException("Insufficient characters for checksum calculation");
        }

        String text;
        // Moves the first four characters behind the rest, so "RF25A" becomes "ARF25".
        text = com.aspose.barcode.internal.core.StringHelper.concat6(new String[]{com.aspose.barcode.internal.core.StringHelper.substringFrom(reference, 4), com.aspose.barcode.internal.core.StringHelper.substring(reference, 0, 4)});
        res = 0;
        n = text.length();

        for (int i = 0; i < n; i++)
        {
            char c = text.charAt(i);
            // Each digit adds one decimal place and each letter adds two, with A or a as 10
            // through Z or z as 35, so case is ignored.
            if (c >= '0' && c <= '9')
            {
                res = res * 10 + c - '0';
            }
            else if (c >= 'A' && c <= 'Z')
            {
                res = res * 100 + c - 65 + 10;
            }
            else if (c >= 'a' && c <= 'z')
            {
                res = res * 100 + c - 97 + 10;
            }
            else
            {
                throw new com.aspose.barcode.internal.core.ArgumentException(com.aspose.barcode.internal.core.StringHelper.concat(new Object[]{"Invalid character in reference: ", com.aspose.barcode.internal.math.NumberUtil.box(c)}));
            }

            // Reducing as soon as res exceeds 9,999,999 keeps res * 100 + 35 below the int limit,
            // and taking remainders early leaves the final modulo unchanged. Trace for "ARF25":
            // 10, 1027, 102715, 1027152, 10271525, which reduces to 1.
            if (res > 9999999)
            {
                res = res % 97;
            }
        }

        return res % 97;
    }

    /**
     * Groups into fives from the right, so any short block comes first: "123456789012" gives "12
     * 34567 89012".
     */
    public static String groupInFives(String cd)
    {
        int len = cd.length();
        StringBuilder stringBuilder = new StringBuilder();
        int stringBuilder1 = 0;
        while (stringBuilder1 < len)
        {
            // On the first pass dLen = 1 + (len - 1) % 5, which lies in 1..5. After that the
            // remaining length is a multiple of five, so every later dLen is 5.
            int dLen = 1 + (len - stringBuilder1 - 1) % 5;
            if (stringBuilder1 != 0)
            {
                stringBuilder.append(" ");
            }

            // The length argument reduces to dLen.
            stringBuilder.append(cd, stringBuilder1, + (dLen + stringBuilder1) - stringBuilder1);
            stringBuilder1 += dLen;
        }

        return stringBuilder.toString();
    }

    // Recursive modulo 10 check over exactly 27 digits
    public static boolean isValidTableChecksum(String cd)
    {
        // Whitespace is removed first, so digits split into spaced groups are accepted.
        cd = collapseWhitespace(cd);
        if (!isAllDigits(cd))
        {
            return false;
        }

        int res = 0;
        int n = cd.length();
        // Any length other than 27 fails, including the empty string, which isAllDigits accepts.
        if (n != 27)
        {
            return false;
        }

        for (int i = 0; i < n; i++)
        {
            int idx = cd.charAt(i) - 48;
            // Each digit is 0..9 and res is a table entry, so (res + idx) % 10 always indexes
            // inside the table.
            res = CHECK_TABLE[(res + idx) % 10];
        }

        return res == 0;
    }

    /**
     * Returns true for an empty string.
     */
    public static boolean isAllDigits(String text)
    {
        int n = text.length();
        for (int i = 0; i < n; i++)
        {
            char c = text.charAt(i);
            if (c < '0' || c > '9')
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Only ASCII letters and digits pass, so accented letters and all other characters fail.
     */
    public static boolean isAlphanumeric(String text)
    {
        int n = text.length();
        for (int i = 0; i < n; i++)
        {
            char c = text.charAt(i);
            if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z'))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidIdentifier(String cd)
    {
        cd = collapseWhitespace(cd);
        // The length check must come first: it guards charAt(3) and computeMod97, which throws
        // below five characters.
        if (cd.length() < 5)
        {
            return false;
        }

        if (!isAlphanumeric(cd))
        {
            return false;
        }

        // isAlphanumeric has already limited the characters to ASCII, so these checks only fix
        // positions: two letters, then two digits.
        if (!CharHelper.isLetter(cd.charAt(0)) || !CharHelper.isLetter(cd.charAt(1)))
        {
            return false;
        }

        if (!CharHelper.isDigit(cd.charAt(2)) || !CharHelper.isDigit(cd.charAt(3)))
        {
            return false;
        }

        // Takes the two digits at positions 2 and 3; 00, 01 and 99 are rejected before the
        // checksum runs.
        String s = com.aspose.barcode.internal.core.StringHelper.substring(cd, 2, 2);
        if ("00".equals(s) || "01".equals(s) || "99".equals(s))
        {
            return false;
        }

        if (!hasValidChecksum(cd))
        {
            return false;
        }

        return true;
    }

    public static boolean isValidRfReference(String reference)
    {
        int len;
        reference = collapseWhitespace(reference);
        len = reference.length();
        // The length limits apply after whitespace is removed.
        if (len < 5 || len > 25)
        {
            return false;
        }

        if (!isAlphanumeric(reference))
        {
            return false;
        }

        CharSequence rfStr = new String("RF");
        // The prefix must be uppercase "RF". Lowercase letters elsewhere still pass, because
        // computeMod97 treats both cases alike.
        if (reference.charAt(0) != rfStr.charAt(0) || reference.charAt(1) != rfStr.charAt(1))
        {
            return false;
        }

        if (!CharHelper.isDigit(reference.charAt(2)) || !CharHelper.isDigit(reference.charAt(3)))
        {
            return false;
        }

        if (!hasValidChecksum(reference))
        {
            return false;
        }

        return true;
    }

    public static String buildRfReference(String ref)
    {
        int mod;
        ref = collapseWhitespace(ref);
        // With "00" in the check-digit position, computeMod97 gives r in 0..96, and 98 - r makes
        // the finished string leave remainder 1. For ref "A", "RF00A" rotates to "ARF00" with
        // value 10271500 and remainder 73, so the check is 25 and the result is "RF25A". An empty
        // ref leaves only four characters, so computeMod97 throws.
        mod = 98 - computeMod97(StringHelper.concat6(new String[]{"RF00", ref}));
        return StringHelper.format("RF{0:D2}{1}", new Object[]{NumberUtil.box(mod), ref});
    }

    //endregion

    public static class CodetextResult extends CloneableBase<CodetextResult>
    {
        //region Fields
        public String text;
        /**
         * text holds the trimmed, cleaned codetext or null; parseCodetextNormalized sets valid
         * only when characters were replaced or collapsed.
         */
        public boolean valid;
        //endregion

        //region Methods
        public static boolean areEqual(CodetextResult left, CodetextResult right)
        {
            return left.equals(right);
        }

        public String getText()
        {
            return text;
        }

        public void setText(String value)
        {
            text = value;
        }

        public boolean getValid()
        {
            return valid;
        }

        public void setValid(boolean value)
        {
            valid = value;
        }

        public final boolean sameContent(CodetextResult item)
        {
            return true;
        }

        @Override
        public void CloneTo(CodetextResult target)
        {
        }

        @Override
        public CodetextResult Clone()
        {
            CodetextResult target = new CodetextResult();
            CloneTo(target);
            return target;
        }

        @Override
        public Object clone()
        {
            return Clone();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtil.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj))
            {
                return true;
            }
            if ((!(obj instanceof CodetextResult)))
            {
                return false;
            }
            return sameContent((CodetextResult) obj);
        }
        //endregion
    }
}
