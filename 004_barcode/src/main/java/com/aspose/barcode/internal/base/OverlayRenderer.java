/*
 * Draws the scanner's overlay into an ARGB bitmap the size of the view and uploads it once as an
 * OpenGL texture. Drawing runs in a fixed order: a background with the recognition area cut into
 * it, then the recognition area border, then a scan line for 1D-only reading, then whatever the
 * subclass draws. getTextureId renders and uploads on its first call only and caches the resulting
 * id. The bitmap is flipped vertically before upload, so it matches the bottom-left origin of
 * gl_FragCoord that the camera shader uses to sample it.
 */
package com.aspose.barcode.internal.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerSettings;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaBorderCornerStyle;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaSettings;
import com.aspose.barcode.internal.events2.AreaSettingsHelper;
import com.aspose.barcode.internal.camera3.TextureSource;

public abstract class OverlayRenderer extends TextureSource {
    public Display display;

    public Size viewSize;

    public BarcodeScannerSettings scannerSettings;

    /**
     * The value -1 means no texture yet. The first getTextureId call replaces it with the
     * generated id.
     */
    public int textureId = -1;

    /**
     * Null until uploadTexture runs, so getSize returns null if called before the first
     * getTextureId.
     */
    public Size textureSize;

    public OverlayRenderer(Display display, Size viewSize, BarcodeScannerSettings scannerSettings) {
        this.display = display;
        this.viewSize = viewSize;
        this.scannerSettings = scannerSettings;
    }

    /**
     * The first call renders and uploads, so it needs the GL context current. Later calls return
     * the cached id without redrawing, so settings changed afterwards do not reach the texture
     * through this method.
     */
    @Override
    public final int getTextureId() {
        if (textureId == -1) {
            uploadTexture();
        }
        return textureId;
    }

    @Override
    public Size getSize() {
        return textureSize;
    }


    /**
     * Called last in renderFrame, so a subclass paints over the background, border and scan line,
     * in view pixel coordinates.
     */
    public abstract void drawOverlay(Bitmap bitmap);

    public final void uploadTexture() {
        Bitmap bitmap = renderFrame();

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // A GL texture's first row is at t = 0, the bottom of the screen for gl_FragCoord-based
        // sampling. Flipping keeps the bitmap's top row at the top of the surface.
        Bitmap flipped = flipVertically(bitmap);

        textureSize = new Size(flipped.getWidth(), flipped.getHeight());

        // texImage2D copies the pixels into the bound texture, so the flipped bitmap can be
        // recycled right after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, flipped, 0);

        flipped.recycle();

        textureId = textures[0];
    }

    public Bitmap renderFrame() {
        // One bitmap pixel per view pixel, so the relative recognition rect maps straight onto
        // screen coordinates.
        Bitmap bitmap = Bitmap.createBitmap(viewSize.getWidth(), viewSize.getHeight(), Bitmap.Config.ARGB_8888);

        RecognitionAreaSettings areaSettings = scannerSettings.getBarcodeScannerViewSettings().getRecognitionAreaSettings();

        drawBackground(bitmap, viewSize, areaSettings);

        drawBorder(display, bitmap, viewSize, areaSettings);

        // The scan line is drawn only when the read type counts as 1D and not as 2D, so mixed 1D
        // and 2D settings get no line.
        if (DecodeType.is1D(scannerSettings.getRecognitionSettings().getBarCodeReadType()) && !DecodeType.is2D(scannerSettings.getRecognitionSettings().getBarCodeReadType())) {
            drawScanLine(bitmap, viewSize, AreaSettingsHelper.getAreaData(areaSettings).computeRecognitionRect(), areaSettings.getRecognitionAreaStyle().getScanLineColor(), areaSettings.getRecognitionAreaStyle().getScanLineThickness());
        }

        drawOverlay(bitmap);

        return bitmap;
    }

    /**
     * Draws a horizontal line through the vertical middle of the recognition rect, inset by 5% of
     * its width on each side. For a 1000x2000 view and relRect (0.1, 0.3, 0.9, 0.5), the line runs
     * from x 140 to x 860 at y 800. The thickness is used as given, with no density scaling.
     */
    public static void drawScanLine(Bitmap bmp, Size viewSize, RectF relRect, int scanLineColor, float scanLineThickness) {
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(scanLineColor);
        paint.setStyle(Paint.Style.FILL);

        float left = relRect.left * viewSize.getWidth();
        float top = relRect.top * viewSize.getHeight();
        float right = relRect.right * viewSize.getWidth();
        float bottom = relRect.bottom * viewSize.getHeight();

        float margin = (right - left) * 0.05f;
        float startX = left + margin;
        float startY = (top + bottom) / 2f;
        float endX = right - margin;

        paint.setColor(scanLineColor);
        paint.setStrokeWidth(scanLineThickness);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(startX, startY, endX, startY, paint);
    }

    /**
     * Each edge is cut to an int, truncating toward zero, so 0.3333 × 1000 becomes 333.0.
     */
    public static RectF scaleRect(Size imageSize, RectF relRect) {
        return new RectF((int) (relRect.left * imageSize.getWidth()),
                (int) (relRect.top * imageSize.getHeight()),
                (int) (relRect.right * imageSize.getWidth()),
                (int) (relRect.bottom * imageSize.getHeight()));
    }



