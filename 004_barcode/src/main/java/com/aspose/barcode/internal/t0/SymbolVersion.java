/*
 * Describes a fixed set of symbol sizes and picks the ones that fit measured dimensions. Each
 * SymbolVersion wraps one row of SIZE_TABLE, chosen by its row index. The accessors read the row's
 * columns, and the constructor sums those columns into a weight. forDimensions needs an exact size
 * match, while findNearest and findAllNear accept any row that checkCandidate finds within the
 * deviation and rank those rows by distance.
 */
package com.aspose.barcode.internal.t0;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.Comparator;

public class SymbolVersion
{
    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    public static final int MODE_4 = 4;

    public static final int MODE_5 = 5;

    public static final int MODE_6 = 6;

    /**
     * Each row holds seven fixed columns. After them comes a list of pairs whose length is the
     * entries column (index 6): pair i sits at indices 7+2i and 8+2i. Rows are addressed by array
     * index, not by the code column, so index 0 holds code 1.
     */
    public static final int[][] SIZE_TABLE = {
        //code	width	height	dwidth	dheight	blocks	entries	p0	p1	p2	p3	p4	p5	p6	p7
        {	1	,	10	,	10	,	8	,	8	,	5	, 1,	1	,	3		},
        {	2	,	12	,	12	,	10	,	10	,	7	, 1,	1	,	5		},
        {	3	,	14	,	14	,	12	,	12	,	10	, 1,	1	,	8		},
        {	4	,	16	,	16	,	14	,	14	,	12	, 1,	1	,	12		},
        {	5	,	18	,	18	,	16	,	16	,	14	, 1,	1	,	18		},
        {	6	,	20	,	20	,	18	,	18	,	18	, 1,	1	,	22		},
        {	7	,	22	,	22	,	20	,	20	,	20	, 1,	1	,	30		},
        {	8	,	24	,	24	,	22	,	22	,	24	, 1,	1	,	36		},
        {	9	,	26	,	26	,	24	,	24	,	28	, 1,	1	,	44		},
        {	10	,	32	,	32	,	14	,	14	,	36	, 1,	1	,	62		},
        {	11	,	36	,	36	,	16	,	16	,	42	, 1,	1	,	86		},
        {	12	,	40	,	40	,	18	,	18	,	48	, 1,	1	,	114		},
        {	13	,	44	,	44	,	20	,	20	,	56	, 1,	1	,	144		},
        {	14	,	48	,	48	,	22	,	22	,	68	, 1,	1	,	174		},
        {	15	,	52	,	52	,	24	,	24	,	42	, 1,	2	,	102		},
        {	16	,	64	,	64	,	14	,	14	,	56	, 1,	2	,	140		},
        {	17	,	72	,	72	,	16	,	16	,	36	, 1,	4	,	92		},
        {	18	,	80	,	80	,	18	,	18	,	48	, 1,	4	,	114		},
        {	19	,	88	,	88	,	20	,	20	,	56	, 1,	4	,	144		},
        {	20	,	96	,	96	,	22	,	22	,	68	, 1,	4	,	174		},
        {	21	,	104	,	104	,	24	,	24	,	56	, 1,	6	,	136		},
        {	22	,	120	,	120	,	18	,	18	,	68	, 1,	6	,	175		},
        {	23	,	132	,	132	,	20	,	20	,	62	, 1,	8	,	163		},
        {	24	,	144	,	144	,	22	,	22	,	62	, 2,	8	,	156	,2,	155	},

        {	25	,	8	,	18	,	6	,	16	,	7	, 1,	1	,	5		},
        {	26	,	8	,	32	,	6	,	14	,	11	, 1,	1	,	10		},
        {	27	,	12	,	26	,	10	,	24	,	14	, 1,	1	,	16		},
        {	28	,	12	,	36	,	10	,	16	,	18	, 1,	1	,	22		},
        {	29	,	16	,	36	,	14	,	16	,	24	, 1,	1	,	32		},
        {	30	,	16	,	48	,	14	,	22	,	28	, 1,	1	,	49		},
        {	31	,	8	,	48	,	6	,	22	,	15	, 1,	1	,	18		},
        {	32	,	8	,	64	,	6	,	14	,	18	, 1,	1	,	24		},
        {	33	,	8	,	80	,	6	,	18	,	22	, 1,	1	,	32		},
        {	34	,	8	,	96	,	6	,	22	,	28	, 1,	1	,	38		},
        {	35	,	8	,	120	,	6	,	18	,	32	, 1,	1	,	49		},
        {	35	,	8	,	144	,	6	,	22	,	36	, 1,	1	,	63		},

        {	35	,	12	,	64	,	10	,	14	,	27	, 1,	1	,	43		},
        {	35	,	12	,	88	,	10	,	20	,	36	, 1,	1	,	64		},
        {	35	,	16	,	64	,	14	,	14	,	36	, 1,	1	,	62		},
        {	35	,	20	,	36	,	18	,	16	,	28	, 1,	1	,	44		},
        {	35	,	20	,	44	,	18	,	20	,	34	, 1,	1	,	56		},
        {	35	,	20	,	64	,	18	,	14	,	42	, 1,	1	,	84		},
        {	35	,	22	,	48	,	20	,	22	,	38	, 1,	1	,	72		},
        {	35	,	24	,	48	,	22	,	22	,	41	, 1,	1	,	80		},
        {	35	,	24	,	64	,	22	,	14	,	46	, 1,	1	,	108		},
        {	35	,	26	,	40	,	24	,	18	,	38	, 1,	1	,	70		},
        {	35	,	26	,	48	,	24	,	22	,	42	, 1,	1	,	90		},
        {	35	,	26	,	64	,	24	,	14	,	50	, 1,	1	,	118		}
    };

