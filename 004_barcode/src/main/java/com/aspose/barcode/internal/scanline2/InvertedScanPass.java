/*
 * Decodes the brightness-inverted image, first at full size and then at successive one-third
 * reductions, when inverse image mode is ENABLED. The full-size results are kept as decoded, while
 * each reduced copy's results go through scaleCandidates and filterCandidates with threshold 5.0.
 * Unlike the downscale pass, it adds no integral-filtered copies and never sets forceHighQuality.
 * All results are tagged with the pass index and added to the shared results under lock on
 * state.state.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.pattern.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan pass that decodes the inverted image and its downscaled copies.
 */
public class InvertedScanPass extends ScaledDecoder {
    /**
     * Invert image: dark to light, light to dark.
     *
     * @param image type {@link ByteBitmap}
     * @return type {@link ByteBitmap}
     */
    public static ByteBitmap invertImage(ByteBitmap image) {
        ByteBitmap result = new ByteBitmap(image);
        byte[] data = result.pixels;
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff reads the signed byte as 0 to 255, and each value v becomes 255 -
            // v, so 48 becomes 207.
            int value = 0xff & data[i];
            value = 0xff - value;
            data[i] = (byte) value;
        }
        return result;
    }

    /**
     * @param b type {@link ByteBitmap}
     * @param type type {@link BaseDecodeType}
     * @param settings type {@link RecognitionParams}
     */
    public InvertedScanPass(ByteBitmap b, BaseDecodeType type, RecognitionParams settings) {
        super(b, type, settings, 2);
    }

    /**
     * Decodes the inverted image, then its copies shrunk by a factor of three while both sides exceed 100 pixels.
     */
    @Override
    public void run(ItemState state) {
        settings.tableProvider.shouldAbort(true);
        List<ExtendedResult> details = new ArrayList<ExtendedResult>();
        ByteBitmap inverted = invertImage(image);
        int scale = 1;
        RecognitionParams scaledParams = new RecognitionParams(settings);
        // The full-size decode uses scale 1, so these results skip scaleCandidates and
        // filterCandidates.
        List<Segment> candidates = decode(inverted, decodeType, scaledParams);
        scaledParams.tableProvider.shouldAbort(true);
        List<ExtendedResult> dets = DecodeRunner.decodeAll(candidates, inverted, decodeType, scaledParams);
        details.addAll(dets);
        // Uses the same shrinking loop as the downscale pass, reusing inverted, so a 300×300 image
        // is also decoded at 100×100 with factor 3 and then the loop stops.
        while (100 < inverted.width && 100 < inverted.height) {
            scaledParams.tableProvider.shouldAbort(true);
            scale *= 3;
            scaledParams.scale = 1.0f / scale;
            int w = NumberUtil.roundTo(Double.valueOf(MathUtil.round(inverted.width / 3.0)), 14);
            int h = NumberUtil.roundTo(Double.valueOf(MathUtil.round(inverted.height / 3.0)), 14);
            inverted = com.aspose.barcode.internal.threshold.ImageResampler.resizeNearest(inverted, new SizeInt(w, h));
            scaledParams.tableProvider.shouldAbort(true);
            candidates = decode(inverted, decodeType, scaledParams);
            scaledParams.tableProvider.shouldAbort(true);
            List<ExtendedResult> scaledDetail = DecodeRunner.decodeAll(candidates, inverted, decodeType, scaledParams);
            ScaledDecoder.scaleCandidates(scaledDetail, scale);
            // 5.0 is this pass's filter threshold.
            details.addAll(ScaledDecoder.filterCandidates(scaledDetail, scale, 5.0f));
        }
        DecoderBase.setFrameIndex(details, this.index);
        settings.tableProvider.shouldAbort(true);
        synchronized (state.state) {
            results.addAll(details);
        }
    }

    /**
     * @return type boolean
     */
    @Override
    public boolean isEnabled() {
        // Any other inverse mode disables the pass.
        return InverseImageMode.ENABLED == settings.inverseImageMode;
    }
}
