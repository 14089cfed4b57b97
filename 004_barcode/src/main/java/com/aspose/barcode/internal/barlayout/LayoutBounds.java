/*
 * Holds four sizes and the layout they belong to, passing every size through SizeInt.copy on the
 * way in and on the way out. The named getters at the end map the renderer's terms onto the
 * lettered slots: caption above is B, caption below is C, the image is A and the rotated size is
 * D.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.internal.drawing.SizeInt;

public class LayoutBounds {

    public BarcodeLayout layout;

    /**
     * The fields are public, so writing them directly skips the copy calls in the setters.
     */
    public SizeInt boundsA = new SizeInt();
    public SizeInt boundsB = new SizeInt();
    public SizeInt boundsC = new SizeInt();
    public SizeInt boundsD = new SizeInt();

    /**
     * Parameters come in the order B, C, A, D, so the first argument becomes the caption-above
     * size and the third becomes the image size.
     */
    public LayoutBounds(
            SizeInt boundsB, SizeInt boundsC,
            SizeInt boundsA, SizeInt boundsD,
            BarcodeLayout layout) {
        setBoundsB(boundsB);
        setBoundsC(boundsC);
        setBoundsA(boundsA);
        setBoundsD(boundsD);
        setLayout(layout);
    }

    public BarcodeLayout getLayout() {
        return layout;
    }

    public void setLayout(BarcodeLayout value) {
        layout = value;
    }

    public SizeInt getBoundsA() {
        return boundsA.copy();
    }

    public void setBoundsA(SizeInt value) {
        boundsA = value.copy();
    }

    public SizeInt getBoundsB() {
        return boundsB.copy();
    }

    public void setBoundsB(SizeInt value) {
        boundsB = value.copy();
    }

    public SizeInt getBoundsC() {
        return boundsC.copy();
    }

    public void setBoundsC(SizeInt value) {
        boundsC = value.copy();
    }

    public SizeInt getBoundsD() {
        return boundsD.copy();
    }

    public void setBoundsD(SizeInt value) {
        boundsD = value.copy();
    }

    // The renderer's names for the four sizes, as its constructor call fills them.

    public SizeInt getCaptionAboveSize() {
        return getBoundsB();
    }

    public SizeInt getCaptionBelowSize() {
        return getBoundsC();
    }

    public SizeInt getImageSize() {
        return getBoundsA();
    }

    public SizeInt getRotatedSize() {
        return getBoundsD();
    }
}
