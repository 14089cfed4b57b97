package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 Defines common properties of row decoders.
 */
abstract class RowDecoder2 {
    // #region Properties
    /**
     Gets a symbology type used by the decoder.
     
     @return The decoder symbology type.
     */
    abstract long getSymbologyType();

    /**
     Gets a minimum quantity of characters used by the decoder's algorithm.
     
     @return The value.
     */
    abstract int getMinLength();

    /**
     Gets a maximum quantity of characters used by the decoder's algorithm.
     
     @return The value.
     */
    abstract int getMaxLength();

    /**
     Gets a minimum pattern length used for pattern matching by the decoder's algorithm.
     
     @return The pattern length.
     */
    int getPatternLength() {
        // Minimum number of row elements a scan line must hold before scanning. A minimum length
        // of 10 gives 19.
        return getMinLength() * 2 - 1;
    }

    /**
     Gets the width of a quiet zone used by the decoder's algorithm.
     
     @return The quiet zone width.
     */
    int getQuietZone() {
        // Zero disables the check in hasQuietZone; subclasses return a positive value to require a
        // quiet zone.
        return 0;
    }
    // #endregion

    // #region Methods
    /**
     Formats the value as a barcode result.
     
     @param result The value to format.
     @return The formatted value.
     */
    abstract String formatText(String result);

    /**
     Checks whether the specified values enclose enough of the quiet zone based on the decoder criteria.
     
     @param rows The width of the space before the pattern.
     @param col The width of the space after the pattern.
     @param bw The bar width.
     @return True if quiet zone criteria are satisfied, otherwise False.
     */
    protected boolean hasQuietZone(int rows, int col, int bw) {
        // The required space scales with bar width: a quiet zone of 10 and a bar width of 2 need
        // at least 20 on both sides. A value of zero or less always passes.
        return this.getQuietZone() <= 0 || (rows >= this.getQuietZone() * bw && col >= this.getQuietZone() * bw);
    }

    /**
     Filters text for N (Narrow) and W (Wide) characters only.
     
     @param value The text to filter.
     @return The filtered text.
     */
    protected String filterNarrowWide(String value) {
        // Null stays null. Letters are matched case-insensitively and all other characters are
        // dropped, so "nWx-w" becomes "NWW".
        if (value == null) {
            return null;
        }
        String result = "";

        for (int i = 0; i < value.length(); i++) {
            char temp = CharHelper.toUpper(value.charAt(i));
            if (temp == 'N' || temp == 'W') {
                result = StringHelper.concatChar(result, temp);
            }
        }

        return result;
    }
    // #endregion
}
