package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A choice to decode a barcode. Represent algorithm and its parameters.
 */
public abstract class DecodeVariant
{
    public static class ChecksumSplit
    {
        public String data = "";
        public String checksum = "";
        /**
         * In string of data checksum position.
         */
        public int position = 0;
    };

    /**
     * This is a temporary class that is used on the decoding stage.
     */
    public static class DecodedBarcode
    {
        public Integer[] codes = null;
        public SingleDecodeType decodeType = DecodeType.NONE;
        public String text = "";
        public String checkText = "";
        public int position = 1;
        /**
         * Value of confidence.
         */
        public float confidence = 0.0f;
        public float quality = 0.0f;

        /**
         * Safe character for replacement invisible symbols at check code points.
         */
        public short startSymbol = 65;

        /**
         * Safe character for replacement invisible symbols at check code points.
         */
        public short endSymbol = 65;

        public DecodedBarcode(SingleDecodeType type, Integer[] targetCodes)
        {
            this.decodeType = type;
            this.codes = Arrays.copyOf(targetCodes, targetCodes.length);
        }

        public DecodedBarcode(SingleDecodeType type)
        {
            this.decodeType = type;
        }

        public DecodedBarcode() { }
    }


    public boolean isValid(Integer[] codes)
    {
        return true;
    }

    /**
     * Splits string by checksum place. Uses checksum length in chars.
     *
     * @return the split, or null if the checksum cannot be calculated or does not match
     */
    public DecodeVariant.ChecksumSplit decodeWithChecksum(String text, SingleDecodeType decodeType, int checksumLength)
    {
        ChecksumSplit splitResult = new ChecksumSplit();

        String checksum = StringHelper.substring(text, text.length() - checksumLength, checksumLength);

        String stringToVerify = StringHelper.substring(text, 0, text.length() - checksumLength);
        String _checksumToVerify = null;

        ChecksumFactory cFactory = new ChecksumFactory();
        ChecksumCalculator calculator;
        if ((calculator = cFactory.createDecoder(decodeType, stringToVerify)) != null)
        {
            _checksumToVerify = calculator.calculate();
        }

        if (_checksumToVerify == null || StringHelper.isEqual(_checksumToVerify, checksum) == false)
        {
            return null;
        }

        splitResult.checksum = _checksumToVerify;
        splitResult.data = stringToVerify;

        return splitResult;
    }

    public abstract DecodedBarcode decode(Integer[] codes, BaseDecodeType decodeType, RecognitionParams options);

    /**
     * Copy this object.
     *
     * @return Copy of this object.
     */
    public abstract DecodeVariant copy();

    /**
     * Copies every element of the list.
     *
     * @return List of copies.
     */
    public static List<DecodeVariant> copyAll(List<DecodeVariant> list)
    {
        List<DecodeVariant> newList = new ArrayList<DecodeVariant>();

        for (int i = 0; i < list.size(); ++i)
        {
            newList.add(list.get(i).copy());
        }

        return newList;
    }
}
