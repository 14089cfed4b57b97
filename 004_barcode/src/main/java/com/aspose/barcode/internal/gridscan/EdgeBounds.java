package com.aspose.barcode.internal.gridscan;

import com.aspose.barcode.internal.core2.Quadrilateral;

public class EdgeBounds
{
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public boolean flipped;
    
    public EdgeBounds(final int minX, final int maxX, final int minY, final int maxY, final boolean flipped) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.flipped = flipped;
    }
    
    public EdgeBounds() {
    }
    
    /**
     * The arguments are passed by position into the minX, maxX, minY, maxY parameters: the left
     * and right x, then the top and bottom y.
     */
    public static EdgeBounds fromQuadNormal(final Quadrilateral quadrilateral) {
        return new EdgeBounds(quadrilateral.topLeft.getX(), quadrilateral.topRight.getX(), quadrilateral.topLeft.getY(), quadrilateral.bottomLeft.getY(), false);
    }
    
    /**
     * This is the same layout as fromQuadNormal with x and y swapped, and flipped is set to true.
     * Readers must handle the two field orders differently.
     */
    public static EdgeBounds fromQuadFlipped(final Quadrilateral quadrilateral) {
        return new EdgeBounds(quadrilateral.topLeft.getY(), quadrilateral.bottomLeft.getY(), quadrilateral.topLeft.getX(), quadrilateral.topRight.getX(), true);
    }
}
