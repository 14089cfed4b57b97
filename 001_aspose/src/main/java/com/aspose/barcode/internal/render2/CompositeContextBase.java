package com.aspose.barcode.internal.render2;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * Base of the composite contexts here: keeps the source and destination color models that compose
 * reads pixels through.
 */
abstract class CompositeContextBase
                implements CompositeContext
{

    protected ColorModel srcModel;
    protected ColorModel dstModel;
    protected RenderingHints hints;

    CompositeContextBase() {
    }

    CompositeContextBase(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        this.srcModel = srcColorModel;
        this.dstModel = dstColorModel;
        this.hints = hints;
    }

    public void dispose() {
    }

}
