package com.aspose.barcode.internal.tiffexport;

import com.aspose.barcode.internal.exporting.ImageExporter;
import com.aspose.barcode.internal.exporting.ImageExporterDescriptor;
import com.aspose.barcode.internal.imageoptions.TiffOptions;
import com.aspose.barcode.internal.imaging.Image;
import com.aspose.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.runtime.Iterators;

/// <summary>
/// Internal class providing functionality to create <see cref="TiffExporter"/> for TIFF export.
/// </summary>

class TiffExporterFactory implements ImageExporterDescriptor {
    /// <summary>
    /// Gets the ID of the supported file format.
    /// </summary>
    ///
    /// <returns> The ID of the supported file format.
    /// </returns>
    public final long getSupportedFormat() {
        // The format ID this descriptor reports support for.
        return 32;
    }

    /// <summary>
    /// Determines whether an exporter can export image after applying
    /// format specific options defined by <see cref="ImageOptionsBase"/>.
    /// </summary>
    ///
    /// <param name="image">The image to export.</param>
    /// <param name="optionsBase">The object holding format specific options.</param>
    /// <returns>true if exporter supports the options; otherwise, false.</returns>
    public final boolean canExport(Image image, ImageOptionsBase optionsBase) {
        // The options must be TiffOptions, and the image either a RasterImage or of file format
        // 16384.
        return Iterators.isInstance(optionsBase, TiffOptions.class)
                &&
                (Iterators.isInstance(image, RasterImage.class)
                        ||
                        image.getFileFormat() == 16384);
    }

    /// <summary>
    /// Creates <see cref="ImageExporter"/> object.
    /// </summary>
    /// <returns>New <see cref="ImageExporter"/> object.</returns>
    public final ImageExporter createExporter() {
        // Each call returns a new exporter, which keeps no state between exports.
        return new TiffExporter();
    }
}
