/*
 * Reads and writes postal parameters as XML: the adapter routes each read or write name to the
 * wrapped parameters-package postal serializer.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.PostalParameters;

/**
 * parameters.PostalParametersSerializer under the name BarcodeParametersSerializer uses.
 */
class PostalParametersSerializer extends ParameterSerializerAdapter {
    public PostalParametersSerializer(PostalParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.PostalParametersSerializer(parameters));
    }
}
