/*
 * Encodes a pixel rectangle as JPEG into one output stream. Each process call writes the
 * quantization tables, then the frame header, then the entropy-coded scans.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RowProcessor;

public class ScanEncoder implements RowProcessor {
    private final JpegStream stream;
    private JpegQuality tables;

    public ScanEncoder(InputSource stream, JpegQuality jpegQuality) {
        this.stream = new JpegStream(stream);
        this.tables = jpegQuality;
    }

    @Override
    public void process(PixelRectangle source, int[] rgb, Point2 pos, Point2 size) {
        ImageEncoder translator = new ImageEncoder(rgb, source.copy());

        // A default JpegQuality is created once and kept, so later calls reuse it.
        if (tables == null) {
            tables = new JpegQuality();
        }

        translator.initialize(tables);
        // The bit writer must be attached before writeScans, which encodes through it into the
        // same stream as the headers.
        translator.getContext().setBitWriter(new JpegBitWriter(stream));
        for (QuantTable t : translator.getContext().getQuantTables().getItems()) {
            QuantTable.write(stream, new QuantTable[] { t });
        }
        FrameHeader.write(stream, translator.getContext().getFrame());
        translator.writeScans(stream);
    }

}
