/*
 * Builds a row scanner that recognizes only the CODE_11 decode type. Both supports and
 * createReaders test the expected type, and the reader list is either one Code11Decoder or empty.
 * Settings are built once from the options, and every copy shares them by reference.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.List;

class Code11Reader extends ScanDecoder2 {
    /**
     * If expect has no CODE_11 bit, the returned list is empty, and this scanner has no reader to
     * decode rows with.
     */
    protected ElementList<Decoder> createCode11Readers(BaseDecodeType expect) {
        ElementList<Decoder> decoders = new ElementList<Decoder>();
        if (expect.containsAny(DecodeType.CODE_11)) {
            decoders.addItem(new Code11Decoder());
        }
        return decoders;
    }

    @Override
    public boolean supports(BaseDecodeType expect) {
        return expect.containsAny(DecodeType.CODE_11);
    }

    @Override
    public BarcodeReader copy() {
        return new Code11Reader(this);
    }

    public Code11Reader(DecodeOptions options) {
        super(options);
        this.settings = new Code11Settings(options);
    }

    public Code11Reader(Code11Reader src) {
        super(src);
        this.settings = src.settings;
    }

    @Override
    protected List createReaders(BaseDecodeType expect) {
        return this.createCode11Readers(expect);
    }
}
