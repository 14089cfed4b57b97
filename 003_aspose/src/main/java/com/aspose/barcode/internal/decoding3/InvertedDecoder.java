/*
 * Second-pass strategy, enabled only when inverseImageMode is ENABLED, that decodes the negative
 * of the image. It decodes the inverted image at full size first, then walks the same divide-by-3
 * pyramid as DownscaleDecoder, scaling each level's results back and filtering them by score.
 * Finally it stamps pass 2 and appends all results under the job lock.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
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

class InvertedDecoder extends ScaledDecoderBase {
    public InvertedDecoder(com.aspose.barcode.internal.imaging.GrayscaleImage image,
                           BaseDecodeType decodeType,
                           DecodeOptions settings) {
        super(image, decodeType, settings, 2);
    }

    /**
     * Builds a new GrayscaleImage from source and sets each pixel to 255 minus its unsigned value.
     * The & 255 turns Java's signed byte into 0..255, so a stored -1 (255) becomes 0 and 30
     * becomes 225.
     */
    protected static com.aspose.barcode.internal.imaging.GrayscaleImage invert(com.aspose.barcode.internal.imaging.GrayscaleImage source) {
        com.aspose.barcode.internal.imaging.GrayscaleImage inverted = new com.aspose.barcode.internal.imaging.GrayscaleImage(source);
        byte[] bytes = inverted.pixels;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (255 - (bytes[i] & 255));
        }

        return inverted;
    }

    @Override
    public void run(TaskContext job) {
        settings.groupingLimit.check(true);
        List<DecodeResult> scaleResults = new ArrayList<>();
        com.aspose.barcode.internal.imaging.GrayscaleImage pyramidImage = invert(image);
        int scaleFactor = 1;
        DecodeOptions currentSettings = new DecodeOptions(settings);
        // The full-size level is decoded without scaleResults or filterByScore, so its results
        // keep their raw thresholds.
        List<CandidateRegion> pyramidResults = decodeCandidates(
                pyramidImage, decodeType, currentSettings);
        currentSettings.groupingLimit.check(true);
        scaleResults.addAll(DecodeHelper.mergeCandidates(
                pyramidResults, pyramidImage, decodeType, currentSettings));
        // Shrinks from the inverted image. For a 300x300 input there is one level, 100x100, after
        // which 100 is not above 100 and the loop ends.
        while (MIN_DIMENSION < pyramidImage.width &&
                MIN_DIMENSION < pyramidImage.height) {
            currentSettings.groupingLimit.check(true);
            // Cumulative factor of 3, 9, 27, matching how many times the image has been divided.
            scaleFactor *= SCALE_FACTOR;
            currentSettings.scaleFactor = 1.0f / scaleFactor;
            int newWidth = Iterators.convert(MathUtils.round((double) pyramidImage.width / SCALE_FACTOR), 14);
            int newHeight = Iterators.convert(MathUtils.round((double) pyramidImage.height / SCALE_FACTOR), 14);
            pyramidImage = ImageResizer.resize(pyramidImage, new Size(newWidth, newHeight));

            currentSettings.groupingLimit.check(true);
            pyramidResults = decodeCandidates(
                    pyramidImage, decodeType, currentSettings);

            currentSettings.groupingLimit.check(true);
            List<DecodeResult> levelResults = DecodeHelper.mergeCandidates(
                    pyramidResults, pyramidImage, decodeType, currentSettings);

            // Bounds and threshold are multiplied back to full-size values before the score filter
            // sees them.
            scaleResults(levelResults, scaleFactor);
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
        return InverseImageMode.ENABLED == settings.inverseImageMode;
    }
}
