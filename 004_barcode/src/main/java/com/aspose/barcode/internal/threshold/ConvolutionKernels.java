/*
 * Applies 3-tap and 5-tap one-dimensional integer kernels to byte or int rows. Each weighted sum
 * is multiplied by a fixed-point gain, round(50000 × scale), and then divided by 50000, so scale
 * acts as the kernel's normalising factor. Byte results are clamped to 0-255; int results are not.
 * Taps that fall off either end of the row take values from inside it. Kernel holds the weights
 * and the scale, and shared kernels are predefined as static fields.
 */
package com.aspose.barcode.internal.threshold;

import java.util.Arrays;

public class ConvolutionKernels {
    /**
     * Clamps into 0-255 before the cast: 300 becomes (byte) 255, read back as 255 with & 0xFF, and
     * -5 becomes 0.
     */
    public static byte clampToByte(int value) {
        int clamped = value;
        if (value < 0) clamped = 0;
        if (255 < clamped) clamped = 255;
        return (byte) clamped;
    }

    public static byte[] applyKernel3(byte[] data, Kernel kernel) {
        // A kernel of the wrong length, or a row shorter than the kernel, returns an unfiltered
        // copy.
        if (kernel.getWeightCount() != 3 || data.length < 3)
            return Arrays.copyOf(data, data.length);
        byte[] result = new byte[data.length];
        // Fixed-point form of scale. For example, 0.25 gives 12500, so gain * sum / 50000 is sum /
        // 4 truncated toward zero. Likewise, 0.33333334 gives 16667, so a flat row of 90s gives
        // 270 * 16667 / 50000 = 90.
        int gain = (int) (50000 * kernel.getScale() + 0.5F);
        int w0 = kernel.getWeight(0);
        int w1 = kernel.getWeight(1);
        int w2 = kernel.getWeight(2);

        int last = data.length - 1;
        for (int i = 1; i < last; i++) {
            // & 0xFF reads each sample as 0-255 rather than as a signed byte.
            int sum = w0 * (data[i - 1] & 0xFF)
                    + w1 * (data[i] & 0xFF)
                    + w2 * (data[i + 1] & 0xFF);
            int v = gain * sum / 50000;
            if (v < 0) v = 0;
            if (255 < v) v = 255;
            result[i] = (byte) v;
        }

        // Index 0 mirrors the row, with data[1] standing in for its missing left neighbour. With
        // {1, 2, 1}, scale 0.25 and data {10, 20, 30}, index 0 gives 60 / 4 = 15, index 1 gives 80
        // / 4 = 20 and the last index gives 100 / 4 = 25.
        int sum = w0 * (data[1] & 0xFF)
                + w1 * (data[0] & 0xFF)
                + w2 * (data[1] & 0xFF);
        int v = gain * sum / 50000;
        if (v < 0) v = 0;
        if (255 < v) v = 255;
        result[0] = (byte) v;
        // The last index mirrors the same way, with data[length - 2] standing in for its missing
        // right neighbour.
        sum = w0 * (data[data.length - 2] & 0xFF)
                + w1 * (data[data.length - 1] & 0xFF)
                + w2 * (data[data.length - 2] & 0xFF);
        v = gain * sum / 50000;
        if (v < 0) v = 0;
        if (255 < v) v = 255;
        result[data.length - 1] = (byte) v;
        return result;
    }

    public static int[] applyKernel3(int[] data, Kernel kernel) {
        if (kernel.getWeightCount() != 3 || data.length < 3)
            return Arrays.copyOf(data, data.length);
        int[] result = new int[data.length];
        // gain * sum is formed in int arithmetic before the division, so very large inputs wrap
        // around.
        int gain = (int) (50000 * kernel.getScale() + 0.5F);
        int w0 = kernel.getWeight(0);
        int w1 = kernel.getWeight(1);
        int w2 = kernel.getWeight(2);

        int last = data.length - 1;
        for (int i = 1; i < last; i++) {
            int sum = w0 * data[i - 1] + w1 * data[i] + w2 * data[i + 1];
            // No clamping here: negative and above-255 results are kept, and the division
            // truncates toward zero.
            result[i] = gain * sum / 50000;
        }

        int sum = w0 * data[1] + w1 * data[0] + w2 * data[1];
        result[0] = gain * sum / 50000;
        sum = w0 * data[data.length - 2] + w1 * data[data.length - 1] + w2 * data[data.length - 2];
        result[data.length - 1] = gain * sum / 50000;
        return result;
    }

