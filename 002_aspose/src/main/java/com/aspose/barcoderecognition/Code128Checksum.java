package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;

class Code128Checksum implements DecodeResult
{
    private final String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="Code128Checksum"/> class.
    /// </summary>
    /// <param name="value">The value to calculate the checksum from.</param>
    public Code128Checksum(String value)
    {
        this.value = value;
    }

    /// <summary>
    /// Gets the checksum calculated from an assigned value.
    /// </summary>
    @Override
    public String getValue()
    {
        // Null or whitespace-only input gives null.
        if (value != null && !"".equals(Strings.trim(value)))
        {
            return this.computeChecksum(value);
        }

        return null;
    }

    /// <summary>
    /// Compute checksum.
    /// </summary>
    /// <param name="baseCode">Used to compute checksum.</param>
    /// <returns>Checksum.</returns>
    private String computeChecksum(String baseCode)
    {
        // generate weight numbers array, length is the length of baseCode
        // first weight number is 1, the others equal their position
        final int[] weights = new int[baseCode.length()];
        for (int i = 0; i < weights.length; i++)
		{
			// The weights are 1, 1, 2, 3, and so on, so the first two positions both have weight
			// 1.
			weights[i] = (i == 0) ? i + 1 : i;
        }

        // make sum
        int sum = 0;
        for (int i = 0; i < weights.length; i++)
        {
            // Uses the character's code value, not a parsed digit.
            sum += baseCode.charAt(i) * weights[i];
        }

        // The result is a single character with code 0 to 102. For example, "AB" gives 65 + 66 =
        // 131, and 131 % 103 = 28, which is the character with code 28.
        return Chars.toText((char) (sum % 103));
    }
}
