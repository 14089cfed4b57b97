package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.barcode.internal.detector2.SymbolState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;

import java.util.ArrayList;
import java.util.List;

/**
 * Module grids of Data Matrix symbols: checks them against the symbol size table
 * (DataMatrixEncoder.symbolRows/symbolColumns) and builds the work state of a symbol cut out of
 * the image and straightened to the grid.
 */
public class RegionUtil {

    /** True when the grid has the row and column count of a Data Matrix size. */
    public static boolean isPlausible(Region region) {
        return sizeIndex(region.height, region.width) >= 0;
    }

    /** True when the grid has positive module sizes and a Data Matrix size. */
    public static boolean isValidRegion(Region region) {
        return region != null && region.scaleX > 0 && region.scaleY > 0 && isPlausible(region);
    }

    public static int sizeIndex(int rows, int columns) {
        for (int i = 0; i < DataMatrixEncoder.symbolRows.length; i++) {
            if (DataMatrixEncoder.symbolRows[i] == rows && DataMatrixEncoder.symbolColumns[i] == columns) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The Data Matrix sizes fitted to the symbol's sides: the bottom side holds the columns, the
     * left side the rows. With nearestFirst the sizes closest to the hint's module counts come
     * first, otherwise they keep the table order.
     */
    public static List<Region> findRegions(Corners geometry, Region hint, boolean nearestFirst) {
        double widthX = GeometryUtil.distance(geometry.bottomLeft, geometry.bottomRight);
        double widthY = GeometryUtil.distance(geometry.bottomLeft, geometry.topLeft);
        List<Region> regions = new ArrayList<>();
        for (int i = 0; i < DataMatrixEncoder.symbolRows.length; i++) {
            int rows = DataMatrixEncoder.symbolRows[i];
            int columns = DataMatrixEncoder.symbolColumns[i];
            regions.add(new Region(widthX / columns, widthY / rows, columns, rows));
        }
        if (nearestFirst) {
            regions.sort((a, b) -> Integer.compare(gridDistance(a, hint), gridDistance(b, hint)));
        }
        return regions;
    }

    private static int gridDistance(Region region, Region hint) {
        return Math.abs(region.width - hint.width) + Math.abs(region.height - hint.height);
    }

    /**
     * Cuts the quadrilateral out of the source and warps it to region.width * scaleX by
     * region.height * scaleY pixels (bilinear or nearest), binarizes it and returns it with a
     * symbol whose corners are the corners of the warped image. The symbol's result keeps the
     * quadrilateral in source coordinates, the place reported for a decoded symbol.
     */
    public static WorkState createWorkState(CellCorners polygon, ByteBitmap source, Region region, boolean bilinear, AbortCheck abortCheck) {
        int width = (int) MathUtil.round(region.width * region.scaleX);
        int height = (int) MathUtil.round(region.height * region.scaleY);
        SizeInt size = new SizeInt(width, height);
        // The fill byte -1 (0xFF, white) is used for pixels that fall outside the source bitmap.
        ByteBitmap warped = bilinear ? ImageWarp.warpBilinearCorners(source, size, polygon, (byte) -1)
                : ImageWarp.warpNearestCorners(source, size, polygon, (byte) -1);
        abortCheck.shouldAbort(true);
        ByteBitmap binary = Binarizer.adaptiveBinarizeWithProgress(warped, abortCheck);

        SymbolState state = new SymbolState();
        // toPolygon lists corner3, corner2, corner4, corner1 as top-left, top-right,
        // bottom-right, bottom-left.
        state.corner3 = new PointFloat(0f, 0f);
        state.corner2 = new PointFloat(width - 1, 0f);
        state.corner4 = new PointFloat(width - 1, height - 1);
        state.corner1 = new PointFloat(0f, height - 1);
        state.params = new Region(region);
        state.scaleX = region.scaleX;
        state.scaleY = region.scaleY;
        state.result = new Corners(polygon);
        return new WorkState(new Region(region), warped, binary, state);
    }
}
