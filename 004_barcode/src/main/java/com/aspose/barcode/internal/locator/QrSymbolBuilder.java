/*
 * Builds a grid of reference points for a QR symbol of a given version, gives each point pixel
 * coordinates, and then moves the points to match a grayscale image. The points are the
 * alignment-pattern centers from the code tables plus a frame of fixed points on the symbol
 * border. The entry methods all run createSymbolMatrix and then applyRefinement. Refinement runs
 * refineModules, then the optional finder-edge correction, then optional edge stretching. The
 * result comes back as the grid, as a layout bitmap, or as a bitmap binarized against an overlay.
 * Every step changes the MatrixCell objects in place, through their value, fixed, flagged and
 * visited fields.
 */
package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellGrid;
import com.aspose.barcode.internal.bitmap.MatrixCell;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.math.Holder;

public class QrSymbolBuilder  {
    /**
     * Reads the row for version-1 and collects entries until the first negative one, so a negative
     * value ends the list early and shorter rows can share one table width.
     */
    public static ObjectList<Integer> alignmentPositions(int version) {
        ObjectList<Integer> positions = new ObjectList<>();
        int len = BarcodeTables.alignmentPatternPositions[version - 1].length;
        for (int i = 0; i < len; ++i) {
            int position;
            if ((position = BarcodeTables.alignmentPatternPositions[version - 1][i]) >= 0)
                positions.addItem(position);
            else
                break;
        }

        return positions;
    }

    /**
     * Version 1 has no alignment patterns, so this uses two coordinates, 6 and 14, crossed into a
     * 2x2 grid of fixed cells at (6,6), (14,6), (6,14) and (14,14).
     */
    public static CellGrid createVersionOneMatrix() {
        final ObjectList<Integer> positions = new ObjectList<>();
        positions.addItem(6);
        positions.addItem(14);

        CellGrid matrix = new CellGrid(positions.size(), positions.size());
        for (int y = 0; y < positions.size(); ++y) {
            for (int x = 0; x < positions.size(); ++x)
                matrix.setCell(x, y, new MatrixCell(new PointInt(positions.get(x), positions.get(y)), true));
        }

        return matrix;
    }

    /**
     * Returns true for the top-left, top-right and bottom-left 7x7 corners only, not the
     * bottom-right. For example, with width 25, wdt_finder is 17, so x must be 18 to 24 for the
     * top-right case.
     */
    public static boolean isFinderArea(final MatrixCell cell, int width, int height) {
        int wdt_finder = width - 8;
        int hgt_finder = height - 8;
        final PointInt pos = cell.position;
        if (pos.getX() < 7 && pos.getY() < 7)
            return true;

        if (wdt_finder < pos.getX() && pos.getY() < 7)
            return true;

        if (pos.getX() < 7 && hgt_finder < pos.getY())
            return true;

        return false;
    }

    /**
     * Crosses the alignment positions into a square grid, so an entry with n positions gives n*n
     * cells. Cells that fall in a finder corner are marked fixed, so later refinement never
     * searches for them.
     */
    public static CellGrid createMatrix(int version) {
        if (1 > version || 40 < version)
            throw new ArgumentException("Version must be from 1 to 40");

        if (1 == version) {
            return createVersionOneMatrix();
        }

        int pitch = BarcodeTables.modulePitches[version - 1];
        final ObjectList<Integer> positions = alignmentPositions(version);
        CellGrid matrix = new CellGrid(positions.size(), positions.size());
        for (int y = 0; y < positions.size(); ++y) {
            for (int x = 0; x < positions.size(); ++x) {
                matrix.setCell(x, y, new MatrixCell(new PointInt(positions.get(x), positions.get(y)), false));
                if (isFinderArea(matrix.getCell(x, y), pitch, pitch))
                    matrix.getCell(x, y).fixed = true;
            }
        }

        return matrix;
    }

