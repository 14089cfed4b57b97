/*
 * Decodes one-dimensional bar symbols in two phases driven by a BaseMatrixSettings. decodeSymbols
 * locates candidate segments with the start table and scan step, narrows them through size, ratio
 * and angle filters and extension, then hands them to ParallelScanTask. Each worker copies the
 * decoder; for each segment, decodeWithDecoders runs every scanner through decodeWithDecoder,
 * which retraces the segment with the encoding table and turns the traced points into codes for
 * the readers. patternTable, stepSize and pass are the state decodeRows reads, so each phase sets
 * them before tracing, and results pass filterFalsePositives at the end.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.rows.ScanRow;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.rowdecoder.BarRowDecoder;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.helpers.CharacterUtils;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.runtime.ObjectUtils;
import com.aspose.barcode.internal.scanning.ScanUtils;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.scanning.InvertedScaledScan;
import com.aspose.barcode.internal.scanning.OffsetScan;
import com.aspose.barcode.internal.scanning.RawSegmentScan;
import com.aspose.barcode.internal.scanning.ScaledMixScan;
import com.aspose.barcode.internal.scanning.ScaledSingleScan;
import com.aspose.barcode.internal.scanning.ScaledTwoPassScan;
import com.aspose.barcode.internal.scanning.ThreeLevelScan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class ScanDecoder2 extends SegmentRecognizer {
   /**
    * Null until decodeSymbols or decodeWithDecoder assigns a table, so decodeRows needs one of
    * them to have run first.
    */
   protected ScanCollector patternTable = null;
   protected int stepSize = 1;
   protected int pass = 0;
   protected BaseMatrixSettings settings;

   /**
    * settings is the same object in both decoders, which is why decodeWithDecoder takes its lock
    * while changing byWidthEnabled.
    */
   public ScanDecoder2(ScanDecoder2 other) {
      super(other);
      this.patternTable = other.patternTable;
      this.stepSize = other.stepSize;
      this.pass = other.pass;
      this.settings = other.settings;
   }

   public ScanDecoder2(DecodeOptions options) {
      super(options);
   }

   @Override // com.aspose.barcode.internal.decoding2.SegmentRecognizer
   public List<BarcodeCandidate> decodeRows(List<ScanRow> rows) {
      return BarRowDecoder.decodeAllRows(rows, this.patternTable.groupsByLength, this.stepSize, this.settings.primaryRatio, this.settings.minModule, this.settings.maxModule, this.pass, this.settings.invertedAllowed, this.settings.tiltedAllowed);
   }

   @Override // com.aspose.barcode.internal.decoding2.SegmentRecognizer
   public List<BarcodeCandidate> decodeLines(List<ScanRow> rows) {
      // Unlike decodeRows, this always searches with the start table and scanStep, puts the
      // settings offset in the pass position, and disables inverted and tilted rows.
      return BarRowDecoder.decodeAllRows(rows, this.settings.getStartTable().groupsByLength, this.settings.scanStep, this.settings.primaryRatio, this.settings.minModule, this.settings.maxModule, this.settings.offset, false, false);
   }

   @Override // com.aspose.barcode.internal.decoding2.SegmentRecognizer
   public List<DecodeResult> decodeSymbols(List<BarcodeCandidate> candidates, BinaryImage image, BaseDecodeType type, DecodeOptions options) {
      List readers = createReaders(type);
      // Locating phase: the start table and scan step, with extraPasses as the pass count for
      // segment collection.
      this.patternTable = this.settings.getStartTable();
      this.stepSize = this.settings.scanStep;
      this.pass = this.settings.extraPasses;
      // The cancellation limit is polled between every stage.
      options.groupingLimit.checkCancelled(true);
      candidates = BarcodeUtils2.filterBySize(candidates, this.settings.sizeTolerance, 0.77F);
      options.groupingLimit.checkCancelled(true);
      List segments = collectSegments(candidates, image, this, options, 1, this.settings.minBarCount, this.settings.maxBarCount);
      options.groupingLimit.checkCancelled(true);
      segments = BarcodeUtils2.mergeBySize(segments, this.settings.sizeTolerance, 0.77F);
      options.groupingLimit.checkCancelled(true);
      segments = BarcodeUtils2.filterByOptions(segments, options);
      options.groupingLimit.checkCancelled(true);
      segments = BarcodeUtils2.filterByRatio(segments, this.settings.secondaryRatio);
      options.groupingLimit.checkCancelled(true);
      segments = BarcodeUtils2.filterByAngle(segments, this.settings.maxAngle, 0.0F);
      options.groupingLimit.checkCancelled(true);
      // Extension receives 3 rather than 2 when extendedScan is set.
      segments = BarcodeUtils2.extendSegments(segments, image, this.settings.minBarCount, this.settings.maxBarCount, this.settings.extendedScan ? 3 : 2, 2, options.groupingLimit);
      options.groupingLimit.checkCancelled(true);
      segments = BarcodeUtils2.prepareForDecoding(segments, options);
      // Cleared before the parallel task starts, because the workers take their copies of this
      // decoder through owner.copy().
      this.pass = 0;
      Scanner[] scanners = this.createDecoders(options.barcodeQuality, options.deconvolutionMode);
      options.groupingLimit.checkCancelled(true);
      // settings.extendedScan travels as the task's checkChecksum flag and arrives as the extended
      // argument of decodeWithDecoders.
      ParallelScanTask task = new ParallelScanTask(this, segments, image, type, options, readers, scanners, this.settings.extendedScan);
      segments = task.collect();
      options.groupingLimit.checkCancelled(true);
      segments = this.filterFalsePositives(segments, options, image);
      options.groupingLimit.checkCancelled(true);
      return segments;
   }

   /**
    * Picks the scanner set. LOW quality or SLOW deconvolution gets all seven, NORMAL quality or
    * NORMAL deconvolution gets five (no OffsetScan or ThreeLevelScan), and anything else gets
    * three. Example: HIGH quality with NORMAL deconvolution still gets five, since either
    * condition suffices.
    */
   protected Scanner[] createDecoders(BarcodeQualityMode quality, DeconvolutionMode deconvolution) {
      Object scanners;
      if (quality == BarcodeQualityMode.LOW || deconvolution == DeconvolutionMode.SLOW) {
         scanners = new Scanner[]{new ScaledSingleScan(), new OffsetScan(), new InvertedScaledScan(), new ScaledMixScan(), new RawSegmentScan(), new ScaledTwoPassScan(), new ThreeLevelScan()};
      } else if (quality == BarcodeQualityMode.NORMAL || deconvolution == DeconvolutionMode.NORMAL) {
         scanners = new Scanner[]{new ScaledSingleScan(), new InvertedScaledScan(), new ScaledMixScan(), new RawSegmentScan(), new ScaledTwoPassScan()};
      } else {
         scanners = new Scanner[]{new ScaledSingleScan(), new InvertedScaledScan(), new ScaledTwoPassScan()};
      }

      return (Scanner[])scanners;
   }

   /**
    * Keeps results that pass size, height and width heuristics. lineCount and data length relax
    * most rules, and extra per-type checks apply to Code 39, Codabar, Code 11 and Matrix 2 of 5.
    * Results with lineCount 0 and fewer than 4 chars are dropped at once.
    */
   protected List<DecodeResult> filterFalsePositives(List<DecodeResult> results, DecodeOptions options, BinaryImage image) {
      List accepted = new ArrayList();

      for (int i = 0; i < results.size(); ++i) {
         DecodeResult result = (DecodeResult) results.get(i);
         if (result.lineCount >= 1 || result.data.length() >= 4) {
            // The lengths of the left and right sides of the bounds feed the size checks below.
            double leftEdge = Geometry.distance(result.bounds.topLeft, result.bounds.bottomLeft);
            double rightEdge = Geometry.distance(result.bounds.topRight, result.bounds.bottomRight);
            double longerEdge = MathUtils.max(leftEdge, rightEdge);
            double shorterEdge = MathUtils.min(leftEdge, rightEdge);
            double meanEdge = (longerEdge + shorterEdge) / 2.0;
            double sizeRatio = longerEdge / (double) result.threshold;
            // Each clause rejects one weak combination. Example: lineCount 0, 5 chars, height 0.7,
            // longerEdge 10 and threshold 3 fail the sixth clause, because height is under 0.75,
            // data is shorter than 6, there are no lines and 10 is under 3 × 4 = 12.
            if ((result.data.length() >= 2 || !(result.width < 0.9))
                  && (result.data.length() >= 3 || !(result.width < 0.9) || !(sizeRatio < 20.0))
                  && (result.data.length() >= 4 || !(longerEdge < (double) result.threshold * 4.0))
                  && (!(result.width < 0.72) || !(result.height < 0.675))
                  && (!(result.height < 0.68) || result.lineCount >= 1)
                  && (!(result.height < 0.75) || result.data.length() >= 6 || result.lineCount >= 1 || !(longerEdge < (double) result.threshold * 4.0))
                  && (!result.decodeType.containsAny(DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11) || (!(result.height < 0.9) || result.data.length() >= 3) && (!(result.height < 0.85) || result.data.length() >= 4))) {
               if (result.decodeType.containsAny(DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII) && result.lineCount < 1) {
                  // Reached only when lineCount is 0, where the outer check guarantees at least 4
                  // chars, so the division is never by zero. Example: 2 of 4 valid chars give 0.5,
                  // which is rejected only if height is under 0.75 together with width under 0.8
                  // or mean edge under 15, or if threshold is at most 0.99 with height under 0.72.
                  double validRatio = (double) this.countValidChars(result.data) / (double) result.data.length();
                  if (validRatio < 0.45
                        || validRatio < 0.7 && (double) result.height < 0.75 && (double) result.width < 0.8
                        || validRatio < 0.7 && (double) result.height < 0.75 && meanEdge < 15.0
                        || (double) result.threshold <= 0.99 && (double) result.height < 0.72) {
                     continue;
                  }
               }

               // Codabar results with at least one line skip these three size clauses. Others must
               // avoid small height and width combined with a threshold above 1.5, or above 3 with
               // a short mean edge.
               if (!result.decodeType.containsAny(DecodeType.CODABAR)
                     || result.lineCount >= 1
                     || (!((double) result.height < 0.75) || !((double) result.width < 0.78) || !(1.5 < (double) result.threshold))
                        && (!((double) result.height < 0.75) || !((double) result.width < 0.8) || !(1.5 < (double) result.threshold) || result.data.length() >= 6)
                        && (!((double) result.height < 0.8) || !((double) result.width < 0.85) || !(3.0F < result.threshold) || !(meanEdge / (double) result.threshold < 5.0))) {
                  // This check applies even to results with lines: a Codabar result under 2 chars
                  // needs a threshold of at least 1.5 or a height of at least 0.95.
                  if (result.decodeType.containsAny(DecodeType.CODABAR) && result.threshold < 1.5F && (double) result.height < 0.95 && result.data.length() < 2) {
                     continue;
                  }

                  if (result.decodeType.containsAny(DecodeType.CODE_11) && result.threshold < 1.5F && (double) result.height < 0.8 && shorterEdge < 15.0) {
                     continue;
                  }

                  if (result.decodeType.containsAny(DecodeType.MATRIX_2_OF_5)) {
                     // A Matrix 2 of 5 result with data and a scaled threshold under 1.5 is kept
                     // only when the histogram range over its bounds reaches 20; empty data skips
                     // this check.
                     if (0 < result.data.length() && result.threshold * options.scaleFactor < 1.5F) {
                        double histogramRange = (Double) BarcodeUtils.computeHistogramRange(result.bounds, image).second;
                        if (histogramRange < 20.0) {
                           continue;
                        }
                     }
                  }

                  accepted.add(result);
               }
            }
         }
      }

      return accepted;
   }

   /**
    * Counts chars accepted by CharacterUtils.isValidChar; empty text gives 0.
    */
   protected int countValidChars(String text) {
      int count = 0;

      for (int i = 0; i < text.length(); ++i) {
         if (CharacterUtils.isValidChar(text.charAt(i))) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Decodes the codes between start and stop codes. Without allowIncorrect, any point outside
    * that span rejects the result, and fewer than 3 points, counted before slicing, always reject.
    * Codes flagged by containsExcluded reject unless allowIncorrect or skipExclusion is set, and
    * trimExcluded removes them before the readers run.
    */
   protected DecodeResult decodeFromPoints(List<DecodeCandidate> points, BaseDecodeType type, DecodeOptions options, List<Decoder> decoders, boolean lowerConfidence, boolean skipExclusion, boolean allowIncorrect) {
      List sliced = GeometryUtils.sliceBetween(points, this.settings.getStartCodes(), this.settings.getStopCodes(), false);
      if (!allowIncorrect && sliced.size() != points.size()) {
         return null;
      } else if (points.size() < 3) {
         return null;
      } else {
         Integer[] codes = BarcodeUtils.toIntegerArray(sliced);
         if (!allowIncorrect && !skipExclusion && BarcodeUtils.containsExcluded(codes, this.settings.getStartCodes(), this.settings.getStopCodes())) {
            return null;
         } else {
            if (this.settings.trimExcluded) {
               codes = BarcodeUtils.removeExcluded(codes, this.settings.getStartCodes(), this.settings.getStopCodes());
            }

            Decoder.RawResult decoded = decodeWithReaders(decoders, codes, type, options);
            if (null == decoded) {
               return null;
            } else {
               // lowerConfidence is true for supported scanners and always true for the extra-pass
               // decode in decodeWithDecoder.
               if (lowerConfidence && decoded.confidence <= 1) {
                  decoded.confidence = 0;
               }

               DecodeResult result = new DecodeResult(decoded);
               BarcodeUtils.fillResult(result, sliced);
               return result;
            }
         }
      }
   }

   /**
    * A fallback that builds codes from measured widths. It needs byWidthEnabled, at least 6
    * points, an average center of at least 0.85, an average point count of at least 15 and an
    * average width of at least 1.5, and any excluded code rejects it. Unlike decodeFromPoints, it
    * always cuts low confidence to 0.
    */
   protected DecodeResult decodeByWidths(List<DecodeCandidate> points, boolean extended, BaseDecodeType type, DecodeOptions options, List<Decoder> decoders) {
      if (!this.settings.byWidthEnabled) {
         return null;
      } else if (points.size() < 6) {
         return null;
      } else {
         float centerAverage = BarcodeUtils.averageCenter(points);
         float pointAverage = BarcodeUtils.averagePointCount(points);
         float widthAverage = BarcodeUtils.averageWidth(points);
         if (centerAverage < 0.85 || pointAverage < 15.0F) {
            return null;
         } else if (widthAverage < 1.5F) {
            return null;
         } else {
            Integer[] codes = BarcodeUtils.buildArray(points, extended, this.settings.widthVariant);
            if (BarcodeUtils.containsExcluded(codes, this.settings.getStartCodes(), this.settings.getStopCodes())) {
               return null;
            } else {
               Decoder.RawResult decoded = decodeWithReaders(decoders, codes, type, options);
               if (null == decoded) {
                  return null;
               } else {
                  if (decoded.confidence <= 1) {
                     decoded.confidence = 0;
                  }

                  DecodeResult result = new DecodeResult(decoded);
                  BarcodeUtils.fillResult(result, points);
                  return result;
               }
            }
         }
      }
   }

   protected DecodeResult decodeWithDecoder(DecodeCandidate candidate, BinaryImage image, BaseDecodeType type, DecodeOptions options, Scanner scanner, List<Decoder> decoders, boolean extended) {
      float tolerance = this.settings.tolerance;
      // Tracing phase: the encoding table, innerStep and pass 0 replace the locating-phase values.
      this.patternTable = this.settings.getEncodingTable();
      this.stepSize = this.settings.innerStep;
      this.pass = 0;
      options.groupingLimit.checkCancelled(true);
      List traced = traceSegments(candidate, image, this, scanner, extended, tolerance, tolerance, true, -1, 0.0F, -1.0, options.groupingLimit);
      List points = prependSegment(traced, candidate, extended);
      List pointsCopy = new ArrayList();
      pointsCopy.addAll(points);
      options.groupingLimit.checkCancelled(true);
      DecodeResult result = null;
      // Success here returns at once; the fallbacks below run only when this first attempt fails.
      result = decodeFromPoints(
            points, type, options, decoders, ScanUtils.isSupportedScanner(scanner), this.settings.skipExclusion, options.allowIncorrectBarcodes
      );
      if (null != result) {
         return result;
      } else {
         options.groupingLimit.checkCancelled(true);
         List results = new ArrayList();
         DecodeResult extra;
         if (options.allowIncorrectBarcodes) {
            boolean byWidthEnabled = this.settings.byWidthEnabled;
            // settings is shared by every copy of this decoder, so the flag is forced on and
            // restored in finally while holding its lock; decodeByWidths reads it inside that lock
            // and sees true.
            synchronized(this.settings) {
               byWidthEnabled = this.settings.byWidthEnabled;
               this.settings.byWidthEnabled = true;
               try {
                  extra = decodeByWidths(points, extended, type, options, decoders);
               } finally {
                  this.settings.byWidthEnabled = byWidthEnabled;
               }
            }
            if (null != extra) {
               results.add(extra);
            }
         }

         options.groupingLimit.checkCancelled(true);
         // Extra pass: retraces with pass set to extraPasses, then resets pass to 0 so later
         // tracing on this copy starts clean; this result always gets lowered confidence.
         if (this.settings.extraPasses > 0) {
            this.pass = this.settings.extraPasses;
            this.patternTable = this.settings.getEncodingTable();
            this.stepSize = this.settings.innerStep;
            traced = traceSegments(candidate, image, this, scanner, extended, tolerance, tolerance, true, -1, 0.0F, -1.0, options.groupingLimit);
            points = prependSegment(traced, candidate, extended);
            this.pass = 0;
            options.groupingLimit.checkCancelled(true);
            extra = decodeFromPoints(
                  points, type, options, decoders, true, this.settings.skipExclusion, options.allowIncorrectBarcodes
            );
            if (null != extra) {
               results.add(extra);
            }
         }

         // Chooses between the width fallback and the extra-pass result, each present only when it
         // decoded.
         DecodeResult best = Candidate.pickBest(results);
         options.groupingLimit.checkCancelled(true);
         return best;
      }
   }

   /**
    * Runs every scanner on one segment and votes. Results with lines, plus zero-line results whose
    * data equals a lined result, form the matched set for pickConsensus; otherwise the best
    * zero-line result is returned, and failing that an empty list. Example: scanners give "123"
    * with 2 lines, "123" with 0 and "128" with 0, so matched holds both "123" results.
    */
   protected List<DecodeResult> decodeWithDecoders(DecodeCandidate candidate, BinaryImage image, BaseDecodeType type, DecodeOptions options, Scanner[] scanners, List<Decoder> decoders, boolean extended) {
      List zeroLineResults = new ArrayList();
      List multiLineResults = new ArrayList();

      for (int i = 0; i < scanners.length; ++i) {
         options.groupingLimit.checkCancelled(true);
         DecodeResult result = decodeWithDecoder(candidate, image, type, options, scanners[i], decoders, extended);
         if (null != result) {
            if (result.lineCount <= 0) {
               zeroLineResults.add(result);
            } else {
               multiLineResults.add(result);
            }
         }
      }

      List matched = new ArrayList();
      matched.addAll(multiLineResults);
      Iterator zeroLineIterator = zeroLineResults.iterator();

      // Every path below returns, so the loop body runs only once.
      while (true) {
         while (zeroLineIterator.hasNext()) {
            DecodeResult single = (DecodeResult)zeroLineIterator.next();
            Iterator multiLineIterator = multiLineResults.iterator();

            while (multiLineIterator.hasNext()) {
               DecodeResult other = (DecodeResult)multiLineIterator.next();
               // A zero-line result is added once for each lined result with equal data, so it can
               // appear more than once.
               if (other.data.equals(single.data)) {
                  matched.add(single);
               }
            }
         }

         if (matched.size() > 0) {
            // Uses the recognizer's own options field, not the options parameter; if filtering
            // would drop everything, the unfiltered set is kept.
            List filtered = this.filterFalsePositives(matched, this.options, image);
            if (filtered.size() > 0) {
               matched = filtered;
            }

            DecodeResult best = Candidate.pickConsensus(matched);
            List bestList = new ArrayList();
            bestList.add(best);
            return bestList;
         }

         if (zeroLineResults.size() > 0) {
            DecodeResult best = Candidate.pickBest(zeroLineResults);
            List bestList = new ArrayList();
            bestList.add(best);
            return bestList;
         }

         return new ArrayList();
      }
   }

   @Override // com.aspose.barcode.internal.decoding2.SegmentRecognizer
   protected SingleDecodeType getSingleDecodeType() {
      return this.settings.decodeType;
   }

   /**
    * Returns each of the four readers whose supports(type) is true, in a fixed order; a type none
    * of them supports gives an empty list.
    */
   public static List<BarcodeReader> createDefaultReaders(BaseDecodeType type, DecodeOptions options) {
      ArrayList readers = new ArrayList();
      BarcodeReader reader = new MultiScanReader(options);
      if (reader.supports(type)) {
         readers.add(reader);
      }

      reader = new CodabarProcessor(options);
      if (reader.supports(type)) {
         readers.add(reader);
      }

      reader = new Code11Reader(options);
      if (reader.supports(type)) {
         readers.add(reader);
      }

      reader = new Matrix2Of5Reader(options);
      if (reader.supports(type)) {
         readers.add(reader);
      }

      return readers;
   }

   /**
    * Splits segments across ranges; each range decodes its share with its own decoder copy and
    * adds its results under the range lock.
    */
   protected static class ParallelScanTask extends SegmentRecognizer.SegmentResultCollector {
      protected List<Decoder> patternList;
      protected Scanner[] decoders;
      /**
       * Holds settings.extendedScan from decodeSymbols and forwards it as the extended flag; this
       * class does not use it for checksums.
       */
      protected boolean checkChecksum;

      public ParallelScanTask(SegmentRecognizer owner, List<DecodeCandidate> segments, BinaryImage image, BaseDecodeType type, DecodeOptions options, List<Decoder> decoders, Scanner[] scanners, boolean checkChecksum) {
         super(owner, segments, image, type, options);
         this.patternList = Decoder.copyAll(decoders);
         // The scanner array is cloned once per task, and that clone is shared by every range.
         this.decoders = Iterators.cast(ObjectUtils.wrapArray((Object) scanners).deepClone(), Scanner[].class);
         this.checkChecksum = checkChecksum;
      }

      @Override
      public void process(Range range) {
         if (!this.options.groupingLimit.checkCancelled(false)) {
            ScanDecoder2 decoder;
            List patterns;
            // The owner and reader list are copied under the lock, so each range mutates only its
            // own patternTable, stepSize and pass.
            synchronized(range.lock) {
               decoder = (ScanDecoder2)this.owner.copy();
               patterns = Decoder.copyAll(this.patternList);
            }

            ArrayList collected = new ArrayList();

            // Strided walk: start 1 with step 4 visits indices 1, 5, 9 and so on.
            for(int index = range.start; index < this.segments.size(); index += range.step) {
               if (this.options.groupingLimit.checkCancelled(false)) {
                  // A cancel in the middle of the loop discards everything this range collected.
                  return;
               }

               DecodeCandidate segment = (DecodeCandidate)this.segments.get(index);
               collected.addAll(decoder.decodeWithDecoders(segment, this.image, this.type, this.options, this.decoders, patterns, this.checkChecksum));
            }

            if (!this.options.groupingLimit.checkCancelled(false)) {
               synchronized(range.lock) {
                  this.results.addAll(collected);
               }

            }
         }
      }
   }

   /**
    * Prefers results that were present when the filter was built. The map keys on DecodeResult,
    * and the first of any results that are equal as keys is the one stored.
    */
   protected static class UniqueFilter implements CandidateFilter.Filter {
      protected KeyedMap<DecodeResult, DecodeResult> uniqueMap;

      protected KeyedMap<DecodeResult, DecodeResult> buildUniqueMap(List<DecodeResult> results) {
         KeyedMap map = new KeyedMap();

         for(int i = 0; i < results.size(); ++i) {
            DecodeResult result = (DecodeResult)results.get(i);
            if (!map.containsKey(result)) {
               map.add(result, result);
            }
         }

         return map;
      }

      public UniqueFilter(List<DecodeResult> results) {
         this.uniqueMap = this.buildUniqueMap(results);
      }

      @Override // com.aspose.barcode.internal.decoding2.CandidateFilter.Filter
      public List<DecodeResult> filterList(List<DecodeResult> results) {
         ArrayList copy = new ArrayList();
         // Zero or one result is returned as a copy without filtering.
         if (results.size() <= 1) {
            copy.addAll(results);
            return copy;
         } else {
            ArrayList known = new ArrayList();
            ArrayList others = new ArrayList();

            DecodeResult result;
            for(int i = 0; i < results.size(); ++i) {
               result = (DecodeResult)results.get(i);
               if (this.uniqueMap.containsKey(result)) {
                  known.add(result);
               } else {
                  others.add(result);
               }
            }

            // If any result is known, only the known ones are returned; otherwise all the others
            // are, which is then the whole input.
            if (0 < known.size()) {
               return known;
            } else {
               return others;
            }
         }
      }
   }
}
