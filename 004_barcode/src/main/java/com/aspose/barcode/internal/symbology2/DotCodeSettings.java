/*
 * DotCode options: grid size, encode mode, module and dot size, inversion, mask, margin,
 * structured append, ECI and reader initialization. The sizes are plain ints with no range check,
 * and encodeMode is null until set. setRows and setColumns are second names for the row and column
 * count setters. The structured append, ECI and reader initialization fields have setters but no
 * getters, so reading code uses the public fields.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.DotCodeEncodeMode;

public class DotCodeSettings extends BarcodeSettings2 {

    public int columnCount;

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int value) {
        this.columnCount = value;
    }

    public DotCodeEncodeMode encodeMode;

    public DotCodeEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DotCodeEncodeMode value) {
        this.encodeMode = value;
    }

    public int rowCount;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int value) {
        this.rowCount = value;
    }

    public int moduleSize;

    public int getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(int value) {
        this.moduleSize = value;
    }

    public int dotSize;

    public int getDotSize() {
        return dotSize;
    }

    public void setDotSize(int value) {
        this.dotSize = value;
    }

    public boolean inverse;

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean value) {
        this.inverse = value;
    }

    /**
     * The mask id starts at 0 and is stored as given, with no check against any allowed set of
     * masks.
     */
    public int maskId;

    public int getMaskId() {
        return maskId;
    }

    public void setMaskId(int value) {
        this.maskId = value;
    }

    public int margin;

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int value) {
        this.margin = value;
    }

    /**
     * setRows and setColumns write rowCount and columnCount, the same fields that setRowCount and
     * setColumnCount write.
     */
    public void setRows(int value) {
        this.rowCount = value;
    }

    public void setColumns(int value) {
        this.columnCount = value;
    }

    /**
     * This field and the three below it have setters only. The id and count are not checked
     * against each other.
     */
    public int structuredAppendBarcodeId;

    public void setStructuredAppendBarcodeId(int value) {
        this.structuredAppendBarcodeId = value;
    }

    public int structuredAppendBarcodesCount;

    public void setStructuredAppendBarcodesCount(int value) {
        this.structuredAppendBarcodesCount = value;
    }

    public int eciEncoding;

    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    public boolean readerInitialization;

    public void setReaderInitialization(boolean value) {
        this.readerInitialization = value;
    }
}
