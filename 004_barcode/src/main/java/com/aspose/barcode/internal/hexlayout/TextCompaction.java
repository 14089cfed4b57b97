/*
 * Turns a string into a list of integer code words using five character sets, called sub-modes 0
 * (upper, via appendAlpha), 1 (lower), 2 (mixed), 3 (punctuation) and 4 (control), plus a numeric
 * block that packs nine digits at once. encodeText works from sub-mode 0 and encodeLowerText from
 * sub-mode 1, while encodeSubmode works from sub-mode 2, 3 or 4; each reports the sub-mode in
 * force when it stops. The read position is shared through the one-element array mode, which each
 * method advances past the characters it consumes, and code words are appended in order to the
 * caller's list. When a character belongs to another set, the run and latch helpers either write a
 * shift code plus that one character and keep going, or write a latch, consume nothing and end the
 * loop with a new sub-mode.
 */
package com.aspose.barcode.internal.hexlayout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.encoding2.BitUtils;

import java.util.List;

/**
 * All members are static and the class keeps no state; all working state lives in the caller's
 * arrays and list.
 */
public class TextCompaction
{
    // Latch and shift code words
    public static final byte LATCH_TO_MIXED = 60;
    public static final byte LATCH_TO_PUNCT = 61;
    public static final byte LATCH_TO_CONTROL = 62;
    /**
     * Each ALT_ constant has the same value as its LATCH_ partner, so a two-character latch writes
     * the same word twice, e.g. 60 then 60 for the mixed set, while a one-character shift writes
     * it once.
     */
    public static final byte ALT_LATCH_TO_MIXED = 60;
    public static final byte ALT_LATCH_TO_PUNCT = 61;
    public static final byte ALT_LATCH_TO_CONTROL = 62;
    public static final byte SHIFT_TO_ALPHA = 58;
    /**
     * 63 is also what encodeUpperRun and encodeLowerRun write when they latch, and what
     * encodeSubmode writes before a single lower-set character.
     */
    public static final byte SHIFT_TO_PUNCT = 63;

    public static final byte NUMERIC_LATCH = 31;

    /**
     * mode[0] is the start position on entry and the position reached on exit. Each pass tries, in
     * order, a nine-digit block, one upper-set character, a lower shift or latch, then a mixed,
     * punctuation or control shift or latch, and the first that applies wins. Returns 1 after a
     * lower latch, the latched sub-mode (2 to 4) after an encodeSwitch latch, and 0 otherwise.
     */
    public static int encodeText(String text, List<Integer> codes, final int[] mode)
    {
        boolean textComplete = false;
        int len = text.length();
        int subMode = 0;

        while (!textComplete && (mode[0] < len))
        {
            // Digits are tried before the upper set, which also accepts digits, so only a run of
            // nine digits takes the numeric form; eight digits go out one by one, e.g. '0' as 48.
            if (encodeNumericBlock(text, codes, mode))
            {
                if (mode[0] >= len)
                    return subMode;
                continue;
            }

            // alpha upper case
            if (appendAlpha(text.charAt(mode[0]), codes))
            {
                mode[0]++;
                continue;
            }

            // latched means encodeLowerRun wrote a latch and consumed nothing; appended means it
            // wrote a shift plus one lower character.
            final boolean[] latched = new boolean[1];
            final boolean[] appended = new boolean[1];
            encodeLowerRun(text, codes, mode, latched, appended);
            textComplete = latched[0];
            if (textComplete)
            {
                // The lower character that caused the latch is still at mode[0], left for the
                // lower-set encoder.
                subMode = 1;
                break;
            }

            if (appended[0])
                continue;

            // subMode is still 0 here, so none of encodeSwitch's "already in this set" checks can
            // skip a set.
            final int[] subModeObj = new int[1];
            subModeObj[0] = subMode;
            final boolean[] subModeComplete = new boolean[1];

            appended[0] = false;
            // encodeSwitch reports a latch through subModeComplete and a one-character shift
            // through appended.
            encodeSwitch(text, codes, mode, subModeObj, subModeComplete, appended);
            subMode = subModeObj[0];
            textComplete = subModeComplete[0];
            if (textComplete)
                break;

            if (appended[0])
                continue;

            // Reached when no set accepts the character; every set lies within 0 to 255, so any
            // char above 255 ends here.
            throw new BarCodeException("Unsupported char in code text");
        }
        return subMode;
    }

