/*
 * Tests fixed high bits of a long symbology type: hasFlagA, hasFlagB and hasFlagC each need one
 * bit, hasFlagE is true if either of two bits is set, and hasAnyFlag is true when any of these
 * four holds.
 */
package com.aspose.barcode;

class SymbologyFlags {

    public static boolean hasAnyFlag(long symbologyType) {
        return hasFlagA(symbologyType) ||
                hasFlagE(symbologyType) ||
                hasFlagC(symbologyType) ||
                hasFlagB(symbologyType);
    }

    public static boolean hasFlagA(long symbologyType) {
        return (symbologyType & 0x800000000L) == 0x800000000L;
    }

    public static boolean hasFlagB(long symbologyType) {
        return (symbologyType & 0x400000000L) == 0x400000000L;
    }

    public static boolean hasFlagC(long symbologyType) {
        return (symbologyType & 0x200000000L) == 0x200000000L;
    }

    public static boolean hasFlagE(long symbologyType) {
        return ((symbologyType & 0x2000000000L) == 0x2000000000L) ||
                ((symbologyType & 0x1000000000L) == 0x1000000000L);
    }
}
