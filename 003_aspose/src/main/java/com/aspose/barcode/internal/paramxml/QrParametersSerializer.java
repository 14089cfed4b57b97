/*
 * Reads and writes QR parameters as XML, routing each read or write name through the adapter to
 * the wrapped QR serializer.
 */
package com.aspose.barcode.internal.paramxml;

import com.aspose.barcode.generation.QrParameters;

/**
 * parameters.QrParametersSerializer under the name BarcodeParametersSerializer uses.
 */
class QrParametersSerializer extends ParameterSerializerAdapter {
    public QrParametersSerializer(QrParameters parameters) {
        super(new com.aspose.barcode.internal.parameters.QrParametersSerializer(parameters));
    }
}