    /**
     * Lower-set counterpart of encodeText without numeric blocks: returns 0 after an upper latch,
     * the latched sub-mode after a mixed, punctuation or control latch, and 1 otherwise. Unlike
     * encodeText it throws nothing; a character no helper accepts ends the loop with mode[0] left
     * on it.
     */
    public static int encodeLowerText(String text, List<Integer> codes, int[] mode)
    {
        boolean textComplete = false;
        int subMode = 1;

        while (!textComplete && (mode[0] < text.length()))
        {
            // alpha lower case
            if (appendLower(text.charAt(mode[0]), codes))
            {
                mode[0]++;
                continue;
            }

            final boolean[] latched = new boolean[1];
            final boolean[] appended = new boolean[1];
            // The second flag receives encodeUpperRun's textComplete, set when it shifted and
            // consumed one to three upper characters.
            encodeUpperRun(text, codes, mode, latched, appended);
            textComplete = latched[0];
            if (textComplete)
            {
                subMode = 0;
                break;
            }
            if (appended[0])
                continue;

            final int[] subModeObj = new int[1];
            subModeObj[0] = subMode;
            final boolean[] subModeComplete = new boolean[1];
            // appended is always false at this point, since a true value continued above, and
            // encodeSwitch clears both flags before setting them.
            subModeComplete[0] = appended[0];
            encodeSwitch(text, codes, mode, subModeObj, subModeComplete, appended);
            subMode = subModeObj[0];
            textComplete = subModeComplete[0];
            if (textComplete)
                break;
            if (!appended[0])
                break;
        }
        return subMode;
    }

    /**
     * Precondition: mode[0] is inside the text. Looks ahead up to four characters, counting only
     * those in the upper set but not the lower set, so digits count while space, 28 to 30 and ':'
     * do not. Example: "ABCd" from 0 gives 57, 1, 2, 3 and leaves mode at 3. If the first
     * character does not count, nothing is written and both flags stay false.
     */
    public static void encodeUpperRun(String text, List<Integer> codes, final int[] mode, final boolean[] degradeToAlpha, final boolean[] textComplete)
    {
        degradeToAlpha[0] = false;
        textComplete[0] = false;

        int len = text.length();
        boolean first = isAlphaChar(text.charAt(mode[0])) && !isLowerChar(text.charAt(mode[0]));
        boolean second = ((mode[0] + 1 < len) &&
                    isAlphaChar(text.charAt(mode[0] + 1)) &&
                    !isLowerChar(text.charAt(mode[0] + 1)));
        boolean third = ((mode[0] + 2 < len) &&
                    isAlphaChar(text.charAt(mode[0] + 2)) &&
                    !isLowerChar(text.charAt(mode[0] + 2)));
        boolean fourth = ((mode[0] + 3 < len) &&
                    isAlphaChar(text.charAt(mode[0] + 3)) &&
                    !isLowerChar(text.charAt(mode[0] + 3)));
        boolean twoLeft = (mode[0] + 2 == len);
        boolean threeLeft = (mode[0] + 3 == len);

        // The first two latch conditions require the run to reach the end of the text, exactly two
        // or three characters remaining; the third needs four qualifying characters anywhere. The
        // latch branch consumes nothing.
        if ((twoLeft && first && second) ||
            (threeLeft && first && third) ||
            (first && second && third && fourth))
        {
            codes.add((int) SHIFT_TO_PUNCT);
            degradeToAlpha[0] = true;
        }
        else if (first && second && third)
        {
            codes.add(57);
            // appendAlpha succeeds on each of these characters, because they passed isAlphaChar,
            // so mode[0] moves by exactly the number of characters written.
            for (int i = 0; i < 3; ++i)
            {
                appendAlpha(text.charAt(mode[0]++), codes);
            }
            textComplete[0] = true;
        }
        else if (first && second)
        {
            codes.add(56);
            for (int i = 0; i < 2; ++i)
            {
                appendAlpha(text.charAt(mode[0]++), codes);
            }
            textComplete[0] = true;
        }
        else if (first)
        {
            codes.add(59);
            appendAlpha(text.charAt(mode[0]++), codes);
            textComplete[0] = true;
        }
    }

