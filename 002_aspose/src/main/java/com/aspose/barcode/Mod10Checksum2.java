package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Char;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;

/// <summary>
/// Calculates Mod10 checksum.
/// </summary>
class Mod10Checksum2 implements EncodeResult {
    // origin data string
    private final String data;

    /**
     * The data string is stored as given; the checksum is computed on each getText call.
     */
    public Mod10Checksum2(String data) {
        this.data = data;
    }

    /**
     * Gets the computed checksum digit, or null if the data is null or blank.
     */
    @Override
    public String getText() {
        // Null or whitespace-only data yields null instead of a digit.
        if (this.data != null && !"".equals(Strings.trim(this.data))) {
            return computeChecksum(this.data);
        }
        return null;
    }

    /**
     * Compute checksum for the passed text.
     *
     * @param text String with the number
     * @return String with the generated checksum
     */
    private String computeChecksum(String text) {
        // - Starting from the shortest digit (rightmost) in the data string, multiply the digit as follows: Odd number positions (1,3,5...) times 3.
        // - Add the results of the odd number postion * 3 to the value of the even number positions.
        // - Subtract the result from the next higher multiple of 10.
        int wrkEven = 0;
        int wrkOdd = 0;
        char[] charsText = Strings.toCharArray(text);
        // Reversal puts the rightmost digit at index 0. Even indices (positions 1, 3, ...) are the
        // ones weighted by 3.
        MemoryStream.reverse(MemoryStream.wrap(charsText));
        String tempText = Strings.fromCharArray(charsText);
        for (int i = 0; i < tempText.length(); i++) {
            if (i % 2 == 0)
                wrkEven += Int32.toInt(Char.getNumericValue(tempText.charAt(i)));
            else
                wrkOdd += Int32.toInt(Char.getNumericValue(tempText.charAt(i)));
        }
        // Subtract the result from the next higher multiple of 10.
        int result = (10 - (3 * wrkEven + wrkOdd) % 10) % 10;
        // Example: "123456" reversed is "654321". Even sum 12, odd sum 9, 3*12+9=45, (10-5)%10=5.
        // The outer %10 turns a total already divisible by 10 into 0, not 10.
        return Int32.toString(result);
    }
}
