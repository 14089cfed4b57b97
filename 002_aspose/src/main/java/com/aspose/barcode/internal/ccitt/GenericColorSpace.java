package com.aspose.barcode.internal.ccitt;

import java.awt.color.ColorSpace;

/**
 * A color space of any number of components with no known meaning, for TIFF images whose samples
 * are not gray, RGB or CMYK. Colors are shown from the first component as a gray level, and a
 * color converted into this space puts its luminance in every component.
 */
final class GenericColorSpace extends ColorSpace
{
    private static final ColorSpace gray = ColorSpace.getInstance(ColorSpace.CS_GRAY);

    GenericColorSpace(int numComponents) {
        super(typeOf(numComponents), numComponents);
    }

    /**
     * TYPE_2CLR ... TYPE_FCLR name 2 to 15 components; other counts are of an unknown type.
     */
    private static int typeOf(int numComponents) {
        return numComponents >= 2 && numComponents <= 15 ? TYPE_2CLR + numComponents - 2 : TYPE_GRAY;
    }

    @Override
    public float[] toRGB(float[] colorvalue) {
        return gray.toRGB(new float[] { colorvalue[0] });
    }

    @Override
    public float[] fromRGB(float[] rgbvalue) {
        return spread(gray.fromRGB(rgbvalue)[0]);
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue) {
        return gray.toCIEXYZ(new float[] { colorvalue[0] });
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue) {
        return spread(gray.fromCIEXYZ(colorvalue)[0]);
    }

    private float[] spread(float value) {
        float[] result = new float[getNumComponents()];
        java.util.Arrays.fill(result, value);
        return result;
    }
}
