package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.internal.graphics.ImageFormats;

import java.io.OutputStream;

public class ImageSaver {
    /**
     * Encodes the bitmap into the stream in the given raster format, at full quality; formats
     * Android cannot encode are written as ImageFormats maps them.
     */
    public static void save(Bitmap bitmap, BarCodeImageFormat format, OutputStream stream) {
        bitmap.compress(ImageFormats.toCompressFormat(format), 100, stream);
    }
}
