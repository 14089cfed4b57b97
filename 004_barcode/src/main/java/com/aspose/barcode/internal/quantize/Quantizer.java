/*
 * Turns a color image into a two-level mask. It quantizes the image with TreeQuantizer, picks the
 * quantized colors whose lightness is at or below a threshold, and writes 0 for pixels of those
 * colors and 255 for the rest. Where quantization yields nothing usable, it returns
 * BitMatrix.toGrayscale instead.
 */
package com.aspose.barcode.internal.quantize;

import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.Color2;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.numeric.IntList;

/**
 * Quantizes a color image and builds a binary mask of its darker colors.
 */
public class Quantizer
{
    /**
     * Grayscale fallback covers four cases: maxColors below 2, a null quantizer result, fewer than
     * two quantized colors, and no dark candidates. Between stages shouldAbort(true) is called;
     * loops elsewhere test shouldAbort(false).
     */
    public static ByteBitmap quantize(BitMatrix image, int maxColors, AbortCheck abortCheck)
    {
        abortCheck.shouldAbort(true);
        //fewer than 2 colors: fall back to grayscale
        if (maxColors < 2) {
            return BitMatrix.toGrayscale(image);
        }
        abortCheck.shouldAbort(true);
        QuantizedImage qImage = new TreeQuantizer(maxColors).convert(image, abortCheck);
        abortCheck.shouldAbort(true);
        if (qImage == null) {
            return BitMatrix.toGrayscale(image);
        }
        if (qImage.getColorCounts().size() < 2) {
            return BitMatrix.toGrayscale(image);
        }
        ObjectList<Color2> laCandidates;
        laCandidates = Quantizer.selectCandidates(qImage);
        abortCheck.shouldAbort(true);
        if (laCandidates.size() == 0) {
            return BitMatrix.toGrayscale(image);
        }
        return applyMask(qImage, laCandidates, abortCheck);
    }

    public static ObjectList<Color2> selectCandidates(QuantizedImage qImage)
    {
        //luminance
        IntList laLuminances = new IntList();
        for (Color2 color : qImage.getColorCounts().keys()) {
            int maxLuminance = Math.max(
                    Math.max(color.getRed() & 0xff, color.getGreen() & 0xff),
                    color.getBlue() & 0xff);
            int minLuminance = Math.min(
                    Math.min(color.getRed() & 0xff, color.getGreen() & 0xff),
                    color.getBlue() & 0xff);
            // HSL-style lightness (max + min) / 2, scaled to 0..240 with rounding: white gives
            // 122655 / 510 = 240, black gives 0, and gray (128,128,128) gives 61695 / 510 = 120.
            int lum = (maxLuminance + minLuminance) * 240;
            laLuminances.add((lum + 255) / 510);
        }
        //mid-range luminance and threshold
        int medianLum = laLuminances.min() + laLuminances.max();
        medianLum /= 2;
        // Threshold is the midpoint of the lightness range less a tenth. Example: lightness 0 and
        // 240 give midpoint 120 and threshold 108. Two colors both at 200 give threshold 180, so
        // nothing is picked.
        int refinedThreshold = medianLum - (medianLum / 10);
        //get candidates with luminance not above the threshold
        int nPos = 0;
        ObjectList<Color2> laKeys = new ObjectList<Color2>();
        for (Color2 key : qImage.getColorCounts().keys()) {
            // Pairs each key with the lightness at the same position, so both loops rely on keys()
            // giving the same order.
            if ((laLuminances.get(nPos).intValue() <= refinedThreshold)) {
                laKeys.add(key);
            }
            nPos++;
        }
        return laKeys;
    }

    public static ByteBitmap applyMask(QuantizedImage qImage, ObjectList<Color2> laCandidates, AbortCheck abortCheck)
    {
        ByteBitmap qImageBin;
        qImageBin = new ByteBitmap(qImage.getPixels().width, qImage.getPixels().height);
        byte[] imagePixels = qImageBin.pixels;
        int[] colorData = qImage.getPixels().bits;
        MapWrapper<Integer, Color2> hashCandidates = new MapWrapper<Integer, Color2>();
        for (int nCand = 0; nCand < laCandidates.size(); nCand++) {
            // Keyed by the packed color int, so a repeated candidate is stored once.
            if (!hashCandidates.containsKey(laCandidates.getItem(nCand).value)) {
                hashCandidates.put(laCandidates.getItem(nCand).value, laCandidates.getItem(nCand).Clone());
            }
        }
        for (int row = 0; row < qImageBin.height; row++) {
            if (abortCheck.shouldAbort(false)) {
                break;
            }
            for (int col = 0; col < qImageBin.width; col++) {
                int nQOffset = row * qImageBin.width + col;
                int nIntColor = qImage.getPixels().bits[nQOffset];
                // Every pixel starts at 255 and turns 0 only if its quantized color is a
                // candidate. Rows not reached after an abort keep whatever the new bitmap held.
                imagePixels[nQOffset] = (byte) 255;
                if (hashCandidates.containsKey(nIntColor)) {
                        // positive mask
                    imagePixels[nQOffset] = 0;
                }
            }
        }
        abortCheck.shouldAbort(true);
        return qImageBin;
    }
}
