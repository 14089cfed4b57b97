/*
 * Picks the scanline encoder for a TIFF writer from the compression value in the options. Value 1
 * gives a CallbackStripReader, values 2 to 4 give a CcittEncoder, and value 5 gives a
 * TiffStripDecoder configured from the predictor, samples-per-pixel and first bits-per-sample
 * settings. Any other value throws an out-of-range exception that names the compression type.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.enums.EnumNames;
import com.aspose.barcode.internal.core.StringHelper;

class CodecFactory {
    public static ScanlineEncoder createCodec(TiffImageOptions options, int pixelWidth, int pixelHeight) {
        ScanlineEncoder encoder;
        switch (options.getCompression()) {
            case 1:
                encoder = new CallbackStripReader(options, pixelWidth, pixelHeight);
                break;
            case 2:
            case 3:
            case 4:
                encoder = new CcittEncoder(options, pixelWidth, pixelHeight);
                break;
            case 5:
                TiffStripDecoder decoder = new TiffStripDecoder(options, pixelWidth, pixelHeight);
                decoder.setTileDepth(options.getPredictor());
                decoder.setRowStride(options.getSamplesPerPixel());
                decoder.setTileWidth(options.getBitsPerSample()[0]);
                // The mask reads samples per pixel as unsigned 16-bit, so the sample count is
                // pixels per row times samples; for example, 100 pixels × 3 samples = 300.
                decoder.setSampleCount(pixelWidth * (options.getSamplesPerPixel() & '\uffff'));
                decoder.setTileHeight(8);
                encoder = decoder;
                break;
            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #", EnumNames.getName(CompressionType.class, options.getCompression())}));
        }

        return encoder;
    }
}
