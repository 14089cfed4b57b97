/*
 * Second-pass strategy that runs only when deconvolutionMode is SLOW. It skips images whose
 * estimated quality is below 0.6. Otherwise it enhances the image, deconvolves it, detects
 * candidate regions on the result at that image's own scale, decodes them, stamps pass 2 and
 * appends the results under the job lock.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.threading.TaskContext;

import java.util.List;

class DeconvolutionDecoder extends ScaledDecoderBase {
    public DeconvolutionDecoder(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                                BaseDecodeType decodeType,
                                DecodeOptions settings) {
        super(image, decodeType, settings, 2);
    }

    @Override
    public void run(TaskContext job) {
        settings.groupingLimit.check(true);
        // For example, an estimate of 0.55 returns with no results, while 0.6 continues.
        if (com.aspose.barcode.internal.analysis.ImageMetrics.estimateQuality(image) < 0.6f) {
            return;
        }

        settings.groupingLimit.check(true);
        com.aspose.barcode.internal.imaging.GrayscaleImage processedImage = com.aspose.barcode.internal.processing.ImageFilters.enhance(image);
        settings.groupingLimit.check(true);
        int rotationAngle = 0;
        // Deconvolver.apply reports the angle through this one-element array.
        int[] rotationAngleRef = {rotationAngle};
        processedImage = com.aspose.barcode.internal.deconvolution.Deconvolver.apply(processedImage, rotationAngleRef, settings.groupingLimit);
        rotationAngle = rotationAngleRef[0];

        // There is no downscaling or filterByScore here, so coordinates and thresholds stay at
        // processedImage's scale.
        List<CandidateRegion> pyramidResults = decodeCandidates(processedImage, decodeType, settings);
        settings.groupingLimit.check(true);

        List<DecodeResult> finalResults = DecodeHelper.mergeCandidates(
                pyramidResults, processedImage, decodeType, settings);
        setPass(finalResults, pass);
        settings.groupingLimit.check(true);

        synchronized (job.syncRoot) {
            results.addAll(finalResults);
        }
    }

    @Override
    boolean isEnabled() {
        return DeconvolutionMode.SLOW == settings.deconvolutionMode;
    }
}
