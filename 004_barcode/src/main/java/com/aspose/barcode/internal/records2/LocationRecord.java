/*
 * Builds a text-placement record from a string, a TextStyle and either a point or a rectangle.
 * Each constructor chains into one of two workers: the point worker builds a point-anchored
 * TextRecord, and the rectangle worker builds a boxed TextRecord with a mode and a wrap flag. Both
 * workers pass headerSize to the TextRecord and set length to headerSize plus content.getSize(),
 * so length can only be computed once content is assigned.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;

public class LocationRecord extends BaseRecord {
    /**
     * Fixed byte count that precedes the text content; it is added to length and also handed to
     * TextRecord.
     */
    public static final int headerSize = 36;
    public com.aspose.barcode.internal.records.RectRecord origin = new com.aspose.barcode.internal.records.RectRecord();
    public long mode = 2;
    public float offsetX = 0.f;
    public float offsetY = 0.f;
    public com.aspose.barcode.internal.records.TextRecord content = new com.aspose.barcode.internal.records.TextRecord();

    public LocationRecord() {
        super(84, 0);
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, PointF point) {
        // Float points are converted with PointInt.fromPointF and then reach the Point worker.
        this(value, style, com.aspose.barcode.internal.drawing.PointInt.fromPointF(point));
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, Point origin) {
        this();
        this.content = new com.aspose.barcode.internal.records.TextRecord(value, style, origin, headerSize);
        this.length = headerSize + content.getSize();
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.IntRect rect, long mode) {
        // Rectangle overloads that take no wrapText argument pass true.
        this(value, style, rect.copy(), mode, true);
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.RectFloat rect, long mode) {
        this(value, style, rect.copy(), mode, true);
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.RectFloat rect, long mode, boolean wrapText) {
        // Float rectangles are rounded to an IntRect through fromRectFRounded, so both kinds of
        // rectangle end in the IntRect worker.
        this(value, style, com.aspose.barcode.internal.drawing.IntRect.fromRectFRounded(rect.copy()).copy(), mode, wrapText);
    }

    public LocationRecord(String value, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.IntRect rect, long mode, boolean wrapText) {
        this();
        this.content = new com.aspose.barcode.internal.records.TextRecord(value, style, rect.copy(), mode, headerSize, wrapText);
        this.length = headerSize + content.getSize();
    }
}
