package com.aspose.barcode.generation;

/**
 * The notation in which colours are written to an SVG image.
 */
public enum SvgColorMode {
    /**
     * rgb(r, g, b)
     */
    RGB,

    /**
     * rgba(r, g, b, opacity)
     */
    RGBA,

    /**
     * hsl(h, s%, l%)
     */
    HSL,

    /**
     * hsla(h, s%, l%, opacity)
     */
    HSLA
}
