/*
 * Finds barcodes too large for the full-resolution pass by decoding ever smaller copies of the
 * image. Each round shrinks the previous copy to a third by nearest-neighbour resampling and
 * decodes it with the inherited decode. Unless quality is HIGH with FAST deconvolution, it also
 * decodes an integral-filtered copy. decodeScaled passes each round's results through
 * scaleCandidates and filterCandidates with the current factor. The results are then tagged with
 * the pass index and added to the shared results under lock.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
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
 * Scan pass that repeatedly shrinks the image by a factor of three and decodes each scaled copy.
 */
public class DownscaleScanPass extends ScaledDecoder {
    /**
     * @param b type {@link ByteBitmap}
     * @param type type {@link BaseDecodeType}
     * @param settings type {@link RecognitionParams}
     */
    public DownscaleScanPass(ByteBitmap b, BaseDecodeType type, RecognitionParams settings) {
        super(b, type, settings, 1);
    }

    /**
     * Decodes the downscaled images while both sides exceed 100 pixels.
     */
    @Override
    public void run(ItemState state) {
        List<ExtendedResult> detail = new ArrayList<ExtendedResult>();
        // The loop tests the previous copy, so the last decoded copy may be 100 pixels or smaller.
        // A 1000×800 image is decoded at 333×267 (factor 3) and at 111×89 (factor 9), then the
        // loop stops; an image with a side of 100 or less is not decoded by this pass at all.
        ByteBitmap scaled = image;
        int scale = 1;
        // One settings copy is reused and updated each round, so scale and forceHighQuality carry
        // forward across rounds.
        RecognitionParams scaledParams = new RecognitionParams(settings);
        boolean includeEnhancedBitmaps = true;
        if (scaledParams.barcodeQuality == BarcodeQualityMode.HIGH && scaledParams.deconvolutionMode == DeconvolutionMode.FAST) {
            includeEnhancedBitmaps = false;
        }
        while (100 < scaled.width && 100 < scaled.height) {
            scaledParams.tableProvider.shouldAbort(true);
            scale *= 3;
            scaledParams.scale = 1.0f / scale;
            // High quality is forced from the second round on, that is at factor 9 and above.
            if (scale > 3) {
                scaledParams.forceHighQuality = true;
            }
            int w = NumberUtil.roundTo(Double.valueOf(MathUtil.round(scaled.width / 3.0)), 14);
            int h = NumberUtil.roundTo(Double.valueOf(MathUtil.round(scaled.height / 3.0)), 14);
            scaled = com.aspose.barcode.internal.threshold.ImageResampler.resizeNearest(scaled, new SizeInt(w, h));
            detail.addAll(decodeScaled(scaled, scaledParams, scale));
            if (includeEnhancedBitmaps) {
                // The filtered copy is decoded with the same settings and factor as the plain copy
                // of this round.
                ByteBitmap filtered = com.aspose.barcode.internal.threshold.BitmapUtils.applyIntegralFilter(scaled, 1);
                detail.addAll(decodeScaled(filtered, scaledParams, scale));
            }
        }
        DecoderBase.setFrameIndex(detail, this.index);
        settings.tableProvider.shouldAbort(true);
        synchronized (state.state) {
            results.addAll(detail);
        }
    }

    /**
     * @return type boolean
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * @param bitmap type {@link ByteBitmap}
     * @param params type {@link RecognitionParams}
     * @param scale type int
     * @return type {@link List}
     */
    public final List<ExtendedResult> decodeScaled(ByteBitmap bitmap, RecognitionParams params, int scale) {
        // Each step is bracketed by cancellation checks; 3.3 is the threshold this pass gives
        // filterCandidates at every factor.
        params.tableProvider.shouldAbort(true);
        List<Segment> candidates = decode(bitmap, this.decodeType, params);
        params.tableProvider.shouldAbort(true);
        List<ExtendedResult> correctCandidate = DecodeRunner.decodeAll(candidates, bitmap, this.decodeType, params);
        ScaledDecoder.scaleCandidates(correctCandidate, scale);
        return ScaledDecoder.filterCandidates(correctCandidate, scale, 3.3f);
    }
}