    // Surrounds the grid with a frame of fixed cells lying on the symbol border.
    public static CellGrid addBorder(CellGrid matrix, int wdt_sym, int hgt_sym) {
        // The inner grid is copied first because the edge loops below read each border cell's x or
        // y from the inner neighbour next to it. The corners are set on their own, and the edge
        // loops start and stop one short of them.
        CellGrid result = new CellGrid(matrix.width + 2, matrix.height + 2);
        for (int y = 1; y < result.height - 1; ++y) {
            for (int x = 1; x < result.width - 1; ++x)
                result.setCell(x, y, new MatrixCell(matrix.getCell(x - 1, y - 1)));
        }

        result.setCell(0, 0, new MatrixCell(new PointInt(0, 0), true));
        result.setCell(result.width - 1, 0, new MatrixCell(new PointInt(wdt_sym - 1, 0), true));
        result.setCell(0, result.height - 1, new MatrixCell(new PointInt(0, hgt_sym - 1), true));
        result.setCell(result.width - 1, result.height - 1, new MatrixCell(new PointInt(wdt_sym - 1, hgt_sym - 1), true));
        for (int x = 1; x < result.width - 1; ++x) {
            result.setCell(x, 0, new MatrixCell(new PointInt(result.getCell(x, 1).position.getX(), 0), true));
            result.setCell(x, result.height - 1, new MatrixCell(new PointInt(result.getCell(x, result.height - 2).position.getX(), hgt_sym - 1), true));
        }

        for (int y = 1; y < result.height - 1; ++y) {
            result.setCell(0, y, new MatrixCell(new PointInt(0, result.getCell(1, y).position.getY()), true));
            result.setCell(result.width - 1, y, new MatrixCell(new PointInt(wdt_sym - 1, result.getCell(result.width - 2, y).position.getY()), true));
        }

        return result;
    }

    public static void setModuleCoordinates(final CellGrid matrix, double scale_x, double scale_y) {
        // Adding half a module puts each point at the center of its module. For example, position
        // 6 at scale 4 becomes 6*4+2 = 26.
        double offset_x = scale_x / 2.0;
        double offset_y = scale_y / 2.0;
        for (int y = 0; y < matrix.height; ++y) {
            for (int x = 0; x < matrix.width; ++x) {
                final PointInt pos = matrix.getCell(x, y).position;
                PointFloat real_position = new PointFloat((float) (pos.getX() * scale_x + offset_x), (float) (pos.getY() * scale_y + offset_y));
                matrix.getCell(x, y).value = real_position;
            }
        }

    }

    /**
     * The border uses the module pitch as the symbol size on both axes, so the last border row and
     * column sit at pitch-1.
     */
    public static CellGrid createSymbolMatrix(int version, double scale) {
        int pitch = BarcodeTables.modulePitches[version - 1];
        CellGrid matrix = addBorder(createMatrix(version), pitch, pitch);
        setModuleCoordinates(matrix, scale, scale);
        return matrix;
    }

    /**
     * Gives the expected position of cell (x,y) as the crossing of a horizontal line and a
     * vertical line fitted through neighbours. Those neighbours were already refined, because
     * refineModules scans rows top to bottom and cells left to right. Returns null when the index
     * is outside the grid.
     */
    public static DualPoint estimateModule(final CellGrid grid, int x, int y) {
        if (0 > y || grid.height <= y)
            return null;

        if (0 > x || grid.width <= x)
            return null;

        Line hor = null;
        Line vert = null;
        // With more than two cells to the left, the line is fitted through cells 1..x-1 of this
        // row. Otherwise it is fitted through the whole inner part of the row above and then
        // moved, keeping its angle, to pass through the left neighbour.
        int hor_y = 2 < x ? y : y - 1;
        int hor_end = 2 < x ? x - 1 : grid.width - 2;
        final ObjectList<PointFloat> hor_points = new ObjectList<>();
        for (int i = 1; i <= hor_end; ++i)
            hor_points.addItem(grid.getCell(i, hor_y).value.copy());

        hor = GeometryUtil.bestLine(hor_points);
        if (2 >= x)
            hor = GeometryUtil.lineThroughPoint(hor.getAngle(), grid.getCell(x - 1, y).value);

        // The vertical line works the same way: column x over rows 1..y-1 when y > 2. Otherwise it
        // uses column x-1 over rows vert_start..y and then moves the line through the cell above.
        // When y is 1, it starts at the border row 0 so that it still has two points.
        int vert_x = 2 < y ? x : x - 1;
        int vert_end = 2 < y ? y - 1 : y;
        int vert_start = 1 == y ? 0 : 1;
        final ObjectList<PointFloat> vert_points = new ObjectList<>();
        for (int i = vert_start; i <= vert_end; ++i)
            vert_points.addItem(grid.getCell(vert_x, i).value.copy());

        vert = GeometryUtil.bestLine(vert_points);
        if (2 >= y)
            vert = GeometryUtil.lineThroughPoint(vert.getAngle(), grid.getCell(x, y - 1).value);

        return vert != null && hor != null ? GeometryUtil.intersect(vert, hor) : null;
    }

