/*
 * Reads Matrix 2 of 5 symbols on top of LinearDecoderBase. The constructor installs a
 * Matrix25Layout, and setVariant loads that layout's digit pattern for the given variant.
 * createDecoders yields a Matrix2Of5Decoder only when that type is requested and an empty list
 * otherwise.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class MatrixReader extends LinearDecoderBase {

    public MatrixReader(RecognitionParams options) {
        super(options);
        settings = new Matrix25Layout(options);
    }

    public MatrixReader(MatrixReader other) {
        super(other);
        // The copy shares the original's settings object instead of building a new layout.
        settings = other.settings;
    }


    @Override
    public ObjectList<DecodeVariant> createDecoders(BaseDecodeType type) {
        ObjectList<DecodeVariant> creators = new ObjectList<DecodeVariant>();
        if (type.containsAny(DecodeType.MATRIX_2_OF_5)) {
            creators.append(new Matrix2Of5Decoder());
        }
        return creators;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.MATRIX_2_OF_5);
    }

    @Override
    public void setVariant(int variant) {
        this.pattern = Matrix25Layout.getDigitPattern(variant);
    }

    @Override
    public SymbologyDecoder copy() {
        return new MatrixReader(this);
    }

}
