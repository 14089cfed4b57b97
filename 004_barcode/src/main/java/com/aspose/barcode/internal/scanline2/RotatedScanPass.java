package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.imagefilter.ImageQualityChecker;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.tracing.RegionTracer;

import java.util.List;

/**
 * Scan pass that binarizes and cleans the image before decoding; used with slow deconvolution.
 */
public class RotatedScanPass extends ScaledDecoder {
    /**
     * @param b type {@link ByteBitmap}
     * @param type type {@link BaseDecodeType}
     * @param settings type {@link RecognitionParams}
     */
    public RotatedScanPass(ByteBitmap b, BaseDecodeType type, RecognitionParams settings) {
        // Results of this pass are tagged with frame index 2, the same as the inverted pass.
        super(b, type, settings, 2);
    }

    /**
     * Skips images whose measured fraction is below 0.6, otherwise decodes the processed image.
     */
    @Override
    public void run(ItemState state) {
        this.settings.tableProvider.shouldAbort(true);
        float ratio = ImageQualityChecker.measureDarkFraction(image);
        // Below 0.6, the pass returns early and adds no results.
        if (ratio < 0.6f) {
            return;
        }
        settings.tableProvider.shouldAbort(true);
        // Decoding runs on the binarized image after clearBorderAndCount, not on the source image.
        ByteBitmap resampled = Binarizer.otsuBinarize(image);
        settings.tableProvider.shouldAbort(true);
        int[] darkness = new int[] {0};
        // The count comes back through the single-element array.
        ByteBitmap result = RegionTracer.clearBorderAndCount(resampled, darkness, this.settings.tableProvider);
        List<Segment> candidates = decode(result, this.decodeType, this.settings);
        this.settings.tableProvider.shouldAbort(true);
        List<ExtendedResult> detail = DecodeRunner.decodeAll(candidates, result, this.decodeType, this.settings);
        DecoderBase.setFrameIndex(detail, this.index);
        this.settings.tableProvider.shouldAbort(true);
        synchronized (state.state) {
            this.results.addAll(detail);
        }
    }

    /**
     * @return type boolean
     */
    @Override
    public boolean isEnabled() {
        // Enabled only for SLOW deconvolution.
        return DeconvolutionMode.SLOW == this.settings.deconvolutionMode;
    }
}
