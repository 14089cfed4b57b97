/*
 * Builds a square module grid in a ByteBitmap by writing marker bytes into its cells.
 * drawFunctionPatterns paints nested L-shaped strokes in the four corners, then DARK and FORMAT
 * bands beside them. It then draws version-dependent staircase lines and 3×2 edge notches, and
 * finally marks every cell still holding 0 as RESERVED. placeDataBits must run after it, because
 * it writes data only into RESERVED cells. fillRow and fillColumn share cursor state through
 * one-element int arrays, so a chain of calls draws one connected path.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.tables.CodeTables;

/**
 * QR matrix builder.
 */
public class QrMatrixBuilder
{
    /**
     * These are cell marker values; 0 means a cell not yet written, which drawFunctionPatterns
     * turns into RESERVED at the end.
     */
    public static final byte DARK = 10;
    public static final byte LIGHT = 11;
    public static final byte FORMAT = 20;
    public static final byte RESERVED = 30;

    /**
     * Draws function patterns.
     *
     * @param image   The image.
     * @param version The version.
     */
    public static void drawFunctionPatterns(ByteBitmap image, int version)
    {
        int i;
        int j;
        int k;
        int l;

        // Finder
        int n = image.width;
        // Here n and m are the grid width and its last index; both are overwritten with table
        // values further down.
        int m = n - 1;

        // These four loops and the block after them draw nested L-shaped strokes in each corner;
        // in the top-left a cell's value follows the smaller of its two coordinates: 0 and 2 give
        // LIGHT, 1 and 3 give DARK, and the 4–6 block is LIGHT.
        for (i = 0; i < 7; i++)
        {
            image.setPixel(0, i, LIGHT);
            image.setPixel(i, 0, LIGHT);
            image.setPixel(m, i, LIGHT);
            image.setPixel(m - i, 0, LIGHT);
            image.setPixel(6, m - i, LIGHT);
            image.setPixel(i, n - 7, LIGHT);
            image.setPixel(m, m - i, LIGHT);
            image.setPixel(m - i, m, LIGHT);
        }
        for (i = 1; i < 7; i++)
        {
            image.setPixel(1, i, DARK);
            image.setPixel(i, 1, DARK);
            image.setPixel(m - 1, i, DARK);
            image.setPixel(m - i, 1, DARK);
            image.setPixel(5, m - i + 1, DARK);
            image.setPixel(i - 1, n - 6, DARK);
            image.setPixel(m - 1, m - i, DARK);
            image.setPixel(m - i, m - 1, DARK);
        }
        for (i = 2; i < 7; i++)
        {
            image.setPixel(2, i, LIGHT);
            image.setPixel(i, 2, LIGHT);
            image.setPixel(m - 2, i, LIGHT);
            image.setPixel(m - i, 2, LIGHT);
            image.setPixel(4, m - i + 2, LIGHT);
            image.setPixel(i - 2, n - 5, LIGHT);
            image.setPixel(m - 2, m - i, LIGHT);
            image.setPixel(m - i, m - 2, LIGHT);
        }
        for (i = 3; i < 7; i++)
        {
            image.setPixel(3, i, DARK);
            image.setPixel(i, 3, DARK);
            image.setPixel(m - 3, i, DARK);
            image.setPixel(m - i, 3, DARK);
            image.setPixel(3, m - i + 3, DARK);
            image.setPixel(i - 3, n - 4, DARK);
            image.setPixel(m - 3, m - i, DARK);
            image.setPixel(m - i, m - 3, DARK);
        }
        for (i = 4; i < 7; i++)
        {
            for (j = 4; j < 7; j++)
            {
                image.setPixel(i, j, LIGHT);
                image.setPixel(m - i, j, LIGHT);
                image.setPixel(i - 4, m - j + 4, LIGHT);
                image.setPixel(m - i, m - j, LIGHT);
            }
        }
        // Each corner block is edged by a DARK band at offset 7, 8 cells long; the next loop adds
        // a 9-cell FORMAT band at offset 8.
        for (i = 0; i < 8; i++)
        {
            image.setPixel(7, i, DARK);
            image.setPixel(i, 7, DARK);
            image.setPixel(m - 7, i, DARK);
            image.setPixel(m - i, 7, DARK);
            image.setPixel(7, m - i, DARK);
            image.setPixel(i, n - 8, DARK);
            image.setPixel(m - 7, m - i, DARK);
            image.setPixel(m - i, m - 7, DARK);
        }

        // Reserved format areas
        for (i = 0; i < 9; i++)
        {
            image.setPixel(8, i, FORMAT);
            image.setPixel(i, 8, FORMAT);
            image.setPixel(m - 8, i, FORMAT);
            image.setPixel(m - i, 8, FORMAT);
            image.setPixel(8, m - i, FORMAT);
            image.setPixel(i, n - 9, FORMAT);
            image.setPixel(m - 8, m - i, FORMAT);
            image.setPixel(m - i, m - 8, FORMAT);
        }

        // From here m and n no longer hold the width: l, m and n are per-version table entries
        // indexed by version - 1, so version must be at least 1 and within the tables.
        k = version - 1;
        l = CodeTables.counts1[k];
        m = CodeTables.counts0[k];
        n = CodeTables.levels[k];

        // With a levels entry of 0 or less, no lines or notches are drawn; otherwise m == 0, even
        // n and odd n each pick a layout.
        if (n > 0)
        {
            // Alignment
            if (m == 0)
            {
                int[] x = { 0 };
                int[] y = { 9 };
                // Trace with width 25 and l 6: the LIGHT path runs from (0,9) to (0,19), then to
                // (5,19), (5,24) and (15,24); the DARK path from (0,20) goes to (4,20) and then
                // (4,24), one cell inside it.
                fillRow(image, LIGHT, x, y, image.width - l - 8);
                fillColumn(image, LIGHT, x, y, l);
                fillRow(image, LIGHT, x, y, l);
                fillColumn(image, LIGHT, x, y, image.width - l - 8);
                x[0] = 0;
                y[0] = image.width - (l - 1);
                fillColumn(image, DARK, x, y, l - 1);
                fillRow(image, DARK, x, y, l - 1);

                // Two notches keyed to l: dir 0 along the edge where the second coordinate is 0,
                // and dir 1 mirrored along the far first-coordinate edge.
                drawFormatCorner(image, 0, l);
                drawFormatCorner(image, 1, l);
            }
            else if (n % 2 == 0)
            {
                // The DARK cursor starts one cell further along the second coordinate and its
                // first run is one cell shorter, so it tracks the LIGHT path shifted one cell
                // diagonally.
                int half = n / 2;
                int[] lightX = { 9 };
                int[] lightY = { 0 };
                int[] darkX = { 9 };
                int[] darkY = { 1 };

                fillColumn(image, LIGHT, lightX, lightY, l - 9);
                fillColumn(image, DARK, darkX, darkY, l - 10);
                // Each pass advances a cursor by m in both coordinates, not m + 1, because a
                // segment begins on the cell where the last one ended; after n passes the LIGHT
                // cursor sits at (l - 1 + n*m, n*m).
                for (k = 0; k < n; k++)
                {
                    fillRow(image, LIGHT, lightX, lightY, m + 1);
                    fillColumn(image, LIGHT, lightX, lightY, m + 1);
                    fillRow(image, DARK, darkX, darkY, m + 1);
                    fillColumn(image, DARK, darkX, darkY, m + 1);
                }
                fillRow(image, DARK, darkX, darkY, l - 10);
                fillRow(image, LIGHT, lightX, lightY, l - 9);

                // These staircases start from the edge where the first coordinate is 0: for each
                // k, LIGHT begins at second coordinate (2k+1)m+2 and DARK at (2k+2)m+1, and each k
                // takes two fewer steps; with n = 4, k = 0 takes 2 steps and k = 1 takes none.
                for (k = 0; k < half; k++)
                {
                    lightX[0] = 0;
                    lightY[0] = (2 * k + 1) * m + 2;
                    fillRow(image, LIGHT, lightX, lightY, m - 1);
                    fillColumn(image, LIGHT, lightX, lightY, l);
                    darkX[0] = 0;
                    darkY[0] = (2 * k + 2) * m + 1;
                    fillColumn(image, DARK, darkX, darkY, l - 1);
                    for (j = 0; j < n - (k + 1) * 2; j++)
                    {
                        fillRow(image, LIGHT, lightX, lightY, m + 1);
                        fillColumn(image, LIGHT, lightX, lightY, m + 1);
                        fillRow(image, DARK, darkX, darkY, m + 1);
                        fillColumn(image, DARK, darkX, darkY, m + 1);
                    }
                    fillRow(image, DARK, darkX, darkY, l - 1);
                    fillRow(image, LIGHT, lightX, lightY, l);
                    fillColumn(image, LIGHT, lightX, lightY, m - 1);
                }

                // Draws half - 1 staircases from the edge where the second coordinate is 0,
                // starting at first coordinate l + (2k+1)m + 1, with the same shrinking step
                // count.
                for (k = 0; k < half - 1; k++)
                {
                    int start = l + (2 * k + 1) * m + 1;
                    lightX[0] = start;
                    lightY[0] = 0;
                    fillColumn(image, LIGHT, lightX, lightY, m - 1);
                    darkX[0] = start;
                    darkY[0] = 1;
                    fillColumn(image, DARK, darkX, darkY, m - 2);
                    for (j = 0; j < n - (k + 1) * 2; j++)
                    {
                        fillRow(image, LIGHT, lightX, lightY, m + 1);
                        fillColumn(image, LIGHT, lightX, lightY, m + 1);
                        fillRow(image, DARK, darkX, darkY, m + 1);
                        fillColumn(image, DARK, darkX, darkY, m + 1);
                    }
                    fillRow(image, DARK, darkX, darkY, m - 2);
                    fillRow(image, LIGHT, lightX, lightY, m - 1);
                }

                for (k = 0; k < half; k++)
                {
                    // Places four notches, one per edge direction, at each ds = l + (2k+1)m; with
                    // l = 6, m = 20 and n = 4 that gives 26 and 66.
                    int ds = l + (2 * k + 1) * m;
                    drawFormatCorner(image, 0, ds);
                    drawFormatCorner(image, 1, ds);
                    drawFormatCorner(image, 2, ds);
                    drawFormatCorner(image, 3, ds);
                }
            }
            else
            {
                // In the odd layout the DARK cursor starts at second coordinate m + 1, and the
                // first staircase takes n - 1 steps instead of n.
                int half = n / 2;
                int[] lightX = { 0 };
                int[] lightY = { 9 };
                int[] darkX = { 0 };
                int[] darkY = { m + 1 };

                fillRow(image, LIGHT, lightX, lightY, m - 8);
                fillColumn(image, LIGHT, lightX, lightY, l);
                fillColumn(image, DARK, darkX, darkY, l - 1);
                for (k = 0; k < n - 1; k++)
                {
                    fillRow(image, LIGHT, lightX, lightY, m + 1);
                    fillColumn(image, LIGHT, lightX, lightY, m + 1);
                    fillRow(image, DARK, darkX, darkY, m + 1);
                    fillColumn(image, DARK, darkX, darkY, m + 1);
                }
                fillRow(image, DARK, darkX, darkY, l - 1);
                fillRow(image, LIGHT, lightX, lightY, l);
                fillColumn(image, LIGHT, lightX, lightY, m - 8);

                // For each k, LIGHT starts at 2(k+1)m + 2 and DARK at (2k+3)m + 1 on the edge
                // where the first coordinate is 0, with n - 2(k+1) - 1 steps; n = 5 gives 2 and
                // then 0.
                for (k = 0; k < half; k++)
                {
                    lightX[0] = 0;
                    lightY[0] = 2 * (k + 1) * m + 2;
                    fillRow(image, LIGHT, lightX, lightY, m - 1);
                    fillColumn(image, LIGHT, lightX, lightY, l);
                    darkX[0] = 0;
                    darkY[0] = (2 * k + 3) * m + 1;
                    fillColumn(image, DARK, darkX, darkY, l - 1);
                    for (j = 0; j < n - 2 * (k + 1) - 1; j++)
                    {
                        fillRow(image, LIGHT, lightX, lightY, m + 1);
                        fillColumn(image, LIGHT, lightX, lightY, m + 1);
                        fillRow(image, DARK, darkX, darkY, m + 1);
                        fillColumn(image, DARK, darkX, darkY, m + 1);
                    }
                    fillRow(image, DARK, darkX, darkY, l - 1);
                    fillRow(image, LIGHT, lightX, lightY, l);
                    fillColumn(image, LIGHT, lightX, lightY, m - 1);
                }

                // These staircases start from the edge where the second coordinate is 0, at first
                // coordinate l + 2km + 1, with n - 2(k+1) + 1 steps; n = 5 gives 4 and then 2.
                for (k = 0; k < half; k++)
                {
                    int start = l + 2 * k * m + 1;
                    lightX[0] = start;
                    lightY[0] = 0;
                    fillColumn(image, LIGHT, lightX, lightY, m - 1);
                    darkX[0] = start;
                    darkY[0] = 1;
                    fillColumn(image, DARK, darkX, darkY, m - 2);
                    for (j = 0; j < n - (k + 1) * 2 + 1; j++)
                    {
                        fillRow(image, LIGHT, lightX, lightY, m + 1);
                        fillColumn(image, LIGHT, lightX, lightY, m + 1);
                        fillRow(image, DARK, darkX, darkY, m + 1);
                        fillColumn(image, DARK, darkX, darkY, m + 1);
                    }
                    fillRow(image, DARK, darkX, darkY, m - 2);
                    fillRow(image, LIGHT, lightX, lightY, m - 1);
                }

                // Dirs 0 and 1 take the even multiples l + 2km (half + 1 of them) and dirs 2 and 3
                // the odd ones l + (2k+1)m; with n = 3 that is l and l + 2m versus l + m.
                for (k = 0; k < half + 1; k++)
                {
                    int ds = l + 2 * k * m;
                    drawFormatCorner(image, 0, ds);
                    drawFormatCorner(image, 1, ds);
                }
                for (k = 0; k < half; k++)
                {
                    int ds = l + (2 * k + 1) * m;
                    drawFormatCorner(image, 2, ds);
                    drawFormatCorner(image, 3, ds);
                }
            }
        }

        // Every module still unset is left for data
        for (i = 0; i < image.width; i++)
        {
            for (j = 0; j < image.width; j++)
            {
                // Only cells still holding 0 after all the drawing become RESERVED, which are the
                // cells placeDataBits fills later; cells holding any marker keep it.
                if ((image.getPixel(i, j) & 0xFF) == 0)
                {
                    image.setPixel(i, j, RESERVED);
                }
            }
        }
    }

