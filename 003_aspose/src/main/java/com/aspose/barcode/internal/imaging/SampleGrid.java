package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.Vector2;

/**
 * The image positions of a symbol's module centres: width x height points, stored row by row; a cell not yet
 * placed holds the empty point.
 */
public class SampleGrid
{
    public final int width;

    public final int height;

    /**
     * The grid as rows x columns: rows is the height, cols the width.
     */
    public final int rows;

    public final int cols;

    public Vector2[] points;

    public SampleGrid(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.rows = height;
        this.cols = width;
        this.points = new Vector2[width * height];
        for (int i = 0; i < this.points.length; i++)
            this.points[i] = new Vector2();
    }

    /**
     * A copy that can be changed apart from the source: each point is copied.
     */
    public SampleGrid(SampleGrid source)
    {
        this.width = source.width;
        this.height = source.height;
        this.rows = source.rows;
        this.cols = source.cols;
        this.points = new Vector2[source.points.length];
        for (int i = 0; i < this.points.length; i++)
            this.points[i] = source.points[i].copy();
    }

    public Vector2 get(int row, int column)
    {
        return this.points[row * this.width + column];
    }

    public void set(int row, int column, Vector2 point)
    {
        this.points[row * this.width + column] = point;
    }

    public Vector2 getPoint(int x, int y)
    {
        return get(y, x);
    }
}