    /**
     * Precondition: mode[0] is inside the text. Example: "ab" latches because 'b' is lower only,
     * while "a1" shifts because '1' is also an upper-set character, writing 59 then 1. A first
     * character outside the lower set writes nothing and leaves both flags false.
     */
    public static void encodeLowerRun(String text, List<Integer> codes, final int[] mode, final boolean[] degradeToLower, final boolean[] textComplete)
    {
        degradeToLower[0] = false;
        textComplete[0] = false;

        char ch = text.charAt(mode[0]);
        if (isLowerChar(ch))
        {
            if ((mode[0] + 1 < text.length()) && isLowerChar(text.charAt(mode[0] + 1)) &&
                 !isAlphaChar(text.charAt(mode[0] + 1)))
            {
                codes.add((int) SHIFT_TO_PUNCT);
                degradeToLower[0] = true;
            }
            else
            {
                codes.add(59);
                appendLower(ch, codes);
                ++mode[0];
                textComplete[0] = true;
            }
        }
    }

    /**
     * Consumes characters while the current set (2 mixed, 3 punctuation, 4 control) accepts them.
     * On the first one it rejects, an upper-set character is written after 58 with newMode 0, a
     * lower-set one after 63 with newMode 1, and otherwise encodeSwitch is tried: a latch returns
     * with newMode set to the new set, a one-character shift keeps looping. Returns false only
     * when a character nothing accepts stops it, with mode[0] on that character.
     */
    public static boolean encodeSubmode(String text, int subMode, List<Integer> codes, final int[] mode, final int[] newMode)
    {
        newMode[0] = subMode;
        boolean appendCompleted = false;
        int chari = subMode;

        // chari changes only on a latch, which returns at once, so the loop ends at the end of the
        // text, a return or the break below.
        while (!appendCompleted && (chari == subMode) && (mode[0] < text.length()))
        {
            char ch = text.charAt(mode[0]);
            boolean appended = false;

            switch (subMode)
            {
                case 2:
                    appended = appendMixed(ch, codes);
                    break;
                case 3:
                    appended = appendPunct(ch, codes);
                    break;
                case 4:
                    appended = appendControl(ch, codes);
                    break;
            }
            if (appended)
            {
                mode[0]++;
                continue;
            }

            // canChangeMode holds only when ch belongs to the current set; only then are the two
            // shifts below skipped.
            boolean canChangeMode = false;

            switch (subMode)
            {
                case 2:
                    canChangeMode = isMixedChar(ch);
                    break;
                case 3:
                    canChangeMode = isPunctChar(ch);
                    break;
                case 4:
                    canChangeMode = isControlChar(ch);
                    break;
            }

            // The upper check comes first, so a character in both upper and lower sets that the
            // current set lacks, such as ':' (58) in sub-mode 2, goes out as 58 followed by 58.
            if (isAlphaChar(ch) && !canChangeMode)
            {
                codes.add((int) SHIFT_TO_ALPHA);
                appendAlpha(text.charAt(mode[0]++), codes);
                newMode[0] = 0;
                return true;
            }

            if (isLowerChar(ch) && !canChangeMode)
            {
                codes.add((int) SHIFT_TO_PUNCT);
                appendLower(text.charAt(mode[0]++), codes);
                newMode[0] = 1;
                return true;
            }

            // encodeSwitch is given the current set as chari, so it skips the latch for that set
            // and tries the others.
            int[] chariObj = new int[1];
            chariObj[0] = chari;
            boolean[] isSwitched = new boolean[1];
            isSwitched[0] = false;
            boolean[] appendedFlag = new boolean[1];
            appendedFlag[0] = false;
            encodeSwitch(text, codes, mode, chariObj, isSwitched, appendedFlag);
            chari = chariObj[0];
            appendCompleted = isSwitched[0];
            if (appendCompleted)
            {
                newMode[0] = chari;
                return true;
            }
            // Nothing applied to this character: stop with mode[0] on it, which makes the result
            // false below.
            if (!appendedFlag[0])
                break;
        }

        boolean result = true;
        // True only when every character was consumed; the shift and latch exits already returned
        // true above.
        if (mode[0] != text.length())
        {
            result = false;
        }

        return result;
    }

