/*
 * Runs DotCode candidate detection for the source region at a given index and turns the candidates
 * into final results. decodeRow decodes a gray bitmap and runs CandidateDetector on it, then on
 * repeatedly subsampled copies when high quality is requested and on an inverted copy when inverse
 * scanning is enabled. processCandidates then sets angle, quality and optional GS1 formatting, and
 * DuplicateMerger collapses repeated findings. scaleCandidates maps coordinates from subsampled
 * copies back, so all candidates share one coordinate system.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.IndexedResult;
import com.aspose.barcode.internal.decoderesult.ResultConverter;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.gs1.ApplicationIdentifier;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Locates barcode candidates on the grayscale image, optionally also on subsampled
/// and inverted copies, and merges the results.
/// </summary>
public class BarcodeReader extends BarcodeScanner
{
    /// <summary>
    /// Scans the bitmap with the given index.
    /// </summary>
    @Override
    public List<DecodeResult> decodeRow(int row)
    {
        getContext().shouldAbort(true);

        List<IndexedResult> candidates = new ArrayList<IndexedResult>();
        // Settings are rebuilt from the scanner's options on every call and shared by all passes
        // below.
        DecodeSettings settings = new DecodeSettings(getOptions(), getContext());

        FilterType filter = FilterType.Gray;

        // Gray is the only filter used, matching the single entry getBoundaries reports.
        ByteBitmap image = getReader().decodeRegion(row, filter, false);

        getContext().shouldAbort(true);

        candidates.addAll(CandidateDetector.detectBarcodes(image, settings));

        if (QualityRules.needsHighQualityScan(getOptions().quality))
        {
            // The scaled pass receives the full-size gray image; reassigning the parameter inside
            // collectScaledCandidates leaves image here unchanged.
            candidates.addAll(collectScaledCandidates(image, settings));
        }

        if (QualityRules.isInverseImageEnabled(getOptions().quality))
        {
            // The inverse pass decodes the region again, inverts that bitmap and runs the same
            // detector and settings; its candidates are appended after the others.
            ByteBitmap image2 = getReader().decodeRegion(row, filter, false);
                
            getContext().shouldAbort(true);

            image2 = BitmapUtils.invert(image2);

            getContext().shouldAbort(true);

            List<IndexedResult> candidatesMod = CandidateDetector.detectBarcodes(image2, settings);
            candidates.addAll(candidatesMod);
        }

        getContext().shouldAbort(true);

        // Candidates from every pass are post-processed together, so the same barcode found on
        // different passes is merged in one step.
        List<DecodeResult> resultsMerged = mergeResults(processCandidates(candidates, settings));
        getContext().shouldAbort(true);
        return resultsMerged;
    }

    @Override
    public boolean supports(BaseDecodeType type)
    {
        // This reader handles only DotCode decode types.
        return DecodeTypeSupport.isDotCode(type);
    }

    /// <summary>
    /// Removes duplicates from the list of barcode candidates.
    /// </summary>
    @Override
    public List<DecodeResult> mergeResults(List<DecodeResult> candidates)
    {
        // The DuplicateMerger is bound to this scanner, and its abort checks go through this
        // scanner's context.
        return ResultConverter.processAll(candidates, new DuplicateMerger(this), getContext());
    }

    /// <summary>
    /// Processes candidates with specific settings.
    /// Calculates the angle, sets the confidence and converts GS1 data when GS1 DotCode is requested.
    /// </summary>
    public static List<DecodeResult> processCandidates(List<IndexedResult> commonCandidates, DecodeSettings settings)
    {
        List<DecodeResult> candidates;
        candidates = new ArrayList<DecodeResult>();            
        // Null entries are skipped; every other candidate is changed in place and added in input
        // order.
        for (int i = 0; i < commonCandidates.size(); i++)
        {
            DecodeResult result;                
            if ((result = commonCandidates.get(i)) != null)
            {
                // The angle is derived from the candidate's corner geometry, and quality is fixed
                // at 100 for every result.
                result.angle = ResultGeometry.computeAngle(result.geometry);
                result.quality = 100f;

                if (settings.decodeType.containsAny(DecodeType.GS_1_DOT_CODE))
                {
                    // GS1 addition

                    Pair2<String, Boolean> r = parseGs1Data(result.text);
                    // The text is replaced and the type becomes GS1 DotCode only when parsing
                    // reports success; otherwise the candidate keeps its raw text and type.
                    if (r.second.booleanValue())
                    {
                        result.type = DecodeType.GS_1_DOT_CODE;
                        result.text = r.first;
                    }
                }

                candidates.add(result);
            }
        }
        return candidates;
    }

    /**
     * Rewrites raw text with <FNC1> separators into bracketed AI form and reports whether all of
     * it parsed. Null or empty text, or text beginning with <FNC1>, is returned unchanged with
     * false, and so is the original text when any RuntimeException occurs.
     */
    private static Pair2<String, Boolean> parseGs1Data(String s)
    {
        try
        {
            if (StringHelper.isNullOrEmpty(s) || StringHelper.startsWith(s, "<FNC1>"))
            {
                return new Pair2<String, Boolean>(s, Boolean.FALSE);
            }

            StringBuilder result = new StringBuilder();

            String remaining = s;
            while (remaining.length() > 0)
            {
                if (StringHelper.startsWith(remaining, "<FNC1>"))
                {
                    // A separator is 6 characters long and is dropped wherever it sits between
                    // fields.
                    remaining = StringHelper.remove(remaining, 0, 6);
                }
                else
                {
                    ApplicationIdentifier aiSpec = Gs1Parser.findAiSpec(remaining);

                    if (aiSpec == null)
                    {
                        // An unknown AI ends parsing with false; the text built so far is returned
                        // with the unparsed rest appended.
                        return new Pair2<String, Boolean>(result.append(remaining).toString(), Boolean.FALSE);
                    }
                    else
                    {
                        // For a spec with encoded length 2, "0112345678901231" yields "(01)" here
                        // and leaves "12345678901231" in buf.
                        String ai = StringHelper.format("({0})", StringHelper.substring(remaining, 0, aiSpec.getEncodedLength()));
                        String buf = StringHelper.remove(remaining, 0, aiSpec.getEncodedLength());
                        result.append(ai);
                        if (aiSpec.isFixedLength())
                        {
                            // A fixed-length value takes minLength characters, or fewer if the
                            // text ends first; with minLength 14, the 14 digits above are appended
                            // and parsing continues after them.
                            int value_length = MathUtil.min(buf.length(), aiSpec.minLength);
                            result.append(StringHelper.substring(buf, 0, value_length));
                            remaining = StringHelper.remove(buf, 0, value_length);
                        }
                        else
                        {
                            // A variable-length value runs to the next separator: "ABC<FNC1>..."
                            // appends "ABC" and resumes after the marker, and when no separator
                            // follows, the rest becomes the value and parsing ends with success.
                            int nextAiIndex = StringHelper.indexOf(buf, "<FNC1>");
                            if (nextAiIndex == -1)
                            {
                                // no more ais
                                return new Pair2<String, Boolean>(result.append(buf).toString(), Boolean.TRUE);
                            }
                            else
                            {
                                // reach another ai
                                result.append(StringHelper.substring(buf, 0, nextAiIndex));
                                // nextAiIndex + 6 skips both the value and the separator after it.
                                remaining = StringHelper.remove(buf, 0, nextAiIndex + 6);
                            }
                        }
                    }
                }
            }

            // Reaching this point means all the text was consumed, ending on a complete field or a
            // separator.
            return new Pair2<String, Boolean>(result.toString(), Boolean.TRUE);
        }
        catch (RuntimeException ex)
        {
            return new Pair2<String, Boolean>(s, Boolean.FALSE);
        }
    }

    @Override
    public List<DecodeResult> scan()
    {
        getContext().shouldAbort(true);
        // Scanning is handed to a ScanTask bound to this scanner, with abort checks before and
        // after it.
        ScanTask scanTask = new ScanTask(this);
        List<DecodeResult> result = scanTask.scan();            
        getContext().shouldAbort(true);

        return result;
    }

    @Override
    public List<FilterType> getBoundaries()
    {
        List<FilterType> result = new ArrayList<FilterType>();
        // A single Gray entry, the same filter decodeRow decodes with.
        result.add(FilterType.Gray);
        return result;
    }

    /// <summary>
    /// Scans the image repeatedly subsampled by a factor of 4 while both sides
    /// stay at least 20 pixels long.
    /// </summary>
    public final List<IndexedResult> collectScaledCandidates(ByteBitmap image, DecodeSettings currentSettings)
    {
        List<IndexedResult> candidatesScaled = new ArrayList<IndexedResult>();
        // Working on a copy keeps the xDimension changes below out of the caller's settings.
        DecodeSettings settings = new DecodeSettings(currentSettings);

        if (getOptions().quality.getXDimension() == XDimensionMode.LARGE)
        {
            // For LARGE, the expected X-dimension drops from 7 to 3.5, the NORMAL and AUTO value,
            // before any subsampling.
            settings.xDimension = 3.5f;
        }

        getContext().shouldAbort(true);
        int scale = 4;
        int totalScale = 1;

        int minSideLength = 20;
        // Integer division tests whether the next subsample still leaves both sides at least 20
        // pixels: a 79-pixel side gives 19 and ends the loop.
        while ((image.width / scale >= minSideLength) && (image.height / scale >= minSideLength))
        {
            // totalScale builds up as 4, 16, 64 and so on, and it is the factor that maps
            // candidates back to full-size coordinates.
            totalScale *= scale;
            if (getOptions().quality.getXDimension() == XDimensionMode.USE_MINIMAL_X_DIMENSION)
            {
                // Only in USE_MINIMAL_X_DIMENSION mode does the X-dimension shrink with the image,
                // by a factor of 4 per pass, so 8 becomes 2 and then 0.5.
                settings.xDimension /= scale;
            }
            // Each pass subsamples the previous result rather than the original, so the factors
            // compound.
            image = BitmapUtils.subsample(image, scale);
            getContext().shouldAbort(true);

            List<IndexedResult> candidates4 = CandidateDetector.detectBarcodes(image, settings);
            getContext().shouldAbort(true);

            // Zero offsets are passed, so only totalScale affects the corner mapping.
            candidates4 = scaleCandidates(candidates4, 0, 0, totalScale);

            candidatesScaled.addAll(candidates4);
        }
        return candidatesScaled;
    }

    /// <summary>
    /// Restores original coordinates of candidates found on a subsampled bitmap.    
    /// </summary>
    public static List<IndexedResult> scaleCandidates(List<IndexedResult> candidates, int i, int j, int totalScale)
    {
        // Each candidate is rebuilt through the IndexedResult constructor, and each of its corners
        // is replaced by ResultGeometry.offsetPoint with offsets i and j and factor totalScale;
        // the output keeps the input order.
        List<IndexedResult> result = new ArrayList<IndexedResult>();
        for (int cIndex = 0; cIndex < candidates.size(); cIndex++)
        {
            IndexedResult r;
            r = new IndexedResult(candidates.get(cIndex));
            result.add(r);
            for (int cornerIndex = 0; cornerIndex < r.geometry.cornerCount(); cornerIndex++)
            {
                r.geometry.copyCorner(cornerIndex, ResultGeometry.offsetPoint(r.geometry.getCorner(cornerIndex), i, j, totalScale));
            }
        }
        return result;
    }

    /**
     * Merges nearby candidates that carry the same text.
     */
    public static class DuplicateMerger extends BarcodeScanner.ResultMerger
    {
        public DuplicateMerger(BarcodeScanner scanner)
        {
            // The scanner given here is the owner whose context mergeDuplicates checks for aborts.
            super(scanner);
        }

        /// <summary>
        /// Merges nearby candidates that carry the same text.
        /// </summary>
        @Override
        public List<DecodeResult> mergeDuplicates(List<DecodeResult> candidates)
        {
            List<DecodeResult> results;
            results = new ArrayList<DecodeResult>();
            // Works on a new list, so the caller's list keeps its entries and order.
            results.addAll(candidates);
            for (int i = 0; i < results.size(); i++)
            {
                owner.getContext().shouldAbort(true);
                for (int j = i + 1; j < results.size(); )
                {
                    DecodeResult result0 = results.get(i);
                    DecodeResult result1 = results.get(j);
                    // Two results merge when their corners are near within 1.5, their texts are
                    // equal and they are different objects; the result pickBetter chooses takes
                    // slot i.
                    if (GeometryUtil.cornersNear(result0.geometry, result1.geometry, 1.5) && StringHelper.isEqual(result0.text, result1.text) &&
                        result0 != result1)
                    {
                        DecodeResult winner = pickBetter(result0, result1);
                        results.set(i, winner);
                        // After the removal, the next element shifts into slot j, so j is not
                        // advanced; result0 is read again, so the winner is compared with the
                        // remaining results.
                        results.remove(j);
                    }
                    else
                    {
                        j++;
                    }
                }
            }
            return results;
        }        
    }    
}
