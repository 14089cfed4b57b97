/*
 * Holds the settings for generating a DotCode barcode: encode mode, ECI encoding,
 * structured-append barcode ID and count, rows, columns, aspect ratio and reader initialization,
 * each a public field paired with a getter and setter. Only the aspect-ratio, row and column
 * setters check their input, throwing ArgumentException on bad values. toString and getStateHash
 * both read all eight settings through their getters, one to describe them as text and one to fold
 * them into a single int.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.math.NumberUtil;

public class DotCodeParameters {
    public float aspectRatio;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Zero is rejected as well as negatives, so 0.0f and -2f both throw, while any positive
        // value is stored.
        if (value <= 0) {
            throw new ArgumentException("AspectRatio could not be less or equal to zero.");
        }
        this.aspectRatio = value;
    }

    public DotCodeEncodeMode dotCodeEncodeMode;

    public DotCodeEncodeMode getDotCodeEncodeMode() {
        return dotCodeEncodeMode;
    }

    public void setDotCodeEncodeMode(DotCodeEncodeMode value) {
        this.dotCodeEncodeMode = value;
    }

    public boolean readerInitialization;

    public boolean isReaderInitialization() {
        return this.readerInitialization;
    }

    public void setReaderInitialization(boolean value) {
        this.readerInitialization = value;
    }

    public int dotCodeStructuredAppendModeBarcodeId;

    public int getDotCodeStructuredAppendModeBarcodeId() {
        return dotCodeStructuredAppendModeBarcodeId;
    }

    public void setDotCodeStructuredAppendModeBarcodeId(int value) {
        this.dotCodeStructuredAppendModeBarcodeId = value;
    }

    public int dotCodeStructuredAppendModeBarcodesCount;

    public int getDotCodeStructuredAppendModeBarcodesCount() {
        return dotCodeStructuredAppendModeBarcodesCount;
    }

    public void setDotCodeStructuredAppendModeBarcodesCount(int value) {
        this.dotCodeStructuredAppendModeBarcodesCount = value;
    }

    public int eciEncoding;

    public int getECIEncoding() {
        return eciEncoding;
    }

    public void setECIEncoding(int value) {
        this.eciEncoding = value;
    }

    public int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        // -1 is the only value below 5 that passes: 4 and 0 throw, while -1, 5 and 500 are stored,
        // as no upper bound is checked.
        if ((value < 5) && (value != -1)) {
            throw new ArgumentException("Number of rows must be at least 5.");
        }
        this.rows = value;
    }

    public int columns;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        // Columns follow the same rule as rows, with -1 the single accepted value below 5.
        if ((value < 5) && (value != -1)) {
            throw new ArgumentException("Number of columns must be at least 5.");
        }
        this.columns = value;
    }

    @Override
    public String toString() {
        // Placeholders {0} to {7} are filled in argument order, so the rows value lands at {4} and
        // the aspect ratio at {6}.
        return StringHelper.format("Encode mode: {0}; ECI encoding: {1}; Barcode ID: {2}; Barcodes count: {3}; Rows: {4}; Columns: {5} ratio: {6}; Reader initialization: {7}", NumberUtil.boxEnum((getDotCodeEncodeMode())), NumberUtil.box((getECIEncoding())), NumberUtil.box((getDotCodeStructuredAppendModeBarcodeId())), NumberUtil.box((getDotCodeStructuredAppendModeBarcodesCount())), NumberUtil.box((getRows())), NumberUtil.box((getColumns())), NumberUtil.box((getAspectRatio())), NumberUtil.box((isReaderInitialization())));
    }

    public int getStateHash() {
        // From a fixed seed, each step multiplies the running hash by a constant and adds one
        // setting's hash, letting int overflow wrap; step order matters, so rows 5 with columns 7
        // generally hashes differently from rows 7 with columns 5.
        int hash = -1297700191;
        hash = hash * -1521134295 + FloatHelper.hashCodeOf(getAspectRatio());
        // A null encode mode, which the setter allows, contributes zero.
        hash = hash * -1521134295 + (getDotCodeEncodeMode() == null ? 0 : getDotCodeEncodeMode().hashCode());
        hash = hash * -1521134295 + Int32Helper.identity(getECIEncoding());
        hash = hash * -1521134295 + Int32Helper.identity(getDotCodeStructuredAppendModeBarcodeId());
        hash = hash * -1521134295 + Int32Helper.identity(getDotCodeStructuredAppendModeBarcodesCount());
        hash = hash * -1521134295 + Int32Helper.identity(getRows());
        hash = hash * -1521134295 + Int32Helper.identity(getColumns());
        hash = hash * -1521134295 + BooleanHelper.toInt32(isReaderInitialization());
        return hash;
    }
}
