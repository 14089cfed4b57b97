/*
 * Base for the strategies that decide which part of a camera frame is decoded and which decode
 * types each strategy accepts. A subclass supplies a pixel size and two type lists. The final
 * computeRecognitionRect places that size in the view according to the alignment settings and
 * returns it as fractions, which crop implementations can scale to frame pixels.
 */
package com.aspose.barcode.internal.area;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

import java.util.List;

public abstract class RecognitionArea {
    public final BarcodeScannerView view;
    /**
     * This is the fraction of the view kept free at an aligned edge. It is also the fallback edge
     * position when the area cannot leave this much free on both sides.
     */
    public final float margin = 0.05f;

    public RecognitionArea(BarcodeScannerView view) {
        this.view = view;
    }

    public static RecognitionArea create(BarcodeScannerView view) {
        return RecognitionAreaFactory.create(view);
    }

    public abstract Size getSize();

    public abstract Bitmap crop(Bitmap frame);

    public abstract List<BaseDecodeType> getRealTimeDecodeTypes();

    public abstract List<BaseDecodeType> getButtonDecodeTypes();

    // Returns the recognition area as fractions of the view size.
    public final RectF computeRecognitionRect() {
        // For example, centering a 1536×576 area both ways in a 1920×1080 view gives left 192,
        // right 1728, top 252 and bottom 828. The free width 384 is at least 192 and the free
        // height 504 is at least 108, so the result is about (0.1, 0.233, 0.9, 0.767).
        Size lastRecognitionRectSize = getSize();

        Rect window = new Rect(0, 0, 0, 0);
        switch (view.getBarcodeScannerSettings().getBarcodeScannerViewSettings().getRecognitionAreaSettings().getRecognitionAreaHorizontalAlignment()) {
            case LEFT:
                window.left = (int) (view.getWidth() * margin);
                window.right = window.left + lastRecognitionRectSize.getWidth();
                break;

            case CENTER:
                // Right is set as the mirror of left, so an odd difference makes the window one
                // pixel wider than requested. For example, a view 1081 wide with an area 972 wide
                // gives left 54 and right 1027.
                window.left = (int) ((view.getWidth() - lastRecognitionRectSize.getWidth()) / 2f);
                window.right = view.getWidth() - window.left;
                break;

            case RIGHT:
                window.right = (int) (view.getWidth() - view.getWidth() * margin);
                window.left = window.right - lastRecognitionRectSize.getWidth();
                break;
        }
        switch (view.getBarcodeScannerSettings().getBarcodeScannerViewSettings().getRecognitionAreaSettings().getRecognitionAreaVerticalAlignment()) {
            case TOP:
                window.top = (int) (view.getHeight() * margin);
                window.bottom = window.top + lastRecognitionRectSize.getHeight();
                break;

            case CENTER:
                window.top = (int) ((view.getHeight() - lastRecognitionRectSize.getHeight()) / 2f);
                window.bottom = view.getHeight() - window.top;
                break;

            case BOTTOM:
                window.bottom = (int) (view.getHeight() - view.getHeight() * margin);
                window.top = window.bottom - lastRecognitionRectSize.getHeight();
                break;
        }
        // When the area leaves less than the margins free, the margins are used instead.
        float leftSide = margin;
        float rightSide = 1 - margin;
        // Each axis is checked separately, so one axis can keep its aligned position while the
        // other falls back to the margins.
        if (view.getWidth() - window.width() >= view.getWidth() * margin * 2) {
            leftSide = (float) window.left / view.getWidth();
            rightSide = (float) window.right / view.getWidth();
        }
        float topSide = margin;
        float bottomSide = 1 - margin;
        if (view.getHeight() - window.height() >= view.getHeight() * margin * 2) {
            topSide = (float) window.top / view.getHeight();
            bottomSide = (float) window.bottom / view.getHeight();
        }
        return new RectF(leftSide, topSide, rightSide, bottomSide);
    }
}
