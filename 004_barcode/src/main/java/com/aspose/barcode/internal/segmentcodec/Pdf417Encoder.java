/*
 * Turns a text string into PDF417 data codewords, using one fixed compaction or, in AUTO mode, a
 * mix chosen run by run. The constructor settles the mode first: text made only of digits is
 * forced to numeric, text made only of printable ASCII, tab, LF and CR is forced to text, and only
 * other text keeps the requested mode. encode then hands the whole text to NumericCompaction,
 * TextCompaction or ByteCompaction, or to encodeMixed. encodeMixed measures digit, text and byte
 * runs with three counters that call one another, and sends each run to the matching encoder. An
 * ECI sequence, ECI_MARKER followed by one value char, may sit inside the text; each of the three
 * encoders cuts around it and inserts the codewords from encodeEci in its place. Text compaction
 * tracks its sub-mode in a TextState and reads char values from one lazily built, shared
 * TextEncodingTable.
 */
package com.aspose.barcode.internal.segmentcodec;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.Marker;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.common.TextUtils;

/**
 * Each instance holds one text and the compaction chosen for it. encode reads only those fields
 * and builds a new list on every branch, so it can be called again and gives a fresh result each
 * time.
 */
public class Pdf417Encoder {
    // Marks an ECI sequence: the marker is followed by one char carrying the ECI value.
    public static final char ECI_MARKER = '\u0101';

    /**
     * Never null: the constructor stores an empty string in place of null, so every scan below can
     * call length() on it.
     */
    public final String text;
    /**
     * Set by selectMode during construction. The field is public and writable, so a later
     * assignment replaces the choice without the digit and printable checks being applied again.
     */
    public Pdf417CompactionMode compactionMode;
    /**
     * When true, numeric and text compaction pass their input through TextUtils.decodeEscapes
     * before encoding; byte compaction does not read it. Numeric compaction writes its 902 latch
     * whether this is true or false.
     */
    public boolean addLatch;

    /**
     * text is assigned before selectMode runs because selectMode inspects this.text. With null,
     * empty or whitespace-only contents, the requested mode is kept.
     */
    public Pdf417Encoder(String contents, Pdf417CompactionMode mode, boolean addLatch) {
        super();
        this.text = contents != null ? contents : "";
        this.selectMode(mode);
        this.addLatch = addLatch;
    }

    public Pdf417CompactionMode getCompactionMode() {
        return this.compactionMode;
    }

    /**
     * The TEXT branch runs validateText first, so a char outside printable ASCII, tab, LF and CR
     * raises BarCodeException with its index instead of reaching text compaction, where it would
     * become a byte shift. NUMERIC relies on the check inside NumericCompaction. Any mode other
     * than NUMERIC, TEXT and AUTO goes to byte compaction.
     */
    public IntList encode() {
        switch (this.compactionMode) {
            case NUMERIC:
                return NumericCompaction.encode(this.text, addLatch);
            case TEXT:
                validateText(this.text);
                return TextCompaction.encode(this.text, addLatch);
            case AUTO:
                return encodeMixed(this.text);
            default:
                return ByteCompaction.encodeByteString(this.text);
        }
    }

    // Splits the text into numeric, text and byte runs and encodes each with its own compaction.
    public IntList encodeMixed(String text) {
        IntList result = new IntList();
        // For a one-char text countByteRun always returns 1, since no ECI pair fits in one char
        // and neither run threshold can be met. Any single char therefore lands here and comes out
        // as [913, byte] rather than the [901, byte] that byte compaction would give.
        if (text.length() == 1 && countByteRun(text, 0) == 1) {
            IntList codes = ByteCompaction.encodeSingleByte(text);
            if (codes != null) {
                result.addRange(codes);
            }
            return result;
        }
        // Example: 'é' then 'ABCDE' then 13 digits yields [901, 233] from byte compaction, then
        // the text run starting with 900, then the numeric run starting with 902.
        int index = 0;
        while (index < text.length()) {
            int digitRun = countDigitRun(text, index);
            // Runs shorter than 13 digits are left to the text and byte branches. A run taken here
            // may contain ECI pairs that countDigitRun let through, and NumericCompaction handles
            // them.
            if (digitRun >= 13) {
                result.addRange(NumericCompaction.encode(StringHelper.substring(text, index, digitRun), addLatch));
                index += digitRun;
                continue;
            }
            int textRun = countTextRun(text, index);
            if (textRun >= 5) {
                // index != 0 becomes afterByteRun, so every text run except one at the very start
                // gets a 900 latch in front, whether it follows a byte run or a numeric run.
                result.addRange(TextCompaction.encodeLatched(StringHelper.substring(text, index, textRun), addLatch, index != 0));
                index += textRun;
                continue;
            }
            int byteRun = countByteRun(text, index);
            // Always positive when reached. The digit run here is under 13 and the text run under
            // 5, so countByteRun counts at least the char at index, or 2 for an ECI pair, and the
            // loop always advances.
            if (byteRun > 0) {
                String slice = StringHelper.substring(text, index, byteRun);
                index += byteRun;
                result.addRange(ByteCompaction.encodeByteString(slice));
            }
        }
        return result;
    }

    /**
     * The marker must sit before the last char, so a marker at the very end is treated as an
     * ordinary char, and a pair never runs past the end of the string.
     */
    public static boolean isEciAt(String s, int index) {
        return index >= 0 && index < s.length() - 1 && s.charAt(index) == ECI_MARKER;
    }

    public static boolean hasEciAt(String text, int index) {
        return isEciAt(text, index);
    }

    /**
     * Only ASCII 0-9, unlike Character.isDigit, which also accepts other Unicode digits.
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Digits win over printable text, and both win over the requested mode: '12345' is NUMERIC and
     * 'Ab 1' is TEXT even when BYTE was asked for. Text that contains an ECI marker or any char
     * outside printable ASCII, tab, LF and CR fails both checks, and only then is mode used. Empty
     * and whitespace-only text also keep mode because isEmpty rejects it first.
     */
    public final void selectMode(Pdf417CompactionMode mode) {
        if (isNumericString(this.text)) {
            this.compactionMode = Pdf417CompactionMode.NUMERIC;
            return;
        }
        if (isPrintableText(this.text)) {
            this.compactionMode = Pdf417CompactionMode.TEXT;
            return;
        }
        this.compactionMode = mode;
    }

