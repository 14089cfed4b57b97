/*
 * Composite context that paints a fixed color wherever the source is drawn. Source pixels
 * contribute only their alpha, which weights a source-over blend of the color onto the
 * destination. Only the overlap of the source and destination bounds is visited, and pixels with
 * zero source alpha are left unwritten.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class ColorCompositeContext
                extends CompositeContextBase
{

    /**
     * compose reads only the RGB bits of this value and ignores the color's own alpha byte. A
     * translucent color is therefore painted as if opaque, scaled only by source alpha.
     */
    private int color; // rgb color value

    public ColorCompositeContext(int color,
        ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
        this.color = color;
    }

    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        Rectangle srcRect = src.getBounds();
        Rectangle inRect = dstIn.getBounds();
        Rectangle rect = srcRect.intersection(inRect);

        int color = this.color;

        // blends the fixed color over the destination using source alpha
        Object srcElem = srcModel.getDataElements(0, null);
        // These pixel buffers are created once and refilled by each getDataElements call inside
        // the loop.
        Object inElem = dstModel.getDataElements(0, null);

        int maxX = rect.x + rect.width;
        int maxY = rect.y + rect.height;
        for (int x = rect.x; x < maxX; x++) {
            for (int y = rect.y; y < maxY; y++) {
                int alpha = srcModel.getRGB(src.getDataElements(x, y, srcElem)) >> 24 & 0xFF;

                if (alpha != 0) {
                    int value = dstModel.getRGB(dstIn.getDataElements(x, y, inElem));
                    float projAlpha = alpha / 255.0f;

                    int nr = (color & 0x00FF0000) >> 16;
                    int ng = (color & 0x0000FF00) >> 8;
                    int nb = color & 0x000000FF;

                    float pnr = (nr / 255f) * projAlpha;
                    float png = (ng / 255f) * projAlpha;
                    float pnb = (nb / 255f) * projAlpha;

                    int dalpha = (value >> 24) & 0xFF;

                    float palpha = dalpha / 255f;
                    float pr = ((value & 0x00FF0000) >> 16) / 255f * palpha;
                    float pg = ((value & 0x0000FF00) >> 8) / 255f * palpha;
                    float pb = (value & 0x000000FF) / 255f * palpha;

                    float q = 1 - projAlpha;

                    // Source alpha is above zero here, so a is too, and the divisions that
                    // un-premultiply the channels are defined. Example: red at source alpha 255
                    // gives q = 0 and a = 1, which yields an opaque red pixel whatever the
                    // destination held.
                    float a = projAlpha + palpha * q;

                    int na = Math.min(255, Math.round(a * 255));
                    int nr1 = Math.min(255, Math.round(((pnr + pr * q) / a) * 255));
                    int ng1 = Math.min(255, Math.round(((png + pg * q) / a) * 255));
                    int nb1 = Math.min(255, Math.round(((pnb + pb * q) / a) * 255));

                    value = 0;
                    value += na << 24;
                    value += nr1 << 16;
                    value += ng1 << 8;
                    value += nb1;

                    Object elem = dstModel.getDataElements(value, inElem);
                    dstOut.setDataElements(x, y, elem);
                }
            }
        }
    }

}