    /**
     * Fills the column.
     *
     * @param image The image.
     * @param value The fill value.
     * @param x     The x, advanced in place.
     * @param y     The y.
     * @param len   The length.
     */
    public static void fillColumn(ByteBitmap image, byte value, int[] x, int[] y, int len)
    {
        int i;

        // A len of 0 or less writes nothing and leaves x[0] unchanged.
        if (len > 0)
        {
            for (i = 0; i < len; i++)
            {
                image.setPixel(x[0], y[0], value);
                x[0]++;
            }
            // Steps back onto the last cell written so the next fillRow or fillColumn call starts
            // on it: x = 9 with len 3 writes 9, 10 and 11 and leaves x[0] at 11.
            x[0]--;
        }
    }

    /**
     * Fills the row.
     *
     * @param image The image.
     * @param value The fill value.
     * @param x     The x.
     * @param y     The y, advanced in place.
     * @param len   The length.
     */
    public static void fillRow(ByteBitmap image, byte value, int[] x, int[] y, int len)
    {
        int i;
        if (len > 0)
        {
            for (i = 0; i < len; i++)
            {
                image.setPixel(x[0], y[0], value);
                y[0]++;
            }
            // Same rule as fillColumn but along the second coordinate: y[0] is left on the last
            // written cell.
            y[0]--;
        }
    }

