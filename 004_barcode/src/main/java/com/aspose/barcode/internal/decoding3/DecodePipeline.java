/*
 * Runs a full detection over one bitmap. TileDetector finds regions, RegionClustering turns them
 * into candidates, and assignLayers optionally weights them by size. Each candidate is then
 * expanded into scan lines, and all the lines go in one call to a copy of the given pass in mode
 * 3. abortCheck.shouldAbort(true) is called after clustering and again after the scan lines are
 * built. assignLayers can also be called on its own to set each candidate's weight.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.recognition3.DecodeProfile;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.cluster.Candidate;
import com.aspose.barcode.internal.cluster.RegionClustering;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.geometry.TileDetector;

import java.util.ArrayList;
import java.util.List;

public class DecodePipeline {
   /**
    * Candidates are handled in list order and their scan lines are concatenated, so the pass
    * receives the lines grouped per candidate.
    */
   public static List<ScanCandidate> decodeAll(ByteBitmap bitmap, DecodePass pass, boolean assignWeights, AbortCheck abortCheck) {
      TileDetector detector = new TileDetector(bitmap, DecodeProfile.createNormalQuality(), abortCheck);
      List regions = detector.detect();
      List candidates = RegionClustering.toCandidates(regions);
      // Weights are set before the scan lines are built, so they are already on each candidate
      // when buildScanLines reads it.
      if (assignWeights) {
         assignLayers(candidates);
      }

      abortCheck.shouldAbort(true);
      List scanLines = new ArrayList();
      int index = 0;

      while (index < candidates.size()) {
         Candidate candidate = (Candidate)candidates.get(index);
         List lines = ScanLineBuilder.buildScanLines(bitmap, candidate);
         scanLines.addAll(lines);
         ++index;
      }

      abortCheck.shouldAbort(true);
      // The given pass is copied and not decoded directly. The Micro PDF passes in this package
      // share their levels array with their copies.
      DecodePass passCopy = pass.copy();
      // Mode 3 is used here, while MicroPdfDecoding.PassContext calls the same kind of pass with
      // mode 1.
      return passCopy.decode(bitmap, scanLines, 3, abortCheck);
   }

   // Small regions (under 300 along the side that matters for their orientation) get weight 1, the rest weight 2.
   public static void assignLayers(List<Candidate> candidates) {
      int index = 0;

      while (index < candidates.size()) {
         Candidate candidate = candidates.get(index);
         int orientation;
         // Orientation 1 tests width and orientations 2 and 3 test the shorter side; any other
         // orientation tests height.
         if ((orientation = candidate.orientation) != 1
            ? (orientation != 2 && orientation != 3
               ? candidate.bounds.height() < 300
               : MathUtil.min(candidate.bounds.width(), candidate.bounds.height()) < 300)
            : candidate.bounds.width() < 300) {
            // Example: orientation 2 with bounds 400 by 250 tests min 250, which is under 300, so
            // the weight is 1. Orientation 1 with width 400 gets weight 2.
            candidate.weight = 1;
         } else {
            candidate.weight = 2;
         }

         ++index;
      }
   }
}
