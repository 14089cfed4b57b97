/*
 * A lighter variant of MicroPdfDecoder with the same copy and decode wiring. For each segment it
 * runs only two stages over the sampled line. First packPixels with the configured sizes goes
 * through buildSegments, then packDefault with null sizes goes through buildSegmentsScaled. decode
 * builds a MicroPdfScanStrategy extractor and a MicroPdfSimplePass, whose inherited scanAll
 * produces the candidates. No inverted packing is tried.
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

public class MicroPdfSimpleDecoder extends SegmentBuilder implements DecodePass {
   /**
    * Sizes for the first stage only. copy shares this array reference with the new pass, so
    * changing an element in one changes it in both.
    */
   public int[] levels = new int[]{1};

   public static List firstStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegments(results, segment, data, extractor, mode, sizes);
   }

   public static List secondStage(List results, LineSegment2 segment, byte[] data, CandidateExtractor extractor, int mode, int[] sizes) {
      return SegmentBuilder.buildSegmentsScaled(results, segment, data, extractor, mode, sizes);
   }

   @Override
   public DecodePass copy() {
      MicroPdfSimpleDecoder copy = new MicroPdfSimpleDecoder();
      copy.levels = this.levels;
      return copy;
   }

   @Override
   public List<ScanCandidate> decode(ByteBitmap bitmap, List<LineSegment2> segments, int mode, AbortCheck abortCheck) {
      // A new extractor and task are made on every call, so results from one call are never
      // carried into the next.
      MicroPdfScanStrategy strategy = new MicroPdfScanStrategy();
      MicroPdfSimpleDecoder.MicroPdfSimplePass simplePass = new MicroPdfSimpleDecoder.MicroPdfSimplePass(bitmap, segments, strategy, mode, this.levels, abortCheck);
      return simplePass.scanAll();
   }

   public static class MicroPdfSimplePass extends SegmentBuilder.SegmentTask {
      public MicroPdfSimplePass(ByteBitmap bitmap, List<LineSegment2> segments, CandidateExtractor extractor, int mode, int[] sizes, AbortCheck abortCheck) {
         super(bitmap, segments, extractor, mode, sizes, abortCheck);
      }

      @Override
      public List<ScanCandidate> scanLocation(CandidateExtractor extractor, LineSegment2 segment) {
         // The segment is sampled once with a fill byte of -1, and both packings read this line.
         ByteBitmap line = LineSampler.sampleAlongLine(this.image, segment.from, segment.to, (byte)-1);
         ArrayList results = new ArrayList();
         byte[] packed = SegmentBuilder.packPixels(line);
         List found = MicroPdfSimpleDecoder.firstStage(results, segment, packed, extractor, this.mode, this.sizes);
         results.addAll(found);
         packed = SegmentBuilder.packDefault(line);
         // The second stage gets the list already holding the first stage's matches and passes
         // null for sizes.
         found = MicroPdfSimpleDecoder.secondStage(results, segment, packed, extractor, this.mode, null);
         results.addAll(found);
         return results;
      }
   }
}
