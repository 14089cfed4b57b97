/*
 * Holds the measurements a renderer sets while laying out a barcode image and reads back when
 * drawing. Every field is stored as given by its setter, with no checks and no recomputation. For
 * example, changing a margin does not update totalWidth or barcodeX, so the caller keeps them
 * consistent. Besides the plain accessors, alias methods let other renderers reach the same
 * values. The module width lives in the base class and is written through setXDimension,
 * setScaledWidth and setBarWidth. The bar shortening is written through setBarOffset and
 * setShortBarHeight. Code 16K reads the bar area through getLeft, getTop, getBarsArea and
 * getRowHeight.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.SizeF;

/**
 * Sizes and positions of the parts of a barcode image, in pixels, as the renderer lays them out:
 * the image, its border and margins, the bars, the code text, the captions and the supplement.
 */
class BarCodeLayout extends BarcodeLayoutBase {
    /**
     * Float fields start at 0 until a renderer sets them; nothing here derives one from another.
     */
    private float width;
    private float height;
    private float totalWidth;
    private float totalHeight;
    private float offsetX;
    private float offsetY;
    private float borderWidth;
    private float borderHeight;
    private float marginLeft;
    private float marginRight;
    private float marginTop;
    private float marginBottom;
    private float codeTextSpace;
    private float supplementSpace;
    private float barcodeX;
    private float barcodeY;
    /**
     * Each size starts as its own empty SizeF, so its getter gives a non-null value before any
     * set; the getter hands out the stored object itself, shared with whoever reads it.
     */
    private SizeF barcodeSize = new SizeF();
    private float captionAboveSpace;
    private float captionAboveX;
    private float captionAboveY;
    private SizeF captionAboveSize = new SizeF();
    private float captionBelowSpace;
    private float captionBelowX;
    private float captionBelowY;
    private SizeF captionBelowSize = new SizeF();
    /**
     * Bar measurements are whole pixels, unlike the float positions and spaces above.
     */
    private int barHeight;
    private int wideBarWidth;
    private int barShortening;
    private int dotHeight;

    float getWidth() {
        return width;
    }

    void setWidth(float value) {
        width = value;
    }

    float getHeight() {
        return height;
    }

    void setHeight(float value) {
        height = value;
    }

    float getTotalWidth() {
        return totalWidth;
    }

    void setTotalWidth(float value) {
        totalWidth = value;
    }

    float getTotalHeight() {
        return totalHeight;
    }

    void setTotalHeight(float value) {
        totalHeight = value;
    }

    float getOffsetX() {
        return offsetX;
    }

    void setOffsetX(float value) {
        offsetX = value;
    }

    float getOffsetY() {
        return offsetY;
    }

    void setOffsetY(float value) {
        offsetY = value;
    }

    float getBorderWidth() {
        return borderWidth;
    }

    void setBorderWidth(float value) {
        borderWidth = value;
    }

    float getBorderHeight() {
        return borderHeight;
    }

    void setBorderHeight(float value) {
        borderHeight = value;
    }

    float getMarginLeft() {
        return marginLeft;
    }

    void setMarginLeft(float value) {
        marginLeft = value;
    }

    float getMarginRight() {
        return marginRight;
    }

    void setMarginRight(float value) {
        marginRight = value;
    }

    float getMarginTop() {
        return marginTop;
    }

    void setMarginTop(float value) {
        marginTop = value;
    }

    float getMarginBottom() {
        return marginBottom;
    }

    void setMarginBottom(float value) {
        marginBottom = value;
    }

    float getCodeTextSpace() {
        return codeTextSpace;
    }

    void setCodeTextSpace(float value) {
        codeTextSpace = value;
    }

    float getSupplementSpace() {
        return supplementSpace;
    }

    void setSupplementSpace(float value) {
        supplementSpace = value;
    }

    float getBarcodeX() {
        return barcodeX;
    }

    void setBarcodeX(float value) {
        barcodeX = value;
    }

    float getBarcodeY() {
        return barcodeY;
    }

    void setBarcodeY(float value) {
        barcodeY = value;
    }

    SizeF getBarcodeSize() {
        return barcodeSize;
    }

    /**
     * The reference is stored as passed, so a null here makes getBarcodeSize and getBarsArea
     * return null.
     */
    void setBarcodeSize(SizeF value) {
        barcodeSize = value;
    }

    float getCaptionAboveSpace() {
        return captionAboveSpace;
    }

    void setCaptionAboveSpace(float value) {
        captionAboveSpace = value;
    }

    float getCaptionAboveX() {
        return captionAboveX;
    }

    void setCaptionAboveX(float value) {
        captionAboveX = value;
    }

    float getCaptionAboveY() {
        return captionAboveY;
    }

    void setCaptionAboveY(float value) {
        captionAboveY = value;
    }

    SizeF getCaptionAboveSize() {
        return captionAboveSize;
    }

    void setCaptionAboveSize(SizeF value) {
        captionAboveSize = value;
    }

    float getCaptionBelowSpace() {
        return captionBelowSpace;
    }

    void setCaptionBelowSpace(float value) {
        captionBelowSpace = value;
    }

    float getCaptionBelowX() {
        return captionBelowX;
    }

    void setCaptionBelowX(float value) {
        captionBelowX = value;
    }

    float getCaptionBelowY() {
        return captionBelowY;
    }

    void setCaptionBelowY(float value) {
        captionBelowY = value;
    }

    SizeF getCaptionBelowSize() {
        return captionBelowSize;
    }

    void setCaptionBelowSize(SizeF value) {
        captionBelowSize = value;
    }

    int getBarHeight() {
        return barHeight;
    }

    void setBarHeight(int value) {
        barHeight = value;
    }

    int getWideBarWidth() {
        return wideBarWidth;
    }

    void setWideBarWidth(int value) {
        wideBarWidth = value;
    }

    int getBarShortening() {
        return barShortening;
    }

    void setBarShortening(int value) {
        barShortening = value;
    }

    int getDotHeight() {
        return dotHeight;
    }

    void setDotHeight(int value) {
        dotHeight = value;
    }

    // The postal and 2D renderers give the module width and the bar shortening under these names.
    int getXDimension() {
        return getModuleWidth();
    }

    void setXDimension(int value) {
        setModuleWidth(value);
    }

    /**
     * setScaledWidth and setBarWidth write the same base module width as setXDimension, so the
     * last call wins: setBarWidth(3) then setScaledWidth(2) leaves getXDimension at 2.
     */
    void setScaledWidth(int value) {
        setModuleWidth(value);
    }

    void setBarWidth(int value) {
        setModuleWidth(value);
    }

    /**
     * setBarOffset and setShortBarHeight both overwrite barShortening; getBarShortening returns
     * whichever of these or setBarShortening ran last.
     */
    void setBarOffset(int value) {
        setBarShortening(value);
    }

    void setShortBarHeight(int value) {
        setBarShortening(value);
    }

    // Code 16K reads the bar area, its corner and its row height under these names.
    float getLeft() {
        // getLeft and getTop are the same values as getBarcodeX and getBarcodeY, so setting the
        // barcode position moves what Code 16K reads.
        return getBarcodeX();
    }

    float getTop() {
        return getBarcodeY();
    }

    SizeF getBarsArea() {
        return getBarcodeSize();
    }

    int getRowHeight() {
        return getBarHeight();
    }

    /**
     * Only the left margin is returned; the right, top and bottom margins are not consulted.
     */
    float getMargin() {
        return getMarginLeft();
    }

    /**
     * Returns the base class's text point, not the bar area size kept in this class.
     */
    SizeF getBounds() {
        return getTextPoint();
    }
}
