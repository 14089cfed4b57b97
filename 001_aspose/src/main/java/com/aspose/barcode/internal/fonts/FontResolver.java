package com.aspose.barcode.internal.fonts;

import java.awt.Font;

/**
 * Finds the fonts of a family by name.
 */
public interface FontResolver {

    boolean hasFont(String familyName);

    Font getFont(String familyName);
}
