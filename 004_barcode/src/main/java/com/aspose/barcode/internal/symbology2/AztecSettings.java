package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;

/**
 * Aztec options; the enum fields are null and the numbers 0 until set, and this class gives no
 * defaults or range checks.
 */
public class AztecSettings extends BarcodeSettings2 {

    public AztecEncodeMode encodeMode;

    public AztecEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(AztecEncodeMode value) {
        this.encodeMode = value;
    }

    /**
     * Stored as given; no range check is made here.
     */
    public int minEccPercent;

    public int getMinEccPercent() {
        return minEccPercent;
    }

    public void setMinEccPercent(int value) {
        this.minEccPercent = value;
    }

    public int layers;

    public int getLayers() {
        return layers;
    }

    public void setLayers(int value) {
        this.layers = value;
    }

    public AztecSymbolMode symbolMode;

    public AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }

    public void setSymbolMode(AztecSymbolMode value) {
        this.symbolMode = value;
    }

    public int eccBits;

    public int getEccBits() {
        return eccBits;
    }

    public void setEccBits(int value) {
        this.eccBits = value;
    }

    public int rowCount;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int value) {
        this.rowCount = value;
    }

    public int columnCount;

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int value) {
        this.columnCount = value;
    }

    /**
     * May be null; no copy or check is made.
     */
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public boolean readerInit;

    public boolean isReaderInit() {
        return readerInit;
    }

    public void setReaderInit(boolean value) {
        this.readerInit = value;
    }

    /**
     * The encoder reads the error level as layers, the ECI encoding as minEccPercent, the
     * structured append id, count and file id as rowCount, columnCount and text, and the layers
     * count as eccBits.
     */
    public void setErrorLevel(int value) {
        this.layers = value;
    }

    public void setEciEncoding(int value) {
        this.minEccPercent = value;
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.rowCount = value;
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.columnCount = value;
    }

    public void setStructuredAppendFileId(String value) {
        this.text = value;
    }

    public void setReaderInitialization(boolean value) {
        this.readerInit = value;
    }

    public void setLayersCount(int value) {
        this.eccBits = value;
    }
}
