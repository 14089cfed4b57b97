/*
 * Reads and writes base generation parameters as XML: the adapter routes each ElementSerializer
 * read or write name to the wrapped BaseGenerationParametersSerializer.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.BaseGenerationParameters;

/**
 * parameters.BaseGenerationParametersSerializer under the name BarcodeGeneratorSerializer uses.
 */
class ParametersSerializer extends ParameterSerializerAdapter {
    public ParametersSerializer(BaseGenerationParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.BaseGenerationParametersSerializer(parameters));
    }
}
