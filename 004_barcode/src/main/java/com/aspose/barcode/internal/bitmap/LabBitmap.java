/*
 * Converts colors packed as ARGB ints into three float channels per pixel: lightness, chroma and
 * hue angle in degrees, derived from CIELAB. The BitMatrix constructor hands the pixel array to
 * LabConversionTask, which splits it into index ranges for ParallelExecutor.DEFAULT. Each range
 * runs rgbToLab, which blends the pixel with white by alpha, linearizes sRGB, maps to XYZ and then
 * to Lab. The channels are parallel arrays sharing the index y * width + x, and isNeutralAt flags
 * near-black, near-white or nearly gray pixels.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.tuples.IntTriple;

/**
 * LAB Bitmap
 */
public class LabBitmap {
    public int width;

    public int height;
    public float[] lChannel;
    public float[] chromaChannel;
    public float[] hueChannel;

    /**
     * Reference white used to scale XYZ before the pivot; a white pixel comes out at roughly 1 on
     * each scaled axis.
     */
    public final static float WhiteX = 95.047F;

    public final static float WhiteY = 100.0F;

    public final static float WhiteZ = 108.883F;

    /**
     * Below this scaled value, labPivot switches from the cube root to the linear segment.
     */
    public final static float Espilon = 0.008856F;

    /**
     * Slope of the linear segment in labPivot, (Kappa * t + 16) / 116; at t = 0 this gives 16/116,
     * which makes lightness 0.
     */
    public final static float Kappa = 903.3F;

