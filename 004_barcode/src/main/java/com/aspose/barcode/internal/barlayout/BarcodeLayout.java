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
}
