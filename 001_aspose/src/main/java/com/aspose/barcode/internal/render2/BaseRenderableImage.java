/*
 * Base for vector images exposed through RenderableImage, where subclasses supply paint, opacity
 * and resolution. Both rendering entry points build an AffineTransform that moves the bounds to
 * the origin and scales them. renderToImage then merges hints, creates a cleared BufferedImage,
 * fills the background, calls paint and rewraps the result so that dpi and pixel-format values can
 * be read as image properties. A MetafileException from paint makes the rendering methods return
 * null.
 */
package com.aspose.barcode.internal.render2;

import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public abstract class BaseRenderableImage implements RenderableImage, Cloneable {

    /**
     * Its int key 3 makes HintKey accept only Boolean values for it.
     */
    static RenderingHints.Key hintKey = new HintKey(3, "");

    RenderingHints renderingHints = null;

    Rectangle2D.Float bounds;

    Element[] sources = null;

    /**
     * Pixel-area limits used by createDefaultRendering; an image whose bounds area falls between
     * them renders at scale 1.
     */
    int minArea = 0;
    int maxArea = 100000000;

    /** initially transparent */
    Color background;


    /** no effects by default */
    Effect[] effects = null;


    public abstract boolean isOpaque();


    public abstract float getDpiX();

    public abstract float getDpiY();


    public Vector getSources() {
        return null;
    }

    /** @see RenderableImage#getMinX() */
    public float getMinX() {
        return bounds.x;
    }

    /** @see RenderableImage#getMinY() */
    public float getMinY() {
        return bounds.y;
    }

    /** @see RenderableImage#getWidth() */
    public float getWidth() {
        return bounds.width;
    }

    /** @see RenderableImage#getHeight() */
    public float getHeight() {
        return bounds.height;
    }

    /** @see RenderableImage#isDynamic() */
    public boolean isDynamic() {
        return false;
    }

    /** @see RenderableImage#getPropertyNames() */
    public String[] getPropertyNames() {
        return new String[0];
    }

    /** @see RenderableImage#getProperty(String) */
    public Object getProperty(String name) {
        return Image.UndefinedProperty;
    }


    BaseRenderableImage() {
        minArea = 0;
        maxArea = 100000000;
    }


    public abstract void paint(Graphics2D g, AffineTransform transform) throws MetafileException;


    private RenderedImage renderToImage(int w, int h, RenderingHints hints, AffineTransform transform) {
        // Instance hints are added first and the argument's hints second, so for a key present in
        // both, the argument wins.
        RenderingHints rh = new RenderingHints(new HashMap());

        if (renderingHints != null) {
            rh.add(renderingHints);
        }
        if (hints != null) {
            rh.add(hints);
        }

        // create image with transparent background by default
        Color c = background;
        // Only a background with full alpha drops the alpha channel; a null or translucent
        // background gets ARGB so that uncovered pixels can stay transparent.
        int imageType = (c != null && c.getAlpha() >= 255) ?
                        BufferedImage.TYPE_INT_RGB :
                        BufferedImage.TYPE_INT_ARGB;

        BufferedImage image = new BufferedImage(w, h, imageType);
        Graphics2D g = image.createGraphics();
        g.addRenderingHints(rh);

        try {
            Composite c0 = g.getComposite();

            // Clearing a rectangle one pixel larger on each side sets every pixel to zero before
            // anything is drawn.
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(-1, -1, w + 2, h + 2);

            // fill image with background color
            if (c != null && c.getAlpha() > 0) {
                g.setComposite(AlphaComposite.SrcOver);
                g.setPaint(c);
                g.fillRect(-1, -1, w + 2, h + 2);
            }

            // The original composite is restored so paint starts with the graphics' initial
            // composite, not Clear or SrcOver.
            g.setComposite(c0);

            paint(g, transform);
        } catch (MetafileException e) {
            return null;
        } finally {
            g.dispose();
        }

        return withDpiMetadata(image);
    }


    /** @see RenderableImage#createScaledRendering(int, int, RenderingHints) */
    public RenderedImage createScaledRendering(int width, int height, RenderingHints hints) {
        // When one dimension is zero it is derived from the bounds' aspect ratio: bounds of 200 x
        // 100 with width 0 and height 50 give width round(50 * 2) = 100.
        if (width == 0 && height == 0) {
            throw new IllegalArgumentException("width and height cannot be zero both");
        }
        if (width == 0) {
            width = Math.round(height * (getWidth() / getHeight()));
        }
        if (height == 0) {
            height = Math.round(width * (getHeight() / getWidth()));
        }

        // The translate is applied to points before the scale, so the bounds' min corner lands at
        // pixel (0, 0) and the bounds fill width x height.
        AffineTransform transform = AffineTransform.getScaleInstance(width / getWidth(), height / getHeight());
        transform.translate(-getMinX(), -getMinY());

        return renderToImage(width, height, hints, transform);
    }

    /**
     * Rebuilds the image around the same color model and raster. Its property table holds a fixed
     * pixel-format code chosen by whether the type is ARGB, plus the bits per pixel and the
     * subclass dpi values.
     */
    private BufferedImage withDpiMetadata(BufferedImage image) {
        Hashtable metadata = new Hashtable();

        metadata.put("pixelFormat", _Integer.valueOf(image.getType() == BufferedImage.TYPE_INT_ARGB ?
                        2498570 : 139273));

        metadata.put("bitspPixel", _Integer.valueOf(image.getColorModel().getPixelSize()));
        metadata.put("dpiX", _Float.valueOf(getDpiX()));
        metadata.put("dpiY", _Float.valueOf(getDpiY()));

        BufferedImage newImage = new BufferedImage(image.getColorModel(),
                        image.getRaster(), image.isAlphaPremultiplied(),
                        metadata
            );
        return newImage;
    }


    /** @see RenderableImage#createDefaultRendering() */
    public RenderedImage createDefaultRendering() {
        float scale = 1;

        // a zero area (e.g. a line) keeps scale 1
        double area = bounds.width * bounds.height;

        // Example: bounds of 20000 x 10000 have area 2e8, above maxArea, so scale is sqrt(0.5),
        // about 0.7071, and the image is 14142 x 7071; neither size drops below 1 pixel.
        if (area != 0) {
            if (area < minArea) {
                scale = (float) Math.sqrt(minArea / area);
            } else if (area > maxArea) {
                scale = (float) Math.sqrt(maxArea / area);
            }
        }

        AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
        transform.translate(-bounds.x, -bounds.y);

        RenderedImage result = renderToImage(Math.max(1, Math.round(bounds.width * scale)),
                        Math.max(1, Math.round(bounds.height * scale)), null, transform);
        return result;
    }


    /**
     * super.clone copies fields shallowly, so bounds, sources, effects and background stay shared
     * with the original; only renderingHints gets its own copy.
     */
    public Object clone() {
        BaseRenderableImage copy = null;
        try {
            copy = (BaseRenderableImage) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // clone mutable members
        if (renderingHints != null) {
            copy.renderingHints = (RenderingHints) copy.renderingHints.clone();
        }
        return copy;
    }

}
