package com.aspose.barcode.internal.textlayout;

import static org.junit.Assert.assertEquals;

import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.LayoutOptions;
import com.aspose.barcode.internal.drawing.RectFloat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutUtilsTest {
    /**
     * A character outside the bounds is clipped to an empty box, by default too, unless the no-clip
     * flag (0x4000) is set, whatever flags come with it.
     */
    @Test
    public void onlyTheNoClipFlagKeepsCharactersOutsideTheBounds() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        float lineHeight = paint.getFontSpacing();
        RectFloat oneLine = new RectFloat(0, 0, 1000, lineHeight);
        LayoutOptions options = new LayoutOptions();
        TextLineList clipped = new TextLineList("A\nB", paint, 0, 0).layout(oneLine, paint, options);
        assertEquals(0f, clipped.getLines().get(1).getCharAt(0).second.getHeight(), 0f);

        // No clip and no wrap (0x1000).
        options.setFormatFlags(0x5000);
        TextLineList kept = new TextLineList("A\nB", paint, 0, 0).layout(oneLine, paint, options);
        assertEquals(lineHeight, kept.getLines().get(1).getCharAt(0).second.getHeight(), 0f);
    }
}