    public static void refineModules(CellGrid matrix, final ByteBitmap img, double scale) {
        // The default tolerance is 3.2 modules. For example, at scale 4 a detected module may be
        // up to 12.8 pixels away from its estimate.
        refineModulesWithTolerance(matrix, img, scale, scale * 3.2D);
    }

    /**
     * Only interior cells are visited, so x and y stay at 1 or more, and the x-1 and y-1 lookups
     * in estimateModule stay in range.
     */
    public static void refineModulesWithTolerance(CellGrid matrix, final ByteBitmap img, double scale, double tolerance) {
        for (int y = 1; y < matrix.height - 1; ++y) {
            for (int x = 1; x < matrix.width - 1; ++x) {
                MatrixCell cell = matrix.getCell(x, y);
                DualPoint estimation;
                // The estimate replaces the cell value for fixed cells too, so finder-area points
                // follow the fitted lines even though no module search is run for them.
                if ((estimation = estimateModule(matrix, x, y)) != null)
                    cell.value = estimation.getPrecisePoint();

                // A detected module is accepted only if it lies close enough to the estimated position
                if (!cell.fixed && ((estimation = PatternFinder.findModule(matrix.getCell(x, y), img, scale)) != null && GeometryUtil.distance(cell.value, estimation.getPrecisePoint()) <= tolerance || (estimation = PatternFinder.findModuleFallback(matrix.getCell(x, y), img, scale)) != null && GeometryUtil.distance(cell.value, estimation.getPrecisePoint()) <= tolerance)) {
                    // If findModule finds a point that is too far away, the fallback search is
                    // still tried. Whichever result passes the tolerance is the one copied here.
                    estimation.getPrecisePoint().copyTo(cell.value);
                    cell.flagged = true;
                    cell.visited = true;
                }
            }
        }
        // The bottom edge must be fixed before the right edge. fixRightEdge fits every row,
        // including the bottom row that fixBottomEdge has just rewritten, and it overwrites the
        // bottom-right corner that fixBottomEdge also set.
        fixBottomEdge(matrix);
        fixRightEdge(matrix);
    }

    public static void fixBottomEdge(CellGrid matrix) {
        // The bottom line keeps the angle of the last interior row but passes through the
        // bottom-left border corner. Each column from 1 rightward is then crossed with this line,
        // and column 0 stays as it is.
        Line bottom = GeometryUtil.lineThroughPoint(fitRow(matrix, matrix.height - 2).getAngle(), matrix.getCell(0, matrix.height - 1).value);
        for (int x = 1; x < matrix.width; ++x) {
            DualPoint estimation;
            if ((estimation = GeometryUtil.intersect(fitColumn(matrix, x), bottom)) != null)
                matrix.getCell(x, matrix.height - 1).value = estimation.getPrecisePoint();

        }

    }

    public static Line fitRow(final CellGrid matrix, int y) {
        // Grids narrower than 5, such as the bordered version 1 grid of width 4, use a line
        // through border cell 0 and the last interior cell. Wider grids skip both border cells and
        // interior column 1 in the fit.
        if (5 > matrix.width)
            return new Line(matrix.getCell(0, y).value, matrix.getCell(matrix.width - 2, y).value);

        final ObjectList<PointFloat> points = new ObjectList<>();
        for (int x = 2; x < matrix.width - 1; ++x)
            points.addItem(matrix.getCell(x, y).value.copy());

        return GeometryUtil.bestLine(points);
    }

