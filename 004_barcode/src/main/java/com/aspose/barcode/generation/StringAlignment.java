package com.aspose.barcode.generation;

import android.text.Layout;

/**
 * Specifies the alignment of a string
 */
public enum StringAlignment {
    /**
     * The string will be aligned near from the origin position of the layout rectangle
     * In a left-to-right layout,
     * the near position is left. In a right-to-left layout, the near position is right.
     */
    NEAR(0),
    /**
     * The string will be aligned at the center between the origin position and the far position of the layout rectangle
     */
    CENTER(1),
    /**
     * The string will be aligned far from the origin position of the layout rectangle
     * In a left-to-right layout,
     * the far position is right. In a right-to-left layout, the far position is left.
     */
    FAR(2);

    public final int value;
    private StringAlignment(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Returns a new array on each call, in value order 0, 1, 2.
     */
    public static StringAlignment[] allAlignments(){
        return new StringAlignment[]{NEAR, CENTER, FAR};
    }

    /**
     * ALIGN_NORMAL and ALIGN_OPPOSITE follow the text direction, which matches the NEAR and FAR
     * meaning for right-to-left text.
     */
    public Layout.Alignment toAndroid(){
        switch (this){
            case CENTER:
                return Layout.Alignment.ALIGN_CENTER;

            case FAR:
                return  Layout.Alignment.ALIGN_OPPOSITE;

            // NEAR ends up here.
            default:
                return  Layout.Alignment.ALIGN_NORMAL;
        }
    }
}
