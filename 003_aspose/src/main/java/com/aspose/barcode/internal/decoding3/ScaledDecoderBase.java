/*
 * Shared machinery for the pyramid-based strategies. decodeCandidates picks RegionDetector
 * settings from the X-dimension mode and barcode quality, adjusts the window size when
 * deconvolution is SLOW, and returns the detected regions. scaleResults maps a downscaled level's
 * results back to full size, and filterByScore discards weak ones.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.DetectionSettings;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.locating.RegionDetector;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

abstract class ScaledDecoderBase extends AbstractDecoder {
    public ScaledDecoderBase(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                             BaseDecodeType decodeType,
                             DecodeOptions settings,
                             int pass) {
        super(image, decodeType, settings, pass);
    }

    /**
     * Keeps a result only if three conditions hold. First, threshold is at least minScore. Second,
     * the result has two or more lines, four or more data characters, or height at least 0.87 with
     * width at least 0.89. Third, either height is at least 0.93 or the longer side edge divided
     * by threshold is at least 4. Example: threshold 6, one line, two data characters, height 0.9,
     * width 0.95. An edge of 30 gives 5 and is kept; an edge of 18 gives 3 and is dropped.
     */
    protected static List<DecodeResult> filterByScore(List<DecodeResult> results, float minScore) {
        List<DecodeResult> filtered = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            DecodeResult r = results.get(i);
            double diag = MathUtils.max(
                    Geometry.distance(r.bounds.topLeft, r.bounds.bottomLeft),
                    Geometry.distance(r.bounds.topRight, r.bounds.bottomRight));
            if (!(r.threshold < minScore)) {
                if ((r.lineCount >= 2 || r.data.length() >= 4 || !(r.height < 0.87) &&
                        !(r.width < 0.89)) && (!(r.height < 0.93) || !(diag / r.threshold < 4.0))) {
                    filtered.add(r);
                }
            }
        }
        return filtered;
    }

    /**
     * Mutates each result; with factor 9, a threshold of 0.8 becomes 7.2.
     */
    protected static void scaleResults(List<DecodeResult> results, int scaleFactor) {
        for (int i = 0; i < results.size(); i++) {
            results.get(i).bounds = Geometry.scale(results.get(i).bounds, scaleFactor, 0, 0);
            results.get(i).threshold *= (float) scaleFactor;
        }
    }

    @Override
    protected List<CandidateRegion> decodeCandidates(com.aspose.barcode.internal.imaging.GrayscaleImage image, BaseDecodeType decodeType, DecodeOptions settings) {
        // Later branches override earlier ones. LARGE or NORMAL with HIGH quality gives
        // highQuality, and NORMAL with LOW gives detailed. SMALL gives smallModules for NORMAL or
        // LOW quality and detailed otherwise. Every other combination keeps standard.
        DetectionSettings decodeSettings = DetectionSettings.standard();
        XDimensionMode mode = settings.getEffectiveXDimensionMode();
        if ((mode == XDimensionMode.LARGE || mode == XDimensionMode.NORMAL) &&
                settings.barcodeQuality == BarcodeQualityMode.HIGH) {
            decodeSettings = DetectionSettings.highQuality();
        }
        if (mode == XDimensionMode.NORMAL && settings.barcodeQuality == BarcodeQualityMode.LOW) {
            decodeSettings = DetectionSettings.detailed();
        }
        if (mode == XDimensionMode.SMALL) {
            if (settings.barcodeQuality == BarcodeQualityMode.NORMAL ||
                    settings.barcodeQuality == BarcodeQualityMode.LOW) {
                decodeSettings = DetectionSettings.smallModules();
            } else {
                decodeSettings = DetectionSettings.detailed();
            }
        }
        if (DeconvolutionMode.SLOW == settings.deconvolutionMode) {
            // This switch reads the raw xDimensionMode field, while the branches above use
            // getEffectiveXDimensionMode.
            switch (settings.xDimensionMode) {
                case LARGE:
                    decodeSettings.setWindowSize(5);
                    break;
                case USE_MINIMAL_X_DIMENSION:
                    // Example: minimalXDimension 6 gives ceil(4.5) = 5, while a value of 2 gives
                    // ceil(1.5) = 2, which is raised to the floor of 3.
                    decodeSettings.setWindowSize(MathUtils.max(3, Iterators.convert(Double.valueOf(
                            MathUtils.ceiling((double) settings.minimalXDimension * 0.75)), 14)));
                    break;
                case SMALL:
                case NORMAL:
                default:
                    decodeSettings.setWindowSize(3);
            }
        }
        this.settings.groupingLimit.check(true);
        return new RegionDetector(image, decodeSettings, settings.groupingLimit).detect();
    }
}
