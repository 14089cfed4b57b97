/*
 * Composite that keeps a color's packed ARGB value and hands it to a new ColorCompositeContext on
 * each createContext call, so drawing through it paints that color wherever the source has alpha.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

final class ColorComposite
                implements Composite {

    private int rgb;


    ColorComposite(Color color) {
        rgb = color.getRGB();
    }


    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        return new ColorCompositeContext(rgb, srcColorModel, dstColorModel, hints);
    }

}
