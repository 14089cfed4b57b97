/*
 * Never asks to stop: shouldAbort returns false and never throws.
 */
package com.aspose.barcode.internal.cancellation;

public class NeverAbort implements AbortCheck
{
    @Override
    public final boolean shouldAbort(boolean throwException)
    {
        return false;
    }
}
