/*
 * Lays out and draws an ITF barcode with a quiet zone on each side and an optional border: two
 * horizontal bars (BAR, BAR_OUT) or a full frame (FRAME, FRAME_OUT). The constructor turns the
 * border settings into pixel totals once. createTextLayout and createNodeLayout then widen and
 * heighten the layout so the quiet zones and any outside border fit. layoutBarcode records the
 * outer top-left and shifts the bars inward by half the border and one quiet zone before drawing
 * them, then draws the border around the whole area. drawCodetext reuses the recorded origin, so
 * layoutBarcode has to run before it.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.caption.Placement;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutNode;
import com.aspose.barcode.internal.barlayout.TextLayout;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.parameters2.UnitFactory;

public class ItfRenderer extends CodetextBarcodeRenderer
{
	/**
	 * Quiet zone width in modules; each side gets the bar scale times this value.
	 */
	public final int quietZoneCoef;

	/**
	 * Total border pixels across both sides, applied half per side; both stay zero when the type
	 * is NONE or the thickness converts to 0 pixels.
	 */
	public int borderWidth = 0;
	public int borderHeight = 0;

	/**
	 * Outer top-left saved by layoutBarcode and read by drawCodetext, so the caption lines up with
	 * the border box instead of the shifted bars.
	 */
	public PointInt origin = new PointInt();

	public ItfRenderer(BarcodeParameters barcodeParameters, String codetext, String codetext2,
		CodetextParameters codetextParameters, TextMeasurer context)
	{
		super(barcodeParameters, codetext, codetext2, codetextParameters, context);
		this.quietZoneCoef = barcodeParameters.getITF().getQuietZoneCoef();

		if (this.barcodeParameters.getITF().getItfBorderType() != ITF14BorderType.NONE
				&& UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness()) != 0)
		{
			// With a 3-pixel thickness, FRAME gives width 6 and height 0, FRAME_OUT 6 and 6,
			// BAR_OUT 0 and 6, and BAR 0 and 0, because BAR keeps its bars inside the node height.
			borderWidth += this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME
				|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT
				? UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness()) * 2 : 0;
			borderHeight = this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT
				|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT
				? UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness()) * 2 : 0;
		}
	}

	@Override
	public void layoutBarcode(DrawingContext context, PointInt topLeft, BarcodeLayout layout)
	{
		topLeft.copyTo(this.origin);
		// Bars start past half the border and one quiet zone (bar scale × quietZoneCoef × text
		// scale, converted by MathUtil.toPixels).
		int x = topLeft.getX() + borderWidth / 2
				+ (int)MathUtil.toPixels(layout.getBarcode().getScale() * this.quietZoneCoef * layout.getTextLayout().getScale());

		super.layoutBarcode(context, new PointInt(x, topLeft.getY() + borderHeight / 2), layout);
		// The border is drawn after the bars, starting from the unshifted top-left, so it encloses
		// the quiet zones too.
		this.drawBorder(context, topLeft.copy(), layout);
	}

	@Override
	public TextLayout createTextLayout(BarcodeConfig config, AutoSizeMode sizeMode, int containerSize)
	{
		TextLayout textLayout = super.createTextLayout(config, sizeMode, containerSize);

		// Adds both quiet zones to the base size; for example, scale 2 and coefficient 10 add 40.
		textLayout.setBaseSize(textLayout.getBaseSize() + config.getScale() * this.quietZoneCoef * 2);

		if (barcodeParameters.getITF().getItfBorderType() != ITF14BorderType.NONE
				&& UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness()) > 0)
		{
			// Pads each side by half of borderWidth, which is zero for BAR and BAR_OUT, so only
			// frames widen the text area.
			textLayout.setLeftPad(borderWidth / 2);
			textLayout.setRightPad(borderWidth / 2);
		}

		return textLayout;
	}

	@Override
	public LayoutNode createNodeLayout(BarcodeConfig barcodeConfig, AutoSizeMode sizeMode, TextLayout textLayout, int containerSize)
	{
		// Children are laid out in the space left after the border, and the border is then added
		// back to the size; for example, container 100 with borderHeight 6 gives an inner 94 and a
		// final size 100.
		LayoutNode layoutNode = super.createNodeLayout(barcodeConfig, sizeMode, textLayout, containerSize - borderHeight);
		layoutNode.setSize(layoutNode.getSize() + borderHeight);
		return layoutNode;
	}

	@Override
	public void drawCodetext(DrawingContext context, PointInt topLeft, BarcodeLayout layout)
	{
		// Ignores the given topLeft and uses the origin stored by layoutBarcode.
		super.drawCodetext(context, this.origin.copy(), layout);
	}

	public final void drawBorder(DrawingContext context, PointInt topLeft, BarcodeLayout layout)
	{
		// Uses the same guard as the constructor: nothing is drawn for NONE or a zero-pixel
		// thickness.
		if (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.NONE
				|| UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness()) == 0)
		{
			return;
		}

		int top = topLeft.getY();
		TextLayout tl = layout.getTextLayout();

		// Caption placement is computed only to learn the caption height, which the bar positions
		// must skip.
		Placement text = this.textLayout.computePlacement(tl.getScaledSize(), tl.getUnit());
		if (this.codetextParameters.getLocation() == CodeLocation.ABOVE)
		{
			// When the caption sits above, the border starts below it.
			top += text.getSize().getHeight();
		}
		// Example: top 0, node size 100, borderHeight 6 and caption height 12 give bottom 100 − 3
		// − 12 = 85.
		int bottom = top + layout.getNode().getSize() - this.borderHeight / 2 - text.getSize().getHeight();

		// BAR and FRAME borders keep the bottom bar inside the node height
		if (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR
				|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME)
		{
			bottom -= UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness());
		}

		// The border uses the bar colour, and the pen is disposed in finally even if a fill
		// throws.
		PenColor color = context.createColor(layout.getBarcode().getBarColor());
		try
		{
			if (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR
					|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT)
			{
				// Horizontal bars span the full scaled text width, which includes the quiet zones
				// and any pads.
				int left = topLeft.getX();

				// Top
				context.fillRectangle(color,
						new RectFloat((float)left, (float)top, tl.getScaledSize(), UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness())));

				// Bottom
				context.fillRectangle(color,
						new RectFloat((float)left, (float)bottom, tl.getScaledSize(), UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness())));
			}

			if (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME
					|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT)
			{
				int left = topLeft.getX();
				// The side bars run from top through the bottom bar's thickness, so they meet both
				// horizontal bars.
				int height = bottom - top + UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness());

				// Left
				context.fillRectangle(color,
						new RectFloat((float)left, (float)top, UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness()), (float)height));
				// Right
				context.fillRectangle(color,
						new RectFloat((float)(left + tl.getScaledSize()) - UnitFactory.toPixels(this.barcodeParameters.getITF().getItfBorderThickness()), (float)top, UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness()),
								(float)height));
				// Top
				context.fillRectangle(color,
						new RectFloat((float)left, (float)top, tl.getScaledSize(), UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness())));
				// Bottom
				context.fillRectangle(color,
						new RectFloat((float)left, (float)bottom, tl.getScaledSize(), UnitFactory.toPixels(barcodeParameters.getITF().getItfBorderThickness())));
			}
		}
		finally
		{
			if (color != null)
			{
				color.dispose();
			}
		}
	}
}
