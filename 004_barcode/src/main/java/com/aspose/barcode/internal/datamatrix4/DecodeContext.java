package com.aspose.barcode.internal.datamatrix4;

import com.aspose.barcode.internal.codetables.ProcessingFilter;
import com.aspose.barcode.internal.codetables.ProcessingFilter.ResultCache;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.text.TextBuilder;

public class DecodeContext extends ProcessingFilter {
   public int version;
   public int unusedBits;
   public int length;
   public boolean finished;

   public DecodeContext() {
      this.output = new TextBuilder();
      this.setIndex(0);
      this.cache = new ResultCache();
      this.cache.put(Integer.valueOf(-1), null);
      this.cache.put(Integer.valueOf(0), new AsciiDecoder());
      this.cache.put(Integer.valueOf(2), new LowerTextDecoder());
      this.cache.put(Integer.valueOf(1), new TextDecoder());
      this.cache.put(Integer.valueOf(3), new C40Decoder());
      this.cache.put(Integer.valueOf(4), new EdifactDecoder());
      this.cache.put(Integer.valueOf(5), new Base256Decoder());
      this.cache.put(Integer.valueOf(6), new EndDecoder());
      this.cache.put(Integer.valueOf(7), new HeaderDecoder());
   }

   public static byte unrandomize(int value, int position) {
      int result = value - (position * 149 % 255 + 1);
      if (result < 0) {
         result += 256;
      }
      return (byte)result;
   }

   // Splits a pair of codewords into three base-40 values.
   public static void splitTriple(int first, int second, int[] values) {
      int combined = (first << 8) + second - 1;
      int high = combined / 1600;
      values[0] = high;
      int rest = combined - 1600 * high;
      int middle = rest / 40;
      values[1] = middle;
      values[2] = rest - 40 * middle;
   }

   public int getVersion() {
      return this.version;
   }

   public int getUnusedBits() {
      return this.unusedBits;
   }

   public int getLength() {
      return this.length;
   }

   public boolean isFinished() {
      return this.finished;
   }

   @Override
   public void decodeRow(MemoryStream stream, int state) {
      while(stream.getBitLength() > 0L && this.getIndex() != -1) {
         ModeDecoder decoder = this.cache.get(Integer.valueOf(this.getIndex()));
         if (decoder != null) {
            int[] stateHolder = new int[1];
            stateHolder[0] = state;
            StringBuilder[] outputHolder = new StringBuilder[1];
            outputHolder[0] = this.output;
            this.setIndex(decoder.decode(stream, stateHolder, outputHolder, this.getIndex()));
            state = stateHolder[0];
            this.output = (TextBuilder) outputHolder[0];
         }
      }

      AsciiDecoder asciiDecoder = (AsciiDecoder)this.cache.get(Integer.valueOf(0));
      if (asciiDecoder.latchFlags.latchedUpper) {
         this.output.insert(0, "[)>\u001e05\u001d");
         this.output.append("\u001e\u0004");
      }

      if (asciiDecoder.latchFlags.latchedLower) {
         this.output.insert(0, "[)>\u001e06\u001d");
         this.output.append("\u001e\u0004");
      }

      HeaderDecoder header = (HeaderDecoder)this.cache.get(Integer.valueOf(7));
      this.setVersion(header.getVersion());
      this.setUnusedBits(header.getUnusedBits());
      this.setLength(header.getLength());
      this.setFinished(((AsciiDecoder)this.cache.get(Integer.valueOf(0))).finished);
   }

   public final void setVersion(int version) {
      this.version = version;
   }

   public final void setUnusedBits(int unusedBits) {
      this.unusedBits = unusedBits;
   }

   public final void setLength(int length) {
      this.length = length;
   }

   public final void setFinished(boolean finished) {
      this.finished = finished;
   }
}
