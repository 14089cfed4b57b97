/*
 * Holds the Codabar recognition settings: fixed scan geometry set on every instance,
 * quality-dependent thresholds when options are given, and the start, encoding and stop tables.
 * Each table getter reads from the shared DEFAULT instance rather than from this one. The options
 * branch of the constructor never fills tables, so instances built with options still return the
 * tables that DEFAULT built once with null options.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;

class CodabarSettings extends BaseMatrixSettings {
   /**
    * Built with null options so that it takes the table-building branch; every instance's table
    * getters return this instance's tables.
    */
   protected static final CodabarSettings DEFAULT = new CodabarSettings(null);

   @Override // com.aspose.barcode.internal.decoding2.BaseMatrixSettings
   public ScanCollector getEncodingTable() {
      // Reads DEFAULT rather than this, because an instance constructed with options leaves its
      // own tables unset in this constructor.
      return DEFAULT.encodingTable;
   }

   @Override // com.aspose.barcode.internal.decoding2.BaseMatrixSettings
   public ScanCollector getStartTable() {
      return DEFAULT.startTable;
   }

   @Override // com.aspose.barcode.internal.decoding2.BaseMatrixSettings
   public KeyedMap<Integer, Integer> getStartCodes() {
      return DEFAULT.startCodes;
   }

   @Override // com.aspose.barcode.internal.decoding2.BaseMatrixSettings
   public KeyedMap<Integer, Integer> getStopCodes() {
      return DEFAULT.stopCodes;
   }

   /**
    * The scan geometry below is set on every instance, then exactly one branch runs. A
    * null-options instance therefore gets the tables but none of the quality thresholds, and an
    * options instance gets the thresholds but no tables.
    */
   public CodabarSettings(DecodeOptions options) {
      super(options);
      this.decodeType = DecodeType.CODABAR;
      this.extendedScan = true;
      this.innerStep = 2;
      this.offset = 0;
      // ScanDecoder2 passes these bar-count bounds to collectSegments and extendSegments.
      this.minBarCount = 5;
      this.maxBarCount = 10;
      if (null == options) {
         this.startTable = new ScanCollector();
         // Each entry pairs a width pattern with the symbol it stands for; start patterns have 7
         // widths and encoding patterns have 8.
         this.startTable.addInts(new int[]{1, 1, 3, 3, 1, 3, 1}, 'A');
         this.startTable.addInts(new int[]{1, 3, 1, 3, 1, 1, 3}, 'B');
         this.startTable.addInts(new int[]{1, 1, 1, 3, 1, 3, 3}, 'C');
         this.startTable.addInts(new int[]{1, 1, 1, 3, 3, 3, 1}, 'D');
         this.startTable.groupByLength(this.decodeType);
         this.encodingTable = new ScanCollector();
         this.encodingTable.addInts(new int[]{1, 1, 1, 3, 3, 1, 3, 1}, 'A');
         this.encodingTable.addInts(new int[]{1, 1, 3, 1, 3, 1, 1, 3}, 'B');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 3, 1, 3, 3}, 'C');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 3, 3, 3, 1}, 'D');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 1, 1, 3, 3}, '0');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 1, 3, 3, 1}, '1');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 3, 1, 1, 3}, '2');
         this.encodingTable.addInts(new int[]{1, 3, 3, 1, 1, 1, 1, 1}, '3');
         this.encodingTable.addInts(new int[]{1, 1, 1, 3, 1, 1, 3, 1}, '4');
         this.encodingTable.addInts(new int[]{1, 3, 1, 1, 1, 1, 3, 1}, '5');
         this.encodingTable.addInts(new int[]{1, 1, 3, 1, 1, 1, 1, 3}, '6');
         this.encodingTable.addInts(new int[]{1, 1, 3, 1, 1, 3, 1, 1}, '7');
         this.encodingTable.addInts(new int[]{1, 1, 3, 3, 1, 1, 1, 1}, '8');
         this.encodingTable.addInts(new int[]{1, 3, 1, 1, 3, 1, 1, 1}, '9');
         this.encodingTable.addInts(new int[]{1, 1, 1, 1, 3, 3, 1, 1}, '-');
         this.encodingTable.addInts(new int[]{1, 1, 1, 3, 3, 1, 1, 1}, '$');
         this.encodingTable.addInts(new int[]{1, 3, 1, 1, 1, 3, 1, 3}, ':');
         this.encodingTable.addInts(new int[]{1, 3, 1, 3, 1, 1, 1, 3}, '/');
         this.encodingTable.addInts(new int[]{1, 3, 1, 3, 1, 3, 1, 1}, '.');
         this.encodingTable.addInts(new int[]{1, 1, 1, 3, 1, 3, 1, 3}, '+');
         this.encodingTable.groupByLength(this.decodeType);
         // 65 to 68 are the char codes of 'A' to 'D', so the four symbols that open the start
         // table are accepted as both start and stop codes.
         this.startCodes = createCodeMap(new int[]{65, 66, 67, 68});
         this.stopCodes = createCodeMap(new int[]{65, 66, 67, 68});
      } else {
         // A quality value that matches none of the three cases leaves these fields at their
         // base-class values.
         switch(options.barcodeQuality) {
            case LOW:
               this.extraPasses = 2;
               this.primaryRatio = 0.65F;
               this.secondaryRatio = 0.64F;
               this.tertiaryRatio = 0.64F;
               this.minModule = 1.5F;
               this.maxModule = 8.0F;
               this.maxAngle = 3.9F;
               break;
            // HIGH demands stricter bar ratios (0.74 to 0.77, against 0.64 to 0.65 in LOW) yet
            // allows twice the tilt angle and one extra tracing pass. LOW runs two extra passes
            // with the loosest ratios and the widest module range, 1.5 to 8.
            case HIGH:
               this.primaryRatio = 0.74F;
               this.extraPasses = 1;
               this.secondaryRatio = 0.77F;
               this.tertiaryRatio = 0.77F;
               this.minModule = 1.7F;
               this.maxModule = 7.0F;
               this.maxAngle = 7.8F;
               break;
            case NORMAL:
               this.extraPasses = 0;
               this.primaryRatio = 0.7F;
               this.secondaryRatio = 0.7F;
               this.tertiaryRatio = 0.7F;
               this.minModule = 1.7F;
               this.maxModule = 8.0F;
               this.maxAngle = 3.9F;
         }
      }

   }
}
