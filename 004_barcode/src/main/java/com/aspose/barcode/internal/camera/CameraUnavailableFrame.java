/*
 * Supplies the placeholder image used when no camera can be used: an opaque black bitmap of the
 * requested size with white text centred on it.
 */
package com.aspose.barcode.internal.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Size;

import com.aspose.barcode.internal.camera3.BitmapTexture;

public class CameraUnavailableFrame extends BitmapTexture {
    public CameraUnavailableFrame(Size size) {
        super(size);
    }

    @Override
    public Bitmap createBitmap(Size size) {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // -16777216 is opaque black and -1 opaque white in Android's ARGB int colour form.
        paint.setColor(-16777216);
        canvas.drawRect(0.0F, 0.0F, size.getWidth(), size.getHeight(), paint);
        paint.setColor(-1);
        paint.setTextSize(50.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        // The y value is the text baseline, so for a 1080x1920 size the text rests on (540, 960),
        // just above the true centre.
        canvas.drawText("Camera not available", size.getWidth() / 2.0F, size.getHeight() / 2.0F, paint);
        return bitmap;
    }
}
