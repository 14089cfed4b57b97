/*
 * Lists the two area drawing modes, CORNERS and LINE.
 */
package com.aspose.barcode.internal.overlay2;

public enum AreaDrawMode {
    CORNERS,
    LINE,
}
