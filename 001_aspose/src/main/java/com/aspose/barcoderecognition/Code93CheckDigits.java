/*
 * Computes two check characters for a data string and returns them joined as one string. getResult
 * runs computeCheckChars twice. The first pass covers the data with weights that wrap after 20.
 * The second covers the data plus that first check character, with weights that wrap after 15.
 * Each input character maps to a value from 0 to 46, and the weighted sum modulo 47 maps back to a
 * character or a three-character (x) sequence.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Checksum computation
 */
class Code93CheckDigits implements LookupResult {
    private final String data;

    public Code93CheckDigits(String data) {
        this.data = data;
    }

    /**
     * Returns null for null or whitespace-only input. Example: for "AB", A=10 has weight 2 and
     * B=11 has weight 1, so 31 mod 47 = 31 gives 'V'. Over "ABV", 31·1 + 11·2 + 10·3 = 83 and 83
     * mod 47 = 36 gives '-', so the result is "V-".
     */
    public String getResult() {
        // Check input
        if (data == null || "".equals(StringHelper.trim(data))) return null;

        // Loop 1 and Loop 2
        String sCheck1 = this.computeCheckChars(data, true);
        // The second pass must include the first check character, so the two passes must run in
        // this order.
        String sCheck2 = this.computeCheckChars(StringHelper.concatAll(new String[]{data, sCheck1}), false);

        return StringHelper.concatAll(new String[]{sCheck1, sCheck2});
    }

    /**
     * The indexes 0 to 3 follow this array order, and computeCheckChars maps them to the values 43
     * to 46.
     */
    private static final com.aspose.barcode.internal.ms.lang.StringSwitchMap checkSuffixes = new com.aspose.barcode.internal.ms.lang.StringSwitchMap(new String[]
            {"($)", "(%)", "(/)", "(+)"});

    private String computeCheckChars(String sValue, boolean isLoop1) {
        String digits = "0123456789";
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String patterns = "-. $/+%";
        String patterns2 = "($)";
        String patterns3 = "(%)";
        String patterns4 = "(/)";
        String patterns5 = "(+)";

        String sIntegerValue = sValue;
        String sCheckChars = "";

        // Temp variables - loop
        char sLoopChar;

        // Define loop value - to calculate the symbol value
        int loopValue = isLoop1 ? 20 : 15;
        int loopIndex = 43;

        // Caluclate integer array for the weighting
        IntList iVals = new IntList();

        // Pattern:
        // 1: 0-9
        // 2: A-Z
        // 3: - . space $ / + %
        // 4: ($) (%) (/) (+)

        // Calculate weighting of this string
        while (sIntegerValue.length() > 0) {
            // Consumes sIntegerValue from the front, one plain character or one three-character
            // sequence per step, until it is empty.
            sLoopChar = sIntegerValue.charAt(0);
            // Digits map to 0-9 and capitals to 10-35 ('Z' is 90 - 65 + 10 = 35). The seven
            // symbols map to 36-42 in their order in patterns, so '-' is 36 and '%' is 42. Any
            // other character throws RecognitionException.
            if (StringHelper.indexOf(digits, CharHelper.charToString(sLoopChar), (short) 4
            ) > -1) {
                // Pattern 0-9 - set as char value less 48 (ASCII)
                iVals.addValue(StringHelper.indexOfChar(digits, sLoopChar));
                sIntegerValue = StringHelper.remove(sIntegerValue, 0, 1);
            } else if (StringHelper.indexOf(letters, CharHelper.charToString(sLoopChar), (short) 4) > -1) {
                // Pattern A-Z - set as char value less 65 + 10
                iVals.addValue(sLoopChar - 65 + digits.length());
                sIntegerValue = StringHelper.remove(sIntegerValue, 0, 1);
            } else if (StringHelper.indexOf(patterns, CharHelper.charToString(sLoopChar), (short) 4) > -1) {
                // Pattern -. $/+% - set as index in the pattern + 36
                iVals.addValue(StringHelper.indexOfChar(patterns, sLoopChar) + 36);
                sIntegerValue = StringHelper.remove(sIntegerValue, 0, 1);
            } else if (sLoopChar == '(') {
                // Patterns ($) (%) (/) (+) = 43 .. 46
                int iVal;
                // The three characters starting at '(' must form one of the four checkSuffixes
                // sequences; any other text throws.
                switch (checkSuffixes.getIndex(StringHelper.substring(sIntegerValue, 0, 3))) {
                    // ($) - 43
                    case 0:
                        iVal = 43;
                        break;
                    // (%) - 44
                    case 1:
                        iVal = 44;
                        break;
                    // (/) - 45
                    case 2:
                        iVal = 45;
                        break;
                    // (+) - 46
                    case 3:
                        iVal = 46;
                        break;
                    default:
                        // Throw unknown exception
                        throw new RecognitionException("Code93 - incorrect character in checksum calculation.");
                }

                iVals.addValue(iVal);
                // All three characters of the sequence are consumed as a single value.
                sIntegerValue = StringHelper.remove(sIntegerValue, 0, 3);
            } else {
                throw new RecognitionException("Code93 - incorrect character in checksum calculation.");
            }
        }

        // Weights count 1, 2, ... from the right end, wrapping around at the loop value
        int loop = -1;
        // Weighting value
        int iCalcVal = 0;
        // Weights count from the right: the last value gets 1, the one before it 2, and so on,
        // restarting at 1 after loopValue. With loopValue 20, the 21st value from the right gets 1
        // again.
        int[] arrValueWeighting = new int[iVals.size()];
        // Apply the weighting to the integers array
        for (int z = arrValueWeighting.length - 1; z >= 0; z--) {
            loop = arrValueWeighting.length - z;
            if (loop == 0) loop = loopValue;
            while (loop > loopValue) loop -= loopValue;
            arrValueWeighting[z] = loop;
        }

        // Apply weighting to value
        for (int y = 0; y < arrValueWeighting.length; y++) {
            // Adds each value times its weight; values are 0 to 46 and weights are at least 1.
            iCalcVal += iVals.getItem(y).intValue() * arrValueWeighting[y];
        }

        // Get mod 47
        loop = iCalcVal % 47;

        // Get symbol character
        if (loop < 10) {
            // The remainder 0-46 maps back through the input ranges: 0-9 to digits, 10-35 to
            // capitals, 36-42 to the symbols, and 43-46 to the (x) sequences. For example, 31
            // gives 'A' + 21 = 'V'.
            sCheckChars = CharHelper.charToString((char) ('0' + loop));
        } else if (loop < 36) {
            sCheckChars = CharHelper.charToString((char) ('A' + (loop - 10)));
        } else if (loop < 43) {
            sCheckChars = CharHelper.charToString(patterns.charAt(loop - 36));
        } else {
            switch (loop) {
                case 43:
                    sCheckChars = patterns2;
                    break;
                case 44:
                    sCheckChars = patterns3;
                    break;
                case 45:
                    sCheckChars = patterns4;
                    break;
                case 46:
                    sCheckChars = patterns5;
                    break;
                default:
                    // Throw unknown exception
                    throw new RecognitionException("Code93 - incorrect character in checksum calculation.");
            }
        }

        // Return check char
        return sCheckChars;
    }
}
