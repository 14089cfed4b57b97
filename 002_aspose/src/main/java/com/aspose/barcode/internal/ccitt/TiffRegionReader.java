/*
 * Decodes one strip of one TIFF page on request. The constructor picks a decoder for the page's
 * compression code and keeps it. Each dispatch rewinds the shared data stream, wraps it in a
 * DecodeContext with the page's byte order, and lets the decoder deliver the requested rectangle
 * to the given RowProcessor.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RegionDispatcher;
import com.aspose.barcode.internal.raster.RowProcessor;

class TiffRegionReader implements RegionDispatcher {
    private final int pageIndex;
    private final int stripIndex;
    private final TiffImageOptions options;
    private final InputSource dataStream;
    private final ColorOptions cache;
    private final BaseImageDecoder codec;

    /**
     * Options and stream are required, but cache is not checked for null. The codec is built here,
     * so options must already hold the compression code and sample layout.
     */
    public TiffRegionReader(TiffImageOptions options, int pageIndex, int stripIndex, InputSource dataStream, ColorOptions cache) {
        if (options == null) {
           throw new ArgumentNullException("dataOptions");
        } else if (dataStream == null) {
           throw new ArgumentNullException("dataStream");
        } else {
           this.options = options;
           this.dataStream = dataStream;
           this.pageIndex = pageIndex;
           this.stripIndex = stripIndex;
           this.cache = cache;
           this.codec = this.createCodec();
        }
    }

    BaseImageDecoder getCodec() {
        return this.codec;
    }

    public void dispatch(PixelRectangle rect, RowProcessor processor) {
        // The stream is rewound before every decode, so each dispatch starts from the same
        // position wherever the previous one stopped.
        this.dataStream.seek(0L, 0);
        DecodeContext dataContext = BinaryStreamFactory.create(this.dataStream, this.options.getByteOrder());
        // The decoder gets a copy of the rectangle, so any change it makes is not seen by the
        // caller.
        this.getCodec().decode(dataContext, rect.copy(), processor);
    }

    private BaseImageDecoder createCodec() {
        Object codec;
        // Compression codes map as named in CompressionType: 1 goes to StripDecoder, 2 to 4 to
        // CcittDecoder, 5 to LzwEntry, 7 to UndefinedEntry, and 8 and 32946 (AdobeDeflate and
        // Deflate) to TiffStripImage; any other code, 6 included, throws.
        switch (this.options.getCompression()) {
            case 1:
                codec = new StripDecoder(this.options, this.pageIndex, this.stripIndex, this.cache);
                break;
            case 2:
            case 3:
            case 4:
                codec = new CcittDecoder(this.options, this.pageIndex, this.stripIndex, this.cache);
                break;
            case 5:
                BaseImageDecoder lzwCodec = new LzwEntry(this.options, this.pageIndex, this.stripIndex, this.cache);
                ((LzwEntry)lzwCodec).setHeight(this.options.getPredictor());
                ((LzwEntry)lzwCodec).setPredictor(this.options.getSamplesPerPixel());
                ((LzwEntry)lzwCodec).setWidth(this.options.getBitsPerSample()[0]);
                ((LzwEntry)lzwCodec).setBitsPerPixel(this.pageIndex * (this.options.getSamplesPerPixel() & '\uffff'));
                ((LzwEntry)lzwCodec).setSamplesPerPixel(8);
                codec = lzwCodec;
                break;
            case 7:
                codec = new UndefinedEntry(this.options, this.pageIndex, this.stripIndex);
                break;
            case 8:
            case 32946:
                TiffStripImage imageCodec = new TiffStripImage(this.options, this.pageIndex, this.stripIndex, this.cache);
                imageCodec.setPredictor(this.options.getPredictor());
                imageCodec.setSamplesPerPixel(this.options.getSamplesPerPixel());
                imageCodec.setBitsPerSample(this.options.getBitsPerSample()[0]);
                imageCodec.setRowBytes(this.pageIndex * (this.options.getSamplesPerPixel() & '\uffff'));
                codec = imageCodec;
                break;
            default:
                // The message names the unsupported code through CompressionType.
                throw new ArgumentOutOfRangeException(Strings.concat(new String[]{"codec not supported - Codec #", EnumBase.getName(CompressionType.class, this.options.getCompression())}));
        }

        return (BaseImageDecoder)codec;
    }
}
