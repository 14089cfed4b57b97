/*
 * Turns code text into a DataMatrix pattern string, picking one of two encoders by ECC type. The
 * constructor copies the relevant settings from DataMatrixSettings into fields once. encode
 * records the reported text, optionally decodes escapes, and then either calls encodeMatrix or
 * calls a second encoder that gets only the ECC type, encode mode and version. encodeMatrix builds
 * a new encoder on each call and hands it the copied fields, so a change to the public non-final
 * fields after construction takes effect on the next encode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.DataMatrixSettings;

/**
 * Wrapper class for DataMatrix encoding.
 */
public class DataMatrixEncoder extends SymbologyBase {

    public static final char DEFAULT_CHAR = (char)232;

    /**
     * Fixed at construction from the settings' symbol height and width; encodeMatrix forwards
     * them, and the other ECC path does not use them.
     */
    public final int rows;
    public final int columns;
    public DataMatrixVersion version;
    public DataMatrixEncodeMode encodeMode;
    /**
     * Empty by default, so encode reports the input code unless a caller sets a non-empty value
     * first.
     */
    public String displayText = StringHelper.empty;
    public DataMatrixEccType eccType;

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String value) {
        displayText = value;
    }

    public MacroCharacter macro;
    public boolean escapeEnabled;
    public int structuredAppendId = 0;
    public int structuredAppendCount = 0;
    public int structuredAppendFileId = 0;
    public int eciCode;
    public boolean readerProgramming;
    /**
     * Not read from the settings: it stays true unless changed, and encodeMatrix passes it to the
     * encoder's autoEci flag.
     */
    public boolean forceLayout = true;

    /**
     * Initializes a new instance of the {@link DataMatrixEncoder} class.
     *
     * @param settings Barcode settings.
     */
    public DataMatrixEncoder(DataMatrixSettings settings) {
        super(settings);
        eccType = settings.getEccType();
        encodeMode = settings.getEncodeMode();
        macro = settings.getMacroCharacter();
        version = settings.getVersion();
        structuredAppendId = settings.getStructuredAppendBarcodeId();
        structuredAppendCount = settings.getStructuredAppendBarcodesCount();
        structuredAppendFileId = settings.getStructuredAppendFileId();
        eciCode = settings.getEciEncoding();
        readerProgramming = settings.isReaderProgramming();
        rows = settings.getSymbolHeight();
        columns = settings.getSymbolWidth();
        escapeEnabled = settings.isEnableEscape();
    }

    @Override
    public String encode(String code) {

        // A preset displayText overrides the input as the reported text; it is taken before
        // escapes are decoded.
        setEncodedText((displayText.length() > 0) ? displayText : code);


        if (escapeEnabled) {
            code = TextUtils.decodeEscapes(code);
        }

        // Auto and ECC 200 use the matrix encoder; any other ECC type goes to the older encoder,
        // which ignores the structured append, ECI and reader programming values.
        if ((eccType == DataMatrixEccType.ECC_AUTO) || (eccType == DataMatrixEccType.ECC_200)) {
            return encodeMatrix(code);
        } else {
            com.aspose.barcode.internal.datamatrix2.DataMatrixEncoder encoder = new com.aspose.barcode.internal.datamatrix2.DataMatrixEncoder();
            return encoder.encode(code, eccType, encodeMode, version);
        }
    }

    /**
     * A fresh encoder on each call means no state carries over between encodes; every setter runs
     * before encodeToText, whose result is turned into a String.
     */
    public final String encodeMatrix(String code) {
        com.aspose.barcode.internal.datamatrix.DataMatrixEncoder encoder = new com.aspose.barcode.internal.datamatrix.DataMatrixEncoder();
        encoder.setSymbolWidth(rows);
        encoder.setSymbolHeight(columns);
        encoder.setEncodeMode(encodeMode);
        encoder.macroCharacter = macro;
        encoder.setVersion(version);
        encoder.setStructuredAppendId(structuredAppendId);
        encoder.setStructuredAppendCount(structuredAppendCount);
        encoder.setStructuredAppendFileId(structuredAppendFileId);
        encoder.setEciCode(eciCode);
        encoder.setReaderProgramming(readerProgramming);
        encoder.autoEci = forceLayout;
        return encoder.encodeToText(code).toString();
    }

}
