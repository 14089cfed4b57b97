/*
 * Renders a six-digit four-state postal bar code. formatCodeText forces the input to six digits.
 * encode maps each digit to four bar states through SymbolMap and derives one check character with
 * CheckTable from weights of those states. It then rewrites the states as bar letters with the
 * translation table and puts a '0' after every symbol but the last. The constructor must fill the
 * translation table before encode runs, and calculateBarWidth and calculateBarHeight clamp the
 * module width and bar height to fixed millimetre ranges before converting them.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.text.TextBuilder;

class SingaporePostGenerator extends BarCodeRenderer {

    /**
     * One map per generator, read both by computeCodeTextSize and by CheckTable.checkCharacter, so
     * data bars and check character use the same patterns.
     */
    private final SymbolMap symbolMap = SymbolMap.create();
    /**
     * Null until the constructor fills it, so encode depends on the constructor having run.
     */
    private ArrayList2<BarPair> translationTable;

    SingaporePostGenerator(BarCodeBuilder builder) {
        super(builder);
        isChecksumInText();

    }

    //Builds the translation table from bar states to bar letters
    private void isChecksumInText() {
        // Order matters because replacements run one after another on the same string: '1' becomes
        // 'A' before '0' becomes '1', so original zeros and ones stay distinct; with '0' first,
        // zeros would end up as 'A'. With the states 0 to 3 used in SymbolMap, no state remains
        // '0' afterward, which keeps the separator zeros added in encode distinguishable.
        translationTable = new ArrayList2<BarPair>();
        translationTable.addItem(new BarPair('3', 'T'));
        translationTable.addItem(new BarPair('2', 'D'));
        translationTable.addItem(new BarPair('1', 'A'));
        translationTable.addItem(new BarPair('0', '1'));
    }

    @Override
    String formatCodeText(String codeText) {
        String filtered = "";

        // Only characters BitUtil.isDigit accepts survive; separators, spaces and letters are
        // dropped.
        for (int i = 0; i < codeText.length(); i++) {
            char ch = codeText.charAt(i);
            if (BitUtil.isDigit(ch)) {
                filtered = StringHelper.appendChar(filtered, ch);
            }
        }

        if (BitUtil.isNullOrEmpty(filtered)) {
            // Input without any digits encodes as "123456" rather than failing.
            return "123456";
        }
        if (filtered.length() == 6) {
            return filtered;
        } else if (filtered.length() > 6) {
            // Extra digits are cut from the right, e.g. "12345678" becomes "123456".
            return StringHelper.substring(filtered, 0, 6);
        } else {
            // Short input is left-padded with zeros, e.g. "12-34" keeps "1234" and becomes
            // "001234".
            while (filtered.length() < 6) {
                filtered = StringHelper.concatObjects(new Object[]{'0', filtered});
            }
        }

        return filtered;
    }

    @Override
    String encode(String codeText) {
        String formatedCodeText = formatCodeText(codeText);

        // Each digit contributes four states, so six digits give 24 characters.
        String barCode1 = computeCodeTextSize(formatedCodeText);

        if (BitUtil.isNullOrEmpty(barCode1)) {
            throw new BarCodeException("Singapore Post Encode Error - nothing to encode.");
        }

        // Any length not divisible by three is rejected; the 24 states from six digits pass.
        if ((barCode1.length() % 3) != 0) {
            throw new BarCodeException("Singapore Post Encode Error - abnormal length of encoded value.");
        }

        String startGuard = "1";
        String stopGuard = "0";

        // Empty when the text is not six digits or the lookup fails; the check bars are then empty
        // as well.
        String checkCharacters = CheckTable.checkCharacter(formatedCodeText, symbolMap);
        String checkBarCode = computeCodeTextSize(checkCharacters);

        // Convert the full bar string to translate from mix encoding
        // to full bar encoding.
        for (BarPair barPair : translationTable) {
            // Each pair's top state is replaced by its bottom letter in data, guards and check
            // bars alike, so start "1" becomes "A" and stop "0" becomes "1".
            char newCharA = barPair.top;
            char oldCharA = barPair.bottom;
            barCode1 = StringHelper.replaceChar(barCode1, newCharA, oldCharA);
            startGuard = StringHelper.replaceChar(startGuard, newCharA, oldCharA);
            stopGuard = StringHelper.replaceChar(stopGuard, newCharA, oldCharA);
            checkBarCode = StringHelper.replaceChar(checkBarCode, newCharA, oldCharA);
        }

        String buildFullBC = "";
        // Start, data, check and stop are joined, and each character is followed by a '0'.
        for (int i = 0; i < StringHelper.concatAll(new String[]{startGuard, barCode1, checkBarCode, stopGuard}).length(); i++) {
            char ch = StringHelper.concatAll(new String[]{startGuard, barCode1, checkBarCode, stopGuard}).charAt(i);
            buildFullBC = StringHelper.concat(buildFullBC, StringHelper.concatObjects(new Object[]{ch, "0"}));
        }

        // Dropping the final '0' leaves separators only between symbols: "AT1" becomes "A0T01",
        // and 30 symbols give 59 characters.
        if (buildFullBC.length() > 0)
            buildFullBC = StringHelper.remove(buildFullBC, buildFullBC.length() - 1, 1);

        // Human-readable text is the six digits followed by the check character, if any.
        setBaseText(StringHelper.concatAll(new String[]{formatedCodeText, checkCharacters}));
        return buildFullBC;
    }

    //Generates bar code text, but not Full Barcode, The Full Barcode have text and adds 0's
    private String computeCodeTextSize(String sourceCodeText) {
        // Concatenates the four-state pattern of each character in order; characters without a
        // pattern are skipped without error, so the result can be shorter than four states per
        // character.
        TextBuilder barCount = new TextBuilder();
        for (int i = 0; i < sourceCodeText.length(); i++) {
            char ch = sourceCodeText.charAt(i);
            Iterable<Character> barelem = (Iterable<Character>) symbolMap.lookup(ch);
            if (barelem != null) {
                String builtBar = "";
                for (char pair : barelem) {
                    builtBar = StringHelper.appendChar(builtBar, pair);
                }
                if (!BitUtil.isNullOrEmpty(builtBar)) {
                    barCount.append(builtBar);
                }
            }
        }
        return barCount.toString();
    }

    @Override
    void calculateBarWidth() {
        float xDimMil = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        // Module widths outside 0.4 to 0.6 mm are replaced by 0.5 mm rather than rejected.
        if (xDimMil < 0.4f || xDimMil > 0.6f) {
            xDimMil = 0.5f;
        }

        // Adding 0.5 before the int cast rounds to the nearest whole value instead of truncating.
        getLayout().setBarWidth((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiX(), xDimMil) + 0.5));
    }

    @Override
    void calculateBarHeight() {
        float barHeightMil = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());

        // Bar heights outside 4.2 to 5.8 mm fall back to 5.0 mm.
        if (barHeightMil < 4.2f || barHeightMil > 5.8f) {
            barHeightMil = 5.0f;
        }

        getLayout().setBarHeight((int) (UnitConverter.convertUnits(6, getBuilder().getResolution().getDpiY(), barHeightMil) + 0.5));

        // The short bar keeps what remains after removing 3.15/5 of the full height: a 50-unit bar
        // gives extLen 32 (31.5 rounded up) and a short height of 18.
        int extLen = (int) (getLayout().getBarHeight() * 3.15f / 5.0f + 0.5);
        getLayout().setShortBarHeight(getLayout().getBarHeight() - extLen);
    }

    /**
     * Value-type pair of a bar state and its bar letter; copy, clone and copyValue each return a
     * new pair with the same two chars, and equals compares both fields.
     */
    private static class BarPair extends Struct {
        public char top;
        public char bottom;

        public BarPair() {
        }

        public BarPair(char top, char bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        public void copyTo(BarPair barPair) {
            barPair.top = this.top;
            barPair.bottom = this.bottom;
        }

        public BarPair copy() {
            BarPair barPair = new BarPair();
            copyTo(barPair);
            return barPair;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(BarPair other) {
            return other.top == top &&
                    other.bottom == bottom;
        }

        @Override
        public boolean equals(Object obj) {
            // noinspection SimplifiableIfStatement
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof BarPair)) {
                return false;
            }
            return sameAs((BarPair) obj);
        }

        @Override
        public Object copyValue() {
            return copy();
        }
    }

    /**
     * Six-by-six grid holding 0 to 9 then A to Z in row order, indexed by the vertical and
     * horizontal sums of the digits' bar weights.
     */
    private static class CheckTable {
        /**
         * Size of Row and Column
         */
        private static final int tableSize = 6;

        /**
         * Character array to lookup the check character
         */
        private static final char[][] checkTable = new char[tableSize][tableSize];

        static {
            checkTable[0][0] = '0';
            checkTable[0][1] = '1';
            checkTable[0][2] = '2';
            checkTable[0][3] = '3';
            checkTable[0][4] = '4';
            checkTable[0][5] = '5';

            checkTable[1][0] = '6';
            checkTable[1][1] = '7';
            checkTable[1][2] = '8';
            checkTable[1][3] = '9';
            checkTable[1][4] = 'A';
            checkTable[1][5] = 'B';

            checkTable[2][0] = 'C';
            checkTable[2][1] = 'D';
            checkTable[2][2] = 'E';
            checkTable[2][3] = 'F';
            checkTable[2][4] = 'G';
            checkTable[2][5] = 'H';

            checkTable[3][0] = 'I';
            checkTable[3][1] = 'J';
            checkTable[3][2] = 'K';
            checkTable[3][3] = 'L';
            checkTable[3][4] = 'M';
            checkTable[3][5] = 'N';

            checkTable[4][0] = 'O';
            checkTable[4][1] = 'P';
            checkTable[4][2] = 'Q';
            checkTable[4][3] = 'R';
            checkTable[4][4] = 'S';
            checkTable[4][5] = 'T';

            checkTable[5][0] = 'U';
            checkTable[5][1] = 'V';
            checkTable[5][2] = 'W';
            checkTable[5][3] = 'X';
            checkTable[5][4] = 'Y';
            checkTable[5][5] = 'Z';
        }

        public static String checkCharacter(String codeText, SymbolMap symbolMap) {
            // Returns an empty string for empty text, a length other than six, or non-digit text,
            // so encode then adds no check character.
            if (BitUtil.isNullOrEmpty(codeText)) {
                return "";
            }

            if (codeText.length() != 6) {
                return "";
            }

            if (!BitUtil.isAllDigits(codeText)) {
                return "";
            }

            IntegerList accruedVerticalValue = new IntegerList();
            IntegerList accruedHorizontalValue = new IntegerList();

            for (int i = 0; i < codeText.length(); i++) {

                char ch = codeText.charAt(i);
                Enumerable<Character> bars = symbolMap.lookup(ch);

                if (bars != null) {
                    IntegerList verticalBar = new IntegerList();
                    IntegerList horizontalBar = new IntegerList();

                    for (char cr : (Iterable<Character>) bars) {
                        // Each state yields a vertical and a horizontal weight of 0 or 1.
                        verticalBar.addItem(bitWeight(cr, true));
                        horizontalBar.addItem(bitWeight(cr, false));
                    }

                    int verticalValue = 0;
                    int nbits = 2;
                    // maxValueForBase is 4, so the four weights are scaled by 4, 2, 1 and 0 and
                    // the fourth state never counts. Example digit '1' ("3210"): vertical weights
                    // 0, 0, 1, 1 give 1, and horizontal weights 0, 1, 0, 1 give 2.
                    int maxValueForBase = (int) MathHelper.pow(nbits, 2);
                    for (int j = 0; j < verticalBar.size(); j++) {
                        verticalValue += (maxValueForBase >> j) * (verticalBar.getItem(j)).intValue();
                    }
                    // Values of 6 or 7 wrap to 0, so each digit contributes 0 to 5.
                    if (verticalValue >= 6) verticalValue = 0;
                    accruedVerticalValue.addItem(verticalValue);


                    int horizontalValue = 0;
                    nbits = 2;
                    maxValueForBase = (int) MathHelper.pow(nbits, 2);
                    for (int j = 0; j < horizontalBar.size(); j++) {
                        horizontalValue += (maxValueForBase >> j) * (horizontalBar.getItem(j)).intValue();
                    }
                    if (horizontalValue >= 6) horizontalValue = 0;
                    accruedHorizontalValue.addItem(horizontalValue);
                }
            }

            int totalVertical = 0;
            for (Object val : accruedVerticalValue) {
                totalVertical += (Integer) val;
            }

            int totalHorizontal = 0;
            for (Object val : accruedHorizontalValue) {
                totalHorizontal += (Integer) val;
            }

            // Sums are non-negative, so each position lies in 0 to 5 and lookupCheckSymbol's range
            // check passes.
            int vpos = totalVertical % tableSize;
            int hpos = totalHorizontal % tableSize;

            try {
                return CharHelper.toCultureString(lookupCheckSymbol(vpos, hpos), (FormatProvider) CultureInfo.getCulture());
            } catch (RuntimeException ex) {
                return "";
            }
        }

        /**
         * '3' weighs 0 in both directions and '0' weighs 1 in both; '1' counts only on the left
         * and '2' only on the right; anything else weighs 0.
         */
        private static int bitWeight(char ch, boolean left) {
            if (ch == '3')
                return 0;

            if (ch == '0')
                return 1;

            if (left) {
                if (ch == '1')
                    return 1;

                return 0;
            } else {
                if (ch == '2')
                    return 1;

                return 0;
            }
        }

        private static char lookupCheckSymbol(int row, int column) {
            if (row < 0 || column < 0 || row >= tableSize || column >= tableSize) {
                throw new ArgumentException("GetSymbolFromCheckTable - invalid row or column index");
            }

            // Position 0 maps to the last row or column and every other position p to p - 1:
            // positions (0, 2) read checkTable[5][1], 'V', and (1, 1) read '0'.
            int temp1 = (row == 0) ? tableSize - 1 : (row -= 1);
            int temp2 = (column == 0) ? tableSize - 1 : (column -= 1);
            return checkTable[temp1][temp2];
        }
    }

    /**
     * Holds the four-state pattern of each digit and upper-case letter, keyed by the upper-cased
     * character and built once in the private constructor.
     */
    private static class SymbolMap {
        // Maps each digit and letter to its four bar states

        private final Map2<Character, char[]> barPatterns = new Map2<Character, char[]>();

        private SymbolMap() {
            populateTable();
        }

        public static SymbolMap create() {
            return new SymbolMap();
        }

        /**
         * Silently skips a pattern that is null, not four characters long, or not all digits, and
         * a key whose upper-case form is neither digit nor letter.
         */
        private void register(char key, char[] val) {
            if (val == null || val.length != 4) {
                return;
            }
            String temp = "";
            for (char temp2 : val) {
                temp = StringHelper.appendChar(temp, temp2);
            }
            if (!BitUtil.isAllDigits(temp)) {
                return;
            }
            char temp2 = StringHelper.toUpper(CharHelper.toCultureString(key, (FormatProvider) CultureInfo.getCulture())).charAt(0);
            if (BitUtil.isDigit(temp2) || BitUtil.isLetter(temp2)) {
                barPatterns.addItem(temp2, val);
            }
        }

        /**
         * 36 entries, each of four states from 0 to 3, the only states the translation table and
         * bitWeight distinguish.
         */
        private void populateTable() {
            register('A', StringHelper.toCharArray("2121"));
            register('B', StringHelper.toCharArray("2031"));

            register('C', StringHelper.toCharArray("3102"));
            register('D', StringHelper.toCharArray("3012"));
            register('E', StringHelper.toCharArray("3003"));

            register('F', StringHelper.toCharArray("2112"));
            register('G', StringHelper.toCharArray("2103"));
            register('H', StringHelper.toCharArray("2013"));

            register('I', StringHelper.toCharArray("1320"));
            register('J', StringHelper.toCharArray("1230"));
            register('K', StringHelper.toCharArray("1221"));

            register('L', StringHelper.toCharArray("0330"));
            register('M', StringHelper.toCharArray("0321"));
            register('N', StringHelper.toCharArray("0231"));

            register('O', StringHelper.toCharArray("1302"));
            register('P', StringHelper.toCharArray("1212"));
            register('Q', StringHelper.toCharArray("1203"));

            register('R', StringHelper.toCharArray("0312"));
            register('S', StringHelper.toCharArray("0303"));
            register('T', StringHelper.toCharArray("0213"));

            register('U', StringHelper.toCharArray("1122"));
            register('V', StringHelper.toCharArray("1032"));
            register('W', StringHelper.toCharArray("1023"));

            register('X', StringHelper.toCharArray("0132"));
            register('Y', StringHelper.toCharArray("0123"));
            register('Z', StringHelper.toCharArray("0033"));

            register('0', StringHelper.toCharArray("3300"));
            register('1', StringHelper.toCharArray("3210"));
            register('2', StringHelper.toCharArray("3201"));

            register('3', StringHelper.toCharArray("2310"));
            register('4', StringHelper.toCharArray("2301"));
            register('5', StringHelper.toCharArray("2211"));

            register('6', StringHelper.toCharArray("3120"));
            register('7', StringHelper.toCharArray("3030"));
            register('8', StringHelper.toCharArray("3021"));

            register('9', StringHelper.toCharArray("2130"));
        }

        public Enumerable<Character> lookup(char ch) {
            // Returns null when the character's upper-case form has no pattern.
            if (!hasSymbol(ch)) {
                return null;
            }
            return ArrayHelper.toEnumerable(ArrayHelper.boxChars(barPatterns.getItem(ch)));
        }

        private boolean hasSymbol(char ch) {
            // Upper-cases through the current culture before the lookup, matching how register
            // stored the keys.
            char temp = StringHelper.toUpper(CharHelper.toCultureString(ch, (FormatProvider) CultureInfo.getCulture())).charAt(0);
            return barPatterns.containsKey(temp);
        }
    }
}
