/*
 * Scan-based reader for Matrix 2 of 5. The constructor derives settings from the options, the copy
 * constructor reuses them, and the createReaders hook hands the base class a list of decoders that
 * contains a Matrix2of5Decoder only when the requested type includes MATRIX_2_OF_5.
 */
package com.aspose.barcode.internal.decoding2;

class Matrix2Of5Reader extends com.aspose.barcode.internal.decoding2.ScanDecoder2 {
    /**
     * Builds a new list on each call; if the type does not include MATRIX_2_OF_5, the list is
     * empty.
     */
    protected com.aspose.barcode.internal.collections.ElementList<com.aspose.barcode.internal.decoding2.Decoder> buildReaders(com.aspose.barcode.barcoderecognition.BaseDecodeType type) {
        com.aspose.barcode.internal.collections.ElementList<com.aspose.barcode.internal.decoding2.Decoder> readers = new com
                .aspose.barcode.internal.collections.ElementList<com.aspose.barcode.internal.decoding2.Decoder>();
        if (type.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.MATRIX_2_OF_5)) {
            readers.addItem(new com.aspose.barcode.internal
                    .decoding2.Matrix2of5Decoder());
        }
        return readers;
    }

    @Override
    public boolean isSupported(com.aspose.barcode.barcoderecognition.BaseDecodeType type) {
        return type.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.MATRIX_2_OF_5);
    }

    @Override
    public com.aspose.barcode.internal.decoding2.BarcodeReader copy() {
        return new com.aspose.barcode.internal.decoding2.Matrix2Of5Reader(this);
    }

    public Matrix2Of5Reader(DecodeOptions options) {
        super(options);
        // The settings are built after super(options) has run, from the same options object.
        settings = new com.aspose.barcode.internal.decoding2.Matrix2Of5Settings(options);
    }

    public Matrix2Of5Reader(Matrix2Of5Reader value) {
        super(value);
        // The copy and its source point to the same settings object.
        settings = value.settings;
    }

    /**
     * Constructs the decoder set for this instance.
     */
    @Override
    protected java.util.List createReaders(com.aspose.barcode.barcoderecognition.BaseDecodeType type) {
        // Overrides the base hook and leaves the choice of decoders entirely to buildReaders.
        return buildReaders(type);
    }
}
