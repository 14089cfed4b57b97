package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.BooleanExtensions;

/**
 * Represents barcode image in vector format.
 */
public class SvgParameters {

    /**
     * Gets or sets a value indicating whether explicit size in pixels should be used or vector dimension.
     */
    private boolean explicitSizeInPixels = true;

    /**
     * Gets or sets a value indicating whether to be text drawn in text element.
     */
    private boolean textDrawnInTextElement = true;

    /**
     * Specifies color mode in the condition to define color space CMYK, color profile and so on
     */
    private SvgColorMode svgColorMode;

    public boolean isExplicitSizeInPixels() {
        return explicitSizeInPixels;
    }

    public void setExplicitSizeInPixels(boolean explicitSizeInPixels) {
        this.explicitSizeInPixels = explicitSizeInPixels;
    }

    public boolean isTextDrawnInTextElement() {
        return textDrawnInTextElement;
    }

    public void setTextDrawnInTextElement(boolean textDrawnInTextElement) {
        this.textDrawnInTextElement = textDrawnInTextElement;
    }

    public SvgColorMode getSvgColorMode() {
        return svgColorMode;
    }

    public void setSvgColorMode(SvgColorMode value) {
        svgColorMode = value;
    }

    /**
     * Package-private. Sets RGB through the setter, while both boolean flags start true.
     */
    SvgParameters() {
        setSvgColorMode(SvgColorMode.RGB);
    }

    /**
     * Folds in the two flags in declaration order, so swapping the terms changes the result.
     */
    int computeHashCode() {
        int hash = 759319459;

        hash = (hash * -1521134295) + BooleanExtensions.hash(explicitSizeInPixels);
        hash = (hash * -1521134295) + BooleanExtensions.hash(textDrawnInTextElement);

        return hash;
    }
}
