/*
 * Lets a caller read and change the PDF417 generation settings of a barcode while the parent
 * component stays in step. Each getter reads straight from the wrapped Pdf417Parameters, and each
 * setter writes to it and then calls repaint on the parent component, so nothing is cached here
 * and reads reflect the wrapped object at call time. toString goes through ToString to give a
 * one-line summary of columns, rows, aspect ratio, compaction mode and error level.
 */
package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417Parameters;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Component;

public class Pdf417ParametersUI {
    /**
     * Component asked to repaint after every setter; final, so the same component is refreshed for
     * the object's whole life.
     */
    private final Component panel;
    /**
     * Wrapped settings object that every getter and setter goes through; this class keeps no copy
     * of any value.
     */
    private Pdf417Parameters parameters;

    /**
     * Holds the given parameters by reference, so edits made here change the barcode's own
     * settings; parentPanel must be non-null for every setter.
     */
    Pdf417ParametersUI(Pdf417Parameters pdf417, Component parentPanel) {

        this.panel = parentPanel;
        this.parameters = pdf417;
    }

    public Pdf417EncodeMode getPdf417EncodeMode() {
        return parameters.getPdf417EncodeMode();
    }

    public void setPdf417EncodeMode(Pdf417EncodeMode pdf417EncodeMode) {
        parameters.setPdf417EncodeMode(pdf417EncodeMode);
        // The repaint follows the write so that the next paint of the panel reads the updated
        // setting.
        panel.repaint();
    }

    public Pdf417CompactionMode getPdf417CompactionMode() {
        return parameters.getPdf417CompactionMode();
    }

    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        parameters.setPdf417CompactionMode(value);
        panel.repaint();
    }

    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return parameters.getPdf417ErrorLevel();
    }

    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        parameters.setPdf417ErrorLevel(value);
        panel.repaint();
    }

    public boolean getPdf417Truncate() {
        return parameters.getPdf417Truncate();
    }

    public void setPdf417Truncate(boolean value) {
        parameters.setPdf417Truncate(value);
        panel.repaint();
    }

    public int getColumns() {
        return parameters.getColumns();
    }

    public void setColumns(int value) {
        parameters.setColumns(value);
        panel.repaint();
    }

    public int getRows() {
        return parameters.getRows();
    }

    public void setRows(int value) {
        parameters.setRows(value);
        panel.repaint();
    }

    public float getAspectRatio() {
        return parameters.getAspectRatio();
    }

    public void setAspectRatio(float value) {
        parameters.setAspectRatio(value);
        panel.repaint();
    }

    public int getPdf417MacroFileID() {
        return parameters.getPdf417MacroFileID();
    }

    /**
     * The three macro setters each call repaint on their own, so setting the file ID, segment ID
     * and segment count in turn makes three repaint calls.
     */
    public void setPdf417MacroFileID(int value) {
        parameters.setPdf417MacroFileID(value);
        panel.repaint();
    }

    public int getPdf417MacroSegmentID() {
        return parameters.getPdf417MacroSegmentID();
    }

    public void setPdf417MacroSegmentID(int value) {
        parameters.setPdf417MacroSegmentID(value);
        panel.repaint();
    }

    public int getPdf417MacroSegmentsCount() {
        return parameters.getPdf417MacroSegmentsCount();
    }

    public void setPdf417MacroSegmentsCount(int value) {
        parameters.setPdf417MacroSegmentsCount(value);
        panel.repaint();
    }

    /**
     * Named with a capital T; toString delegates to it, so string conversion shows this summary.
     * Example output: "Col: 3; Row: 10; 2.5; ...".
     */
    public String ToString() {
        // Columns, rows and aspect ratio are boxed and fill {0} to {2} by position in the array;
        // compaction mode and error level fill {3} and {4}.
        return StringUtils.format("Col: {0}; Row: {1}; {2}; {3}; {4}",
                new Object[]{Integer.valueOf(getColumns()),
                Integer.valueOf(getRows()),
                Float.valueOf(getAspectRatio()),
                getPdf417CompactionMode(),
                getPdf417ErrorLevel()});
    }

    @Override
    public String toString() {
        return ToString();
    }
}
