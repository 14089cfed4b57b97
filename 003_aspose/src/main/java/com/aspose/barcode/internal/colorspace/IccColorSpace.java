/*
 * A CMYK java.awt ColorSpace with four components that converts colours through two ICC colour
 * transforms, one fed the CMYK profile and then the RGB profile, the other fed the same profiles
 * in reverse order. If adding a profile throws ColorProfileException, the library's default CMYK
 * or RGB profile is added in its place. CIEXYZ conversions go through the JDK's sRGB ColorSpace,
 * so they inherit whatever toRGB and fromRGB produce.
 */
package com.aspose.barcode.internal.colorspace;

import com.aspose.barcode.internal.colormanagement.ColorProfileException;
import com.aspose.barcode.internal.colormanagement.ColorTransform;
import com.aspose.barcode.internal.colormanagement.IccColorTransform;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.barcode.internal.colorprofile.InternalColorProfile;

import java.awt.color.ColorSpace;

public class IccColorSpace extends ColorSpace {

    /**
     * Built at declaration so the constructor can add profiles to it straight away; the
     * constructor fills both transforms before any conversion method can run.
     */
    private ColorTransform cmykToRgbTransform = new IccColorTransform();
    private ColorTransform rgbToCmykTransform;

    public IccColorSpace(InternalColorProfile cmykInternalColorProfile,
                         InternalColorProfile rgbInternalColorProfile) {
        super(ColorSpace.TYPE_CMYK, 4);
        try {
            cmykToRgbTransform.addProfile(cmykInternalColorProfile);
        } catch (ColorProfileException e) {
            cmykToRgbTransform.addProfile(IccProfileHelper.getDefaultCmykProfile().toInternalProfile());
        }
        try {
            // The RGB profile goes in after the CMYK one here, and before it in
            // rgbToCmykTransform; that order is the only difference between the two transforms.
            cmykToRgbTransform.addProfile(rgbInternalColorProfile);
        } catch (ColorProfileException e) {
            cmykToRgbTransform.addProfile(IccProfileHelper.getDefaultRGBProfile().toInternalProfile());
        }

        rgbToCmykTransform = new IccColorTransform();
        try {
            rgbToCmykTransform.addProfile(rgbInternalColorProfile);
        } catch (ColorProfileException e) {
            rgbToCmykTransform.addProfile(IccProfileHelper.getDefaultRGBProfile().toInternalProfile());
        }
        try {
            rgbToCmykTransform.addProfile(cmykInternalColorProfile);
        } catch (ColorProfileException e) {
            rgbToCmykTransform.addProfile(IccProfileHelper.getDefaultCmykProfile().toInternalProfile());
        }
    }

    @Override
    public float[] toRGB(float[] colorvalue) {
        // Three slots for RGB; the transform writes into this array rather than returning one.
        float[] result = new float[3];
        this.cmykToRgbTransform.transform(colorvalue, result);
        return result;
    }

    @Override
    public float[] fromRGB(float[] rgbvalue) {
        // Four slots because this space is CMYK.
        float[] result = new float[4];
        this.rgbToCmykTransform.transform(rgbvalue, result);
        return result;
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue) {
        // The CMYK input is first taken to RGB by the ICC transform and then read as sRGB to reach
        // XYZ.
        return ColorSpace.getInstance(CS_sRGB).toCIEXYZ(this.toRGB(colorvalue));
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue) {
        return this.fromRGB(ColorSpace.getInstance(CS_sRGB).fromCIEXYZ(colorvalue));
    }
}
