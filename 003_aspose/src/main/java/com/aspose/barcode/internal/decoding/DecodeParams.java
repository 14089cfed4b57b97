/*
 * Mutable holder for sampling settings: start and end positions, count, scale, x and y, an offset
 * and a mirror flag. The constructor sets the offset to zero and mirrored to false.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry.Position;

class DecodeParams
{
    public DecodeParams() {
        offset = new Vector2(0.0f, 0.0f);
        mirrored = false;
    }
    public Position start;
    public Position end;
    public int count;
    public double scale;
    public int x;
    public int y;
    public Vector2 offset;
    public boolean mirrored;
}
