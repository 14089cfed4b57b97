/*
 * Static conversions of lengths between GraphicsUnit kinds. Pixel conversions scale by dpi over
 * units per inch (25.4 mm, 72 points, 75 display, 300 document). The millimetre methods use fixed
 * rounded factors instead, so values passed through millimetres can differ slightly from direct
 * conversions.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.GraphicsUnit;

public class UnitConverter
{
    /**
     * Converts source value in given source units into pixels.
     */
    public static float toPixels(GraphicsUnit unit, double dpi, double value)
    {
        double res = value;

        // A unit not matched below falls through with the value unchanged, and PIXEL returns at
        // once; for example, 25.4 mm at 96 dpi gives 96 pixels.
        switch (unit)
        {
            case MILLIMETER:
                res = dpi * value / 25.4;
                break;

            case POINT:
                res = dpi * value / 72;
                break;

            case INCH:
                res = dpi * value;
                break;

            case DISPLAY:
                res = dpi * value / 75;
                break;

            case DOCUMENT:
                res = dpi * value / 300;
                break;

            case PIXEL:
                return (float)value;
        }

        return (float)res;
    }

    /**
     * Implements pixel to given dest units conversion.
     */
    public static float fromPixels(GraphicsUnit unit, double dpi, double value)
    {
        double res = 0;

        // Divides by dpi, so a dpi of zero gives infinity or NaN; 96 pixels at 96 dpi give 72
        // points, and unmatched units give 0.
        switch (unit)
        {
            case MILLIMETER:
                res = value * 25.4 / dpi;
                break;

            case POINT:
                res = value * 72 / dpi;
                break;

            case INCH:
                res = value / dpi;
                break;

            case PIXEL:
                res = value;
                break;

            case DISPLAY:
                res = value * 75 / dpi;
                break;

            case DOCUMENT:
                res = value * 300 / dpi;
                break;
        }

        return (float)res;
    }

    /**
     * Converts source value in given source units into millimeters.
     */
    public static float toMillimeters(GraphicsUnit unit, double dpi, double value)
    {
        double res = 0;

        // Point, display and document use three-digit factors, so 72 points give 25.416 mm here
        // rather than 25.4; only PIXEL depends on dpi.
        switch (unit)
        {
            case PIXEL:
                res = value * 25.4 / dpi;
                break;

            case MILLIMETER:
                res = value;
                break;

            case POINT:
                res = value * 0.353;
                break;

            case INCH:
                res = value * 25.4;
                break;

            case DISPLAY:
                res = value * 0.339;
                break;

            case DOCUMENT:
                res = value * 0.085;
                break;
        }

        return (float)res;
    }

    /**
     * Converts millimeters into given dest units.
     */
    public static float fromMillimeters(GraphicsUnit unit, double dpi, double value)
    {
        double res = 0;

        // The factors are approximate reciprocals of those in toMillimeters; 10 mm gives 28.35
        // points.
        switch (unit)
        {
            case PIXEL:
                res = dpi * value / 25.4;
                break;

            case MILLIMETER:
                res = value;
                break;

            case POINT:
                res = value * 2.835;
                break;

            case INCH:
                res = value / 25.4;
                break;

            case DISPLAY:
                res = value * 2.953;
                break;

            case DOCUMENT:
                res = value * 11.811;
                break;
        }

        return (float)res;
    }

    /**
     * Converts a value in inches into given dest units.
     */
    public static float toInches(GraphicsUnit unit, double dpi, double value)
    {
        double res = 0;

        // Multiplies an inch value by the target units per inch: 2 inches give 144 points, or 192
        // pixels at 96 dpi.
        switch (unit)
        {
            case PIXEL:
                res = value * dpi;
                break;

            case MILLIMETER:
                res = value * 25.4;
                break;

            case POINT:
                res = value * 72.0;
                break;

            case INCH:
                res = value;
                break;

            case DISPLAY:
                res = value * 75;
                break;

            case DOCUMENT:
                res = value * 300;
                break;
        }

        return (float)res;
    }

    /**
     * Converts source value in given source units into inches.
     */
    public static float fromInches(GraphicsUnit unit, double dpi, double value)
    {
        double res = 0;

        // Divides by units per inch, turning a value in the given unit into inches: 150 points
        // give about 2.083 inches.
        switch (unit)
        {
            case PIXEL:
                res = value / dpi;
                break;

            case MILLIMETER:
                res = value / 25.4;
                break;

            case POINT:
                res = value / 72.0;
                break;

            case INCH:
                res = value;
                break;

            case DISPLAY:
                res = value / 75;
                break;

            case DOCUMENT:
                res = value / 300;
                break;
        }

        return (float)res;
    }
}
