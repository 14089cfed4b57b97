package com.aspose.barcode.internal.common;

public class RowMaskRenderer {
    public RowMaskRenderer() {
    }

    public static String formatComparison(String tbBlob, String bitmap, final int[] codewordIndices, final int[] codeWords) {
        return formatComparison(tbBlob, bitmap, codewordIndices, codeWords, false, false);
    }

    public static String formatComparison(String tbBlob, String bitmap, final int[] codewordIndices, final int[] codeWords, boolean reverseLeft, boolean reverseRight) {
        int length = Math.max(tbBlob.length(), bitmap.length());
        String left = buildEdgeMask(tbBlob, codewordIndices, reverseLeft, 4, length);
        String middle = buildAlternatingMask(4, length);
        String right = buildEdgeMask(bitmap, codeWords, reverseRight, 4, length);
        return left + "\n" + middle + "\n" + right;
    }

    public static String buildDifferenceMask(String match1, String match2) {
        byte[] mask = new byte[Math.max(match1.length(), match2.length())];

        for (int i = 4; i < mask.length - 4 && match1.length() > i && match2.length() > i; ++i) {
            if (match1.charAt(i) == match2.charAt(i)) mask[i] = (byte) ('0' == match1.charAt(i) ? '\u0001' : '\u0000');
            else mask[i] = (byte) (mask[i - 1] == 0 ? '\u0001' : '\u0000');
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < mask.length; ++i) {
            builder.append((char) (mask[i] + 48));
        }

        return builder.toString();
    }

    public static String buildEdgeMask(String match, int[] codewordIndices, boolean rightToLeft, int margin, int stringWidth) {
        byte[] mask = new byte[stringWidth];
        int offset = 0;

        for (int col = margin; col < match.length() - margin; ++col) {
            if ('0' == match.charAt(col)) {
                mask[col] = 1;
            }
        }

        for (int cwIndex = 0; cwIndex < codewordIndices.length; ++cwIndex) {
            offset = codewordIndices[cwIndex];
            if (offset > 1 && match.length() > offset) {
                boolean endOfRun = false;
                int bit = 1;

                for (int i = 0; i < 15; ++i) {
                    int col = offset + i;
                    if (rightToLeft) col = offset + 15 - i;
                    if (col < 0 || match.length() <= col) {
                        break;
                    }

                    if ('0' == match.charAt(col) && !endOfRun) {
                        bit = 1;
                        endOfRun = true;
                    }

                    if ('0' != match.charAt(col)) {
                        endOfRun = false;
                    } else {
                        mask[col] = (byte) bit;
                        bit ^= 1;
                    }
                }
            }
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < mask.length; ++i) {
            builder.append((char) (mask[i] + 48));
        }

        return builder.toString();
    }

    public static String buildAlternatingMask(int margin, int stringWidth) {
        byte[] mask = new byte[stringWidth];
        int bit = 0;

        for (int col = margin; col < mask.length - margin; ++col) {
            mask[col] = (byte) bit;
            bit ^= 1;
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < mask.length; ++i) {
            builder.append((char) (mask[i] + 48));
        }

        return builder.toString();
    }
}