    /**
     * Trims before testing, so a text of spaces counts as empty. That keeps it out of NUMERIC and
     * TEXT in selectMode.
     */
    public static boolean isEmpty(String s) {
        return s == null || StringHelper.trim(s).length() == 0;
    }

    /**
     * Every char must be 0-9; a sign, decimal point, space or ECI pair makes the result false.
     */
    public static boolean isNumericString(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (char ch : StringHelper.toCharArray(s)) {
            if (!isDigit(ch)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPrintableText(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (char ch : StringHelper.toCharArray(s)) {
            if (!isPrintable(ch)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts 0x20 to 0x7E plus tab, LF and CR. DEL and every char above 0x7E, such as 'é', are
     * not printable; classifyChar turns them into byte shifts and the run counters put them in
     * byte runs.
     */
    public static boolean isPrintable(char c) {
        if (c >= ' ' && c < '\u007f') {
            return true;
        }
        return c == '\t' || c == '\n' || c == '\r';
    }

    public static boolean isPrintableChar(char c) {
        return isPrintable(c);
    }

    /**
     * Steps over the value char of each ECI pair, which may be any char, then rejects the first
     * non-printable char with a BarCodeException that carries the char and its index. An empty
     * string passes.
     */
    public static void validateText(String s) {
        for (int i = 0; i < s.length(); ++i) {
            if (isEciAt(s, i)) {
                ++i;
                continue;
            }
            if (!isPrintableChar(s.charAt(i))) {
                throw new BarCodeException(StringHelper.concat(new Object[] {"Unsupported char in Text mode: ", NumberUtil.toText(s.charAt(i)), " at index ", Int32Helper.toText(i)}));
            }
        }
    }

    /**
     * digits counts the digits since the last ECI pair and gates it: a pair is absorbed only after
     * 13 or more digits, and then the count restarts. Example: 13 digits, an ECI pair, then 3
     * digits returns 18; 5 digits then an ECI pair returns 5, stopping at the marker. Any
     * non-digit ends the run.
     */
    public final int countDigitRun(String text, int start) {
        int count = 0;
        int digits = 0;
        for (int i = start; i < text.length(); ) {
            if (isEciAt(text, i)) {
                if (digits >= 13) {
                    count += 2;
                    digits = 0;
                    i += 2;
                } else {
                    break;
                }
                continue;
            }
            if (!isDigit(text.charAt(i))) {
                break;
            }
            ++count;
            ++digits;
            ++i;
        }
        return count;
    }

    /**
     * Stops as soon as a digit run of 13 or more starts, leaving long numbers for numeric
     * compaction. ECI pairs always count as 2. It calls countByteRun, which calls back into
     * countTextRun at later positions, so the two recurse forward until the text ends or a run
     * boundary is found.
     */
    public final int countTextRun(String text, int start) {
        int count = 0;
        for (int i = start; i < text.length(); ) {
            if (countDigitRun(text, i) >= 13) {
                break;
            }
            if (isEciAt(text, i)) {
                count += 2;
                i += 2;
                continue;
            }
            // A non-printable char joins the run only once 5 chars are already counted and it
            // stands alone, with countByteRun equal to 1 there; tokenize later turns it into a
            // single byte shift. Example: 'ABCDE', 'é', 'FGHIJ' counts 11, while 'ABCDE', 'é',
            // 'FG' stops at 5.
            if (isPrintable(text.charAt(i)) || (count >= 5 && countByteRun(text, i) == 1)) {
                ++count;
                ++i;
                continue;
            }
            break;
        }
        return count;
    }

    /**
     * Counts until a text run of 5 or a digit run of 13 could start, so short printable stretches
     * between non-printable chars stay in the byte run. ECI pairs count as 2 without any check.
     * Example: 'é', 'ab', 'é' returns 4, while 'é' followed by 'ABCDE' returns 1.
     */
    public final int countByteRun(String text, int start) {
        int count = 0;
        for (int i = start; i < text.length(); ) {
            if (isEciAt(text, i)) {
                count += 2;
                i += 2;
                continue;
            }
            if (countTextRun(text, i) >= 5 || countDigitRun(text, i) >= 13) {
                break;
            }
            ++count;
            ++i;
        }
        return count;
    }

    // Emits the ECI codeword (927, 926 or 925) matching the range of the ECI value.
    public static IntList encodeEci(String text) {
        // Expects text to start with the marker and reads only the value at index 1. A value v
        // below 900 gives [927, v]; below 810900 it gives [926, v / 900 - 1, v % 900]; otherwise
        // [925, v - 810900]. Example: v = 26 gives [927, 26]; v = 1000 gives [926, 0, 100].
        IntList result = new IntList();
        if (text.charAt(1) < 0x384) {
            result.addItem(927);
            result.addItem((int) text.charAt(1));
            return result;
        }
        if (text.charAt(1) < 810900) {
            result.addItem(926);
            result.addItem(text.charAt(1) / 900 - 1);
            result.addItem(text.charAt(1) % 900);
            return result;
        }
        result.addItem(925);
        result.addItem(text.charAt(1) - 810900);
        return result;
    }

    public static IntList encodeEciSegment(String segment) {
        return encodeEci(segment);
    }

    /**
     * Digit strings, optionally broken by ECI pairs, become groups of base-900 codewords, usually
     * led by 902, with each block of up to 44 digits converted on its own.
     */
    public static class NumericCompaction {
        public static IntList encode(String text, boolean prependMode) {
            return encodeWithFlags(text, prependMode, true);
        }

        public static IntList encode(String text, boolean prependMode, boolean prependLatch) {
            return encodeWithFlags(text, prependMode, prependLatch);
        }

        /**
         * Validates the raw text first and only then decodes escapes when prependMode is set, so
         * the digit check sees the text before decoding. Digits collect in current until an ECI
         * pair, which flushes them through encodeChunks and writes the ECI codewords after them;
         * any digits left at the end are flushed after the loop.
         */
        public static IntList encodeWithFlags(String text, boolean prependMode, boolean prependLatch) {
            validateDigits(text);
            if (prependMode) {
                text = TextUtils.decodeEscapes(text);
            }

            IntList result = new IntList();
            StringBuilder current = new StringBuilder();
            String remaining = text;
            for (int index = 0; index < remaining.length(); ++index) {
                if (hasEciAt(remaining, index)) {
                    if (current.size() != 0) {
                        result.addRange(encodeChunks(current.toString(), prependLatch));
                        // The next digit group gets its own 902 only if the group just written did
                        // not end on a full 44-digit block. Example: 13 digits, an ECI pair, 13
                        // digits puts 902 before both groups; 44 digits, an ECI pair, 5 digits
                        // puts it only before the first. If an ECI pair comes first, nothing is
                        // flushed and the latch flag stays as passed in.
                        prependLatch = (current.size() % 44) != 0;
                    }
                    result.addRange(encodeEciSegment(StringHelper.substring(remaining, index, 2)));
                    current = new StringBuilder();
                    // Skips the value char, which belongs to the ECI pair just written.
                    ++index;
                    continue;
                }
                current.append(remaining.charAt(index));
            }
            if (current.size() != 0) {
                result.addRange(encodeChunks(current.toString(), prependLatch));
            }
            return result;
        }

        /**
         * Uses the same ECI skipping as validateText but accepts only 0-9, throwing
         * BarCodeException with the offending char and index.
         */
        public static void validateDigits(String text) {
            for (int i = 0; i < text.length(); ++i) {
                if (hasEciAt(text, i)) {
                    ++i;
                    continue;
                }
                if (!isDigit(text.charAt(i))) {
                    throw new BarCodeException(StringHelper.concat(new Object[] {"Unsupported char in Numeric mode: ", NumberUtil.toText(text.charAt(i)), " at index ", Int32Helper.toText(i)}));
                }
            }
        }

        // Each block gets a leading 1 and is converted from base 10 to base 900.
        public static IntList encodeDigitBlocks(ObjectList<String> blocks) {
            // Each block is read as the decimal number 1 followed by its digits and divided by 900
            // again and again. The remainders come out least significant first and are reversed,
            // so the block's codewords end up most significant first. Example: '123' is 1123 = 1 *
            // 900 + 223, giving [1, 223].
            IntList result = new IntList();
            for (int i = 0; i < blocks.size(); ++i) {
                IntList reversed = new IntList();
                String block = blocks.getItem(i);
                IntList nums = new IntList();
                for (char ch : StringHelper.toCharArray(block)) {
                    nums.add(ch - 48);
                }
                if (nums.size() > 0) {
                    // The leading 1 keeps leading zeros: '007' becomes 1007, which gives [1, 107],
                    // while '7' becomes 17, which gives [17].
                    nums.insertAt(0, 1);
                }
                // After reversing, index 0 holds the least significant digit, the layout
                // divideByBase expects.
                nums.reverse();
                // Ends once every quotient digit is zero. Thanks to the leading 1, a non-empty
                // block always yields at least one codeword.
                while (nums.sum() > 0) {
                    int[] rem = {0};
                    nums = divideByBase(nums, 900, rem);
                    reversed.add(rem[0]);
                }
                reversed.reverse();
                for (int k = 0; k < reversed.size(); ++k) {
                    result.add(reversed.get(k));
                }
            }
            return result;
        }

        /**
         * Cuts the digits into 44-digit blocks plus a shorter tail. A full block read with its
         * leading 1 lies between 10^44 and 2 * 10^44. That needs exactly 15 base-900 codewords,
         * since 900^14 is about 2.3 * 10^41 and 900^15 about 2.06 * 10^44. 902 goes in front only
         * when some codeword came out and addLatch is set.
         */
        public static IntList encodeChunks(String digits, boolean addLatch) {
            ObjectList<String> blocks = new ObjectList<>();
            while (digits.length() >= 44) {
                blocks.addItem(StringHelper.substring(digits, 0, 44));
                digits = StringHelper.remove(digits, 0, 44);
            }
            if (!isEmpty(digits)) {
                blocks.addItem(digits);
            }
            IntList result = encodeDigitBlocks(blocks);
            if (result.size() > 0 && addLatch) {
                result.insertAt(0, 902);
            }
            return result;
        }

        /**
         * digits holds one decimal digit per entry, least significant at index 0. The loop does
         * schoolbook long division from the most significant end, leaving the quotient in the same
         * layout and the remainder in rem[0]. Each partial value is below base * 10, so with base
         * 900 it never exceeds 8999.
         */
        public static IntList divideByBase(IntList digits, int base, int[] rem) {
            IntList result = new IntList();
            rem[0] = 0;
            for (int i = digits.size() - 1; i >= 0; --i) {
                int current = rem[0] * 10;
                rem[0] = current;
                current += digits.get(i);
                rem[0] = current;
                result.add(current / base);
                rem[0] %= base;
            }
            result.reverse();
            return result;
        }
    }

    /**
     * Text is cut into tokens by sub-mode, each char becomes a value from 0 to 29 with latch and
     * shift values between sub-modes, and pairs of values are packed into one codeword. ECI pairs
     * and lone non-printable chars are carried inline as their own codewords.
     */
    public static class TextCompaction {

        /**
         * The encoder's current sub-mode. shifting marks that mode was entered by a one-char
         * shift, and savedMode holds the sub-mode to return to once that token is written.
         */
        public static class TextState {
            public int mode;
            public boolean shifting;
            public int savedMode;
        }

        /**
         * A stretch of chars that can all be written in mode. mode may be a union of flags, such
         * as 7 for a run of spaces, or ECI or SHIFT_TO_BYTE for the special tokens.
         */
        public static class TextToken {
            public final String text;
            public boolean isLatched;
            public int mode;

            public TextToken(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                return StringHelper.format("{0} - {1}", new Object[] {NumberUtil.toText(mode), text});
            }
        }

        /**
         * Maps a char to its value in each sub-mode. The values no char uses (27 to 29 in alpha
         * and lower; 25 and 27 to 29 in mixed; 29 in punctuation) are the latch and shift values
         * returned by resolveLatch.
         */
        public static class TextEncodingTable {
            public static class CodewordEntry {
                public int submode;
                public final int codeword;
                public final char character;

                public CodewordEntry(int submode, int codeword, char character) {
                    this.submode = submode;
                    this.codeword = codeword;
                    this.character = character;
                }
            }

            public static TextEncodingTable instance;
            public ObjectList<CodewordEntry> alphaEntries;
            public ObjectList<CodewordEntry> lowerEntries;
            public ObjectList<CodewordEntry> mixedEntries;
            public ObjectList<CodewordEntry> punctEntries;

            public TextEncodingTable() {
                super();

                this.buildTables();
            }

            /**
             * Built on first use and then shared by every encodeTokens call, which only reads it.
             */
            public static TextEncodingTable getInstance() {
                if (instance == null) {
                    instance = new TextEncodingTable();
                }

                return instance;
            }

            /**
             * When mode has several flags, lower is searched first, then mixed, then punctuation,
             * and alpha only when none of these is set; a run of spaces with mode 7 gets 26 from
             * the lower table. Returns -1 when the chosen table lacks the char, and encodeTokens
             * turns that into InvalidCodeException.
             */
            public int indexOf(int mode, char ch) {
                ObjectList<CodewordEntry> entries = alphaEntries;
                if ((mode & TextSubmodeFlags.LOWER) == TextSubmodeFlags.LOWER) {
                    entries = lowerEntries;
                } else if ((mode & TextSubmodeFlags.MIXED) == TextSubmodeFlags.MIXED) {
                    entries = mixedEntries;
                } else if ((mode & TextSubmodeFlags.PUNCTUATION) == TextSubmodeFlags.PUNCTUATION) {
                    entries = punctEntries;
                }

                for (CodewordEntry entry : entries) {
                    if (entry.character == ch) {
                        return entry.codeword;
                    }
                }

                return -1;
            }

            /**
             * A char can sit in more than one table. The chars shared by mixed and punctuation
             * (tab, CR, ',', ':', '-', '.', '$', '/', '*') have the same value in both, and space
             * is 26 in alpha, lower and mixed. So indexOf's priority order gives the right value
             * whichever of those flags the state holds.
             */
            public final void buildTables() {
                alphaEntries = new ObjectList<CodewordEntry>();
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 0, 'A'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 1, 'B'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 2, 'C'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 3, 'D'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 4, 'E'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 5, 'F'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 6, 'G'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 7, 'H'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 8, 'I'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 9, 'J'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 10, 'K'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 11, 'L'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 12, 'M'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 13, 'N'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 14, 'O'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 15, 'P'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 16, 'Q'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 17, 'R'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 18, 'S'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 19, 'T'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 20, 'U'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 21, 'V'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 22, 'W'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 23, 'X'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 24, 'Y'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 25, 'Z'));
                alphaEntries.addItem(new CodewordEntry(TextSubmodeFlags.ALPHA, 26, ' '));

                lowerEntries = new ObjectList<CodewordEntry>();
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 0, 'a'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 1, 'b'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 2, 'c'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 3, 'd'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 4, 'e'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 5, 'f'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 6, 'g'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 7, 'h'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 8, 'i'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 9, 'j'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 10, 'k'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 11, 'l'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 12, 'm'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 13, 'n'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 14, 'o'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 15, 'p'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 16, 'q'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 17, 'r'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 18, 's'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 19, 't'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 20, 'u'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 21, 'v'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 22, 'w'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 23, 'x'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 24, 'y'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 25, 'z'));
                lowerEntries.addItem(new CodewordEntry(TextSubmodeFlags.LOWER, 26, ' '));

                // 25 has no char here; resolveLatch returns it as the latch from mixed to
                // punctuation.
                mixedEntries = new ObjectList<CodewordEntry>();
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 0, '0'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 1, '1'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 2, '2'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 3, '3'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 4, '4'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 5, '5'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 6, '6'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 7, '7'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 8, '8'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 9, '9'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 10, '&'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 11, '\r'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 12, '\t'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 13, ','));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 14, ':'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 15, '#'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 16, '-'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 17, '.'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 18, '$'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 19, '/'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 20, '+'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 21, '%'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 22, '*'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 23, '='));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 24, '^'));
                mixedEntries.addItem(new CodewordEntry(TextSubmodeFlags.MIXED, 26, ' '));

                punctEntries = new ObjectList<CodewordEntry>();
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 0, ';'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 1, '<'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 2, '>'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 3, '@'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 4, '['));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 5, '\\'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 6, ']'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 7, '_'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 8, '`'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 9, '~'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 10, '!'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 11, '\r'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 12, '\t'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 13, ','));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 14, ':'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 15, '\n'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 16, '-'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 17, '.'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 18, '$'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 19, '/'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 20, '"'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 21, '|'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 22, '*'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 23, '('));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 24, ')'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 25, '?'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 26, '{'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 27, '}'));
                punctEntries.addItem(new CodewordEntry(TextSubmodeFlags.PUNCTUATION, 28, '\''));
            }

        }

        /**
         * Bit flags: the set of sub-modes a char can use is the OR of these values, and tokens and
         * states are compared with &. The register block lists the same names and values as the
         * constants.
         */
        @Marker
        public static final class TextSubmodeFlags extends EnumBase {
            static {
                register(new FlagEnumInfo(TextSubmodeFlags.class, Integer.class) {
                    {
                        addValue("None", 0L);
                        addValue("Alpha", 1L);
                        addValue("Lower", 2L);
                        addValue("Mixed", 4L);
                        addValue("Punctuation", 8L);
                        addValue("ShiftToByte", 16L);
                        addValue("ECI", 32L);
                    }
                });
            }

            public static final int NONE = 0;
            public static final int ALPHA = 1;
            public static final int LOWER = 2;
            public static final int MIXED = 4;
            public static final int PUNCTUATION = 8;
            public static final int SHIFT_TO_BYTE = 16;
            public static final int ECI = 32;
        }

        public static IntList encode(String text, boolean addLatch) {
            return encodeLatched(text, addLatch, false);
        }

        public static IntList encode(String text, boolean addLatch, boolean afterByteRun) {
            return encodeLatched(text, addLatch, afterByteRun);
        }

        public static IntList encodeLatched(String text, boolean addLatch, boolean afterByteRun) {
            // Starts in alpha, whose flag value is 1.
            return encodeSegment(text, addLatch, afterByteRun, 1);
        }

        public static IntList encode(String text, boolean addLatch, boolean afterByteRun, int initialSubmode) {
            return encodeSegment(text, addLatch, afterByteRun, initialSubmode);
        }

        /**
         * When addLatch is set, escapes are decoded before tokenizing. Example: 'ABCDE' in alpha
         * yields values 0, 1, 2, 3, 4 plus a 29 pad, packed as [1, 63, 149], or [900, 1, 63, 149]
         * with afterByteRun.
         */
        public static IntList encodeSegment(String text, boolean addLatch, boolean afterByteRun, int initialSubmode) {
            if (addLatch) {
                text = TextUtils.decodeEscapes(text);
            }

            IntList result = encodeTokens(tokenize(text), initialSubmode);
            if (afterByteRun) {
                // 900 goes in front of the packed result, not into the value list, so it does not
                // disturb the pairing.
                result.insertAt(0, 900);
            }
            return result;
        }

        // Emits sub-mode values (with latches and shifts), then packs them in pairs as value * 30 + next.
        public static IntList encodeTokens(ObjectList<TextToken> tokens, int initialSubmode) {
            // The raw codewords for ECI pairs and byte shifts must start at an even position of
            // the value list, or the packing loop would pair them with a text value. So before
            // each one the count is checked, and one filler value is added when it is odd.
            TextEncodingTable table = TextEncodingTable.getInstance();
            ObjectList<Integer> codes = new IntList();
            IntList result = new IntList();
            TextState state = new TextState();

            // No shift is pending at the start; every caller in this document passes 1, alpha, as
            // initialSubmode.
            state.savedMode = 0;
            state.mode = initialSubmode;
            state.shifting = false;
            // Counts the ECI codewords beyond two per pair, one for each 926 group. The parity
            // checks then treat every ECI sequence as two slots, matching how the packing loop
            // steps over it.
            int eciExtra = 0;
            for (int i = 0; i < tokens.size(); ++i) {
                TextToken token = tokens.getItem(i);
                if (token.mode == TextSubmodeFlags.ECI) {
                    if ((codes.size() - eciExtra) % 2 != 0) {
                        int next = i + 1;
                        while (next < tokens.size() && (tokens.getItem(next).mode == TextSubmodeFlags.SHIFT_TO_BYTE || tokens.getItem(next).mode == TextSubmodeFlags.ECI)) {
                            ++next;
                        }
                        // The filler is chosen from the next real token, skipping byte and ECI
                        // tokens. If the current sub-mode already fits that token, a latch away is
                        // written: to mixed from alpha or lower, to alpha otherwise. If not, the
                        // filler is the first latch toward the token's mode, which moves the state
                        // and leaves fewer latches for the loop below. With no later token, the
                        // current mode and a count of 2 are used.
                        int currentMode = state.mode;
                        int charCount = 2;
                        if (next < tokens.size()) {
                            currentMode = tokens.getItem(next).mode;
                            charCount = tokens.getItem(next).text.length();
                        }
                        if ((state.mode & currentMode) != 0) {
                            if (state.mode == TextSubmodeFlags.ALPHA || state.mode == TextSubmodeFlags.LOWER) {
                                codes.addItem(resolveLatch(state, TextSubmodeFlags.MIXED, 2));
                            } else {
                                codes.addItem(resolveLatch(state, TextSubmodeFlags.ALPHA, 2));
                            }
                        } else {
                            codes.addItem(resolveLatch(state, currentMode, charCount));
                        }
                    }
                    IntList eci = encodeEciSegment(token.text);
                    codes.addRange(eci);
                    eciExtra += eci.size() - 2;
                    continue;
                }
                if (token.mode == TextSubmodeFlags.SHIFT_TO_BYTE) {
                    // Same alignment for a byte shift, with 29 as the filler. In punctuation 29 is
                    // the latch back to alpha, so the state follows; in the other sub-modes the
                    // state is left as it is.
                    if ((codes.size() - eciExtra) % 2 != 0) {
                        codes.addItem(29);
                        if (state.mode == TextSubmodeFlags.PUNCTUATION) {
                            state.mode = TextSubmodeFlags.ALPHA;
                        }
                    }
                    // Yields [913, byte], which takes two slots, so the count stays even after it.
                    IntList bytes = ByteCompaction.encodeSingleByte(token.text);
                    if (bytes != null) {
                        codes.addRange(bytes);
                    }
                    continue;
                }
                // Latches until the current sub-mode intersects the token's, which can take
                // several steps. Example: from alpha, the two-char punctuation token '!!' writes
                // 28 (to mixed) then 25 (to punctuation); from lower, a two-char alpha token
                // writes 28 then 28.
                while ((state.mode & token.mode) == 0) {
                    codes.add(selectLatchFor(state, token));
                }
                for (char ch : StringHelper.toCharArray(token.text)) {
                    // Looked up with the token's mode, not the state, so a token with several
                    // flags goes through indexOf's priority order.
                    int mappedCode = table.indexOf(token.mode, ch);
                    if (mappedCode == -1) {
                        throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                    }
                    codes.add(mappedCode);
                }
                // resolveLatch only shifts for a one-char token, so a shift covers exactly this
                // token; afterwards the saved sub-mode comes back.
                if (state.shifting) {
                    state.mode = state.savedMode;
                    state.shifting = false;
                }
            }
            // Pads an odd total with 29 so every value has a partner in the packing loop. Example:
            // values [0, 1, 2] become [0, 1, 2, 29] and pack to [1, 89].
            if ((codes.size() - eciExtra) % 2 != 0) {
                codes.add(29);
            }
            // Text values run from 0 to 29, and ECI and byte payloads stay below 900, so the four
            // tested codewords can only match the head of an ECI or byte-shift group.
            for (int i = 0; i < codes.size(); i += 2) {
                // Codewords of 900 or more that come from ECI and byte shifts are copied without
                // packing. 926 takes three slots, so the loop moves on by one more.
                if (codes.get(i) == 913 || codes.get(i) == 927 || codes.get(i) == 925) {
                    result.addItem(codes.get(i));
                    result.addItem(codes.get(i + 1));
                } else if (codes.get(i) == 926) {
                    result.addItem(codes.get(i));
                    result.addItem(codes.get(i + 1));
                    result.addItem(codes.get(i + 2));
                    ++i;
                } else {
                    result.addItem(codes.get(i) * 30 + codes.get(i + 1));
                }
            }
            return result;
        }

        // Returns the set of sub-modes that can encode the char, or the ECI / byte-shift flag.
        public static int classifyChar(char ch) {
            // Examples: 'A' gives 1, 'a' gives 2, '1' gives 4, ',' gives 12 (mixed and
            // punctuation), '\n' gives 8 and space gives 7 (alpha, lower and mixed). Every
            // printable char gets at least one sub-mode flag.
            if (ch == ECI_MARKER) {
                return TextSubmodeFlags.ECI;
            }
            if (!isPrintableChar(ch)) {
                return TextSubmodeFlags.SHIFT_TO_BYTE;
            }
            int mode = TextSubmodeFlags.ALPHA;
            if (isLowercase(ch)) {
                mode |= TextSubmodeFlags.LOWER;
            }
            if (isMixedChar(ch)) {
                mode |= TextSubmodeFlags.MIXED;
            }
            if (isPunctuation(ch)) {
                mode |= TextSubmodeFlags.PUNCTUATION;
            }
            // ALPHA was set unconditionally above, so XOR clears it for anything that is neither
            // A-Z nor space.
            if (!isUppercase(ch)) {
                mode ^= TextSubmodeFlags.ALPHA;
            }
            return mode;
        }

        /**
         * Space counts as both upper and lower case, and as mixed, so a run of spaces can join a
         * token of either letter case.
         */
        public static boolean isUppercase(char ch) {
            if (ch == ' ') {
                return true;
            }
            if (ch >= 'A' && ch <= 'Z') {
                return true;
            }
            return false;
        }

        public static boolean isLowercase(char ch) {
            if (ch == ' ') {
                return true;
            }
            if (ch >= 'a' && ch <= 'z') {
                return true;
            }
            return false;
        }

        public static boolean isMixedChar(char ch) {
            if (ch == ' ') {
                return true;
            }
            if (ch >= '#' && ch <= '&') {
                return true;
            }
            if (ch >= '*' && ch <= '9') {
                return true;
            }
            if (ch == '\t' || ch == '\r' || ch == ':' || ch == '=' || ch == '^') {
                return true;
            }
            return false;
        }

        public static boolean isPunctuation(char ch) {
            if (ch == '\t' || ch == '\n' || ch == '\r') {
                return true;
            }
            if (ch == '!' || ch == '"' || ch == '$' || ch == '\'') {
                return true;
            }
            if (ch == '_' || ch == '`') {
                return true;
            }
            if (ch >= '(' && ch <= '*') {
                return true;
            }
            if (ch >= ',' && ch <= '/') {
                return true;
            }
            if (ch >= ':' && ch <= '<') {
                return true;
            }
            if (ch >= '>' && ch <= '@') {
                return true;
            }
            if (ch >= '[' && ch <= ']') {
                return true;
            }
            if (ch >= '{' && ch <= '~') {
                return true;
            }
            return false;
        }

        // Groups consecutive chars that share a sub-mode into tokens.
        public static ObjectList<TextToken> tokenize(String text) {
            ObjectList<TextToken> tokens = new ObjectList<>();
            int shiftTokenType;
            // Each pass removes one token's chars from the front of text. An ECI token takes the
            // marker and its value char, and a byte-shift token takes one char.
            while (!"".equals(text)) {
                shiftTokenType = classifyChar(text.charAt(0));
                if (shiftTokenType == TextSubmodeFlags.ECI) {
                    tokens.addItem(new TextToken(StringHelper.substring(text, 0, 2), TextSubmodeFlags.ECI));
                    text = StringHelper.remove(text, 0, 2);
                } else if (shiftTokenType == TextSubmodeFlags.SHIFT_TO_BYTE) {
                    tokens.addItem(new TextToken(StringHelper.substring(text, 0, 1), TextSubmodeFlags.SHIFT_TO_BYTE));
                    text = StringHelper.remove(text, 0, 1);
                } else {
                    if (text.length() == 1) {
                        tokens.addItem(new TextToken(text, shiftTokenType));
                        text = "";
                        continue;
                    }
                    // Extends the token while the running intersection of the chars' classes stays
                    // non-zero, narrowing the mode as it goes. The first char always matches
                    // itself, so a token has at least one char. A byte-shift or ECI char has no
                    // sub-mode bits and always ends the token. Example: 'ab1' gives 'ab' with mode
                    // 2, then '1' with mode 4; ' A' stays one token with mode 1, since space (7)
                    // and 'A' (1) share alpha.
                    for (int i = 0; i < text.length(); ++i) {
                        boolean lastChar = i == text.length() - 1;
                        boolean sameTokenType = false;
                        int m = classifyChar(text.charAt(i)) & shiftTokenType;
                        if (m != 0) {
                            sameTokenType = true;
                            shiftTokenType = m;
                        }
                        if (sameTokenType && !lastChar) {
                            continue;
                        }
                        if (sameTokenType && lastChar) {
                            ++i;
                        }
                        String str2 = StringHelper.substring(text, 0, i);
                        text = StringHelper.remove(text, 0, i);
                        tokens.addItem(new TextToken(str2, shiftTokenType));
                        break;
                    }
                }
            }

            // Splits an alpha run that follows lower-case text into single-char tokens.
            for (int i = 0; i < tokens.size(); i++) {
                if (i == tokens.size() - 1) {
                    continue;
                }

                TextToken prevToken = i > 0 ? tokens.getItem(i - 1) : null;
                TextToken curToken = tokens.getItem(i);
                TextToken nextToken = tokens.getItem(i + 1);

                // Example: 'abCD' tokenizes as 'ab' (lower) and 'CD' (alpha). 'CD' is replaced by
                // 'C' and 'D', and encodeTokens then writes a one-char shift, 27, before each of
                // them while staying in lower. The second test covers a lower token, then a
                // punctuation token, then an alpha run.
                boolean onePunctChar = curToken.mode == TextSubmodeFlags.LOWER && nextToken.mode == TextSubmodeFlags.ALPHA
                        && nextToken.text.length() > 1;
                boolean onePunctBetween = prevToken != null && prevToken.mode == TextSubmodeFlags.LOWER
                        && curToken.mode == TextSubmodeFlags.PUNCTUATION && nextToken.mode == TextSubmodeFlags.ALPHA
                        && nextToken.text.length() > 1;
                if (onePunctChar || onePunctBetween) {
                    char[] chars = StringHelper.toCharArray(nextToken.text);
                    tokens.removeAt(i + 1);
                    // Inserting from the last char backwards at the same index keeps the chars in
                    // their original order. The new tokens are alpha, so neither test matches them
                    // on later passes.
                    for (int k = chars.length - 1; k >= 0; k--) {
                        tokens.insertAt(i + 1, new TextToken(CharHelper.toStringChar(chars[k]), TextSubmodeFlags.ALPHA));
                    }
                }
            }
            return tokens;
        }

        public static int selectLatchFor(TextState state, TextToken token) {
            return resolveLatch(state, token.mode, token.text.length());
        }

        // Picks the latch or shift codeword from the current sub-mode to the target one and updates the state.
        public static int resolveLatch(TextState state, int targetMode, int charCount) {
            // Returns -1 when the state already intersects targetMode. The checks run in order and
            // the first match wins, so the earlier rule decides for a target with several flags:
            // ',' reached from alpha takes the mixed latch 28, not the punctuation shift 29.
            // Shifts are used only for one-char tokens and store the sub-mode held on entry in
            // savedMode; every latch clears shifting.
            int cnt = state.mode;
            boolean singleChar = charCount == 1;
            if ((state.mode & targetMode) != 0) {
                return -1;
            }
            boolean curAlpha = (state.mode & TextSubmodeFlags.ALPHA) == TextSubmodeFlags.ALPHA;
            boolean curLower = (state.mode & TextSubmodeFlags.LOWER) == TextSubmodeFlags.LOWER;
            boolean curMixed = (state.mode & TextSubmodeFlags.MIXED) == TextSubmodeFlags.MIXED;
            boolean curPunct = (state.mode & TextSubmodeFlags.PUNCTUATION) == TextSubmodeFlags.PUNCTUATION;
            boolean tgtAlpha = (targetMode & TextSubmodeFlags.ALPHA) == TextSubmodeFlags.ALPHA;
            boolean tgtLower = (targetMode & TextSubmodeFlags.LOWER) == TextSubmodeFlags.LOWER;
            boolean tgtMixed = (targetMode & TextSubmodeFlags.MIXED) == TextSubmodeFlags.MIXED;
            boolean tgtPunct = (targetMode & TextSubmodeFlags.PUNCTUATION) == TextSubmodeFlags.PUNCTUATION;

            if (curMixed && tgtAlpha) {
                state.mode = TextSubmodeFlags.ALPHA;
                state.shifting = false;
                return 28;
            }
            if (curPunct && tgtAlpha) {
                state.mode = TextSubmodeFlags.ALPHA;
                state.shifting = false;
                return 29;
            }
            if (curLower && tgtAlpha && singleChar) {
                state.savedMode = cnt;
                state.mode = TextSubmodeFlags.ALPHA;
                state.shifting = true;
                return 27;
            }
            if (curAlpha && tgtLower) {
                state.mode = TextSubmodeFlags.LOWER;
                state.shifting = false;
                return 27;
            }
            if (curMixed && tgtLower) {
                state.mode = TextSubmodeFlags.LOWER;
                state.shifting = false;
                return 27;
            }
            if (curAlpha && tgtMixed) {
                state.mode = TextSubmodeFlags.MIXED;
                state.shifting = false;
                return 28;
            }
            if (curLower && tgtMixed) {
                state.mode = TextSubmodeFlags.MIXED;
                state.shifting = false;
                return 28;
            }
            if (curMixed && tgtPunct && !singleChar) {
                state.mode = TextSubmodeFlags.PUNCTUATION;
                state.shifting = false;
                return 25;
            }
            if (curAlpha && tgtPunct && singleChar) {
                state.savedMode = cnt;
                state.mode = TextSubmodeFlags.PUNCTUATION;
                state.shifting = true;
                return 29;
            }
            if (curLower && tgtPunct && singleChar) {
                state.savedMode = cnt;
                state.mode = TextSubmodeFlags.PUNCTUATION;
                state.shifting = true;
                return 29;
            }
            if (curMixed && tgtPunct && singleChar) {
                state.savedMode = cnt;
                state.mode = TextSubmodeFlags.PUNCTUATION;
                state.shifting = true;
                return 29;
            }
            // A longer punctuation token reached from alpha goes through mixed: 28 here, then 25
            // on the latch loop's next call.
            if (curAlpha && tgtPunct && !singleChar) {
                state.mode = TextSubmodeFlags.MIXED;
                state.shifting = false;
                return 28;
            }
            // From lower, a longer alpha or punctuation token also goes via mixed: 28 here, then
            // 28 to alpha or 25 to punctuation on the next call.
            if (curLower && (tgtPunct || tgtAlpha) && !singleChar) {
                state.mode = TextSubmodeFlags.MIXED;
                state.shifting = false;
                return 28;
            }
            // Every exit from punctuation in this method is 29 to alpha; lower or mixed is then
            // reached on the next call with 27 or 28.
            if (curPunct && (tgtLower || tgtMixed)) {
                state.mode = TextSubmodeFlags.ALPHA;
                state.shifting = false;
                return 29;
            }
            return -1;
        }
    }

    /**
     * Chars are cut to their low 8 bits. Each group of 6 bytes becomes 5 base-900 codewords,
     * leftover bytes are written one per codeword, and ECI pairs split the data into separately
     * encoded groups.
     */
    public static class ByteCompaction {
        /**
         * segment gathers codewords until a latch is put in front of it. Example: 'ABC', an ECI
         * pair with value 26, then 'DEF' gives [901, 65, 66, 67, 927, 26, 901, 68, 69, 70].
         */
        public static IntList encodeByteString(String text) {
            IntList result = new IntList();
            IntList segment = new IntList();
            ObjectList<Byte> bytes = new ObjectList<Byte>();
            for (int j = 0; j < text.length(); ++j) {
                if (hasEciAt(text, j)) {
                    IntList byteData = encodeWithLatch(bytes.toArray(new Byte[0]), false);
                    // Taken before bytes is reset, so it reflects the group just encoded; an empty
                    // group counts as a multiple of 6.
                    boolean firstByteMode = bytes.size() % 6 == 0;
                    segment.addRange(byteData);
                    IntList eciData = encodeEciSegment(StringHelper.substring(text, j, 2));
                    segment.addRange(eciData);
                    bytes = new ObjectList<Byte>();
                    ++j;
                    // After a group that fills whole 6-byte blocks the segment stays open and
                    // keeps growing; otherwise it is closed with 901 in front.
                    if (firstByteMode) {
                        continue;
                    }
                    segment.insertAt(0, 901);
                } else {
                    // The narrowing cast keeps only the low 8 bits of the char: 'é', 0xE9, becomes
                    // a negative byte and is written later as 233 through the 0xff mask.
                    bytes.addItem((byte) text.charAt(j));
                    continue;
                }
                result.addRange(segment);
                segment = new IntList();
            }
            if (bytes.size() != 0) {
                IntList byteData = encodeWithLatch(bytes.toArray(new Byte[0]), false);
                segment.addRange(byteData);
            }
            if (segment.size() != 0) {
                // Decided by the last byte group alone, including an empty one after a trailing
                // ECI pair, which gives 924.
                boolean firstByteMode = bytes.size() % 6 == 0;
                segment.insertAt(0, firstByteMode ? 924 : 901);
                result.addRange(segment);
            }
            return result;
        }

        /**
         * With firstByteMode set, puts 924 in front when the byte count is a multiple of 6 and 901
         * otherwise. encodeByteString passes false and adds the latch to the whole segment itself.
         */
        public static IntList encodeWithLatch(Byte[] bytes, boolean firstByteMode) {
            IntList result = new IntList();
            if (firstByteMode) {
                if (bytes.length % 6 == 0) {
                    result.insertAt(0, 924);
                } else {
                    result.insertAt(0, 901);
                }
            }
            result.addRange(encodeByteArray(bytes));
            return result;
        }

        /**
         * Fewer than 6 bytes are written one per codeword as 0 to 255. Example: 8 bytes give 5
         * codewords for the first 6 and two raw codewords for the rest, 7 in all.
         */
        public static IntList encodeByteArray(Byte[] bytes) {
            IntList result = new IntList();
            if (bytes.length == 0) {
                return result;
            }
            if (bytes.length < 6) {
                for (byte b : bytes) {
                    result.add(b & 0xff);
                }
                return result;
            }
            if (bytes.length % 6 == 0) {
                return toBase900(bytes);
            }
            // The largest multiple of 6 not above the length: 8 bytes give 6, 13 give 12.
            int split = bytes.length / 6 * 6;
            ObjectList<Byte> byteList = new ObjectList<Byte>();
            for (int i = 0; i < split; i++) {
                byteList.addItem(bytes[i]);
            }
            IntList subList = toBase900(byteList.toArray(new Byte[0]));
            for (int i = split; i < bytes.length; i++) {
                subList.addItem(bytes[i] & 0xff);
            }
            return subList;
        }

        // Every 6 bytes are read as a base-256 number and written as 5 base-900 codewords.
        public static IntList toBase900(Byte[] bytes) {
            // Each group's value is below 256^6, about 2.8 * 10^14, and 900^5 is about 5.9 *
            // 10^14, so 5 codewords always suffice. The remainders come out least significant
            // first and are reversed. Example: bytes 0, 0, 0, 0, 1, 0 are 256, giving [0, 0, 0, 0,
            // 256].
            if (bytes == null || (bytes.length % 6) != 0) {
                throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");
            }

            IntList result = new IntList();
            for (int i = 0; i < bytes.length; i += 6) {
                long sum = NumberUtil.toLong((bytes[i] & 0xFF) * MathUtil.pow(256.0, 5.0)
                        + (bytes[i + 1] & 0xFF) * MathUtil.pow(256.0, 4.0)
                        + (bytes[i + 2] & 0xFF) * MathUtil.pow(256.0, 3.0)
                        + (bytes[i + 3] & 0xFF) * MathUtil.pow(256.0, 2.0)
                        + (bytes[i + 4] & 0xFF) * MathUtil.pow(256.0, 1.0)
                        + (bytes[i + 5] & 0xFF) * MathUtil.pow(256.0, 0.0), 14);

                IntList handlingList = new IntList();
                // An all-zero group leaves sum at 0, so this loop adds nothing and the padding
                // below supplies all five zeros.
                while (sum > 0) {
                    int remainder = (int) (sum % 900);
                    sum = sum / 900;
                    handlingList.add(remainder);
                }
                handlingList.reverse();
                // Left-pads to 5 so small values keep their place; 256 has one base-900 digit and
                // gets four zeros in front.
                while (handlingList.size() < 5) {
                    handlingList.insertAt(0, 0);
                }
                for (int j = 0; j < handlingList.size(); j++) {
                    result.add(handlingList.get(j));
                }
            }
            return result;
        }

        /**
         * Returns null unless text is exactly one char. Otherwise it returns [913, b] with b from
         * 0 to 255, the single-byte shift that encodeMixed and text compaction embed.
         */
        public static IntList encodeSingleByte(String text) {
            ObjectList<Byte> bytes = new ObjectList<Byte>();
            for (int i = 0; i < text.length(); ++i) {
                bytes.addItem((byte) text.charAt(i));
            }
            if (bytes.size() != 1) {
                return null;
            }
            IntList result = new IntList();
            result.addItem(913);
            result.addItem(bytes.getItem(0).byteValue() & 0xff);
            return result;
        }
    }
}