    /**
     * With fewer than nine characters left or any non-digit among them, nothing is written and
     * false is returned. Nine digits are at most 999,999,999, below 2^30 = 1,073,741,824, so they
     * fit the 30 bits used below.
     */
    public static boolean encodeNumericBlock(String text, List<Integer> codes, final int[] mode)
    {
        char[] values = null;
        boolean result = false;
        if (mode[0] + 9 <= text.length())
        {
            // Copies the nine characters from mode[0]; the length check above keeps the copy
            // inside the string.
            values = StringHelper.toCharArray(StringHelper.newString(StringHelper.toCharArray(text), mode[0], 9));
            result = TextUtils.areDigits(values);
        }
        if (result)
        {
            codes.add((int) NUMERIC_LATCH);
            // nine digits packed into 30 bits, emitted as 6-bit code words
            codes.addAll(BitUtils.unpackInts(
                    BitUtils.toBits(Int32Helper.parse(StringHelper.valueOf(values)), 30), 6));
            mode[0] += 9;
        }
        return result;
    }

    /**
     * Tries the mixed, punctuation, then control set on the character at mode[0] and stops at the
     * first that applies. changed reports a latch (subMode updated, nothing consumed), changedBack
     * a one-character shift; both false means no set took the character. Space and 28 to 30 belong
     * to all three sets, so they go to the mixed set unless subMode is already 2, when punctuation
     * takes them.
     */
    public static void encodeSwitch(String text, List<Integer> codes, final int[] mode, final int[] subMode, final boolean[] changed, final boolean[] changedBack)
    {
        if (encodeMixedLatch(text, codes, mode, subMode, changed, changedBack))
            return;

        if (encodePunctLatch(text, codes, mode, subMode, changed, changedBack))
            return;

        encodeControlLatch(text, codes, mode, subMode, changed, changedBack);
    }

