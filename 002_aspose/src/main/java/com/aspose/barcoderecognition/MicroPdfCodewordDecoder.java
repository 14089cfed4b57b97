/*
 * Turns the codeword list of one MicroPDF417 symbol into text. decode looks up a count from the
 * symbol's column and row through Pdf417Util.findCodeword. It runs Reed-Solomon correction over
 * the prime field of 929 with that count, drops that many plus one codewords from the end, and
 * passes the rest to the nested TextDecoder. TextDecoder walks the codewords once, driven by a
 * mode state machine: codewords of 900 and above switch between text, numeric and byte groups.
 * Inside text, a second state machine switches between upper, lower, mixed and punctuation tables.
 * Numeric and byte runs are read ahead by helper methods that move the shared loop position.
 */
package com.aspose.barcoderecognition;

import java.util.Iterator;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class MicroPdfCodewordDecoder {
    /**
     * Full codeword list of the symbol; decode trims its tail before text decoding and never
     * changes this list.
     */
    private final IntList codewords;
    private final int row;
    private final int column;

    /**
     * Note the parameter order: column comes first and row second, and decode passes them to
     * findCodeword in that order.
     */
    public MicroPdfCodewordDecoder(int column, int row, IntList codewords) {
        this.row = row;
        this.column = column;
        this.codewords = codewords;
    }
    /**
     * Returns null when the looked-up count is negative or not below the codeword count, or when
     * fewer than four codewords remain for the text decoder. If correction throws a
     * RuntimeException, the uncorrected codewords are decoded instead, so a failed correction
     * still yields text.
     */
    public String decode() {
        // findCodeword gives -1 when no table entry matches, and the check below turns that into
        // null.
        int index = Pdf417Util.findCodeword(column, row);
        if (index < 0 || index >= codewords.size()) {
            return null;
        }
        IntList result;
        try {
            result = correctErrors(codewords, index);
        } catch (RuntimeException e) {
            result = codewords;
        }
        // Keeps the first size − index − 1 codewords. For 20 codewords and an index of 4, the
        // first 15 go to the text decoder.
        IntList iList = result.subList(0, result.size() - index - 1);
        if (iList == null) {
            return null;
        }
        TextDecoder td = new TextDecoder(iList);
        return td.decodeText();
    }

    /**
     * Copies the codewords into an int array, lets the decoder work on it with erasureCount as its
     * second argument, and copies the first size values of its output into a new list. A count
     * below zero or above the codeword count gives null instead.
     */
    private static IntList correctErrors(IntList codewords, int erasureCount) {
        if (erasureCount < 0 || erasureCount > codewords.size()) {
            return null;
        }
        // Arithmetic is modulo 929, matching the codeword value range 0 to 928.
        PrimeField field = new PrimeField(929, 3);
        ReedSolomonDecoder decoder = new AltReedSolomonDecoder(field);
        int[] received = new int[codewords.size()];
        for (int i = 0; i < codewords.size(); ++i) {
            received[i] = (int)codewords.get(i);
        }
        int[] rcvd = received;
        int[] decoded = decoder.decode(rcvd, erasureCount);
        IntList result = new IntList();
        for (int i = 0; i < codewords.size(); ++i) {
            result.add(decoded[i]);
        }
        return result;
    }


    /**
     * Holds its decoding state in fields that carry across the iterations of decodeText and are
     * not cleared at the end, so decode builds a new instance for each list.
     */
    private static class TextDecoder {
        private final IntList codewords;

        /**
         * Outer state: currentGroup is 0 for text, 1 for numeric and 2 for byte. previousGroup and
         * shiftGroup hold the group and shiftState to return to after a one-codeword shift, which
         * is marked by shiftState 0.
         */
        private int previousGroup;
        private int currentGroup;
        private int shiftState;
        private int shiftGroup;
        /**
         * Text sub-mode state: savedCurrentGroup is 0 upper, 1 lower, 2 mixed and 3 punctuation,
         * with savedPreviousGroup and secondShiftState playing the same roles as the outer fields.
         * shiftGroup is read and written by both state machines.
         */
        private int secondShiftState;
        private int savedPreviousGroup;
        private int savedCurrentGroup;
        private final UpperCaseTable upperCaseTable;
        private final LowerCaseTable lowerCaseTable;
        private final MixedTable mixedTable;
        private final PunctuationTable punctuationTable;
        /**
         * Base-900 accumulators for the numeric and byte runs, each with a count of the codewords
         * folded into it so far.
         */
        private BigNumber numberAccumulator;
        private int digitCount;
        private BigNumber byteAccumulator;
        private int byteCount;

        /**
         * Starts in the text group, latched (shiftState 1), with the text sub-mode set to upper
         * case by resetShift.
         */
        TextDecoder(IntList codewords) {
            this.codewords = codewords;
            resetShift();
            upperCaseTable = new UpperCaseTable();
            lowerCaseTable = new LowerCaseTable();
            mixedTable = new MixedTable();
            punctuationTable = new PunctuationTable();
            this.currentGroup = 0;
            previousGroup = 0;
            shiftState = 1;
        }
        /**
         * Returns null for fewer than four codewords. Otherwise it appends characters, digits and
         * bytes to one buffer in codeword order and returns it.
         */
        public String decodeText() {
            if (codewords.size() < 4) {
                return null;
            }
            TextBuffer result = new TextBuffer();
            for (int position = 0; position < codewords.size(); ++position) {
                int codeword = (int)codewords.get(position);
                // Clears the numeric or byte accumulator whenever its group is not current at the
                // start of a codeword.
                if (this.currentGroup != 1) {
                    resetNumeric();
                }
                if (this.currentGroup != 2) {
                    resetByte();
                }
                // One-element arrays act as in/out parameters for the transition method. Their
                // values are copied back to the fields whether or not the codeword was consumed.
                int[] previousGroupRef = new int[]{previousGroup};
                int[] currentGroupRef = new int[]{currentGroup};
                int [] shiftGroupRef  = new int[]{shiftGroup};
                int [] shiftStateRef = new int[]{shiftState};
                // 900, 901, 902, 913 and 924 only switch group and are consumed here. 900 also
                // puts the text sub-mode back to upper case, latched.
                if (transitionByCodeword(previousGroupRef, currentGroupRef, shiftGroupRef, shiftStateRef, codeword)) {
                    previousGroup = previousGroupRef[0];
                    currentGroup = currentGroupRef[0];
                    shiftGroup = shiftGroupRef[0];
                    shiftState = shiftStateRef[0];
                    if (codeword == 900) {
                        resetShift();
                    }
                    continue;
                }
                previousGroup = previousGroupRef[0];
                currentGroup = currentGroupRef[0];
                shiftGroup = shiftGroupRef[0];
                shiftState = shiftStateRef[0];
                // Any codeword not consumed above is read as text while currentGroup is 0. This
                // includes other values of 900 and above, which transitionByCodeword has already
                // switched to text.
                if (currentGroup == 0) {
                    // each text codeword holds two base-30 values, high one first
                    int low = codeword % 30;
                    int high = codeword / 30;
                    // Example: codeword 1 gives values 0 and 1, which produce "AB" in upper case.
                    int[] values = new int[]{high, low};
                    for (int k = 0; k < values.length; ++k) {
                        int value = values[k];
                        // Text sub-mode state is loaded into the arrays for each value and written
                        // back afterwards, so latches and shifts persist from one codeword to the
                        // next.
                        previousGroupRef[0] = savedPreviousGroup;
                        currentGroupRef[0] = savedCurrentGroup;
                        shiftGroupRef[0] = shiftGroup;
                        shiftStateRef[0] = secondShiftState;
                        // Values 27 to 29, and 25 in mixed, switch sub-mode instead of printing;
                        // every other value is looked up in the current table.
                        if (!transitionByGroup(previousGroupRef, currentGroupRef, shiftGroupRef, shiftStateRef, value)) {
                            savedPreviousGroup = previousGroupRef[0];
                            savedCurrentGroup = currentGroupRef[0];
                            shiftGroup = shiftGroupRef[0];
                            secondShiftState = shiftStateRef[0];
                            String character = lookupCharacter(savedCurrentGroup, value);
                            // A value with no table entry gives null and adds nothing.
                            if (character != null) {
                                result.append(character);
                            }
                            // After a shifted character, the sub-mode returns to the one held
                            // before the shift. Example: in upper case, value 29 shifts to
                            // punctuation, value 5 then prints a backslash, and the next value
                            // reads from the upper table again.
                            if (secondShiftState == 0) {
                                savedCurrentGroup = savedPreviousGroup;
                                secondShiftState = shiftGroup;
                            }
                        } else {
                            savedPreviousGroup = previousGroupRef[0];
                            savedCurrentGroup = currentGroupRef[0];
                            shiftGroup = shiftGroupRef[0];
                            secondShiftState = shiftStateRef[0];
                        }
                    }
                }
                // decodeNumeric consumes codewords from here on. It leaves the position on the
                // last one it used, or just before the mode codeword that ended the run, so the
                // loop's increment moves to the next unread codeword.
                if (currentGroup == 1) {
                    int[] positionRef = new int[]{position};
                    String number = decodeNumeric(positionRef);
                    result.append(number);
                    position = positionRef[0];
                }

                if (currentGroup != 2) continue;
                // A one-codeword byte shift emits this byte and returns to the group before it.
                if (shiftState == 0) {
                    // The codeword value itself becomes the character; for example, 913 followed
                    // by 65 appends 'A'.
                    result.append(String.valueOf((char)codeword));
                    currentGroup = previousGroup;
                    shiftState = shiftGroup;
                    continue;
                }
                // Byte latch: decodeBytes reads the whole run and moves position the same way
                // decodeNumeric does.
                int[] positionRef = new int[]{position};
                String bytes = decodeBytes(positionRef);
                result.append(bytes);
                position = positionRef[0];
            }
            return result.toString();
        }

        /**
         * Text sub-mode back to upper case, latched. It also sets shiftGroup to 1, a value the
         * outer state machine reads too.
         */
        private void resetShift() {
            savedPreviousGroup = 0;
            savedCurrentGroup = 0;
            shiftGroup = 1;
            secondShiftState = 1;
        }

        private void resetNumeric() {
            numberAccumulator = BigNumber.ZERO;
            digitCount = 0;
        }

        private void resetByte() {
            byteAccumulator = BigNumber.ZERO;
            byteCount = 0;
        }

        /**
         * Returns true only for the mode codewords it consumes: 900 latches text, 901 and 924
         * latch byte, 902 latches numeric, and 913 shifts to byte for one codeword with shiftState
         * 0. Each saves the current group and shiftState for a later return. Any other value of
         * 900 or above switches to text but returns false, so the caller still reads it. Values
         * below 900 change nothing.
         */
        private static boolean transitionByCodeword(int[] previousGroup, int[] currentGroup, int[] shiftGroup, int[] shiftState, int value) {
            switch (value) {
                case 900: {
                    previousGroup[0] = currentGroup[0];
                    currentGroup[0] = 0;
                    shiftGroup[0] = shiftState[0];
                    shiftState[0] = 1;
                    return true;
                }
                case 901:
                case 924: {
                    previousGroup[0] = currentGroup[0];
                    currentGroup[0] = 2;
                    shiftGroup[0] = shiftState[0];
                    shiftState[0] = 1;
                    return true;
                }
                case 902: {
                    previousGroup[0] = currentGroup[0];
                    currentGroup[0] = 1;
                    shiftGroup[0] = shiftState[0];
                    shiftState[0] = 1;
                    return true;
                }
                case 913: {
                    previousGroup[0] = currentGroup[0];
                    currentGroup[0] = 2;
                    shiftGroup[0] = shiftState[0];
                    shiftState[0] = 0;
                    return true;
                }
            }
            if (value >= 900) {
                previousGroup[0] = currentGroup[0];
                currentGroup[0] = 0;
                shiftGroup[0] = shiftState[0];
                shiftState[0] = 1;
            }
            return false;
        }

        /**
         * In upper (0): 27 latches lower, 28 latches mixed, 29 shifts to punctuation. In lower
         * (1): 27 shifts to upper, 28 latches mixed, 29 shifts to punctuation. In mixed (2): 25
         * latches punctuation, 27 latches lower, 28 latches upper, 29 shifts to punctuation. In
         * punctuation (3): 29 latches upper. A shift sets shiftState to 0 and a latch sets it to
         * 1. A group outside 0 to 3 throws.
         */
        private static boolean transitionByGroup(int[] previousGroup, int[] currentGroup, int[] shiftGroup, int[] shiftState, int value) {
            switch (currentGroup[0]) {
                case 0: {
                    switch (value) {
                        case 27: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 1;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 28: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 2;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 29: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 3;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 0;
                            return true;
                        }
                    }
                    return false;
                }
                case 1: {
                    switch (value) {
                        case 27: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 0;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 0;
                            return true;
                        }
                        case 28: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 2;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 29: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 3;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 0;
                            return true;
                        }
                    }
                    return false;
                }
                case 2: {
                    switch (value) {
                        case 25: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 3;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 27: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 1;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 28: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 0;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                        case 29: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 3;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 0;
                            return true;
                        }
                    }
                    return false;
                }
                case 3: {
                    switch (value) {
                        case 29: {
                            previousGroup[0] = currentGroup[0];
                            currentGroup[0] = 0;
                            shiftGroup[0] = shiftState[0];
                            shiftState[0] = 1;
                            return true;
                        }
                    }
                    return false;
                }
            }
            throw new BarCodeRecognitionException("Unexpected Group value");
        }

        /**
         * Picks the table for the sub-mode and returns its text for the value. Unlisted values
         * give null, and any group outside 0 to 3 throws.
         */
        private String lookupCharacter(int group, int value) {
            switch (group) {
                case 0: {
                    return upperCaseTable.lookup(value);
                }
                case 1: {
                    return lowerCaseTable.lookup(value);
                }
                case 2: {
                    return mixedTable.lookup(value);
                }
                case 3: {
                    return punctuationTable.lookup(value);
                }
            }
            throw new BarCodeRecognitionException("MicroPDF417 - Unexpected group");
        }

        /**
         * Reads numeric codewords from position on as base-900 numbers and returns their decimal
         * digits. A codeword of 900 or above ends the run without being added.
         */
        private String decodeNumeric(int[] position) {
            String result = "";
            while (position[0] < codewords.size()) {
                int value = (int)codewords.get(position[0]);
                boolean ldGroup = value >= 900;
                boolean lastCodeword = position[0] == codewords.size() - 1;
                if (!ldGroup) {
                    numberAccumulator = BigNumber.add(BigNumber.multiply(numberAccumulator, BigNumber.fromInt(900)), BigNumber.fromInt(value));
                    ++digitCount;
                }
                // Converts to decimal after 15 codewords, at a mode codeword or at the last
                // codeword. A zero accumulator yields no digits.
                if (digitCount == 15 || ldGroup || lastCodeword) {
                    TextBuffer builder = new TextBuffer();
                    while (BigNumber.greaterThan(numberAccumulator, BigNumber.fromInt(0))) {
                        builder.appendNumber((BigNumber.remainder(numberAccumulator, BigNumber.fromInt(10))).toInt());
                        numberAccumulator = BigNumber.divide(numberAccumulator, BigNumber.fromLong(10L));
                    }
                    // Example: a single codeword 123 leaves str as "321"; reading from the
                    // second-last character back to the first gives "23".
                    var str = builder.toString();
                    var resultList = new IntList();
                    // digits were collected least significant first; reverse them and drop the leading one
                    for (var i = str.length() - 2; i > -1; i--) {
                        resultList.add((int)str.charAt(i));
                    }
                    Iterator iterator = resultList.iterator();
                    while (iterator.hasNext()) {
                        result = Strings.concat(result, (char)((Integer)iterator.next()).intValue());
                    }
                    resetNumeric();
                }
                // Steps back so the outer loop's increment lands on the mode codeword, which is
                // then processed there.
                if (ldGroup) {
                    position[0]--;
                    return result;
                }
                position[0]++;
            }
            return result;
        }

        /**
         * Reads byte codewords from position on. Full groups of five become six bytes, while
         * codewords left over at a mode codeword or at the end are emitted as one byte each. Like
         * decodeNumeric, it stops before a codeword of 900 or above.
         */
        private String decodeBytes(int[] position) {
            String result = "";
            while (position[0] < codewords.size()) {
                int value = (int)codewords.get(position[0]);
                boolean ldGroup = value >= 900;
                boolean lastCodeword = position[0] == codewords.size() - 1;
                if (!ldGroup) {
                    byteAccumulator = BigNumber.add(BigNumber.multiply(byteAccumulator, BigNumber.fromInt(900)), BigNumber.fromInt(value));
                    ++byteCount;
                }
                // five codewords of single byte values that close the byte data are taken as plain bytes
                boolean fullByteGroup = byteCount == 5;
                // Checks the five codewords ending at position; any above 255 cannot be a single
                // byte, so the group stays a base-900 number.
                if (fullByteGroup) {
                    for (int i = 0; i < 5; ++i) {
                        if ((int)codewords.get(position[0] - i) > 255) {
                            fullByteGroup = false;
                            break;
                        }
                    }
                }
                // A following codeword below 900 means more byte data comes next, so the five are
                // still decoded as a group.
                if (!lastCodeword && (int)codewords.get(position[0] + 1) < 900 && fullByteGroup) {
                    fullByteGroup = false;
                }
                // Takes the group path for a non-mode codeword unless it is the last one with
                // fewer than five pending. With fewer than five pending, nothing is emitted yet.
                if (!ldGroup && (!lastCodeword || byteCount == 5) && !fullByteGroup) {
                    // a full group of five codewords is a base-900 number holding six bytes
                    if (byteCount == 5) {
                        // Example: codewords 0, 0, 0, 1, 2 give 1·900 + 2 = 902 = 3·256 + 134,
                        // emitted as bytes 0, 0, 0, 0, 3, 134. Remainders come out least
                        // significant first and are appended in reverse.
                        IntList resultList = new IntList();
                        int i;
                        for (i = 0; i < 6; ++i) {
                            resultList.add((BigNumber.remainder(byteAccumulator, BigNumber.fromInt(256))).toInt());
                            byteAccumulator = BigNumber.divide(byteAccumulator, BigNumber.fromLong(256L));
                        }
                        for (i = resultList.size() - 1; i >= 0; --i) {
                            result = Strings.concat(result, (char)((int)resultList.get(i)));
                        }
                        resetByte();
                    }
                }
                else {
                    // remaining codewords hold one byte each
                    IntList resultList;
                    int i;
                    int offset;
                    // At a mode codeword the pending codewords end just before position; otherwise
                    // they end at position. Example: at position 10 with 3 pending, indexes 8 to
                    // 10 are read, or 7 to 9 at a mode codeword.
                    if (ldGroup) {
                        offset = 0;
                    }
                    else {
                        offset = 1;
                    }
                    resultList = new IntList();
                    for (i = byteCount; i > 0; --i) {
                        resultList.add(codewords.get(position[0] - i + offset));
                    }
                    for (i = 0; i < resultList.size(); ++i) {
                        result = Strings.concat(result, (char)((int)resultList.get(i)));
                    }
                    resetByte();
                }
                if (ldGroup) {
                    position[0]--;
                    return result;
                }
                position[0]++;
            }
            return result;
        }

        /**
         * One value-to-text pair of a text sub-mode table.
         */
        private static class TableEntry {
            public final int value;
            public final String text;

            public TableEntry(int value, String text) {
                this.value = value;
                this.text = text;
            }
        }

        /**
         * Values 0 to 28; value 29 is the upper-case latch in transitionByGroup and has no entry.
         */
        private static class PunctuationTable {
            private final ArrayList2<TableEntry> table;

            public PunctuationTable() {
                table = new ArrayList2<>();
                this.table.add(new TableEntry(0, ";"));
                this.table.add(new TableEntry(1, "<"));
                this.table.add(new TableEntry(2, ">"));
                this.table.add(new TableEntry(3, "@"));
                this.table.add(new TableEntry(4, "["));
                this.table.add(new TableEntry(5, "\\"));
                this.table.add(new TableEntry(6, "]"));
                this.table.add(new TableEntry(7, "_"));
                this.table.add(new TableEntry(8, Chars.toString('`')));
                this.table.add(new TableEntry(9, "~"));
                this.table.add(new TableEntry(10, "!"));
                this.table.add(new TableEntry(11, Chars.toString('\r')));
                this.table.add(new TableEntry(12, Chars.toString('\t')));
                this.table.add(new TableEntry(13, ","));
                this.table.add(new TableEntry(14, ":"));
                this.table.add(new TableEntry(15, Chars.toString('\n')));
                this.table.add(new TableEntry(16, "-"));
                this.table.add(new TableEntry(17, "."));
                this.table.add(new TableEntry(18, "$"));
                this.table.add(new TableEntry(19, "/"));
                this.table.add(new TableEntry(20, "\""));
                this.table.add(new TableEntry(21, "|"));
                this.table.add(new TableEntry(22, "*"));
                this.table.add(new TableEntry(23, "("));
                this.table.add(new TableEntry(24, ")"));
                this.table.add(new TableEntry(25, "?"));
                this.table.add(new TableEntry(26, "{"));
                this.table.add(new TableEntry(27, "}"));
                this.table.add(new TableEntry(28, Chars.toString('\'')));
            }

            /**
             * Linear search returning the text of the first entry with this value, or null.
             */
            public String lookup(int value) {
                for (TableEntry entry : table) {
                    if (entry.value != value) continue;
                    return entry.text;
                }
                return null;
            }
        }

        /**
         * Values 0 to 24 and 26 (space); 25 and 27 to 29 are sub-mode switches and have no entry.
         */
        private static class MixedTable {
            private final ArrayList2<TableEntry> table;

            public MixedTable() {
                table = new ArrayList2<>();
                this.table.add(new TableEntry(0, "0"));
                this.table.add(new TableEntry(1, "1"));
                this.table.add(new TableEntry(2, "2"));
                this.table.add(new TableEntry(3, "3"));
                this.table.add(new TableEntry(4, "4"));
                this.table.add(new TableEntry(5, "5"));
                this.table.add(new TableEntry(6, "6"));
                this.table.add(new TableEntry(7, "7"));
                this.table.add(new TableEntry(8, "8"));
                this.table.add(new TableEntry(9, "9"));
                this.table.add(new TableEntry(10, "&"));
                this.table.add(new TableEntry(11, Chars.toString('\r')));
                this.table.add(new TableEntry(12, Chars.toString('\t')));
                this.table.add(new TableEntry(13, ","));
                this.table.add(new TableEntry(14, ":"));
                this.table.add(new TableEntry(15, "#"));
                this.table.add(new TableEntry(16, "-"));
                this.table.add(new TableEntry(17, "."));
                this.table.add(new TableEntry(18, "$"));
                this.table.add(new TableEntry(19, "/"));
                this.table.add(new TableEntry(20, "+"));
                this.table.add(new TableEntry(21, "%"));
                this.table.add(new TableEntry(22, "*"));
                this.table.add(new TableEntry(23, "="));
                this.table.add(new TableEntry(24, "^"));
                this.table.add(new TableEntry(0x1A, " "));
            }

            public String lookup(int value) {
                for (TableEntry entry : table) {
                    if (entry.value != value) continue;
                    return entry.text;
                }
                return null;
            }
        }

        /**
         * Letters for 0 to 25 and a space for 26; 27 to 29 are sub-mode switches.
         */
        private static class LowerCaseTable {
            private final ArrayList2<TableEntry> table;

            public LowerCaseTable() {
                table = new ArrayList2<>();
                this.table.add(new TableEntry(0, "a"));
                this.table.add(new TableEntry(1, "b"));
                this.table.add(new TableEntry(2, "c"));
                this.table.add(new TableEntry(3, "d"));
                this.table.add(new TableEntry(4, "e"));
                this.table.add(new TableEntry(5, "f"));
                this.table.add(new TableEntry(6, "g"));
                this.table.add(new TableEntry(7, "h"));
                this.table.add(new TableEntry(8, "i"));
                this.table.add(new TableEntry(9, "j"));
                this.table.add(new TableEntry(10, "k"));
                this.table.add(new TableEntry(11, "l"));
                this.table.add(new TableEntry(12, "m"));
                this.table.add(new TableEntry(13, "n"));
                this.table.add(new TableEntry(14, "o"));
                this.table.add(new TableEntry(15, "p"));
                this.table.add(new TableEntry(16, "q"));
                this.table.add(new TableEntry(17, "r"));
                this.table.add(new TableEntry(18, "s"));
                this.table.add(new TableEntry(19, "t"));
                this.table.add(new TableEntry(20, "u"));
                this.table.add(new TableEntry(21, "v"));
                this.table.add(new TableEntry(22, "w"));
                this.table.add(new TableEntry(23, "x"));
                this.table.add(new TableEntry(24, "y"));
                this.table.add(new TableEntry(25, "z"));
                this.table.add(new TableEntry(0x1A, " "));
            }

            public String lookup(int value) {
                for (TableEntry entry : table) {
                    if (entry.value != value) continue;
                    return entry.text;
                }
                return null;
            }
        }
        /**
         * Letters for 0 to 25 and a space for 26; 27 to 29 are sub-mode switches.
         */
        private static class UpperCaseTable {
            private final ArrayList2<TableEntry> table;

            public UpperCaseTable() {
                table = new ArrayList2<>();
                this.table.add(new TableEntry(0, "A"));
                this.table.add(new TableEntry(1, "B"));
                this.table.add(new TableEntry(2, "C"));
                this.table.add(new TableEntry(3, "D"));
                this.table.add(new TableEntry(4, "E"));
                this.table.add(new TableEntry(5, "F"));
                this.table.add(new TableEntry(6, "G"));
                this.table.add(new TableEntry(7, "H"));
                this.table.add(new TableEntry(8, "I"));
                this.table.add(new TableEntry(9, "J"));
                this.table.add(new TableEntry(10, "K"));
                this.table.add(new TableEntry(11, "L"));
                this.table.add(new TableEntry(12, "M"));
                this.table.add(new TableEntry(13, "N"));
                this.table.add(new TableEntry(14, "O"));
                this.table.add(new TableEntry(15, "P"));
                this.table.add(new TableEntry(16, "Q"));
                this.table.add(new TableEntry(17, "R"));
                this.table.add(new TableEntry(18, "S"));
                this.table.add(new TableEntry(19, "T"));
                this.table.add(new TableEntry(20, "U"));
                this.table.add(new TableEntry(21, "V"));
                this.table.add(new TableEntry(22, "W"));
                this.table.add(new TableEntry(23, "X"));
                this.table.add(new TableEntry(24, "Y"));
                this.table.add(new TableEntry(25, "Z"));
                this.table.add(new TableEntry(0x1A, " "));
            }

            public String lookup(int value) {
                for (TableEntry entry : table) {
                    if (entry.value != value) continue;
                     return entry.text;
                }
                return null;
            }
        }
    }
}
