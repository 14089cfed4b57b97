/*
 * Accepts Swiss Post parcel readings. decode first splits off the checksum through decodeChecksum,
 * then keeps the result only if the remaining text fits one of several shapes. Four digits equal
 * to a listed value, and eighteen digits starting with "98", are returned at once. A
 * thirteen-character text starting with "R" and ending with "CH" is returned when
 * validateParcelCode confirms its own check digit. Any other eighteen digits are returned only
 * when Code 128 is not among the requested types; everything else yields null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

public class SwissPostDecoder extends AbstractReader
{
    public SwissPostDecoder()
    {

    }

    @Override
    public DecodeVariant copy()
    {
        return new SwissPostDecoder();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] segs, BaseDecodeType decodeType, RecognitionParams parameters)
    {
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(
                com.aspose.barcode.barcoderecognition.DecodeType.SWISS_POST_PARCEL, segs);

        final ChecksumSplit s = this.decodeChecksum(segs, parameters);
        if(s == null)
        {
            return null;
        }

        final String data = s.data;
        result.checkText = s.checksum;
        result.position = s.position;
        result.text = data;

        boolean isDrahtzug = false;
        if(data.length() == 4 && isAlphanumeric(data) && this.isKnownPrefix(data))
        {
            isDrahtzug = true;
        }

        boolean isParcelCard = false;
        if(data.length() == 18 && isAlphanumeric(data) && StringHelper.startsWith(data, "98"))
        {
            isParcelCard = true;
        }

        boolean isNineteenRecog = false;
        // This covers every eighteen-digit text, including those starting with "98", which the
        // check above already accepts.
        if(data.length() == 18 && isAlphanumeric(data))
        {
            isNineteenRecog = true;
        }

        if(isDrahtzug || isParcelCard)
        {
            return result;
        }

        // parcel code with its own check digit
        ChecksumSplit parcel = null;
        if(data.length() == 13 && StringHelper.startsWith(data, "R")  && StringHelper.endsWith(data, "CH"))
        {
            // On success, the parcel's own check digit replaces the checksum from decodeChecksum.
            // On failure, decoding moves on to the eighteen-digit case, which a thirteen-character
            // text cannot meet.
            parcel = validateParcelCode(data);
            if(parcel != null)
            {
                result.checkText = parcel.checksum;
                result.text = parcel.data;
                return result;
            }
        }

        // Eighteen digits not starting with "98" are left to a Code 128 reading when that type is
        // requested.
        if(isNineteenRecog && !decodeType.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.CODE_128))
        {
            return result;
        }

        return null;
    }

    /**
     * Keeps only the digits, takes the last one as the given check digit and computes a checksum
     * over the rest with the calculator from ChecksumFactory. Example: "RR123456785CH" keeps
     * "123456785" and compares "5" with the checksum of "12345678". A null calculator or a
     * mismatch returns null. A match returns the whole original text, letters included, as data.
     */
    public ChecksumSplit validateParcelCode(String data)
    {
        ChecksumSplit result = new ChecksumSplit();
        String full = keepAlphanumeric(data);
        String checksumIn = StringHelper.substring(full, full.length() - 1, 1);
        String checksum = null;
        full = StringHelper.substring(full, 0, full.length() - 1);
        ChecksumCalculator c = new ChecksumFactory().createDecoder(com.aspose.barcode.barcoderecognition.DecodeType.SWISS_POST_PARCEL, full);

        if (c != null)
        {
            checksum = c.calculate();
        }

        if(checksum != null && StringHelper.isEqual(checksum, checksumIn))
        {
            result.checksum = checksum;
            result.data = data;
            return result;
        }

        return null;
    }

    /**
     * Despite its name, this accepts only characters that CharHelper.isDigit treats as digits, and
     * an empty string passes.
     */
    public boolean isAlphanumeric(String data)
    {
        for(final char symb : StringHelper.toCharArray(data))
        {
            if(CharHelper.isDigit(symb) == false)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same digit test as isAlphanumeric and collects the digits in their original
     * order.
     */
    public String keepAlphanumeric(String data)
    {
        String result = "";
        for(final char symb : StringHelper.toCharArray(data))
        {
            if(CharHelper.isDigit(symb))
            {
                result = StringHelper.concat(result, CharHelper.toStringChar(symb));
            }
        }
        return result;
    }

    /**
     * Matches only when data equals one of the listed values exactly, not when it merely starts
     * with one; the list is rebuilt on every call.
     */
    public boolean isKnownPrefix(String data)
    {
        final ObjectList<String> prefixes = new ObjectList<>();
        prefixes.addItem("0327");
        prefixes.addItem("0322");
        prefixes.addItem("0340");
        prefixes.addItem("0341");
        prefixes.addItem("0610");
        prefixes.addItem("1007");
        prefixes.addItem("2512");
        prefixes.addItem("0328");
        prefixes.addItem("0470");
        prefixes.addItem("0203");

        for(String prefix : prefixes)
        {
            if (prefix.equals(data))
            {
                return true;
            }
        }

        return false;
    }
}
