package com.aspose.barcode.internal.tiffexport;

import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.exporting.ImageExporter;
import com.aspose.barcode.internal.imageoptions.TiffOptions;
import com.aspose.barcode.internal.imaging.Image;
import com.aspose.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.imaging.StreamContainer;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.tiff.TiffFrame;
import com.aspose.barcode.internal.tiff.ExifMetadata;
import com.aspose.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.barcode.internal.tiffio.TiffWriterFactory;

/// <summary>
/// Internal class for TIFF format export functionality.
/// </summary>

class TiffExporter implements ImageExporter {
    /// <summary>
    /// Exports image with format specific options.
    /// </summary>
    ///
    /// <param name="image">The image to export.</param>
    /// <param name="stream">The stream for exported image.</param>
    /// <param name="optionsBase">The options of the export.</param>
    public final void export(Image image, StreamBase stream, ImageOptionsBase optionsBase) {
        // Without a region, an empty rectangle is passed on to the frame export.
        export(image, stream, optionsBase, Rectangle.EMPTY.copy());
    }

    /// <summary>
    /// Exports image with format specific options.
    /// </summary>
    ///
    /// <param name="image">The image to export.</param>
    /// <param name="stream">The stream for exported image.</param>
    /// <param name="optionsBase">The options of the export.</param>
    /// <param name="region">Rectangle region for Tiff image to be saved.</param>
    public final void export(Image image, StreamBase stream, ImageOptionsBase optionsBase, Rectangle region) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (optionsBase == null) {
            throw new ArgumentNullException("optionsBase");
        }

        // Cannot export non raster images.
        RasterImage rasterImage = Iterators.tryCast(image, RasterImage.class);
        // Any image that is not a RasterImage is refused here, so exporting a TiffImage also
        // requires it to be a RasterImage.
        if (rasterImage == null) {
            throw new ArgumentException("Cannot export non raster images.", "image");
        }

        TiffOptions tiffOptions = Iterators.tryCast(optionsBase, TiffOptions.class);
        if (tiffOptions == null) {
            throw new ArgumentException("Expected TiffOptions.", "optionsBase");
        }

        StreamContainer outputStream = new StreamContainer(stream);
        try {
            TiffStreamWriter ifdWriter = TiffWriterFactory.create(outputStream, tiffOptions
                    .getByteOrder());
            // TIFF header: byte order mark, magic number 42, offset of the first IFD.
            ifdWriter.writeShorts(new short[] { (short)tiffOptions.getByteOrder(), 42 });
            // The first IFD starts right after the eight header bytes: two bytes of byte order,
            // two of the magic number and four of this offset.
            ifdWriter.writeUInt(8L);

            if (Iterators.isInstance(image, ExifMetadata.class)) {
                // Export each frame of a multipage image.
                TiffFrame[] subImages = ((ExifMetadata)image).getFrames();

                for (int i = 0; i < subImages.length; i++) {
                    TiffFrame subImage = subImages[i];
                    // Only the final frame is flagged as last, so every earlier frame's IFD is
                    // chained to a following one; a TiffImage with no frames writes the header
                    // alone.
                    TiffFrame.exportFrame(subImage, ifdWriter,
                            i == subImages.length - 1,
                            tiffOptions,
                            subImage.getFrameOptions(),
                            subImage.getMetadata(), region.copy());
                }

            } else {
                // A plain raster image is written as a single frame that is also the last, with no
                // frame options or metadata of its own.
                TiffFrame.exportFrame(rasterImage, ifdWriter, true, tiffOptions,
                        null, null, region.copy());
            }
        } finally {
            // The container wrapping the caller's stream is disposed even when header or frame
            // writing throws.
            if (outputStream != null) {
                outputStream.dispose();
            }

        }
    }
}
