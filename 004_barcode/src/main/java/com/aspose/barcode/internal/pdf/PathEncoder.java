package com.aspose.barcode.internal.pdf;

import java.util.Locale;

/**
 * Helper functions to translate Path to PDF string
 */
public final class PathEncoder {

    // Formats a coordinate with three decimals using the US locale
    public static String formatFloat(float value) {
        // Locale.US forces '.' as the decimal separator, since a comma from another locale is not
        // a valid PDF number. For example, 1.5f gives "1.500".
        return String.format(Locale.US, "%.3f", value);
    }

    /**
     * Helper function to translate Path to PDF string
     * @param path path to encode
     * @return PDF path operators, or an empty string for a missing or empty path
     */
    public static String toPdfPath(PdfPath path) {
        StringBuilder sb = new StringBuilder();
        // A null or empty path returns before any operator is written, so no stroke width or fill
        // is emitted either.
        if (path == null || path.getSegments().isEmpty()) {
            return "";
        }

        // Set stroke width
        sb.append(" 0 w ");

        // Values are read by index: MOVE_TO and LINE_TO need two, CUBIC_TO needs six, and CLOSE
        // reads none.
        for (PdfPath.PathSegment seg : path.getSegments()) {
            switch (seg.kind) {
                case MOVE_TO:
                    sb.append(formatFloat(seg.values[0])).append(' ').append(formatFloat(seg.values[1]))
                            .append(' ').append(" m ");
                    break;

                case LINE_TO:
                    sb.append(formatFloat(seg.values[0])).append(' ').append(formatFloat(seg.values[1]))
                            .append(' ').append(" l ");
                    break;

                case CUBIC_TO:
                    sb.append(formatFloat(seg.values[0])).append(' ').append(formatFloat(seg.values[1]))
                            .append(' ').append(formatFloat(seg.values[2])).append(' ').append(formatFloat(seg.values[3]))
                            .append(' ').append(formatFloat(seg.values[4])).append(' ').append(formatFloat(seg.values[5]))
                            .append(' ').append(" c ");
                    break;

                case CLOSE:
                    // "f*" below fills all subpaths at once using the even-odd rule.
                    sb.append("h\n");
                    break;
            }
        }

        // Fill path
        sb.append(" f* ");

        return sb.toString();
    }

    public static String encode(PdfPath path) {
        return toPdfPath(path);
    }
}
