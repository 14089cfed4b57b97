/*
 * Gives the four image kinds as int codes 0 to 3, plus a second set of names that alias the same
 * codes. A static block registers a SequentialEnumInfo for the class through the inherited
 * register method, so each code has a name.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.core.Barcode;

public final class ImageKind extends Barcode
{

    public static final int FILTER_SPECIFIC = 0;
    public static final int BYTE_BITMAP = 1;
    public static final int HISTOGRAM = 2;
    public static final int ARGB_BITMAP = 3;
    // Names the filters use for the kinds: the filter's own value, the gray bitmap, the
    // histogram and the ARGB matrix.
    public static final int Bitmap = FILTER_SPECIFIC;
    public static final int Grid = BYTE_BITMAP;
    public static final int Histogram = HISTOGRAM;
    public static final int Matrix = ARGB_BITMAP;

    public ImageKind()
    {
    }

    static 
    {
        // The names and Long values added here match the int constants above one for one:
        // FilterSpecific is 0, ByteBitmap 1, Histogram 2, ARGBBitmap 3.
        register(new SequentialEnumInfo(com.aspose.barcode.internal.imaging.ImageKind.class, java.lang.Integer.class) { 
            {
                addValue("FilterSpecific", java.lang.Long.valueOf(0L));
                addValue("ByteBitmap", java.lang.Long.valueOf(1L));
                addValue("Histogram", java.lang.Long.valueOf(2L));
                addValue("ARGBBitmap", java.lang.Long.valueOf(3L));
            }
        });
    }
}
