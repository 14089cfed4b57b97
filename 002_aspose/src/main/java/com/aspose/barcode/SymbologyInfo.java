package com.aspose.barcode;

/**
 * Tells the two-dimensional symbologies (matrix and stacked codes) from the linear ones: their code
 * text is encoded as given and Display2DText may stand in for it under the image.
 */
class SymbologyInfo {
    static boolean is2D(long symbology) {
        return symbology == Symbology.DataMatrix || symbology == Symbology.GS1DataMatrix
                || symbology == Symbology.QR || symbology == Symbology.Aztec
                || symbology == Symbology.Pdf417 || symbology == Symbology.MacroPdf417;
    }
}
