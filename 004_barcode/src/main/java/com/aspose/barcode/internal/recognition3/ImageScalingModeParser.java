/*
 * Maps a width-x-height string to the ImageScalingMode whose value equals that Size, falling back
 * to WITHOUT_SCALE.
 */
package com.aspose.barcode.internal.recognition3;

import android.util.Size;

import com.aspose.barcode.barcoderecognition.ImageScalingMode;

public class ImageScalingModeParser {
    public static ImageScalingMode parseScalingMode(String resize) {
        // Splits on lowercase 'x' only, e.g. "1280x720" → Size(1280, 720). Text after a second 'x'
        // is ignored. A string without 'x' throws ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        Size sizeObj = new Size(
            Integer.parseInt(resize.split("x")[0]),
            Integer.parseInt(resize.split("x")[1]));
        
        ImageScalingMode scaleMode800 = ImageScalingMode.SCALE_800x600;
        if (sizeObj.equals(scaleMode800.getValue())) {
            return scaleMode800;
        }
        
        ImageScalingMode scaleMode1280 = ImageScalingMode.SCALE_1280x720;
        if (sizeObj.equals(scaleMode1280.getValue())) {
            return scaleMode1280;
        }
        
        ImageScalingMode scaleMode1920 = ImageScalingMode.SCALE_1920x1080;
        if (sizeObj.equals(scaleMode1920.getValue())) {
            return scaleMode1920;
        }
        
        // Any size matching none of the three listed modes, e.g. 640x480, ends up here.
        return ImageScalingMode.WITHOUT_SCALE;
    }
}
