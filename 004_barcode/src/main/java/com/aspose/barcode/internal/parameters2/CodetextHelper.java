/*
 * Static pass-through helpers over CodetextParameters. Each helper forwards its argument to, or
 * returns the result of, a single accessor, so the class keeps no state and adds no checks.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.CodetextParameters;

public class CodetextHelper {

    public static final float defaultSpacing = 0.4f;

    /**
     * Reads decoration, the same property setForeColor writes and the one writePdf fills with the
     * PDF codetext color.
     */
    public static CmykColor getForeColor(CodetextParameters codetextParameters) {
        return codetextParameters.getDecoration();
    }

    public static void setBackColor(CodetextParameters codetextParameters, CmykColor cmykColor) {
        codetextParameters.setDecoration(cmykColor);
    }

    /**
     * Size is stored in and read from the margin property, so getSize returns whatever setSize
     * last wrote.
     */
    public static int getSize(CodetextParameters codetextParameters) {
        return codetextParameters.getMargin();
    }

    public static void setSize(CodetextParameters codetextParameters, int i) {
        codetextParameters.setMargin(i);
    }

    public static CmykColor getBackColor(CodetextParameters codetextParameters) {
        return codetextParameters.getOutline();
    }

    /**
     * Writes the decoration field, which getForeColor reads.
     */
    public static void setForeColor(CodetextParameters codetextParameters, CmykColor cmykColor) {
        codetextParameters.setDecoration(cmykColor);
    }

    public static void setText(CodetextParameters codetextParameters, String str) {
        codetextParameters.setText(str);
    }

    public static String getText(CodetextParameters codetextParameters) {
        return codetextParameters.getText();
    }
}
