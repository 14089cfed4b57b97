/*
 * Decides whether a barcode candidate is confirmed by sampling grey levels in the candidate's own
 * region and in a scan region built beside it. matchesBothSides counts how many scan-region
 * samples lie above a threshold taken from the candidate's histogram. matchesSymbolProfile
 * compares four-bin profiles of the two regions. matchesWithThresholds accepts if either test
 * passes, trying the histogram test first, while matchesLenientWithThresholds needs both tests or
 * else retries the histogram test with the forward extent.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

public class ScanMatcher
{
  public static boolean matchesWithDefaults(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, int matchIndex) {
    // thresholdA becomes the sample-ratio bound of the histogram test, and thresholdB the ratio
    // bound of the profile test.
    float thresholdA = 0.8F;
    float thresholdB = 0.6F;
    double angle = Math.PI / 8.0D;
    return matchesWithThresholds(candidate, bitmap, reversedOrder, frontDistance, backward, forward, thresholdA, thresholdB, angle, matchIndex);
  }

  public static boolean matchesWithThresholds(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, float thresholdA, float thresholdB, double angle, int matchIndex) {
    // Arguments match by position: backward becomes the extent and thresholdA the bound, which
    // matchesBothSides receives in its parameter named forward.
    boolean primary = ScanMatcher.matchesBothSides(candidate, bitmap, reversedOrder, frontDistance, backward, thresholdA, matchIndex);
    if (primary) {
      return true;
    } else {
      return ScanMatcher.matchesSymbolProfile(candidate, bitmap, reversedOrder, frontDistance, forward, thresholdB, angle, matchIndex);
    }
  }

  public static boolean matchesLenient(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, int matchIndex) {
    float thresholdA = 0.74F;
    float thresholdB = 0.6F;
    double angle = Math.PI / 8.0D;
    return matchesLenientWithThresholds(candidate, bitmap, reversedOrder, frontDistance, backward, forward, thresholdA, thresholdB, angle, matchIndex);
  }

  public static boolean matchesLenientWithThresholds(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, float thresholdA, float thresholdB, double angle, int matchIndex) {
    // Short-circuit: the histogram test with the backward extent runs only when the profile test
    // passes; otherwise the histogram test is retried with forward as the extent.
    if (ScanMatcher.matchesSymbolProfile(candidate, bitmap, reversedOrder, frontDistance, forward, thresholdB, angle, matchIndex)
        && ScanMatcher.matchesBothSides(candidate, bitmap, reversedOrder, frontDistance, backward, thresholdA, matchIndex)) {
      return true;
    } else {
      return ScanMatcher.matchesBothSides(candidate, bitmap, reversedOrder, frontDistance, forward, thresholdA, matchIndex);
    }
  }

  public static boolean matchesBothSides(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, int matchIndex) {
    float endDistance;
    float startDistance;
    if (reversedOrder) {
      startDistance = frontDistance;
      // The far distance is at least one unit past frontDistance: front 2 and backward 0.5 give
      // max(2.5, 3) = 3. reversedOrder decides whether it goes to the end side or the start side.
      endDistance = MathUtil.max(backward + frontDistance, frontDistance + 1.0F);
    } else {
      startDistance = MathUtil.max(backward + frontDistance, frontDistance + 1.0F);
      endDistance = frontDistance;
    }

    Corners mirrored = RegionBuilder.buildScanRegion(candidate, reversedOrder, 0.0F, startDistance, endDistance, 10.0F);
    List<LineSegment2> maskedLines = BarcodeGeometry.matchPointsByStep(mirrored, matchIndex);
    int[] darkBins = ScanMatcher.buildHistogram(bitmap, maskedLines, true);
    int[] profileHist = ScanMatcher.extractProfile(bitmap, candidate, matchIndex);
    darkBins = ScanMatcher.addHistograms(darkBins, profileHist);

    // The threshold comes from the candidate's own clamped histogram, so the scan region is judged
    // against the candidate's grey levels.
    int threshold = Binarizer.maxVarianceIndex(profileHist);

    List<LineSegment2> linePoints = BarcodeGeometry.matchPointsByStep(mirrored, matchIndex);
    int[] histogram = ScanMatcher.buildHistogram(bitmap, linePoints, false);

    int lightPixels = 0;
    int darkPixels = 0;

    // Samples at or below the threshold go to lightPixels, and those above it go to darkPixels.
    for (int x = 0; x < histogram.length; x++) {
      if (x <= threshold) {
        lightPixels += histogram[x];
      } else {
        darkPixels += histogram[x];
      }
    }

    int totalPixels = darkPixels + lightPixels;
    // A region with no samples fails outright instead of dividing by zero.
    if (totalPixels <= 0) {
      return false;
    } else {
      double ratio = (double) darkPixels / totalPixels;
      // Strict comparison against the parameter named forward: 30 above-threshold samples out of
      // 100 give 0.3, which fails a bound of 0.8.
      return forward < ratio;
    }
  }

  public static boolean matchesSymbolProfile(BarcodeCandidate candidate, ByteBitmap bitmap, boolean reversedOrder, float frontDistance, float backward, float forward, double angle, int matchIndex) {
    float endDistance;
    float startDistance;
    if (reversedOrder) {
      startDistance = frontDistance;
      endDistance = MathUtil.max(backward + frontDistance, frontDistance + 1.0F);
    } else {
      startDistance = MathUtil.max(backward + frontDistance, frontDistance + 1.0F);
      endDistance = frontDistance;
    }

    Corners scan = RegionBuilder.buildScanRegion(candidate, reversedOrder, 0.0F, startDistance, endDistance, 10.0F);
    Profile candidateProfile = ScanMatcher.buildProfile(BarcodeGeometry.combineLinePairs(candidate.start, candidate.end), bitmap, matchIndex);
    Profile scanProfile = ScanMatcher.buildProfile(scan, bitmap, matchIndex);
    // If both profiles' scores exceed the angle limit, the test passes without comparing values.
    if (angle < MathUtil.min(candidateProfile.score, scanProfile.score)) {
      return true;
    } else {
      float[] values = ScanMatcher.normalizeProfile(candidateProfile.values, candidateProfile.count);
      float[] normalizedScan = ScanMatcher.normalizeProfile(scanProfile.values, scanProfile.count);
      // Example: normalized candidate {0, 0.2, 0.5, 0.1} and scan {0, 0.1, 0.2, 0.3} peak at bin
      // 2, so the ratio is 0.2/0.5 = 0.4, which passes a bound of 0.6.
      float ratio = ScanMatcher.ratioAtMinimum(values, normalizedScan);
      return (double) ratio < forward;
    }
  }

  // Ratio of the second array to the first at the index of the first array's largest value
  public static float ratioAtMinimum(float[] values, float[] scan) {
    // Strict < keeps the first index among equal maxima; values must be non-empty and scan at
    // least as long.
    int bestIndex = 0;

    for (int i = 0; i < values.length; i++) {
      if (values[bestIndex] < values[i]) {
        bestIndex = i;
      }
    }

    float bestValue = values[bestIndex];
    float scanValue = scan[bestIndex];
    // A non-positive peak returns 0, which avoids dividing by zero for an all-zero normalized
    // profile.
    return bestValue <= 0.0F ? 0.0F : scanValue / bestValue;
  }

  public static float[] normalizeProfile(float[] values, int count) {
    // Works on a copy, so the profile's own values stay unchanged; the input must be non-empty.
    float[] result = values.clone();

    float min = result[0];
    for (int i = 0; i < result.length; i++) {
      float current = result[i];
      if (current < min) {
        min = current;
      }
    }

    for (int i = 0; i < result.length; i++) {
      result[i] -= min;
    }

    // Example: {5,3,7,4} shifted by its minimum 3 is {2,0,4,1}, and with count 2 it becomes
    // {1,0,2,0.5}; a count of zero or less leaves the shifted values undivided.
    if (count <= 0) {
      return result;
    } else {
      for (int i = 0; i < result.length; i++) {
        result[i] /= (float) count;
      }

      return result;
    }
  }

  public static Profile buildProfile(Corners quad, ByteBitmap bitmap, int matchIndex) {
    Profile profile = new Profile();
    float[] accumulation = new float[4];
    List<LineSegment2> filteredEdges = BarcodeGeometry.matchPointsByStep(quad, matchIndex);

    // matchIndex is passed to matchPointsByStep and also used as this loop's step, so it must be
    // at least 1 or the loop never advances.
    for (int i = 0; i < filteredEdges.size(); i += matchIndex) {
      LineSegment2 segment = filteredEdges.get(i);
      List<PointInt> points = LineSampler.bresenhamPath(segment.from, segment.to);
      profile.count += points.size();
      AngleUtils.accumulateSamples(points, bitmap, accumulation);
    }

    profile.values = accumulation.clone();
    float direction = AngleUtils.dominantAngle(accumulation);
    // score is the negated wrapped dominant angle of the four accumulated bins, and
    // matchesSymbolProfile compares it with its angle limit.
    profile.score = -AngleUtils.wrapAngle(direction);
    return profile;
  }

  public static int[] buildHistogram(ByteBitmap bitmap, List<LineSegment2> lines, boolean clampPoints) {
    // One bin per unsigned byte value, 0–255.
    int[] histogram = new int[256];

    for (int i = 0; i < lines.size(); i++) {
      LineSegment2 segment = lines.get(i);
      // Clamping overwrites the segments' endpoints in place, so the caller's list changes too.
      if (clampPoints) {
        segment.from = BitMatrixUtils.clampPoint(bitmap, segment.from);
        segment.to = BitMatrixUtils.clampPoint(bitmap, segment.to);
      }

      byte[] pixels = LineSampler.sampleAlongLine(bitmap, segment.from, segment.to, (byte) -1).pixels;

      for (int j = 0; j < pixels.length; j++) {
        // Masking turns a signed byte such as -1 into 255, so it indexes a valid bin.
        int value = pixels[j] & 255;
        histogram[value]++;
      }
    }

    return histogram;
  }

  public static int[] extractProfile(ByteBitmap bitmap, BarcodeCandidate candidate, int step) {
    Corners region = BarcodeGeometry.combineLinePairs(candidate.start, candidate.end);
    List<LineSegment2> lines = BarcodeGeometry.matchPointsByStep(region, step);
    // Clamped samples of the region spanned by the candidate's start and end lines.
    return ScanMatcher.buildHistogram(bitmap, lines, true);
  }

  public static int[] addHistograms(int[] left, int[] right) {
    // Adds right to a copy of left bin by bin; right must be at least as long as left, and neither
    // input is changed.
    int[] result = left.clone();

    for (int i = 0; i < result.length; i++) {
      result[i] += right[i];
    }

    return result;
  }

  /**
   * Result of buildProfile: values holds the four accumulated bins, count is the total number of
   * sampled points that normalizeProfile divides by, and score is the value tested against the
   * angle limit.
   */
  public static class Profile
  {
    public float[] values = new float[4];
    public double score = 0.0D;
    public int count = 0;
  }
}
