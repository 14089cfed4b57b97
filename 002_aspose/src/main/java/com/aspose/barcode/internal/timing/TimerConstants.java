/*
 * Holds the -1 value that CallbackTimer treats as infinite for both due time and period.
 */
package com.aspose.barcode.internal.timing;

public class TimerConstants {
    public static int INFINITE = -1;
}
