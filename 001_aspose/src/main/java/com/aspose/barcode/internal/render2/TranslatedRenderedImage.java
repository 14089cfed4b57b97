/*
 * Presents a BufferedImage as a RenderedImage whose origin sits at a given offset. Size, color and
 * sample models, and tile counts and sizes come straight from the image. The min corner and tile
 * grid offset report the offset, and each raster handed out is a translated child of the image's
 * data. The supplied hints are exposed under a HINTS_OBSERVED property, which is added to the
 * image's own property names when missing.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * Decorator for a BufferedImage with nonzero translation relative to
 *  the (0,0) point that also exposes the supplied rendering hints
 *  as the HINTS_OBSERVED property.
 */
class TranslatedRenderedImage
                implements RenderedImage
{

    /** decorated instance */
    BufferedImage image;

    private int offsetX;

    private int offsetY;

    RenderingHints hints;

    /** property names of decorated image with hints property */
    private String[] propertyNames;


    private TranslatedRenderedImage() {
    }


    public TranslatedRenderedImage(BufferedImage image, int x, int y, RenderingHints hints) {
        this.offsetX = x;
        this.offsetY = y;
        this.image = image;
        this.hints = hints; // may be null

        // getPropertyNames may return null for an image with no properties, so every use of props
        // below is guarded.
        String[] props = image.getPropertyNames();

        // decorated instance can already has 'hints' property
        if (this.hints != null) {
            boolean exists = false;
            if (props != null) {
                for (int i = 0; i < props.length; i++) {
                    if ("HINTS_OBSERVED".equals(props[i])) {
                        exists = true;
                        break;
                    }
                }
            }
            // Example: image names {a, b} become {a, b, HINTS_OBSERVED}, and with no image names
            // the array is just {HINTS_OBSERVED}. Without hints, the image's names are used as
            // they are, possibly null.
            if (!exists) {
                propertyNames = new String[props != null
                                ? props.length + 1
                                : 1];
                if (props != null) {
                    for (int i = 0; i < props.length; i++) {
                        propertyNames[i] = props[i];
                    }
                }
                propertyNames[propertyNames.length - 1] = "HINTS_OBSERVED";
            } else {
                propertyNames = props;
            }
        } else {
            propertyNames = props;
        }
    }


    public Vector getSources() {
        Vector sources = new Vector(1);
        sources.add(image);
        return sources;
    }


    /**
     * HINTS_OBSERVED is answered from the hints given here, taking precedence over any such
     * property on the image; all other names go to the image.
     */
    public Object getProperty(String name) {
        if ("HINTS_OBSERVED".equals(name)) {
            return hints != null
                            ? hints
                            : Image.UndefinedProperty;
        } else {
            return image.getProperty(name);
        }
    }


    public String[] getPropertyNames() {
        return propertyNames;
    }

    public ColorModel getColorModel() {
        return image.getColorModel();
    }


    public SampleModel getSampleModel() {
        return image.getSampleModel();
    }


    public int getWidth() {
        return image.getWidth();
    }


    public int getHeight() {
        return image.getHeight();
    }


    public int getMinX() {
        return offsetX;
    }


    public int getMinY() {
        return offsetY;
    }


    public int getNumXTiles() {
        return image.getNumXTiles();
    }


    public int getNumYTiles() {
        return image.getNumYTiles();
    }


    /**
     * The image's tile indices are used unchanged, starting at 0, even though pixel coordinates
     * are shifted.
     */
    public int getMinTileX() {
        return 0;
    }


    public int getMinTileY() {
        return 0;
    }


    public int getTileWidth() {
        return image.getTileWidth();
    }


    public int getTileHeight() {
        return image.getTileHeight();
    }


    public int getTileGridXOffset() {
        return offsetX;
    }


    public int getTileGridYOffset() {
        return offsetY;
    }


    public Raster getTile(int tileX, int tileY) {
        return image.getTile(tileX, tileY).createTranslatedChild(offsetX, offsetY);
    }


    public Raster getData() {
        return image.getData().createTranslatedChild(offsetX, offsetY);
    }


    public Raster getData(Rectangle rect) {
        // Shifts the requested rectangle back by the offset so it addresses the image's own
        // coordinates before reading.
        Rectangle originalRect = new Rectangle(rect.x - offsetX, rect.y
                        - offsetY, rect.width, rect.height);
        Raster original = image.getData(originalRect);
        return original.createTranslatedChild(offsetX, offsetY);
    }


    public WritableRaster copyData(WritableRaster raster) {
        // Without a target, the whole image is copied and the copy's origin is moved to the
        // offset. With a target, a child view shifted back by the offset and sharing the target's
        // data receives the copy, so the image's pixels land at their offset positions. For
        // example, a target starting at (10, 5) with offset (10, 5) gets the image's pixel (0, 0)
        // at its own (10, 5).
        if (raster == null) {
            return image.copyData(null).createWritableTranslatedChild(offsetX, offsetY);
        }
        image.copyData(raster.createWritableTranslatedChild(raster.getMinX() - offsetX,
                        raster.getMinY() - offsetY));
        return raster;
    }

}
