/*
 * Holds decode settings for a supplement symbol and the start, data and stop pattern collectors it
 * matches against. The collectors are built once, by the static DEFAULTS instance created with
 * null options. Every instance, whatever its options, returns DEFAULTS' collectors from the
 * getters, so all readers share one pattern set.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class UpcSupplementReader extends AbstractDecodeSettings {
   /**
    * Constructed with null so that the constructor takes the pattern-building branch.
    */
   protected static final UpcSupplementReader DEFAULTS = new UpcSupplementReader((DecodeOptions)null);

   @Override
   public ScanCollector getStartPatterns() {
      return DEFAULTS.startPatterns;
   }

   @Override
   public ScanCollector getDataPatterns() {
      return DEFAULTS.dataPatterns;
   }

   @Override
   public ScanCollector getStopPatterns() {
      return DEFAULTS.stopPatterns;
   }

   public UpcSupplementReader(DecodeOptions options) {
      super(options);
      
      // The scalar settings are assigned on every instance before the pattern branch, so
      // decodeType is already set when groupByValue reads it.
      widthRatio = 0.7f;
      heightRatio = 0.75f;
      enabled = true;
      minWidth = 4;
      maxWidth2 = 8;
      threshold2 = 0.85F;
      strictMode = true;
      startSkip = 0;
      minLength = 6;
      maxGap = 6;
      minRuns = 1;
      endSkip = 2;
      moduleStep = 2;
      decodeType = DecodeType.SUPPLEMENT;

      // Only a construction with null options builds collectors; every other construction skips
      // this block.
      if (null == options) {
         // Twenty entries with indices 0 to 19, so each list position equals its entry's index.
         // Only 10 and 11 carry widths; the rest hold empty arrays.
         ElementList<Segment> oddList = new ElementList<Segment>();
         oddList.addItem(new Segment(new int[0], 0));
         oddList.addItem(new Segment(new int[0], 1));
         oddList.addItem(new Segment(new int[0], 2));
         oddList.addItem(new Segment(new int[0], 3));
         oddList.addItem(new Segment(new int[0], 4));
         oddList.addItem(new Segment(new int[0], 5));
         oddList.addItem(new Segment(new int[0], 6));
         oddList.addItem(new Segment(new int[0], 7));
         oddList.addItem(new Segment(new int[0], 8));
         oddList.addItem(new Segment(new int[0], 9));
         oddList.addItem(new Segment(new int[]{1, 1, 2, 3}, 10));
         oddList.addItem(new Segment(new int[]{1, 2, 2, 2}, 11));
         oddList.addItem(new Segment(new int[0], 12));
         oddList.addItem(new Segment(new int[0], 13));
         oddList.addItem(new Segment(new int[0], 14));
         oddList.addItem(new Segment(new int[0], 15));
         oddList.addItem(new Segment(new int[0], 16));
         oddList.addItem(new Segment(new int[0], 17));
         oddList.addItem(new Segment(new int[0], 18));
         oddList.addItem(new Segment(new int[0], 19));
         // Start patterns use the {1, 1, 2} marker with index 100 as the prefix. Data and stop
         // patterns share the {1, 1} prefix and are built from the same rows.
         Segment markerCode = new Segment(new int[]{1, 1, 2}, 100);
         Segment segment = new Segment(new int[]{1, 1}, 0);
         this.startPatterns = new ScanCollector();
         this.startPatterns.addAllRows(prefixEach(markerCode, oddList));
         this.startPatterns.groupByValue(this.decodeType);
         this.dataPatterns = new ScanCollector();
         this.dataPatterns.addAllRows(prefixEach(segment, oddList));
         this.dataPatterns.groupByValue(this.decodeType);
         this.stopPatterns = new ScanCollector();
         this.stopPatterns.addAllRows(prefixEach(segment, oddList));
         this.stopPatterns.groupByValue(this.decodeType);
      }

   }
}
