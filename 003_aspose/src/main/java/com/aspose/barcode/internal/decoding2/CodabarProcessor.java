/*
 * Connects Codabar to the ScanDecoder2 pipeline. It reports whether a requested type set includes
 * Codabar and, when asked for readers, returns either one ScanConfig reader or none. Its settings
 * are a CodabarSettings built from the options, and copies share that settings object.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.List;

class CodabarProcessor extends ScanDecoder2
{
   /**
    * When CODABAR is not among the types, this returns an empty list instead of null, so callers
    * can iterate the result without checking it.
    */
   protected ElementList<Decoder> buildReaders(BaseDecodeType types)
   {
      ElementList<Decoder> readers =
              new ElementList<Decoder>();
      if (types.containsAny(DecodeType.CODABAR))
         readers.addItem(new ScanConfig());
      return readers;
   }

   @Override
   public boolean supports(BaseDecodeType types)
   {
      return types.containsAny(DecodeType.CODABAR);
   }

   @Override
   public BarcodeReader copy()
   {
      return new CodabarProcessor(this);
   }

   public CodabarProcessor(DecodeOptions opt)
   {
      super(opt);
      this.settings =
              new CodabarSettings(opt);
   }

   public CodabarProcessor(CodabarProcessor cp)
   {
      super(cp);
      // This assigns the reference, so the copy and the original share one settings object.
      this.settings = cp.settings;
   }

   @Override
   protected List createReaders(BaseDecodeType types)
   {
      return buildReaders(types);
   }
}
