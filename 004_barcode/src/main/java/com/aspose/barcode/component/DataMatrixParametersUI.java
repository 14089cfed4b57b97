/*
 * Edits Data Matrix barcode settings for a generator view by forwarding every getter and setter to
 * the DataMatrixParameters object given at construction. The setters for error correction, encode
 * mode, columns, rows and aspect ratio write the value and then ask the parent view to redraw if
 * it is dirty, so the preview tracks those edits. The setters for version, reader programming,
 * structured append, ECI encoding and macro characters only write the value through. toString
 * reads every property back through the getters to build a one-line summary.
 */
package com.aspose.barcode.component;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Holds no state of its own beyond the two references, so a getter always returns what the wrapped
 * parameters hold at that moment, including changes made to them elsewhere.
 */
public class DataMatrixParametersUI {
    /**
     * Used by the redrawing setters; if it is null, each of those setters throws
     * NullPointerException after its value has already reached the parameters.
     */
    public final BarcodeGeneratorView parentPanel;
    /**
     * Public and not final, so callers can swap the wrapped parameters; later getters and setters
     * then act on the new object.
     */
    public DataMatrixParameters dataMatrixParameters;


    public DataMatrixParametersUI(DataMatrixParameters dataMatrix, BarcodeGeneratorView parentPanel) {
        this.parentPanel = parentPanel;
        this.dataMatrixParameters = dataMatrix;
    }

    public DataMatrixEccType getDataMatrixEcc() {
        return this.dataMatrixParameters.getDataMatrixEcc();
    }

    public void setDataMatrixEcc(DataMatrixEccType value) {
        this.dataMatrixParameters.setDataMatrixEcc(value);

        // Called after the write so that the redraw sees the new ECC type.
        parentPanel.redrawIfDirty();
    }

    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return this.dataMatrixParameters.getDataMatrixEncodeMode();
    }

    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        this.dataMatrixParameters.setDataMatrixEncodeMode(value);

        parentPanel.redrawIfDirty();
    }

    public int getColumns() {
        return this.dataMatrixParameters.getColumns();
    }

    public void setColumns(int value) {
        this.dataMatrixParameters.setColumns(value);

        parentPanel.redrawIfDirty();
    }

    public int getRows() {
        return this.dataMatrixParameters.getRows();
    }

    public void setRows(int value) {
        this.dataMatrixParameters.setRows(value);

        parentPanel.redrawIfDirty();
    }

    public DataMatrixVersion getDataMatrixVersion() {
        return this.dataMatrixParameters.getDataMatrixVersion();
    }

    public void setDataMatrixVersion(DataMatrixVersion value) {
        this.dataMatrixParameters.setDataMatrixVersion(value);
    }

    public boolean isReaderProgramming() {
        return this.dataMatrixParameters.isReaderProgramming();
    }

    public void setReaderProgramming(boolean value) {
        this.dataMatrixParameters.setReaderProgramming(value);
    }

    public int getStructuredAppendBarcodeId() {
        return this.dataMatrixParameters.getStructuredAppendBarcodeId();
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.dataMatrixParameters.setStructuredAppendBarcodeId(value);
    }

    public int getStructuredAppendBarcodesCount() {
        return this.dataMatrixParameters.getStructuredAppendBarcodesCount();
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.dataMatrixParameters.setStructuredAppendBarcodesCount(value);
    }

    public int getStructuredAppendFileId() {
        return this.dataMatrixParameters.getStructuredAppendFileId();
    }

    public void setStructuredAppendFileId(int value) {
        this.dataMatrixParameters.setStructuredAppendFileId(value);
    }

    public int getECIEncoding() {
        return this.dataMatrixParameters.getECIEncoding();
    }

    public void setECIEncoding(int value) {
        this.dataMatrixParameters.setECIEncoding(value);
    }

    public MacroCharacter getMacroCharacters() {
        return this.dataMatrixParameters.getMacroCharacters();
    }

    public void setMacroCharacters(MacroCharacter value) {
        this.dataMatrixParameters.setMacroCharacters(value);
    }

    public float getAspectRatio() {
        return this.dataMatrixParameters.getAspectRatio();
    }

    public void setAspectRatio(float value) {
        this.dataMatrixParameters.setAspectRatio(value);

        parentPanel.redrawIfDirty();
    }

    @Override
    public String toString() {
        // Each {n} placeholder is filled by the argument at index n, so a new property needs a
        // placeholder and an argument at matching positions; for example {2} takes
        // getAspectRatio().
        return StringHelper.format("Col: {0}; Row: {1}; " +
                        "Aspect Ratio: {2}; " +
                        "ECC type: {3}; " +
                        "Version: {4}; " +
                        "Encode mode: {5}; " +
                        "Macro characters: {6}; " +
                        "StructuredAppendBarcodeId {7}; " +
                        "StructuredAppendBarcodesCount {8}; " +
                        "StructuredAppendFileId {9}; " +
                        "ECIEncoding: {10}; " +
                        "Reader programming: {11}",
                getColumns(), //0
                getRows(), //1
                getAspectRatio(), //2
                getDataMatrixEcc(), //3
                getDataMatrixVersion(), //4
                getDataMatrixEncodeMode(), //5
                getMacroCharacters(), //6
                getStructuredAppendBarcodeId(), //7
                getStructuredAppendBarcodesCount(), //8
                getStructuredAppendFileId(), //9
                getECIEncoding(), //10
                isReaderProgramming()); //11
    }
}
