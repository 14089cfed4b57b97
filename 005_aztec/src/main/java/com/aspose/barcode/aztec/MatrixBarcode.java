package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

/**
 * Base class for two-dimensional symbol types.
 * The error level argument is not used by this class.
 */
abstract class MatrixBarcode  extends BarcodeSymbol
{
    /*
     * Constructor
     */
    MatrixBarcode( String text, Font font, Color color, boolean should_draw_text
            , int width, int height, int errorLevel)
    {
        // errorLevel is dropped here; subclasses keep it themselves if they need it.
        super(text, font, color, should_draw_text, width, height);
    }

}//end: class
