/*
 * Classifies a long bit set by testing it against three disjoint groups of bits: a scattered base
 * group, bits 37 to 41, and bits 30 to 36. Each test returns true as soon as any one bit of its
 * group is set, so a value can fall in several groups at once, and 0 falls in none.
 */
package com.aspose.barcoderecognition;

class BarcodeFlags {
    /**
     * Each clause checks one bit, so the result is true when bc shares any bit with bits 0 to 21,
     * 23 to 26, 29, 42 to 45 or 47 to 51; a value holding only bits 22, 27, 28, 30 to 41 or 46
     * gives false.
     */
    public static boolean hasBaseFlags(long bc) {
        return ((bc & 0x8000L) == 0x8000L) || ((bc & 0x1L) == 0x1L)
                || ((bc & 0x2L) == 0x2L)
                || ((bc & 0x4L) == 0x4L)
                || ((bc & 0x8L) == 0x8L)
                || ((bc & 0x10L) == 0x10L)
                || ((bc & 0x20L) == 0x20L)
                || ((bc & 0x40L) == 0x40L)
                || ((bc & 0x80L) == 0x80L)
                || ((bc & 0x8000000000000L) == 0x8000000000000L)
                || ((bc & 0x4000000000000L) == 0x4000000000000L)
                || ((bc & 0x200L) == 0x200L)
                || ((bc & 0x400L) == 0x400L)
                || ((bc & 0x100L) == 0x100L)
                || ((bc & 0x1000L) == 0x1000L)
                || ((bc & 0x200000L) == 0x200000L)
                || ((bc & 0x800L) == 0x800L)
                || ((bc & 0x800000L) == 0x800000L)
                || ((bc & 0x20000L) == 0x20000L)
                || ((bc & 0x10000L) == 0x10000L)
                || ((bc & 0x40000L) == 0x40000L)
                || ((bc & 0x80000L) == 0x80000L)
                || ((bc & 0x100000L) == 0x100000L)
                || ((bc & 0x2000L) == 0x2000L)
                || ((bc & 0x4000L) == 0x4000L)
                || ((bc & 0x2000000000000L) == 0x2000000000000L)
                || ((bc & 0x4000000L) == 0x4000000L)
                || ((bc & 0x2000000L) == 0x2000000L)
                || ((bc & 0x1000000L) == 0x1000000L)
                || ((bc & 0x800000000000L) == 0x800000000000L)
                || ((bc & 0x1000000000000L) == 0x1000000000000L)
                || ((bc & 0x20000000L) == 0x20000000L)
                || ((bc & 0x200000000000L) == 0x200000000000L)
                || ((bc & 0x40000000000L) == 0x40000000000L)
                || ((bc & 0x80000000000L) == 0x80000000000L)
                || ((bc & 0x100000000000L) == 0x100000000000L)
                || ((bc & 0x200000000000L) == 0x200000000000L);
    }

    /**
     * Covers bits 37 to 41 only; for example 0x2000000000 (bit 37) gives true, while bit 36
     * (0x1000000000) gives false here and is tested by hasFlagBit36 instead.
     */
    public static boolean hasHighFlags(long bc) {
        return ((bc & 0x2000000000L) == 0x2000000000L)
                || ((bc & 0x8000000000L) == 0x8000000000L)
                || ((bc & 0x4000000000L) == 0x4000000000L)
                || ((bc & 0x20000000000L) == 0x20000000000L)
                || ((bc & 0x10000000000L) == 0x10000000000L);
    }

    /**
     * True when any of bits 30 to 36 is set; bits 34 and 35 are tested together by one helper.
     */
    public static boolean hasAnyExtendedFlag(long bc) {
        return hasFlagBit33(bc) || hasFlagBit34Or35(bc) || hasFlagBit30(bc) || hasFlagBit31(bc) || hasFlagBit32(bc)
                || hasFlagBit36(bc);
    }

    public static boolean hasFlagBit33(long bc) {
        return ((bc & 0x200000000L) == 0x200000000L);
    }

    public static boolean hasFlagBit32(long bc) {
        return ((bc & 0x100000000L) == 0x100000000L);
    }

    public static boolean hasFlagBit30(long bc) {
        return ((bc & 0x40000000L) == 0x40000000L);
    }

    public static boolean hasFlagBit31(long bc) {
        return ((bc & 0x80000000L) == 0x80000000L);
    }

    public static boolean hasFlagBit34Or35(long bc) {
        return ((bc & 0x800000000L) == 0x800000000L) || ((bc & 0x400000000L) == 0x400000000L);
    }

    public static boolean hasFlagBit36(long bc) {
        return ((bc & 0x1000000000L) == 0x1000000000L);
    }


}
