package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;

class ImageRotator
{
/** Rotates the given image in place and returns it.*/
    public static com.aspose.barcode.internal.bitmap.ImageExporter rotate(int rotationAngle, com.aspose.barcode.internal.bitmap.Bitmap src)
    {
        com.aspose.barcode.internal.bitmap.ImageExporter result;

        // Any RuntimeException, including the ArgumentException for unsupported angles, is caught
        // here, so callers get src back instead of an error.
        try
        {
            result = applyRotation(rotationAngle, src);
        }
        catch (RuntimeException e)
        {
            // Silently ignore errors and deliver the original image instead.
            result = src;
        }

        return result;
    }

    private static com.aspose.barcode.internal.bitmap.ImageExporter applyRotation(int rotationAngle, com.aspose.barcode.internal.bitmap.Bitmap src)
    {
        switch (rotationAngle)
        {
            // 0 and 360 leave the image untouched. Only 90, 180 and 270 reach rotateFlip, with 1, 2 and 3.
            case 0:
            case 360:
                break;

            case 90:
                src.rotateFlip(1);
                break;

            case 180:
                src.rotateFlip(2);
                break;

            case 270:
                src.rotateFlip(3);
                break;

            default:
                throw new ArgumentException("The rotation angle must be one of 0, 90, 180 or 270", "rotationAngle");
        }

        return src;
    }
}
