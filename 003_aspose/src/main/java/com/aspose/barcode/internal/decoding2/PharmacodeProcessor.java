/*
 * Configures Pharmacode detection by setting limits on DecodeParams: bar and space counts, ratios,
 * deviation, offset and the search area. Every instance hands out the table held by the shared
 * DEFAULT instance.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;

class PharmacodeProcessor extends DecodeParams
{
   @Override
   public ScanCollector createTable()
   {
      // Returns the table of DEFAULT, which was built with null options, rather than a table of
      // this instance.
      return DEFAULT.table;
   }

   public PharmacodeProcessor(DecodeOptions options)
   {
      super(options);
      this.decodeType = DecodeType.PHARMACODE;

      this.minBars = 4;
      this.minSpaces = 16;
      this.minBarRatio = 0.6f;
      this.maxRatio = 3.7f;
      this.minSpaceRatio = 0.6f;
      this.maxSpaceRatio = 3.7f;
      this.minDeviation = 0.2f;
      this.maxDeviation = 1.4f;
      this.minOffset = 0.3f;
      this.maxOffset = 1.4f;

      this.searchWidth = 5.1f;
      this.searchHeight = 1.8f;

      this.sampleStep = 2.5f;
      this.tolerance = 0.35f;
      this.limit = 4.1f;
   }

   protected static final PharmacodeProcessor DEFAULT =
           new PharmacodeProcessor(null);
}
