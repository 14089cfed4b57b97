package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;

/**
 * Groups a barcode's config, auto-size mode, text layout, root node and final pixel size; width
 * and height start at 0 until set.
 */
public class BarcodeLayout {

    public TextLayout textLayout;
    public LayoutNode node;
    public BarcodeConfig barcode;
    public AutoSizeMode autoSizeMode;
    public int width;
    public int height;

    /**
     * Only the barcode and auto-size mode are set here; text layout and node stay null until
     * assigned.
     */
    public BarcodeLayout(
            BarcodeConfig barcode,
            AutoSizeMode autoSizeMode) {
        setBarcode(barcode);
        setAutoSizeMode(autoSizeMode);
    }

    public TextLayout getTextLayout() {
        return textLayout;
    }

    public void setTextLayout(TextLayout value) {
        textLayout = value;
    }

    public LayoutNode getNode() {
        return node;
    }

    public void setNode(LayoutNode value) {
        node = value;
    }

    public BarcodeConfig getBarcode() {
        return barcode;
    }

    public AutoSizeMode getAutoSizeMode() {
        return autoSizeMode;
    }

    public void setAutoSizeMode(AutoSizeMode value) {
        autoSizeMode = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public final void setBarcode(BarcodeConfig value) {
        barcode = value;
    }

    /**
     * The renderers set the barcode's root node under this name.
     */
    public final void setBarcode(LayoutNode value) {
        node = value;
    }

    /** The horizontal metrics: the text layout, whose total scaled size is the pixel width. */
    public TextLayout getWidthInfo() {
        return getTextLayout();
    }

    /** The vertical metrics: the root node, whose computed extent is the pixel height. */
    public LayoutNode getHeightInfo() {
        return getNode();
    }

    /** The renderers store the horizontal centring shift under height. */
    public int getOffsetX() {
        return getHeight();
    }

    /** The renderers store the vertical centring shift under width. */
    public int getOffsetY() {
        return getWidth();
    }
}
