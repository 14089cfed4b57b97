/*
 * Samples a MaxiCode grid of 30 columns by 33 rows from the image. It maps each cell centre from a
 * fixed reference rectangle through a perspective mapping onto the located quad, and thresholds
 * each sample into a bit matrix. Odd rows are offset by half a cell, as in a hexagonal layout.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Corners;
import com.aspose.barcode.internal.geometry3.Perspective;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.SampleGrid;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.sampling.GridSampler;

public class GridBinarizer {

    /**
     * Returns null when the quad is null; otherwise each of the 990 samples becomes one bit.
     */
    public static BitMatrix binarize(GrayImage image,
                                          Quad quad, Vector2 offset, byte threshold) {
        GrayImage sampled = sampleGrid(image, quad, offset);
        if (sampled == null) {
            return null;
        }
        BitMatrix matrix = new BitMatrix(30, 33);
        for (int row = 0; row < 33; row++) {
            for (int col = 0; col < 30; col++) {
                // Both values are compared as unsigned bytes, and a sample at or below the
                // threshold is set as dark. For example, with threshold 128, sample 100 is set and
                // sample 200 is cleared.
                if ((sampled.get(col, row) & 0xFF) <= (threshold & 0xFF)) {
                    matrix.set(row, col);
                } else {
                    matrix.clear(row, col);
                }
            }
        }
        return matrix;
    }

    /**
     * Builds points in row-major order, 30 per row, so the sampled image lines up with the column
     * and row loops in binarize.
     */
    private static GrayImage sampleGrid(GrayImage
            image, Quad quad, Vector2 offset) {
        if (quad == null) {
            return null;
        }
        final float width = 253.4f;
        final float height = 237.6f;
        // Cells measure 253.4/30 ≈ 8.45 by 237.6/33 = 7.2. Row 0, column 0 sits at (4.72, 4.1),
        // and row 1, column 0 at (8.95, 11.3).
        float cellWidth = width / 30;
        float cellHeight = height / 33;
        ElementList points = new ElementList();
        for (int row = 0; row < 33; row++) {
            for (int col = 0; col < 30; col++) {
                // odd rows are shifted by half a cell
                if (row % 2 == 0) {
                    points.add(new Vector2(cellWidth / 2 + cellWidth * col + 0.5f, cellHeight / 2 + cellHeight * row +
                            0.5f));
                } else {
                    points.add(new Vector2(cellWidth + cellWidth * col + 0.5f, cellHeight / 2 + cellHeight * row + 0.5f));
                }
            }
        }
        // The reference rectangle's four corners map onto the quad's corners, which carries the
        // regular grid into image coordinates.
        Perspective.Mapping mapping = new Perspective.Mapping(new Corners(
                new Vector2(0, 0), new Vector2(width, 0),
                new Vector2(width, height), new Vector2(0, height)), new Corners(quad));
        SampleGrid grid = new SampleGrid(30, 33);
        grid.points = (Vector2[]) mapping.map(points).toArray(new Vector2[0]);
        // The caller's offset shifts every mapped point after the perspective mapping.
        for (int i = 0; i < grid.points.length; i++) {
            grid.points[i].setX(grid.points[i].getX() + offset.getX());
            grid.points[i].setY(grid.points[i].getY() + offset.getY());
        }
        return GridSampler.sample(image, grid, (byte) 0xFF);
    }
}
