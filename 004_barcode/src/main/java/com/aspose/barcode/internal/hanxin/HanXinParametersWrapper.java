/*
 * Adapts a HanXinParameters object to shorter accessor names. Each getter and setter forwards
 * straight to the wrapped instance, so a change made through either the wrapper or the original
 * object shows up in both, and no value is held here.
 */
package com.aspose.barcode.internal.hanxin;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinParameters;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.core.StringHelper;

public class HanXinParametersWrapper {
    /**
     * This field is public and can be reassigned. Every accessor reads it at call time, so it must
     * be non-null before any getter or setter runs.
     */
    public HanXinParameters parameters;

    public HanXinParametersWrapper(HanXinParameters hanXinParameters) {
        parameters = hanXinParameters;
    }

    public int getEciEncoding() {
        return parameters.getHanXinECIEncoding();
    }
    public void setEciEncoding(int value) {
        parameters.setHanXinECIEncoding(value);
    }
    public HanXinEncodeMode getEncodeMode() {
        return parameters.getHanXinEncodeMode();
    }
    public void setEncodeMode(HanXinEncodeMode value) {
        parameters.setHanXinEncodeMode(value);
    }
    public HanXinErrorLevel getErrorLevel() {
        return parameters.getHanXinErrorLevel();
    }
    public void setErrorLevel(HanXinErrorLevel value) {
        parameters.setHanXinErrorLevel(value);
    }
    public HanXinVersion getVersion() {
        return parameters.getHanXinVersion();
    }
    public void setVersion(HanXinVersion value) {
        parameters.setHanXinVersion(value);
    }
    @Override
    public String toString() {
        // The result is the version, encode mode and error level, each followed by ";" and
        // separated by spaces. The ECI encoding is not included.
        return StringHelper.format("{0}; {1}; {2};", new Object[]{getVersion(), getEncodeMode(), getErrorLevel()});
    }

}