    /**
     * The column fit mirrors fitRow: short grids join row 0 to the last interior row, and taller
     * grids fit rows 2..height-2.
     */
    public static Line fitColumn(final CellGrid matrix, int x) {
        if (5 > matrix.height)
            return new Line(matrix.getCell(x, 0).value, matrix.getCell(x, matrix.height - 2).value);

        final ObjectList<PointFloat> points = new ObjectList<>();
        for (int y = 2; y < matrix.height - 1; ++y)
            points.addItem(matrix.getCell(x, y).value.copy());

        return GeometryUtil.bestLine(points);
    }

    public static void fixRightEdge(CellGrid matrix) {
        // Passes through the top-right border corner with the angle of the last interior column.
        // Each row from 1 down is crossed with it to place the right border cell.
        Line right = GeometryUtil.lineThroughPoint(fitColumn(matrix, matrix.width - 2).getAngle(), matrix.getCell(matrix.width - 1, 0).value);
        for (int y = 1; y < matrix.height; ++y) {
            DualPoint estimation;
            if ((estimation = GeometryUtil.intersect(right, fitRow(matrix, y))) != null)
                matrix.getCell(matrix.width - 1, y).value = estimation.getPrecisePoint();

        }

    }

    /**
     * Uses the names as they stand: bottom_expected is used as the x index of the second interior
     * column from the right, and right_expected as the y index of the last interior row.
     */
    public static void refineFinderEdges(CellGrid matrix, final ByteBitmap img, int version, double scale, boolean force) {
        int top_expected = 1;
        int bottom_expected = matrix.width - 2;
        int left_expected = 1;
        int right_expected = matrix.height - 2;
        // Y is corrected for cells (1,1) and (width-2,1) only when the row lookup returns null,
        // unless force is set. Each finder search returns its coordinate as a Double inside the
        // Holder.
        if (null == GridUtils.nearestRowY(matrix, 1, left_expected) || force) {
            Holder estimation;
            MatrixCell cell;
            if ((estimation = PatternFinder.findTopLeftFinderY(cell = matrix.getCell(top_expected, left_expected), version, img, scale, true)) != null) {
                cell.value = new PointFloat(cell.value.getX(), (float) ((Double) estimation.value).doubleValue());
                cell.visited = true;
            }

            if ((estimation = PatternFinder.findTopRightFinderY(cell = matrix.getCell(bottom_expected, top_expected), version, img, scale, true)) != null) {
                cell.value = new PointFloat(cell.value.getX(), (float) ((Double) estimation.value).doubleValue());
                cell.visited = true;
            }
        }

        // X is corrected for cells (1,1) and (1,height-2) under the same condition. These cells
        // are marked flagged, while the Y corrections above mark them visited.
        if (null == GridUtils.nearestColumnX(matrix, top_expected, left_expected) || force) {
            Holder estimation;
            MatrixCell cell;
            if ((estimation = PatternFinder.findTopLeftFinderX(cell = matrix.getCell(top_expected, left_expected), version, img, scale, true)) != null) {
                cell.value = new PointFloat((float) ((Double) estimation.value).doubleValue(), cell.value.getY());
                cell.flagged = true;
            }

            if ((estimation = PatternFinder.findBottomLeftFinderX(cell = matrix.getCell(top_expected, right_expected), version, img, scale, true)) != null) {
                cell.value = new PointFloat((float) ((Double) estimation.value).doubleValue(), cell.value.getY());
                cell.flagged = true;
            }
        }

    }

    /**
     * refine_finders follows the ToggleMode values: 0 skips the finder step, 1 runs it only where
     * the lookups fail, and 2 forces it. stretch_edge 1 stretches by average and 2 by closest,
     * matching SampleMode. Any other nonzero value stretches nothing.
     */
    public static void applyRefinement(CellGrid matrix, final ByteBitmap img, int version, double scale, int refine_finders, int stretch_edge) {
        refineModules(matrix, img, scale);
        if (0 != refine_finders) {
            refineFinderEdges(matrix, img, version, scale, 2 == refine_finders);
        }

        if (0 != stretch_edge) {
            if (1 == stretch_edge)
                GridUtils.stretchEdgesAverage(matrix);

            if (2 == stretch_edge)
                GridUtils.stretchEdgesClosest(matrix);
        }

    }

    public static CellGrid buildMatrix(final ByteBitmap img, int version, double scale, int refine_finders, int stretch_edge) {
        CellGrid matrix = createSymbolMatrix(version, scale);
        applyRefinement(matrix, img, version, scale, refine_finders, stretch_edge);
        return matrix;
    }

