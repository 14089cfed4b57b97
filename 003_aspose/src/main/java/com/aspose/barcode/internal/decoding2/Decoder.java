/*
 * Defines the decoder contract: decode turns a row's element values into a DecodeResult, copy
 * gives a per-worker instance, and copyAll, with its aliases cloneAll and copyDecoders, copies a
 * whole list. DecodeResult and its three empty subclasses carry the decoded text, check
 * characters, confidence and geometry. DecodeCheck carries the outcome of verifyChecksum, which
 * splits trailing check characters off a text and compares them with those that ChecksumFactory
 * computes. The other four protected check methods forward to verifyChecksum unchanged.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the symbol values read along one row (start and stop characters included) into the text of one
 * symbology; the readers try their decoders in turn.
 */
public abstract class Decoder
{
    /**
     * Text decoded from one row of symbol values; DecodeResult(Decoder.DecodeResult) takes it over.
     */
    public static class DecodeResult
    {
        /**
         * These defaults describe an empty result: type NONE, no elements, empty strings, zero
         * confidence and a single line.
         */
        public SingleDecodeType decodeType = DecodeType.NONE;
        public Integer[] elements = null;
        public String displayText = "";
        public String data = "";
        public String checksum = "";
        public int confidence = 0;
        public int lineCount = 1;
        public float width = 0;
        public float height = 0;
        /**
         * startChar and endChar stay 'A' until a decoder sets them.
         */
        public short startChar = (short) 'A';
        public short endChar = (short) 'A';

        public DecodeResult()
        {
        }

        public DecodeResult(SingleDecodeType decodeType)
        {
            this.decodeType = decodeType;
        }

        public DecodeResult(SingleDecodeType decodeType, Integer[] elements)
        {
            this.decodeType = decodeType;
            // The array is copied, so later changes to the caller's array do not reach the result;
            // a null array throws NullPointerException when its length is read.
            this.elements = Arrays.copyOf(elements, elements.length);
        }
    }

    public static class Result extends DecodeResult
    {
        public Result()
        {
        }

        public Result(SingleDecodeType decodeType, Integer[] elements)
        {
            super(decodeType, elements);
        }
    }

    public static class RawResult extends DecodeResult
    {
        public RawResult()
        {
        }

        public RawResult(SingleDecodeType decodeType, Integer[] elements)
        {
            super(decodeType, elements);
        }
    }

    public static class Decoding extends DecodeResult
    {
        public Decoding()
        {
        }

        public Decoding(SingleDecodeType decodeType, Integer[] elements)
        {
            super(decodeType, elements);
        }
    }

    /**
     * A text split into its data and its check characters.
     */
    public static class DecodeCheck
    {
        public String text = "";
        public String checksum = "";
        public int confidence = 0;
        public int status = 0;
        public short startChar = (short) 'A';
        public short endChar = (short) 'A';
    }

    public abstract DecodeResult decode(Integer[] elements, BaseDecodeType decodeType, DecodeOptions options);

    /**
     * Must return an independent instance: each worker decodes with its own copies.
     */
    public abstract Decoder copy();

    /**
     * Splits the last checkLength characters off the text and compares them with the check characters
     * computed for the data; null when they differ or no check is defined for the type.
     */
    protected DecodeCheck verifyChecksum(String text, SingleDecodeType decodeType, int checkLength)
    {
        // A text shorter than checkLength cannot be split; a text exactly checkLength long leaves
        // empty data.
        if (text.length() < checkLength)
            return null;
        // The split takes the last checkLength characters as the check part and the rest as data;
        // for example, "ABC12" with checkLength 2 gives check part "12" and data "ABC".
        String checksum = StringUtils.substring(text, text.length() - checkLength, checkLength);
        String data = StringUtils.substring(text, 0, text.length() - checkLength);
        // The check is recomputed from the data alone; for a type without a check, createDecoder
        // gives null, which makes the verification fail.
        ChecksumCalculator calculator = new ChecksumFactory().createDecoder(decodeType, data);
        String expected = null == calculator ? null : calculator.calculate();
        // A mismatch and a missing check both return null, so callers cannot tell them apart.
        if (null == expected || !expected.equals(checksum))
            return null;
        // Only text and checksum are set; confidence, status, startChar and endChar keep their
        // defaults.
        DecodeCheck check = new DecodeCheck();
        check.text = data;
        check.checksum = expected;
        return check;
    }

    protected DecodeCheck validateChecksum(String text, SingleDecodeType decodeType, int checkLength)
    {
        return verifyChecksum(text, decodeType, checkLength);
    }

    protected DecodeCheck computeCheck(String text, SingleDecodeType decodeType, int checkLength)
    {
        return verifyChecksum(text, decodeType, checkLength);
    }

    protected DecodeCheck verifyCheckDigits(String text, SingleDecodeType decodeType, int checkLength)
    {
        return verifyChecksum(text, decodeType, checkLength);
    }

    protected DecodeCheck checkSequence(String text, SingleDecodeType decodeType, int checkLength)
    {
        return verifyChecksum(text, decodeType, checkLength);
    }

    /**
     * Copies each decoder in list order through its own copy into a new list the caller owns; an
     * empty input gives an empty list.
     */
    public static List<Decoder> copyAll(List<Decoder> decoders)
    {
        List<Decoder> copies = new ArrayList<Decoder>();
        for (int i = 0; i < decoders.size(); i++)
            copies.add(decoders.get(i).copy());
        return copies;
    }

    public static List<Decoder> cloneAll(List<Decoder> decoders)
    {
        return copyAll(decoders);
    }

    public static List<Decoder> copyDecoders(List<Decoder> decoders)
    {
        return copyAll(decoders);
    }
}
