/*
 * Reader for MSI barcodes built on the Standard 2 of 5 reader base: it supports a request only
 * when MSI is among the types, and then supplies a single MsiReader as its decoder.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.List;

class MsiDecoder
    extends BaseStandard2Of5Reader {

    protected ElementList<Decoder> buildDecoders(BaseDecodeType types) {
        ElementList<Decoder> decoders = new ElementList<>();
        if (types.containsAny(DecodeType.MSI)) {
            decoders.add(new MsiReader());
        }
        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType types) {
        return types.containsAny(DecodeType.MSI);
    }

    @Override
    public BarcodeReader copy() {
        return new MsiDecoder(this);
    }

    public MsiDecoder(DecodeOptions options) {
        super(options);
        reader = new MsiPatternReader(options);
    }

    /**
     * The copy shares the source's pattern reader object rather than building a new one.
     */
    public MsiDecoder(MsiDecoder source) {
        super(source);
        this.reader = source.reader;
    }

    @Override
    protected List getDecoders(BaseDecodeType types) {
        return buildDecoders(types);
    }
}
