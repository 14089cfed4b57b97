package com.aspose.barcode.internal.scanner;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;

/**
 * Provides custom background
 */

public abstract class BackgroundProvider implements Parcelable {
    /**
     * Render background for custom appearance of barcode scanner
     * @param parent view to render
     * @return bitmap to render
     */
    public abstract Bitmap renderBackground(View parent);
}
