package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinParameters;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * The class for setting Han Xin specific parameters for barcode.
 */
public class HanXinParametersUI {
    private HanXinParameters hanXinParameters;

    /**
     * Unlike the other wrappers this one has no parent component, so none of its setters repaint.
     * Changes appear only at the next paint triggered elsewhere.
     */
    HanXinParametersUI(HanXinParameters hanXin) {
        // Settings are held by reference, so setters write straight into the generator's Han Xin
        // parameters.
        hanXinParameters = hanXin;
    }

    /**
     * Gets the ECI encoding.
     */
    public int getHanXinECIEncoding() {
        return hanXinParameters.getHanXinECIEncoding();
    }

    /**
     * Sets the ECI encoding.
     */
    public void setHanXinECIEncoding(int value) {
        // The value is passed through without checks. Any validation is left to HanXinParameters.
        hanXinParameters.setHanXinECIEncoding(value);
    }

    /**
     * Gets han xin barcode encode mode.
     *
     * @see HanXinEncodeMode
     */
    public HanXinEncodeMode getHanXinEncodeMode() {
        return hanXinParameters.getHanXinEncodeMode();
    }

    /**
     * Sets han xin barcode encode mode.
     *
     * @see HanXinEncodeMode
     */
    public void setHanXinEncodeMode(HanXinEncodeMode value) {
        hanXinParameters.setHanXinEncodeMode(value);
    }

    /**
     * Gets han xin barcode error correction level.
     *
     * @see HanXinErrorLevel
     */
    public HanXinErrorLevel getHanXinErrorLevel() {
        return hanXinParameters.getHanXinErrorLevel();
    }

    /**
     * Sets han xin barcode error correction level.
     *
     * @see HanXinErrorLevel
     */
    public void setHanXinErrorLevel(HanXinErrorLevel value) {
        hanXinParameters.setHanXinErrorLevel(value);
    }

    /**
     * Gets han xin version.
     *
     * @see HanXinVersion
     */
    public HanXinVersion getHanXinVersion() {
        return hanXinParameters.getHanXinVersion();
    }

    /**
     * Sets han xin version.
     *
     * @see HanXinVersion
     */
    public void setHanXinVersion(HanXinVersion value) {
        hanXinParameters.setHanXinVersion(value);
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return a string that represents the current object
     */
    @Override
    public String toString() {
        // Output order is version, encode mode, then error level. The ECI encoding is not
        // included.
        return StringUtils.format("{0}; {1}; {2};", new Object[]{getHanXinVersion(), getHanXinEncodeMode(), getHanXinErrorLevel()});
    }
}
