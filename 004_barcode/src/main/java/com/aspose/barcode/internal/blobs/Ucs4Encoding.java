package com.aspose.barcode.internal.blobs;

/**
 * Decode-only codec named "ucs-4"; decoding goes through the inherited innerDecoder.
 */
public class Ucs4Encoding extends EncodingFactory {

    public Ucs4Encoding() {
        innerDecoder = new Matrix25Decoder();
    }

    @Override
    public String getCodecName() {
        return "ucs-4";
    }

    @Override
    public byte[] getPreamble() {
        // Signed bytes for FF FE 00 00, the little-endian four-byte byte-order mark.
        return new byte[] { -1, -2, 0, 0 };
    }

}
