/*
 * Han Xin options: the error level defaults to L1 and the encode mode and version to AUTO, so a
 * fresh object holds no null enum. The setters store any value passed, including null.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;

public class HanXinSettings extends BarcodeSettings2 {

    public HanXinErrorLevel errorLevel = HanXinErrorLevel.L1;

    public HanXinErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(HanXinErrorLevel value) {
        this.errorLevel = value;
    }

    public HanXinEncodeMode encodeMode = HanXinEncodeMode.AUTO;

    public HanXinEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(HanXinEncodeMode value) {
        this.encodeMode = value;
    }

    /**
     * The ECI encoding starts at 0 and is not range checked here.
     */
    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    /**
     * Starts at AUTO, and nothing here ties the version to the error level or the encode mode.
     */
    public HanXinVersion version = HanXinVersion.AUTO;

    public HanXinVersion getVersion() {
        return version;
    }

    public void setVersion(HanXinVersion value) {
        this.version = value;
    }
}
