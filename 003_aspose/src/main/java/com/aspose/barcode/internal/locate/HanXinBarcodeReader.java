/*
 * Reads Han Xin symbols from one frame by running PatternDetector on a gray image and, depending
 * on quality settings, on color-quantized, blurred and cropped images too, pooling every candidate
 * found. The pooled list goes through filterOverlapping, each remaining candidate becomes a
 * DecodedResult with a quad region and bounds, and the list is passed to postProcess. read drives
 * this per frame through a FrameRunner. colorModes reports which image modes the decode step may
 * request. limit().check(true) is called between the stages.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bb.ColorMode;
import com.aspose.barcode.internal.common.DecodeTypeChecks;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.imaging.ScanImage;
import com.aspose.barcode.internal.quality.QualityFlags;
import com.aspose.barcode.internal.reading.BarcodeReaderBase;
import com.aspose.barcode.internal.results.DecodedResult;
import com.aspose.barcode.internal.results.RecognitionResult;
import com.aspose.barcode.internal.results.RegionUtils;

import java.util.ArrayList;
import java.util.List;

public class HanXinBarcodeReader extends BarcodeReaderBase {

    @Override
    protected List<RecognitionResult> decodeCandidates(int frameIndex) {
        limit().check(true);
        List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
        ScanOptions options = new ScanOptions();
        // Detection of Han Xin is enabled when either the plain or the GS1 Han Xin type is
        // requested.
        options.hanXinEnabled =
                context().decodeTypes.containsAny(DecodeType.HAN_XIN, DecodeType.GS_1_HAN_XIN);
        options.quality = context().settings.getBarcodeQuality();
        // AUTO is never passed to the detector: it becomes NORMAL, while any other mode is passed
        // as set.
        if (context().settings.getXDimension() == XDimensionMode.AUTO) {
            options.xDimension = XDimensionMode.NORMAL;
        } else {
            options.xDimension = context().settings.getXDimension();
        }
        options.minXDimension = context().settings.getMinimalXDimension();
        // The detector receives this reader's own limit object, so its work is counted against the
        // same limit.
        options.groupingLimit = limit();
        limit().check(true);
        ScanImage imageWithFormat =
                imageSource().getImage(frameIndex, ColorMode.Gray, false);
        limit().check(true);
        // Candidates from every image variant are appended to one list, and filterOverlapping runs
        // once over the whole pool afterwards.
        candidates.addAll(PatternDetector.detect(imageWithFormat, options));
        if (QualityFlags.useColorQuantization(context().settings)) {
            limit().check(true);
            imageWithFormat =
                    imageSource().getImage(
                            frameIndex,
                            ColorMode.ColorQuantization,
                            false);
            limit().check(true);
            candidates.addAll(PatternDetector.detect(imageWithFormat, options));
        }
        if (QualityFlags.useBlur(context().settings)) {
            limit().check(true);
            imageWithFormat =
                    imageSource().getImage(frameIndex, ColorMode.Blur, false);
            limit().check(true);
            candidates.addAll(PatternDetector.detect(imageWithFormat, options));
        }
        if (QualityFlags.useCropping(context().settings)) {
            limit().check(true);
            // Cropping starts from a fresh gray image rather than the latest variant, so it does
            // not depend on whether quantization or blur ran.
            ScanImage imageTmp =
                    imageSource().getImage(frameIndex, ColorMode.Gray, false);
            limit().check(true);
            imageWithFormat = ImageCropper.crop(imageTmp);
            limit().check(true);
            candidates.addAll(PatternDetector.detect(imageWithFormat, options));
        }
        limit().check(true);
        candidates = PatternDetector.filterOverlapping(candidates, limit());
        List<RecognitionResult> results = convertResults(candidates);
        limit().check(true);
        results = postProcess(results);
        limit().check(true);

        return results;
    }

    /**
     * Maps candidates to results one to one and in the same order: GS1 candidates get the GS1 Han
     * Xin type, and all others get plain Han Xin.
     */
    protected List<RecognitionResult> convertResults(List<ScanCandidate> candidates) {
        List<RecognitionResult> results =
                new ArrayList<RecognitionResult>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            RecognitionResult result =
                    null;
            if (candidate.isGs1) {
                result =
                        new DecodedResult(
                                DecodeType.GS_1_HAN_XIN, candidate.text);
            } else {
                result =
                        new DecodedResult(
                                DecodeType.HAN_XIN, candidate.text);
            }

            // The corners are passed in perimeter order from top left round to bottom left, and
            // the bounds are derived from that quad.
            result.region =
                    new Quad(
                            candidate.topLeft,
                            candidate.topRight,
                            candidate.bottomRight,
                            candidate.bottomLeft);
            result.bounds = RegionUtils.boundsOf(result.region);
            result.hasQuality = candidate.hasQuality;
            // A result without a measured quality reports 100.
            if (!result.hasQuality) {
                result.quality = 100;
            }

            results.add(result);
        }

        return results;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return DecodeTypeChecks.isHanXin(decodeType);
    }

    @Override
    public List<RecognitionResult> read() {
        limit().check(true);
        List<RecognitionResult> results = new BarcodeReaderBase.FrameRunner(this).run();
        limit().check(true);
        return results;
    }

    @Override
    public List<ColorMode> colorModes() {
        // Gray is always listed. The other modes follow the same quality flags that
        // decodeCandidates checks. Cropping adds no mode, because it is derived from a gray image.
        List<ColorMode> modes = new ArrayList<ColorMode>();
        modes.add(ColorMode.Gray);
        if (QualityFlags.useColorQuantization(context().settings)) {
            modes.add(ColorMode.ColorQuantization);
        }
        if (QualityFlags.useBlur(context().settings)) {
            modes.add(ColorMode.Blur);
        }

        return modes;
    }
}
