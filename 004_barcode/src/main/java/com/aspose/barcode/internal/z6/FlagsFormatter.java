package com.aspose.barcode.internal.z6;

/**
 * The XML form of a flags enum value: the names of the non-zero codes whose bits are all set in
 * the value, in table order, separated by spaces. A value with bits that no code covers has no
 * XML form and gives an empty string (EnumMapping then reports it as invalid).
 */
final class FlagsFormatter {
    private FlagsFormatter() {
    }

    static String formatFlags(long value, String[] names, long[] codes, String propertyName) {
        StringBuilder sb = new StringBuilder();
        long rest = value;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] != 0 && (codes[i] & value) == codes[i]) {
                if (sb.length() != 0) {
                    sb.append(' ');
                }
                sb.append(names[i]);
                rest &= ~codes[i];
            }
        }
        return rest == 0 ? sb.toString() : "";
    }
}
