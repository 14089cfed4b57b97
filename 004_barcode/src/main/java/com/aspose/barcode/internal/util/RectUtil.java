/*
 * Both methods return a new rectangle: translate shifts the top-left corner and keeps the size,
 * while inflate keeps the corner and grows width and height.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.drawing.RectFloat;

public class RectUtil {

    public static RectFloat translate(RectFloat rect, float dx, float dy) {
        return new RectFloat(rect.getLeft() + dx, rect.getTop() + dy, rect.getWidth(), rect.getHeight());
    }

    public static RectFloat inflate(RectFloat rect, float dx, float dy) {
        return new RectFloat(rect.getLeft(), rect.getTop(), rect.getWidth() + dx, rect.getHeight() + dy);
    }
}