    public int version;

    /**
     * This is a reference to the shared SIZE_TABLE row, not a copy, so writing to it changes the
     * table for every instance.
     */
    public int[] params;

    /**
     * Equals the sum over entries of first * (second + blocks). Row 0 gives 1 * (3 + 5) = 8, and
     * row 23 gives 8 * (156 + 62) + 2 * (155 + 62) = 2178.
     */
    public int weight;

    /**
     * version must be a valid row index; any other value throws ArrayIndexOutOfBoundsException.
     */
    public SymbolVersion(int version)
    {
        this.version = version;
        params = SIZE_TABLE[version];

        int weight = 0;
        int blocks = getBlockCount();
        int entries = getEntryCount();
        for (int i = 0; i < entries; ++i)
            weight += getEntryFirst(i) * (getEntrySecond(i) + blocks);

        this.weight = weight;
    }

    /**
     * Returns the first row whose width and height equal the arguments exactly, or null if none
     * does.
     */
    public static SymbolVersion forDimensions(int width, int height)
    {
        // Odd sizes are rejected before the search, since no width or height in the table is odd.
        if ((width & 1) != 0 || (height & 1) != 0) return null;

        for (int version = 0, length = SIZE_TABLE.length; version < length; ++version)
        {
            int[] param = SIZE_TABLE[version];
            if (param[1] == width && param[2] == height)
                return new SymbolVersion(version);
        }

        return null;
    }

    /**
     * Returns the matching row with the smallest Euclidean distance, or null when no row lies
     * within the deviation.
     */
    public static Pair2<SymbolVersion, Double> findNearest(double width, double height, double
        deviation)
    {
        Pair2<Integer, Double> nearest = null;
        for (int version = 0, length = SIZE_TABLE.length; version < length; ++version)
        {
            Pair2<Integer, Double> current = checkCandidate(width, height, version, deviation);
            if (current == null)
                continue;
            if (nearest == null)
                nearest = current;
            // The comparison is strict, so on a tie the earlier row index wins.
            if (current.second < nearest.second)
                nearest = current;
        }
        if (nearest == null)
            return null;
        return new Pair2<SymbolVersion, Double>(new SymbolVersion(nearest.first), nearest.second);
    }

    /**
     * Unlike findNearest, this returns an empty list, not null, when nothing matches.
     */
    public static ObjectList<Pair2<SymbolVersion, Double>> findAllNear(double width, double height,
        double deviation)
    {
        final ObjectList<Pair2<SymbolVersion, Double>> nearest = new ObjectList<Pair2<SymbolVersion, Double>>();
        for (int version = 0, length = SIZE_TABLE.length; version < length; ++version)
        {
            final Pair2<Integer, Double> candidate = checkCandidate(width, height, version, deviation);
            if (candidate != null)
                nearest.add(new Pair2<SymbolVersion, Double>(new SymbolVersion(candidate.first), candidate.second));
        }

        // The sort puts the closest candidates first.
        nearest.sort(new DistanceComparator());
        return nearest;
    }

    /**
     * Returns the row index and its distance, or null if the row is out of range.
     */
    public static Pair2<Integer, Double> checkCandidate(double width, double height, int version, double deviation)
    {
        final int[] params = SIZE_TABLE[version];
        final double h = params[2];
        final double w = params[1];

        double dw;
        double dh;
        // A row passes only if both the width and height differences are within the deviation. A
        // negative deviation rejects every row. For 11x12 with deviation 1, row 0 (10x10) fails
        // because dh = 2, while row 1 (12x12) passes.
        if (deviation < Math.max(dw = Math.abs(width - w), dh = Math.abs(height - h)))
            return null;

        // The ranking distance is Euclidean, so row 1 above scores sqrt(1 + 0) = 1.
        return new Pair2<Integer, Double>(version, Math.sqrt(dw * dw + dh * dh));
    }

    public final int getEntryCount()
    {
        return params[6];
    }

    public final int getBlockCount()
    {
        return params[5];
    }

    /**
     * Valid entry indices run from 0 to getEntryCount() - 1; larger values read past the pair
     * list.
     */
    public final int getEntryFirst(int entry)
    {
        return params[entry * 2 + 7];
    }

    public final int getEntrySecond(int entry)
    {
        return params[entry * 2 + 8];
    }

    public final int getVersion()
    {
        return version;
    }

    /** Returns symbol width (including border modules). */
    public final int getWidth()
    {
        return params[1];
    }

    /** Returns symbol height (including border modules). */
    public final int getHeight()
    {
        return params[2];
    }

    public final int getDataWidth()
    {
        return params[3];
    }

    public final int getDataHeight()
    {
        return params[4];
    }

    /** Internal symbol characteristic. */
    public final int getWeight()
    {
        return weight;
    }

    /** Returns the number of data regions along the vertical and horizontal axes. */
    public final Pair2<Integer, Integer> getCenter()
    {
        // Integer division by the data size plus 2. Row 16 (72x72, data 16) gives 72 / 18 = 4 on
        // each axis, and row 9 (32x32, data 14) gives 2. The pair holds y first, then x.
        final int y = getHeight() / (getDataHeight() + 2);
        final int x = getWidth() / (getDataWidth() + 2);
        return new Pair2<Integer, Integer>(y, x);
    }

    public static class DistanceComparator implements Comparator<Pair2<SymbolVersion, Double>>
    {
        @Override
        public int compare(Pair2<SymbolVersion, Double> x, Pair2<SymbolVersion, Double> y)
        {
            // Only the distance (second) is compared.
            return DoubleHelper.compare(x.second.doubleValue(), y.second.doubleValue());
        }
    }
}
