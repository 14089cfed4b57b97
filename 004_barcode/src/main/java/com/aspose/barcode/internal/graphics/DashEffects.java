/*
 * Shared dash patterns for stroked lines; each array alternates on and off lengths, and the last
 * argument is the phase offset into the pattern.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.DashPathEffect;

public final class DashEffects {
    public static final DashPathEffect dashSimple = new DashPathEffect(new float[]{7f, 3f}, 0.0f);
    public static final DashPathEffect dotted = new DashPathEffect(new float[]{2f, 3f}, 25.0f);
    public static final DashPathEffect dashDot = new DashPathEffect(new float[]{7f, 3f, 2f, 3f}, 25.0f);
    public static final DashPathEffect dashDotDot = new DashPathEffect(new float[]{7f, 3f, 2f, 3f, 2f, 3f}, 25.0f);
}
