/*
 * Reads and writes codetext parameters as XML: ElementSerializer's read and write names all end in
 * the CodetextParameterSerializer this constructor wraps.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.CodetextParameters;

/**
 * parameters.CodetextParameterSerializer under the name BarcodeParametersSerializer uses.
 */
class CodeTextParametersSerializer extends ParameterSerializerAdapter {
    public CodeTextParametersSerializer(CodetextParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.CodetextParameterSerializer(parameters));
    }
}
