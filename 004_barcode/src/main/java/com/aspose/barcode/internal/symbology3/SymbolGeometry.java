package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.numeric.IntList;

/**
 * Cluster bounds are 1-based positions on a ring of MODULUS (52) positions; getIndices turns them
 * into 0-based indices.
 */
public class SymbolGeometry {
    public static final int MODULUS = 52;
    public final int rows;
    public final int columns;
    public final int cluster0Start;
    public final int cluster0End;
    public final int cluster1Start;
    public final int cluster1End;
    public final int cluster2Start;
    public final int cluster2End;

    /**
     * Constructs a 2-cluster symbol. The third cluster start and end indices are marked
     * with -1.
     */
    public SymbolGeometry(int rows, int columns, int cluster0Start, int cluster0End,
                          int cluster1Start, int cluster1End) {
        // -1 bounds make getCluster2Indices return an empty array.
        this(rows, columns, cluster0Start, cluster0End, cluster1Start, cluster1End, -1, -1);
    }

    /**
     * Constructs a 3-cluster symbol.
     */
    public SymbolGeometry(int rows, int columns, int cluster0Start, int cluster0End,
                          int cluster1Start, int cluster1End, int cluster2Start, int cluster2End) {
        this.rows = rows;
        this.columns = columns;
        this.cluster0Start = cluster0Start;
        this.cluster0End = cluster0End;
        this.cluster1Start = cluster1Start;
        this.cluster1End = cluster1End;
        this.cluster2Start = cluster2Start;
        this.cluster2End = cluster2End;
    }

    /**
     * Gets the appropriate geometry for the rows and columns count
     * @param rows - rows count;
     * @param columns - columns count.
     * @return instance of SymbolGeometry class.
     * @throws BarCodeException Throws an exception when the rows and columns doesn't match
     *                          the symbol layout.
     */
    public static SymbolGeometry forRowsAndColumns(int rows, int columns) {
        // Returns the first geometry from SymbolDetector whose rows and columns both match.
        for (SymbolGeometry geometry : SymbolDetector.getGeometries()) {
            if (geometry.rows == rows && geometry.columns == columns) {
                return geometry;
            }
        }

        throw new BarCodeException("Incorrect rows and columns numbers");
    }

    /**
     * The tables give each geometry by its column count first, which the rows field holds.
     */
    public static SymbolGeometry forColumnsAndRows(int columns, int rows) {
        return forRowsAndColumns(columns, rows);
    }

    public int[] getCluster0Indices()
    {
        return getIndices(0);
    }

    public int[] getCluster1Indices()
    {
        return getIndices(1);
    }

    public int[] getCluster2Indices()
    {
        // Fewer than 3 rows or a missing third cluster yields no indices rather than a wrapped
        // range.
        if ((rows < 3) || (cluster2Start < 1) || (cluster2End < 1))
        {
            return new int[0];
        }

        return getIndices(2);
    }

    /**
     * Unknown cluster numbers leave start and end at 0, which returns just index 0.
     */
    public final int[] getIndices(int cluster)
    {
        int start = 0;
        int end = 0;
        if (cluster == 0)
        {
            start = (cluster0Start - 1);
            end = (cluster0End - 1);
        }

        if (cluster == 1)
        {
            start = (cluster1Start - 1);
            end = (cluster1End - 1);
        }

        if (cluster == 2)
        {
            start = (cluster2Start - 1);
            end = (cluster2End - 1);
        }


        IntList indices = new IntList();
        // When end equals start the else branch runs and returns all 52 indices, not one.
        if (end > start)
        {
            for (int i = start; i <= end; i++)
            {
                indices.add(i);
            }
        }
        else
        {
            // the range wraps around past the last index
            for (int i = start; i <= 51; i++)
            {
                // Example: start 51 and end 2 (0-based 50 and 1) gives 50, 51, 0, 1.
                indices.add(i);
            }
            for (int i = 0; i <= end; i++)
            {
                indices.add(i);
            }
        }

        return indices.toIntArray();
    }
}
