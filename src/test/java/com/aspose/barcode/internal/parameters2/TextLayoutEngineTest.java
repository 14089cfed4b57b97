/*
 * Under Robolectric, checks that TextLayoutEngine measures a short word, wrapped to a width of 200
 * with a paint of text size 12, as a size that is not degenerate.
 */
package com.aspose.barcode.internal.parameters2;

import static org.junit.Assert.assertTrue;

import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.graphics.BoolState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutEngineTest {
    @Test
    public void wrappedTextIsMeasured() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12f);
        SizeFloat size = new TextLayoutEngine(96f, new BoolState(true)).measureWrapped("Aspose", 200f, paint);
        // The bound of 1 only rules out an empty or zero-size result; the exact size depends on
        // the platform font, so it is not pinned.
        assertTrue(size.getWidth() + " x " + size.getHeight(), size.getWidth() > 1f && size.getHeight() > 1f);
    }
}
