/*
 * Holds three processor-usage settings for recognition: whether to use all cores, a core-count
 * limit, and a limit on additional threads. Each is a public field with a plain getter and setter,
 * so code can read or write it either way.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.platform.SystemInfo;

/**
 * Allows to change the processor cores usage settings.
 */
public class ProcessorSettings {
    public boolean useAllCores;
    public int useOnlyThisCoresCount;
    public int maxAdditionalAllowedThreads;

    /**
     * The flag is stored as passed.
     */
    public ProcessorSettings(boolean useAllCores) {
        this.setUseAllCores(useAllCores);
        // Both limits start at the processor count reported by SystemInfo, regardless of the
        // useAllCores flag.
        this.setUseOnlyThisCoresCount(SystemInfo.getProcessorCount());
        this.setMaxAdditionalAllowedThreads(SystemInfo.getProcessorCount());
    }

    public boolean getUseAllCores() {
        return this.useAllCores;
    }

    public void setUseAllCores(boolean value) {
        this.useAllCores = value;
    }

    public int getUseOnlyThisCoresCount() {
        return this.useOnlyThisCoresCount;
    }

    /**
     * No range check is made, so zero or a negative count is stored unchanged. The same holds for
     * the thread limit setter.
     */
    public void setUseOnlyThisCoresCount(int value) {
        this.useOnlyThisCoresCount = value;
    }

    public int getMaxAdditionalAllowedThreads() {
        return this.maxAdditionalAllowedThreads;
    }

    public void setMaxAdditionalAllowedThreads(int value) {
        this.maxAdditionalAllowedThreads = value;
    }
}
