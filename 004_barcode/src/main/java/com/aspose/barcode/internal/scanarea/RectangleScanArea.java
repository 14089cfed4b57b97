/*
 * Sizes, crops and draws a rectangular scan area inside the bounds rect, driven by
 * RecognitionAreaSettings. computeScaledRect is the core: computeRect returns it, crop applies it
 * to a preview first trimmed to the bounds' aspect by cropToAspect, and render and
 * drawRecognitionArea use it at scale 1 in bounds coordinates. render paints the frame color over
 * the whole bounds, overwrites the area with the recognition color, then draws an AreaOverlay on
 * top.
 */
package com.aspose.barcode.internal.scanarea;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;
import com.aspose.barcode.internal.recognitionarea.AreaOverlay;

public class RectangleScanArea extends ScanArea {
  public RectangleScanArea(Rect bounds, RecognitionAreaSettings settings) {
    super(bounds, settings);
  }

  @Override
  public Rect computeRect(double scale) {
    return computeScaledRect(scale);
  }

  @Override
  public Bitmap crop(Bitmap sourcePreview) {
    Bitmap toCrop = cropToAspect(sourcePreview, bounds);
    // Maps bounds pixels to preview pixels, so the rect comes out in preview coordinates; a
    // preview cropped to 1080 wide over bounds 540 wide gives 2.0.
    double scale = (double) toCrop.getWidth() / (double) bounds.width();
    Rect actualRect = computeRect(scale);
    // Only width and height are clamped to the cropped bitmap; left and top are used as computed.
    int width = Math.min(actualRect.width(), toCrop.getWidth());
    int height = Math.min(actualRect.height(), toCrop.getHeight());
    return Bitmap.createBitmap(toCrop, actualRect.left, actualRect.top, width, height);
  }

  @Override
  public Bitmap render() {
    Bitmap overlayBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(overlayBitmap);
    Paint paint = new Paint(0);
    paint.setStyle(Paint.Style.FILL);
    c.drawRect(0, 0, bounds.width(), bounds.height(), paint);
    drawFrame(c);
    drawRecognitionArea(c);
    AreaOverlay areaOverlayAnimation = AreaOverlay.createArea(getSettings(), computeScaledRect(1d));
    areaOverlayAnimation.draw(c);
    return overlayBitmap;
  }

  /**
   * Compute scan area rect as rect corresponding to provided settings. In case when area rect do not fit in
   * bounds the scale method will be used for suiting.
   *
   * @return Rectangle scan area Rect on available bounds area
   */
  public final Rect computeScaledRect(double scale) {
    double ratio = settings.getWidthHeightAreaRatio();
    double topOffset = settings.getTopOffset();
    double wScale = settings.getMaxAreaWidth();
    double hScale = settings.getMaxAreaHeight();

    int w, h;

    // Worked example: bounds 1000x500, ratio 1, hScale 0.5, scale 1 gives h 500, then 250, w 250,
    // left (1000-250)/2 = 375, top ((500-250)*topOffset)/2, which is 125 when topOffset is 1.
    if (bounds.width() > bounds.height()) {
      h = bounds.height();
      if (bounds.width() < h * ratio) {
        h = (int) (bounds.width() / ratio);
      }
      h = (int) (h * hScale * scale);
      w = (int) (h * ratio);
    } else {
      w = bounds.width();
      if (bounds.height() < w / ratio) {
        w = (int) (bounds.height() * ratio);
      }
      w = (int) (w * wScale * scale);
      h = (int) (w / ratio);
    }

    int left = (int) ((bounds.width() * scale - w)) / 2;
    int top = (int) (((bounds.height() * scale - h) * topOffset)) / 2;
    return new Rect(left, top, left + w, top + h);
  }

  public final void drawFrame(Canvas c) {
    Paint paint = new Paint();
    paint.setColor(settings.getFrameColor());
    paint.setStyle(Paint.Style.FILL);
    // SRC mode replaces destination pixels, alpha included, instead of blending with them.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    c.drawRect(new Rect(0, 0, bounds.width(), bounds.height()), paint);
  }

  public final void drawRecognitionArea(Canvas c) {
    Paint paint2 = new Paint();
    paint2.setColor(settings.getRecognitionAreaColor());
    paint2.setStyle(Paint.Style.FILL);
    // SRC makes the rounded area replace the frame color beneath it rather than blend with it.
    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    c.drawRoundRect(new RectF(computeScaledRect(1d)), 30.0f, 30.0f, paint2);
  }

  public static Bitmap cropToAspect(Bitmap bitmap, Rect rect) {
    int w, h;

    float scale = (float) rect.width() / rect.height();
    float currentRatio = (float) bitmap.getWidth() / bitmap.getHeight();

    // A bitmap wider than the rect's aspect loses its sides, otherwise its top and bottom;
    // 1920x1080 against a square rect gives w 1080 and left 420.
    if (currentRatio - scale > 0) {
      w = (int) (bitmap.getHeight() * scale);
      h = bitmap.getHeight();
    } else {
      w = bitmap.getWidth();
      h = (int) (bitmap.getWidth() / scale);
    }
    int left = (bitmap.getWidth() - w) / 2;
    int top = (bitmap.getHeight() - h) / 2;

    return Bitmap.createBitmap(bitmap, left, top, w, h);
  }
}
