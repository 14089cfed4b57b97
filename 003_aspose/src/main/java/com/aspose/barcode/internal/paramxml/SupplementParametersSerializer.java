/*
 * Reads and writes supplement parameters as XML: each ElementSerializer read or write name reaches
 * the wrapped SupplementParametersSerializer through the adapter's three overrides.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.SupplementParameters;

/**
 * parameters.SupplementParametersSerializer under the name BarcodeParametersSerializer uses.
 */
class SupplementParametersSerializer extends ParameterSerializerAdapter {
    public SupplementParametersSerializer(SupplementParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.SupplementParametersSerializer(parameters));
    }
}
