/*
 * Holds fixed decoding settings and three LineDecoders for MicroPDF417. The decoders are built
 * from the primary, secondary and tertiary test-vector sets, with each vector turned into a
 * Codeword. DEFAULT is a shared, ready-built instance.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.Codeword;
import com.aspose.barcode.internal.decoder.LineDecoder;
import com.aspose.barcode.internal.vectors.TestVector;
import com.aspose.barcode.internal.vectors.TestVectors;

import java.util.List;

class MicroPdf417Tables {
   /**
    * The threshold, ratio, offset and step are constants; no instance can change them.
    */
   public float getThreshold() {
      return 0.7F;
   }

   public float getRatio() {
      return 0.8F;
   }

   public float getOffset() {
      return 0.0F;
   }

   public int getStep() {
      return 1;
   }

   public SingleDecodeType decodeType = DecodeType.NONE;
   public LineDecoder primaryCodebook = null;
   public LineDecoder secondaryCodebook = null;
   public LineDecoder tertiaryCodebook = null;
   public static final MicroPdf417Tables DEFAULT = new MicroPdf417Tables();

   public MicroPdf417Tables() {
      // This must run before the decoders are built, because each LineDecoder receives decodeType;
      // moving it later would hand them DecodeType.NONE from the field initializer.
      this.decodeType = DecodeType.MICRO_PDF_417;
      this.primaryCodebook = new LineDecoder(this.toCodewords(TestVectors.getPrimary(), 0), this.decodeType);
      this.secondaryCodebook = new LineDecoder(this.toCodewords(TestVectors.getSecondary(), 0), this.decodeType);
      this.tertiaryCodebook = new LineDecoder(this.toCodewords(TestVectors.getTertiary(), 0), this.decodeType);
   }

   /**
    * Copies the vector's data into a new array with a byte cast on each element and shifts the
    * start by offset; every call here passes 0, so starts stay unchanged.
    */
   protected Codeword toCodeword(TestVector vector, int offset) {
      byte[] data = new byte[vector.getData().length];

      for(int i = 0; i < data.length; ++i) {
         data[i] = (byte)vector.getData()[i];
      }

      return new Codeword(data, vector.getStart() + offset);
   }

   protected ElementList<Codeword> toCodewords(List<TestVector> vectors, int offset) {
      ElementList<Codeword> codewords = new ElementList<Codeword>(vectors.size());

      for(int i = 0; i < vectors.size(); ++i) {
         codewords.add(this.toCodeword(vectors.get(i), offset));
      }

      return codewords;
   }
}
