/*
 * Copies the characters of input that occur in check, stopping at maxLength, then right-pads with
 * '0' to exactly maxLength; "a1b2" checked against digits with maxLength 4 gives "1200".
 */
package com.aspose.barcode.aztec;

final class DigitFilter 
{
	static String digits = "0123456789";

	static String filter(String input, String check, int maxLength, boolean pad)
    {
        StringBuffer output = new StringBuffer();
        int i = 0, j;
        for (j = 0; j < input.length() && output.length() < maxLength; j++)
        {
            if (check.indexOf(input.charAt(j)) >= 0)
                output.append(input.charAt(j));
        }
        while (output.length() < maxLength)
        {
            output.append('0');
        }

        return output.toString();
    }
}
