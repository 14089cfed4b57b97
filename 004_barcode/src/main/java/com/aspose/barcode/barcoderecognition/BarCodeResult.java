/*
 * Turns one DecodeResult into the public description of a recognized barcode: its quality,
 * confidence, text, raw bytes, symbology, region and extended parameters. The text is built first,
 * and the bytes are derived from it one per character. The copy constructor duplicates the byte
 * array and the nested region and extended objects, which deepClone relies on. equals compares
 * every field; hashCode XORs one term per field; getCodeText(Charset) re-decodes the bytes after
 * skipping a matching encoding preamble.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.math.NumberUtil;

import java.nio.charset.Charset;

/**
 * Class containing information about barcode
 */
public final class BarCodeResult {
    public double readingQuality;
    public int confidence;
    public String codeText;
    public byte[] codeBytes;
    public SingleDecodeType codeType;
    public BarCodeRegionParameters region;
    public BarCodeExtendedParameters extended;

    /**
     * Initializes a new instance of the BarCodeResult class
     *
     * @param dr The decode result
     */
    public BarCodeResult(DecodeResult dr) {
        this.readingQuality = dr.quality;
        this.confidence = computeConfidence(dr);
        this.codeText = computeCodeText(dr);
        // Depends on codeText already being set on the line above; swapping the order would pass
        // null to toBytes.
        this.codeBytes = toBytes(this.codeText);
        this.codeType = dr.type;
        this.region = new BarCodeRegionParameters(dr);
        this.extended = new BarCodeExtendedParameters(dr);
    }

    public BarCodeResult(BarCodeResult aResult) {
        this.readingQuality = aResult.readingQuality;
        this.confidence = aResult.confidence;
        this.codeText = aResult.codeText;
        // A fresh array keeps the copy's bytes independent of the source's.
        this.codeBytes = new byte[aResult.codeBytes.length];
        System.arraycopy(aResult.codeBytes, 0 , this.codeBytes, 0, aResult.codeBytes.length);
        this.codeType = aResult.codeType;
        // Region and extended data are rebuilt through their own copy constructors rather than
        // shared.
        this.region = new BarCodeRegionParameters(aResult.region);
        this.extended = new BarCodeExtendedParameters(aResult.extended);
    }
    /**
     * ReadingQuality
     *
     * @return The qualityreading.
     */
    public double getReadingQuality() {
        return readingQuality;
    }

    /**
     * Gets the confidence. Possible values: 0, 80 for 1D codes, 100 for 2D codes.
     *
     * @return The confidence.
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * CodeText
     *
     * @return The recognized code
     */
    public String getCodeText() {
        return this.codeText;
    }

    /**
     * CodeBytes
     *
     * @return The recognized code
     */
    public byte[] getCodeBytes() {
        return this.codeBytes;
    }

    /**
     * CodeType
     *
     * @return The <see cref="SingleDecodeType" />
     */
    public SingleDecodeType getCodeType() {
        return this.codeType;
    }

    /**
     * CodeTypeName
     *
     * @return The name of the recognized type of code.
     */
    public String getCodeTypeName() {
        return codeType.getTypeName();
    }

    /**
     * Region parameters of barcode
     *
     * @return The <see cref="BarCodeRegionParameters" />
     */
    public BarCodeRegionParameters getRegion() {
        return region;
    }

    /**
     * Extended parameters of barcode
     *
     * @return The <see cref="BarCodeExtendedParameters" />
     */
    public BarCodeExtendedParameters getExtended() {
        return extended;
    }

