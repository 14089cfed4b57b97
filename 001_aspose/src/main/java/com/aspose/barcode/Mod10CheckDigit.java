/*
 * Computes one Mod 10 check digit for a string of digits and returns it as text. Null, empty or
 * blank input gives null instead of a digit.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * Implements the Mod 10 algorithm to generate a check sum.
 */
class Mod10CheckDigit implements CheckDigitCalculator{

    private final String data;

    public Mod10CheckDigit(String data) {
        this.data = data;
    }

    @Override
    public String calculate() {

        if (data != null && !("".equals(StringExtensions.trim(data)))) {

            return computeChecksum(data);
        } else {
            return null;
        }
    }
    
    /**
     * Returns Mod10 check sum.
     * 
     * @param code The original data.
     * @return Check sum digit.
     */
    private String computeChecksum(String code){
        // Weights alternate 3 and 1, starting from the rightmost digit, which always gets 3. For
        // "12" the weights are 1 and 3.
        int[] weights = new int[code.length()];
        for ( int i=weights.length-1; i>=0; i--){
            if ( i==weights.length-1 )
                weights[i] = 3;
            else
                weights[i] = weights[i+1] == 3 ? 1 : 3;
        }
        int sum=0;
        for (int i = 0; i < code.length(); i++) {
        	sum += Int32Extensions.parse(CharExtensions.toString(code.charAt(i)))*weights[i]; 
        }
        // For "12" the sum is 1*1 + 2*3 = 7, so the result is "3". A sum divisible by 10 yields
        // "0" rather than "10".
        int mod = sum%10;
        return mod==0 ? "0":Int32Extensions.toString(10-mod);	
    }

}
