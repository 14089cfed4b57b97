/*
 * Gives a generator view a PDF417 settings editor whose getters and setters forward straight to
 * one Pdf417Parameters object supplied at construction. Each setter writes first and then calls
 * the parent view's redrawIfDirty, so any redraw uses the updated parameters, while getters only
 * read back current values. toString builds a short summary from a subset of those values.
 */
package com.aspose.barcode.component;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417Parameters;

/**
 * Wraps Pdf417Parameters so that every edit also asks the parent generator view to redraw if it is
 * dirty.
 */
public class Pdf417ParametersUI {
    /**
     * Needed by every setter; a null view makes each setter throw NullPointerException after its
     * write has already reached the parameters.
     */
    public final BarcodeGeneratorView parentPanel;

    /**
     * Public and not final, so it can be replaced; the getters and setters act on whatever object
     * it holds at call time.
     */
    public Pdf417Parameters pdf417Parameters;

    public Pdf417ParametersUI(Pdf417Parameters pdf417, BarcodeGeneratorView parentPanel) {
        this.parentPanel = parentPanel;

        pdf417Parameters = pdf417;
    }

    public Pdf417EncodeMode getPdf417EncodeMode() {
        return pdf417Parameters.getPdf417EncodeMode();
    }

    public void setPdf417EncodeMode(Pdf417EncodeMode pdf417EncodeMode) {
        this.pdf417Parameters.setPdf417EncodeMode(pdf417EncodeMode);

        parentPanel.redrawIfDirty();
    }

    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417Parameters.getPdf417CompactionMode();
    }

    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        this.pdf417Parameters.setPdf417CompactionMode(value);

        parentPanel.redrawIfDirty();
    }

    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417Parameters.getPdf417ErrorLevel();
    }

    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        this.pdf417Parameters.setPdf417ErrorLevel(value);

        parentPanel.redrawIfDirty();
    }

    public boolean getPdf417Truncate() {
        return pdf417Parameters.getPdf417Truncate();
    }

    public void setPdf417Truncate(boolean value) {
        this.pdf417Parameters.setPdf417Truncate(value);

        parentPanel.redrawIfDirty();
    }

    public int getColumns() {
        return this.pdf417Parameters.getColumns();
    }

    public void setColumns(int value) {
        this.pdf417Parameters.setColumns(value);

        parentPanel.redrawIfDirty();
    }

    public int getRows() {
        return this.pdf417Parameters.getRows();
    }

    public void setRows(int value) {
        this.pdf417Parameters.setRows(value);

        parentPanel.redrawIfDirty();
    }

    public float getAspectRatio() {
        return this.pdf417Parameters.getAspectRatio();
    }

    public void setAspectRatio(float value) {
        this.pdf417Parameters.setAspectRatio(value);

        parentPanel.redrawIfDirty();
    }

    public int getPdf417MacroFileID() {
        return this.pdf417Parameters.getPdf417MacroFileID();
    }

    /**
     * The macro file ID, segment ID and segment count setters each call redrawIfDirty on their
     * own, so setting all three makes three such calls.
     */
    public void setPdf417MacroFileID(int value) {
        this.pdf417Parameters.setPdf417MacroFileID(value);

        parentPanel.redrawIfDirty();
    }

    public int getPdf417MacroSegmentID() {
        return this.pdf417Parameters.getPdf417MacroSegmentID();
    }

    public void setPdf417MacroSegmentID(int value) {
        this.pdf417Parameters.setPdf417MacroSegmentID(value);

        parentPanel.redrawIfDirty();
    }

    public int getPdf417MacroSegmentsCount() {
        return this.pdf417Parameters.getPdf417MacroSegmentsCount();
    }

    public void setPdf417MacroSegmentsCount(int value) {
        this.pdf417Parameters.setPdf417MacroSegmentsCount(value);

        parentPanel.redrawIfDirty();
    }

    @Override
    public String toString() {
        // Aspect ratio is printed with no label, and encode mode, truncate and the macro fields
        // are left out; with 3 columns, 10 rows and ratio 0.0 the text starts "Col: 3; Row: 10;
        // 0.0; ".
        return "Col: " + getColumns() + "; Row: " + getRows() + "; " + getAspectRatio() + "; " +
                getPdf417CompactionMode() + "; " + getPdf417ErrorLevel();
    }
}
