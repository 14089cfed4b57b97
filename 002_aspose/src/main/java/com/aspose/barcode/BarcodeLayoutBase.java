/*
 * Holds the measurements worked out for one barcode image. These are float margins, text, bar,
 * guard and quiet-zone edges, font size, spacing and thickness, int counts such as module width,
 * rows, columns and digits, and three SizeF points. Every member is a plain package-private getter
 * or setter, so the class enforces no ranges and no consistency between fields; whoever fills it
 * decides which values are set and in what order. Numeric fields read zero until set, and each
 * point starts at (0, 0). Ean8Symbology, for instance, reads only the module width when it
 * positions its digits.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.SizeF;

/**
 * Declares no abstract methods, so a subclass need add nothing, as BarcodeLayout shows.
 */
abstract class BarcodeLayoutBase {
    /**
     * All lengths here are kept as floats with no unit conversion, and no default beyond zero is
     * applied.
     */
    private float leftMargin;

    float getLeftMargin() {
        return leftMargin;
    }

    void setLeftMargin(float paramFloat) {
        this.leftMargin = paramFloat;
    }

    private float rightMargin;

    float getRightMargin() {
        return rightMargin;
    }

    void setRightMargin(float paramFloat) {
        this.rightMargin = paramFloat;
    }

    private float topMargin;

    float getTopMargin() {
        return topMargin;
    }

    void setTopMargin(float paramFloat) {
        this.topMargin = paramFloat;
    }

    private float bottomMargin;

    float getBottomMargin() {
        return bottomMargin;
    }

    void setBottomMargin(float paramFloat) {
        this.bottomMargin = paramFloat;
    }

    private float textSpacing;

    float getTextSpacing() {
        return textSpacing;
    }

    void setTextSpacing(float paramFloat) {
        this.textSpacing = paramFloat;
    }

    private float textTop;

    float getTextTop() {
        return textTop;
    }

    void setTextTop(float paramFloat) {
        this.textTop = paramFloat;
    }

    private float textBottom;

    float getTextBottom() {
        return textBottom;
    }

    void setTextBottom(float paramFloat) {
        this.textBottom = paramFloat;
    }

    private float barTop;

    float getBarTop() {
        return barTop;
    }

    void setBarTop(float paramFloat) {
        this.barTop = paramFloat;
    }

    private float barBottom;

    float getBarBottom() {
        return barBottom;
    }

    void setBarBottom(float paramFloat) {
        this.barBottom = paramFloat;
    }

    private float barLeft;

    float getBarLeft() {
        return barLeft;
    }

    void setBarLeft(float paramFloat) {
        this.barLeft = paramFloat;
    }

    private float barRight;

    float getBarRight() {
        return barRight;
    }

    void setBarRight(float paramFloat) {
        this.barRight = paramFloat;
    }

    private float guardTop;

    float getGuardTop() {
        return guardTop;
    }

    void setGuardTop(float paramFloat) {
        this.guardTop = paramFloat;
    }

    private float guardBottom;

    float getGuardBottom() {
        return guardBottom;
    }

    void setGuardBottom(float paramFloat) {
        this.guardBottom = paramFloat;
    }

    private float guardLeft;

    float getGuardLeft() {
        return guardLeft;
    }

    void setGuardLeft(float paramFloat) {
        this.guardLeft = paramFloat;
    }

    private float guardRight;

    float getGuardRight() {
        return guardRight;
    }

    void setGuardRight(float paramFloat) {
        this.guardRight = paramFloat;
    }

    private float quietZoneLeft;

    float getQuietZoneLeft() {
        return quietZoneLeft;
    }

    void setQuietZoneLeft(float paramFloat) {
        this.quietZoneLeft = paramFloat;
    }

    private float quietZoneRight;

    float getQuietZoneRight() {
        return quietZoneRight;
    }

    void setQuietZoneRight(float paramFloat) {
        this.quietZoneRight = paramFloat;
    }

    private float fontSize;

    float getFontSize() {
        return fontSize;
    }

    void setFontSize(float paramFloat) {
        this.fontSize = paramFloat;
    }

    private float spacing;

    float getSpacing() {
        return spacing;
    }

    void setSpacing(float paramFloat) {
        this.spacing = paramFloat;
    }

    private float thickness;

    float getThickness() {
        return thickness;
    }

    void setThickness(float paramFloat) {
        this.thickness = paramFloat;
    }

    private float scale;

    void setScale(float paramFloat) {
        this.scale = paramFloat;
    }

    private float ratio;

    void setRatio(float paramFloat) {
        this.ratio = paramFloat;
    }

    /**
     * Each point is created once with the object and the getter hands out this same instance, not
     * a copy, so any change made through the returned reference is a change to the layout's own
     * point.
     */
    private SizeF startPoint = new SizeF(0.0F, 0.0F);

    SizeF getStartPoint() {
        return this.startPoint;
    }

    /**
     * The direction is set by the call itself: the argument's copyTo receives the stored
     * startPoint, and the field is never reassigned, so it stays the object getStartPoint returns.
     */
    void copyStartPointTo(SizeF paramSizeF) {
        paramSizeF.copyTo(this.startPoint);
    }

    private SizeF endPoint = new SizeF(0.0F, 0.0F);

    SizeF getEndPoint() {
        return this.endPoint;
    }

    /**
     * Same pattern as copyStartPointTo, here for the end point and below for the text point.
     */
    void copyEndPointTo(SizeF paramSizeF) {
        paramSizeF.copyTo(this.endPoint);
    }

    private SizeF textPoint = new SizeF(0.0F, 0.0F);

    SizeF getTextPoint() {
        return this.textPoint;
    }

    void copyTextPointTo(SizeF paramSizeF) {
        paramSizeF.copyTo(this.textPoint);
    }

    /**
     * Integer width of one module; Ean8Symbology multiplies it by module counts such as 3, 28, 36
     * and 67 to place its text and cleared areas, so a zero here collapses all of those to zero
     * width.
     */
    private int moduleWidth;

    int getModuleWidth() {
        return moduleWidth;
    }

    void setModuleWidth(int paramInt) {
        moduleWidth = paramInt;
    }

    /**
     * Row and column counts are independent ints; nothing here ties them to digitCount or rejects
     * negatives.
     */
    private int columnCount;

    int getColumnCount() {
        return columnCount;
    }

    void setColumnCount(int paramInt) {
        columnCount = paramInt;
    }

    private int rowCount;

    int getRowCount() {
        return rowCount;
    }

    void setRowCount(int paramInt) {
        rowCount = paramInt;
    }

    private int digitCount;

    int getDigitCount() {
        return digitCount;
    }

    void setDigitCount(int paramInt) {
        digitCount = paramInt;
    }

    private int checksumIndex;

    int getChecksumIndex() {
        return checksumIndex;
    }

    void setChecksumIndex(int paramInt) {
        checksumIndex = paramInt;
    }
}
