/*
 * Draws a patch code as four copies of one bar pattern around the edges of the area: one upright,
 * one turned 180°, and one each turned +90° and −90°. Each copy comes from a PlainLayout2, drawn
 * while the shared caption location is switched off. A turn is made by translating to the viewport
 * centre, rotating, and translating back, and it is undone the same way before the next turn, so
 * no turn carries into another copy. When extra barcode text is set, a QR code of that text is
 * centred inside the frame of copies. createBarcodeLayout builds a bare layout from two sizes and
 * rejects non-positive ones.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.barlayout.BarWidthCalculator;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutNode;
import com.aspose.barcode.internal.barlayout.TextLayout;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.symbology.QrEncoder;
import com.aspose.barcode.internal.symbology2.QRSettings;

public class PatchCodeRenderer extends CodetextBarcodeRenderer
{
	public PatchCodeRenderer(BarcodeParameters barcodeParameters, String codetext, String codetext2,
			CodetextParameters codetextParameters, TextMeasurer encodingContext)
	{
		super(barcodeParameters, codetext, codetext2, codetextParameters, encodingContext);
	}

	@Override
	public void layoutBarcode(DrawingContext context, PointInt origin, BarcodeLayout layoutBar)
	{
		// middleSize is the text layout's total scaled size and size is the node's computed width;
		// the copies are placed within these two extents.
		int middleSize = layoutBar.getTextLayout().getTotalScaledSize();
		int size = layoutBar.getNode().computeWidth();

		// markSize and codeSize both take the measured bar width of the codetext, which is the
		// thickness of each strip.
		int codeSize, markSize = codeSize = BarWidthCalculator.measureWidth(this.codetext, layoutBar
			.getBarcode());
		// Three modules of margin are taken off each strip's length.
		int margin = layoutBar.getBarcode().getScale() * 3;
		// Example: size 300, codeSize 40 and scale 2 (margin 6) give codeWidth 254; codeHeight is
		// derived the same way from middleSize.
		int codeWidth = size - codeSize - margin;
		int codeHeight = middleSize - markSize - margin;

		CodeLocation location = this.barcodeParameters.getCodeTextParameters().getLocation();
		// The caption location is cleared while the four copies are drawn, so no copy shows text;
		// it is restored before a patch is drawn and again when drawing ends.
		this.barcodeParameters.getCodeTextParameters().setLocation(CodeLocation.NONE);
		try
		{
		PlainLayout2 layout = new PlainLayout2(this.barcodeParameters, this.codetext, this.encodedText,
				this.codetextParameters, this.renderContext);
		// The upright and 180° copies use codeWidth, and the ±90° copies use codeHeight; both
		// layouts use codeSize + 1 as the text layout width.
		BarcodeLayout layout1 = layout.createBarcodeLayout(layoutBar.getBarcode(), codeSize + 1,
			codeWidth, AutoSizeMode.NEAREST);
		PlainLayout2 layout2 = new PlainLayout2(this.barcodeParameters, this.codetext, this.encodedText,
				this.codetextParameters, this.renderContext);
		BarcodeLayout layout3 = layout2.createBarcodeLayout(layoutBar.getBarcode(), codeSize + 1,
			codeHeight, AutoSizeMode.NEAREST);

		// Draw the code unrotated
		layout.layoutBarcode(context, origin, layout1);

		// Rotates about the viewport centre: translate there, rotate, and translate back.
		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(180.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		// Draw it again rotated by 180 degrees
		layout.layoutBarcode(
			context,
			new PointInt(context.getViewportSize().getWidth() - origin.getX() - middleSize,
				context.getViewportSize().getHeight() - origin.getY() - size), layout1);

		// Reverses the 180° turn with the opposite angle, so the next copy starts from the
		// unrotated transform.
		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(-180.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		// Half of height minus width; a 90° turn about the centre of a non-square viewport shifts
		// the axes by this much, so the ±90° origins are corrected by it. For example, 400×300
		// (width × height) gives (300 − 400) / 2 = −50.
		int diff = (context.getViewportSize().getHeight() - context.getViewportSize().getWidth()) / 2;

		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(90.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		// Draw the code rotated by 90 degrees
		layout2.layoutBarcode(
			context,
			new PointInt(origin.getY() - diff, context.getViewportSize().getWidth() - origin.getX() - middleSize
				+ diff), layout3);

		// The first sequence undoes the +90° turn; the second applies the −90° turn.
		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(-90.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(-90.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		// Draw the code rotated by -90 degrees
		layout2.layoutBarcode(
			context,
			new PointInt(context.getViewportSize().getHeight() - origin.getY() - size - diff, origin.getX()
				+ diff), layout3);

		// Undoes the −90° turn, leaving the context unrotated for the patch.
		context.translate(context.getViewportSize().getWidth() / 2.0F, context.getViewportSize().getHeight() / 2.0F);
		context.rotate(90.0F);
		context.translate(-context.getViewportSize().getWidth() / 2.0F, -context.getViewportSize().getHeight() / 2.0F);

		// Draw patch
		if (!StringHelper.isNullOrEmpty(this.barcodeParameters.getPatchCode().getExtraBarcodeText()))
		{
			this.barcodeParameters.getCodeTextParameters().setLocation(location);
			drawPatchCode(context, origin, layoutBar);
		}
		}
		finally
		{
			// The location lives in the shared barcodeParameters, so it is restored even if
			// drawing throws.
			this.barcodeParameters.getCodeTextParameters().setLocation(location);
		}
	}

	@Override
	public BarcodeLayout createBarcodeLayout(BarcodeConfig barcodeConfig, int textLayoutWidth,
			int codeWidth, AutoSizeMode autoSizeMode)
	{
		// A zero or negative size in either dimension is rejected with BarCodeException instead of
		// producing an empty layout.
		if (textLayoutWidth <= 0 || codeWidth <= 0)
		{
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		BarcodeLayout result = new BarcodeLayout(barcodeConfig, autoSizeMode);
		// Only the text layout and node sizes carry information; the overall height and width are
		// left at 0.
		result.setHeight(0);
		result.setWidth(0);
		result.setTextLayout(new TextLayout(textLayoutWidth));
		result.setBarcode(new LayoutNode(codeWidth));

		return result;
	}

	public final void drawPatchCode(DrawingContext context, PointInt origin, BarcodeLayout layout)
	{
		// The QR settings are built from the same parameters' QR options, so the patch uses the
		// configured version, error level, encode mode and ECI encoding.
		QRSettings qrSettings = new QRSettings(this.barcodeParameters.getBarcodeType(),
				this.barcodeParameters.getThrowExceptionWhenCodeTextIncorrect(),
				this.barcodeParameters.getChecksumAlwaysShow(),
				this.barcodeParameters.isChecksumEnabled(),
				this.barcodeParameters.getQR().getQrECIEncoding(),
				this.barcodeParameters.getQR().getQrEncodeMode(),
				this.barcodeParameters.getQR().getQrEncodeType(),
				this.barcodeParameters.getQR().getQrErrorLevel(),
				this.barcodeParameters.getQR().getQrVersion(),
				this.barcodeParameters.getQR().getStructuredAppend());
		QrEncoder symbology = new QrEncoder(qrSettings);
		String text = symbology.render(this.barcodeParameters.getPatchCode().getExtraBarcodeText());
		// The caption is the encoder's title when non-empty, otherwise the raw extra text.
		String caption = !StringHelper.isNullOrEmpty(symbology.getTitle()) ? symbology.getTitle()
				: this.barcodeParameters.getPatchCode().getExtraBarcodeText();
		ExtraTextLayout qrLayout = new ExtraTextLayout(this.barcodeParameters, text, caption,
				this.codetextParameters, this.renderContext);
		BarcodeLayout qrLayoutCfg = qrLayout.createLayout(new BarcodeConfig(this.barcodeParameters, 7));
		// Centres the QR by adding half the outer size and subtracting half the QR size on each
		// axis; for example, outer 380 and QR 100 give origin + 140.
		qrLayout.layoutBarcode(context, new PointInt(origin.getX() + layout.getTextLayout().getTotalScaledSize() / 2
				- qrLayoutCfg.getTextLayout().getTotalScaledSize() / 2, origin.getY()
				+ layout.getNode().computeWidth() / 2 - qrLayoutCfg.getNode().computeWidth() / 2), qrLayoutCfg);
	}
}
