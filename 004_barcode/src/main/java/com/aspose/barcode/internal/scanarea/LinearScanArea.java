package com.aspose.barcode.internal.scanarea;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;
import com.aspose.barcode.internal.recognitionarea.AreaOverlay;

public class LinearScanArea extends RectangleScanArea {
  public static final int MAX_STRIP_HEIGHT = 15;

  public LinearScanArea(Rect bounds, RecognitionAreaSettings settings) {
    super(bounds, settings);
  }

  @Override
  public Rect computeRect(double scale) {
    Rect rect = super.computeRect(scale);

    // The strip is 90% of the area width, indented by 5% of that width.
    float width = rect.width() * 0.9f;
    // strip height derives from the whole available bounds, not from the computed area
    float height = bounds.height() * 0.05 < MAX_STRIP_HEIGHT ? (int) (bounds.height() * 0.05) : MAX_STRIP_HEIGHT;

    float left = rect.left + (width * 0.05f);
    // The strip starts at the vertical middle of the area.
    int top = rect.top + rect.height() / 2;

    // super.computeRect already applied scale, so only the strip height is scaled here.
    return new Rect((int) left, top,
        (int) (left + width), (int) (top + height * scale));
  }

  @Override
  public Bitmap render() {
    Bitmap bitmap = super.render();
    Canvas c = new Canvas(bitmap);
    AreaOverlay areaOverlayAnimation = AreaOverlay.createFromSource(this);
    areaOverlayAnimation.draw(c);
    return bitmap;
  }
}
