package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.bitmap.BrushState;

/**
 * Plain holder. Both fields stay null until set, and the setters keep the references as passed, so
 * changes to the map are shared with the caller.
 */
class ReadContext {
    /**
     * Get settings.
     *
     * @return ReadSettings
     */
    public ReadSettings getSettings() {
        return _settings;
    }

    /**
     * Set settings.
     *
     * @param value ReadSettings
     */
    public void setSettings(ReadSettings value) {
        _settings = value;
    }

    /**
     * Get SymbolCounts.
     *
     * @return Map2 of BrushState to Integer
     */
    public Map2<BrushState, Integer> getSymbolCounts() {
        return _symbolCounts;
    }

    /**
     * Set SymbolCounts.
     *
     * @param value Map2 of BrushState to Integer
     */
    public void setSymbolCounts(Map2<BrushState, Integer> value) {
        _symbolCounts = value;
    }

    private ReadSettings _settings;
    private Map2<BrushState, Integer> _symbolCounts;
}
