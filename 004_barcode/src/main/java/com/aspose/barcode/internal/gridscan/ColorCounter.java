/*
 * Tallies pixels for one region: coordinate sums, black and white counts, and a last position
 * reached through the accessors.
 */
package com.aspose.barcode.internal.gridscan;

public class ColorCounter
{
    public int lastX;
    public int lastY;
    public int blackCount;
    public int whiteCount;
    public int sumX;
    public int sumY;
    
    public int getLastX() {
        return this.lastX;
    }
    
    public void setLastX(final int lastX) {
        this.lastX = lastX;
    }
    
    public int getLastY() {
        return this.lastY;
    }
    
    public void setLastY(final int lastY) {
        this.lastY = lastY;
    }
    
    /**
     * Adds the given sums as passed; a value above 128 counts as white, and 128 or below,
     * including 128 itself, counts as black.
     */
    public void accumulate(final byte b, final int sumX, final int sumY) {
        this.sumX += sumX;
        this.sumY += sumY;
        if ((b & 0xff) > 128) {
            ++this.whiteCount;
        }
        else {
            ++this.blackCount;
        }
    }
}
