/*
 * Runs under Robolectric to confirm that the generated R constants resolve to real resources. It
 * checks that a layout inflates with the view types its IDs are expected to have, that the
 * manifest declares the scanner activity, and that attributes set on an AttributeSet come back
 * through two styleables.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources and the manifest made for 004's Android screens load under Robolectric through R.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidResourcesTest {
    @Test
    public void layoutInflatesWithTheViewsTheCodeLooksUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflating with a null root returns the layout's own top view, not attached to any
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_recognition_process, null);

        assertTrue(view.findViewById(R.id.recognitionProgressBar) instanceof ProgressBar);
        assertTrue(view.findViewById(R.id.recognition_title) instanceof TextView);
        assertTrue(view.findViewById(R.id.cancel_button_textView) instanceof TextView);
        assertTrue(view.findViewById(R.id.cancel_button_offset) instanceof Space);
    }

    @Test
    public void manifestDeclaresTheScannerActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getActivityInfo throws PackageManager.NameNotFoundException when the manifest lacks the
        // activity, which fails the test before the assertion.
        ActivityInfo info = context.getPackageManager().getActivityInfo(
                new ComponentName(context, "com.aspose.barcode.component.barcodescanner.BarcodeScannerActivity"), 0);

        assertEquals("com.aspose.barcode", info.packageName);
    }

    @Test
    public void styleableAttributesAreReadAsTheCodeReadsThem() {
        Context context = RuntimeEnvironment.getApplication();
        // One attribute set is read through both styleables, so each styleable must include its
        // attribute; the values are given as strings and the typed array converts them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.codetext, "12345")
                .addAttribute(R.attr.recognition_area_border_thickness, "2.5")
                .build();
        TypedArray generator = context.obtainStyledAttributes(attrs, R.styleable.BarcodeGeneratorView);
        TypedArray scanner = context.obtainStyledAttributes(attrs, R.styleable.BarcodeScannerView);

        assertEquals("12345", generator.getString(R.styleable.BarcodeGeneratorView_codetext));
        // A delta of zero demands exactly 2.5.
        assertEquals(2.5f, scanner.getFloat(R.styleable.BarcodeScannerView_recognition_area_border_thickness, 0f), 0f);
    }
}
