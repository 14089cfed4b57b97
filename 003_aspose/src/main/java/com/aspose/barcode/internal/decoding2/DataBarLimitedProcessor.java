/*
 * Finds and decodes DataBar Limited symbols from row edge lists. Finder segments come from
 * getSegments. For each finder, findSegments looks for a data segment on the left and then on the
 * right, steering scanDataSegments through the shared scanAction and segmentIndex fields, so both
 * must be set before a neighbor scan. A symbol with both neighbors must pass a mod-89 weighted
 * checksum. Then each side's bytes become a value, and the two values combine into a 13-character
 * number returned with an "(01)" prefix.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.codetext.CodeTextParser;
import com.aspose.barcode.internal.codetext.ParsedCodeText;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.geometry.EdgeList;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.rowdecoder.CandidateDecoder;
import com.aspose.barcode.internal.util.Int64Utils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DataBarLimitedProcessor extends SegmentProcessor2
{
   protected DataBarLimitedSettings settings;

   @Override
   public List<BarcodeCandidate> scanSegments(List<EdgeList.Edge> segments)
   {
      return getSegments(segments);
   }

   @Override
   public List<DecodeResult> decodeSegments(List<BarcodeCandidate> symbols, ImageData image, BaseDecodeType allowed, DecodeOptions opt)
   {
      List<DecodeResult> results = new ArrayList<DecodeResult>();

      // scanAction 0 makes scanDataSegments throw, so a neighbor scan is valid only after
      // findSegments sets it to 1 or 2.
      scanAction = 0;

      // The repeated grouping-limit checks give points where a long decode can be stopped between
      // stages.
      opt.groupingLimit.check(true);
      List<DecodeCandidate> left = collectCandidates(symbols, image, this, opt);
      List<SymbolCandidate> symbolCandidates = new ArrayList<SymbolCandidate>();
      opt.groupingLimit.check(true);
      // The list returned by execute replaces the empty list created just above.
      symbolCandidates = new ProcessRangeTask(this, left, image, allowed, opt).execute();
      opt.groupingLimit.check(true);
      for (int i = 0; i < symbolCandidates.size(); i++)
      {
         opt.groupingLimit.check(true);
         // A candidate that fails the checksum or byte decoding yields null and is dropped, so
         // results can be shorter than symbolCandidates.
         DecodeResult decoded = decodePair(symbolCandidates.get(i), DecodeType.DATABAR_LIMITED);
         if (null != decoded)
            results.add(decoded);
      }
      opt.groupingLimit.check(true);
      return results;
   }

   @Override
   protected List<SymbolCandidate> findSegments(
           DecodeCandidate dataSegment, ImageData image, GroupingLimit limit)
   {

      limit.check(true);
      List<SymbolCandidate> valid = new ArrayList<SymbolCandidate>();

      // segmentIndex tells scanDataSegments which finder segment to start from, and scanAction 1
      // asks for a left scan.
      segmentIndex = dataSegment.index;
      scanAction = 1;
      DecodeCandidate left = findNeighbor(dataSegment, image, this, false, settings.neighborSettings, limit);
      // If no left neighbor is found, the search ends before the right side is tried, so the list
      // holds zero or one candidate.
      if (null == left) return valid;

      scanAction = 2;
      DecodeCandidate right = findNeighbor(dataSegment, image, this, true, settings.neighborSettings, limit);
      if (null == right) return valid;

      valid.add(new SymbolCandidate(dataSegment, left, right));

      return valid;
   }

   protected DecodeResult decodePair(SymbolCandidate sym, SingleDecodeType decodeType)
   {
      // The checksum is checked first, so only checked pairs reach decodeBytes and the GS1 parser.
      if (!checkChecksum(sym)) return null;
      return buildResult(sym, GeometryUtils.createQuad(sym.leftEdge, sym.rightEdge), decodeType);
   }

   protected DecodeResult buildResult(
           SymbolCandidate sym, Quad bounds, SingleDecodeType decodeType)
   {
      int value1 = decodeBytes(sym.leftData);
      int value2 = decodeBytes(sym.rightData);

      // If either side returned -1 (no matching character group), there is no result.
      if (value1 != -1 && value2 != -1)
      {
         // Worked example: value1 = 2 and value2 = 10 give 2 * 2013571 + 10 = 4027152. A code at
         // or above 2015133531096 is reduced by that amount and flagged as extended.
         long code = (long)2013571 * value1 + value2;
         boolean extended = false;
         if (2015133531096L <= code) { extended = true; code -= 2015133531096L; }
         String data = StringUtils.padRight(Int64Utils.format(code), 13, '0');

         String displayText = "";
         // If the parser returns null or no display text, the display text stays empty, but the
         // data is still returned.
         ParsedCodeText valueGs1 = new CodeTextParser().parse(DecodeType.DATABAR_LIMITED, data);
         if (valueGs1 != null)
         {
            String valueGs1Source = valueGs1.getDisplayText();
            if (valueGs1Source != null)
               displayText = valueGs1Source;
         }

         DecodeResult result = new DecodeResult();
         result.decodeType = decodeType;
         result.elements = new Integer[] { value1, value2 };
         result.displayText = displayText;
         result.data = StringUtils.concat(new String[] { "(01)", data });
         result.lineCount = 3;
         result.bounds = bounds;
         // The score is the angle of the bounding quad, and both width and height carry the module
         // size.
         result.score = BarcodeUtils.getAngle(bounds);
         result.width = sym.moduleSize;
         result.height = sym.moduleSize;
         result.threshold = sym.threshold;
         result.extended = extended;

         return result;
      }

      return null;
   }

   @Override
   protected int decodeBytes(byte[] data)
   {
      // Bytes at even indices go into odd and bytes at odd indices go into even; "& 0xff" reads
      // each byte as 0 to 255. For example, {1, 2, 3, 4} gives odd {1, 3} (4 modules) and even {2,
      // 4} (6 modules), so findGroup is called with 10, 4, 6.
      int[] odd = new int[data.length / 2];
      int oddModules = 0;
      for (int index = 0; index < data.length; index += 2){
         oddModules += data[index] & 0xff;
         odd[index / 2] = data[index] & 0xff;
      }

      int[] even = new int[data.length / 2];
      int evenModules = 0;
      for (int index = 1; index < data.length; index += 2) {
         evenModules += data[index] & 0xff;
         even[index / 2] = data[index] & 0xff;
      }

      MatrixBase.ScanPattern rule = settings.getCharacterTable().findGroup(
              oddModules + evenModules, oddModules, evenModules);
      // If no group exists for this total and split, the method returns -1, which buildResult
      // treats as failure.
      if (rule == null)
         return -1;

      return rule.match(DataBarUtils.rssValue(odd, rule.oddMaxWidth, true),
              DataBarUtils.rssValue(even, rule.evenMaxWidth, false));
   }

   protected boolean checkChecksum(SymbolCandidate sym)
   {
      // Left data is weighted with offset 1 and right data with offset 2. For example, sums of 100
      // and 50 give 150 % 89 = 61, which must equal sym.checksum.
      int checkSum = DataBarUtils.weightedSum(sym.leftData, settings.getChecksumWeights(), 1);
      checkSum += DataBarUtils.weightedSum(sym.rightData, settings.getChecksumWeights(), 2);
      checkSum %= 89;

      return (checkSum == sym.checksum);
   }

   @Override
   protected List<BarcodeCandidate> scanDataSegments(List<EdgeList.Edge> segments)
   {
      List<BarcodeCandidate> valid = new ArrayList<BarcodeCandidate>();

      // Rescans the edges for finder segments and picks the one whose index findSegments stored in
      // segmentIndex. If that segment is absent, nothing is found.
      List<BarcodeCandidate> symbols = getSegments(segments);
      BarcodeCandidate data = null;
      for (int i = 0; i < symbols.size(); i++)
         if (symbols.get(i).index == segmentIndex)
         {
            data = symbols.get(i);
            break;
         }
      if (null == data) return valid;

      BarcodeCandidate candidate = null;

      switch (scanAction)
      {
         case 1:
            candidate = scanLeft(
                    settings.decodeType, segments, data,
                    14, 26, false,
                    14, 18, 0.3f);
            break;

         case 2:
            candidate = scanRight(
                    settings.decodeType, segments, data,
                    14, 26, false,
                    14, 18, 0.3f);
            break;

         default:
            // Any other scanAction, including the 0 that decodeSegments sets, lands here.
            throw new ArgumentException(
                    "Unknown ScanAction in DatabarLimitedProcessor.ScanDataSegments");
      }

      if (null != candidate) valid.add(candidate);

      return valid;
   }

   @Override
   protected List<BarcodeCandidate> getSegments(List<EdgeList.Edge> segments)
   {
      return CandidateDecoder.decodeAllCandidates(
              segments, settings.getFinderTable().patterns, 2, settings.finderSettings, 0);
   }

   @Override
   protected SingleDecodeType getSingleDecodeType()
   {
      return settings.decodeType;
   }

   @Override
   public boolean supports(BaseDecodeType types)
   {
      return types.containsAny(DecodeType.DATABAR_LIMITED);
   }

   /**
    * Create data readers
    */
   @Override
   protected List<Decoder> createReaders(BaseDecodeType types)
   {
      // There are no per-element Decoder readers; this processor builds its results in decodePair.
      return new ArrayList<>();
   }

   public DataBarLimitedProcessor(DecodeOptions opt)
   {
      super(opt);
      this.settings =
              new DataBarLimitedSettings(opt);
   }

   public DataBarLimitedProcessor(DataBarLimitedProcessor e)
   {
      super(e);
      this.settings = e.settings;
   }

   @Override
   public BarcodeReader copy()
   {
      return new DataBarLimitedProcessor(this);
   }
}
