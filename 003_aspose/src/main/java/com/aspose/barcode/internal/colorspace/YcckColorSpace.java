/*
 * A YCCK colour space built on IccColorSpace with the default CMYK and RGB profiles. The float
 * overrides turn YCbCr into inverted CMY with JPEG-style coefficients and then run the inherited
 * ICC CMYK-to-RGB transform; the reverse runs the ICC transform first. The byte methods do the
 * same YCbCr arithmetic on 0..255 values without ICC, four bytes per pixel, carrying the fourth
 * byte (K) through unchanged.
 */
package com.aspose.barcode.internal.colorspace;

import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.barcode.internal.util.MathUtils;

public class YcckColorSpace extends IccColorSpace {
    /**
     * The YCbCr-to-RGB coefficients; each bias folds in the 128 chroma offset, e.g. RED_BIAS =
     * -1.402 * 128 and GREEN_BIAS = (0.34414 + 0.71414) * 128.
     */
    private static final float Y_TO_RED = 1.0f;
    private static final float CB_TO_RED = 0.0f;
    private static final float CR_TO_RED = 1.402f;
    private static final float RED_BIAS = -179.456f;
    private static final float Y_TO_GREEN = 1.0f;
    private static final float CB_TO_GREEN = -0.34414f;
    private static final float CR_TO_GREEN = -0.71414f;
    private static final float GREEN_BIAS = 135.45984f;
    private static final float Y_TO_BLUE = 1.0f;
    private static final float CB_TO_BLUE = 1.7718f;
    private static final float CR_TO_BLUE = 0.0f;
    private static final float BLUE_BIAS = -226.816f;
    /**
     * The RGB-to-YCbCr weights; CB_BIAS and CR_BIAS of 128 centre the chroma at mid-range for
     * neutral input.
     */
    private static final float RED_LUMA = 0.299f;
    private static final float GREEN_LUMA = 0.587f;
    private static final float BLUE_LUMA = 0.114f;
    private static final float Y_BIAS = 0.0f;
    private static final float CB_FROM_RED = -0.16874f;
    private static final float CB_FROM_GREEN = -0.33126f;
    private static final float CB_FROM_BLUE = 0.5f;
    private static final float CB_BIAS = 128.0f;
    private static final float CR_FROM_RED = 0.5f;
    private static final float CR_FROM_GREEN = -0.41869f;
    private static final float CR_FROM_BLUE = -0.08131f;
    private static final float CR_BIAS = 128.0f;

    public YcckColorSpace() {
        super(IccProfileHelper.getDefaultCmykProfile().toInternalProfile()
                , IccProfileHelper.getDefaultRGBProfile().toInternalProfile());
    }

