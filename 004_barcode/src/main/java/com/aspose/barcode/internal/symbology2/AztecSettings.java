/*
 * Aztec options on top of the common fields inherited from BarcodeSettings2. Each value is kept in
 * a public field with a plain getter and setter. No range check, default or cross-check is
 * applied, so fields left unset keep Java defaults: null for the enums and the String file id, 0
 * for the ints and false for readerInit. Callers may read a field directly or through its
 * accessor, with the same result.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;

public class AztecSettings extends BarcodeSettings2 {

    public AztecEncodeMode encodeMode;

    public AztecEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(AztecEncodeMode value) {
        this.encodeMode = value;
    }

    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    public int errorLevel;

    public int getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(int value) {
        this.errorLevel = value;
    }

    public AztecSymbolMode symbolMode;

    public AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }

    public void setSymbolMode(AztecSymbolMode value) {
        this.symbolMode = value;
    }

    public int layersCount;

    public int getLayersCount() {
        return layersCount;
    }

    public void setLayersCount(int value) {
        this.layersCount = value;
    }

    /**
     * The structured append id and count are separate ints, and nothing here checks that the id
     * falls within the count.
     */
    public int structuredAppendBarcodeId;

    public int getStructuredAppendBarcodeId() {
        return structuredAppendBarcodeId;
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.structuredAppendBarcodeId = value;
    }

    public int structuredAppendBarcodesCount;

    public int getStructuredAppendBarcodesCount() {
        return structuredAppendBarcodesCount;
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.structuredAppendBarcodesCount = value;
    }

    /**
     * The file id is a String here, while DataMatrixSettings keeps its structured append file id
     * as an int.
     */
    public String structuredAppendFileId;

    public String getStructuredAppendFileId() {
        return structuredAppendFileId;
    }

    public void setStructuredAppendFileId(String value) {
        this.structuredAppendFileId = value;
    }

    public boolean readerInit;

    public boolean isReaderInit() {
        return readerInit;
    }

    public void setReaderInit(boolean value) {
        this.readerInit = value;
    }

    /**
     * A second name for setReaderInit that writes the same readerInit field, so whichever of the
     * two is called last decides the flag.
     */
    public void setReaderInitialization(boolean value) {
        this.readerInit = value;
    }
}
