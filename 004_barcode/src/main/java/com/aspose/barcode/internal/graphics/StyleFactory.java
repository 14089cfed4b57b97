/*
 * Builds LayoutOptions text layouts from a shared default. Each layout gets fixed format flags and
 * trimming, then alignment codes taken from an Insets value, and optionally one extra format bit.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.drawing.LayoutOptions;

public class StyleFactory {

    /**
     * Starts from a copy of the default options and replaces its format flags with 18432 rather
     * than adding to them, then sets trimming to 1.
     */
    public static LayoutOptions createDefaultStyle() {
        LayoutOptions style = new LayoutOptions(LayoutOptions.getDefault());
        style.setFormatFlags(18432);
        style.setTrimming(1);
        return style;
    }

    /**
     * The alignment codes: 1 and 2 pass through, anything else
     * becomes 0.
     */
    public static LayoutOptions createStyle(Insets textAlignment) {
        LayoutOptions style = createDefaultStyle();
        // Horizontal codes set the alignment and vertical codes set the line alignment. For
        // example, Insets(1, 5) gives alignment 1 and line alignment 0.
        switch (textAlignment.getHorizontal()) {
            case 1:
                style.setAlignment(1);
                break;
            case 2:
                style.setAlignment(2);
                break;
            default:
                style.setAlignment(0);
                break;
        }
        switch (textAlignment.getVertical()) {
            case 1:
                style.setLineAlignment(1);
                break;
            case 2:
                style.setLineAlignment(2);
                break;
            default:
                style.setLineAlignment(0);
                break;
        }
        return style;
    }

    public static LayoutOptions createStyleWithFlag(Insets textAlignment, boolean drawTextAtPoint) {
        LayoutOptions style = createStyle(textAlignment);
        // The bit is OR-ed in, so the flags set earlier are kept: 18432 (0x4800) becomes 22528
        // (0x5800).
        style.setFormatFlags(style.getFormatFlags() | 0x1000);
        return style;
    }

}