    /**
     * Draws the format corner.
     *
     * @param image The image.
     * @param dir   The direction.
     * @param ds    The position along the edge.
     */
    public static void drawFormatCorner(ByteBitmap image, int dir, int ds)
    {
        // Each case stamps a 3×2 block centred on ds: the outer line reads DARK, LIGHT, DARK and
        // the line beside it is all DARK; ds = 10 with dir 0 covers first coordinates 8–10. Any
        // other dir value draws nothing.
        switch (dir)
        {
            case 0:
                image.setPixel(ds - 2, 0, DARK);
                image.setPixel(ds - 1, 0, LIGHT);
                image.setPixel(ds, 0, DARK);
                image.setPixel(ds - 2, 1, DARK);
                image.setPixel(ds - 1, 1, DARK);
                image.setPixel(ds, 1, DARK);
                break;
            case 1:
                // This is the mirror image on the far edge: first coordinates width - 1 and width
                // - 2, second coordinates width - ds - 1 to width - ds + 1, so width 25 and ds 10
                // cover 14–16.
                image.setPixel(image.width - 1, image.width - ds - 1, DARK);
                image.setPixel(image.width - 1, image.width - ds, LIGHT);
                image.setPixel(image.width - 1, image.width - ds + 1, DARK);
                image.setPixel(image.width - 2, image.width - ds - 1, DARK);
                image.setPixel(image.width - 2, image.width - ds, DARK);
                image.setPixel(image.width - 2, image.width - ds + 1, DARK);
                break;
            case 2:
                // Draws the same notch along the far edge of the second coordinate.
                image.setPixel(ds - 2, image.width - 1, DARK);
                image.setPixel(ds - 1, image.width - 1, LIGHT);
                image.setPixel(ds, image.width - 1, DARK);
                image.setPixel(ds - 2, image.width - 2, DARK);
                image.setPixel(ds - 1, image.width - 2, DARK);
                image.setPixel(ds, image.width - 2, DARK);
                break;
            case 3:
                // Draws the notch along the edge where the first coordinate is 0, at the mirrored
                // second coordinates width - ds ± 1.
                image.setPixel(0, image.width - ds - 1, DARK);
                image.setPixel(0, image.width - ds, LIGHT);
                image.setPixel(0, image.width - ds + 1, DARK);
                image.setPixel(1, image.width - ds - 1, DARK);
                image.setPixel(1, image.width - ds, DARK);
                image.setPixel(1, image.width - ds + 1, DARK);
                break;
            default:
                break;
        }
    }

