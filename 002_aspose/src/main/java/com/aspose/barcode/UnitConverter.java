/*
 * Static conversions of a length between integer unit codes: to pixels at a given resolution, to
 * millimeters and to inches. convertUnits returns the value unchanged for code 2 and for unknown
 * codes. toMillimeters and toInches return 0 for unknown codes.
 */
package com.aspose.barcode;

class UnitConverter {
    // Converts a value in the given unit to device pixels at the given resolution.
    public static float convertUnits(int unit, float resolution, float value) {
        // For example, unit 6 with value 25.4 at resolution 300 gives 300, and unit 3 with value
        // 72 at resolution 96 gives 96.
        switch (unit) {
        case 1:
            return value * resolution / 75.0f;
        case 3:
            return value * resolution / 72.0f;
        case 4:
            return value * resolution;
        case 5:
            return value * resolution / 300.0f;
        case 6:
            return value * resolution / 25.4f;
        default:
            return value;
        }
    }

    // The renderer reads lengths in pixels under this name.
    public static float toPixels(int unit, float resolution, float value) {
        return convertUnits(unit, resolution, value);
    }

    /**
     * Only code 2 depends on the resolution: a value of 96 at resolution 96 gives 25.4. A
     * resolution of 0 with code 2 yields infinity or NaN in float.
     */
    public static float toMillimeters(int unit, float resolution, float value) {
        float res = 0;
        switch (unit) {
        case 1:
            res = value * 0.339f;
            break;
        case 2:
            res = value * 25.4f / resolution;
            break;
        case 3:
            res = value * 0.353f;
            break;
        case 4:
            res = value * 25.4f;
            break;
        case 5:
            res = value * 0.085f;
            break;
        case 6:
            res = value;
            break;
        default:
            res = 0;
            break;
        }
        return res;
    }

    /**
     * Uses the same codes as toMillimeters. For example, code 3 with value 36 gives 0.5, and code
     * 2 with value 150 at resolution 300 gives 0.5.
     */
    public static float toInches(int unit, float resolution, float value) {
        float res = 0;
        switch (unit) {
        case 1:
            // The value is a float, so dividing by the int literal keeps the fraction.
            res = value / 75;
            break;
        case 2:
            res = value / resolution;
            break;
        case 3:
            res = value / 72;
            break;
        case 4:
            res = value;
            break;
        case 5:
            res = value / 300;
            break;
        case 6:
            res = value / 25.4f;
            break;
        default:
            res = 0;
            break;
        }
        return res;
    }

}
