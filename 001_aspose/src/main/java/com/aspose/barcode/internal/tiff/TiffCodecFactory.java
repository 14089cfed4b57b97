/*
 * Picks the raster codec for a TIFF image from its compression code. Code 1 (none) gets a
 * StripRowDecoder, codes 2 to 4 (the CCITT schemes) get a TiffCcittCodec, and code 5 (LZW) gets a
 * PredictorStripReader configured from the options. Any other code throws with the code's
 * registered name.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class TiffCodecFactory {
    static Class tiffCompressionClass;

    public static RasterBase createCodec(TiffOptions tiffOptions, int width, int height) {
        switch (tiffOptions.getCompression()) {
            case 1:
                return new StripRowDecoder(tiffOptions, width, height);
            case 2:
            case 3:
            case 4:
                return new TiffCcittCodec(tiffOptions, width, height);
            case 5:
                PredictorStripReader predictorStripReader = new PredictorStripReader(tiffOptions, width, height);
                predictorStripReader.setPredictor(tiffOptions.getPredictor());
                predictorStripReader.setSamplesPerPixel(tiffOptions.getSamplesPerPixel());
                predictorStripReader.setBitsPerSample(tiffOptions.getBitsPerSample()[0]);
                // Samples per pixel is read as unsigned 16-bit, so a width of 100 with 3 samples
                // gives a stride of 300.
                predictorStripReader.setRowStride(width * (tiffOptions.getSamplesPerPixel() & 0xffff));
                predictorStripReader.setBitDepth(8);
                return predictorStripReader;
            default:
                if (tiffCompressionClass == null) {
                    // Caches the TiffCompression Class that is used to look up the name of the
                    // code.
                    tiffCompressionClass = (Class) new TiffCompression[]{null}.getClass().getComponentType();
                }
                throw new ArgumentOutOfRangeException(StringFormatter.concat(new String[]{"codec not supported - Codec #", EnumRegistry.getName(tiffCompressionClass, tiffOptions.getCompression())}));
        }
    }
}
