/*
 * Converts a size to whole pixels at a given dpi, scaling by a divisor chosen by the unit code.
 */
package com.aspose.barcode.aztec;

final class UnitConverter {

    /**
     * Converts a size given in the specified graphics unit to pixels for the given resolution.
     */
    public static int toPixels(int graphicsUnit, int dpi, float size) {
        float result = 0;
        switch (graphicsUnit) {
            case 1:
                result = size * dpi / 75.0f;
                break;
            case 2:
                result = size * dpi;
                break;
            case 3:
                result = size * dpi / 25.4f;
                break;
            case 4:
                result = size * dpi / 72.0f;
                break;
            case 5:
                result = size * dpi / 300.0f;
                break;
            default:
                result = size;
                break;
        }
        // The cast truncates: unit 3 at 96 dpi with size 10 gives 37.79, which is returned as 37.
        // Unknown units return the size unchanged, also truncated.
        return (int) result;
    }

}
