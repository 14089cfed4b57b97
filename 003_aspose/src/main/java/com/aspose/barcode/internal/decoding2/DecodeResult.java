/*
 * Holds one decoded symbol as public mutable fields that decoders fill in and later stages read.
 * It can be created empty, converted from a Decoder.DecodeResult, or copied from another
 * DecodeResult. getBounds exposes the quad to HasBounds users and is null until bounds is set.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry.HasBounds;
import com.aspose.barcode.internal.geometry3.Quad;

import java.util.Arrays;

public class DecodeResult implements HasBounds
{
   public DecodeResult()
   {
   }

   /**
    * Copies only the fields that Decoder.DecodeResult carries. score, bounds, threshold, flipped,
    * offset and extended keep their defaults, and elements refers to the same array as r.
    */
   public DecodeResult(final Decoder.DecodeResult r)
   {
      this.decodeType = r.decodeType;
      this.elements = r.elements;
      this.displayText = r.displayText;
      this.data = r.data;
      this.lineCount = r.lineCount;
      this.width = r.width;
      this.height = r.height;
      this.startChar = r.startChar;
      this.endChar = r.endChar;
   }

   public DecodeResult(DecodeResult r)
   {
      this.decodeType = r.decodeType;
      this.data = r.data;
      this.score = r.score;
      // bounds and elements get fresh copies, so later changes to this copy do not reach r.
      // r.elements must be non-null, because its length is read.
      this.bounds = new Quad(r.bounds);
      this.elements = Arrays.copyOf(r.elements, r.elements.length);
      this.displayText = r.displayText;
      this.lineCount = r.lineCount;
      this.width = r.width;
      this.height = r.height;
      this.threshold = r.threshold;
      this.flipped = r.flipped;
      this.offset = r.offset;
      this.extended = r.extended;
      this.startChar = r.startChar;
      this.endChar = r.endChar;
   }

   public SingleDecodeType decodeType = DecodeType.NONE;
   public String data = "";
   public double score = 0;
   public Quad bounds = null;
   public Integer[] elements = null;
   public String displayText = "";
   public int lineCount = 1;
   public float width = 0;
   public float height = 0;
   /**
    * This stays -1 until a decoder sets a threshold, as DataBarLimitedProcessor does.
    */
   public float threshold = -1;
   public boolean flipped = false;
   public int offset = 0;
   public boolean extended = false;
   public short startChar = DecodeResult.DEFAULT_START_CHAR;
   public short endChar = DecodeResult.DEFAULT_END_CHAR;

   private static final short DEFAULT_START_CHAR = (short)'A';
   private static final short DEFAULT_END_CHAR = (short)'A';

   @Override
   public Quad getBounds()
   {
      return this.bounds;
   }
}
