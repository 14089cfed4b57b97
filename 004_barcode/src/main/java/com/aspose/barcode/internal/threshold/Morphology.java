/*
 * Performs one 3x3 step of dilation or erosion on a byte bitmap whose pixels are WILDCARD (-1) or
 * BACKGROUND (0), working on a copy so the input is left unchanged. Each operation first uses
 * findPoints to collect the pixels to change and only then writes them with fillPoints; writing
 * during the scan would let one change trigger the next and spread across the image.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import java.util.ArrayList;
import java.util.List;

public class Morphology {

    public static final byte WILDCARD = -1;
    public static final byte BACKGROUND = 0;

    public static ByteBitmap dilate(ByteBitmap bitmap) {
        ByteBitmap processedBitmap = new ByteBitmap(bitmap);
        // Background pixels touching a wildcard pixel turn wildcard; every edge pixel qualifies,
        // because outside pixels count as WILDCARD.
        List<ShortPoint> foregroundPoints = findPoints(processedBitmap, BACKGROUND, WILDCARD);
        fillPoints(processedBitmap, foregroundPoints, WILDCARD);
        return processedBitmap;
    }

    public static ByteBitmap erode(ByteBitmap bitmap) {
        ByteBitmap processedBitmap = new ByteBitmap(bitmap);
        // Wildcard pixels touching a background pixel; an edge pixel matches only if a neighbour
        // inside the image is BACKGROUND.
        List<ShortPoint> backgroundPoints = findPoints(processedBitmap, WILDCARD, BACKGROUND);
        fillPoints(processedBitmap, backgroundPoints, BACKGROUND);
        return processedBitmap;
    }

    public static void fillPoints(ByteBitmap bitmap, List<ShortPoint> points, byte what) {
        byte[] pixels = bitmap.pixels;
        for (int i = 0; i < points.size(); i++) {
            ShortPoint pt = points.get(i);
            pixels[pt.y * bitmap.width + pt.x] = what;
        }
    }

    /**
     * Scans row by row and returns pixels equal to what with condition in their 3x3 window; other
     * pixel values are never matched.
     */
    public static List<ShortPoint> findPoints(ByteBitmap bitmap, byte what, byte condition) {
        List<ShortPoint> points = new ArrayList<ShortPoint>();
        byte[] pixels = bitmap.pixels;
        for (int y = 0; y < bitmap.height; y++) {
            for (int x = 0; x < bitmap.width; x++) {
                if (pixels[y * bitmap.width + x] == what && hasNeighbor(bitmap, condition, x, y)) {
                    ShortPoint p = new ShortPoint((short) x, (short) y);
                    points.add(p);
                }
            }
        }
        return points;
    }

    /**
     * The window includes the centre pixel itself.
     */
    public static boolean hasNeighbor(ByteBitmap bitmap, byte what, int x, int y) {
        final byte[] pixels = bitmap.pixels;
        if (x == 0 || x == bitmap.width - 1 || y == 0 || y == bitmap.height - 1) {
            // Check image border; pixels outside the image count as WILDCARD
            if (WILDCARD == what) {
                return true;
            }
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int xx = x + dx, yy = y + dy;
                    if (xx >= 0 && xx < bitmap.width && yy >= 0 && yy < bitmap.height && pixels[yy * bitmap.width + xx] == what) {
                        return true;
                    }
                }
            }
        } else {
            // Interior pixels have all eight neighbours in range, so no bounds checks are needed.
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (pixels[(y + dy) * bitmap.width + x + dx] == what) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
