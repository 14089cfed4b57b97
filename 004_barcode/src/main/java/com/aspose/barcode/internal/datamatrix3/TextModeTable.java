/*
 * Reuses C40Encoder with Text mode tables. Lowercase letters take the basic set and uppercase
 * letters move to shift 3, while the shift codes, FNC1 value and upper shift match the C40 layout.
 * The three leading '*' characters fill values 0 to 2, so space is 3 and digits start at 4.
 */
package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;

public class TextModeTable extends C40Encoder {
    /**
     * Initializes a new instance of the TextModeTable class
     *
     */

    public TextModeTable() {
        super();
        this.unlatch = '\u00FE';
        this.shift1 = 0;
        this.shift2 = 1;
        this.shift3 = 2;
        this.upperShift = 30;
        this.fnc1 = 27;
        this.basicSet = "*** 0123456789abcdefghijklmnopqrstuvwxyz";
        this.shift2Set = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";
        this.shift3Set = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007F";
        this.mode = DataMatrixEncodeMode.TEXT;
    }


}