    public static byte[] applyKernel5(byte[] data, Kernel kernel) {
        if (kernel.getWeightCount() != 5 || data.length < 5)
            return Arrays.copyOf(data, data.length);
        byte[] result = new byte[data.length];
        int gain = (int) (50000 * kernel.getScale() + 0.5F);
        int w0 = kernel.getWeight(0);
        int w1 = kernel.getWeight(1);
        int w2 = kernel.getWeight(2);
        int w3 = kernel.getWeight(3);
        int w4 = kernel.getWeight(4);

        // Only indices 2 to length - 3 have all five taps inside the row; the four end positions
        // are filled after the loop.
        int last = data.length - 2;
        for (int i = 2; i < last; i++) {
            int sum = w0 * (data[i - 2] & 0xFF)
                    + w1 * (data[i - 1] & 0xFF)
                    + w2 * (data[i] & 0xFF)
                    + w3 * (data[i + 1] & 0xFF)
                    + w4 * (data[i + 2] & 0xFF);
            int v = gain * sum / 50000;
            if (v < 0) v = 0;
            if (255 < v) v = 255;
            result[i] = (byte) v;
        }

        // Index 0 mirrors both missing taps, with data[1] and data[2] standing in for indices -1
        // and -2.
        int sum = w0 * (data[2] & 0xFF)
                + w1 * (data[1] & 0xFF)
                + w2 * (data[0] & 0xFF)
                + w3 * (data[1] & 0xFF)
                + w4 * (data[2] & 0xFF);
        result[0] = clampToByte(gain * sum / 50000);
        // For index 1 only the tap at -1 is missing. It takes data[3], the value two places on the
        // other side.
        sum = w0 * (data[3] & 0xFF)
                + w1 * (data[0] & 0xFF)
                + w2 * (data[1] & 0xFF)
                + w3 * (data[2] & 0xFF)
                + w4 * (data[3] & 0xFF);
        result[1] = clampToByte(gain * sum / 50000);
        sum = w0 * (data[data.length - 3] & 0xFF)
                + w1 * (data[data.length - 2] & 0xFF)
                + w2 * (data[data.length - 1] & 0xFF)
                + w3 * (data[data.length - 2] & 0xFF)
                + w4 * (data[data.length - 3] & 0xFF);
        result[data.length - 1] = clampToByte(gain * sum / 50000);
        // Index length - 2 fills its missing tap from data[length - 4], the value two places on
        // the other side, matching index 1.
        sum = w0 * (data[data.length - 4] & 0xFF)
                + w1 * (data[data.length - 3] & 0xFF)
                + w2 * (data[data.length - 2] & 0xFF)
                + w3 * (data[data.length - 1] & 0xFF)
                + w4 * (data[data.length - 4] & 0xFF);
        result[data.length - 2] = clampToByte(gain * sum / 50000);
        return result;
    }

    public static int[] applyKernel5(int[] data, Kernel kernel) {
        if (kernel.getWeightCount() != 5 || data.length < 5)
            return Arrays.copyOf(data, data.length);
        int[] result = new int[data.length];
        int gain = (int) (50000 * kernel.getScale() + 0.5F);
        int w0 = kernel.getWeight(0);
        int w1 = kernel.getWeight(1);
        int w2 = kernel.getWeight(2);
        int w3 = kernel.getWeight(3);
        int w4 = kernel.getWeight(4);

        int last = data.length - 2;
        for (int i = 2; i < last; i++) {
            int sum = w0 * data[i - 2]
                    + w1 * data[i - 1]
                    + w2 * data[i]
                    + w3 * data[i + 1]
                    + w4 * data[i + 2];
            result[i] = gain * sum / 50000;
        }

        int sum = w0 * data[2] + w1 * data[1] + w2 * data[0] + w3 * data[1] + w4 * data[2];
        result[0] = gain * sum / 50000;
        sum = w0 * data[3] + w1 * data[0] + w2 * data[1] + w3 * data[2] + w4 * data[3];
        result[1] = gain * sum / 50000;
        sum = w0 * data[data.length - 3]
                + w1 * data[data.length - 2]
                + w2 * data[data.length - 1]
                + w3 * data[data.length - 2]
                + w4 * data[data.length - 3];
        result[data.length - 1] = gain * sum / 50000;
        sum = w0 * data[data.length - 4]
                + w1 * data[data.length - 3]
                + w2 * data[data.length - 2]
                + w3 * data[data.length - 1]
                + w4 * data[data.length - 4];
        result[data.length - 2] = gain * sum / 50000;
        return result;
    }

    /**
     * Integer weights, tap 0 first, plus the scale that the apply methods turn into the
     * fixed-point gain.
     */
    public static class Kernel {
        public int[] weights;
        public float scale = 1.0F;

        /**
         * Stores a copy of the weights, so later writes to the caller's array do not reach the
         * kernel.
         */
        public Kernel(int[] weights, float scale) {
            this.weights = Arrays.copyOf(weights, weights.length);
            this.scale = scale;
        }

        public Kernel(int capacity, int defaultWeight, float scale) {
            this.weights = new int[capacity];
            this.scale = scale;

            for (int i = 0; i < capacity; i++) {
                this.weights[i] = defaultWeight;
            }
        }

        public int getWeight(int index) {
            return this.weights[index];
        }

        public void setWeight(int index, int value) {
            this.weights[index] = value;
        }

        public int getWeightCount() {
            return this.weights.length;
        }

        /**
         * Returns the internal array itself, so writing into it changes the kernel.
         */
        public int[] getWeights() {
            return this.weights;
        }

        public float getScale() {
            return this.scale;
        }

        public void setScale(float value) {
            this.scale = value;
        }
    }

    /**
     * These shared kernels are public, static and mutable, so calling setWeight or setScale on one
     * changes it for every user. For each kernel the weight sum times the scale is 1, for example
     * (-1 + 4 - 1) × 0.5, so a flat row keeps its level.
     */
    public static Kernel sharpen3 = new Kernel(new int[]{-1, 4, -1}, 0.5F);
    public static Kernel laplacian3 = new Kernel(new int[]{-1, 3, -1}, 1.0F);
    public static Kernel sharpen5 = new Kernel(new int[]{-1, -2, 7, -2, -1}, 1.0F);
    public static Kernel laplacian5 = new Kernel(new int[]{-1, -2, 8, -2, -1}, 0.5F);
    public static Kernel boxBlur3 = new Kernel(new int[]{1, 1, 1}, 0.33333334F);
    public static Kernel binomialBlur3 = new Kernel(new int[]{1, 2, 1}, 0.25F);
    public static Kernel gaussianBlur5 = new Kernel(new int[]{1, 4, 6, 4, 1}, 0.0625F);
}
