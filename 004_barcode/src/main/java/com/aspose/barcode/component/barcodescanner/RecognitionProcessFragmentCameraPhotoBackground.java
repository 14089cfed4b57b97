/*
 * Background made from a camera photo. The parent class stretches the stored bitmap to the screen
 * size, and this class then darkens it with a LightingColorFilter. The filter is optional, and
 * when it is null the scaled photo is shown unchanged. In the parcel, the filter follows the
 * parent's bitmap.
 */
package com.aspose.barcode.component.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Represents background with Camera Photo.
 */
public final class RecognitionProcessFragmentCameraPhotoBackground extends RecognitionProcessFragmentBitmapBackground {
    /**
     * Multiplies each colour channel by 0x7F/0xFF and adds nothing, which about halves brightness:
     * a red of 200 becomes 200*127/255, about 99.
     */
    public LightingColorFilter colorFilter = new LightingColorFilter(0xFF7F7F7F, 0x00000000);

    public RecognitionProcessFragmentCameraPhotoBackground() {
    }

    public RecognitionProcessFragmentCameraPhotoBackground(Parcel parcel) {
        // Base bitmap comes first, then a presence flag and the filter's multiply and add, in the
        // same order as writeToParcel.
        super(parcel);
        if (parcel.readInt() != 0) {
            int colorMultiply = parcel.readInt();
            int colorAdd = parcel.readInt();
            colorFilter = new LightingColorFilter(colorMultiply, colorAdd);
        } else {
            // A null filter means renderBackground returns the scaled photo without dimming.
            colorFilter = null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's bitmap must be written first, because the parcel constructor calls
        // super(parcel) before reading the filter fields.
        super.writeToParcel(parcel, i);
        // A presence flag precedes the filter values, since renderBackground accepts null.
        parcel.writeInt(colorFilter != null ? 1 : 0);
        if (colorFilter != null) {
            parcel.writeInt(colorFilter.getColorMultiply());
            parcel.writeInt(colorFilter.getColorAdd());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecognitionProcessFragmentCameraPhotoBackground> CREATOR =
            new Parcelable.Creator<RecognitionProcessFragmentCameraPhotoBackground>() {
                public RecognitionProcessFragmentCameraPhotoBackground createFromParcel(Parcel parcel) {
                    return new RecognitionProcessFragmentCameraPhotoBackground(parcel);
                }

                public RecognitionProcessFragmentCameraPhotoBackground[] newArray(int size) {
                    return new RecognitionProcessFragmentCameraPhotoBackground[size];
                }
            };

    /**
     * Sets color filter for screen.
     * Default value - 0xFF7F7F7F
     *
     * @param colorFilter color filter applied to the background.
     */
    public void setColorFilter(LightingColorFilter colorFilter) {
        // Passing null turns dimming off. The filter is a shared reference, so it is not copied
        // here.
        this.colorFilter = colorFilter;
    }

    @Override
    public Bitmap renderBackground(View view) {
        Bitmap bitmap = super.renderBackground(view);

        if (colorFilter != null) {
            // Draws the bitmap onto itself through the filter, so each opaque pixel is replaced by
            // its filtered colour in place, without a second bitmap.
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(0xFFFFFFFF);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(bitmap, new Matrix(), paint);
        }

        return bitmap;
    }
}
