/*
 * PDF417 options: error level, truncation, compaction and encode modes, grid size, X dimension,
 * data-only output, macro block, macro character, case and ECI flags, escapes, reader
 * initialization, linking and Code 128 emulation. The enum fields start at LEVEL_0, AUTO, AUTO and
 * NONE, and macro starts null. Several setters are only extra names (setTruncate,
 * setMacroCharacters, setMacroParameters), and some fields have setters without getters and are
 * read directly.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;

public class Pdf417Settings extends BarcodeSettings2 {

    public Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_0;

    public Pdf417ErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(Pdf417ErrorLevel value) {
        this.errorLevel = value;
    }

    public boolean truncated;

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean value) {
        this.truncated = value;
    }

    public Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;

    public Pdf417CompactionMode getCompactionMode() {
        return compactionMode;
    }

    public void setCompactionMode(Pdf417CompactionMode value) {
        this.compactionMode = value;
    }

    public Pdf417EncodeMode encodeMode = Pdf417EncodeMode.AUTO;

    public void setEncodeMode(Pdf417EncodeMode value) {
        this.encodeMode = value;
    }

    public Pdf417EncodeMode getEncodeMode() {
        return encodeMode;
    }

    /**
     * Columns, rows and autoColumns are stored independently, so this class never checks them
     * against each other.
     */
    public int columns;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    public int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    public boolean autoColumns;

    public boolean isAutoColumns() {
        return autoColumns;
    }

    public void setAutoColumns(boolean value) {
        autoColumns = value;

    }

    /**
     * Stored as a plain int with no unit or range check here.
     */
    public int xDimension;

    public int getXDimension() {
        return xDimension;
    }

    public void setXDimension(int value) {
        xDimension = value;
    }

    public boolean dataOnly;

    public boolean isDataOnly() {
        return dataOnly;
    }

    public void setDataOnly(boolean value) {
        dataOnly = value;
    }

    /**
     * getMacro returns the stored Pdf417MacroInfo itself, so changes made through it show up in
     * these settings. The field stays null until setMacro or setMacroParameters is called.
     */
    public Pdf417MacroInfo macro;

    public Pdf417MacroInfo getMacro() {
        return this.macro;
    }

    public void setMacro(Pdf417MacroInfo value) {
        macro = value;
    }

    public MacroCharacter macroCharacter = MacroCharacter.NONE;

    public MacroCharacter getMacroCharacter() {
        return macroCharacter;
    }

    public void setMacroCharacter(MacroCharacter value) {
        macroCharacter = value;
    }

    public boolean preserveCase;

    public boolean isPreserveCase() {
        return preserveCase;
    }

    public void setPreserveCase(boolean value) {
        preserveCase = value;
    }

    /**
     * The boolean eciEnabled and the int eciEncoding below are separate fields, and nothing here
     * links them.
     */
    public boolean eciEnabled;

    public boolean isEciEnabled() {
        return eciEnabled;
    }

    public void setEciEnabled(boolean value) {
        eciEnabled = value;
    }

    /**
     * setTruncate writes truncated like setTruncated. setMacroCharacters and setMacroParameters
     * below likewise write macroCharacter and macro.
     */
    public void setTruncate(boolean value) {
        truncated = value;
    }

    public void setMacroCharacters(MacroCharacter value) {
        macroCharacter = value;
    }

    public void setMacroParameters(Pdf417MacroInfo value) {
        macro = value;
    }

    /**
     * enableEscape, eciEncoding, readerInitialization and linked have setters only, so they are
     * read through their public fields.
     */
    public boolean enableEscape;

    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }

    public int eciEncoding;

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }

    public boolean readerInitialization;

    public void setReaderInitialization(boolean value) {
        readerInitialization = value;
    }

    public boolean linked;

    public void setLinked(boolean value) {
        linked = value;
    }

    public boolean code128Emulation;

    public boolean isCode128Emulation() {
        return code128Emulation;
    }

    public void setCode128Emulation(boolean value) {
        code128Emulation = value;
    }
}
