/*
 * A decoding pass that samples each segment into a one-line bitmap and runs four extraction stages
 * over that same line. The first stage packs with packPixels and uses the configured sizes through
 * buildSegments. The other three use buildSegmentsScaled with null sizes, on packDefault and then
 * on packWithInversion at step 2, without and with inversion. decode wires a MicroPdfScanStrategy
 * extractor into a MicroPdfFullPass, and the inherited scanAll produces the result. Matches from
 * every stage collect in one list, which is also handed to each later stage.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfDecoder extends SegmentBuilder implements DecodePass {
   /**
    * These sizes reach only the first stage. copy shares this array instead of cloning it, so
    * changing its elements affects every copy.
    */
   public int[] levels = new int[]{1};

   public static List firstStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegments(results, segment, data, extractor, mode, sizes);
   }

   public static List secondStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegmentsScaled(results, segment, data, extractor, mode, sizes);
   }

   /**
    * prepareBytes and prepareBytesFlipped both delegate to packWithInversion with the same
    * arguments, so it is the invert flag that decides the flip and not the method called.
    */
   public static byte[] prepareBytes(ByteBitmap bitmap, int step, boolean invert) {
      return SegmentBuilder.packWithInversion(bitmap, step, invert);
   }

   public static List thirdStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegmentsScaled(results, segment, data, extractor, mode, sizes);
   }

   public static byte[] prepareBytesFlipped(ByteBitmap bitmap, int step, boolean invert) {
      return SegmentBuilder.packWithInversion(bitmap, step, invert);
   }

   public static List fourthStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegmentsScaled(results, segment, data, extractor, mode, sizes);
   }

   @Override
   public DecodePass copy() {
      MicroPdfDecoder copy = new MicroPdfDecoder();
      copy.levels = this.levels;
      return copy;
   }

   @Override
   public List<ScanCandidate> decode(ByteBitmap bitmap, List<LineSegment2> segments, int mode, AbortCheck abortCheck) {
      MicroPdfScanStrategy strategy = new MicroPdfScanStrategy();
      MicroPdfDecoder.MicroPdfFullPass fullPass = new MicroPdfDecoder.MicroPdfFullPass(bitmap, segments, strategy, mode, this.levels, abortCheck);
      return fullPass.scanAll();
   }

   public static class MicroPdfFullPass extends SegmentBuilder.SegmentTask {
      public MicroPdfFullPass(ByteBitmap bitmap, List<LineSegment2> segments, CandidateExtractor extractor, int mode, int[] sizes, AbortCheck abortCheck) {
         super(bitmap, segments, extractor, mode, sizes, abortCheck);
      }

      @Override
      public List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 segment) {
         // The segment is sampled once from its from point to its to point, with a fill byte of
         // -1, and every packing below reads this same line.
         ByteBitmap line = LineSampler.sampleAlongLine(this.image, segment.from, segment.to, (byte)-1);
         ArrayList results = new ArrayList();
         byte[] packed = SegmentBuilder.packPixels(line);
         // Each stage gets the list that already holds the earlier stages' matches, and its own
         // matches are appended only after it returns.
         List found = MicroPdfDecoder.firstStage(results, segment, packed, extractor, this.mode, this.sizes);
         results.addAll(found);
         byte[] packedDefault = SegmentBuilder.packDefault(line);
         // Only the first stage gets this.sizes; the three later stages pass null.
         found = MicroPdfDecoder.secondStage(results, segment, packedDefault, extractor, this.mode, null);
         results.addAll(found);
         byte[] packedPlain = MicroPdfDecoder.prepareBytes(line, 2, false);
         found = MicroPdfDecoder.thirdStage(results, segment, packedPlain, extractor, this.mode, null);
         results.addAll(found);
         // This repeats the third stage's packing with invert set to true, reusing the packed
         // variable.
         packed = MicroPdfDecoder.prepareBytesFlipped(line, 2, true);
         found = MicroPdfDecoder.fourthStage(results, segment, packed, extractor, this.mode, null);
         results.addAll(found);
         return results;
      }
   }
}
