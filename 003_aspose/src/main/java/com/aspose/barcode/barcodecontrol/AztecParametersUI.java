package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.AztecParameters;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Component;

/**
 * The class for setting Aztec specific parameters for barcode
 */
public class AztecParametersUI {

    private final Component parentPanel;

    /**
     * The parent is repainted after each setter, so changes show immediately.
     */
    AztecParametersUI(AztecParameters aztec, Component parent) {
        this.parentPanel = parent;
        // Settings are held by reference, so edits here write straight into the generator's Aztec
        // parameters.
        aztecParameters = aztec;
    }

    private AztecParameters aztecParameters;

    /**
     * Gets the Aztec error correction level.
     *
     * @return error correction level
     */
    public int getAztecErrorLevel() {
        return aztecParameters.getAztecErrorLevel();
    }

    /**
     * Sets the Aztec error correction level.
     *
     * @param value error correction level
     */
    public void setAztecErrorLevel(int value) {
        aztecParameters.setAztecErrorLevel(value);
        // The change becomes visible only when the parent is redrawn.
        parentPanel.repaint();
    }

    /**
     * Gets the Aztec symbol mode.
     *
     * @return Aztec symbol mode
     */
    public AztecSymbolMode getAztecSymbolMode() {
        return aztecParameters.getAztecSymbolMode();
    }

    /**
     * Sets the Aztec symbol mode.
     *
     * @param value Aztec symbol mode
     */
    public void setAztecSymbolMode(AztecSymbolMode value) {
        aztecParameters.setAztecSymbolMode(value);
        parentPanel.repaint();
    }

    /**
     * Returns aspect ratio number for Aztec code.
     *
     * @return aspect ratio number
     */
    public float getAspectRatio() {
        return aztecParameters.getAspectRatio();
    }

    /**
     * Specifies aspect ratio number for Aztec code.
     *
     * @param value aspect ratio number
     */
    public void setAspectRatio(float value) {
        aztecParameters.setAspectRatio(value);
        parentPanel.repaint();
    }

    /**
     * Returns a String that represents the current Object
     *
     * @return a String that represents the current Object
     */
    @Override
    public String toString() {
        // Output order is symbol mode, error level, then aspect ratio.
        return StringUtils.format(
                "{0}; {1}; {2}", new Object[]{getAztecSymbolMode(), getAztecErrorLevel(), getAspectRatio()});
    }
}
