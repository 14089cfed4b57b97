/*
 * Holds the four collaborators a recognizer works with, an AbortCheck, ScanSettings, a
 * ResultListener and a ScanContext, behind plain getters and setters. It also declares the scan,
 * type-support and boundary methods that subclasses implement.
 */
package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.events3.ResultListener;
import com.aspose.barcode.internal.recognition4.ScanContext;
import com.aspose.barcode.internal.recognition3.ScanSettings;

import java.util.List;

public abstract class RecognizerBase {
    public AbortCheck context;
    public ScanSettings options;
    public ResultListener cache;
    public ScanContext reader;

    /**
     * All four references start as null. BarcodeScanner dereferences getContext(), getReader() and
     * getOptions() without checks, so a caller must set them before any scanning call.
     */
    public RecognizerBase() {
        setContext(null);
        setOptions(null);
        setReader(null);
        setCache(null);
    }

    public final AbortCheck getContext() {
        return this.context;
    }

    public final void setContext(AbortCheck abortCheck) {
        this.context = abortCheck;
    }

    public final ScanSettings getOptions() {
        return this.options;
    }

    public final void setOptions(ScanSettings scanSettings) {
        this.options = scanSettings;
    }

    public final ScanContext getReader() {
        return this.reader;
    }

    public final void setReader(ScanContext scanContext) {
        this.reader = scanContext;
    }

    public final ResultListener getCache() {
        return this.cache;
    }

    public final void setCache(ResultListener resultListener) {
        this.cache = resultListener;
    }

    public abstract List<DecodeResult> scan();

    public abstract boolean supports(BaseDecodeType baseDecodeType);

    public abstract List<FilterType> getBoundaries();
}
