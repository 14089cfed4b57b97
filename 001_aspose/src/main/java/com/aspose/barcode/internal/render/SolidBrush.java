/*
 * A paint brush of one colour. The colour lives in the brush's own ColorValue, which createPaint
 * turns into an AWT Color, and both copy methods refuse to run once the brush is disposed.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.awt.Paint;

public final class SolidBrush
        extends PaintBrush {
    /**
     * Package-private switch; when it is false, an explicit release throws instead of disposing
     * the brush.
     */
    boolean mutable = true;
    private final ColorValue state = new ColorValue();

    @Override
    protected Paint createPaint() {
        return state.toColor();
    }

    public SolidBrush(ColorValue paramColor) {
        paramColor.copyTo(this.state);
    }

    /**
     * Returns the live state object, so changing it changes the colour that createPaint produces.
     */
    public ColorValue getState()
    {
        return this.state;
    }


    public Object copy()
    {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }
        ColorValue localColor = this.state.duplicate();
        // Unlike cloneBrush, this copy also gets knownName set to its ARGB value formatted as
        // hexadecimal.
        localColor.knownName = StringFormatter.format("{0:x}", new Object[] { _Integer.valueOf(localColor.toArgb()) });
        return new SolidBrush(localColor);
    }

    public SolidBrush cloneBrush() {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }
        ColorValue localColor = this.state.duplicate();
        return new SolidBrush(localColor);
    }


    protected void releaseResources(boolean paramBoolean)
    {
        if ((!this.mutable) && (paramBoolean)) {
            throw new ArgumentException("This SolidBrush object can't be modified.");
        }
        markDisposed();
    }
}
