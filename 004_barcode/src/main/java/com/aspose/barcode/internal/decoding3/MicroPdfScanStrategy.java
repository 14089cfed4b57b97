/*
 * An extractor that matches bar runs against the shared MicroPdfDetector table, using its one pass
 * and its 0.5 to 0.82 ratio bounds with a literal offset of 0.0. It keeps no state, so the copy
 * from getExtractor behaves like the original.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.List;

public class MicroPdfScanStrategy implements CandidateExtractor {
   public MicroPdfScanStrategy() {
   }

   public MicroPdfScanStrategy(MicroPdfScanStrategy other) {
   }

   /**
    * Always returns the same shared detector, whatever instance it is called on.
    */
   public MicroPdfDetector getDecoder() {
      return MicroPdfDetector.DEFAULT;
   }

   @Override
   public List<ScanCandidate> extract(List<BitMatrixScan.Run> runs) {
      MicroPdfDetector detector = this.getDecoder();
      return PatternMatcher.collectMatches(runs, detector.decodeTable, detector.getPasses(), detector.getMinRatio(), detector.getMaxRatio(), 0.0F);
   }

   @Override
   public double getScore() {
      return 4.0;
   }

   @Override
   public CandidateExtractor getExtractor() {
      return new MicroPdfScanStrategy(this);
   }
}
