/*
 * Maps file extensions to BarCodeImageFormat values, and those values to Android compression
 * formats. fromExtension treats null or empty input as png, normalizes other input, strips one
 * leading dot, and picks the format by the text's position in knownExtensions.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;

public class ImageFormats {
    public static BarCodeImageFormat fromExtension(String extension) {
        String text;

        if (StringHelper.isNullOrEmpty(extension)) {
            text = "png";
        } else {
            text = StringHelper.normalize(extension);
        }
        if (text.charAt(0) == '.') {
            text = StringHelper.substring(text, 1);
        }

        // Positions: 0 png; 1 jpg and 2 jpeg, both JPEG; 3 bmp; 4 gif; 5 WebP. Any other result
        // falls back to PNG, so an unknown extension never fails.
        switch (knownExtensions.indexOf(text)) {
            case 1: {
                return BarCodeImageFormat.JPEG;
            }
            case 2: {
                return BarCodeImageFormat.JPEG;
            }
            case 3: {
                return BarCodeImageFormat.BMP;
            }
            case 4: {
                return BarCodeImageFormat.GIF;
            }
            case 5: {
                return BarCodeImageFormat.WEBP;
            }
            case 0: {
                return BarCodeImageFormat.PNG;
            }
            default: {
                return BarCodeImageFormat.PNG;
            }
        }
    }

    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format) {
        switch (format) {
            case JPEG: {
                return Bitmap.CompressFormat.JPEG;
            }
            case WEBP: {
                return Bitmap.CompressFormat.WEBP;
            }
            // BMP and GIF have no case of their own and fall through to PNG.
            case PNG:
            default: {
                return Bitmap.CompressFormat.PNG;
            }
        }
    }

    public static final StringSwitchMap knownExtensions = new StringSwitchMap(new String[]{"png", "jpg", "jpeg",
            "bmp", "gif", "WebP"});
}
