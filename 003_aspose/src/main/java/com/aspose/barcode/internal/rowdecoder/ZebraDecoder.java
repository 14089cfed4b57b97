/*
 * Matches windows of consecutive row runs against groups of known width patterns and reports
 * BarcodeCandidate objects. Each decoder reads the run lengths at one position, rescales them so
 * their pixel total equals the group's module total, and measures the distance to the expected
 * module widths; the decodeAll methods repeat this at every position. decodeGroup enumerates
 * integer width combinations and looks them up in a scan profile's histogram. decodeCandidateSet
 * compares with each pattern-table row in 16.16 fixed point. decodeCandidate rounds the widths,
 * packs them into bits and looks the value up in valueIndex.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.conversion.Conversions;
import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.geometry3.RowRuns;

import java.util.ArrayList;
import java.util.List;

public class ZebraDecoder extends SymbolMerger
{
    /**
     * Only mode 0 is named. The decoders also accept mode 1, which needs the first run's color to
     * be 0, and mode 2, which needs it to be non-zero; any other value skips the color check.
     */
    public static final class ZebraMode extends EnumBase
    {
        public static final int NONE = 0;

        private ZebraMode()
        {
    		super();
        }

        static
        {
            register(new EnumBase.EnumEntry(ZebraMode.class, Integer.class)
            {{
                addConstant("zrNone", 0L);
            }});
        }
    }

    /*
     Decode module pattern of the zebra code.

     @param buffer The buffer.
     @param totalModule The total module.
     @param eccLevel The ECC level.
     @return Returns a DecodeResult.
     */
    public static DecodeResult decodeZebra(int[] buffer, int totalModule, int eccLevel)
    {
        // The packed value gets one bit per module, and packBits starts its mask at bit
        // totalModule - 1, so more than 31 modules would not fit a non-negative int.
        if (31 < totalModule)
        {
            return null;
        }

        // Example: runs {4, 8, 4, 16} with 8 modules scale by 0.25 to {1, 2, 1, 4} before
        // rounding.
        float[] kernel = normalizeWidths(buffer, totalModule);
        ZebraDecoder.BitPattern bitPattern = quantizePattern(kernel, totalModule);
        if (null == bitPattern)
        {
            return null;
        }

        int value = packBits(bitPattern.bits, totalModule);
        return new DecodeResult(value, bitPattern.error);
    }

    /**
     * Scales each width by totalModule divided by the pixel total so that the results sum to
     * totalModule; returns null when the widths sum to zero.
     */
    protected static float[] normalizeWidths(int[] buffer, int totalModule)
    {
        float[] kernel = new float[buffer.length];
        float sumWidth = 0;
        for (int t = 0; t < buffer.length; t++)
        {
            sumWidth += buffer[t];
        }

        if (0 == sumWidth)
        {
            return null;
        }

        float scale = totalModule / sumWidth;
        for (int t = 0; t < kernel.length; t++)
        {
            kernel[t] = buffer[t] * scale;
        }

        return kernel;
    }

    /**
     * Adds 0.5 to each scaled width, converts it to a byte, and sums the absolute differences as
     * the error. A zero-width element, or rounded widths that do not add up to totalModule,
     * rejects the pattern.
     */
    protected static BitPattern quantizePattern(float[] pattern, int totalModule)
    {
        int sumWeight = 0;
        byte[] result = new byte[pattern.length];
        boolean anyIsZero = false;
        float delta = 0;
        for (int t = 0; t < pattern.length; t++)
        {
            byte value = Conversions.toByte(Float.valueOf(pattern[t] + 0.5f), 13);
            sumWeight += value & 0xFF;
            delta += MathUtils.abs((value & 0xFF) - pattern[t]);
            anyIsZero |= 0 == (value & 0xFF);
            result[t] = value;
        }

        if (anyIsZero || sumWeight != totalModule)
        {
            return null;
        }

        return new BitPattern(result, delta);
    }

    /**
     * Writes the widths as bits from bit count - 1 downwards, alternating set runs and cleared
     * runs and starting with a set run; {1, 2, 1, 4} with count 8 sets bits 7 and 4, giving 144.
     * Widths beyond count modules add no bits.
     */
    public static int packBits(byte[] buffer, int count)
    {
        int mask = 1 << (count - 1);
        boolean isWhite = true;
        int result = 0;
        for (int t = 0; t < buffer.length; t++)
        {
            int weight = buffer[t] & 0xFF;

            //set bits
            if (isWhite)
            {
                for (int b = 0; b < weight; b++)
                {
                    result |= mask;
                    mask >>= 1;
                }
            }
            else
            {
                //skip bits
                mask >>= weight;
            }

            isWhite = !isWhite;
        }

        return result;
    }

    /**
     * Reverses packBits for the top count bits by counting equal bits from bit count - 1 down to
     * bit 0, so 144 with count 8 gives {1, 2, 1, 4}. The first run counts whatever the top bit is,
     * set or not.
     */
    public static byte[] toRunLengths(int pattern, int count)
    {
        List<Byte> runs = new ArrayList<Byte>();
        // The top bit is read into lastBit before the loop, so the first run already has length 1.
        // Each change of bit closes a run, and the changed bit starts the next run at 1.
        byte counter = 1;
        int lastBit = (pattern >> (count - 1)) & 1;
        for (int t = 1; t < count; t++)
        {
            int thisBit = (pattern >> (count - t - 1)) & 1;
            if (thisBit != lastBit)
            {
                runs.add(counter);
                lastBit = thisBit;
                counter = 0;
            }

            counter++;
        }

        if (0 != counter)
        {
            runs.add(counter);
        }

        byte[] result = new byte[runs.size()];
        for (int t = 0; t < runs.size(); t++)
        {
            result[t] = runs.get(t);
        }

        return result;
    }

    /**
     * Takes the code word length as the position of the highest set bit among bits 0 to 30, plus
     * one, so leading zeros are dropped and the runs start with set bits. For example, 144 gives
     * length 8 and {1, 2, 1, 4}, and 0 gives an empty array.
     */
    public static byte[] toRunLengthsAuto(int pattern)
    {
        int codeWordLength = 0;
        for (int t = 31; 0 <= t; t--)
        {
            if (1 == ((pattern >> (t - 1)) & 1))
            {
                codeWordLength = t;
                break;
            }
        }

        if (0 == codeWordLength)
        {
            return new byte[0];
        }

        return toRunLengths(pattern, codeWordLength);
    }

    /**
     Decode pattern from the buffer and defines that value.

     @param buffer           Row buffer.
     @param group            Zebra data.
     @param mergePatternMode Enum value that defines if a white space is placed before the code.
     @return Returns decoded barcode candidates.
     */
    public static List<BarcodeCandidate> decodeAllGroups(List<RowRuns.Run> buffer, ScanProfile group, int mergePatternMode, float maxError, float trust, float delta)
    {
        // Tries decodeGroup at every run position and concatenates the lists; a position that is
        // too close to the row end, or that fails, gives null and is skipped.
        List<BarcodeCandidate> segments = new ArrayList<BarcodeCandidate>();
        for (int t = 0; t < buffer.size(); t++)
        {
            List<BarcodeCandidate> segment = decodeGroup(buffer, t, group, mergePatternMode, maxError, trust, delta);
            if (null != segment)
            {
                segments.addAll(segment);
            }
        }
        return segments;
    }

    public static List<BarcodeCandidate> decodeAllLists(List<RowRuns.Run> buffer, List<ZebraCandidate> groups, int mergePatternMode, float maxError, float trust, float delta)
    {
        // decodeFromList returns an empty list rather than null when nothing matches, so its
        // result is added directly.
        List<BarcodeCandidate> segments = new ArrayList<BarcodeCandidate>();
        for (int t = 0; t < buffer.size(); t++)
        {
            segments.addAll(decodeFromList(buffer, t, groups, mergePatternMode, maxError, trust, delta));
        }

        return segments;
    }

    public static List<BarcodeCandidate> decodeAllCandidates(List<RowRuns.Run> buffer, List<ZebraCandidate> groups, int mergePatternMode, float maxError, int eccLevel)
    {
        // Keeps at most one candidate per position. maxError fills decodeBestCandidate's trust
        // parameter, which decodeCandidate turns into the error limit width * (1 - trust).
        List<BarcodeCandidate> segments = new ArrayList<BarcodeCandidate>();
        for (int t = 0; t < buffer.size(); t++)
        {
            BarcodeCandidate segment = decodeBestCandidate(buffer, t, groups, mergePatternMode, maxError, eccLevel);
            if (null != segment)
            {
                segments.add(segment);
            }
        }

        return segments;
    }

    /**
     Decodes pattern from the buffer and defines that value.

     @param buffer           Row buffer.
     @param position         Position on the row.
     @param groups           ZebraCandidate collection.
     @param mergePatternMode Enum value that defines if a white space is placed before the code.
     @param delta            confidence barcode candidate
     @return Returns decoded barcode candidates.
     */
    public static List<BarcodeCandidate> decodeFromList(List<RowRuns.Run> buffer, int position, List<ZebraCandidate> groups, int mergePatternMode, float maxError, float trust, float delta)
    {
        // Pools every group's candidate set and picks one winner per group and one overall. It
        // returns the overall winner followed by the pooled candidates that beat its confidence by
        // at least delta. maxError becomes decodeCandidateSet's per-element limit, and trust
        // becomes its total-error fraction.
        List<BarcodeCandidate> barcodeCandidates = new ArrayList<BarcodeCandidate>();
        BarcodeCandidate bestCandidate = null;
        for (int t = 0; t < groups.size(); t++)
        {
            List<BarcodeCandidate> segments = decodeCandidateSet(buffer, position, groups.get(t), mergePatternMode, maxError, trust, delta);
            if (null != segments)
            {
                barcodeCandidates.addAll(segments);

                // best candidate from each group
                BarcodeCandidate segment = segments.get(0);
                // Every candidate from one set shares endPosition, so in practice the highest
                // confidence wins, and on ties the earliest candidate is kept.
                for (int i = 1; i < segments.size(); i++)
                {
                    if (segment.confidence < segments.get(i).confidence || segment.endPosition < segments.get(i).endPosition)
                    {
                        segment = segments.get(i);
                    }
                }

                if (null == bestCandidate)
                {
                    bestCandidate = segment;
                }

                // endPosition holds the group's element count rather than a row index, so this
                // prefers the group that spans the most runs; at an equal or larger count, higher
                // confidence wins next.
                if (bestCandidate.endPosition < segment.endPosition)
                {
                     bestCandidate = segment; // choose the longest code
                }

                if(segment.endPosition >= bestCandidate.endPosition && bestCandidate.confidence < segment.confidence) // choose the best one candidate from best candidates in groups
                {
                    bestCandidate = segment;
                }
            }
        }

        // This branch is reached only if at least one group matched, so bestCandidate is set.
        if (barcodeCandidates.size() > 0)
        {
            List<BarcodeCandidate> bestCandidates = new ArrayList<BarcodeCandidate>();
            bestCandidates.add(bestCandidate);
            for (int t = 0; t < barcodeCandidates.size(); t++)
            {
                // Candidates sharing the winner's index, the winner included, are not repeated.
                if (barcodeCandidates.get(t).index == bestCandidate.index)
                {
                    continue;
                }

                if (delta <= barcodeCandidates.get(t).confidence - bestCandidate.confidence)
                {
                    bestCandidates.add(barcodeCandidates.get(t));
                }
            }

            return bestCandidates;
        }

        return barcodeCandidates;
    }

    /**
     Decodes pattern from the buffer and defines that value.

     @param buffer           Row buffer.
     @param position         Position on the row.
     @param groups           ZebraCandidate collection.
     @param mergePatternMode Enum value that defines if a white space is placed before the code.
     @param eccLevel         Error correction level.
     @return Returns decoded barcode candidate.
     */
    public static BarcodeCandidate decodeBestCandidate(List<RowRuns.Run> buffer, int position, List<ZebraCandidate> groups, int mergePatternMode, float trust, int eccLevel)
    {
        // Uses the same order as decodeFromList: more elements first, then higher confidence at an
        // equal or larger count. Returns null when no group decodes at this position.
        BarcodeCandidate bestCandidate = null;
        for (int t = 0; t < groups.size(); t++)
        {
            BarcodeCandidate segment = decodeCandidate(buffer, position, groups.get(t), mergePatternMode, trust, eccLevel);
            if (null != segment)
            {
                if (null == bestCandidate)
                {
                    bestCandidate = segment;
                }

                if (bestCandidate.endPosition < segment.endPosition)
                {
                     bestCandidate = segment; // choose the longest code
                }

                if(segment.endPosition >= bestCandidate.endPosition && bestCandidate.confidence < segment.confidence) // choose the best one candidate from best candidates in groups
                {
                    bestCandidate = segment;
                }
            }
        }

        if (null == bestCandidate)
        {
            return null;
        }

        return bestCandidate;
    }

    protected static BarcodeCandidate decodeCandidate(List<RowRuns.Run> buffer, int position, ZebraCandidate groups, int mergePatternMode, float trust, int eccLevel)
    {
        if (buffer.size() - position < groups.elementCount)
        {
            return null;
        }

        switch (mergePatternMode)
        {
            case 0:
                //nothing
                break;
            case 1:
                if ((buffer.get(position).color & 0xFF) > 0)
                {
                    return null;
                }

                break;
            case 2:
                if ((buffer.get(position).color & 0xFF) < 1)
                {
                    return null;
                }

                break;
        }

        // Total rounding error allowed, in modules; width 11 with trust 0.8 allows 2.2.
        float maxWeightError = groups.width * (1 - trust);

        int[] pattern = new int[groups.elementCount];
        int patternLength = 0;
        for (int t = 0; t < pattern.length; t++)
        {
            int length = buffer.get(position + t).length;
            patternLength += length;
            pattern[t] = length;
        }

        // decodeZebra rescales the runs to width modules, so groups wider than 31 modules never
        // decode here.
        DecodeResult decoded = decodeZebra(pattern, groups.width, eccLevel);
        if (null == decoded)
        {
            return null;
        }

        if (maxWeightError < decoded.error)
        {
            return null;
        }

        Integer[] tempBarcodeIndex = new Integer[] { 0 };
        // Only packed values present in valueIndex are accepted, and the mapped value becomes the
        // candidate index.
        boolean badEccLevel = !groups.valueIndex.tryGetValue(decoded.value, tempBarcodeIndex);
        int barcodeIndex = tempBarcodeIndex[0];
        if (badEccLevel)
        {
            return null;
        }

        // While the error stays within width this equals 1 - error / width; error 2.2 with width
        // 11 gives 0.8.
        float confidence = MathUtils.abs(decoded.error - groups.width) / groups.width;
        BarcodeCandidate result = new BarcodeCandidate();
        result.decodeType = groups.type;
        result.startPosition = position;
        // endPosition stores the element count, and endPoint is the last pixel of the window,
        // inclusive.
        result.endPosition = groups.elementCount;
        result.startPoint.setValue(buffer.get(position).start);
        result.endPoint.setValue(result.startPoint.getValue() + patternLength - 1);
        result.quality = groups.width;
        result.index = barcodeIndex;
        result.score = decoded.error;
        result.confidence = confidence;
        return result;
    }

    protected static List<BarcodeCandidate> decodeCandidateSet(List<RowRuns.Run> buffer, int position, ZebraCandidate groups, int mergePatternMode, float trust, float maxWeight, float delta)
    {
        // Here trust is a per-element error limit in modules, and maxWeight is the fraction of
        // width that bounds the total error, as decodeFromList passes them.
        if (buffer.size() - position < groups.elementCount)
        {
            return null;
        }

        switch (mergePatternMode)
        {
            case ZebraMode.NONE:
                //nothing
                break;
            case 1:
                if ((buffer.get(position).color & 0xFF) > 0)
                {
                    return null;
                }

                break;
            case 2:
                if ((buffer.get(position).color & 0xFF) < 1)
                {
                    return null;
                }

                break;
        }

        float maxWeightError = groups.width * (1 - maxWeight);

        // Each table row holds patternLength expected module widths, one byte per element.
        int valuesCount = groups.pattern.patternLength;
        int[] pattern = new int[valuesCount];
        int patternLength = 0;
        for (int t = 0; t < valuesCount; t++)
        {
            int length = buffer.get(position + t).length;
            pattern[t] = length;
            patternLength += length;
        }

        // When the window has fewer pixels than modules, the per-element limit becomes 1.1
        // modules.
        if (patternLength < groups.width)
        {
            trust = 1.1f;
        }

        for (int t = 0; t < valuesCount; t++)
        {
            // Converts each run to modules in 16.16 fixed point: runs {20, 10, 30, 20} over 80
            // pixels with width 8 become 131072, 65536, 196608 and 131072, that is 2, 1, 3 and 2
            // modules.
            pattern[t] = (pattern[t] << 16) / patternLength * groups.width;
        }

        // Both limits are scaled by 65536 into the same fixed point as the widths.
        int maxTrustError = Conversions.toInt32((trust * 65536) + 0.5f, 13);
        int maxTotalError = Conversions.toInt32((maxWeightError * 65536) + 0.5f, 13);
        byte[] patterns = groups.pattern.patterns;
        BarcodeCandidate bestCandidate = null;
        List<ScoredMatch> scoredMatches = new ArrayList<ZebraDecoder.ScoredMatch>();
        for (int r = 0; r < groups.pattern.patternCount; r++)
        {
            // Row r of the flat table starts at r * valuesCount and belongs to groups.segments[r],
            // so the segment list must follow the table's row order.
            int patternOffset = r * valuesCount;
            int error = 0;
            for (int t = 0; t < valuesCount; t++)
            {
                int weightError = pattern[t] - (patterns[patternOffset + t] & 0xFF) * 65536;
                if (weightError < 0)
                {
                    weightError = -weightError;
                }

                error += weightError;
                // A single element off by more than the per-element limit fails the whole row
                // through Integer.MAX_VALUE.
                if (maxTrustError < weightError)
                {
                    error = Integer.MAX_VALUE;
                    break;
                }
            }

            // A row passes when its total error is at most maxTotalError.
            if (maxTotalError < error)
            {
                continue;
            }

            // Converts the error back to modules; confidence equals 1 - error / width while the
            // error stays within width.
            float errorConfidence = error / 65536f;
            float confidence = MathUtils.abs(groups.width - errorConfidence) / groups.width;
            scoredMatches.add(new ScoredMatch(groups.segments.get(r).index, errorConfidence, confidence));
            // The first passing row creates the candidate. Later rows with equal or lower error
            // overwrite its index, score and confidence, so ties go to the later row.
            if (null == bestCandidate)
            {
                bestCandidate = new BarcodeCandidate();
                bestCandidate.decodeType = groups.type;
                bestCandidate.index = groups.segments.get(r).index;
                bestCandidate.startPosition = position;
                bestCandidate.endPosition = groups.elementCount;
                bestCandidate.startPoint.setValue(buffer.get(position).start);
                bestCandidate.endPoint.setValue(bestCandidate.startPoint.getValue() + patternLength - 1);
                bestCandidate.quality = groups.width;
                bestCandidate.score = errorConfidence;
                bestCandidate.confidence = confidence;
            }

            if (errorConfidence <= bestCandidate.score)
            {
                bestCandidate.index = groups.segments.get(r).index;
                bestCandidate.score = errorConfidence;
                bestCandidate.confidence = confidence;
            }
        }

        if (null == bestCandidate)
        {
            return null;
        }

        List<BarcodeCandidate> bestCandidates = new ArrayList<BarcodeCandidate>();
        bestCandidates.add(bestCandidate);
        // The lowest-error match comes first. While errors stay within width it also has the
        // highest confidence, so other indexes are added only when delta is zero or negative;
        // delta -0.1 adds matches within 0.1 of its confidence. Matches repeating the best index
        // are skipped.
        for (int t = 0; t < scoredMatches.size(); t++)
        {
            if (bestCandidate.index == scoredMatches.get(t).value)
            {
                continue;
            }

            if (delta <= scoredMatches.get(t).score - bestCandidate.confidence)
            {
                // The copies share the best candidate's position and span and differ only in
                // index, score and confidence.
                BarcodeCandidate candidate = new BarcodeCandidate(bestCandidate);
                candidate.index = scoredMatches.get(t).value;
                candidate.score = scoredMatches.get(t).error;
                candidate.confidence = scoredMatches.get(t).score;
                bestCandidates.add(candidate);
            }
        }

        return bestCandidates;
    }

    /**
     Decodes pattern from the buffer and defines that value.

     @param buffer           Row buffer.
     @param position         Position on the row.
     @param group            Zebra data.
     @param mergePatternMode Enum value that defines if a white space is placed before the code.
     @param delta            confidence barcode candidate
     @return Returns decoded barcode candidates.
     */
    public static List<BarcodeCandidate> decodeGroup(List<RowRuns.Run> buffer, int position, ScanProfile group, int mergePatternMode, float maxError, float trust, float delta)
    {
        // The profiles' addSegment checks match group.width against a segment's element count and
        // group.threshold against its module total; the window needs width runs from position.
        if (buffer.size() - position < group.width)
        {
            return null;
        }

        switch (mergePatternMode)
        {
            case 0:
                //nothing
                break;
            case 1:
                {
                    if ((buffer.get(position).color & 0xFF) > 0)
                    {
                        return null;
                    }
                }

                break;
            case 2:
                {
                    if ((buffer.get(position).color & 0xFF) < 1)
                    {
                        return null;
                    }
                }

                break;
        }

        int valuesCount = group.width;
        // Total error allowed, in modules: threshold 11 with trust 0.8 gives 2.2, and a variant
        // must stay strictly below it.
        float maxWeightError = group.threshold * (1 - trust);
        float[] pattern = new float[valuesCount];
        int patternLength = 0;
        for (int t = 0; t < valuesCount; t++)
        {
            int length = buffer.get(position + t).length;
            pattern[t] = length;
            patternLength += length;
        }

        // Windows whose pixel total is below the module total are rejected.
        if (patternLength < group.threshold)
        {
            return null;
        }

        for (int t = 0; t < valuesCount; t++)
        {
            // Rescales each run to modules so that the window sums to threshold.
            pattern[t] = (pattern[t] / patternLength) * group.threshold;
        }

        int[] minWeight = new int[pattern.length];
        int[] maxWeight = new int[pattern.length];
        //compute
        for (int t = 0; t < pattern.length; t++)
        {
            int groupMin = (group.minValues[t] & 0xFF);
            int groupMax = (group.maxValues[t] & 0xFF);
            float value = pattern[t];
            // An element more than 2 * maxError outside its minValues to maxValues range rejects
            // the window at once.
            if (groupMin > value + 2 * maxError)
            {
                return null;
            }

            if (groupMax < value - 2 * maxError)
            {
                return null;
            }

            // Candidate integer widths lie within value plus or minus maxError, clipped to the
            // profile's range; value 2.5 with maxError 0.5 gives 2 to 3.
            minWeight[t] = MathUtils.max(Conversions.toInt32(Double.valueOf(MathUtils.floor((double)(value - maxError))), 14), groupMin);
            maxWeight[t] = MathUtils.min(Conversions.toInt32(Float.valueOf(value + maxError), 13), groupMax);
        }

        int[] errorIndices = new int[pattern.length];
        int[] variants = new int[pattern.length];
        for (int t = 0; t < variants.length; t++)
        {
            // variants[t] counts the choices for element t, and totalCycles is their product, the
            // number of combinations to visit.
            variants[t] = maxWeight[t] - minWeight[t] + 1;
        }

        int totalCycles = 1;
        for (int t = 0; t < pattern.length; t++)
        {
            totalCycles *= variants[t];
        }

        BarcodeCandidate bestCandidate = null;
        List<ScoredMatch> scoredMatches = new ArrayList<ZebraDecoder.ScoredMatch>();
        byte[] weights = new byte[pattern.length];
        // errorIndices works as a mixed-radix counter over the elements, first element fastest.
        // With variants {2, 3} it visits (0,0), (1,0), (0,1), (1,1), (0,2) and (1,2), then wraps
        // and ends the loop.
        variations:
        for (int t = 0; t < totalCycles; t++)
        {
            //generate variation
            int weightTotal = 0;
            for (int m = 0; m < pattern.length; m++)
            {
                byte value = (byte)(minWeight[m] + errorIndices[m]);
                weightTotal += value & 0xFF;
                weights[m] = value;
            }

            //check width frame
            if (weightTotal == group.threshold)
            {
                //compute error
                float error = 0;
                // Only combinations whose integer widths add up to threshold are scored. Any
                // element off by more than maxError sets the error to Integer.MAX_VALUE, so the
                // variant fails the total check.
                for (int r = 0; r < weights.length; r++)
                {
                    float weightError = MathUtils.abs(pattern[r] - Conversions.toSingle(Byte.valueOf(weights[r]), 6));
                    if (maxError < weightError)
                    {
                        //invalid case
                        error = Integer.MAX_VALUE;
                        break;
                    }

                    error += weightError;
                }

                //check the case
                if (error < maxWeightError)
                {
                    //find variant
                    int counter = group.countAboveThreshold(weights);
                    // The histogram value is a segment index for a SimpleZebraGroup and a code
                    // number for a MergedZebraGroup; combinations whose key is missing are
                    // dropped.
                    Integer[] tempBarcodeIndex = new Integer[] { -1 };
                    boolean unknownMapping = !group.histogram.tryGetValue(counter, tempBarcodeIndex);
                    int barcodeIndex = tempBarcodeIndex[0];
                    //skip wrong variant
                    if (!unknownMapping)
                    {
                        float errorConfidence = error;
                        float confidence = MathUtils.abs(group.threshold - errorConfidence) / group.threshold;

                        scoredMatches.add(new ScoredMatch(barcodeIndex, errorConfidence, confidence));
                        if (null == bestCandidate)
                        {
                            bestCandidate = new BarcodeCandidate();
                            bestCandidate.decodeType = group.decodeType;
                            bestCandidate.index = barcodeIndex;
                            bestCandidate.startPosition = position;
                            bestCandidate.endPosition = group.width;
                            bestCandidate.startPoint.setValue(buffer.get(position).start);
                            bestCandidate.endPoint.setValue(bestCandidate.startPoint.getValue() + patternLength - 1);
                            bestCandidate.quality = group.threshold;
                            bestCandidate.score = error;
                            bestCandidate.confidence = confidence;
                        }

                        // Equal or lower error overwrites the best, so on ties the later
                        // combination wins.
                        if (errorConfidence <= bestCandidate.score)
                        {
                            //store best variant only
                            bestCandidate.index = barcodeIndex;
                            bestCandidate.score = error;
                            bestCandidate.confidence = confidence;
                        }
                    }
                }
            }

            //change variation
            for (int u = 0; ; u++)
            {
                // Carries into the next element whenever one wraps to 0; when the last element
                // wraps, every combination has been visited.
                errorIndices[u]++;
                if (errorIndices[u] >= variants[u])
                {
                    errorIndices[u] = 0;
                    if (errorIndices.length <= u + 1)
                    {
                        // all variations are done
                        break variations;
                    }

                    continue;
                }

                break;
            }
        }

        if (null == bestCandidate)
        {
            return null;
        }

        List<BarcodeCandidate> bestCandidates = new ArrayList<BarcodeCandidate>();
        bestCandidates.add(bestCandidate);
        // Uses the same order and delta rule as decodeCandidateSet: the lowest-error variant
        // first, then other indexes whose confidence exceeds it by at least delta.
        for (int t = 0; t < scoredMatches.size(); t++)
        {
            if (bestCandidate.index == scoredMatches.get(t).value)
            {
                continue;
            }

            if (delta <= scoredMatches.get(t).score - bestCandidate.confidence)
            {
                BarcodeCandidate candidate = new BarcodeCandidate(bestCandidate);
                candidate.index = scoredMatches.get(t).value;
                candidate.score = scoredMatches.get(t).error;
                candidate.confidence = scoredMatches.get(t).score;
                bestCandidates.add(candidate);
            }
        }

        return bestCandidates;
    }

    /**
     * Rounded module widths from quantizePattern, with their summed absolute rounding error.
     */
    protected static class BitPattern
    {
        public byte[] bits;

        public float error;

        public BitPattern(byte[] bits, float error)
        {
            this.bits = bits;
            this.error = error;
        }
    }

    /**
     * Packed module bits, and the rounding error in modules behind them.
     */
    public static class DecodeResult
    {
        public int value;

        public float error;

        public DecodeResult(int value, float error)
        {
            this.value = value;
            this.error = error;
        }
    }

    /**
     * One accepted match: value is the candidate index, error is the total width error in modules,
     * and score is the confidence derived from it.
     */
    protected static class ScoredMatch
    {
        public int value = 0;

        public float error = 0;

        public float score = 0;

        public ScoredMatch(int value, float error, float score)
        {
            this.value = value;
            this.error = error;
            this.score = score;
        }
    }
}
