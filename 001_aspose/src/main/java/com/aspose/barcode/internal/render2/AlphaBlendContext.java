/*
 * Composite context that inverts destination pixels wherever the source is drawn. For each pixel
 * in the overlap of the source and destination bounds that has nonzero source alpha, the
 * destination's inverted RGB is laid over the destination with source-over math, weighted by that
 * alpha. The source's own color plays no part. srcModel and dstModel come from
 * CompositeContextBase and convert between raster elements and packed ARGB ints.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class AlphaBlendContext
                extends CompositeContextBase
{

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        Rectangle srcRect = src.getBounds();
        Rectangle inRect = dstIn.getBounds();
        Rectangle rect = srcRect.intersection(inRect);

        // Each buffer is allocated once per call, so getDataElements inside the loop can refill it
        // rather than allocate a new one.
        Object srcElem = srcModel.getDataElements(0, null);
        Object inElem = dstModel.getDataElements(0, null);

        int maxX = rect.x + rect.width;
        int maxY = rect.y + rect.height;

        // blends the inverted destination color over the destination using source alpha
        for (int x = rect.x; x < maxX; x++) {
            for (int y = rect.y; y < maxY; y++) {
                int value = srcModel.getRGB(src.getDataElements(x, y, srcElem));
                int alpha = value >> 24 & 0xFF;

                // Zero-alpha pixels are not written at all, which also keeps a above zero for the
                // divisions below.
                if (alpha != 0) {

                    value = dstModel.getRGB(dstIn.getDataElements(x, y, inElem));
                    int negated = ~value;

                    float projAlpha = alpha / 255.0f;

                    int nr = (negated & 0x00FF0000) >> 16;
                    int ng = (negated & 0x0000FF00) >> 8;
                    int nb = negated & 0x000000FF;

                    float pnr = (nr / 255f) * projAlpha;
                    float png = (ng / 255f) * projAlpha;
                    float pnb = (nb / 255f) * projAlpha;

                    int dalpha = (value >> 24) & 0xFF;

                    float palpha = dalpha / 255f;
                    float pr = ((value & 0x00FF0000) >> 16) / 255f * palpha;
                    float pg = ((value & 0x0000FF00) >> 8) / 255f * palpha;
                    float pb = (value & 0x000000FF) / 255f * palpha;

                    float q = 1 - projAlpha;

                    // Example: alpha 128 over opaque white gives projAlpha about 0.502, inverted
                    // red 0, q about 0.498 and a = 1, so red becomes round(0.498 * 255) = 127.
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
