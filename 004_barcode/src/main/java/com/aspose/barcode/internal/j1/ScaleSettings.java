/*
 * Extends Peak with one float scale factor, which starts at zero.
 */
package com.aspose.barcode.internal.j1;

import com.aspose.barcode.internal.geometry5.Peak;

public class ScaleSettings extends Peak {
    public float scale = 0.0F;
}
