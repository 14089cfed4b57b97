/*
 * Builds the EAN-13 pattern tables once, in the static DEFAULT instance created with null options.
 * The getters always read DEFAULT, whichever instance they are called on; instances built with
 * real options leave their own table fields null. The tables are ScanCollector groups of Segment
 * patterns: single-character lists, fixed segments joined to each character pattern, and maps
 * keyed by a character index. Each map entry joins every pattern of one list with the middle
 * segment and that character.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

class Ean13Processor extends BarcodeDecoderBase
{
   /**
    * Creates one entry per leftOdd segment, keyed by that segment's index. Each value holds
    * leftEven.size() joined patterns, one for each leftEven segment.
    */
   protected static KeyedMap<Integer, ScanCollector> buildPatternMap(
           ElementList<Segment> leftEven,
           Segment start,
           ElementList<Segment> leftOdd,
           SingleDecodeType type)
   {
      KeyedMap<Integer, ScanCollector> result = new KeyedMap<Integer, ScanCollector>();

      for (int j = 0; j < leftOdd.size(); j++)
      {
         Segment odd = leftOdd.getItem(j);

         ElementList<Segment> list = combinePatterns(leftEven, start, odd);

         ScanCollector group = new ScanCollector();
         group.setPatterns(list);
         group.setDecodeType(type);

         result.setItem(odd.index, group);
      }

      return result;
   }

   protected static ElementList<Segment> combinePatterns(
           ElementList<Segment> leftEven,
           Segment start,
           Segment leftOdd)
   {
      ElementList<Segment> result = new ElementList<Segment>();

      for (int i = 0; i < leftEven.size(); i++)
      {
         Segment even = leftEven.getItem(i);

         // The index packs all three parts. For example, even index 3, middle 30000 and odd index
         // 7 give 300 + 30000 + 7 = 30307. With even indices 0 to 19 and odd indices 0 to 9, every
         // combination gets a distinct index.
         int index = even.index * 100 + start.index + leftOdd.index;

         // The bytes are laid out as even, then start, then odd; sp marks where the next part is
         // copied.
         byte[] data = new byte[even.data.length + start.data.length + leftOdd.data.length];
         int sp = 0;

         System.arraycopy(even.data, 0, data, sp, even.data.length);
         sp += even.data.length;

         System.arraycopy(start.data, 0, data, sp, start.data.length);
         sp += start.data.length;

         System.arraycopy(leftOdd.data, 0, data, sp, leftOdd.data.length);

         result.addItem(new Segment(data, index));
      }

      return result;
   }

   protected KeyedMap<Integer, ScanCollector> leftMap = null;
   protected KeyedMap<Integer, ScanCollector> rightMap = null;

   protected ScanCollector startGuard = null;
   protected ScanCollector leftOdd = null;
   protected ScanCollector leftEven = null;
   protected ScanCollector firstDigit = null;
   protected ScanCollector middleGuard = null;
   protected ScanCollector endGuard = null;

   public float minScore = 0.8f;
   public float threshold4 = 0.7f;
   public float offsetAdjust = -0.02f;

   public float maxCount = 10;
   public float minLength = 3;
   public int maxDigits = 8;
   public int minSpaces = 3;
   public float maxWidth4 = 6;

   public Ean13Processor(DecodeOptions options)
   {
      super(options);
      this.decodeType = DecodeType.EAN_13;

      // The tables are built only for a null-options call, which is the call DEFAULT makes.
      // decodeType is set before this check, so every collector gets EAN_13.
      if (null == options)
      {
         ElementList<Segment> leftEven =
                 new ElementList<Segment>();
         // Twenty patterns. Entries 0 to 9 match the local leftOdd list exactly, and entry i + 10
         // is entry i reversed; for example, {3, 2, 1, 1} and {1, 1, 2, 3}.
         leftEven.addItem(new Segment(new int[] { 3, 2, 1, 1 }, 0));
         leftEven.addItem(new Segment(new int[] { 2, 2, 2, 1 }, 1));
         leftEven.addItem(new Segment(new int[] { 2, 1, 2, 2 }, 2));
         leftEven.addItem(new Segment(new int[] { 1, 4, 1, 1 }, 3));
         leftEven.addItem(new Segment(new int[] { 1, 1, 3, 2 }, 4));
         leftEven.addItem(new Segment(new int[] { 1, 2, 3, 1 }, 5));
         leftEven.addItem(new Segment(new int[] { 1, 1, 1, 4 }, 6));
         leftEven.addItem(new Segment(new int[] { 1, 3, 1, 2 }, 7));
         leftEven.addItem(new Segment(new int[] { 1, 2, 1, 3 }, 8));
         leftEven.addItem(new Segment(new int[] { 3, 1, 1, 2 }, 9));
         leftEven.addItem(new Segment(new int[] { 1, 1, 2, 3 }, 10));
         leftEven.addItem(new Segment(new int[] { 1, 2, 2, 2 }, 11));
         leftEven.addItem(new Segment(new int[] { 2, 2, 1, 2 }, 12));
         leftEven.addItem(new Segment(new int[] { 1, 1, 4, 1 }, 13));
         leftEven.addItem(new Segment(new int[] { 2, 3, 1, 1 }, 14));
         leftEven.addItem(new Segment(new int[] { 1, 3, 2, 1 }, 15));
         leftEven.addItem(new Segment(new int[] { 4, 1, 1, 1 }, 16));
         leftEven.addItem(new Segment(new int[] { 2, 1, 3, 1 }, 17));
         leftEven.addItem(new Segment(new int[] { 3, 1, 2, 1 }, 18));
         leftEven.addItem(new Segment(new int[] { 2, 1, 1, 3 }, 19));

         ElementList<Segment> leftOdd =
                 new ElementList<Segment>();
         leftOdd.addItem(new Segment(new int[] { 3, 2, 1, 1 }, 0));
         leftOdd.addItem(new Segment(new int[] { 2, 2, 2, 1 }, 1));
         leftOdd.addItem(new Segment(new int[] { 2, 1, 2, 2 }, 2));
         leftOdd.addItem(new Segment(new int[] { 1, 4, 1, 1 }, 3));
         leftOdd.addItem(new Segment(new int[] { 1, 1, 3, 2 }, 4));
         leftOdd.addItem(new Segment(new int[] { 1, 2, 3, 1 }, 5));
         leftOdd.addItem(new Segment(new int[] { 1, 1, 1, 4 }, 6));
         leftOdd.addItem(new Segment(new int[] { 1, 3, 1, 2 }, 7));
         leftOdd.addItem(new Segment(new int[] { 1, 2, 1, 3 }, 8));
         leftOdd.addItem(new Segment(new int[] { 3, 1, 1, 2 }, 9));

         // Three fixed segments with indices 10000, 20000 and 30000, which keeps them apart from
         // the character indices 0 to 19.
         Segment side = new Segment(new int[] { 1, 1, 1 }, 10000);
         Segment start = new Segment(new int[] { 1, 1, 1, 1, 1 }, 20000);
         Segment middle = new Segment(new int[] { 1, 1, 1, 1, 1 }, 30000);

         this.startGuard = new ScanCollector();
         this.startGuard.setPatterns(prefixEach(start, leftOdd));
         this.startGuard.setDecodeType(this.decodeType);

         // leftMap gets 10 keys with 20 joined patterns each, and rightMap gets 10 keys with 10
         // joined patterns each; both are joined through the middle segment.
         this.leftMap = buildPatternMap(leftEven, middle, leftOdd, this.decodeType);
         this.rightMap = buildPatternMap(leftOdd, middle, leftOdd, this.decodeType);

         // this.leftOdd holds the 20-entry local leftEven list, and this.leftEven holds the
         // 10-entry local leftOdd list.
         this.leftOdd = new ScanCollector();
         this.leftOdd.setPatterns(leftEven);
         this.leftOdd.setDecodeType(this.decodeType);

         this.leftEven = new ScanCollector();
         this.leftEven.setPatterns(leftOdd);
         this.leftEven.setDecodeType(this.decodeType);

         this.firstDigit = new ScanCollector();
         this.firstDigit.setPatterns(prefixEach(side, leftEven));
         this.firstDigit.setDecodeType(this.decodeType);

         this.middleGuard = new ScanCollector();
         this.middleGuard.setPatterns(prefixEach(side, leftOdd));
         this.middleGuard.setDecodeType(this.decodeType);

         this.endGuard = new ScanCollector();
         this.endGuard.setPatterns(suffixEach(side, leftOdd));
         this.endGuard.setDecodeType(this.decodeType);
      }
   }

   protected static final Ean13Processor DEFAULT = new Ean13Processor(null);

   /**
    * Reads DEFAULT rather than this, so every instance returns the same non-null table once the
    * class is initialized.
    */
   public KeyedMap<Integer, ScanCollector> getLeftMap()
   {
      return DEFAULT.leftMap;
   }

   public KeyedMap<Integer, ScanCollector> getRightMap()
   {
      return DEFAULT.rightMap;
   }

   public ScanCollector getStartGuard()
   {
      return DEFAULT.startGuard;
   }

   public ScanCollector getLeftOdd()
   {
      return DEFAULT.leftOdd;
   }

   public ScanCollector getLeftEven()
   {
      return DEFAULT.leftEven;
   }

   public ScanCollector getFirstDigit()
   {
      return DEFAULT.firstDigit;
   }

   public ScanCollector getMiddleGuard()
   {
      return DEFAULT.middleGuard;
   }

   public ScanCollector getEndGuard()
   {
      return DEFAULT.endGuard;
   }
}
