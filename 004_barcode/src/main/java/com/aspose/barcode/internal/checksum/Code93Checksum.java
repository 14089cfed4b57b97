/*
 * Computes the two Code 93 check characters, C and then K. The input may hold digits, capital
 * letters, the symbols -. $/+% and the four bracketed groups ($), (%), (/) and (+).
 * computeCheckDigit turns the text into a list of values from 0 to 46 and weights them from the
 * right, with weights that wrap at 20 or 15. It takes the sum modulo 47 and converts that back to
 * text. calculate runs it twice, feeds the first check character into the second run, and joins
 * the two results.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.math.StringIndexMap;

public class Code93Checksum implements ChecksumCalculator  {
    /**
     * A bracketed group's position in this map sets its value: index 0 to 3 becomes 43 to 46. The
     * same order turns 43 to 46 back into text at the end.
     */
    public static final StringIndexMap checksumSymbols = new StringIndexMap(new String[]{"($)", "(%)",  "(/)", "(+)"});
    public final String data;

    public Code93Checksum(String data) {
        this.data = data;
    }

    /// <summary>
    /// Computes one Code 93 check character; the weights run up to 20 for the C check and up to 15 for the K check.
    /// </summary>
    private String computeCheckDigit(String data, boolean isC) {

        int maxWeight = isC ? 20 : 15;

        GenericList<Integer> sp = new IntList();

        // The loop consumes data from the front, one character or one three-character group per
        // pass. Each branch must therefore remove exactly the text it added a value for.
        while (data.length() > 0) {
            char currentChar = data.charAt(0);

            if (StringHelper.indexOfWithComparison("0123456789", CharHelper.toStringChar(currentChar), (short) 4) > -1) {
                sp.addItem(StringHelper.indexOf("0123456789", currentChar));
                data = StringHelper.remove(data, 0, 1);
            } else if (StringHelper.indexOfWithComparison("ABCDEFGHIJKLMNOPQRSTUVWXYZ", CharHelper.toStringChar(currentChar), (short) 4) > -1) {
                // 'A' is 65, so subtracting 55 maps 'A' to 10 and 'Z' to 35.
                sp.addItem((int) currentChar - 55);
                data = StringHelper.remove(data, 0, 1);
            } else if (StringHelper.indexOfWithComparison("-. $/+%", CharHelper.toStringChar(currentChar), (short) 4) > -1) {
                // The position in "-. $/+%" plus 36 gives '-' the value 36, '.' the value 37, and
                // so on up to '%' at 42.
                sp.addItem(StringHelper.indexOf("-. $/+%", currentChar) + 36);
                data = StringHelper.remove(data, 0, 1);
            } else if (currentChar == '(') {
                // A '(' must open one of the four known groups; any other three characters throw.
                String groupMark = StringHelper.substring(data, 0, 3);
                int value;
                switch (checksumSymbols.indexOf(groupMark)) {
                    case 0:
                        value = 43;
                        break;
                    case 1:
                        value = 44;
                        break;
                    case 2:
                        value = 45;
                        break;
                    case 3:
                        value = 46;
                        break;
                    default:
                        throw new com.aspose.barcode.internal.core.ArgumentException("Code93 - incorrect character in checksum calculation." );
                }
                sp.addItem(value);
                data = StringHelper.remove(data, 0, 3);
            } else {
                throw new com.aspose.barcode.internal.core.ArgumentException("Code93 - incorrect character in checksum calculation." );
            }
        }

        int _size = sp.size();
        int[] sp_weights = new int[_size];

        // The last value gets weight 1 and each earlier value gets one more. Weights above the
        // maximum wrap around: with 22 values and the C maximum of 20, the first value gets 22 -
        // 20 = 2.
        for (int i = _size - 1; i >= 0; i--) {
            int weight = _size - i;
            if (weight == 0) {
                weight = maxWeight;
            }
            while (weight > maxWeight) {
                weight -= maxWeight;
            }
            sp_weights[i] = weight;
        }

        int _result = 0;
        for (int i = 0; i < _size; i++) {
            _result +=  (sp.getItem(i) * sp_weights[i]);
        }

        _result %= 47;

        // Results 0 to 42 reverse the single-character mapping above. Results 43 to 46 give a
        // bracketed group, so the returned text is three characters long.
        if (_result < 10) {
            return CharHelper.toStringChar((char) (_result + 48));
        } else if (_result < 36) {
            return CharHelper.toStringChar((char) (_result + 55));
        } else if (_result < 43) {
            return CharHelper.toStringChar("-. $/+%".charAt(_result - 36));
        } else {
            switch (_result) {
                case 43:
                    return "($)";
                case 44:
                    return "(%)";
                case 45:
                    return "(/)";
                case 46:
                    return "(+)";
                default:
                    throw new com.aspose.barcode.internal.core.ArgumentException("Code93 - incorrect character in checksum calculation." );
            }
        }
    }

    @Override
    public String calculate() {
        // Null or whitespace-only input returns null before any value list is built.
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        } else {
            // The K check runs over the data followed by the C check, so C must be computed first.
            // Example: "A" gives C = 10, which is 'A'. Then "AA" weighs 10*2 + 10*1 = 30, which is
            // 'U', so the result is "AU".
            String checkC = computeCheckDigit(data, true);
            String checkK = computeCheckDigit(StringHelper.concat6(new String[]{data, checkC}), false);
            return StringHelper.concat6(new String[]{checkC, checkK});
        }
    }
}