    /**
     * Inputs are taken as 0..1 floats, so each bias is divided by 255. Each channel is clamped to
     * [0,1] and subtracted from 1 to give C, M or Y; K passes straight through. Example: Y=1,
     * Cb=Cr=128/255 gives red 1 + 1.402*0.502 - 0.7037 = 1, so C = 0.
     */
    @Override
    public float[] toRGB(float[] colorvalue) {
        float Y = colorvalue[0];
        float Cb = colorvalue[1];
        float Cr = colorvalue[2];
        float K = colorvalue[3];
        float C, M, Y_;
        C = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, Y_TO_RED * Y + CB_TO_RED * Cb + CR_TO_RED * Cr + (RED_BIAS / 255.0f)));
        M = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, Y_TO_GREEN * Y + CB_TO_GREEN * Cb + CR_TO_GREEN * Cr + (GREEN_BIAS / 255.0f)));
        Y_ = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, Y_TO_BLUE * Y + CB_TO_BLUE * Cb + CR_TO_BLUE * Cr + (BLUE_BIAS / 255.0f)));
        float[] cmyk = new float[4];
        cmyk[0] = C;
        cmyk[1] = M;
        cmyk[2] = Y_;
        cmyk[3] = K;
        return super.toRGB(cmyk);
    }

    @Override
    public float[] fromRGB(float[] rgbDecoded) {

        // The ICC transform runs first; the YCbCr formulas are then applied to its CMY output, and
        // the result is inverted and clamped like toRGB.
        float[] cmyk = super.fromRGB(rgbDecoded);

        float C = cmyk[0];
        float M = cmyk[1];
        float Y = cmyk[2];
        float K = cmyk[3];

        float Y_, Cb, Cr;
        Y_ = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, (RED_LUMA * C + GREEN_LUMA * M + BLUE_LUMA * Y) + (Y_BIAS / 255.0f)));
        Cb = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, (CB_FROM_RED * C + CB_FROM_GREEN * M + CB_FROM_BLUE * Y) + (CB_BIAS / 255.0f)));
        Cr = 1.0f - MathUtils.max(0.0f, MathUtils.min(1.0f, (CR_FROM_RED * C + CR_FROM_GREEN * M + CR_FROM_BLUE * Y) + (CR_BIAS / 255.0f)));

        float[] result = new float[4];
        result[0] = Y_;
        result[1] = Cb;
        result[2] = Cr;
        result[3] = cmyk[3];
        return result;
    }

    /**
     * Converts one pixel at offset 0 in both arrays.
     */
    public void ycckToRgb(byte[] ycckSource, byte[] rgbData) {
        ycckToRgb(ycckSource, 0, rgbData, 0);
    }

    /**
     * length counts pixels, not bytes; both offsets step by 4, so each array needs 4 * length
     * bytes from its offset.
     */
    public void ycckToRgb(byte[] ycckSource, int ycckOffset, byte[] rgbData, int rgbOffset, int length) {
        for (int i = 0; i < length; i++) {
            ycckToRgb(ycckSource, ycckOffset, rgbData, rgbOffset);
            ycckOffset += 4;
            rgbOffset += 4;
        }
    }

    public void ycckToRgb(byte[] ycckSource, int ycckOffset, byte[] rgbData, int rgbOffset) {
        int Y, Cb, Cr;
        // The & 0xff reads the signed byte as 0..255.
        Y = ycckSource[ycckOffset] & 0xff;
        Cb = ycckSource[ycckOffset + 1] & 0xff;
        Cr = ycckSource[ycckOffset + 2] & 0xff;

        /* equivalent to RGB = 255 - CMYK */
        rgbData[rgbOffset] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, Y_TO_RED * Y + CB_TO_RED * Cb + CR_TO_RED * Cr + RED_BIAS)));
        // The clamp keeps the result in 0..255; the byte cast stores values above 127 as negative
        // bytes with the same low eight bits.
        rgbData[rgbOffset + 1] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, Y_TO_GREEN * Y + CB_TO_GREEN * Cb + CR_TO_GREEN * Cr + GREEN_BIAS)));
        rgbData[rgbOffset + 2] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, Y_TO_BLUE * Y + CB_TO_BLUE * Cb + CR_TO_BLUE * Cr + BLUE_BIAS)));
        // The fourth byte (K) is copied unchanged.
        rgbData[rgbOffset + 3] = ycckSource[ycckOffset + 3];
    }

    /**
     * Converts one pixel at offset 0 in both arrays.
     */
    public void rgbToYcck(byte[] rgbSource, byte[] ycckData) {
        rgbToYcck(rgbSource, 0, ycckData, 0);
    }

    /**
     * Same stepping as ycckToRgb: length pixels of four bytes each.
     */
    public void rgbToYcck(byte[] rgbSource, int rgbOffset, byte[] ycckData, int ycckOffset, int length) {
        for (int i = 0; i < length; i++) {
            rgbToYcck(rgbSource, rgbOffset, ycckData, ycckOffset);
            rgbOffset += 4;
            ycckOffset += 4;
        }
    }

    /**
     * Example: R=G=B=255 gives Y=255, stored as 0, and Cb = (-0.16874 - 0.33126 + 0.5)*255 + 128 =
     * 128, stored as 127.
     */
    public void rgbToYcck(byte[] rgbSource, int rgbOffset, byte[] ycckData, int ycckOffset) {
        int R, G, B;
        R = rgbSource[rgbOffset] & 0xff;
        G = rgbSource[rgbOffset + 1] & 0xff;
        B = rgbSource[rgbOffset + 2] & 0xff;

        /* equivalent to CMYK = 255 - RGB */
        ycckData[ycckOffset] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, (RED_LUMA * R + GREEN_LUMA * G + BLUE_LUMA * B) + Y_BIAS)));
        ycckData[ycckOffset + 1] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, (CB_FROM_RED * R + CB_FROM_GREEN * G + CB_FROM_BLUE * B) + CB_BIAS)));
        ycckData[ycckOffset + 2] = (byte) (255 - MathUtils.max(0.0f, MathUtils.min(255.0f, (CR_FROM_RED * R + CR_FROM_GREEN * G + CR_FROM_BLUE * B) + CR_BIAS)));
        // The fourth input byte is copied through as K.
        ycckData[ycckOffset + 3] = rgbSource[rgbOffset + 3];
    }
}
