/*
 * Converts lengths between numeric unit codes at a given dpi, and repackages point arrays into
 * record types with bounding boxes. convertUnits passes a value through toPoints to a shared
 * intermediate scale and back out through fromPoints, whose per-code factors mirror each other.
 * The point helpers chain PointF to Point to PointDataRecord, and boundsOf and boundsOfShort take
 * the extremes of such record arrays.
 */
package com.aspose.barcode.internal.layout3;

import android.graphics.Point;
import android.graphics.PointF;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records.PointDataRecord;
import com.aspose.barcode.internal.records.RectRecord;
import com.aspose.barcode.internal.records.ShortPointRecord;

public class Geometry {
    /**
     * Divides by dpi and multiplies by 25.4 before rounding; for example, 96 at dpi 96 gives 25.4,
     * which is stored as 25.
     */
    public static int unitsToMm(double value, double dpi) {
        return NumberUtil.toInt32(Double.valueOf(MathUtil.round(value / dpi * 25.4d)), 14);
    }

    /**
     * Scales by factor over dpi and then divides by ten; for example, value 200 at dpi 100 with
     * factor 50 gives 10.
     */
    public static int scaledToMm(double value, double dpi, double factor) {
        return NumberUtil.toInt32(Double.valueOf(MathUtil.round(factor / dpi * value / 10.0d)), 14);
    }

    public static double convertUnits(double value, double dpi, int fromUnit, int toUnit) {
        // When the codes are equal the value is returned untouched. Otherwise, for value 2 at dpi
        // 96 from code 4 to code 3, toPoints gives 192 and fromPoints gives 192 * 72 / 96 = 144.
        return fromUnit == toUnit ? value : fromPoints(toPoints(value, dpi, fromUnit), dpi, toUnit);
    }

    /**
     * Multiplies by dpi and divides by the code's factor (75, 72, 300 or 25.4); code 4 only
     * multiplies by dpi. Any other code passes the value through unchanged.
     */
    public static double toPoints(double value, double dpi, int unit) {
        switch (unit) {
            case 1:
                return (value * dpi) / 75.0d;
            case 3:
                return (value * dpi) / 72.0d;
            case 4:
                return value * dpi;
            case 5:
                return (value * dpi) / 300.0d;
            case 6:
                return (value * dpi) / 25.4d;
            default:
                return value;
        }
    }

    /**
     * For every code this reverses toPoints, so toPoints followed by fromPoints with the same code
     * and dpi gives back the value up to floating-point error.
     */
    public static double fromPoints(double value, double dpi, int unit) {
        switch (unit) {
            case 1:
                return (value * 75.0d) / dpi;
            case 3:
                return (value * 72.0d) / dpi;
            case 4:
                return value / dpi;
            case 5:
                return (value * 300.0d) / dpi;
            case 6:
                return (value * 25.4d) / dpi;
            default:
                return value;
        }
    }

    /**
     * The result has the same length as the input, and element i comes from element i through
     * PointInt.fromPointF.
     */
    public static Point[] toAndroidPoints(PointF[] pointFArr) {
        Point[] pointArr = new Point[pointFArr.length];
        for (int i = 0; i < pointFArr.length; i++) {
            pointArr[i] = PointInt.fromPointF(pointFArr[i]);
        }
        return pointArr;
    }

    public static PointDataRecord[] toPrimitivePoints(PointF[] pointFArr) {
        return wrapPoints(toAndroidPoints(pointFArr));
    }

    public static PointDataRecord[] wrapPoints(Point[] pointArr) {
        PointDataRecord[] pointDataRecordArr = new PointDataRecord[pointArr.length];
        for (int i = 0; i < pointArr.length; i++) {
            pointDataRecordArr[i] = new PointDataRecord(pointArr[i]);
        }
        return pointDataRecordArr;
    }

    public static ShortPointRecord[] wrapShortPoints(Point[] pointArr) {
        ShortPointRecord[] shortPointRecordArr = new ShortPointRecord[pointArr.length];
        for (int i = 0; i < pointArr.length; i++) {
            shortPointRecordArr[i] = new ShortPointRecord(pointArr[i]);
        }
        return shortPointRecordArr;
    }

    /**
     * An empty array yields a default RectRecord. Otherwise the first point seeds all four
     * extremes and the loop widens them, so a single point gives a rectangle whose minimum and
     * maximum coincide.
     */
    public static RectRecord boundsOf(PointDataRecord[] pointDataRecordArr) {
        if (pointDataRecordArr.length <= 0) {
            return new RectRecord();
        }
        int y = pointDataRecordArr[0].y;
        int x = pointDataRecordArr[0].x;
        int minY = y;
        int maxY = y;
        int maxX = x;
        int minX = x;
        for (int i = 1; i < pointDataRecordArr.length; i++) {
            minY = MathUtil.min(minY, pointDataRecordArr[i].y);
            minX = MathUtil.min(minX, pointDataRecordArr[i].x);
            maxY = MathUtil.max(maxY, pointDataRecordArr[i].y);
            maxX = MathUtil.max(maxX, pointDataRecordArr[i].x);
        }
        return new RectRecord(minX, minY, maxX, maxY);
    }

    /**
     * Uses the same extreme search as boundsOf, applied to short-point records.
     */
    public static RectRecord boundsOfShort(ShortPointRecord[] shortPointRecordArr) {
        if (shortPointRecordArr.length <= 0) {
            return new RectRecord();
        }
        int y = shortPointRecordArr[0].y;
        int x = shortPointRecordArr[0].x;
        int minY = y;
        int maxY = y;
        int maxX = x;
        int minX = x;
        for (int i = 1; i < shortPointRecordArr.length; i++) {
            minY = MathUtil.min(minY, shortPointRecordArr[i].y);
            minX = MathUtil.min(minX, shortPointRecordArr[i].x);
            maxY = MathUtil.max(maxY, shortPointRecordArr[i].y);
            maxX = MathUtil.max(maxX, shortPointRecordArr[i].x);
        }
        return new RectRecord(minX, minY, maxX, maxY);
    }
}
