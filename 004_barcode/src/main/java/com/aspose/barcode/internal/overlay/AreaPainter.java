/*
 * Template base for recognition-area overlays: draw is final and just delegates to drawContent, so
 * subclasses supply only the painting itself.
 */
package com.aspose.barcode.internal.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;
import com.aspose.barcode.internal.recognitionarea.AreaOverlay;

public abstract class AreaPainter extends AreaOverlay
{
	public AreaPainter( RecognitionAreaSettings settings, Rect bounds )
	{
		super( settings, bounds );
	}

	abstract public void drawContent( Canvas canvas );

	@Override
	public final void draw( Canvas canvas )
	{
		drawContent( canvas );
	}

}
