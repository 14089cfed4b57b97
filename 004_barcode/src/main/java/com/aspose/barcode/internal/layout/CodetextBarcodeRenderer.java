/*
 * Lays out and draws a linear barcode with a caption, and optionally a second barcode to its
 * right. Layout runs in a fixed order: createTextLayout picks a font and base width, then
 * createNodeLayout uses that text layout to size the bars and caption. createBarcodeLayout repeats
 * these steps while it searches for an integer module scale that fits the requested box.
 * layoutBarcode then draws the bars at the text layout's scale and draws the caption at scale 1.
 * Each step asks createSecondaryRenderer for a second renderer and, when one exists, stores that
 * renderer's layouts as the parent of its own.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.caption.CodetextRenderer;
import com.aspose.barcode.internal.caption.Placement;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.barlayout.BarWidthCalculator;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.barlayout.LayoutNode;
import com.aspose.barcode.internal.barlayout.TextLayout;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.parameters2.FontUnits;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;
import com.aspose.barcode.internal.presets.EncodeTypeFlagFactory;
import com.aspose.barcode.internal.presets.RenderOptions;

public class CodetextBarcodeRenderer implements LayoutFactory
{
	/**
	 * Lower bound in pixels for an automatically chosen caption font; createFont never goes below
	 * it.
	 */
	public static final int minFontPixels = 8;

	public final BarcodeParameters barcodeParameters;
	public final TextMeasurer renderContext;
	public final String codetext;
	/**
	 * Unlike the other fields this one is not final, but the caption renderer below receives the
	 * value only once, at construction.
	 */
	public String encodedText;
	public final RenderOptions symbology;
	/**
	 * Caption measurer and drawer; methods that take a TextLayout parameter or local named
	 * textLayout shadow this field.
	 */
	public final CodetextRenderer textLayout;

	public final CodetextParameters codetextParameters;

	public CodetextBarcodeRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText,
								   CodetextParameters codetextParameters, TextMeasurer renderContext)
	{
		this(barcodeParameters, codetext, encodedText, codetextParameters, renderContext, barcodeParameters.getBarcodeType());
	}

	public CodetextBarcodeRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText,
								   CodetextParameters codetextParameters, TextMeasurer renderContext, BaseEncodeType encodeType)
	{
		this.barcodeParameters = barcodeParameters;
		this.renderContext = renderContext;
		this.codetext = codetext;
		this.encodedText = encodedText;
		this.symbology = EncodeTypeFlagFactory.flagsFor(encodeType);
		this.textLayout = new CodetextRenderer(renderContext, encodedText, codetextParameters, this.symbology);
		this.codetextParameters = codetextParameters;
	}

    /**
     * Returns the bar height pattern as a single entry holding height; width and autoSizeMode are
     * ignored here, and subclasses override this to shorten bars.
     */
    public int[] computeHeights(int width, int height, AutoSizeMode autoSizeMode)
	{
		return new int[] {height};
	}

	@Override
	public void layoutBarcode(DrawingContext drawer, PointInt loc, BarcodeLayout layout)
	{
		// The drawer scale lets the bars be drawn in unscaled module units, which is why the x
		// origin below is divided by the same scale.
		drawer.setScale(layout.getTextLayout().getScale());
		int verShift = loc.getY();
		Placement plc = textLayout.measure(layout.getTextLayout().getScaledSize(), layout.getTextLayout().getUnit());
		// A caption above the bars pushes them down by the caption's measured height; a caption
		// below leaves them at loc.
		if (this.codetextParameters.getLocation() == CodeLocation.ABOVE)
		{
			verShift += plc.getSize().getHeight();
		}
		SizeInt barcodeContentSize = BarWidthCalculator.drawBarcode(drawer,
				new PointInt((int) MathUtil.floor(loc.getX() / layout.getTextLayout().getScale()), verShift),
				codetext, layout.getBarcode(), layout.getNode().getPattern()).copy();
		// Scale is reset to 1 so the caption is drawn in device pixels rather than scaled units.
		drawer.setScale(1f);
		drawCodetext(drawer, loc.copy(), layout);

		LayoutFactory secondaryLayout = createSecondaryRenderer();
		if (secondaryLayout != null)
		{
			// The second barcode starts right of the first: the primary bar width converted back
			// to pixels, plus the caption placement offsets and the configured margin, at the same
			// top.
			int dX = loc.getX() + (int)MathUtil.floor(barcodeContentSize.getWidth()*layout.getTextLayout().getScale())
			+ plc.getOffsetX() + plc.getOffsetY() + ParameterAccessors.getMargin(this.barcodeParameters);
			secondaryLayout.layoutBarcode(drawer, new PointInt(dX,loc.getY()), layout);
		}
	}

	@Override
	public TextLayout createTextLayout(BarcodeConfig config, AutoSizeMode autoSizeMode, int height)
	{
		TextLayout textLayout = new TextLayout();
		int plainWidth = BarWidthCalculator.measureWidth(codetext, config);
		float defaultScaling = 0.4f;
		// Automatic fonts may use at most 40 percent of the given height; for height 100,
		// createFont gets a text height of 40.
		textLayout.setUnit(createFont(config.getScale(), plainWidth, (int)(height*defaultScaling)));
		textLayout.setBaseSize(plainWidth);
		LayoutFactory secondaryRenderer = createSecondaryRenderer();
		if (secondaryRenderer != null)
		{
			// The secondary text layout must be attached here, because createNodeLayout later
			// reads it back through getParent.
			textLayout.setParent(secondaryRenderer.createTextLayout(config, autoSizeMode, height));
			// Reserves the margin gap that layoutBarcode also adds between the two barcodes.
			textLayout.setRightPad(textLayout.getRightPad() + ParameterAccessors.getMargin(barcodeParameters));
		}
		return textLayout;
	}

	@Override
	public LayoutNode createNodeLayout(BarcodeConfig config, AutoSizeMode autoSizeMode, TextLayout textLayout, int height)
	{
		LayoutNode node = new LayoutNode();
		Placement placement = this.textLayout.measure(textLayout.getScaledSize(), textLayout.getUnit());
		int barHeight = 0;
		// In NONE mode bar height comes from the config and the height argument is ignored;
		// otherwise the caption is subtracted, so height 120 with a 20 px caption leaves 100 for
		// bars.
		if(autoSizeMode == AutoSizeMode.NONE)
		{
			barHeight = config.getBarHeight();
        }
        else
        {
			barHeight = height - placement.getSize().getHeight();
        }
		node.setPattern(computeHeights(config.getScale(), barHeight, autoSizeMode));
		int wid = BarWidthCalculator.buildPattern(codetext,config,node.getPattern()).copy().getHeight();

		// Node size is the built pattern's height plus the caption height.
		node.setSize(wid + placement.getSize().getHeight());

		LayoutFactory secondaryRenderer = createSecondaryRenderer();
		if (secondaryRenderer != null)
		{
			node.setParent( secondaryRenderer.createNodeLayout(config, autoSizeMode, textLayout.getParent(), height));
		}
		return node;
	}

	@Override
	public BarcodeLayout createLayout(BarcodeConfig config)
	{
		AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
		BarcodeLayout layout = new BarcodeLayout(config, autoSizeMode);
		// A caption height budget of 1.4 times the bar height; with bar height 50 this passes 70,
		// so automatic fonts are capped at 28 px.
		layout.setTextLayout(createTextLayout(config, autoSizeMode, (int)(config.getBarHeight()*1.4f)));
		// Height 0 is harmless because NONE mode takes bar height from the config.
		layout.setBarcode(createNodeLayout(config, autoSizeMode, layout.getTextLayout(), 0));
		return layout;
	}

	@Override
	public BarcodeLayout createBarcodeLayout(BarcodeConfig config, int width, int height, AutoSizeMode autoSizeMode)
	{
		if (height <= 0 || width <= 0)
		{
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		// estimate the module size from a sample layout built with a 10px module
		BarcodeConfig sampleConfig = new BarcodeConfig(config, 10);
		TextLayout textLayout = createTextLayout(sampleConfig, autoSizeMode, height);
		float xDimension = textLayout.getTotalPadWithParent();

		// Base size divided by the sample scale gives width per module; for width 420, pad 20 and
		// total base 1000 at scale 10, scale = round(400 / 100) = 4.
		int scale = (int)MathUtil.round((width-xDimension)/((float)textLayout.getTotalBaseSize()/sampleConfig.getScale()));

		if (scale <= 0)
		{
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		BarcodeConfig localConfig = new BarcodeConfig(config, scale);
		BarcodeLayout layout = new BarcodeLayout(localConfig, autoSizeMode);
		layout.setTextLayout(createTextLayout(localConfig, autoSizeMode, height));
		layout.setBarcode(createNodeLayout(localConfig, autoSizeMode, layout.getTextLayout(), height));

		// While the node is too tall for height, the scale shrinks by at least 1 and the layout is
		// rebuilt; with scale 4, height 100 and node width 200, the step is max(1, 4 - 800/200) =
		// 1, giving scale 3.
		while (layout.getNode().computeWidth()>height)
		{
			scale -= MathUtil.max(1, scale - scale * 2 * height / layout.getNode().computeWidth());
			if (scale<=0)
			{
				throw new BarCodeException("Can't render barcode: not enough space");
			}
			localConfig = new BarcodeConfig(config, scale);
			layout = new BarcodeLayout(localConfig, autoSizeMode);
			layout.setTextLayout(createTextLayout(localConfig, autoSizeMode, height));
			layout.setBarcode(createNodeLayout(localConfig, autoSizeMode, layout.getTextLayout(), height));
		}

		if (autoSizeMode == AutoSizeMode.INTERPOLATION)
		{
			// Interpolation replaces the integer scale with an exact float so the base width plus
			// padding fills width; the parent receives the same scale so both barcodes match.
			layout.getTextLayout().setScale((width-layout.getTextLayout().getTotalPadWithParent()) / (float)layout.getTextLayout().getTotalBaseSize());
			if (layout.getTextLayout().getParent()!=null)
			{
				layout.getTextLayout().getParent().setScale(layout.getTextLayout().getScale());
			}
		}

		if (autoSizeMode == AutoSizeMode.NEAREST)
		{
			// Half of the spare space on each axis is stored in the layout.
			layout.setWidth((height - layout.getNode().computeWidth()) / 2);
			layout.setHeight((width - layout.getTextLayout().getTotalScaledSize()) / 2);
		}
		return layout;
	}

	/**
	 * A MANUAL font mode returns a copy of the configured font unchanged; otherwise, with scale 2
	 * and symbology margin 10, preferred size is 20, the box is min(20, textHeight), and a fitted
	 * size of 15 gives 15 while a fitted size of 5 is raised to 8.
	 */
	public FontUnit createFont(int scale, int textWidth, int textHeight)
	{
		FontUnit font = FontUnits.copyFontUnit(this.barcodeParameters.getCodeTextParameters().getFont());
		if (barcodeParameters.getCodeTextParameters().getFontMode() == FontMode.MANUAL)
		{
			return font;
		}
		int prefferedFontSize = scale * symbology.getMargin();
		int barcodeTextBoxWidth = MathUtil.min(prefferedFontSize, textHeight);
		int fitToSpace = textLayout.fitFontSize(textWidth, barcodeTextBoxWidth);
		font.getSize().setPixels(MathUtil.max(minFontPixels, MathUtil.min(prefferedFontSize, fitToSpace)));
		return font;
	}

	public void drawCodetext(DrawingContext drawer, PointInt loc, BarcodeLayout layout)
	{
		this.textLayout.setFont(layout.getTextLayout().getUnit());
		// The caption rectangle uses the scaled text width and the node's total size, so it covers
		// both the bars and the caption.
		this.textLayout.draw(drawer, new IntRect(loc.getX(), loc.getY(), layout.getTextLayout().getScaledSize(), layout.getNode().getSize()));
	}

	/**
	 * The base class never adds a second barcode; overrides return a fresh renderer on each call,
	 * and null switches off every parent layout step above.
	 */
	public LayoutFactory createSecondaryRenderer()
	{
		return null;
	}
}
