/*
 * Base for linear reader settings. Subclasses provide stop, reference and character tables through
 * the three abstract getters. The public fields hold tuning defaults, such as minLength 4, maxGap
 * 6, quietZone 6 and repeatCount 2, that subclasses or callers can overwrite.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.linear.ZebraBuilder;

public abstract class ReaderParams extends ParamsBase {

    /**
     * Only this constructor marks the params enabled; the no-argument form leaves enabled at the
     * ParamsBase default.
     */
    public ReaderParams(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.enabled = true;
    }

    public ReaderParams() {
    }

    public abstract ZebraBuilder getStopTable();

    public abstract ZebraBuilder getRefTable();

    public abstract ZebraBuilder getCharTable();

    public ZebraBuilder patternMap = null;

    public ZebraBuilder stopMap = null;

    public ZebraBuilder startTable = null;

    public float minScale = 0.7f;

    public int minBarCount = 6;

    public float threshold = 0.75f;

    public float maxRatio = 2f;

    public int minModules = 6;

    public int quietZone = 6;

    public float sizeRatio = 0.85f;

    public boolean useChecksum = false;

    public int minLength = 4;

    public int maxGap = 6;

    public int maxLength = 8;

    public int gapCount = 2;

    public int repeatCount = 2;

    public int minRepeats = 1;

    public boolean strictMode = true;

    public int maxWidth = 10;

}
