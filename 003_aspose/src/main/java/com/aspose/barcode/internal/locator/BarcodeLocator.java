/*
 * Finds and decodes barcode symbols in an image. findAll blurs the image once, asks PatternLocator
 * for candidate quads, and tries to decode each one. When a candidate fails, QuadFinder supplies
 * refined quads, which are tried in order until one decodes. decodeRegion detects a sampling
 * region on the blurred image and walks its variants. For each variant, decodeScanLine rectifies
 * the full-resolution image up to three ways, and buildResult decodes the samples and records the
 * quad on the result. Each candidate contributes at most one result.
 */
package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoding.SymbolDecoder;
import com.aspose.barcode.internal.detection.RegionDetector;
import com.aspose.barcode.internal.geometry3.ImagePreprocessor;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.QuadShape;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.imaging.TransformMatrix;
import com.aspose.barcode.internal.recognition.RecognitionSettings;
import com.aspose.barcode.internal.recognition.RegionVariants;
import com.aspose.barcode.internal.recognition.SampleConverter;
import com.aspose.barcode.internal.results.RecognitionResult;
import com.aspose.barcode.internal.sampling.ImageRectifier;
import com.aspose.barcode.internal.sampling.SamplingRegion;
import com.aspose.barcode.internal.transform.TransformBuilder;
import com.aspose.barcode.internal.util.MathUtils;

public class BarcodeLocator {
    public static ElementList<RecognitionResult> findAll(ImageData img, RecognitionSettings parameters, GroupingLimit groupingLimit) {
        ElementList<RecognitionResult> results = new ElementList<>();
        // The blurred copy drives candidate search, region detection and quad refinement, while
        // the untouched image is what gets sampled for decoding.
        ImageData blurredImg = ImagePreprocessor.preprocess(img);
        ElementList<Candidate> candidates = PatternLocator.findCandidates(img, blurredImg, parameters, groupingLimit);

        for (int i = 0; i < candidates.size(); i++){
            RecognitionResult r = decodeRegion(img, blurredImg, candidates.itemAt(i), parameters, groupingLimit);
            if (r != null)
                results.addItem(r);
            else {
                // Fallback when the candidate's own quad fails: QuadFinder refits the sides from
                // the same candidate's feature points and contour.
                ElementList<Quad> generated = QuadFinder.buildCandidates(blurredImg, candidates.itemAt(i));
                for (int j = 0; j < generated.size(); j++) {
                    // Refined quads may be null, and a null origin would make decodeRegion return
                    // null anyway, so these are skipped early.
                    if (generated.itemAt(j) == null)
                        continue;
                    // Only the quad is replaced; samples, size and contour are reused from the
                    // original candidate.
                    r = decodeRegion(img, blurredImg, new Candidate(generated.itemAt(j), candidates.itemAt(i).getSamples(), candidates.itemAt(i).getSize(), candidates.itemAt(i).getContour()), parameters, groupingLimit);
                    if (r != null) {
                        results.addItem(r);
                        // Stops at the first refined quad that decodes, so a candidate never adds
                        // more than one result.
                        break;
                    }
                }
            }
        }

        return results;
    }

    /**
     * Returns null for a missing candidate or quad, when no region is detected, or when no region
     * variant decodes.
     */
    private static RecognitionResult decodeRegion(ImageData hiResImg, ImageData loResImg, Candidate c, RecognitionSettings options, GroupingLimit groupingLimit) {
        if (c == null || c.getOrigin() == null)
            return null;

        // Detection uses the low-resolution (blurred) image, and the candidate size is passed for
        // both dimensions.
        SamplingRegion region = RegionDetector.detect(loResImg, c.getOrigin(), c.getSize(), c.getSize(), options, 3);
        if (region == null)
            return null;

        // Variants are tried in enumeration order, and the first successful decode wins.
        for (SamplingRegion p : RegionVariants.enumerate(c.getOrigin(), region)) {
            RecognitionResult result = decodeScanLine(hiResImg, c, p, groupingLimit);
            if (null != result) {
                return result;
            }
        }

        return null;
    }

    // tries several rectification modes until one of them decodes
    private static RecognitionResult decodeScanLine(ImageData img, Candidate c, SamplingRegion p, GroupingLimit groupingLimit) {
        // Builds the mapping from the candidate quad onto a grid of p.width by p.height samples,
        // shared by all three rectification attempts below.
        TransformMatrix m = TransformBuilder.build(new QuadShape(c.getOrigin()), p.width, p.height, 5.0, 0.0, 0.0);
        ImageData rectifiedImage = ImageRectifier.rectify(m, img, groupingLimit);
        RecognitionResult r = buildResult(c.getOrigin(), rectifiedImage);
        if (r != null)
            return r;
        // Second attempt uses a window of half the candidate size; for example, size 20 gives a
        // window of 10.
        rectifiedImage = ImageRectifier.rectifyWithWindow(m, img, (int)MathUtils.round(c.getSize() / 2.0), groupingLimit);
        r = buildResult(c.getOrigin(), rectifiedImage);
        if (r != null)
            return r;
        // Last attempt; its result, possibly null, is returned as is.
        rectifiedImage = ImageRectifier.rectifyAdaptive(m, img, groupingLimit);
        return buildResult(c.getOrigin(), rectifiedImage);
    }

    private static RecognitionResult buildResult(Quad quad, ImageData img) {
        // Returns null before decoding when the rectified image cannot be turned into decoder
        // input.
        if (!SampleConverter.canConvert(img))
            return null;
        RecognitionResult r = new SymbolDecoder().decode(SampleConverter.convert(img), false);
        if (r == null)
            return null;
        // The result's region is the quad in source-image coordinates, not in rectified
        // coordinates.
        r.region = quad;
        return r;
    }
}
