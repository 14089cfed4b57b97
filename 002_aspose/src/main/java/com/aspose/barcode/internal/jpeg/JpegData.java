package com.aspose.barcode.internal.jpeg;

public class JpegData extends com.aspose.barcode.internal.raster.ColorOptions {
/**
 Gets the info.

 @return The info.
 */
public com.aspose.barcode.internal.raster.RasterLeaf getQuantTables() {
    return quantTables;
}

private com.aspose.barcode.internal.raster.RasterLeaf quantTables;

/**
 Gets the headers.

 @return The headers.
 */
HuffmanTable[] getHuffmanTables() { return huffmanTables; }
/**
 * The array is stored as given, not copied.
 */
public void setHuffmanTables(HuffmanTable[] huffmanHeaders) {
    this.huffmanTables = huffmanHeaders;
}

private HuffmanTable[] huffmanTables;

/**
 Gets the sections.

 @return The sections.
 */
QuantTable[] getScanHeaders() { return scanHeaders; }
/**
 * scanHeaders holds QuantTable entries; the array is stored as given, not copied.
 */
public void setScanHeaders(QuantTable[] quantTables) {
    this.scanHeaders = quantTables;
}

private QuantTable[] scanHeaders;
}
