/*
 * Detects candidate segments on the unmodified image and decodes them in a single step. run calls
 * decode, which picks a DecodeProfile from the resolved X dimension, quality and deconvolution
 * mode and returns TileDetector segments. run then passes those segments to DecodeRunner, tags the
 * results with this pass's index and appends them to the shared results while holding state.state.
 * The constructor passes 0 to the base class, and the pass is always enabled.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.geometry.TileDetector;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.recognition3.DecodeProfile;

import java.util.List;

/**
 * Scan pass that decodes the original image directly.
 */
public class DirectScanPass extends DecoderBase {
    /**
     * @param image type {@link ByteBitmap}
     * @param decodeType type {@link BaseDecodeType}
     * @param settings type {@link RecognitionParams}
     */
    public DirectScanPass(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings) {
        super(image, decodeType, settings, 0);
    }

    /**
     * Detects and decodes barcodes in the original image.
     */
    @Override
    public void run(ItemState state) {
        // Uses the image, type and settings given at construction.
        List<Segment> candidates = decode(this.image, this.decodeType, this.settings);
        settings.tableProvider.shouldAbort(true);
        List<ExtendedResult> detail = DecodeRunner.decodeAll(candidates, this.image, this.decodeType, this.settings);
        DecoderBase.setFrameIndex(detail, this.index);
        settings.tableProvider.shouldAbort(true);
        // Passes run in parallel, so the shared results list is changed only under the state lock.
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
     * Detects barcode regions with a profile chosen from the X dimension, quality and deconvolution settings.
     *
     * @param image type {@link ByteBitmap}
     * @param decodeType type {@link BaseDecodeType}
     * @param settings type {@link RecognitionParams}
     * @return type {@link List}
     */
    @Override
    public List<Segment> decode(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings) {
        // Later checks override earlier ones. The default NormalQuality covers cases such as LARGE
        // with LOW or NORMAL with NORMAL. NORMAL or LARGE with HIGH gives HighPerformance, and
        // NORMAL with LOW gives HighQuality. SMALL gives MaxQuality at NORMAL or LOW quality and
        // HighQuality otherwise.
        DecodeProfile p = DecodeProfile.createNormalQuality();
        XDimensionMode mode = settings.resolveXDimension();
        if ((mode == XDimensionMode.LARGE || mode == XDimensionMode.NORMAL) && settings.barcodeQuality == BarcodeQualityMode.HIGH) {
            p = DecodeProfile.createHighPerformance();
        }
        if (mode == XDimensionMode.NORMAL && settings.barcodeQuality == BarcodeQualityMode.LOW) {
            p = DecodeProfile.createHighQuality();
        }
        if (mode == XDimensionMode.SMALL) {
            if (settings.barcodeQuality == BarcodeQualityMode.NORMAL || settings.barcodeQuality == BarcodeQualityMode.LOW) {
                p = DecodeProfile.createMaxQuality();
            } else {
                p = DecodeProfile.createHighQuality();
            }
        }
        // Slow deconvolution then adjusts the profile mode, keyed on the raw xDimensionMode field
        // rather than the resolved mode used above.
        if (DeconvolutionMode.SLOW == settings.deconvolutionMode) {
            switch (settings.xDimensionMode) {
                case LARGE:
                    p.setMode(5);
                    break;
                case USE_MINIMAL_X_DIMENSION:
                    // Takes three quarters of the minimal X dimension, floored, with 3 as the
                    // lower bound: 8 gives 6, while 3 gives 2.25, which is floored to 2 and raised
                    // to 3.
                    double r = com.aspose.barcode.internal.core.MathUtil.floor(settings.minimalXDimension * 0.75);
                    p.setMode(MathUtil.max(3, NumberUtil.roundTo(Double.valueOf(r), 14)));
                    break;
                default:
                    p.setMode(3);
                    break;
            }
        }
        // A last cancellation check runs before the tile detector is built.
        this.settings.tableProvider.shouldAbort(true);
        TileDetector detector = new TileDetector(image, p, settings.tableProvider);
        return detector.getSegments();
    }
}
