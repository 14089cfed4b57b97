/*
 * Data Matrix options: symbol size, ECC type, version, encode mode, escapes, macro character,
 * structured append, ECI and reader programming. The enum fields start at ECC_AUTO, AUTO, AUTO and
 * NONE rather than null, so a fresh object already carries usable choices, while the ints start at
 * 0. Some setters are extra names over existing fields, so the width, height and macro character
 * can each be set in two ways.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;

public class DataMatrixSettings extends BarcodeSettings2 {

    /**
     * Width and height start at 0 and are stored without any check against the chosen version.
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

    /**
     * Starts at ECC_AUTO; a caller can still store null through setEccType.
     */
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

    public boolean enableEscape;

    public boolean isEnableEscape() {
        return enableEscape;
    }

    public void setEnableEscape(boolean value) {
        this.enableEscape = value;
    }

    public MacroCharacter macroCharacter = MacroCharacter.NONE;

    public MacroCharacter getMacroCharacter() {
        return macroCharacter;
    }

    public void setMacroCharacter(MacroCharacter value) {
        this.macroCharacter = value;
    }

    /**
     * The structured append and ECI fields are independent of each other, start at 0 and are not
     * checked for negative values.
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
     * Kept as an int here, unlike the String file id in AztecSettings.
     */
    public int structuredAppendFileId;

    public int getStructuredAppendFileId() {
        return structuredAppendFileId;
    }

    public void setStructuredAppendFileId(int value) {
        this.structuredAppendFileId = value;
    }

    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    /**
     * Starts false and has its own field, separate from any reader flag in other settings classes.
     */
    public boolean readerProgramming;

    public boolean isReaderProgramming() {
        return readerProgramming;
    }

    public void setReaderProgramming(boolean value) {
        this.readerProgramming = value;
    }

    /**
     * The encoder reads columns and rows as symbolWidth and symbolHeight.
     */
    public void setColumns(int value) {
        this.symbolWidth = value;
    }

    /**
     * Row counterpart of setColumns that stores into symbolHeight. There is no getRows, so the
     * value is read back with getSymbolHeight.
     */
    public void setRows(int value) {
        this.symbolHeight = value;
    }

    /**
     * Plural alias of setMacroCharacter that writes the same macroCharacter field.
     */
    public void setMacroCharacters(MacroCharacter value) {
        this.macroCharacter = value;
    }
}
