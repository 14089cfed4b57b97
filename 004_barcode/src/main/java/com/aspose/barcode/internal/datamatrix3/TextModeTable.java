package com.aspose.barcode.internal.datamatrix3;

import com.aspose.barcode.generation.DataMatrixEncodeMode;

public class TextModeTable extends C40Encoder {
    /**
     * Initializes a new instance of the TextModeTable class
     *
     */

    public TextModeTable() {
        super();
        // Text mode shares C40's packing and differs only in its character sets. Lowercase letters
        // are in the basic set, and uppercase letters sit in shift 3.
        this.unlatchCodeword = '\u00FE';
        this.shift0Codeword = 0;
        this.shift1Codeword = 1;
        this.shift2Codeword = 2;
        this.upperShiftCodeword = 30;
        this.shift3Codeword = 27;
        this.basicSet = "*** 0123456789abcdefghijklmnopqrstuvwxyz";
        this.shift2Set = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";
        this.shift3Set = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007F";
        this.mode = DataMatrixEncodeMode.TEXT;
    }


}
