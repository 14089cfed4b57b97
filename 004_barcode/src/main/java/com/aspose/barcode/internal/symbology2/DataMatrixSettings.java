package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;

/**
 * DataMatrix options; the ECC type, version, encode mode and macro character start as AUTO or NONE
 * rather than null.
 */
public class DataMatrixSettings extends BarcodeSettings2 {

    /**
     * Symbol width and height start at 0 and are stored as given, with no range check here.
     */
    public int symbolWidth;

    public int getSymbolWidth() {
        return symbolWidth;
    }

    public void setSymbolWidth(int value) {
        this.symbolWidth = value;
    }

    public int symbolHeight;

    public int getSymbolHeight() {
        return symbolHeight;
    }

    public void setSymbolHeight(int value) {
        this.symbolHeight = value;
    }

    public DataMatrixEccType eccType = DataMatrixEccType.ECC_AUTO;

    public DataMatrixEccType getEccType() {
        return eccType;
    }

    public void setEccType(DataMatrixEccType value) {
        this.eccType = value;
    }

    public DataMatrixVersion version = DataMatrixVersion.AUTO;

    public DataMatrixVersion getVersion() {
        return version;
    }

    public void setVersion(DataMatrixVersion value) {
        this.version = value;
    }

    public DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;

    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value) {
        this.encodeMode = value;
    }

    public boolean gs1Format;

    public boolean isGs1Format() {
        return gs1Format;
    }

    public void setGs1Format(boolean value) {
        this.gs1Format = value;
    }

    public MacroCharacter macroCharacter = MacroCharacter.NONE;

    public MacroCharacter getMacroCharacter() {
        return macroCharacter;
    }

    public void setMacroCharacter(MacroCharacter value) {
        this.macroCharacter = value;
    }

    /**
     * The four padding fields are independent of each other, start at 0 and are not checked for
     * negative values.
     */
    public int paddingLeft;

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int value) {
        this.paddingLeft = value;
    }

    public int paddingTop;

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int value) {
        this.paddingTop = value;
    }

    public int paddingRight;

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int value) {
        this.paddingRight = value;
    }

    public int paddingBottom;

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int value) {
        this.paddingBottom = value;
    }

    /**
     * forceSquare is stored alongside symbolWidth and symbolHeight; nothing here resolves a clash
     * between them.
     */
    public boolean forceSquare;

    public boolean isForceSquare() {
        return forceSquare;
    }

    public void setForceSquare(boolean value) {
        this.forceSquare = value;
    }

    /**
     * The encoder reads columns and rows as symbolWidth and symbolHeight, escape handling as
     * gs1Format, the structured append id, count and file id and the ECI encoding as the four
     * paddings, and reader programming as forceSquare.
     */
    public void setColumns(int value) {
        this.symbolWidth = value;
    }

    public void setRows(int value) {
        this.symbolHeight = value;
    }

    public void setEnableEscape(boolean value) {
        this.gs1Format = value;
    }

    public void setMacroCharacters(MacroCharacter value) {
        this.macroCharacter = value;
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.paddingLeft = value;
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.paddingTop = value;
    }

    public void setStructuredAppendFileId(int value) {
        this.paddingRight = value;
    }

    public void setEciEncoding(int value) {
        this.paddingBottom = value;
    }

    public void setReaderProgramming(boolean value) {
        this.forceSquare = value;
    }
}
