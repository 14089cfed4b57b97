/*
 * Walks a PathData's points segment by segment as a java.awt PathIterator, mapping each segment's
 * coordinates through an AffineTransform when one is given. Two cursors, typeIndex over the
 * per-point types and coordIndex over the flat coordinate array, advance together in next().
 * currentSegment reads the segment at those cursors, so call it only while isDone() is false.
 */
package com.aspose.barcode.internal.path;

import com.aspose.barcode.internal.convert.ArrayConverter;
import com.aspose.barcode.internal.debug.DebugLog;
import com.aspose.barcode.internal.ms.System.ArrayHelper;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public class TransformedPathIterator implements PathIterator {
    private final PathData path;
    private final AffineTransform transform;
    /**
     * Index into the per-point type array, with one entry per point.
     */
    private int typeIndex = 0;
    /**
     * Index into the flat x,y coordinate array; it stays twice typeIndex because every count in
     * coordCounts is even.
     */
    private int coordIndex = 0;

    public TransformedPathIterator(PathData path, AffineTransform transform) {
        this.path = path;
        this.transform = transform;
    }

    @Override
    public int getWindingRule() {
        return path.getWindingRule();
    }

    @Override
    public boolean isDone() {
        return typeIndex >= path.getTypesCount();
    }

    @Override
    public void next() {
        // A cubic segment (type 3) spans 6 coordinates, so typeIndex moves 3 points and coordIndex
        // moves 6.
        int type = path.getTypes()[typeIndex] & 7;
        typeIndex += coordCounts[type]/2;
        coordIndex += coordCounts[type];
    }

    @Override
    public int currentSegment(float[] coords) {
        // Works through the double overload, then writes the result back into the caller's float
        // array.
        double[] doubles = ArrayConverter.toDoubleArray(coords, null);
        int currentSegment = currentSegment(doubles);
        ArrayConverter.toFloatArray(doubles, coords);
        return currentSegment;
    }

    @Override
    public int currentSegment(double[] coords) {
        int type = path.getTypes()[typeIndex] & 7;
        int numCoords = coordCounts[type];
        // With a transform, numCoords/2 points are mapped straight from the path into coords;
        // without one they are copied unchanged.
        if (numCoords > 0 && transform != null) {
            transform.transform(path.getCoords(), coordIndex, coords, 0, numCoords / 2);
        } else {
            // Logs diagnostics when the segment would read past the stored coordinates, then
            // copies anyway.
            if (coordIndex + numCoords > path.getCoordsCount()) {
                DebugLog.write("ATTENTION: pointIdx="+coordIndex+", numCoords="+numCoords+", coords.length="+coords.length);
                DebugLog.write("getCoordsCount()="+path.getCoordsCount()+", getPointCount()="+path.getPointCount()+", getTypesCount()="+path.getTypesCount());
                DebugLog.write("types:");
                ArrayHelper.print(path.getTypes(), 0, path.getTypes().length);
            }
            for (int k = 0; k < numCoords; k++) {
                coords[k] = path.getCoords()[coordIndex + k];
            }
        }
        // the segment type is stored at the last point of the segment
        return path.getTypes()[typeIndex + numCoords / 2 - 1];
    }

    // number of coordinates consumed by each segment type (indexed by type & 7)
    private static int[] coordCounts = { 2, 2, 4, 6, 2 };
}
