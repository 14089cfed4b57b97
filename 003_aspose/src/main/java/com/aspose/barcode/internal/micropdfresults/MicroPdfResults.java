/*
 * Turns a bitmap into MicroPDF417 results. The image is scanned, symbols are assembled under the
 * main standard, filtered, recovered and located, and then each symbol is decoded. With
 * scanComposite set, the same scanned items are assembled a second time under the composite
 * standard and decoded through the composite data path. Symbols that fail become placeholder
 * results only when reportUnrecognized is set, and a final pass drops placeholders that overlap a
 * decoded result.
 */
package com.aspose.barcode.internal.micropdfresults;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codewords.CodewordMatrix;
import com.aspose.barcode.internal.decoding.DecodedMessage;
import com.aspose.barcode.internal.decoding.MessageDecoder;
import com.aspose.barcode.internal.detection4.BasicDetector;
import com.aspose.barcode.internal.detection.CodewordExtractor;
import com.aspose.barcode.internal.detection4.Detector;
import com.aspose.barcode.internal.detection4.FullDetector;
import com.aspose.barcode.internal.detection.SymbolLocator;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.SpatialIndex;
import com.aspose.barcode.internal.gs1.Gs1TextFormatter;
import com.aspose.barcode.internal.gs1composite.BarcodeStrings;
import com.aspose.barcode.internal.gs1composite.CompositeDataDecoder;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.micropdf.RecoveryProcessor;
import com.aspose.barcode.internal.micropdf.ScanItem;
import com.aspose.barcode.internal.micropdf.Standard;
import com.aspose.barcode.internal.micropdf.SymbolAssembler;
import com.aspose.barcode.internal.micropdf.SymbolFilter;
import com.aspose.barcode.internal.micropdf.SymbolGroup;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.results.Pdf417Result;
import com.aspose.barcode.internal.results.RegionMath;
import com.aspose.barcode.internal.micropdf2.BarcodeScanner;
import com.aspose.barcode.internal.micropdf2.Decoder;
import com.aspose.barcode.internal.micropdf2.ImageSegmentDecoder;
import com.aspose.barcode.internal.micropdf2.LinearScanner;
import com.aspose.barcode.internal.micropdf2.SimpleScanner;
import com.aspose.barcode.internal.settings.DecoderSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.ValueFormatter;
import com.aspose.barcode.internal.tuples.Pair;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class MicroPdfResults {
   /**
    * The results list main-standard results first, then composite ones. extendedScan swaps the
    * simple scanner and basic detector for the linear scanner and full detector, and both passes
    * use the chosen pair.
    */
   public static List<BarcodeResult> buildResults(ImageData bitmapImg, DecoderSettings options) {
      List results = new ArrayList();
      Decoder decoder = new SimpleScanner();
      Detector detector = new BasicDetector();
      if (options.extendedScan) {
         decoder = new LinearScanner();
         detector = new FullDetector();
      }

      // The scan result is kept so that the composite pass reassembles the same items instead of
      // scanning again.
      List scanned = ImageSegmentDecoder.scanImage(bitmapImg, decoder, true, options.monitor);
      scanned = BarcodeScanner.scan(bitmapImg, scanned, decoder, options.monitor);
      List symbols = SymbolAssembler.assemble(ScanItem.convertAll(scanned), Standard.ISO_24728_Main, options.monitor);
      symbols = SymbolFilter.filter(symbols, options.monitor);
      // Both passes run the same steps in the same order: assemble, filter, recover, locate, then
      // build results.
      RecoveryProcessor.processAll(symbols, options.monitor);
      SymbolLocator.locate(symbols, bitmapImg, detector, options.monitor);
      results.addAll(buildDetailedResults(symbols, options));
      if (options.scanComposite) {
         symbols = SymbolAssembler.assemble(ScanItem.convertAll(scanned), Standard.ISO_24723_Composite, options.monitor);
         symbols = SymbolFilter.filter(symbols, options.monitor);
         RecoveryProcessor.processAll(symbols, options.monitor);
         SymbolLocator.locate(symbols, bitmapImg, detector, options.monitor);
         results.addAll(buildBasicResults(symbols, options));
      }

      results = removeRedundant(results);
      return results;
   }

   // Drops unrecognized results whose region also holds a recognized one.
   protected static List<BarcodeResult> removeRedundant(List<BarcodeResult> results) {
      // The index covers every result, so a failed result may match itself; that does no harm
      // because only recognized overlaps count. Recognized results are always kept and the order
      // is preserved. A failed result that overlaps a decoded one is dropped; one that overlaps
      // only other failed results stays.
      List kept = new ArrayList();
      SpatialIndex index = new SpatialIndex(results);

      for(int i = 0; i < results.size(); ++i) {
         BarcodeResult result = (BarcodeResult)results.get(i);
         if (result.recognitionFailed) {
            List overlapping = index.query(result.region);
            boolean hasRecognized = false;

            for(int j = 0; j < overlapping.size(); ++j) {
               BarcodeResult other = (BarcodeResult)overlapping.get(j);
               if (!other.recognitionFailed) {
                  hasRecognized = true;
                  break;
               }
            }

            if (hasRecognized) {
               continue;
            }
         }

         kept.add(result);
      }

      return kept;
   }

   /**
    * Used for the composite pass. Codeword values are formatted and passed straight to the
    * composite decoder, without MessageDecoder, and each result is marked composite and linked
    * with full confidence.
    */
   protected static List<BarcodeResult> buildBasicResults(List<SymbolGroup> symbols, DecoderSettings options) {
      List results = new ArrayList();

      for(int i = 0; i < symbols.size(); ++i) {
         options.monitor.check(true);
         SymbolGroup symbol = (SymbolGroup)symbols.get(i);
         CodewordMatrix codewords = CodewordExtractor.extract(symbol);
         if (null == codewords) {
            addUnreadable(symbol, options, results);
         } else {
            String text = CompositeDataDecoder.decode(BarcodeStrings.formatValues(codewords));
            Pdf417Result result = new Pdf417Result(DecodeType.MICRO_PDF_417, text);
            result.confidence = 100.0F;
            result.recognitionFailed = false;
            result.composite = true;
            result.linked = true;
            result.variant = symbol.variant;
            result.region = new Quad(symbol.corners);
            result.angle = RegionMath.angleOf(result.region);
            results.add(result);
         }
      }

      return results;
   }

   /**
    * Used for the main pass. A symbol counts as unreadable when codeword extraction or message
    * decoding returns null.
    */
   protected static List<BarcodeResult> buildDetailedResults(List<SymbolGroup> symbols, DecoderSettings options) {
      List results = new ArrayList();

      for(int i = 0; i < symbols.size(); ++i) {
         options.monitor.check(true);
         SymbolGroup symbol = (SymbolGroup)symbols.get(i);
         CodewordMatrix codewords = CodewordExtractor.extract(symbol);
         if (null == codewords) {
            addUnreadable(symbol, options, results);
         } else {
            DecodedMessage message = (new MessageDecoder()).decode(codewords);
            if (null == message) {
               addUnreadable(symbol, options, results);
            } else {
               String text = message.text;
               // GS1 text is reformatted only for non-composite messages; composite messages are
               // instead decoded again from the bit string of their text.
               if (message.gs1 && !message.composite) {
                  text = decodeGs1Separator(message.text);
               }

               if (message.composite) {
                  text = CompositeDataDecoder.decode(BarcodeStrings.toBitString(message.text));
               }

               Pdf417Result result = new Pdf417Result(DecodeType.MICRO_PDF_417, text);
               result.confidence = 100.0F;
               result.recognitionFailed = false;
               result.readerInit = message.readerInit;
               result.linked = message.linked;
               result.composite = message.composite;
               result.macro = message.macro;
               result.variant = symbol.variant;
               // A GS1 message switches the type to GS_1_MICRO_PDF_417, composite or not.
               if (message.gs1) {
                  result.type = DecodeType.GS_1_MICRO_PDF_417;
               }

               // The macro fields stay unset unless macro info was decoded. The time stamp is
               // rebuilt from its date and time parts.
               if (null != message.macroInfo) {
                  result.macroFileId = ValueFormatter.toText(message.macroInfo.getFileId());
                  result.macroSegmentIndex = message.macroInfo.getSegmentIndex();
                  result.macroSegmentCount = message.macroInfo.getSegmentCount();
                  result.macroFileName = message.macroInfo.getFileName();
                  result.macroFileSize = message.macroInfo.getFileSize();
                  result.macroSender = message.macroInfo.getSender();
                  result.macroAddressee = message.macroInfo.getAddressee();
                  result.macroTimeStamp = LocalDateTime.of(message.macroInfo.getTimeStamp().toLocalDate(), message.macroInfo.getTimeStamp().toLocalTime());
                  result.macroChecksum = message.macroInfo.getChecksum();
                  result.macroLastSegment = message.macroInfo.getLastSegment();
               }

               result.region = new Quad(symbol.corners);
               result.angle = RegionMath.angleOf(result.region);
               results.add(result);
            }
         }
      }

      return results;
   }

   protected static String decodeGs1Separator(String text) {
      String result = text;
      Pair formatted = Gs1TextFormatter.tryFormat(text, new char[]{'\u001d'});
      if (!StringUtils.isNullOrEmpty((String)formatted.first) && (Boolean)formatted.second) {
         result = (String)formatted.first;
      }

      return result;
   }

   /**
    * Does nothing unless reportUnrecognized is set. The result has zero confidence and
    * recognitionFailed set, so removeRedundant drops it when a decoded symbol overlaps.
    */
   protected static void addUnreadable(SymbolGroup entry, DecoderSettings options, List<BarcodeResult> list) {
      if (options.reportUnrecognized) {
         Pdf417Result result = new Pdf417Result(DecodeType.MICRO_PDF_417, "MicroPdf417 was found but cannot be recognized");
         result.confidence = 0.0F;
         result.recognitionFailed = true;
         result.variant = entry.variant;
         result.region = new Quad(entry.corners);
         result.angle = RegionMath.angleOf(result.region);
         list.add(result);
      }
   }
}
