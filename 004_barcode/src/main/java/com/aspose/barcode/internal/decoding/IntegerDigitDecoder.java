/*
 * Helpers for decoders whose symbol values carry a digit in their low decimal places: reduceDigits
 * strips the higher place values, hasLargeDigit looks for values whose last two places exceed 9,
 * and toDigitString keeps only each value's units digit.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;

public abstract class IntegerDigitDecoder
    extends DecodeVariant
{
    /**
     * Values whose quotient by 10000 is exactly 1 keep only their units digit; all others keep the
     * last two digits of value mod 10000. For example, 10523 gives 3 and 20523 gives 23.
     */
    public Integer[] reduceDigits(Integer[] input)
    {
        ObjectList<Integer> results = new ObjectList<Integer>();
        for (int index = 0; index < input.length; index++) {
            int input1 = input[index].intValue();
            int hundreds = input1 / 10000;
            int remainder = input1 % 10000;
            if (hundreds != 1)
                results.addItem(remainder % 100);
            else
                results.addItem(remainder % 10);
        }
        
        Integer[] output = new Integer[results.size()];
        for (int index2 = 0; index2 < output.length; ++index2)
            output[index2] = results.getItem(index2);
        return output;
    }
    
    /**
     * The last element is not examined, because the loop stops one short of the end.
     */
    public boolean hasLargeDigit(Integer[] digits)
    {
        for (int index = 0; index < digits.length - 1; index++) {
            if (9 < (digits[index].intValue() % 100))
                return true;
        }
        
        return false;
    }
    
    public String toDigitString(Integer[] digits)
    {
        StringBuilder builder = new StringBuilder();
        
        for (int index = 0; index < digits.length; index++) {
            int digit = digits[index].intValue();
            builder.append(Int32Helper.format(digit % 10, "D1"));
        }
        
        return builder.toString();
    }
}
