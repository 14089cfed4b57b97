/*
 * Reads two- and five-digit supplement values. Each symbol value is reduced to its last two
 * decimal places: a value of 10 or more marks G parity, and the units place is the digit. The
 * parity pattern is looked up in PARITY_TABLE to recover a check value, which is verified against
 * the digits unless checksum validation is OFF. Only the digits go into the decoded text; the
 * check value is dropped.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.math.StringIndexMap;

public class SupplementDecoder
    extends DecodeVariant
{
    /**
     * Indices 0 to 3 hold the two-digit patterns and map to check values 0 to 3; indices 4 to 13
     * hold the five-digit patterns and map to check values 0 to 9.
     */
    public static final StringIndexMap PARITY_TABLE = new StringIndexMap(new String[]
    {
        "LL", "LG", "GL", "GG",
        "GGLLL", "GLGLL", "GLLGL",
        "GLLLG", "LGGLL", "LLGGL",
        "LLLGG", "LGLGL", "LGLLG", "LLGLG"
    });
    
    @Override
    public DecodeVariant copy()
    {
        return new SupplementDecoder();
    }
    
    @Override
    public DecodedBarcode decode(Integer[] digits, BaseDecodeType types, RecognitionParams parameters)
    {
        Integer[] analyzed = toLastTwoDigits(digits);
        DecodedBarcode decoded = new DecodedBarcode(DecodeType.SUPPLEMENT, analyzed);
        
        ChecksumSplit checksumSplit = null;
        // Any length other than 2 or 5 gives null.
        switch (analyzed.length) {
            case 5:
                checksumSplit = decodeFiveDigits(analyzed, parameters.checksumValidation);
                break;
            case 2:
                checksumSplit = decodeTwoDigits(analyzed, parameters.checksumValidation);
                break;
            default:
                return null;
        }
        
        if (checksumSplit == null)
            return null;
        
        decoded.checkText = "";
        decoded.text = checksumSplit.data;
        
        // position is left untouched when validation is OFF.
        if (ChecksumValidation.OFF != parameters.checksumValidation)
            decoded.position = 2;
        
        return decoded;
    }
    
    /**
     * Worked example: input [1, 13] gives parities "LG" (index 1, check value 1) and digits "13";
     * 13 mod 4 = 1, so it passes. A pattern outside the first four entries yields null even with
     * validation OFF, and a digit string that fails to parse also yields null.
     */
    public ChecksumSplit decodeTwoDigits(Integer[] input, ChecksumValidation validation)
    {
        if (input.length != 2)
            return null;
        
        ChecksumSplit result = new ChecksumSplit();
        
        StringBuilder digits = new StringBuilder();
        StringBuilder parities = new StringBuilder();
        for (int index2 = 0; index2 < input.length; index2++) {
            if (input[index2].intValue() < 10)
                parities.appendChar('L');
            else
                parities.appendChar('G');
            digits.append(Int32Helper.toText((input[index2].intValue() % 10)));
        }
        
        int checksum = 0;
        String parityString = parities.toString();
        String digitString = digits.toString();
        switch (PARITY_TABLE.indexOf(parityString)) {
            case 0:
                checksum = 0;
                break;
            case 1:
                checksum = 1;
                break;
            case 2:
                checksum = 2;
                break;
            case 3:
                checksum = 3;
                break;
            default:
                return null;
        }
        
        int value;
        try {
            value = Converter.toInt32(digitString);
        }
        catch (RuntimeException ex) {
            return null;
        }
        if (ChecksumValidation.OFF != validation) {
            if (value % 4 != checksum)
                return null;
        }
        
        result.data = digitString;
        result.checksum = Int32Helper.toText(checksum);
        
        return result;
    }
    
    /**
     * Unlike the two-digit case, an unknown parity pattern is tolerated when validation is OFF and
     * leaves the check value at 0.
     */
    public ChecksumSplit decodeFiveDigits(Integer[] input, ChecksumValidation validation)
    {
        if (input.length != 5)
            return null;
        
        ChecksumSplit result = new ChecksumSplit();
        
        StringBuilder digits = new StringBuilder();
        StringBuilder parities = new StringBuilder();
        for (int index2 = 0; index2 < input.length; index2++) {
            if (input[index2].intValue() < 10)
                parities.appendChar('L');
            else
                parities.appendChar('G');
            digits.append(Int32Helper.toText((input[index2].intValue() % 10)));
        }
        
        int checksum = 0;
        String parityString = parities.toString();
        String digitString = digits.toString();
        switch (PARITY_TABLE.indexOf(parityString)) {
            case 4:
                checksum = 0;
                break;
            case 5:
                checksum = 1;
                break;
            case 6:
                checksum = 2;
                break;
            case 7:
                checksum = 3;
                break;
            case 8:
                checksum = 4;
                break;
            case 9:
                checksum = 5;
                break;
            case 10:
                checksum = 6;
                break;
            case 11:
                checksum = 7;
                break;
            case 12:
                checksum = 8;
                break;
            case 13:
                checksum = 9;
                break;
            default:
                if (ChecksumValidation.OFF != validation)
                    return null;
                break;
        }
        
        // Digits at even positions are weighted 3 and digits at odd positions 9; the weighted sum
        // is reduced mod 10. For "12345", 3 + 18 + 9 + 36 + 15 = 81, so the check value must be 1.
        // That is the pattern "GLGLL" at index 5, as produced by input [11, 2, 13, 4, 5].
        if (ChecksumValidation.OFF != validation) {
            int value = 0;
            for (int index = 0; index < digitString.length(); index++)
                value += ((short) digitString.charAt(index) - 48) * ((index % 2) * 6 + 3);
            if (value % 10 != checksum)
                return null;
        }
        
        result.data = digitString;
        result.checksum = Int32Helper.toText(checksum);
        
        return result;
    }
    
    /**
     * Keeps value mod 100 for each element without changing the count, so 113 becomes 13.
     */
    public Integer[] toLastTwoDigits(Integer[] digits)
    {
        Integer[] results = new Integer[digits.length];
        for (int index = 0; index < digits.length; index++)
            results[index] = digits[index].intValue() % 100;
        
        return results;
    }
}
