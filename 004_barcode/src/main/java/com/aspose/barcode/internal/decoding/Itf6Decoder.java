package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Concrete class for decoding barcodes of the ITF 6 type.
 */
public class Itf6Decoder extends Interleaved2Of5Decoder {
    
    /**
     * Creates an instance of the {@code Itf6Decoder}.
     */
    public Itf6Decoder() {
        // Has no state of its own; all work is done through the Interleaved2Of5Decoder helpers.
        super();
    }
    
    /**
     * Copies the decoder.
     *
     * @return the decode variant.
     */
    @Override
    public DecodeVariant copy() {
        return new Itf6Decoder();
    }
    
    /**
     * Decodes the barcode ITF 6.
     *
     * @param bars the source.
     * @return the decoded barcode.
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(final Integer[] bars, final BaseDecodeType decodeTypes, final RecognitionParams decodeOptions) {
        // Accepts exactly three bar values; any other count means this decoder does not match.
        if (bars.length != 3) {
            return null;
        }
        final SingleDecodeType type = DecodeType.ITF_6;
        final DecodeVariant.DecodedBarcode decodedBarcode = new DecodeVariant.DecodedBarcode(type, bars);
        String decodedValue = this.toDigitString(bars);
        if (StringHelper.isNullOrEmpty(decodedValue)) {
            return null;
        }
        // When checksum validation is on, the last digit is split off as checkText and must be
        // valid, otherwise no result is returned.
        if (decodeOptions.checksumValidation != ChecksumValidation.OFF) {
            final DecodeVariant.ChecksumSplit checksum = this.decodeWithChecksum(decodedValue, type, 1);
            if (checksum == null) {
                return null;
            }
            decodedValue = checksum.data;
            decodedBarcode.checkText = checksum.checksum;
            // Position is set only when a checksum was split off.
            decodedBarcode.position = 3;
        }
        decodedBarcode.text = decodedValue;
        return decodedBarcode;
    }
}