    /**
     * Returns false with both flags cleared when subMode is already 4 or ch is not a control
     * character. Otherwise a following control character makes it write 62 twice, set subMode to 4
     * and consume nothing; without one it writes 62 and ch's control code and advances mode[0].
     */
    public static boolean encodeControlLatch(String text, List<Integer> codes, final int[] mode, final int[] subMode, final boolean[] degradeToControl, final boolean[] textComplete)
    {
        degradeToControl[0] = false;
        textComplete[0] = false;

        char ch = text.charAt(mode[0]);

        if (subMode[0] == 4)
        {
            return false;
        }
        else
        {
            if (isControlChar(ch))
            {
                if ((mode[0] + 1 < text.length()) && isControlChar(text.charAt(mode[0] + 1)))
                {
                    codes.add((int) LATCH_TO_CONTROL);
                    codes.add((int) ALT_LATCH_TO_CONTROL);
                    subMode[0] = 4;
                    degradeToControl[0] = true;
                }
                else
                {
                    codes.add((int) ALT_LATCH_TO_CONTROL);
                    // isControlChar and appendControl cover the same characters, so this append
                    // succeeds whenever reached.
                    if (appendControl(ch, codes))
                        ++mode[0];
                    textComplete[0] = true;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Same pattern as encodeControlLatch for the punctuation set, using 61 and sub-mode 3.
     */
    public static boolean encodePunctLatch(String text, List<Integer> codes, final int[] mode, final int[] subMode, final boolean[] degradeToPunct, final boolean[] textComplete)
    {
        degradeToPunct[0] = false;
        textComplete[0] = false;
        char ch = text.charAt(mode[0]);

        if (subMode[0] == 3)
        {
            return false;
        }
        else
        {
            if (isPunctChar(ch))
            {
                if ((mode[0] + 1 < text.length()) && isPunctChar(text.charAt(mode[0] + 1)))
                {
                    codes.add((int) LATCH_TO_PUNCT);
                    codes.add((int) ALT_LATCH_TO_PUNCT);
                    subMode[0] = 3;
                    degradeToPunct[0] = true;
                }
                else
                {
                    codes.add((int) ALT_LATCH_TO_PUNCT);
                    if (appendPunct(ch, codes))
                        ++mode[0];
                    textComplete[0] = true;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Same pattern for the mixed set with 60 and sub-mode 2; e.g. 192 followed by 'x' writes 60
     * then 0 and advances one position, since 'x' is not a mixed character.
     */
    public static boolean encodeMixedLatch(String text, List<Integer> codes, final int[] mode, final int[] subMode, final boolean[] degradeToMixed, final boolean[] textComplete)
    {
        degradeToMixed[0] = false;
        textComplete[0] = false;
        char ch = text.charAt(mode[0]);

        if (subMode[0] == 2)
        {
            return false;
        }
        else
        {
            if (isMixedChar(ch))
            {
                if ((mode[0] + 1 < text.length()) && isMixedChar(text.charAt(mode[0] + 1)))
                {
                    codes.add((int) LATCH_TO_MIXED);
                    codes.add((int) ALT_LATCH_TO_MIXED);
                    subMode[0] = 2;
                    degradeToMixed[0] = true;
                }
                else
                {
                    codes.add((int) ALT_LATCH_TO_MIXED);
                    if (appendMixed(ch, codes))
                        ++mode[0];
                    textComplete[0] = true;
                }
                return true;
            }
        }

        return false;
    }

    // method helpers
    public static boolean isAlphaChar(char ch)
    {
        // The upper set: '\r', 'A' to 'Z', 28 to 30, space and 34 to 58, which takes in the digits
        // and ':' but not 33.
        return (ch == '\r')
                || (ch >= 'A' && ch <= 'Z')
                || (ch >= 28 && ch <= 30)
                || (ch == 32)
                || (ch >= 34 && ch <= 58);
    }

    /**
     * Returns true for an empty string.
     */
    public static boolean isAlphaString(String text)
    {
        for (int i= 0; i < text.length(); i++)
        {
            if (!isAlphaChar(text.charAt(i)))
                return false;
        }
        return true;
    }

    public static boolean isLowerChar(char ch)
    {
        // Overlaps the upper set at 28 to 30, space and ':'; the run helpers use this overlap to
        // tell characters in one set only from shared ones.
        return (ch >= '`' && ch <= 'z')
                || (ch >= 28 && ch <= 30)
                || (ch == 123)
                || (ch >= 125 && ch <= 127)
                || (ch >= 59 && ch <= 63)
                || (ch >= 91 && ch <= 95)
                || (ch == 32)
                || (ch == 44)
                || (ch == 46)
                || (ch == 47)
                || (ch == 58)
                || (ch == 64)
                || (ch == 33)
                || (ch == 124);
    }

    public static boolean isMixedChar(char ch)
    {
        // Shares only 28 to 30 and space with the punctuation and control sets.
        return (ch >= 192 && ch <= 218)
                || (ch >= 28 && ch <= 30)
                || (ch >= 219 && ch <= 223)
                || (ch == 170)
                || (ch == 172)
                || (ch >= 177 && ch <= 179)
                || (ch == 181)
                || (ch == 185)
                || (ch == 186)
                || (ch >= 188 && ch <= 190)
                || (ch >= 128 && ch <= 137)
                || (ch == 32);
    }

    public static boolean isPunctChar(char ch)
    {
        return (ch >= 224 && ch <= 250)
                || (ch >= 28 && ch <= 30)
                || (ch >= 251 && ch <= 255)
                || (ch == 161)
                || (ch == 168)
                || (ch == 171)
                || (ch >= 175 && ch <= 176)
                || (ch == 180)
                || (ch >= 183 && ch <= 184)
                || (ch == 187)
                || (ch == 191)
                || (ch >= 138 && ch <= 148)
                || (ch == 32);
    }

    public static boolean isControlChar(char ch)
    {
        return (ch >= 0x00 && ch <= 0x1F)
                || (ch >= 0x9F && ch <= 0xA0)
                || (ch >= 0xA2 && ch <= 0xA7)
                || (ch == 0xA9)
                || (ch >= 0xAD && ch <= 0xAE)
                || (ch == 0xB6)
                || (ch >= 0x95 && ch <= 0x9E)
                || (ch == 0x20);
    }

    /**
     * Accepts exactly the characters of isAlphaChar and writes nothing for others. Letters map to
     * 1 to 26 ('A' gives 65 - 64 = 1), '\r' to 0, and the rest keep their value. Every value stays
     * below 256, so the & 0xFF masks here and below change nothing.
     */
    public static boolean appendAlpha(char ch, List<Integer> codes)
    {
        boolean result = true;
        if (ch >= 'A' && ch <= 'Z')
        {
            codes.add((ch - 64) & 0xFF);
        }
        else if (ch == '\r')
        {
            codes.add(0);
        }
        else if ((ch >= 28 && ch <= 30) || (ch == 32) || (ch >= 34 && ch <= 58))
        {
            codes.add(ch & 0xFF);
        }
        else
            result = false;

        return result;
    }

    /**
     * '`' to 'z' map to 0 to 26 ('a' gives 97 - 96 = 1) and 28 to 30 keep their value; the other
     * branches fill 32 to 54, e.g. '{' (123) gives 32, ';' (59) gives 37, '[' (91) gives 91 - 49 =
     * 42 and space gives 47.
     */
    public static boolean appendLower(char ch, List<Integer> codes)
    {
        boolean result = true;
        if (ch >= '`' && ch <= 'z')
            codes.add((ch - '`') & 0xFF);
        else if ((ch >= 28 && ch <= 30))
            codes.add(ch & 0xFF);
        else if (ch == 123 || (ch >= 125 && ch <= 127))
            codes.add((ch - '[') & 0xFF);
        else if (ch >= 59 && ch <= 63)
            codes.add((ch - 22) & 0xFF);
        else if (ch >= 91 && ch <= 95)
            codes.add((ch - '1') & 0xFF);
        else if (ch == 32)
            codes.add(47);
        else if (ch == 44)
            codes.add(48);
        else if (ch == 46 || ch == 47)
            codes.add((ch + 3) & 0xFF);
        else if (ch == 58)
            codes.add(51);
        else if (ch == 64)
            codes.add(52);
        else if (ch == 33)
            codes.add(53);
        else if (ch == 124)
            codes.add(54);
        else
            result = false;

        return result;
    }

    /**
     * 192 to 218 give 0 to 26, 219 to 223 give 32 to 36, the single characters 170 to 190 fill 37
     * to 47, 128 to 137 give 48 to 57 and space gives 59.
     */
    public static boolean appendMixed(char ch, List<Integer> codes)
    {
        boolean result = true;
        if (ch >= 192 && ch <= 218)
            codes.add((ch - 0xC0) & 0xFF);
        else if ((ch >= 28 && ch <= 30))
            codes.add(ch & 0xFF);
        else if ((ch >= 219 && ch <= 223))
            codes.add((ch - 187) & 0xFF);
        else if (ch == 170)
            codes.add(37);
        else if (ch == 172)
            codes.add(38);
        else if ((ch >= 177 && ch <= 179))
            codes.add((ch - 177 + 39 ) & 0xFF);
        else if (ch == 181)
            codes.add(42);
        else if ((ch >= 185 && ch <= 186))
            codes.add((ch - 185 + 43) & 0xFF);
        else if ((ch >= 188 && ch <= 190))
            codes.add((ch - 188 + 45) & 0xFF);
        else if ((ch >= 128 && ch <= 137))
            codes.add((ch - 128 + 48) & 0xFF);
        else if (ch == 32)
            codes.add(59);
        else
            result = false;

        return result;
    }

    /**
     * Laid out like appendMixed: 224 to 250 give 0 to 26, 251 to 255 give 32 to 36, the single
     * characters fill 37 to 46 (e.g. 175 - 135 = 40), 138 to 148 give 47 to 57 and space gives 59.
     */
    public static boolean appendPunct(char ch, List<Integer> codes)
    {
        boolean result = true;
        if (ch >= 224 && ch <= 250)
            codes.add((ch - 0xE0) & 0xFF);
        else if ((ch >= 28 && ch <= 30))
            codes.add(ch & 0xFF);
        else if (ch >= 251 && ch <= 255)
            codes.add((ch - 219) & 0xFF);
        else if (ch == 161)
            codes.add(37);
        else if (ch == 168)
            codes.add(38);
        else if (ch == 171)
            codes.add(39);
        else if (ch >= 175 && ch <= 176)
            codes.add((ch - 135) & 0xFF);
        else if (ch == 180)
            codes.add(42);
        else if (ch >= 183 && ch <= 184)
            codes.add((ch - 140) & 0xFF);
        else if (ch == 187)
            codes.add(45);
        else if (ch == 191)
            codes.add(46);
        else if (ch >= 138 && ch <= 148)
            codes.add((ch - 138 + 47) & 0xFF);
        else if (ch == 32)
            codes.add(59);
        else
            result = false;

        return result;
    }

    /**
     * 0 to 26 keep their value and 27 gives 30, but 28 to 31 give 32 to 35, unlike the other sets
     * where 28 to 30 keep their value. The listed characters from 0x9F to 0xB6 fill 36 to 47, 0x95
     * to 0x9E give 48 to 57 (149 - 101 = 48) and space gives 59.
     */
    public static boolean appendControl(char ch, List<Integer> codes)
    {
        boolean result = true;
        if (ch >= 0x00 && ch <= 0x1A)
            codes.add(ch & 0xFF);
        else if (ch == 0x1B)
            codes.add(30);
        else if (ch >= 0x1C && ch <= 0x1F)
            codes.add((ch + 4) & 0xFF);
        else if (ch >= 0x9F && ch <= 0xA0)
            codes.add((ch - 123) & 0xFF);
        else if (ch >= 0xA2 && ch <= 0xA7)
            codes.add((ch - 124) & 0xFF);
        else if (ch == 0xA9)
            codes.add(44);
        else if (ch >= 0xAD && ch <= 0xAE)
            codes.add((ch - 128) & 0xFF);
        else if (ch == 0xB6)
            codes.add(47);
        else if (ch >= 0x95 && ch <= 0x9E)
            codes.add((ch - 101) & 0xFF);
        else if (ch == 0x20)
            codes.add(59);
        else
            result = false;

        return result;
    }
}
