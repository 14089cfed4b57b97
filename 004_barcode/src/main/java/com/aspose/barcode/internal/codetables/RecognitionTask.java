/*
 * Drives one full recognition run over a page image. The constructor starts an AbortTimer from the
 * configured timeout, rescales the image unless the scaling mode is WITHOUT_SCALE, and captures
 * settings and the license notice. recognize first builds a FilterManager, a DecodePipeline and a
 * RecognitionPipeline, with the decoder acting as the pipeline's result listener. It then collects
 * the needed filter types, prepares them with ScanRunner.scan, runs the recognizers, decodes the
 * raw results and masks their text. The abort timer is checked between steps, and dispose releases
 * it.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.ImageScalingMode;
import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortTimer;
import com.aspose.barcode.internal.cancellation.Abortable;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition4.ScanRunner;
import com.aspose.barcode.internal.licensing.LicenseValidator;
import com.aspose.barcode.internal.rotation.ObjectCopier;

import java.util.ArrayList;
import java.util.List;

public class RecognitionTask implements Disposable {
    public LicenseValidator config;
    public PageRenderer sourceImage;
    public AbortTimer tracker;
    public ScanSettings recognitionOptions;

    public RecognitionTask(SymbolDetector config) {
        this.tracker = new AbortTimer(config.getTimeout());
        if (config.getQualitySettings().getImageScalingMode() != ImageScalingMode.WITHOUT_SCALE) {
            // The rescale is applied to config.image itself, and that same image becomes
            // sourceImage.
            config.image.rescale(config.getQualitySettings().getImageScalingMode());
        }
        this.recognitionOptions = new ScanSettings(config);
        this.sourceImage = config.image;
        this.config = config.getLicenseNotice();
    }

    public final Abortable getTracker() {
        return this.tracker;
    }

    public final List<DecodeResult> recognize() {
        List<DecodeResult> results = new ArrayList<>();
        try {
            // The copy made by ObjectCopier replaces the field. Each later component is given its
            // own ScanSettings built from it.
            ScanSettings scanSettings = ObjectCopier.copy(this.recognitionOptions);
            this.recognitionOptions = scanSettings;
            FilterManager filterManager = new FilterManager(this.sourceImage, new ScanSettings(scanSettings), this.tracker);
            this.tracker.shouldAbort(true);
            DecodePipeline decoder = new DecodePipeline(filterManager, new ScanSettings(this.recognitionOptions), this.tracker);
            this.tracker.shouldAbort(true);
            // The decoder is passed as the ResultListener, so the recognizers report to the same
            // DecodePipeline that later decodes their output.
            RecognitionPipeline pipeline = new RecognitionPipeline(filterManager, new ScanSettings(this.recognitionOptions), this.tracker, decoder);
            this.tracker.shouldAbort(true);
            List<FilterType> entities = pipeline.collectCandidates();
            // Filters for the collected types are prepared before the recognizers run.
            ScanRunner.scan(filterManager, this.tracker, entities);
            this.tracker.shouldAbort(true);
            List<DecodeResult> lst = pipeline.recognize();
            this.tracker.shouldAbort(true);
            List<DecodeResult> all_results = decoder.decode(lst);
            // Decoded results pass through a TextMasker built from the license notice before they
            // are returned.
            TextMasker filter = new TextMasker(this.config);
            return filter.maskAll(all_results);
        } catch (RuntimeException e) {
            // An abort is rethrown to the caller. Any other RuntimeException yields an empty list.
            if (e instanceof RecognitionAbortedException) {
                throw e;
            }
            return results;
        }
    }

    @Override // com.aspose.barcode.internal.core.Disposable
    public final void dispose() {
        // After dispose the tracker field is null, so getTracker returns null and a second dispose
        // does nothing.
        AbortTimer abortTimer = this.tracker;
        if (abortTimer != null) {
            abortTimer.dispose();
            this.tracker = null;
        }
    }
}
