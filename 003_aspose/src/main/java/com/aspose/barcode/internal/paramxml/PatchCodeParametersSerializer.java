/*
 * Reads and writes patch code parameters as XML by routing each ElementSerializer read or write
 * name to the wrapped PatchCodeSerializer.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.PatchCodeParameters;

/**
 * parameters.PatchCodeSerializer under the name BarcodeParametersSerializer uses.
 */
class PatchCodeParametersSerializer extends ParameterSerializerAdapter {
    public PatchCodeParametersSerializer(PatchCodeParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.PatchCodeSerializer(parameters));
    }
}
