/*
 * Draws the recognition-area overlay as this image view's bitmap. The overlay is built by
 * updateMask, which runs once after the next layout pass when the view is attached and again after
 * setMaskBitmapStyle, because it needs the view's measured size. If no ScanArea was given,
 * updateMask builds a default one from the view's on-screen bounds. A ScanArea whose settings
 * restrict recognition to the area supplies the overlay through render(). Otherwise the overlay is
 * a fully transparent bitmap the size of the view.
 */
package com.aspose.barcode.component.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.scanarea.ScanArea;

/**
 * Represents the ImageView with recognition area mask for CameraProcessingFragment
 */
public class RecognitionAreaView extends AppCompatImageView {

    public RecognitionAreaView(Context context) {
        super(context);
    }

    public RecognitionAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognitionAreaView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until setMaskBitmapStyle is called or updateMask first runs and fills in a
     * default.
     */
    public ScanArea recognitionMask;

    public static void refreshView(RecognitionAreaView areaView) {
        areaView.updateMask();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Waits for layout so getWidth and getHeight are set; the listener removes itself, so it
        // fires once per attach.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                refreshView(RecognitionAreaView.this);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setMaskBitmapStyle(final ScanArea recognitionMask) {
        this.recognitionMask = recognitionMask;

        // Redraws on the next layout pass rather than at once, so the new mask's overlay is built
        // with a laid-out size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshView(RecognitionAreaView.this);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void updateMask() {
        if (recognitionMask == null) {
            // The default mask covers the view's own screen rectangle, e.g. a 1080x1600 view at
            // (0, 200) gives Rect(0, 200, 1080, 1800). New RecognitionAreaSettings leave
            // recognizeOnlyInRecognitionArea false, so the transparent branch is used.
            int[] location = {0, 0};
            getLocationOnScreen(location);
            recognitionMask = ScanArea.create(new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()), new RecognitionAreaSettings(), DecodeType.ALL_SUPPORTED_TYPES);
        }

        // Bitmap.createBitmap rejects a zero width or height, which is why callers defer this
        // method until layout.
        Bitmap overlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        if (recognitionMask.getSettings().isRecognizeOnlyInRecognitionArea()) {
            overlay = recognitionMask.render();
        } else {
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), paint);
        }

        setImageBitmap(overlay);
    }
}
