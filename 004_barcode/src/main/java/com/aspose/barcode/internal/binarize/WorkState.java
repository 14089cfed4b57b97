package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detector2.SymbolState;

/**
 * What one decoding attempt of a matrix symbol works on: the module grid tried, the grey source
 * image, its binarized image and the detected symbol.
 */
public class WorkState {
    public Region region;
    public ByteBitmap source;
    public ByteBitmap binary;
    public SymbolState state;

    public WorkState(Region region, ByteBitmap source, ByteBitmap binary, SymbolState state) {
        this.region = region;
        this.source = source;
        this.binary = binary;
        this.state = state;
    }
}
