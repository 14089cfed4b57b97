/*
 * Holds five public static int settings that any code may read or reassign.
 */
package com.aspose.barcode.internal.core2;

public class Constants {

    public static int sizeA = 3;
    public static int sizeB = 3;
    public static int sizeC = 5;
    public static int sizeD = 1;
    public static int sizeE = 2;

}
