/*
 * Maps the color numbers 1 to 174 to their names and to color values. nameOf reads the names table
 * at the number minus 1. fromId takes a fixed ARGB from webColors for numbers 27 to 167; for any
 * other number it asks systemColor for the platform's java.awt.SystemColor, so those values come
 * from the running platform. Both paths attach the name and the number to the ColorValue they
 * return.
 */
package com.aspose.barcode.internal.bitmap;

import java.awt.SystemColor;

/**
 * The known colors of ColorNames (1 to 174) by number: Transparent (27) and the web colors (28 to
 * 167) have fixed ARGB values; the system colors (1 to 26 and 168 to 174) are the platform's, as
 * java.awt.SystemColor reports them.
 */
final class KnownColors {
    /**
     * Holds only static lookups, so it is never instantiated.
     */
    private KnownColors() {
    }

    /**
     * Ordered by color number: entry i is the name of number i + 1, so the 174 entries cover 1 to
     * 174 and Transparent sits at index 26.
     */
    private static final String[] names = new String[]{
            "ActiveBorder", "ActiveCaption", "ActiveCaptionText", "AppWorkspace", "Control", "ControlDark",
            "ControlDarkDark", "ControlLight", "ControlLightLight", "ControlText", "Desktop", "GrayText",
            "Highlight", "HighlightText", "HotTrack", "InactiveBorder", "InactiveCaption", "InactiveCaptionText",
            "Info", "InfoText", "Menu", "MenuText", "ScrollBar", "Window",
            "WindowFrame", "WindowText", "Transparent", "AliceBlue", "AntiqueWhite", "Aqua",
            "Aquamarine", "Azure", "Beige", "Bisque", "Black", "BlanchedAlmond",
            "Blue", "BlueViolet", "Brown", "BurlyWood", "CadetBlue", "Chartreuse",
            "Chocolate", "Coral", "CornflowerBlue", "Cornsilk", "Crimson", "Cyan",
            "DarkBlue", "DarkCyan", "DarkGoldenrod", "DarkGray", "DarkGreen", "DarkKhaki",
            "DarkMagenta", "DarkOliveGreen", "DarkOrange", "DarkOrchid", "DarkRed", "DarkSalmon",
            "DarkSeaGreen", "DarkSlateBlue", "DarkSlateGray", "DarkTurquoise", "DarkViolet", "DeepPink",
            "DeepSkyBlue", "DimGray", "DodgerBlue", "Firebrick", "FloralWhite", "ForestGreen",
            "Fuchsia", "Gainsboro", "GhostWhite", "Gold", "Goldenrod", "Gray",
            "Green", "GreenYellow", "Honeydew", "HotPink", "IndianRed", "Indigo",
            "Ivory", "Khaki", "Lavender", "LavenderBlush", "LawnGreen", "LemonChiffon",
            "LightBlue", "LightCoral", "LightCyan", "LightGoldenrodYellow", "LightGray", "LightGreen",
            "LightPink", "LightSalmon", "LightSeaGreen", "LightSkyBlue", "LightSlateGray", "LightSteelBlue",
            "LightYellow", "Lime", "LimeGreen", "Linen", "Magenta", "Maroon",
            "MediumAquamarine", "MediumBlue", "MediumOrchid", "MediumPurple", "MediumSeaGreen", "MediumSlateBlue",
            "MediumSpringGreen", "MediumTurquoise", "MediumVioletRed", "MidnightBlue", "MintCream", "MistyRose",
            "Moccasin", "NavajoWhite", "Navy", "OldLace", "Olive", "OliveDrab",
            "Orange", "OrangeRed", "Orchid", "PaleGoldenrod", "PaleGreen", "PaleTurquoise",
            "PaleVioletRed", "PapayaWhip", "PeachPuff", "Peru", "Pink", "Plum",
            "PowderBlue", "Purple", "Red", "RosyBrown", "RoyalBlue", "SaddleBrown",
            "Salmon", "SandyBrown", "SeaGreen", "SeaShell", "Sienna", "Silver",
            "SkyBlue", "SlateBlue", "SlateGray", "Snow", "SpringGreen", "SteelBlue",
            "Tan", "Teal", "Thistle", "Tomato", "Turquoise", "Violet",
            "Wheat", "White", "WhiteSmoke", "Yellow", "YellowGreen", "ButtonFace",
            "ButtonHighlight", "ButtonShadow", "GradientActiveCaption", "GradientInactiveCaption", "MenuBar", "MenuHighlight"
    };

