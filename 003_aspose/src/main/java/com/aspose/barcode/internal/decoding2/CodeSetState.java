package com.aspose.barcode.internal.decoding2;

/**
 * The Code 128 decoding state: the current code set (A, B or C), the locked upper (FNC4) mode and
 * a pending one-character shift.
 */
class CodeSetState
{
    private int codeSet;
    private boolean upper;
    private boolean shift;

    public int codeSet()
    {
        return codeSet;
    }

    public void setCodeSet(int codeSet)
    {
        this.codeSet = codeSet;
    }

    public boolean isUpper()
    {
        return upper;
    }

    public void setUpper(boolean upper)
    {
        this.upper = upper;
    }

    public boolean isShift()
    {
        return shift;
    }

    public void setShift(boolean shift)
    {
        this.shift = shift;
    }
}
