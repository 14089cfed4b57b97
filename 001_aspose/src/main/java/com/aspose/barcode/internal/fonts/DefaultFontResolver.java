/*
 * Matches a requested family name, ignoring case, first against Java's logical font names and then
 * against the families the local graphics environment reports, and returns the spelling it found;
 * hasFont and getFont both rely on that lookup, and getFont builds a plain font of the matched
 * family at size 1.
 */
package com.aspose.barcode.internal.fonts;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Resolves family names, ignoring case, among the fonts installed on this machine and Java's
 * logical fonts (Serif, SansSerif, Monospaced, Dialog, DialogInput).
 */
public class DefaultFontResolver implements FontResolver {
    private static final String[] LOGICAL_FAMILIES = {
            Font.SERIF, Font.SANS_SERIF, Font.MONOSPACED, Font.DIALOG, Font.DIALOG_INPUT};

    private String findFamily(String familyName) {
        for (String name : LOGICAL_FAMILIES) {
            if (name.equalsIgnoreCase(familyName)) {
                return name;
            }
        }
        // The installed families are fetched again on every lookup that no logical name matched.
        for (String name : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (name.equalsIgnoreCase(familyName)) {
                return name;
            }
        }
        return null;
    }

    public boolean hasFont(String familyName) {
        return familyName != null && findFamily(familyName) != null;
    }

    public Font getFont(String familyName) {
        // A null name matches nothing here, so getFont(null) returns null.
        String name = findFamily(familyName);
        return name == null ? null : new Font(name, Font.PLAIN, 1);
    }
}