    public static PixelBitmap buildResult(final ByteBitmap img, int version, double scale, int refine_finders, int stretch_edge) {
        CellGrid matrix = createSymbolMatrix(version, scale);
        applyRefinement(matrix, img, version, scale, refine_finders, stretch_edge);
        return GridUtils.buildLayout(matrix);
    }

    public static ByteBitmap buildMatrixWithOverlay(final ByteBitmap img, final ByteBitmap overlay, int version, double scale, int refine_finders, int stretch_edge, int sample_mode, double ratio) {
        CellGrid matrix = createSymbolMatrix(version, scale);
        applyRefinement(matrix, img, version, scale, refine_finders, stretch_edge);
        // The refined layout is turned into a grid of points at the image size and then binarized
        // against the overlay, using sample_mode and ratio.
        return Binarization.binarizeByRatio(Binarization.buildGridFromPoints(GridUtils.buildLayout(matrix), scale, new SizeInt(img.width, img.height)), overlay, sample_mode, ratio);
    }

    public static CellGrid buildTransformedMatrix(CellCorners approx, final ByteBitmap img, int version, int scale) {
        CellGrid matrix = createSymbolMatrix(version, scale);
        int pitch = BarcodeTables.modulePitches[version - 1];
        // The ideal symbol is a square of pitch*scale pixels. For example, a pitch of 25 at scale
        // 4 gives corners (0,0), (99,0), (99,99) and (0,99), which are mapped onto the detected
        // quadrilateral.
        int wdt_ideal = pitch * scale;
        SizeInt size_ideal = new SizeInt(wdt_ideal, wdt_ideal);
        final CellCorners corners_ideal = new CellCorners(
                new PointFloat(0.0F, 0.0F),
                new PointFloat(size_ideal.getWidth() - 1, 0.0F),
                new PointFloat(size_ideal.getWidth() - 1, size_ideal.getHeight() - 1),
                new PointFloat(0.0F, size_ideal.getHeight() - 1));
        ImageWarp.PerspectiveTransform warp = new ImageWarp.PerspectiveTransform(corners_ideal, approx);
        for (int x = 0; x < matrix.width; ++x) {
            for (int y = 0; y < matrix.height; ++y) {
                MatrixCell cell;
                // Cells missing from the grid, or whose value equals PointFloat.EMPTY, are left
                // unmapped.
                if ((cell = matrix.getCellOrNull(x, y)) != null && !PointFloat.areEqual(cell.value, PointFloat.EMPTY))
                    matrix.getCell(x, y).value = warp.mapPoint(cell.value);
            }
        }
        // The scale is recalculated from the warped top edge. For example, a 200-pixel edge with
        // pitch 25 gives 8 pixels per module. ToggleMode.force is passed as stretch_edge, which is
        // 2 and so selects closest stretching.
        applyRefinement(matrix, img, version, GeometryUtil.distance(approx.topLeft, approx.topRight) / pitch, ToggleMode.enabled, ToggleMode.force);
        return matrix;
    }


    public static final class ToggleMode extends EnumBase {
        /**
         * Refinement toggle - Disabled
         */
        public final static int disabled = 0;

        /**
         * Refinement toggle - Enabled
         */
        public final static int enabled = 1;

        /**
         * Refinement toggle - Forced
         */
        public final static int force = 2;

        static {
            // Registers the names with their integer values so that EnumBase can map between the
            // two.
            register(new SequentialEnumInfo(ToggleMode.class, Integer.class) {{
                addValue("Disabled", disabled);
                addValue("Enabled", enabled);
                addValue("Force", force);
            }});
        }
    }


    public static final class SampleMode extends EnumBase {
        /**
         * Sample mode - Disabled
         */
        public final static int disabled = 0;

        /**
         * Sample mode - Average
         */
        public final static int average = 1;

        /**
         * Sample mode - Closest
         */
        public final static int closest = 2;

        static {
            // Registers the names with their integer values in the same way as ToggleMode.
            register(new SequentialEnumInfo(SampleMode.class, Integer.class) {{
                addValue("Disabled", disabled);
                addValue("Average", average);
                addValue("Closest", closest);
            }});
        }

    }
}
