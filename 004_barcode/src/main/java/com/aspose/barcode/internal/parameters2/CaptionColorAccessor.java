/*
 * Static pass-throughs that store and read a caption's CMYK color through the caption parameters'
 * text-effect property.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.CaptionParameters;

public class CaptionColorAccessor {
    public static void setCaptionColor(CaptionParameters captionParameters, CmykColor cmykColor) {
        captionParameters.setTextEffect(cmykColor);
    }

    public static CmykColor getCaptionColor(CaptionParameters captionParameters) {
        return captionParameters.getTextEffect();
    }
}
