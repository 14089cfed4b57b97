/*
 * Connects Code 93 to the LinearProcessor pipeline. A position rule decides where the start/stop
 * character may appear, and an element rule defers to a Code93Reader2. buildReaders supplies one
 * Code93Reader2 as the data reader. The settings are a Code93Reader built from the options and are
 * shared by copies.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.List;

class Code93Processor extends LinearProcessor
{
   protected static class LengthRule implements LinearScanner.PositionRule
   {
      // 42 is the start/stop character, allowed only at the first and last position
      @Override
      public boolean isValidPattern(int startIndex, int count, int total)
      {
         // A symbol with fewer than five characters is rejected before any position is checked.
         // With total 6, positions 0 and 5 pass only when startIndex is 42, and positions 1 to 4
         // pass only when it is not.
         if (total < 5) return false;
         if (0 == count || total - 1 == count) return (42 == startIndex);
         return (42 != startIndex);
      }
   }

   protected static class DecodeRule implements LinearScanner.ElementRule
   {
      /**
       * Each DecodeRule owns its own reader instance.
       */
      public Code93Reader2 reader = new Code93Reader2();

      @Override
      public boolean accept(Integer[] elements)
      {
         return this.reader.matches(elements);
      }
   }

   @Override
   protected LinearScanner.PositionRule createLengthRule()
   {
      return new LengthRule();
   }

   @Override
   protected LinearScanner.ElementRule createDecodeRule()
   {
      return new DecodeRule();
   }

   protected ElementList<Decoder> buildReaders(BaseDecodeType types)
   {
      // The types argument is not consulted; the list always holds exactly one Code93Reader2.
      ElementList<Decoder> readers = new ElementList<Decoder>();
      readers.add(new Code93Reader2());
      return readers;
   }

   @Override
   public boolean supports(BaseDecodeType types)
   {
      return types.containsAny(DecodeType.CODE_93);
   }

   @Override
   public BarcodeReader copy()
   {
      return new Code93Processor(this);
   }

   public Code93Processor(DecodeOptions opt)
   {
      super(opt);
      this.settings = new Code93Reader(opt);
   }

   public Code93Processor(Code93Processor e)
   {
      super(e);
      // This assigns the reference, so the copy shares the same settings object.
      this.settings = e.settings;
   }

   @Override
   protected List createReaders(BaseDecodeType types)
   {
      return buildReaders(types);
   }
}
