package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;

import java.io.ByteArrayOutputStream;

/** Images the read-back tests hand the reader. */
final class ReadBackImages {
    private ReadBackImages() {
    }

    /** The generator's PNG of text; a positive xDimension sets the module size in pixels. */
    static byte[] png(BaseEncodeType type, String text, float xDimension) throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        if (xDimension > 0) {
            generator.getParameters().getBarcode().getXDimension().setPixels(xDimension);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        generator.save(out, BarCodeImageFormat.PNG);
        return out.toByteArray();
    }

    /** source turned by degrees about its centre, in the middle of a larger white canvas. */
    static Bitmap turned(Bitmap source, float degrees) {
        Bitmap canvasImage = Bitmap.createBitmap(source.getWidth() * 2 + 100, source.getHeight() * 2 + 200,
                Bitmap.Config.ARGB_8888);
        canvasImage.eraseColor(0xFFFFFFFF);
        int left = (canvasImage.getWidth() - source.getWidth()) / 2;
        int top = (canvasImage.getHeight() - source.getHeight()) / 2;
        Canvas canvas = new Canvas(canvasImage);
        canvas.rotate(degrees, left + source.getWidth() / 2f, top + source.getHeight() / 2f);
        canvas.drawBitmap(source, left, top, new Paint(Paint.FILTER_BITMAP_FLAG));
        return canvasImage;
    }
}
