package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class CodabarReader extends AbstractPatternReader {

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
        this.context = CodabarParams.tableFor(variant);
    }

    @Override
    public DecoderStrategy copy() {
        return new CodabarReader(this);
    }

    public CodabarReader(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.options4 = new CodabarParams(recognitionParams);
    }

    public CodabarReader(CodabarReader source) {
        super(source);
        this.options4 = source.options4;
    }

}
