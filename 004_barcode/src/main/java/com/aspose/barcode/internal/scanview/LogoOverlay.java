package com.aspose.barcode.internal.scanview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Size;
import android.view.Display;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerSettings;
import com.aspose.barcode.internal.base.OverlayRenderer;

public class LogoOverlay extends OverlayRenderer {
    public Bitmap logo;
    public RectF region;

    public LogoOverlay(
            Display display,
            Size size,
            Bitmap logo,
            BarcodeScannerSettings settings)
    {
        super(display, size, settings);
        this.logo = logo;
    }

    @Override
    public void drawOverlay(Bitmap overlay) {
        Canvas canvas = new Canvas(overlay);
        int x, y, lw, lh;
        int width = overlay.getWidth(),
                height = overlay.getHeight(),
                logoH = logo.getHeight(),
                logoW = logo.getWidth();

        // A square view counts as portrait.
        boolean IS_LANDSCAPE = height < width;

        // maximum logo width - a fraction of the view that depends on orientation
        float maxLW = (IS_LANDSCAPE ? 0.1F : 0.3F) * width;
        // maximum logo height - a fraction of the view that depends on orientation
        float maxLH = (IS_LANDSCAPE ? 0.3F : 0.1F) * height;

        float logoRatio = (float)logoW / logoH;
        float heightForMaxWidth = maxLW / logoRatio;
        // Fit to the maximum width first and fall back to the maximum height. For example, at
        // 1080x1920 with a 200x100 logo: maxLW = 324, maxLH = 192, height 162 fits, so 324x162.
        // The clamp below then gives 100x100, because width and height are clamped independently
        // and the ratio can change.
        if (heightForMaxWidth <= maxLH) {
            lw = (int)maxLW;
            lh = (int)heightForMaxWidth;
        } else {
            lh = (int)maxLH;
            lw = (int)(maxLH * logoRatio);
        }
        // keep the logo size between 50 and 100 pixels
        lw = Math.max(50, Math.min(lw, 100));
        lh = Math.max(50, Math.min(lh, 100));

        x = (width - lw) / 2;
        // By default the logo is horizontally centred and touches the bottom edge.
        y = height - lh;

        // in landscape the logo sits at the left side, vertically centred
        if (IS_LANDSCAPE) {
            x = (int)(width * 0.05);
            // This gives (height - lh) / 2, which centres the logo vertically.
            y /= 2;
        }

        // Kept for hit testing in containsPoint. It is null until drawOverlay has run.
        region = new RectF(x, y, x + lw, y + lh);
        canvas.drawBitmap(logo, null, region, null);
    }

    public RectF getRegion() {
        return region;
    }
}
