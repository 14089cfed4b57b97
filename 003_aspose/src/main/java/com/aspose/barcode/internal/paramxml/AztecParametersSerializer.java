/*
 * Reads and writes Aztec parameters as XML: each read or write name of ElementSerializer ends in
 * the wrapped parameters-package serializer built here.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.AztecParameters;

/**
 * parameters.AztecParametersSerializer under the name BarcodeParametersSerializer uses.
 */
class AztecParametersSerializer extends ParameterSerializerAdapter {
    public AztecParametersSerializer(AztecParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.AztecParametersSerializer(parameters));
    }
}