    /**
     * Places the data bits.
     *
     * @param image  The image.
     * @param blocks The blocks.
     */
    public static void placeDataBits(ByteBitmap image, ObjectList<Byte> blocks)
    {
        ObjectList bits = new ObjectList<>();
        int i;
        int j;
        int n;

        for (i = 0; i < blocks.size(); i++)
        {
            // Each byte is widened to 0–255 and split into 8 bit elements by BitUtils.toBitArray,
            // so bits holds 8 entries per block byte, in block order.
            bits.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(blocks.get(i).byteValue() & 0xFF, 8))));
        }

        n = 0;
        // The scan uses the second coordinate as the outer loop, so bits fill cells in that order
        // and skip every cell that is not RESERVED.
        for (j = 0; j < image.width; j++)
        {
            for (i = 0; i < image.width; i++)
            {
                if ((image.getPixel(i, j) & 0xFF) == RESERVED)
                {
                    // RESERVED cells left after the bits run out get 0, and bits beyond the
                    // RESERVED count are never written.
                    if (n < bits.size())
                    {
                        // The bit element is stored directly as the cell's byte value, replacing
                        // the RESERVED marker.
                        image.setPixel(i, j, ((Byte) bits.get(n)).byteValue());
                        n++;
                    }
                    else
                    {
                        image.setPixel(i, j, (byte) (0));
                    }
                }
            }
        }
    }
}
