/*
 * First-pass strategy, always enabled, that searches an image pyramid made by repeatedly shrinking
 * both sides by 3. At each level it detects and decodes candidates, maps the results back to
 * full-size coordinates and keeps those that pass filterByScore. At the end it stamps pass 1 and
 * appends the results under the job lock. The full-size image itself is not searched here.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.processing.ImageResizer;
import com.aspose.barcode.internal.threading.TaskContext;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class DownscaleDecoder extends ScaledDecoderBase {
    public DownscaleDecoder(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                            BaseDecodeType decodeType,
                            DecodeOptions settings) {
        super(image, decodeType, settings, 1);
    }

    @Override
    public void run(TaskContext job) {
        List<DecodeResult> scaleResults = new ArrayList<>();
        com.aspose.barcode.internal.imaging.GrayscaleImage pyramidImage = image;
        int scaleFactor = 1;
        DecodeOptions currentSettings = new DecodeOptions(settings);
        // Example: 1000x700 gives levels 333x233 (factor 3) and 111x78 (factor 9), then stops
        // because 78 is not above 100. An image with either side at 100 or less yields no levels
        // at all.
        while (MIN_DIMENSION < pyramidImage.width &&
                MIN_DIMENSION < pyramidImage.height) {
            currentSettings.groupingLimit.check(true);
            scaleFactor *= SCALE_FACTOR;
            currentSettings.scaleFactor = 1.0f / scaleFactor;
            int newWidth = Iterators.convert(MathUtils.round((double) pyramidImage.width / SCALE_FACTOR), 14);
            int newHeight = Iterators.convert(MathUtils.round((double) pyramidImage.height / SCALE_FACTOR), 14);
            // Each level is resized from the previous level, not from the original.
            pyramidImage = ImageResizer.resize(pyramidImage, new Size(newWidth, newHeight));
            currentSettings.groupingLimit.check(true);

            List<CandidateRegion> pyramidResults = decodeCandidates(pyramidImage, decodeType, currentSettings);
            currentSettings.groupingLimit.check(true);

            List<DecodeResult> levelResults = DecodeHelper.mergeCandidates(
                    pyramidResults, pyramidImage, decodeType, currentSettings);
            scaleResults(levelResults, scaleFactor);
            // Filtering runs after scaling, so the 5.0 minimum applies to the full-size threshold.
            levelResults = filterByScore(levelResults, 5.0f);
            scaleResults.addAll(levelResults);
        }
        setPass(scaleResults, pass);
        settings.groupingLimit.check(true);

        synchronized (job.syncRoot) {
            results.addAll(scaleResults);
        }
    }

    @Override
    boolean isEnabled() {
        return true;
    }
}
