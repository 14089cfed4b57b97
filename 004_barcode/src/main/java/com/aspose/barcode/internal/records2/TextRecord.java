/*
 * Encodes a string as a text record: setText fills data and padding, the style's measurer lays the
 * text out to find an anchor stored in left and top, and length is computed from the flags, data
 * and padding. Point constructors lay out from the point with an alignment decoded from 0;
 * rectangle constructors also store the bounds, derive flags from wrapText and use the given mode.
 * In each worker, defaultFlags and setText run before computeSize, because the header size depends
 * on flag256 and the total on data and padding.
 */
package com.aspose.barcode.internal.records2;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

public class TextRecord extends BaseRecord {
    public int left = 0;
    public int top = 0;
    public long timestamp = 0;
    /**
     * Constructors replace this default through resolveFlags, which can only set flag2.
     */
    public long defaultFlags = com.aspose.barcode.internal.config.BarcodeFlags.flag2;
    public long encoding = 2;
    public float scaleX = 1.f;
    public float scaleY = 1.f;
    public com.aspose.barcode.internal.records.RectRecord bounds = new com.aspose.barcode.internal.records.RectRecord();
    public byte[] data = new byte[0];
    public int padding = 0;

    public TextRecord() {
        super(108, 0);
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, PointF point) {
        this(text, style, com.aspose.barcode.internal.drawing.PointInt.fromPointF(point));
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, Point point) {
        this();
        // The point form has no bounds, so resolveFlags returns 0 here whatever the wrap argument.
        this.defaultFlags = resolveFlags(false, true);
        setText(text);

        TextPaint textPaint = new TextPaint(style.createPaint());
        // The layout box starts at the point with Integer.MAX_VALUE width and height, so its size
        // does not limit the text; findAnchor with mode 0 reduces the laid-out lines to the point
        // stored in left and top.
        Point anchor = com.aspose.barcode.internal.layout3.LayoutHelper.findAnchor(style.measurer.layoutLines(text, textPaint, com.aspose.barcode.internal.drawing.RectFloat.fromIntRect(new com.aspose.barcode.internal.drawing.IntRect(point.x, point.y, 2147483647, 2147483647)).copy(), com.aspose.barcode.internal.layout3.LayoutHelper.decodeAlignment(0)), 0);
        this.left = anchor.x;
        this.top = anchor.y;
        this.length = computeSize();
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.RectFloat rect, long mode) {
        this(text, style, rect.copy(), mode, true);
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.IntRect rect, long mode) {
        this(text, style, rect.copy(), mode, true);
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.RectFloat rect, long mode, boolean wrapText) {
        this(text, style, com.aspose.barcode.internal.drawing.IntRect.fromRectFRounded(rect.copy()).copy(), mode, wrapText);
    }

    public TextRecord(String text, com.aspose.barcode.internal.layout3.TextStyle style, com.aspose.barcode.internal.drawing.IntRect rect, long mode, boolean wrapText) {
        this();
        this.bounds = new com.aspose.barcode.internal.records.RectRecord(rect.copy());
        // With bounds present, flag2 is set only when wrapText is false.
        this.defaultFlags = resolveFlags(true, wrapText);
        setText(text);

        TextPaint textPaint = new TextPaint(style.createPaint());
        // Only the rectangle's x and y shape the layout box, which is unbounded in width and
        // height, while the full rectangle stays in bounds; mode picks both the decoded alignment
        // and the anchor.
        Point anchor = com.aspose.barcode.internal.layout3.LayoutHelper.findAnchor(style.measurer.layoutLines(text, textPaint, com.aspose.barcode.internal.drawing.RectFloat.fromIntRect(new com.aspose.barcode.internal.drawing.IntRect(rect.getX(), rect.getY(), 2147483647, 2147483647)).copy(), com.aspose.barcode.internal.layout3.LayoutHelper.decodeAlignment(mode)), mode);
        this.left = anchor.x;
        this.top = anchor.y;
        this.length = computeSize();
    }

    public int computeSize() {
        int headerSize = 36;
        // The header is 52 bytes when flag256 is clear and 36 otherwise; for example, 10 data
        // bytes get 2 padding bytes, so with flag256 clear the total is 52 + 10 + 2 = 64.
        if (0 == (this.defaultFlags & com.aspose.barcode.internal.config.BarcodeFlags.flag256)) {
            headerSize = 52;
        }
        return headerSize + data.length + padding;
    }

    /**
     * Sets timestamp, data and padding together but does not touch length, so a later call leaves
     * length until computeSize() is stored again; null text throws at text.length(). Padding
     * rounds data up to a multiple of 4, so 10 bytes get 2 and 12 bytes get 0.
     */
    public final void setText(String text) {
        // timestamp comes from the character count through NumberUtil.roundUp with 9, not from the
        // encoded byte count.
        this.timestamp = com.aspose.barcode.internal.math.NumberUtil.roundUp(text.length(), 9);
        this.data = com.aspose.barcode.internal.config2.CharsetCodec.getUnicode().encode(text);
        // pad the encoded text up to a 4-byte boundary
        this.padding = (data.length % 4 == 0) ? 0 : (4 - data.length % 4);
    }

    /**
     * Returns flag2 only for a bounded record that does not wrap; every other combination gives 0.
     */
    public final long resolveFlags(boolean hasBounds, boolean wrapText) {
        long flags = 0;
        if (!wrapText && hasBounds) {
            flags |= com.aspose.barcode.internal.config.BarcodeFlags.flag2;
        }
        return flags;
    }
}
