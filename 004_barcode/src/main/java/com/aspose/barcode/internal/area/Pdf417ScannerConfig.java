/*
 * Defines a wide recognition area for PDF417-family barcodes: getSize sizes it from the scanner
 * view, crop cuts camera frames to the rectangle computed by the base RecognitionArea, and two
 * methods list the decode types to try. The inherited view is cast to android.view.View, so it
 * must be one or every call throws ClassCastException.
 */
package com.aspose.barcode.internal.area;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

import java.util.Arrays;
import java.util.List;

public class Pdf417ScannerConfig extends RecognitionArea {

    public final static int MAX_DIMENSION = 1100;

    public final static float ASPECT_RATIO = 0.66f;

    public Pdf417ScannerConfig(BarcodeScannerView view) {
        super(view);
    }

    @Override
    public Size getSize() {
        Size size = new Size(((View) view).getWidth(), ((View) view).getHeight());
        // Takes the shorter side of the view, capped at MAX_DIMENSION; the height is that times
        // ASPECT_RATIO, truncated. A 1080x1920 view gives 1080x712, and a 1440x2560 view gives
        // 1100x726.
        int d = Math.min(size.getWidth() < size.getHeight() ? ((View) view).getWidth() : ((View) view).getHeight(), MAX_DIMENSION);
        return new Size(d, (int)(d * ASPECT_RATIO));
    }

    @Override
    public Bitmap crop(Bitmap bitmap) {
        RectF recRect = computeRecognitionRect();
        // The rectangle's edges are fractions of the frame, and right and bottom are edges, not
        // sizes: 0.1, 0.2, 0.9, 0.8 on a 1000x500 frame crops 800x300 starting at (100, 100).
        int x = (int)(bitmap.getWidth() * recRect.left);
        int y = (int)(bitmap.getHeight() * recRect.top);
        return Bitmap.createBitmap(bitmap, x,
                y,
                (int)(bitmap.getWidth() * recRect.right - x),
                (int)(bitmap.getHeight() * recRect.bottom - y));
    }

    @Override
    public List<BaseDecodeType> getRealTimeDecodeTypes() {
        // Each call builds a new fixed-size list, so adding or removing entries throws
        // UnsupportedOperationException.
        return Arrays.asList(
                DecodeType.PDF_417,
                DecodeType.MACRO_PDF_417,
                DecodeType.MICRO_PDF_417,
                DecodeType.COMPACT_PDF_417,
                DecodeType.GS_1_MICRO_PDF_417,
                DecodeType.MOST_COMMON_TYPES
        );
    }

    @Override
    public List<BaseDecodeType> getButtonDecodeTypes() {
        return Arrays.asList(
                DecodeType.PDF_417,
                DecodeType.MACRO_PDF_417,
                DecodeType.MICRO_PDF_417,
                DecodeType.COMPACT_PDF_417,
                DecodeType.GS_1_MICRO_PDF_417,
                DecodeType.DOT_CODE,
                DecodeType.GS_1_DOT_CODE,
                DecodeType.MOST_COMMON_TYPES,
                DecodeType.TYPES_2D,
                DecodeType.ALL_SUPPORTED_TYPES
        );
    }
}
