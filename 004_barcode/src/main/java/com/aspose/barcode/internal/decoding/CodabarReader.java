/*
 * Registers Codabar decoding as a strategy: supports and createDecoders both test whether the
 * expected types include CODABAR, and createDecoders then returns a list holding one new
 * CodabarReaderRule, or an empty list otherwise. setVariant swaps the context pattern through
 * CodabarParams.getPattern, and copy builds a new reader through the copy constructor.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class CodabarReader extends DecoderStrategy {

    @Override
    public ObjectList<DecodeVariant> createDecoders(BaseDecodeType expected) {
        ObjectList<DecodeVariant> result = new ObjectList<DecodeVariant>();
        if (expected.containsAny(DecodeType.CODABAR)) {
            result.addItem(new CodabarReaderRule());
        }

        return result;
    }

    @Override
    public boolean supports(BaseDecodeType expected) {
        return expected.containsAny(DecodeType.CODABAR);
    }

    @Override
    public void setVariant(int variant) {
        this.context = CodabarParams.getPattern(variant);
    }

    @Override
    public SymbologyDecoder copy() {
        return new CodabarReader(this);
    }

    public CodabarReader(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.readerOptions = new CodabarParams(recognitionParams);
    }

    public CodabarReader(CodabarReader source) {
        super(source);
        // The copy shares the same CodabarParams object with its source, since only the reference
        // is assigned.
        this.readerOptions = source.readerOptions;
    }

}
