/*
 * Background of one solid colour. Each call to renderBackground allocates a new bitmap the size of
 * the display and fills it with backgroundColor. The colour is the only state, and it is the only
 * value written to and read from the parcel.
 */
package com.aspose.barcode.component.barcodescanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;

import com.aspose.barcode.internal.scanner.BackgroundProvider;

/**
 * Represents color background.
 */
public final class RecognitionProcessFragmentColorBackground extends BackgroundProvider {
    /**
     * A packed ARGB int, as used by android.graphics.Color.
     */
    public int backgroundColor;

    /**
     * Creates instance of the color background.
     *
     * @param backgroundColor - color for background.
     */
    public RecognitionProcessFragmentColorBackground(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Reads the single int written by writeToParcel.
     */
    public RecognitionProcessFragmentColorBackground(Parcel parcel) {
        backgroundColor = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecognitionProcessFragmentColorBackground> CREATOR =
            new Parcelable.Creator<RecognitionProcessFragmentColorBackground>() {
                public RecognitionProcessFragmentColorBackground createFromParcel(Parcel parcel) {
                    return new RecognitionProcessFragmentColorBackground(parcel);
                }

                public RecognitionProcessFragmentColorBackground[] newArray(int size) {
                    return new RecognitionProcessFragmentColorBackground[size];
                }
            };

    @Override
    public Bitmap renderBackground(View view) {
        Bitmap backgroundBitmap;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        // A new bitmap is made on every call and sized from the display metrics, e.g. 1080x2340,
        // not from the view.
        backgroundBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel, alpha included, so a colour with zero alpha gives a fully
        // transparent background.
        backgroundBitmap.eraseColor(backgroundColor);
        return backgroundBitmap;
    }
}
