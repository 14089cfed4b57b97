package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Component;

/**
 * The class for setting DataMatrix specific parameters for barcode
 */
public class DataMatrixParametersUI {
    private DataMatrixParameters dataMatrixParameters;
    private final Component parentPanel;

    DataMatrixParametersUI(DataMatrixParameters dataMatrix, Component parent) {
        this.parentPanel = parent;
        // Settings are held by reference, so edits write straight into the generator's Data Matrix
        // parameters.
        dataMatrixParameters = dataMatrix;
    }

    /**
     * Gets the ECC level to be used by the Data Matrix barcode.
     *
     * @return The ECC level to be used by the Data Matrix barcode.
     * @see DataMatrixEccType
     */
    public DataMatrixEccType getDataMatrixEcc() {
        return dataMatrixParameters.getDataMatrixEcc();
    }

    /**
     * Sets the ECC level to be used by the Data Matrix barcode.
     *
     * @see DataMatrixEccType
     */
    public void setDataMatrixEcc(DataMatrixEccType value) {
        dataMatrixParameters.setDataMatrixEcc(value);
        parentPanel.repaint();
    }

    /**
     * Gets DataMatrix barcode encode mode
     *
     * @return DataMatrix barcode encode mode
     * @see DataMatrixEncodeMode
     */
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return dataMatrixParameters.getDataMatrixEncodeMode();
    }

    /**
     * Sets DataMatrix barcode encode mode
     *
     * @see DataMatrixEncodeMode
     */
    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        dataMatrixParameters.setDataMatrixEncodeMode(value);
        parentPanel.repaint();
    }

    /**
     * Gets the barcode data matrix column count.
     *
     * @return The barcode data matrix column count.
     */
    public int getColumns() {
        return dataMatrixParameters.getColumns();
    }

    /**
     * Sets the barcode data matrix column count.
     *
     * @param value The barcode data matrix column count.
     */
    public void setColumns(int value) {
        // Column and row counts are passed through unchanged. Any range checks are left to
        // DataMatrixParameters.
        dataMatrixParameters.setColumns(value);
        parentPanel.repaint();
    }

    /**
     * Gets the barcode data matrix row count.
     *
     * @return The barcode data matrix row count.
     */
    public int getRows() {
        return dataMatrixParameters.getRows();
    }

    /**
     * Sets the barcode data matrix row count.
     *
     * @param value The barcode data matrix row count.
     */
    public void setRows(int value) {
        dataMatrixParameters.setRows(value);
        parentPanel.repaint();
    }

    /**
     * Gets DataMatrix version.
     *
     * @return DataMatrix version.
     * @see DataMatrixVersion
     */
    public DataMatrixVersion getDataMatrixVersion() {
        return dataMatrixParameters.getDataMatrixVersion();
    }

    /**
     * Sets DataMatrix version.
     *
     * @see DataMatrixVersion
     */
    public void setDataMatrixVersion(DataMatrixVersion value) {
        // No repaint is requested here, so the change shows at the next paint.
        dataMatrixParameters.setDataMatrixVersion(value);
    }

    /**
     * Gets a boolean value indicating whether reader programming field is enabled.
     *
     * @return true if reader programming field is enabled; otherwise,false
     */
    public boolean isReaderProgramming() {
        return dataMatrixParameters.isReaderProgramming();
    }

    /**
     * Sets a boolean value indicating whether reader programming field is enabled.
     */
    public void setReaderProgramming(boolean value) {
        // No repaint is requested here, so the change shows at the next paint.
        dataMatrixParameters.setReaderProgramming(value);
    }

    /**
     * Gets Structured Append Barcode ID among DataMatrix barcodes.
     *
     * @return Structured Append Barcode ID
     */
    public int getStructuredAppendBarcodeId() {
        return dataMatrixParameters.getStructuredAppendBarcodeId();
    }

    /**
     * Sets Structured Append Barcode ID among DataMatrix barcodes.
     */
    public void setStructuredAppendBarcodeId(int value) {
        // The ID, count and file ID are passed through without cross-checks here. Any checks are
        // left to DataMatrixParameters.
        dataMatrixParameters.setStructuredAppendBarcodeId(value);
    }

    /**
     * Gets total number of DataMatrix barcodes in the set.
     *
     * @return total number of DataMatrix barcodes in the set
     */
    public int getStructuredAppendBarcodesCount() {
        return dataMatrixParameters.getStructuredAppendBarcodesCount();
    }

    /**
     * Sets total number of DataMatrix barcodes in the set.
     */
    public void setStructuredAppendBarcodesCount(int value) {
        dataMatrixParameters.setStructuredAppendBarcodesCount(value);
    }

    /**
     * Gets File ID which is the same for all DataMatrix among the set.
     *
     * @return File ID
     */
    public int getStructuredAppendFileId() {
        return dataMatrixParameters.getStructuredAppendFileId();
    }

    /**
     * Sets File ID which is the same for all DataMatrix among the set.
     */
    public void setStructuredAppendFileId(int value) {
        dataMatrixParameters.setStructuredAppendFileId(value);
    }

    /**
     * Gets the ECI encoding.
     *
     * @return The ECI encoding.
     */
    public int getECIEncoding() {
        return dataMatrixParameters.getECIEncoding();
    }

    /**
     * Sets the ECI encoding.
     */
    public void setECIEncoding(int value) {
        // No repaint is requested here, so the change shows at the next paint.
        dataMatrixParameters.setECIEncoding(value);
    }

    /**
     * Gets the macro characters setting of the Data Matrix barcode.
     *
     * @return The macro characters setting.
     * @see MacroCharacter
     */
    public MacroCharacter getMacroCharacters() {
        return dataMatrixParameters.getMacroCharacters();
    }

    /**
     * Sets the macro characters setting of the Data Matrix barcode.
     *
     * @see MacroCharacter
     */
    public void setMacroCharacters(MacroCharacter value) {
        // No repaint is requested here, so the change shows at the next paint.
        dataMatrixParameters.setMacroCharacters(value);
    }

    /**
     * Gets the aspect ratio of two barcodes in data matrix group.
     *
     * @return The aspect ratio of two barcodes in data matrix group.
     */
    public float getAspectRatio() {
        return dataMatrixParameters.getAspectRatio();
    }

    /**
     * Sets the aspect ratio of two barcodes in data matrix group.
     *
     * @param value The aspect ratio of two barcodes in data matrix group.
     */
    public void setAspectRatio(float value) {
        dataMatrixParameters.setAspectRatio(value);
        parentPanel.repaint();
    }

    /**
     * Returns a String that represents the current Object
     *
     * @return a String that represents the current Object
     */
    @Override
    public String toString() {
        // Placeholders {0} through {11} must stay in the same order as the array below.
        return StringUtils.format(
                "Col: {0}; Row: {1}; Aspect Ratio: {2}; ECC type: {3}; Version: {4}; Encode mode: {5}; Macro characters: {6}; StructuredAppendBarcodeId {7}; StructuredAppendBarcodesCount {8}; StructuredAppendFileId {9}; ECIEncoding: {10}; Reader programming: {11}",
                new Object[]{
                        getColumns(),
                        getRows(),
                        getAspectRatio(),
                        getDataMatrixEcc(),
                        getDataMatrixVersion(),
                        getDataMatrixEncodeMode(),
                        getMacroCharacters(),
                        getStructuredAppendBarcodeId(),
                        getStructuredAppendBarcodesCount(),
                        getStructuredAppendFileId(),
                        getECIEncoding(),
                        isReaderProgramming()});
    }
}
