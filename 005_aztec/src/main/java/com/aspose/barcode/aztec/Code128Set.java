package com.aspose.barcode.aztec;

//Code128Set is specifying which character set is used.
public class Code128Set {

    //Group A Column
    public static final int A = 0;

    //Group B Column
    public static final int B = 1;

    //Group C Column
    public static final int C = 2;

    //AUTO
    public static final int AUTO = 3;

    //Customized
    public static final int Customized = 4;
}
