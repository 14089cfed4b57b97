/*
 * Lays out a barcode whose codetext holds several parts, giving each non-empty part an equal
 * height. layoutBarcode may install a NestedSquareRenderer on the barcode and then defers to
 * CodetextBarcodeRenderer, while computeHeights returns one height per counted part.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;

public class ExtraTextLayout extends CodetextBarcodeRenderer
{
	public ExtraTextLayout(BarcodeParameters barcodeParameters, String codetext, String codetext2,
			CodetextParameters codetextParameters, TextMeasurer encodingContext)
	{
		super(barcodeParameters, codetext, codetext2, codetextParameters, encodingContext);
	}

	@Override
	public void layoutBarcode(DrawingContext context, PointInt topLeft, BarcodeLayout layout)
	{
		// The barcode's renderer is replaced only when modules are enabled; otherwise the layout
		// keeps the renderer it already has.
		if (ParameterAccessors.getModules(this.barcodeParameters).isEnabled())
		{
			layout.getBarcode().setRenderer(new NestedSquareRenderer());
		}
		super.layoutBarcode(context, topLeft.copy(), layout);
	}

	/*
	 * Equally divide the size between the codetext parts. If the codetext does not split into several parts,
	 * it is split by semicolons; empty parts are not counted.
	 */
	@Override
	public int[] computeHeights(int width, int unscaledSize, AutoSizeMode autoSizeMode)
	{
		// Default height for every part: the width times the parameters' scale, converted to
		// pixels; interpolation mode replaces it below.
		int sz = (int)MathUtil.toPixels(width * ParameterAccessors.getScale(this.barcodeParameters));
		String[] subCode = StringHelper.split(this.codetext);

		if (subCode.length == 1)
		{
			subCode = StringHelper.Split(this.codetext, ';');
		}
		int count = subCode.length;
		// Every counted part gets the same height, so only the number of empty parts matters, not
		// where they sit.
		for (int i = 0; i < subCode.length; i++)
		{
			if (StringHelper.isNullOrEmpty(subCode[i]))
			{
				--count;
			}
		}

		// Interpolation shares unscaledSize among the parts instead, e.g. 10 over 3 parts gives
		// floor(3.33) = 3 each.
		if (autoSizeMode == AutoSizeMode.INTERPOLATION)
		{
			sz = (int)MathUtil.floor((float)unscaledSize / count);
		}

		int[] symbHeights = new int[count];

		for (int i = 0; i < count; i++)
		{

			symbHeights[i] = sz;

		}

		if (autoSizeMode == AutoSizeMode.INTERPOLATION)
		{
			int fixedHeight = 0;
			for (int i = 0; i < count; i++)
			{
				fixedHeight += symbHeights[i];
			}

			int j = 0;
			// Leftover pixels go one at a time to the parts in turn, starting at the first, so 10
			// over 3 yields {4, 3, 3} and the heights add up to unscaledSize.
			for (int i = unscaledSize - fixedHeight; i > 0; i--)
			{
				symbHeights[j % count] = symbHeights[j % count] + 1;
				j++;
			}
		}
		return symbHeights;
	}
}
