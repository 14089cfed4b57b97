/*
 * Settings subclass that overrides three accessors of the recognition ProcessorSettings with
 * fields of its own. Calls to these getters and setters dispatch to the fields here.
 */
package com.aspose.barcode.common;

import com.aspose.barcode.internal.platform.SystemInfo;

public class ProcessorSettings extends com.aspose.barcode.barcoderecognition.ProcessorSettings {
    public boolean useAllCores;

    @Override
    public boolean getUseAllCores() {
        return useAllCores;
    }

    @Override
    public void setUseAllCores(boolean value) {
        useAllCores = value;
    }

    public int useOnlyThisCoresCount;

    @Override
    public int getUseOnlyThisCoresCount() {
        return useOnlyThisCoresCount;
    }

    @Override
    public void setUseOnlyThisCoresCount(int value) {
        useOnlyThisCoresCount = value;
    }

    public int maxAdditionalAllowedThreads;

    @Override
    public int getMaxAdditionalAllowedThreads() {
        return maxAdditionalAllowedThreads;
    }

    @Override
    public void setMaxAdditionalAllowedThreads(int value) {
        maxAdditionalAllowedThreads = value;
    }

    public ProcessorSettings(boolean useAllCores) {
        super(useAllCores);
        // Stored again after super so this class's field holds the constructor argument, since the
        // overridden getter reads only this field.
        setUseAllCores(useAllCores);
        // Both thread limits start from the processor count.
        setUseOnlyThisCoresCount(SystemInfo.getProcessorCount());
        setMaxAdditionalAllowedThreads(SystemInfo.getProcessorCount());
    }
}
