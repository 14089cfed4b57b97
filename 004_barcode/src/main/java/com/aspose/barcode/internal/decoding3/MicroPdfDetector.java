/*
 * Builds one pattern table for Micro PDF417 from two PDF417 tables, with the second table's
 * indices raised by EXTENDED_OFFSET. isExtended and baseIndex can then recover which table a
 * matched index came from and its entry within that table. The fixed ratio bounds and pass count
 * are read by MicroPdfScanStrategy when it matches runs.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraPatternSet;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.symbology3.PatternEntry;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfDetector {
   /**
    * This shared instance is what MicroPdfScanStrategy.getDecoder returns, so the table is built
    * once, when the class is initialised.
    */
   public static final MicroPdfDetector DEFAULT = new MicroPdfDetector();
   public SingleDecodeType decodeType = DecodeType.NONE;
   public ZebraPatternSet decodeTable = null;
   // Indices of patterns from the second table are shifted by this offset.
   public static final int EXTENDED_OFFSET = 1000;

   public MicroPdfDetector() {
      this.decodeType = DecodeType.MICRO_PDF_417;
      List patterns = new ArrayList();
      // patternList is the same object as patterns, so the ZebraPatternSet receives both tables'
      // entries, table B first.
      ArrayList patternList = (ArrayList)patterns;
      patterns.addAll(this.toCodewords(Pdf417Tables.getTableB(), 0));
      patterns.addAll(this.toCodewords(Pdf417Tables.getTableC(), EXTENDED_OFFSET));
      this.decodeTable = new ZebraPatternSet(patternList, this.decodeType);
   }

   /**
    * Example: 1007 is extended with base index 7, while 7 is not extended. This split holds only
    * while table B indices stay below 1000.
    */
   public static boolean isExtended(int index) {
      return EXTENDED_OFFSET <= index;
   }

   public static int baseIndex(int index) {
      return index % EXTENDED_OFFSET;
   }

   public float getMinRatio() {
      return 0.5F;
   }

   public float getMaxRatio() {
      return 0.82F;
   }

   public float getOffset() {
      return 0.0F;
   }

   public int getPasses() {
      return 1;
   }

   /**
    * Each value is narrowed to a byte by the cast, and the entry's index is shifted by offset.
    */
   public ChecksumBytes toCodeword(PatternEntry entry, int offset) {
      int length;
      byte[] values = new byte[length = entry.getValues().length];
      int index = 0;

      while (index < length) {
         values[index] = (byte)entry.getValues()[index];
         ++index;
      }

      return new ChecksumBytes(values, entry.getIndex() + offset);
   }

   /**
    * Entry order is kept, and an empty list gives an empty list.
    */
   public List<ChecksumBytes> toCodewords(List<PatternEntry> entries, int offset) {
      ArrayList codewords = new ArrayList(entries.size());
      int index = 0;

      while (index < entries.size()) {
         codewords.add(this.toCodeword(entries.get(index), offset));
         ++index;
      }

      return codewords;
   }
}