    /** ARGB of Transparent and the web colors, numbers 27 to 167. */
    private static final int[] webColors = new int[]{
            0x00FFFFFF, 0xFFF0F8FF, 0xFFFAEBD7, 0xFF00FFFF, 0xFF7FFFD4,
            0xFFF0FFFF, 0xFFF5F5DC, 0xFFFFE4C4, 0xFF000000, 0xFFFFEBCD,
            0xFF0000FF, 0xFF8A2BE2, 0xFFA52A2A, 0xFFDEB887, 0xFF5F9EA0,
            0xFF7FFF00, 0xFFD2691E, 0xFFFF7F50, 0xFF6495ED, 0xFFFFF8DC,
            0xFFDC143C, 0xFF00FFFF, 0xFF00008B, 0xFF008B8B, 0xFFB8860B,
            0xFFA9A9A9, 0xFF006400, 0xFFBDB76B, 0xFF8B008B, 0xFF556B2F,
            0xFFFF8C00, 0xFF9932CC, 0xFF8B0000, 0xFFE9967A, 0xFF8FBC8F,
            0xFF483D8B, 0xFF2F4F4F, 0xFF00CED1, 0xFF9400D3, 0xFFFF1493,
            0xFF00BFFF, 0xFF696969, 0xFF1E90FF, 0xFFB22222, 0xFFFFFAF0,
            0xFF228B22, 0xFFFF00FF, 0xFFDCDCDC, 0xFFF8F8FF, 0xFFFFD700,
            0xFFDAA520, 0xFF808080, 0xFF008000, 0xFFADFF2F, 0xFFF0FFF0,
            0xFFFF69B4, 0xFFCD5C5C, 0xFF4B0082, 0xFFFFFFF0, 0xFFF0E68C,
            0xFFE6E6FA, 0xFFFFF0F5, 0xFF7CFC00, 0xFFFFFACD, 0xFFADD8E6,
            0xFFF08080, 0xFFE0FFFF, 0xFFFAFAD2, 0xFFD3D3D3, 0xFF90EE90,
            0xFFFFB6C1, 0xFFFFA07A, 0xFF20B2AA, 0xFF87CEFA, 0xFF778899,
            0xFFB0C4DE, 0xFFFFFFE0, 0xFF00FF00, 0xFF32CD32, 0xFFFAF0E6,
            0xFFFF00FF, 0xFF800000, 0xFF66CDAA, 0xFF0000CD, 0xFFBA55D3,
            0xFF9370DB, 0xFF3CB371, 0xFF7B68EE, 0xFF00FA9A, 0xFF48D1CC,
            0xFFC71585, 0xFF191970, 0xFFF5FFFA, 0xFFFFE4E1, 0xFFFFE4B5,
            0xFFFFDEAD, 0xFF000080, 0xFFFDF5E6, 0xFF808000, 0xFF6B8E23,
            0xFFFFA500, 0xFFFF4500, 0xFFDA70D6, 0xFFEEE8AA, 0xFF98FB98,
            0xFFAFEEEE, 0xFFDB7093, 0xFFFFEFD5, 0xFFFFDAB9, 0xFFCD853F,
            0xFFFFC0CB, 0xFFDDA0DD, 0xFFB0E0E6, 0xFF800080, 0xFFFF0000,
            0xFFBC8F8F, 0xFF4169E1, 0xFF8B4513, 0xFFFA8072, 0xFFF4A460,
            0xFF2E8B57, 0xFFFFF5EE, 0xFFA0522D, 0xFFC0C0C0, 0xFF87CEEB,
            0xFF6A5ACD, 0xFF708090, 0xFFFFFAFA, 0xFF00FF7F, 0xFF4682B4,
            0xFFD2B48C, 0xFF008080, 0xFFD8BFD8, 0xFFFF6347, 0xFF40E0D0,
            0xFFEE82EE, 0xFFF5DEB3, 0xFFFFFFFF, 0xFFF5F5F5, 0xFFFFFF00,
            0xFF9ACD32
    };

