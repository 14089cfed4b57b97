/*
 * Finds PDF417 and Compact PDF417 symbols in one row region and turns them into decode results.
 * decodeRow fetches the region as a gray bitmap and, depending on the quality rules, adds an
 * inverted gray copy, a color-quantized copy and a blurred copy. collectCandidates runs detection
 * on each bitmap at full size and on repeated 3x subsamples. Candidates from all passes are
 * merged, typed by convertResults, and merged again by the base scanner, with the context's abort
 * check consulted between the costly steps.
 */
package com.aspose.barcode.internal.a0;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.InfoResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class Pdf417Recognizer extends BarcodeScanner {
   /**
    * Rewrites the four corners of each candidate in place.
    */
   private static void scaleBlocks(List<Pdf417Result> candidates, int offsetX, int offsetY, int scale) {
      // Each corner is replaced by the point ResultGeometry.offsetPoint computes from the offset
      // and scale, copied back into the existing Corners object. The caller's list is changed in
      // place rather than returned.
      int index = 0;

      for(int count = candidates.size(); index < count; ++index) {
         Pdf417Result candidate = candidates.get(index);
         ResultGeometry.offsetPoint(candidate.region.topLeft, offsetX, offsetY, scale).copyTo(candidate.region.topLeft);
         ResultGeometry.offsetPoint(candidate.region.topRight, offsetX, offsetY, scale).copyTo(candidate.region.topRight);
         ResultGeometry.offsetPoint(candidate.region.bottomRight, offsetX, offsetY, scale).copyTo(candidate.region.bottomRight);
         ResultGeometry.offsetPoint(candidate.region.bottomLeft, offsetX, offsetY, scale).copyTo(candidate.region.bottomLeft);
      }

   }

   /**
    * Compact wins. Otherwise any macro field present makes the result Macro PDF417: a non-empty
    * file id, or a segment index or count of 0 or more (their default is -1).
    */
   public static List<DecodeResult> convertResults(List<Pdf417Result> candidates, BaseDecodeType requestedType) {
      List results = new ArrayList();
      int index = 0;

      for(int count = candidates.size(); index < count; ++index) {
         Pdf417Result candidate = candidates.get(index);
         SingleDecodeType plainType = DecodeType.PDF_417;
         SingleDecodeType resultType;
         if (candidate.compact) {
            resultType = DecodeType.COMPACT_PDF_417;
         } else {
            String fileId = candidate.macroFileId;
            if ((fileId != null && !"".equals(fileId)) || candidate.macroSegmentIndex >= 0 || candidate.macroSegmentCount >= 0) {
               resultType = DecodeType.MACRO_PDF_417;
            } else {
               resultType = plainType;
            }
         }

         // If the caller asked for Macro PDF417 but not plain PDF417, a non-compact candidate is
         // reported as Macro even when it has no macro fields. For example, a candidate with an
         // empty file id and both segment values at -1 becomes MACRO_PDF_417 when only
         // MACRO_PDF_417 was requested.
         BaseDecodeType[] macroTypes = new BaseDecodeType[1];
         SingleDecodeType macroType = DecodeType.MACRO_PDF_417;
         macroTypes[0] = macroType;
         if (requestedType.containsAny(macroTypes) && !requestedType.containsAny(plainType) && !candidate.compact) {
            resultType = macroType;
         }

         InfoResult created = new InfoResult(resultType, candidate.codeText);
         InfoResult result = created;
         created.geometry = new Corners(candidate.region);
         created.angle = ResultGeometry.computeAngle(candidate.region);
         // Macro fields are copied only for Macro results, so plain and compact results keep the
         // InfoResult defaults for them. The timestamp is rebuilt from its date and time parts.
         if (resultType.containsAny(macroType)) {
            result.sequenceText = candidate.macroFileId;
            result.sequence = candidate.macroSegmentIndex;
            result.size = candidate.macroSegmentCount;
            result.sizeText = candidate.macroFileName;
            result.count = candidate.macroFileSize;
            result.countText = candidate.sender;
            result.text3 = candidate.addressee;
            result.timestamp = LocalDateTime.of(candidate.timestamp.toLocalDate(), candidate.timestamp.toLocalTime());
            result.index = candidate.macroChecksum;
            result.flagA = candidate.macroTerminator;
         }

         // These flags and the validity are set for every result, and quality is a fixed 100
         // rather than a measured score.
         result.flagB = candidate.readerInitialization;
         result.flagC = candidate.linked;
         result.flagD = candidate.gs1Flag;
         result.valid = candidate.frameDecoded;
         result.quality = 100.0F;
         results.add(result);
      }

      return results;
   }

   @Override
   public List<DecodeResult> decodeRow(int row) {
      this.getContext().shouldAbort(true);
      List results;
      results = new ArrayList();
      // Built once from the scan settings, with the context as the abort check, and reused for
      // every bitmap pass below.
      DecodingOptions options = new DecodingOptions(this.getOptions(), this.getContext());
      this.getContext().shouldAbort(true);
      FilterType grayFilter;
      ByteBitmap grayBitmap;
      grayBitmap = this.getReader().decodeRegion(row, grayFilter = FilterType.Gray, false);
      this.getContext().shouldAbort(true);
      results.addAll(this.collectCandidates(grayBitmap, options));
      if (QualityRules.isInverseImageEnabled(this.getOptions().quality)) {
         this.getContext().shouldAbort(true);
         // The inverse pass fetches the gray region a second time and inverts it, so the same
         // detector also sees the reversed contrast.
         ByteBitmap source = this.getReader().decodeRegion(row, grayFilter, false);
         this.getContext().shouldAbort(true);
         ByteBitmap inverted = BitmapUtils.invert(source);
         this.getContext().shouldAbort(true);
         results.addAll(this.collectCandidates(inverted, options));
      }

      if (QualityRules.isComplexBackgroundEnabled(this.getOptions().quality)) {
         this.getContext().shouldAbort(true);
         ByteBitmap quantized = this.getReader().decodeRegion(row, FilterType.ColorQuantization, false);
         this.getContext().shouldAbort(true);
         results.addAll(this.collectCandidates(quantized, options));
      }

      if (QualityRules.isDeconvolutionNotFast(this.getOptions().quality)) {
         this.getContext().shouldAbort(true);
         ByteBitmap blurred = this.getReader().decodeRegion(row, FilterType.Blur, false);
         this.getContext().shouldAbort(true);
         results.addAll(this.collectCandidates(blurred, options));
      }

      List merged;
      // The passes can report the same symbol from several bitmaps or scales, so the candidates
      // are merged before conversion. The converted list then goes through the base scanner's
      // mergeResults.
      merged = DetectionResult.mergeCandidates(results, this.getContext());
      List converted = convertResults(merged, this.getOptions().decodeType);
      this.getContext().shouldAbort(true);
      converted = this.mergeResults(converted);
      this.getContext().shouldAbort(true);
      return converted;
   }

   @Override
   public boolean supports(BaseDecodeType type) {
      // This is a non-short-circuit or: both checks run, and either one is enough to make the type
      // supported.
      return DecodeTypeSupport.isPdf417(type) | DecodeTypeSupport.isCompactPdf417(type);
   }

   @Override
   public List<DecodeResult> scan() {
      this.getContext().shouldAbort(true);
      List results;
      results = new ScanTask(this).scan();
      this.getContext().shouldAbort(true);
      return results;
   }

   @Override
   public List<FilterType> getBoundaries() {
      // Lists the filters decodeRow may request: Gray always, and the other two under the same
      // quality rules. The inverse pass has no entry because it reuses the Gray filter.
      List modes;
      modes = new ArrayList();
      modes.add(FilterType.Gray);
      if (QualityRules.isComplexBackgroundEnabled(this.getOptions().quality)) {
         modes.add(FilterType.ColorQuantization);
      }

      if (QualityRules.isDeconvolutionNotFast(this.getOptions().quality)) {
         modes.add(FilterType.Blur);
      }

      return modes;
   }

   public final List<Pdf417Result> collectCandidates(ByteBitmap bitmap, DecodingOptions options) {
      List candidates;
      candidates = new ArrayList();
      candidates.addAll(DetectionResult.detect(bitmap, options));
      // Subsampled passes use a copy with restrictedMode set, which leaves the caller's options
      // unchanged for the full-size pass and for later bitmaps.
      DecodingOptions scaledOptions = new DecodingOptions(options);
      scaledOptions.restrictedMode = true;
      this.getContext().shouldAbort(true);
      int factor = 3;
      int scale = 1;

      // repeat detection on ever smaller copies while the image is large enough
      while (bitmap.width >= 680 && bitmap.height >= 680) {
         // scale is cumulative because bitmap is replaced in each round. A 2100 by 2100 image is
         // detected at full size, then at about 700 by 700 with scale 3. Since 700 still passes
         // the 680 test, it is subsampled again to about 233 and detected with scale 9, and then
         // the loop ends.
         scale *= factor;
         // The module size shrinks with the image only in minimal x-dimension mode; a minimum of 6
         // becomes 2, then about 0.67. The fixed modes keep the value set by DecodingOptions.
         if (this.getOptions().quality.getXDimension() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
            scaledOptions.xDimension /= (float)factor;
         }

         ByteBitmap scaled = BitmapUtils.subsample(bitmap, factor);
         bitmap = scaled;
         this.getContext().shouldAbort(true);
         List found = DetectionResult.detect(scaled, scaledOptions);
         this.getContext().shouldAbort(true);
         scaleBlocks(found, 0, 0, scale);
         candidates.addAll(found);
      }

      return candidates;
   }
}
