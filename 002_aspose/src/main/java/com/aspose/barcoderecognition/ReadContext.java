package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.bitmap.ColorValue;

/**
 * Plain holder. Both fields stay null until set, and the setters keep the references as passed, so
 * changes to the map are shared with the caller.
 */
class ReadContext {
    /**
     * Get settings.
     *
     * @return ColorPixelGrid
     */
    public ColorPixelGrid getSettings() {
        return _settings;
    }

    /**
     * Set settings.
     *
     * @param value ColorPixelGrid
     */
    public void setSettings(ColorPixelGrid value) {
        _settings = value;
    }

    /**
     * Get SymbolCounts.
     *
     * @return Dictionary of ColorValue to Integer
     */
    public Dictionary<ColorValue, Integer> getSymbolCounts() {
        return _symbolCounts;
    }

    /**
     * Set SymbolCounts.
     *
     * @param value Dictionary of ColorValue to Integer
     */
    public void setSymbolCounts(Dictionary<ColorValue, Integer> value) {
        _symbolCounts = value;
    }

    private ColorPixelGrid _settings;
    private Dictionary<ColorValue, Integer> _symbolCounts;

    // The names ImageQuantizer and ColorCountImageFilter use: the colour counts are the palette
    // and the settings the quantized pixels.
    public Dictionary<ColorValue, Integer> getPalette() {
        return getSymbolCounts();
    }

    public void setColorCounts(Dictionary<ColorValue, Integer> value) {
        setSymbolCounts(value);
    }

    public ColorPixelGrid getPixels() {
        return getSettings();
    }

    public void setPixelGrid(ColorPixelGrid value) {
        setSettings(value);
    }
}
