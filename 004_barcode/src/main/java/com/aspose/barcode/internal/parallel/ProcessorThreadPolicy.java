/*
 * Derives thread limits from the reader's current processor settings, reading them again on each
 * call.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.platform.SystemInfo;

public class ProcessorThreadPolicy implements ThreadPolicy
{
    public ProcessorThreadPolicy(ProcessorSettings settings)
    {
        this.settings = settings;
    }

    @Override
    public int getThreadCount()
    {
        // Uses the processor count when all cores are allowed and the configured core count
        // otherwise, never below 1.
        return MathUtil.max(BarCodeReader.getProcessorSettings().getUseAllCores() ? SystemInfo.getProcessorCount() : BarCodeReader.getProcessorSettings().getUseOnlyThisCoresCount(), 1);
    }

    @Override
    public int getMaxAdditionalThreads()
    {
        // A negative setting becomes 0; acquire then grants nothing, and every part runs on the
        // calling thread.
        return MathUtil.max(BarCodeReader.getProcessorSettings().getMaxAdditionalAllowedThreads(), 0);
    }

    public ProcessorSettings settings;
}
