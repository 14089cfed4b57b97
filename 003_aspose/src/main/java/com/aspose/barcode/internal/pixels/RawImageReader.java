/*
 * Decodes each band of raw bytes into int pixels through the subclass's decode and passes them to
 * a PixelLoader, such as a PixelWriter, together with copies of the band rectangle and both
 * points. The overload that takes a LoadOptions hint uses decodeWithOptions when a hint is
 * present. Because the base version of decodeWithOptions throws NotImplementedException, a
 * subclass that is given hints has to override it. The config is kept from construction.
 */
package com.aspose.barcode.internal.pixels;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.loaders.PixelLoader;
import com.aspose.barcode.internal.loaders.RawDataLoader;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.LoadOptions;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPoint;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.rawimage.RawImageConfig;
import com.aspose.barcode.internal.streams.ByteArrayBuilder;

public abstract class RawImageReader implements RawDataLoader {
    private PixelLoader writer = null;
    private RawImageConfig config = null;

    public RawImageReader(PixelLoader writer, RawImageConfig config) {
        this.writer = writer;
        this.config = config;
    }

    public void process(PixelRectangle band, byte[] bandData, PixelPoint readableRect,
                  PixelPoint writableRect) {
        int[] pixels = decode(bandData);
        writer.process(band.copy(), pixels, readableRect.copy(), writableRect.copy());
    }

    /**
     * A null hint takes the same path as the four-argument overload.
     */
    public void process(PixelRectangle band, byte[] bandData, PixelPoint readableRect,
                  PixelPoint writableRect, LoadOptions hint) {
        int[] pixels = null;
        if (hint == null) {
            pixels = decode(bandData);
        } else {
            pixels = decodeWithOptions(bandData, hint);
        }
        writer.process(band.copy(), pixels, readableRect.copy(), writableRect.copy());
    }

    /**
     * Throws on every call unless a subclass overrides it.
     */
    protected int[] decodeWithOptions(byte[] bandData, LoadOptions options) {
        throw new NotImplementedException();
    }

    protected abstract int[] decode(byte[] bandData);

    // Scales big-endian 16-bit samples down to 8 bits with rounding.
    private byte[] scale16To8(byte[] data16) {
        ByteArrayBuilder stream = new ByteArrayBuilder();
        // Takes two bytes per sample, with the high byte first. An odd trailing byte makes
        // data16[i + 1] throw.
        for (int i = 0; i < data16.length; i += 2) {
            int val = data16[i] & 0xFF;
            int val1 = data16[i + 1] & 0xFF;
            int val16 = ((val << 8) | (val1));
            // For example, 0x8000 is 32768, and 32768*255/65535 = 127.50. Adding 0.5 and flooring
            // gives 128, while 0xFFFF gives 255.
            stream.append((byte) MathUtils.floor((val16 & 0xFFFF) * 255 / 65535.0 + 0.5));
        }

        return stream.toByteArray();
    }

}
