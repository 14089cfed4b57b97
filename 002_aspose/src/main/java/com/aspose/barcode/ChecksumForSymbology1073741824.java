/*
 * Computes a modulo-11 check digit from a digit string whose weights rise from 2 at the left;
 * blank input gives null.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.Strings;

class ChecksumForSymbology1073741824 implements EncodeResult{

        public ChecksumForSymbology1073741824(String s){
            text = s;
        }

        @Override
        public String getText(){
            if (text == null || "".equals(Strings.trim(text)))
                return null;
            return computeMod11(text);
        }

        /**
         * For "123" the sum is 1×2 + 2×3 + 3×4 = 20 and 20 mod 11 gives "9"; a remainder of 10 is
         * returned as the two characters "10".
         */
        private String computeMod11(String input){
            int sum = 0;
            int weight;
            for (int i = 0; i < input.length();i++) {
                weight = i + 2;
                sum += (Int32Helper.parse((CharHelper.toText(input.charAt(i))))) * weight;
            }
            return Int32Helper.format((sum % 11));
        }

        private final String text;
    }
