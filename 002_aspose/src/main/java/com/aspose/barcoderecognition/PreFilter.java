package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.lang.TypeHelper;

/**
 * The complex-background filter that runs before grayscale conversion: a bitmap source's image is
 * replaced by its five-color black-and-white reduction. Other sources are left as they are.
 */
class PreFilter extends BaseReader {
    @Override
    void process(ImageSource context) {
        BitmapSource source = TypeHelper.cast(context.getScanner(), BitmapSource.class);
        if (source == null) {
            return;
        }
        source.bitmap = ColorCountImageFilter.filterImage(source.bitmap, 5);
    }
}
