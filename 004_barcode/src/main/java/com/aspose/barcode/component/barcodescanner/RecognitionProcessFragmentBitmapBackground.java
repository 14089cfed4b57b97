package com.aspose.barcode.component.barcodescanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;

import com.aspose.barcode.internal.scanner.BackgroundProvider;

/**
 * Represents bitmap background.
 */
public class RecognitionProcessFragmentBitmapBackground extends BackgroundProvider {
    public Bitmap backgroundBitmap;

    /**
     * Creates instance of the bitmap background.
     *
     * @param backgroundBitmap background Bitmap object.
     */
    public RecognitionProcessFragmentBitmapBackground(Bitmap backgroundBitmap) {
        // Ownership passes to this object: the bitmap is kept for later renders.
        this.backgroundBitmap = backgroundBitmap;
    }

    public RecognitionProcessFragmentBitmapBackground() {
    }

    public RecognitionProcessFragmentBitmapBackground(Parcel parcel) {
        // Bitmap is parcelled by value, which can be large for full-screen images.
        backgroundBitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(backgroundBitmap, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecognitionProcessFragmentBitmapBackground> CREATOR =
            new Parcelable.Creator<RecognitionProcessFragmentBitmapBackground>() {
                public RecognitionProcessFragmentBitmapBackground createFromParcel(Parcel parcel) {
                    return new RecognitionProcessFragmentBitmapBackground(parcel);
                }

                public RecognitionProcessFragmentBitmapBackground[] newArray(int size) {
                    return new RecognitionProcessFragmentBitmapBackground[size];
                }
            };

    /**
     * Sets background bitmap.
     *
     * @param backgroundBitmap - background image.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    @Override
    public Bitmap renderBackground(View view) {
        // Requires the view's context to be an Activity; otherwise the cast throws
        // ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // Stretches to the full screen without keeping aspect ratio. The stored bitmap is kept,
        // so it can be rendered again.
        return scaleBitmap(backgroundBitmap, screenWidth, screenHeight);
    }

    public final Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Example: a 500 px wide bitmap on a 1080 px screen scales by 2.16.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // Recycles the input unless it is the field or the returned bitmap itself.
        if (resizedBitmap != bm && bm != backgroundBitmap) {
            bm.recycle();
        }

        return resizedBitmap;
    }
}
