package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * DataLogic-specific barcode decoder
 */
public class DataLogicDecoder extends LinearDecoderBase {
    /**
     * Each decoder gets its own settings built from the params; the copy constructor shares it
     * instead.
     */
    public DataLogicDecoder(RecognitionParams params) {
        super(params);
        this.settings = new DataLogic2Of5Reader(params);
    }


    public DataLogicDecoder(DataLogicDecoder other) {
        super(other);
        this.settings = other.settings;
    }

    /**
     * Create DataLogic barcode decoders
     */
    @Override
    public ObjectList<DecodeVariant> createDecoders(BaseDecodeType type) {
        ObjectList<DecodeVariant> decoders = new ObjectList<DecodeVariant>();
        if (type.containsAny(DecodeType.DATA_LOGIC_2_OF_5)) {
            decoders.addItem(new DataLogic2Of5Symbology());
        }
        return decoders;
    }

    /**
     * Check if decode type is supported by DataLogic decoder
     */
    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATA_LOGIC_2_OF_5);
    }

    /**
     * Configure DataLogic decoder for specific variant
     */
    @Override
    public void setVariant(int variant) {
        // Replaces the pattern only; the settings built in the constructor are unchanged.
        this.pattern = DataLogic2Of5Reader.builderAt(variant);
    }

    @Override
    public SymbologyDecoder copy() {
        return new DataLogicDecoder(this);
    }
}
