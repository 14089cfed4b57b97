/*
 * Draws the rounded outline from RoundedRectPainter, then clears the middle of each side so that
 * only the four corners remain as brackets. The clearing strokes use the same line width as the
 * outline, so they cover it exactly along each side.
 */
package com.aspose.barcode.internal.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.aspose.barcode.component.barcodescanner.RecognitionAreaSettings;

public class CornerBracketPainter  extends RoundedRectPainter
{

	public CornerBracketPainter( RecognitionAreaSettings settings, Rect rect, float radius )
	{
		super( settings, rect, radius );
	}

	@Override
	public void drawContent( Canvas canvas )
	{
		super.drawContent( canvas );

		// The bracket length is 20% of the shorter side: a 200x100 area gives off = 20.
		float off = 0;
		if ( bounds.width() > bounds.height() )
		{
			off = bounds.height() * 0.2f;
		}
		else
		{
			off = bounds.width() * 0.2f;
		}

		// Four segments, one per side, each stopping off short of both corners.
		Path path = new Path();
		path.moveTo( bounds.left + off, bounds.top );
		path.lineTo( bounds.right - off, bounds.top );

		path.moveTo( bounds.right, bounds.top + off );
		path.lineTo( bounds.right, bounds.bottom - off );

		path.moveTo( bounds.right - off, bounds.bottom );
		path.lineTo( bounds.left + off, bounds.bottom );

		path.moveTo( bounds.left, bounds.bottom - off );
		path.lineTo( bounds.left, bounds.top + off );

		// A transparent colour with the SRC transfer mode replaces the pixels under the stroke
		// with transparent ones instead of blending over them.
		Paint erasePaint = new Paint();
		erasePaint.setColor( Color.TRANSPARENT );
		erasePaint.setStyle( Paint.Style.STROKE );
		erasePaint.setStrokeWidth( settings.getTwoDLineWidth() );
		erasePaint.setXfermode( erasePaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC ) ) );

		canvas.drawPath( path, erasePaint );
	}
}
