/*
 * Turns a string of 'n' and 'w' into one byte per character, read in pairs: the first of a pair
 * gives 1 or 2 and the second gives 5 or 6, so "nwwn" yields 1, 6, 2, 5. Any other character
 * throws BarCodeException, and empty input yields an empty array.
 */
package com.aspose.barcode.aztec;

final class NwSequenceParser {
	static byte[] parse(String input)
    {
        byte[] output = new byte[input.length()];
        // true for first, false for second in pair
        boolean first = true;
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (first)
            {
                if (c == 'n')
                    output[i] = 1;
                else if (c == 'w')
                    output[i] = 2;
                else
                    throw new BarCodeException("Invalid NW Sequence.Please Report.");
            }
            else
            {
                // second in pair
                if (c == 'n')
                    output[i] = 5;
                else if (c == 'w')
                    output[i] = 6;
                else
                    throw new BarCodeException("Invalid NW Sequence.Please Report.");
            }
            first = !first;
        }

        return output;
    }
}
