package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.matrix.ByteMatrix;

/**
 * Filters over pixel rows (byte arrays of 0..255 values, 0 black) and byte matrices. Thresholds
 * give 0 (black) or 255 (white, -1 as a byte).
 */
public class ImageFilters {
    /**
     * Mode of apply: the row thresholded at its mean level.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Mode of applyToRow: the row inverted (255 - value).
     */
    public static final int ROW_MODE = 1;

    // ---- rows ----

    /**
     * Black where a value is below factor times the mean of the values within radius of it,
     * white elsewhere.
     */
    public static byte[] adaptiveThreshold(byte[] data, int radius, float factor) {
        int n = data.length;
        long[] sums = new long[n + 1];
        for (int i = 0; i < n; i++) {
            sums[i + 1] = sums[i] + (data[i] & 0xFF);
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            int from = Math.max(0, i - radius);
            int to = Math.min(n, i + radius + 1);
            float mean = (float) (sums[to] - sums[from]) / (to - from);
            result[i] = (data[i] & 0xFF) < mean * factor ? (byte) 0 : (byte) 255;
        }
        return result;
    }

    /**
     * The values in reverse order; with invert also inverted (255 - value).
     */
    public static byte[] reverse(byte[] data, boolean invert) {
        int n = data.length;
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            byte v = data[n - 1 - i];
            result[i] = invert ? (byte) (255 - (v & 0xFF)) : v;
        }
        return result;
    }

    /**
     * The row stretched or shrunk to length values (nearest value).
     */
    public static byte[] resize(byte[] data, int length) {
        byte[] result = new byte[length];
        if (data.length == 0) {
            return result;
        }
        for (int i = 0; i < length; i++) {
            result[i] = data[(int) ((long) i * data.length / length)];
        }
        return result;
    }

    /**
     * The row reduced to two levels: black at or below its mean, white above.
     */
    public static byte[] simplify(byte[] data) {
        return apply(data, DEFAULT_MODE);
    }

    /**
     * DEFAULT_MODE: black at or below the row's mean level, white above; ROW_MODE: inverted.
     */
    public static byte[] apply(byte[] data, int mode) {
        byte[] result = new byte[data.length];
        if (mode == ROW_MODE) {
            for (int i = 0; i < data.length; i++) {
                result[i] = (byte) (255 - (data[i] & 0xFF));
            }
            return result;
        }
        long sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        float mean = data.length == 0 ? 0 : (float) sum / data.length;
        for (int i = 0; i < data.length; i++) {
            result[i] = (data[i] & 0xFF) <= mean ? (byte) 0 : (byte) 255;
        }
        return result;
    }

    public static byte[] applyToRow(byte[] data, int mode) {
        return apply(data, mode);
    }

    // ---- images ----

    /**
     * The image's values stretched over 0..255 (darkest to 0, lightest to 255).
     */
    public static GrayImage enhance(GrayImage image) {
        int min = 255;
        int max = 0;
        for (byte b : image.data) {
            min = Math.min(min, b & 0xFF);
            max = Math.max(max, b & 0xFF);
        }
        GrayImage result = new GrayImage(image);
        if (max <= min) {
            return result;
        }
        for (int i = 0; i < result.data.length; i++) {
            result.data[i] = (byte) (((image.data[i] & 0xFF) - min) * 255 / (max - min));
        }
        return result;
    }

    /**
     * Adaptive threshold with the engine's thresholder (percentTop, sizeDivider).
     */
    public static ByteMatrix binarize(ByteMatrix matrix, float percentTop, int sizeDivider) {
        return toMatrix(com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarizeDefault(
                Binarizer.toBitmap(matrix), percentTop, sizeDivider));
    }

    /**
     * Otsu threshold: black at or below the level, white above.
     */
    public static ByteMatrix autoThreshold(ByteMatrix matrix) {
        return toMatrix(com.aspose.barcode.internal.threshold.Binarizer.otsuBinarize(Binarizer.toBitmap(matrix)));
    }

    /**
     * Black at or below level (unsigned), white above.
     */
    public static ByteMatrix threshold(ByteMatrix matrix, byte level) {
        return toMatrix(com.aspose.barcode.internal.threshold.Binarizer.applyThreshold(Binarizer.toBitmap(matrix), level));
    }

    private static ByteMatrix toMatrix(ByteBitmap bitmap) {
        return new ByteMatrix(bitmap.width, bitmap.height, bitmap.pixels);
    }
}
