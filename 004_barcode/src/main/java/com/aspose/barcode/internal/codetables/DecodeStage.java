/*
 * Base type for one step of the result pipeline. decode turns a list of decode results into a new
 * list, using the scanner, settings and abort check the stage holds. The constructor sets all
 * three to null, and DecodePipeline's configure fills them in for every stage that pipeline runs.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.recognition4.ScanContext;

import java.util.List;

public abstract class DecodeStage {
    public AbortCheck listener;
    public ScanSettings options;
    public ScanContext scanner;

    public DecodeStage() {
        this.setListener(null);
        this.setOptions(null);
        this.setScanner(null);
    }

    public final AbortCheck getListener() {
        return this.listener;
    }

    public final void setListener(AbortCheck value) {
        this.listener = value;
    }

    public final ScanSettings getOptions() {
        return this.options;
    }

    public final void setOptions(ScanSettings value) {
        this.options = value;
    }

    public final ScanContext getScanner() {
        return this.scanner;
    }

    public final void setScanner(ScanContext value) {
        this.scanner = value;
    }

    /**
     * Receives the previous stage's output and returns the list that is handed to the next stage.
     */
    public abstract List<DecodeResult> decode(List<DecodeResult> stageResults);
}
