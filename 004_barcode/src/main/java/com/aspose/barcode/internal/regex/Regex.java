/*
 * Wraps java.util.regex for matching, splitting, replacing and escaping. Pattern text is
 * translated by PatternTranslator and compiled with DOTALL, and results are built on RegexMatch
 * and MatchCollection. Every replace method takes the same steps. It takes the first RegexMatch
 * and its Matcher, and rewrites the replacement with sanitizeReplacement into a form
 * appendReplacement accepts. It then appends one replacement for each successful match, using
 * copy() to get the next match to test, and finishes with appendTail. escape and isMetaChar use
 * the charKinds table to decide which characters need a backslash.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.IsbnDecoder;
import com.aspose.barcode.internal.patterns.PatternTranslator;

import java.util.regex.Pattern;

public class Regex {
    // Kinds of ASCII characters as stored in charKinds
    public static final int KIND_QUANTIFIER = 5;
    public static final int KIND_STOPPER = 4;
    public static final int KIND_COMMENT = 3;
    public static final int KIND_WHITESPACE = 2;
    public static final int KIND_ESCAPED = 1;

    /**
     * Compiled Java pattern used by every instance method. It is built from the translated text,
     * so its text can differ from source.
     */
    public Pattern pattern;
    /**
     * Pattern text exactly as passed in; it stays null for instances built from a Pattern.
     */
    public String source;

    public Regex(String pattern) {
        source = pattern;
        // The text is translated before compiling, and DOTALL is always added so '.' also matches
        // line terminators.
        this.pattern = Pattern.compile(PatternTranslator.translate(pattern), Pattern.DOTALL);
    }

    public Regex(String pattern, int options) {
        source = pattern;
        // options are java.util.regex flag bits such as those in RegexOptions, OR-ed with DOTALL,
        // so passing 0 still gives DOTALL.
        this.pattern = Pattern.compile(PatternTranslator.translate(pattern), options | Pattern.DOTALL);
    }

    /**
     * Uses the compiled pattern as it is: no translation, no added DOTALL, and source stays null.
     */
    public Regex(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        // Returns the translated Java pattern text, not source.
        return pattern.toString();
    }

    /**
     * Compiles the pattern on every call; reusing one Regex instance avoids repeated translation
     * and compilation.
     */
    public static String[] split(String input, String pattern) {
        return new Regex(pattern).split(input);
    }

    public String[] split(String input) {
        // Pattern.split with limit 0, so trailing empty strings are dropped; for example,
        // splitting "a,b,," on "," gives ["a","b"].
        return pattern.split(input);
    }

    public String[] split(String input, int limit) {
        // As in Pattern.split, a positive limit caps the array length and a negative one keeps
        // trailing empty strings.
        return pattern.split(input, limit);
    }

    public static RegexMatch match(String input, String pattern) {
        return new Regex(pattern).match(input);
    }

    public static RegexMatch match(String input, String pattern, int options) {
        return new Regex(pattern, options).match(input);
    }

    public RegexMatch match(String input) {
        return new RegexMatch(pattern, input);
    }

    public RegexMatch matchFrom(String input, int start) {
        // start is handed to RegexMatch unchanged, without the range checks done in matchRange.
        return new RegexMatch(pattern, input, start);
    }

    /**
     * Limits matching to the span from beginning to beginning + length: the text is cut off at the
     * end index and beginning is passed as the start. Example: with "hello world", beginning 6 and
     * length 5 give end 11, which equals input.length() and is accepted; length 6 gives end 12 and
     * throws ArgumentException.
     */
    public RegexMatch matchRange(String input, int beginning, int length) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (beginning < 0)
            throw new ArgumentOutOfRangeException("beginning");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        int end = beginning + length;
        if (end > input.length())
            throw new ArgumentException("beginning + length > input.length");
        return new RegexMatch(pattern, input.substring(0, end), beginning);
    }

    /**
     * This helper and wrap pass null through instead of throwing.
     */
    public static Pattern patternOf(Regex regex) {
        return null == regex ? null : regex.pattern;
    }

    public static Regex wrap(Pattern pattern) {
        return null == pattern ? null : new Regex(pattern);
    }

    /**
     * Collects successive matches by restarting RegexMatch at the end offset of the previous
     * match's Matcher. With empty text the loop never runs, so the result is empty even for a
     * pattern that matches the empty string.
     */
    public static MatchCollection findAll(Regex pattern, String text) {
        MatchCollection matches = new MatchCollection();
        int start = 0;
        int end = text.length();

        while (start < end) {
            RegexMatch match = new RegexMatch(patternOf(pattern), text, start);
            if (!match.isSuccess())
                break;

            matches.add(match);

            // The next search begins where this match ended, so matches never overlap; for
            // example, "aa" in "aaaa" gives matches at 0 and 2 only.
            start = RegexMatch.getMatcher(match).end();
            // an empty match would not advance
            if (start == match.getStart())
                break;
        }
        return matches;
    }

    public MatchCollection matchAll(String input) {
        return findAll(this, input);
    }

    public static MatchCollection matchAll(String input, String pattern) {
        Regex regex = new Regex(pattern);
        return findAll(regex, input);
    }

    public static MatchCollection matchAll(String input, String pattern, int options) {
        Regex regex = new Regex(pattern, options);
        return findAll(regex, input);
    }

    /**
     * Returns str itself when it contains no metachar. Otherwise it copies the text before the
     * first metachar and then repeats three steps. It writes a backslash and the metachar, using
     * the letters t, n, f and r for tab, newline, form feed and carriage return. It scans forward
     * to the next metachar. It copies the plain run in between. For "ab" + M + "cd", with M a
     * metachar outside those four and no metachar in the plain parts, the result is "ab\" + M +
     * "cd". The inner loop moves the shared index i to the end, so the outer for never resumes
     * after the first hit.
     */
    public static String escape(String str) {
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            if (isMetaChar(chr)) {
                StringBuilder builder = new StringBuilder();
                chr = str.charAt(i);
                builder.append(str, 0, i);
                while (true) {
                    builder.append('\\');
                    switch (chr) {
                        case '\t':
                            chr = 't';
                            break;
                        case '\n':
                            chr = 'n';
                            break;
                        case '\f':
                            chr = 'f';
                            break;
                        case '\r':
                            chr = 'r';
                            break;
                        default:
                            break;
                    }

                    builder.append(chr);
                    int j;
                    // j marks the first character after the escaped one; i moves on to the next
                    // metachar or to the end.
                    for (j = ++i; i < str.length(); i++) {
                        chr = str.charAt(i);
                        if (isMetaChar(chr))
                            break;
                    }

                    builder.append(str, j, i);
                    // The method returns only once the scan reaches the end; otherwise i is on the
                    // next metachar and the while loop escapes it.
                    if (i >= str.length())
                        return builder.toString();
                }
            }
        }

        return str;
    }

    /**
     * Indexed by char code from 0 through '|'. Each entry is either 0 for a plain character or one
     * of the KIND_ constants above. isMetaChar counts every nonzero entry as a metachar, so the
     * array must reach index '|'.
     */
    public static final int[] charKinds = new int[] {
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            2,
            2,
            0,
            2,
            2,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            2,
            0,
            0,
            3,
            4,
            0,
            0,
            0,
            4,
            4,
            5,
            5,
            0,
            0,
            4,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            5,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            4,
            4,
            0,
            4,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            5,
            4,
            0,
            0,
            0,
            0
    };

    public static boolean isMetaChar(char ch) {
        // The ch <= '|' test runs first and keeps the lookup inside charKinds; every char above
        // '|' counts as plain.
        return (ch <= '|') && (charKinds[ch] >= 1);
    }

    /**
     * Replaces every match of pattern in input. The replacement is rewritten only once, against
     * the first match's Matcher, because the group count is the same for every match. With no
     * match, appendTail copies the whole input, so the result equals input.
     */
    public static String replace(String input, String pattern, String replacement) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        if (replacement == null)
            throw new ArgumentNullException("replacement");
        Regex regex = new Regex(pattern);

        RegexMatch m1 = regex.match(input);
        RegexMatch m2 = m1;
        StringBuffer buffer = new StringBuffer();
        // The Matcher from the first match drives every appendReplacement and appendTail call; the
        // loop tests m2, which copy() replaces on each pass.
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(m1);
        // With no match nothing is appended, so sanitizing is skipped.
        if (m1.isSuccess())
        {
            replacement = sanitizeReplacement(replacement, matcher);
        }
        while (m2.isSuccess())
        {
            // appendReplacement copies the text between the previous append position and this
            // match, then the rewritten replacement with $n filled in from this match's groups.
            matcher.appendReplacement(buffer, replacement);
            m2 = m2.copy();
        }
        // Copies the input text that follows the last replaced match.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Works like the static replace, but uses this instance's pattern and makes at most count
     * replacements, earliest first. A count of 0 or less replaces nothing, so appendTail returns
     * the input text. Example: count 2 over three matches replaces the first two, and the third
     * stays as it was.
     */
    public String replaceCount(String input, String replacement, int count) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (replacement == null)
            throw new ArgumentNullException("replacement");

        RegexMatch m1 = match(input);
        RegexMatch m2 = m1;
        StringBuffer buffer = new StringBuffer();
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(m1);
        if (m1.isSuccess())
        {
            replacement = sanitizeReplacement(replacement, matcher);
        }
        while ((m2.isSuccess()) && (count > 0))
        {
            matcher.appendReplacement(buffer, replacement);
            m2 = m2.copy();
            count--;
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Same steps as replace(input, pattern, replacement), with the pattern compiled using options.
     */
    public static String replace(String input, String pattern, String replacement, int options) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        if (replacement == null)
            throw new ArgumentNullException("replacement");

        Regex regex = new Regex(pattern, options);

        RegexMatch m1 = regex.match(input);
        RegexMatch m2 = m1;
        StringBuffer buffer = new StringBuffer();
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(m1);
        if (m1.isSuccess())
        {
            replacement = sanitizeReplacement(replacement, matcher);
        }
        while (m2.isSuccess())
        {
            matcher.appendReplacement(buffer, replacement);
            m2 = m2.copy();
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Replaces every match using this instance's pattern; only replacement is checked for null
     * here.
     */
    public String replaceAll(String input, String replacement) {
        if (replacement == null)
            throw new ArgumentNullException("replacement");

        RegexMatch m1 = match(input);
        RegexMatch m2 = m1;
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(m1);
        if (m1.isSuccess())
        {
            replacement = sanitizeReplacement(replacement, matcher);
        }
        StringBuffer buffer = new StringBuffer();
        while (m2.isSuccess())
        {
            matcher.appendReplacement(buffer, replacement);
            m2 = m2.copy();
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Calls evaluator for each successful match and uses the text it returns as that match's
     * replacement. Each returned text goes through sanitizeReplacement, so its backslashes stay
     * literal and $ forms work as group references only when the group exists. After the Regex is
     * built, the pattern parameter is reused to hold each replacement.
     */
    public static String replace(String input, String pattern, MatchEvaluator evaluator) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        if (evaluator == null)
            throw new ArgumentNullException("evaluator");
        Regex regex = new Regex(pattern);

        RegexMatch match = regex.match(input);
        StringBuffer buffer = new StringBuffer();
        java.util.regex.Matcher matcher;
        while (match.isSuccess()) {
            pattern = evaluator.evaluateMatch(match);
            matcher = RegexMatch.getMatcher(match);
            pattern = sanitizeReplacement(pattern, matcher);
            matcher = RegexMatch.getMatcher(match);
            matcher.appendReplacement(buffer, pattern);
            match = match.copy();
        }
        matcher = RegexMatch.getMatcher(match);
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Instance form of the evaluator replace; once matching has begun, input is reused to hold
     * each evaluated replacement.
     */
    public String replace(String input, MatchEvaluator evaluator) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (evaluator == null)
            throw new ArgumentNullException("evaluator");

        RegexMatch match = match(input);
        StringBuffer buffer = new StringBuffer();
        while (match.isSuccess()) {
            input = evaluator.evaluateMatch(match);
            java.util.regex.Matcher matcher = RegexMatch.getMatcher(match);
            input = sanitizeReplacement(input, matcher);
            matcher = RegexMatch.getMatcher(match);
            matcher.appendReplacement(buffer, input);
            match = match.copy();
        }
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(match);
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Leaves the first startAt characters untouched and matches only inside
     * input.substring(startAt), so ^ and match offsets are relative to that substring; at most
     * count matches are replaced. Example: "a1b2c3" with startAt 2, a digit pattern and count 1
     * keeps the prefix "a1" and replaces only the "2" in "b2c3".
     */
    public String replaceFrom(String input, MatchEvaluator evaluator, int count, int startAt) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (evaluator == null)
            throw new ArgumentNullException("evaluator");
        if ((startAt < 0) || (startAt > input.length()))
            throw new ArgumentOutOfRangeException("startat");

        String str = input.substring(0, startAt);
        RegexMatch match = match(input.substring(startAt));
        // The buffer starts with the untouched prefix, and the appended matches and gaps follow
        // it.
        StringBuffer buffer = new StringBuffer(str);
        while ((match.isSuccess()) && (count > 0)) {
            input = evaluator.evaluateMatch(match);
            java.util.regex.Matcher matcher = RegexMatch.getMatcher(match);
            input = sanitizeReplacement(input, matcher);
            matcher = RegexMatch.getMatcher(match);
            matcher.appendReplacement(buffer, input);
            match = match.copy();
            count--;
        }
        java.util.regex.Matcher matcher = RegexMatch.getMatcher(match);
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Uses find, so a match anywhere in input counts; the whole input does not have to match.
     */
    public boolean isMatch(String input) {
        return pattern.matcher(input).find();
    }

    public static String replace(String input, String pattern, MatchEvaluator evaluator, int options) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        if (evaluator == null)
            throw new ArgumentNullException("evaluator");
        Regex regex = new Regex(pattern, options);

        RegexMatch match = regex.match(input);
        StringBuffer buffer = new StringBuffer();
        java.util.regex.Matcher matcher;
        while (match.isSuccess()) {
            pattern = evaluator.evaluateMatch(match);
            matcher = RegexMatch.getMatcher(match);
            pattern = sanitizeReplacement(pattern, matcher);
            matcher = RegexMatch.getMatcher(match);
            matcher.appendReplacement(buffer, pattern);
            match = match.copy();
        }
        matcher = RegexMatch.getMatcher(match);
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static boolean isMatch(String input, String pattern, int options) {
        Regex regex = new Regex(pattern, options);
        return regex.isMatch(input);
    }

    /**
     * Options 0 still compile with DOTALL through the constructor.
     */
    public static boolean isMatch(String input, String pattern) {
        return isMatch(input, pattern, 0);
    }

    // Rewrites a replacement string so that group references that do not exist are kept literally
    public static String sanitizeReplacement(String replacement, java.util.regex.Matcher matcher) {
        // Doubling every backslash makes appendReplacement print each one literally; for example,
        // "a\b" becomes "a\\b" and prints "a\b". The scan then builds a possible group reference
        // in pending, starting at '$'. A reference whose group exists is emitted unchanged; any
        // other is given a leading backslash so appendReplacement prints it literally.
        replacement = replacement.replace("\\", "\\\\");
        char[] chars = replacement.toCharArray();
        StringBuilder result = new StringBuilder();
        StringBuilder pending = new StringBuilder();
        // Set to 1 once a non-digit joins a "${" name, so later digits in a name such as ${a1} are
        // not parsed as a number; '$' and '}' clear it.
        int insideBraces = 0;
        // Example with groupCount 1: "$1-$2$$" becomes "$1-\$2\$", which appendReplacement prints
        // as group 1 followed by "-$2$".
        for (int i = 0; i < chars.length; i++)
        {
            switch (chars[i])
            {
                case '$':
                    insideBraces = 0;
                    // A second '$' right after the first becomes an escaped "\$", so "$$" prints
                    // one literal dollar sign.
                    if (pending.length() == 1)
                    {
                        result.append("\\$");
                        pending = new StringBuilder();
                    }
                    else if (pending.length() > 1)
                    {
                        // A new '$' ends the pending reference. An open brace form, or a number
                        // above groupCount, is escaped; then a fresh reference starts.
                        if (pending.charAt(1) == '{') {
                            result.append("\\" + pending.toString());
                        } else if (Integer.valueOf(pending.substring(1)).intValue() > matcher.groupCount()) {
                            result.append("\\" + pending.toString());
                        } else
                            result.append(pending.toString());
                        pending = new StringBuilder();
                        pending.append(chars[i]);
                    }
                    else
                    {
                        pending.append(chars[i]);
                    }
                    break;
                case '{':
                    // '{' opens a brace reference only right after '$'; anywhere else it ends
                    // pending and is copied literally.
                    if (pending.length() == 1)
                    {
                        pending.append(chars[i]);
                    }
                    else if (pending.length() > 1)
                    {
                        if (pending.charAt(1) == '{') {
                            result.append("\\" + pending.toString());
                        } else if (Integer.valueOf(pending.substring(1)).intValue() > matcher.groupCount()) {
                            result.append("\\" + pending.toString());
                        } else
                            result.append(pending.toString());
                        result.append(chars[i]);
                        pending = new StringBuilder();
                    }
                    else
                    {
                        result.append(chars[i]);
                    }
                    break;
                case '}':
                    insideBraces = 0;
                    // A lone "$}" is not a reference and is written as the literal "\$}".
                    if (pending.length() == 1)
                    {
                        result.append("\\" + pending.toString());
                        result.append(chars[i]);
                        pending = new StringBuilder();
                    }
                    else if (pending.length() > 1)
                    {
                        if (pending.charAt(1) == '{')
                        {
                            // An empty "${}" is escaped whole.
                            if (pending.length() > 2)
                            {
                                int[] groupNumber = new int[1];
                                // A numeric name such as ${2} becomes $2 when group 2 exists: the
                                // '{' is dropped and the '}' is not appended. A larger number is
                                // escaped together with its braces.
                                if (IsbnDecoder.tryParseDefault(pending.substring(2), groupNumber))
                                {
                                    if (groupNumber[0] > matcher.groupCount()) {
                                        result.append("\\" + pending.toString());
                                        result.append(chars[i]);
                                    } else {
                                        result.append(pending.toString().replace("{", ""));
                                    }
                                } else {
                                    pending.append(chars[i]);
                                    // A named ${name} is tested by asking the current match for
                                    // that group. If the matcher rejects it, the text is escaped.
                                    // The lookup leaves the matcher on its current match and
                                    // keeps its append position.
                                    try {
                                        matcher.group(pending.substring(2, pending.length() - 1));
                                    } catch (IllegalArgumentException e) {
                                        result.append("\\");
                                    }
                                    finally
                                    {
                                        result.append(pending.toString());
                                    }
                                }
                            } else {
                                result.append("\\" + pending.toString());
                                result.append(chars[i]);
                            }
                        } else {
                            // A "$digits" reference followed by '}' is flushed, and the '}' is
                            // copied literally.
                            int k = 1;
                            if (Integer.valueOf(pending.substring(k)).intValue() > matcher.groupCount()) {
                                result.append("\\" + pending.toString());
                                result.append(chars[i]);
                            } else {
                                result.append(pending.toString());
                                result.append(chars[i]);
                            }
                        }
                        pending = new StringBuilder();
                    }
                    else
                    {
                        result.append(chars[i]);
                    }
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // Digits after a lone '$' always join pending. From the second digit on, the
                    // number so far is checked and, outside a group name, escaped at once if it
                    // exceeds groupCount. With groupCount 3, "$12" becomes "\$12" and prints
                    // literally, while "$1x" keeps "$1" and copies the x.
                    if (pending.length() == 1)
                    {
                        pending.append(chars[i]);
                    }
                    else if (pending.length() > 1)
                    {
                        pending.append(chars[i]);
                        int start;
                        if (pending.charAt(1) == '{') {
                            start = 2;
                        } else {
                            start = 1;
                        }
                        if ((insideBraces == 0) && (Integer.valueOf(pending.substring(start)).intValue() > matcher.groupCount()))
                        {
                            result.append("\\" + pending.toString());
                            pending = new StringBuilder();
                        }
                    } else {
                        result.append(chars[i]);
                    }
                    break;
                default:
                    // A lone '$' followed by another character becomes a literal "\$". Inside "${"
                    // the character joins the group name. After "$digits" the reference is flushed
                    // and the character is copied.
                    if (pending.length() == 1)
                    {
                        result.append("\\" + pending.toString());
                        result.append(chars[i]);
                        pending = new StringBuilder();
                    }
                    else if (pending.length() > 1)
                    {
                        if (pending.charAt(1) == '{')
                        {
                            pending.append(chars[i]);
                            insideBraces = 1;
                        }
                        else
                        {
                            if (Integer.valueOf(pending.substring(1)).intValue() > matcher.groupCount()) {
                                result.append("\\" + pending.toString());
                            } else
                                result.append(pending.toString());
                            result.append(chars[i]);
                            pending = new StringBuilder();
                        }
                    }
                    else
                    {
                        result.append(chars[i]);
                    }
                    break;
            }
        }
        // Text that ends mid-reference is flushed with the same checks: a trailing "$" or an
        // unclosed "${..." is escaped, and "$digits" is kept only when the group exists.
        if (pending.length() > 0)
            if (pending.length() == 1) {
                result.append("\\" + pending.toString());
            } else if (pending.length() > 1)
            {
                if (pending.charAt(1) == '{') {
                    result.append("\\" + pending.toString());
                } else if (Integer.valueOf(pending.substring(1)).intValue() > matcher.groupCount()) {
                    result.append("\\" + pending.toString());
                } else {
                    result.append(pending.toString());
                }
            }
        return result.toString();
    }

    /**
     * Same result as matchAll(input, pattern).
     */
    public static MatchCollection matches(String input, String pattern) {
        return matchAll(input, pattern);
    }
}
