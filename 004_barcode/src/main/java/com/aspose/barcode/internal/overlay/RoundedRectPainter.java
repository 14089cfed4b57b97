/*
 * Strokes the recognition-area bounds as a rounded rectangle, using the 2D line style, colour and
 * width from the settings.
 */
package com.aspose.barcode.internal.overlay;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;
import com.aspose.barcode.internal.recognitionarea.AreaOverlay;

public class RoundedRectPainter  extends AreaPainter
{
	/**
	 * Public and mutable; the current value is read on every drawContent call, so a change shows
	 * on the next draw.
	 */
	public float cornerRadius;

	public RoundedRectPainter( RecognitionAreaSettings settings, Rect bounds, float cornerRadius )
	{
		super( settings, bounds );
		this.cornerRadius = cornerRadius;
	}

	@Override
	public void drawContent( Canvas canvas )
	{
		Path path = new Path();
		path.reset();
		// The same radius is used on both axes, so the corners are circular arcs.
		path.addRoundRect( new RectF( bounds ), cornerRadius, cornerRadius, Path.Direction.CW );
		canvas.drawPath( path, AreaOverlay.createLinePaint( settings.getTwoDAreaBarcodeLineStyle(), settings.getTwoDLineColor(), settings.getTwoDLineWidth() ) );
	}
}
