package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;

class Code11CheckDigit implements DecodeResult
{
    private final String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="Code11CheckDigit"/> class.
    /// </summary>
    /// <param name="value">The value to calculate the checksum from.</param>
    public Code11CheckDigit(String value)
    {
        this.value = value;
    }
    
    @Override
    public String getValue()
    {
        // Null or whitespace-only input gives null, and no check digit is computed.
        if (value != null && !Strings.trim(value).equals(""))
        {
			String code = computeCheckDigit(value, true);
            
            // Short codes shouldn't have second check digit
            if (value.length() < 10)
            {
                return code;
            }
        
            // The second digit is computed over the value with the first digit appended, using the
            // 1 to 9 weights and modulus 11.
            return Strings.concat(new String[] {code, computeCheckDigit(Strings.concat(new String[] {value, code}) , false)});
        }

        return null;
    }

    /// <summary>
    /// Compute checksum.
    /// </summary>
    /// <param name="baseCode">Used to compute checksum.</param>
    /// <param name="firstChecksum">True if calculate first checksum otherwise false.</param>
    /// <returns>Checksum.</returns>
    private String computeCheckDigit(String baseCode, boolean firstChecksum)
    {
        // The first checksum cycles weights 1 to 10 and the second cycles weights 1 to 9; both use
        // modulus 11.
        int totalStaticValues = firstChecksum ? 10 : 9;
        int weightNumber;

        // weight numbers run from the last character backwards, cycling from 1 up to totalStaticValues.
        final int[] weights = new int[baseCode.length()];
		for (int i = weights.length - 1; i >= 0; i--)
        {
			// For length 12 with the first checksum, the last character gets weight 1 and the
			// first gets 12, which wraps to 2.
			weightNumber = weights.length - i;
            if (weightNumber == 0)
            {
                weightNumber = totalStaticValues;
            }
            else
            {
                while (weightNumber > totalStaticValues)
                {
                    weightNumber -= totalStaticValues;
                }
            }

            weights[i] = weightNumber;
        }

        int sum = 0;
        for (int j = 0; j < weights.length; j++)
        {
            char t = baseCode.charAt(j);
            // '-' counts as the value 10; every other character is parsed as a single digit.
            sum += (t == '-' ? 10 : Integers.parse(Chars.toText(t))) * weights[j];
        }

		int checkTotal = sum % 11;
        // A remainder of 10 is written as "-". For example, "123" has weights 3, 2, 1, giving a
        // sum of 10, and 10 % 11 = 10, so the result is "-".
        return (checkTotal == 10) ? "-" : Integers.toText(checkTotal);
    }
}