    /**
     * Turns the one-based number into an index, so an id outside 1 to 174 throws
     * ArrayIndexOutOfBoundsException. Example: id 28 reads names[27], AliceBlue.
     */
    static String nameOf(int id) {
        return names[id - 1];
    }

    /**
     * Widens the short to int, so toName((short) 28) and nameOf(28) give the same name.
     */
    static String toName(short id) {
        return nameOf(id);
    }

    /**
     * Builds a named ColorValue for a color number and picks its source by range: the fixed ARGB
     * table for the web block, the platform's system color for the rest.
     */
    static ColorValue fromId(int id) {
        // Numbers 27 to 167 match the 141 entries of webColors one for one.
        if (id >= 27 && id <= 167) {
            // webColors starts at number 27, so id 27 reads index 0 and id 167 reads index 140,
            // the last entry.
            int argb = webColors[id - 27];
            // Splits the packed ARGB into channels. The unsigned shift keeps alpha in 0 to 255:
            // when the top byte is 0xFF, argb >> 24 would give -1 but argb >>> 24 gives 255. The
            // other channels shift and mask with 255, so 0xFF123456 gives red 0x12, green 0x34 and
            // blue 0x56.
            return ColorValue.createNamed(argb >>> 24, argb >> 16 & 255, argb >> 8 & 255, argb & 255, nameOf(id), id);
        }
        // Reached for 1 to 26, for 168 to 174 and for any other number. Alpha is not fixed here;
        // it comes from the platform color.
        java.awt.Color system = systemColor(id);
        // Uses createSystemNamed where the web branch uses createNamed, with the same name and
        // number attached.
        return ColorValue.createSystemNamed(system.getAlpha(), system.getRed(), system.getGreen(), system.getBlue(), nameOf(id), id);
    }

    /**
     * Several numbers share one SystemColor because java.awt.SystemColor has fewer entries than
     * the names table. For example, 4 and 6 both return controlShadow, and 5 and 168 both return
     * control.
     */
    private static java.awt.Color systemColor(int id) {
        switch (id) {
            case 1: return SystemColor.activeCaptionBorder; // ActiveBorder
            case 2: return SystemColor.activeCaption; // ActiveCaption
            case 3: return SystemColor.activeCaptionText; // ActiveCaptionText
            case 4: return SystemColor.controlShadow; // AppWorkspace
            case 5: return SystemColor.control; // Control
            case 6: return SystemColor.controlShadow; // ControlDark
            case 7: return SystemColor.controlDkShadow; // ControlDarkDark
            case 8: return SystemColor.controlHighlight; // ControlLight
            case 9: return SystemColor.controlLtHighlight; // ControlLightLight
            case 10: return SystemColor.controlText; // ControlText
            case 11: return SystemColor.desktop; // Desktop
            case 12: return SystemColor.textInactiveText; // GrayText
            case 13: return SystemColor.textHighlight; // Highlight
            case 14: return SystemColor.textHighlightText; // HighlightText
            case 15: return SystemColor.textHighlight; // HotTrack
            case 16: return SystemColor.inactiveCaptionBorder; // InactiveBorder
            case 17: return SystemColor.inactiveCaption; // InactiveCaption
            case 18: return SystemColor.inactiveCaptionText; // InactiveCaptionText
            case 19: return SystemColor.info; // Info
            case 20: return SystemColor.infoText; // InfoText
            case 21: return SystemColor.menu; // Menu
            case 22: return SystemColor.menuText; // MenuText
            case 23: return SystemColor.scrollbar; // ScrollBar
            case 24: return SystemColor.window; // Window
            case 25: return SystemColor.windowBorder; // WindowFrame
            case 26: return SystemColor.windowText; // WindowText
            case 168: return SystemColor.control; // ButtonFace
            case 169: return SystemColor.controlLtHighlight; // ButtonHighlight
            case 170: return SystemColor.controlShadow; // ButtonShadow
            case 171: return SystemColor.activeCaption; // GradientActiveCaption
            case 172: return SystemColor.inactiveCaption; // GradientInactiveCaption
            case 173: return SystemColor.menu; // MenuBar
            case 174: return SystemColor.textHighlight; // MenuHighlight
            // Gives transparent black, ARGB 0 with its alpha kept. fromId still calls nameOf
            // afterwards, which throws for numbers outside 1 to 174.
            default: return new java.awt.Color(0, true); // other numbers name no color
        }
    }
}