    /**
     * Returns the decoded symbol as string in the specific encoding.
     *
     * @return String in the specified encoding.
     */
    public String getCodeText(Charset encoding) {
        try {
            // The preamble is the byte prefix that the chosen charset's codec reports for itself;
            // it is stripped only when codeBytes starts with all of it.
            byte[] preamble = CharsetCodec.forCharset(encoding).getPreambleBytes();
            int offset = 0;
            // Each preamble byte is compared, after NumberUtil.maskValue, with the code byte at
            // the same index. On a full match offset ends equal to preamble.length. For example, a
            // 3-byte preamble matching the first 3 code bytes gives offset 3, and the decode then
            // covers codeBytes.length - 3 bytes. Any mismatch, or codeBytes shorter than the
            // preamble, resets offset to 0. An empty preamble also leaves offset at 0.
            for (int index = 0; index < preamble.length; index++) {
                if ((index < codeBytes.length) && (NumberUtil.maskValue(Byte.valueOf(preamble[index]), 6) == NumberUtil.maskValue(Byte.valueOf(codeBytes[index]), 6))) {
                    offset = 0;
                    for (int i = 0; i < preamble.length; i++) {
                        offset++;
                    }
                } else {
                    offset = 0;
                    break;
                }
            }

            return CharsetCodec.forCharset(encoding).decodeBytes(codeBytes, offset, codeBytes.length - offset);
        } catch (RuntimeException ex) {
            return StringHelper.empty;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BarCodeResult)) {
            return false;
        }
        BarCodeResult compObject = (BarCodeResult)obj;
        // codeType is compared by reference. Bytes are compared element by element, and region and
        // extended through their own equals.
        return (this.codeType == compObject.codeType) //
            && StringHelper.isEqual(this.codeText, compObject.codeText) //
            && bytesEqual(this.codeBytes, compObject.codeBytes) //
            && this.confidence == compObject.confidence //
            && this.readingQuality == compObject.readingQuality //
            && this.region.equals(compObject.region) //
            && this.extended.equals(compObject.extended);
    }

    @Override
    public int hashCode() {
        // Each field that equals compares contributes one XOR term, with 0x4F folded in as a
        // constant.
        return this.codeType.hashCode() //
            ^ 0x4F //
            ^ this.codeText.hashCode() //
            ^ byteSum(this.codeBytes) //
            ^ this.confidence //
            ^ DoubleHelper.hashOf(this.readingQuality) //
            ^ this.region.hashCode() //
            ^ this.extended.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.format("CodeType = {0}, CodeText = \"{1}\", Confidence = {2}, ReadingQuality = {3}", //
            this.codeType, this.codeText, NumberUtil.boxInt(this.confidence), NumberUtil.boxDouble(this.readingQuality));
    }

    public Object deepClone() {
        return new BarCodeResult(this);
    }

    public final int computeConfidence(DecodeResult dr) {
        // Returns 0 when dr.valid is set. Otherwise a 2D type gets 100 and any other type gets 80;
        // for example, an invalid linear result yields 80.
        if (dr.valid) {
            return 0;
        }

        if (DecodeType.is2D(dr.type)) {
            return 100;
        }
        return 80;
    }

    public final String computeCodeText(DecodeResult dr) {
        SingleDecodeType type = dr.type;
        // True when the decoded type matches any of the listed linear and DataBar symbologies,
        // tested through containsAny.
        boolean skipChecksum = type.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.EAN_13,
            DecodeType.ISMN,
            DecodeType.ISBN,
            DecodeType.UPCA,
            DecodeType.EAN_8,
            DecodeType.UPCE,
            DecodeType.MATRIX_2_OF_5,
            DecodeType.CODE_39,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.PZN,
            DecodeType.IATA_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14,
            DecodeType.ITF_6,
            DecodeType.OPC,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.STANDARD_2_OF_5);

        String result = dr.text;
        // Only for those types, and only when dr is an ExtendedResult, is the result's label
        // appended to the decoded text; all other results keep dr.text unchanged.
        if (NumberUtil.isInstance(dr, ExtendedResult.class) && skipChecksum) {
            ExtendedResult er = (ExtendedResult)dr;
            result = StringHelper.concat(result, er.label);
        }

        return result;
    }

    public final byte[] toBytes(String aCodetext) {
        // Gives one byte per char, and the cast keeps only the low 8 bits: 'A' (65) becomes 65,
        // while char 0x141 becomes 0x41.
        byte[] bytes = new byte[aCodetext.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)aCodetext.charAt(i);
        }

        return bytes;
    }

    public static boolean bytesEqual(byte[] aLeft, byte[] aRight) {
        // Covers two null arrays, or the same array passed twice, before any element is read.
        if (ObjectUtil.bothNullOrSame(aLeft, aRight)) {
            return true;
        }

        if ((aLeft == null) || (aRight == null)) {
            return false;
        }

        if (aLeft.length != aRight.length) {
            return false;
        }

        for (int i = 0; i < aLeft.length; i++) {
            // Masking with 0xFF compares the unsigned values; for equality this gives the same
            // outcome as comparing the signed bytes.
            if ((aLeft[i] & 0xFF) != (aRight[i] & 0xFF)) {
                return false;
            }
        }

        return true;
    }

    public static int byteSum(byte[] aByteArray) {
        // Adds unsigned byte values, so {-1, 2} sums to 255 + 2 = 257; the sum ignores byte order.
        int sum = 0;
        for (int i = 0; i < aByteArray.length; i++) {
            sum += (aByteArray[i] & 0xff);
        }

        return sum;
    }
}
