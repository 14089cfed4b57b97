/*
 * Plugs Code 93 into the shared code-reader pipeline. It supplies a Filter that checks where the
 * start/stop symbol sits in a scan line, a Validator that asks a Code93Decoder whether a row of
 * symbol values is valid, and one Code93Decoder for the final decode. Tables come from
 * Code93Params, which returns one shared table whatever the variant.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class Code93Reader extends AbstractCodeReader {
    @Override
    public RowSelector.Filter createFilter() {
        return new Filter();
    }

    @Override
    public RowSelector.Validator createValidator() {
        return new Validator();
    }


    @Override
    public ObjectList<DecodeVariant> createDecoders(BaseDecodeType expected) {
        ObjectList<DecodeVariant> result = new ObjectList<DecodeVariant>();
        // Always returns one Code93Decoder without looking at expected; supports is where the
        // requested types are checked.
        result.add(new Code93Decoder());
        return result;
    }

    @Override
    public boolean supports(BaseDecodeType expected) {
        return expected.containsAny(DecodeType.CODE_93);
    }

    @Override
    public void setVariant(int variant) {
        this.builder = Code93Params.tableFor(variant);
    }

    @Override
    public AbstractCodeReader copy() {
        return new Code93Reader(this);
    }

    public Code93Reader(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.params = new Code93Params(recognitionParams);
    }

    public Code93Reader(Code93Reader source) {
        super(source);
        this.options = source.options;
    }

    /**
     * Each Validator holds its own Code93Decoder, created along with the Validator, and accept
     * passes the row straight to that decoder's isValid.
     */
    public static class Validator implements RowSelector.Validator {

        @Override
        public boolean accept(Integer[] values) {
            return this.reader.isValid(values);
        }

        public Code93Decoder reader = new Code93Decoder();
    }

    public static class Filter implements RowSelector.Filter {

        @Override
        public boolean accept(int symbol, int index, int lineLen) {
            // Lines under five symbols are rejected outright. For a seven-symbol line, 42 is
            // accepted at index 0 and index 6 but rejected at index 3, and any other value is
            // rejected at index 6.
            if (lineLen < 5) {
                return false;
            }

            // the start/stop symbol (42) may appear only at both ends of the line
            return ((0 == index) || ((lineLen - 1) == index)) ? (42 == symbol) : (42 != symbol);
        }

    }
}
