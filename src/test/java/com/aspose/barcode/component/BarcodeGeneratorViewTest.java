/*
 * Builds a BarcodeGeneratorView from an attribute set, forces a size with measure and layout, then
 * takes the bitmap out of its drawable. The first test decodes that bitmap with ZXing and checks
 * the text and format it was made from. The second lays the view out in a small box with
 * autosizing off and checks that the bitmap does not exceed the box. Both tests read the drawable
 * only after measure and layout have run.
 */
package com.aspose.barcode.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.aspose.barcode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The generator view, made from layout attributes, shows the barcode they name once it is laid out;
 * an independent decoder reads the bitmap it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeGeneratorViewTest {
    @Test
    public void viewFromAttributesShowsTheirBarcode() throws Exception {
        // The attributes are given as strings, the way a layout file would supply them, so the
        // view must parse the type index itself.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.codetext, "12345")
                .addAttribute(R.attr.barcodeType, "6") // Code128's type index
                .build();
        BarcodeGeneratorView view = new BarcodeGeneratorView(RuntimeEnvironment.getApplication(), attrs);
        // EXACTLY specs fix the view at 600x300 whatever its content asks for, and layout then
        // gives it those bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 300);

        // The cast assumes the view shows a BitmapDrawable; any other drawable fails the test with
        // a ClassCastException.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // getPixels with a stride equal to the width fills a row-major ARGB array, which is the
        // layout RGBLuminanceSource expects.
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // decode throws NotFoundException when no barcode is found, so an unreadable image fails
        // the test before the asserts run.
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));

        assertEquals("12345", result.getText());
        assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
    }

    @Test
    public void barcodeLargerThanTheViewIsShrunkToFit() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.codetext, "12345")
                .addAttribute(R.attr.barcodeType, "6") // Code128's type index
                .addAttribute(R.attr.autosizeMode, "0") // NONE: the image keeps its own size
                .build();
        BarcodeGeneratorView view = new BarcodeGeneratorView(RuntimeEnvironment.getApplication(), attrs);
        // The test treats a 60x30 box as smaller than the image at its own size, so the view has
        // to scale the image down.
        view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 60, 30);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The failure message carries the actual size as "WxH".
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() <= 60 && shown.getHeight() <= 30);
    }
}