    public LabBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        lChannel = new float[width * height];
        chromaChannel = new float[width * height];
        hueChannel = new float[width * height];
    }

    public LabBitmap(int width, int height, ColorTriple defaultValue) {
        this.width = width;
        this.height = height;
        lChannel = new float[width * height];
        chromaChannel = new float[width * height];
        hueChannel = new float[width * height];

        for (int i = 0; i < lChannel.length; i++) {
            lChannel[i] = defaultValue.lightness;
            chromaChannel[i] = defaultValue.chroma;
            hueChannel[i] = defaultValue.hue;
        }
    }

    public LabBitmap(LabBitmap baseBitmap) {
        this.width = baseBitmap.width;
        this.height = baseBitmap.height;

        lChannel = new float[baseBitmap.lChannel.length];
        System.arraycopy(baseBitmap.lChannel, 0, lChannel, 0, lChannel.length);

        chromaChannel = new float[baseBitmap.chromaChannel.length];
        System.arraycopy(baseBitmap.chromaChannel, 0, chromaChannel, 0, chromaChannel.length);

        hueChannel = new float[baseBitmap.hueChannel.length];
        System.arraycopy(baseBitmap.hueChannel, 0, hueChannel, 0, hueChannel.length);
    }

    public LabBitmap(BitMatrix src) {
        this.width = src.width;
        this.height = src.height;
        IntTriple<float[], float[], float[]> channels = new LabConversionTask(src).computeChannels();
        lChannel = channels.first;
        chromaChannel = channels.second;
        hueChannel = channels.third;
    }

    public static class LabConversionTask implements ParallelTask {
        public BitMatrix src;
        public IntTriple<float[], float[], float[]> results;

        public LabConversionTask(BitMatrix src) {
            this.src = src;
        }

        public IntTriple<float[], float[], float[]> computeChannels() {
            results = new IntTriple<>(new float[src.bits.length],
                    new float[src.bits.length],
                    new float[src.bits.length]);
            // Uses one chunk per whole million pixels and at least one, e.g. 2,500,000 pixels give
            // 2 chunks and 500,000 give 1.
            int numberOfExecutions = MathUtil.max(src.bits.length / 1000000, 1);

            // results must be allocated before this call, because every run writes into those
            // shared arrays.
            ParallelExecutor.DEFAULT.execute(numberOfExecutions, this);
            return results;
        }


        @Override
        public void run(LoopState loopState) {
            int[] imageBits = src.bits;

            // step is the chunk size rounded up, e.g. 7 pixels in 3 chunks give step 3 and ranges
            // [0,3), [3,6) and [6,7). end is clamped to the array length, so the ranges never
            // overlap and each index is written once.
            int step = imageBits.length / loopState.count;
            if (imageBits.length % loopState.count != 0) step++;

            int start = loopState.index * step;
            int end = MathUtil.min(start + step, imageBits.length);

            for (int i = start; i < end; ++i) {
                IntTriple Lab = LabBitmap.toLab(src.bits[i]);
                results.first[i] = (Float) Lab.first;
                results.second[i] = (Float) Lab.second;
                results.third[i] = (Float) Lab.third;
            }
        }
    }

    //------------------Convert---------------------

    public static float labPivot(float scale) {
        // Cube root above the threshold and linear below it; the two pieces meet there, both
        // giving about 0.207 at t = 0.008856.
        if (scale > Espilon) {
            return (float) MathUtil.pow(scale, 1.0 / 3.0);
        } else {
            return (float) ((Kappa * scale + 16.0F) / 116.0);
        }
    }

    public static float toLinear(int channelValue) {
        float luminance = channelValue / 255.0F;
        // Inverse sRGB gamma: 0 maps to 0, and 255 maps to ((1 + 0.055) / 1.055)^2.4 = 1.
        if (luminance < 0.04045) {
            luminance = luminance / 12.92F;
        } else {
            luminance = (float) MathUtil.pow((luminance + 0.055) / 1.055, 2.4);
        }
        return luminance;
    }

    public static IntTriple<Float, Float, Float> rgbToLab(int rgbValue) {
        // Blend the color with a white background by its alpha.
        float alpha = ((byte) (rgbValue >> 24) & 0xFF) * 1.0F / 255.0F;
        float background = (1.0F - alpha) * 255.0F;

        // An alpha byte of 255 gives alpha 1 and background 0, so the channel is kept. An alpha
        // byte of 0 gives background 255, so every channel becomes 255 and the pixel is white. The
        // (int) cast truncates the blend.
        byte red = (byte) (int) (((byte) (rgbValue >> 16) & 0xFF) * alpha + background);
        byte green = (byte) (int) (((byte) (rgbValue >> 8) & 0xFF) * alpha + background);
        byte blue = (byte) (int) (((byte) rgbValue & 0xFF) * alpha + background);

        float uRed = toLinear(red & 0xFF);
        float uGreen = toLinear(green & 0xFF);
        float uBlue = toLinear(blue & 0xFF);

        // Converts linear RGB to XYZ with the sRGB matrix; for white, uY = 0.2126 + 0.7152 +
        // 0.0722 = 1.
        float uX = 0.4124F * uRed + 0.3576F * uGreen + 0.1805F * uBlue;
        float uY = 0.2126F * uRed + 0.7152F * uGreen + 0.0722F * uBlue;
        float uZ = 0.0193F * uRed + 0.1192F * uGreen + 0.9505F * uBlue;

        float u2X = 100.0F * uX / WhiteX;
        float u2Y = 100.0F * uY / WhiteY;
        float u2Z = 100.0F * uZ / WhiteZ;

        u2X = labPivot(u2X);
        u2Y = labPivot(u2Y);
        u2Z = labPivot(u2Z);

        // White gives u2Y = 1 and lightness 100. Black gives the linear pivot 16/116 and lightness
        // 0, and max clamps any small negative result.
        float lightness = MathUtil.max(0.0F, 116.0F * u2Y - 16.0F);
        float colorA = 500.0F * (u2X - u2Y);
        float colorB = 200.0F * (u2Y - u2Z);
        double chromaSquared = MathUtil.pow(colorA, 2.0) + MathUtil.pow(colorB, 2.0);
        float chroma = (float) MathUtil.sqrt(chromaSquared);
        // 57.29577951308232 is 180/π and turns radians into degrees. The remainder keeps the sign,
        // so -90 becomes 270 after the next line.
        float angle = (float) (MathUtil.atan2(colorB, colorA) * 57.29577951308232) % 360.0F;

        if (angle < 0) angle += 360F;

        return new IntTriple<Float, Float, Float>(lightness, chroma, angle);
    }

    public static IntTriple toLab(int color) {
        return rgbToLab(color);
    }

    /**
     * Runs the same per-pixel conversion as LabConversionTask in one sequential loop. The arrays
     * are returned, not stored in this bitmap.
     */
    public final IntTriple<float[], float[], float[]> convertToLab(BitMatrix src) {
        IntTriple<float[], float[], float[]> lab = new IntTriple<>(new float[src.bits.length],
                new float[src.bits.length],
                new float[src.bits.length]);
        for (int i = 0; i < src.bits.length; i++) {
            IntTriple Lab = rgbToLab(src.bits[i]);
            lab.first[i] = (Float) Lab.first;
            lab.second[i] = (Float) Lab.second;
            lab.third[i] = (Float) Lab.third;
        }
        return lab;
    }

    /**
     * Builds a new ColorTriple from the three channels, so changing it does not write back;
     * setPixel does that.
     */
    public ColorTriple getPixel(int x, int y) {
        return new ColorTriple(
                lChannel[y * width + x],
                chromaChannel[y * width + x],
                hueChannel[y * width + x]);
    }

    public void setPixel(int x, int y, ColorTriple value) {
        lChannel[y * width + x] = value.lightness;
        chromaChannel[y * width + x] = value.chroma;
        hueChannel[y * width + x] = value.hue;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float[] getLChannel() {
        return lChannel;
    }

    public float[] getChromaChannel() {
        return chromaChannel;
    }

    public float[] getHueChannel() {
        return hueChannel;
    }

    /**
     * Uses the same thresholds as ColorTriple.isInRange, e.g. a pure gray of any lightness has
     * chroma near 0 and counts.
     */
    public boolean isNeutralAt(int x, int y) {
        return (lChannel[y * width + x] <= 3.0F || lChannel[y * width + x] >= 97.0F) || chromaChannel[y * width + x] <= 5.0F;
    }

    public boolean isNeutralAt(int pos) {
        return lChannel[pos] <= 3.0F || lChannel[pos] >= 97.0F || chromaChannel[pos] <= 5.0F;
    }

    public Object Clone() {
        return new LabBitmap(this);
    }

}
