package com.aspose.barcode.internal.threading;

public class Timeout {

    /**
     * Value that stands for an infinite wait time.
     */
    public static int INFINITE = -1;

}
