/*
 * Base for decoders that supply start, middle and end patterns, plus helpers they share.
 * addDataRow copies one row into an IntBitmap's flat pixel array, and reverseAndOffset builds
 * mirrored copies of segments with shifted indices. ItemList finds scan patterns by index, row and
 * column. ScanPattern holds a pattern's geometry and value bounds, with an abstract match.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.Segment;

import java.util.Iterator;

abstract class MatrixBase extends BarcodeDecoderBase {
   protected ScanCollector mode = null;

   public abstract ScanCollector getStartPattern();

   public abstract MatrixBase.ItemList getMiddlePattern();

   public abstract IntBitmap getEndPattern();

   protected MatrixBase(DecodeOptions options) {
      super(options);
   }

   /**
    * index is 1-based: row index-1 starts at (index-1)*width in the flat array, so with width 10
    * and index 3 the data fills positions 20 to 29. An index outside 1..height, or a data length
    * other than the width, throws ArgumentException; the index is checked first.
    */
   public static void addDataRow(int index, IntBitmap bitmap, int[] data) {
      if (index - 1 >= 0 && bitmap.getHeight() > index - 1) {
         if (bitmap.getWidth() != data.length) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect data width");
         }

         int[] bitmapData = bitmap.getData();
         int rowPos = (index - 1) * bitmap.getWidth();

         for(int x = 0; x < data.length; ++x) {
            bitmapData[rowPos + x] = data[x];
         }

      } else {
         throw new ArgumentException("AddDataRowToIntBitmap incorrect index");
      }
   }

   /**
    * Returns new segments and only reads the input list and its arrays. Example: data {1,2,3} with
    * index 4 and offset 10 gives data {3,2,1} with index 14.
    */
   protected static ElementList<Segment> reverseAndOffset(ElementList<Segment> segments, int offset) {
      ElementList<Segment> result = new ElementList<Segment>();

      for(int i = 0; i < segments.size(); ++i) {
         Segment code = segments.getItem(i);
         byte[] reversedData = new byte[code.data.length];

         for(int j = 0; j < reversedData.length; ++j) {
            reversedData[j] = code.data[code.data.length - 1 - j];
         }

         result.addItem(new Segment(reversedData, code.index + offset));
      }

      return result;
   }

   static class ItemList {
      protected ElementList<ScanPattern> entries = new ElementList<ScanPattern>();

      public void add(ScanPattern item) {
         this.entries.addItem(item);
      }

      /**
       * Linear search that returns the first entry whose index, row and column all match, so with
       * duplicates the earliest added wins. Returns null when nothing matches.
       */
      public ScanPattern find(int index, int row, int column) {
         Iterator iterator = this.entries.itemIterator();

         ScanPattern entry;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            entry = (ScanPattern)iterator.next();
         } while(entry.index != index || entry.row != row || entry.column != column);

         return entry;
      }
   }

   abstract static class ScanPattern {
      public int index;
      protected int width;
      protected int height;
      protected int moduleSize;
      protected final int startPosition;
      public int row;
      public int column;
      public int count;
      public int mode;
      protected final int minValue;
      protected final int maxValue;

      public ScanPattern(int index, int width, int height, int moduleSize, int startPosition, int row, int column, int count, int mode, int min, int max) {
         this.index = index;
         this.width = width;
         this.height = height;
         this.moduleSize = moduleSize;
         this.startPosition = startPosition;
         this.row = row;
         this.column = column;
         this.count = count;
         this.mode = mode;
         this.minValue = min;
         this.maxValue = max;
      }

      public abstract int match(int first, int second);
   }
}