    public static Bitmap flipVertically(Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postScale(1f, -1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static void drawBackground(Bitmap editBmp, Size viewSize, RecognitionAreaSettings areaSettings) {
        // Skipped only when the area colour is set and the background colour is 0, which is fully
        // transparent in Android. A transparent area colour always gets painted, so the hole is
        // cut.
        if (areaSettings.getRecognitionAreaStyle().getRecognitionAreaColor() == 0 || areaSettings.getRecognitionAreaStyle().getBackgroundColor() != 0) {
            Canvas canvas = new Canvas(editBmp);
            Paint paint = new Paint();
            paint.setColor(areaSettings.getRecognitionAreaStyle().getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, viewSize.getWidth(), viewSize.getHeight(), paint);
            // A STRAIGHT corner style gives square corners. Any other style uses its rounded angle
            // as both corner radii, in pixels.
            float cornerRounding = areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderCornerStyle() == RecognitionAreaBorderCornerStyle.STRAIGHT ? 0F : areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderCornerStyle().getRoundedAngle();

            Paint clearPaint = new Paint();
            clearPaint.setStyle(Paint.Style.FILL);
            // SRC replaces pixels instead of blending. With an area colour of 0, the rect becomes
            // fully transparent, and the camera shader's mix then shows the camera there.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            clearPaint.setColor(areaSettings.getRecognitionAreaStyle().getRecognitionAreaColor());

            canvas.drawRoundRect(scaleRect(viewSize, AreaSettingsHelper.getAreaData(areaSettings).computeRecognitionRect()), cornerRounding, cornerRounding, clearPaint);
        }
    }

    public static void drawBorder(Display display, Bitmap editBmp, Size viewSize, RecognitionAreaSettings areaSettings) {
        if (areaSettings.getRecognitionAreaStyle().getBorderColor() == 0) {
            return;
        }

        // The border is built on its own transparent bitmap so the CLEAR strokes below erase only
        // border pixels, not the background already in editBmp.
        Bitmap borderBmp = Bitmap.createBitmap(editBmp.getWidth(), editBmp.getHeight(), editBmp.getConfig());
        Canvas borderCanvas = new Canvas(borderBmp);
        borderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Converts border thickness from dp to px, rounding to nearest. For example, 2 × 2.75 +
        // 0.5 = 6.0 gives 6 px.
        int thickness = (int) (areaSettings.getRecognitionAreaStyle().getBorderThickness() * displayMetrics.density + 0.5F);

        Paint borderPaint = new Paint();
        borderPaint.setColor(areaSettings.getRecognitionAreaStyle().getBorderColor());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(thickness);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        RectF previewRect = scaleRect(viewSize, AreaSettingsHelper.getAreaData(areaSettings).computeRecognitionRect());
        float cornerRounding = areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderCornerStyle() == RecognitionAreaBorderCornerStyle.STRAIGHT ? 0F : areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderCornerStyle().getRoundedAngle();
        borderCanvas.drawRoundRect(previewRect, cornerRounding, cornerRounding, borderPaint);

        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Two pixels wider than the border stroke and drawn along the same edge, so the erase
        // spans the whole stroke width.
        clearPaint.setStrokeWidth(thickness + 2);
        clearPaint.setStyle(Paint.Style.STROKE);

        // lineLength is a fraction of each side. The middle segment of that length is erased on
        // every side, leaving the corners.
        float lineTopLength = previewRect.width() * areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderLineStyle().getLineLength();
        float lineLeftLength = previewRect.height() * areaSettings.getRecognitionAreaStyle().getRecognitionAreaBorderLineStyle().getLineLength();

        // For an 800 px wide rect and lineLength 0.5, lineTopLength is 400, so x from left + 200
        // to right - 200 is cleared and 200 px corner arms remain.
        borderCanvas.drawLine(previewRect.left + (previewRect.width() - lineTopLength) / 2f, previewRect.top,
                previewRect.right - (previewRect.width() - lineTopLength) / 2f, previewRect.top, clearPaint);

        borderCanvas.drawLine(previewRect.left + (previewRect.width() - lineTopLength) / 2f, previewRect.bottom,
                previewRect.right - (previewRect.width() - lineTopLength) / 2f, previewRect.bottom, clearPaint);

        borderCanvas.drawLine(previewRect.left, previewRect.top + (previewRect.height() - lineLeftLength) / 2f,
                previewRect.left, previewRect.bottom - (previewRect.height() - lineLeftLength) / 2f, clearPaint);

        borderCanvas.drawLine(previewRect.right, previewRect.top + (previewRect.height() - lineLeftLength) / 2f,
                previewRect.right, previewRect.bottom - (previewRect.height() - lineLeftLength) / 2f, clearPaint);

        Canvas editCanvas = new Canvas(editBmp);
        // A null paint draws with default source-over blending, so the border's transparent parts
        // leave editBmp unchanged.
        editCanvas.drawBitmap(borderBmp, 0f, 0f, null);
    }


}
