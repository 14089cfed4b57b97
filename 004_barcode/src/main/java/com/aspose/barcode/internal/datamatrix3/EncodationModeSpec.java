/*
 * Parses a "mode:data" string into an encoding mode and the data to encode. The text before the
 * first colon is matched without regard to case against a fixed list of mode names; an empty or
 * unknown prefix gives AUTO mode, and an unknown prefix stays part of the data. Double backslashes
 * in the data are then collapsed to single ones.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;

public class EncodationModeSpec {
    /**
     * parseMode relies on this order: each index maps to a mode, and both "x12" and "ansix12" map
     * to ANSIX12.
     */
    public static final StringIndexMap modeNames = new StringIndexMap(new String[]{"edifact", "x12", "ansix12", "ascii", "c40", "text", "base256", "auto"});
    public DataMatrixEncodeMode mode;
    public String data;

    public DataMatrixEncodeMode getMode() {
        return this.mode;
    }

    public void setMode(DataMatrixEncodeMode value) {
        this.mode = value;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String value) {
        this.data = value;
    }

    public EncodationModeSpec() {
    }

    public EncodationModeSpec(String referenceString) {
        int index = referenceString.indexOf(58);
        // Without a colon, index is -1, so spec is empty and data is the whole string.
        String spec = StringHelper.substring(referenceString, 0, Math.max(0, index));
        // Data starts just after the first colon, so ":abc" gives AUTO with data "abc", and
        // "c40:ABC" gives C40 with data "ABC".
        String data = StringHelper.substring(referenceString, index + 1, referenceString.length() - (index + 1));
        if (!StringHelper.isNullOrEmpty(spec)) {
            try {
                this.setMode(this.parseMode(spec));
            }
            catch (BarCodeException ex) {
                // unknown prefix: the whole string is data
                this.setMode(DataMatrixEncodeMode.AUTO);
                // Example: "foo:bar" keeps "foo:bar" as data under AUTO.
                data = spec + ':' + data;
            }
        } else {
            this.setMode(DataMatrixEncodeMode.AUTO);
        }
        this.setData(data.replace("\\\\", "\\"));
    }

    public final DataMatrixEncodeMode parseMode(String modeString) {
        int idx = modeNames.indexOf(StringHelper.toLower(modeString));
        switch (idx) {
            case 0: {
                return DataMatrixEncodeMode.EDIFACT;
            }
            case 1: 
            case 2: {
                return DataMatrixEncodeMode.ANSIX12;
            }
            case 3: {
                return DataMatrixEncodeMode.ASCII;
            }
            case 4: {
                return DataMatrixEncodeMode.C40;
            }
            case 5: {
                return DataMatrixEncodeMode.TEXT;
            }
            case 6: {
                return DataMatrixEncodeMode.BASE_256;
            }
            case 7: {
                return DataMatrixEncodeMode.AUTO;
            }
        }
        // Any name missing from modeNames ends here; the string constructor catches this and falls
        // back to AUTO.
        throw new BarCodeException("Can't parse encodation mode.");
    }
}
