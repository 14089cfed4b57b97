package com.aspose.barcode.aztec;

//DataMatrix modes.
public class DataMatrixMode {

    //AUTO
    public static final int AUTO = 0;
    //ASCII
    public static final int ASCII = 1;

    //FULL
    public static final int FULL = 6;
}
