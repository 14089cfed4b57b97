package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * Flood fill over the zero cells of a byte grid, as RegionDetector collects its connected
 * components.
 */
class FloodFill {

    /**
     * Grows from the seed points through neighbouring cells that hold 0, writing value into every
     * cell it takes. The seeds (already marked by the caller) and every taken cell are appended to
     * filled, seeds first. With diagonal the 8 neighbours count, otherwise the 4 side neighbours.
     * The fill stops as soon as filled holds limit points, so a caller can tell an oversized
     * component by filled.size() reaching limit.
     */
    static void fill(BitMatrix2 grid, ArrayList2<Point2> seeds, int value, boolean diagonal, ArrayList2<Point2> filled, int limit) {
        int width = grid.getWidth();
        int height = grid.getHeight();
        byte[] data = grid.getData();
        byte mark = (byte) value;

        ArrayList2<Point2> front = new ArrayList2<Point2>();
        for (Point2 seed : seeds) {
            filled.add(new Point2(seed.getX(), seed.getY()));
            front.add(new Point2(seed.getX(), seed.getY()));
            if (limit <= filled.size())
                return;
        }

        // Breadth first, one wave at a time: each pass expands the cells taken in the pass before.
        while (0 < front.size()) {
            ArrayList2<Point2> next = new ArrayList2<Point2>();
            for (Point2 point : front) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        if (dx == 0 && dy == 0)
                            continue;
                        if (!diagonal && dx != 0 && dy != 0)
                            continue;
                        int nx = point.getX() + dx;
                        int ny = point.getY() + dy;
                        if (nx < 0 || ny < 0 || width <= nx || height <= ny)
                            continue;
                        int index = ny * width + nx;
                        if (0 != data[index])
                            continue;
                        data[index] = mark;
                        Point2 taken = new Point2(nx, ny);
                        filled.add(taken);
                        if (limit <= filled.size())
                            return;
                        next.add(new Point2(nx, ny));
                    }
                }
            }
            front = next;
        }
    }
}
