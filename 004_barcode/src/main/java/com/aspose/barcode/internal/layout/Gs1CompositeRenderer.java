/*
 * Stacks a composite component above a linear component, with a separator pattern between them.
 * All the components share one BarcodeConfig whose type each step switches: to PDF_417 for the
 * composite, to the linear type for the linear part, and back to GS_1_COMPOSITE_BAR afterwards.
 * The constructor splits the input at its first '|' and builds both component renderers.
 * createTextLayout and createNodeLayout merge the two components' measurements, and layoutBarcode
 * draws composite, separator and linear part in that order, using computePlacement to shift the
 * narrower part sideways. Only non-autosized layout is supported, because createBarcodeLayout
 * always throws.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.SymbologyEncodeType;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.barlayout.BarWidthCalculator;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.barlayout.LayoutNode;
import com.aspose.barcode.internal.barlayout.PatternData;
import com.aspose.barcode.internal.barlayout.TextLayout;
import com.aspose.barcode.internal.math.NumberUtil;

/// <summary>
/// Handles the layout of a GS1 composite component.
/// </summary>
public class Gs1CompositeRenderer implements LayoutFactory {
    /**
     * The linear component type; it chooses the renderer in createLinearComponent and the branches
     * taken in layoutBarcode, encodeBars and computePlacement.
     */
    public final BaseEncodeType encodeType;
    public BarcodeParameters parameters;
    /**
     * The text before the first '|'; it is encoded into the separator bars and laid out by the
     * linear component.
     */
    public String linearData;
    /**
     * The text after the first '|'; the length of its first line is the composite width that
     * computePlacement uses.
     */
    public String compositeData;
    public ExtraTextLayout compositeComponent;
    /**
     * Assigned by createLinearComponent during construction; its class depends on encodeType.
     */
    public CodetextBarcodeRenderer linearComponent;

    public Gs1CompositeRenderer(BarcodeParameters parameters, String data, String codetext, CodetextParameters codetextParameters, TextMeasurer encodingOptions, BaseEncodeType encodeType) {
        this.parameters = parameters;
        this.encodeType = encodeType;
        // The data is split at its first '|': the linear part is the text before it, and the
        // composite part, on the next line, is the text after it.
        this.linearData = StringHelper.substring(data, 0, StringHelper.indexOf(data, '|'));
        this.compositeData = StringHelper.substring(data, StringHelper.indexOf(data, '|') + 1, data.length() - 1 - StringHelper.indexOf(data, '|'));
        // The composite renderer gets an empty string where the linear renderer gets the codetext.
        compositeComponent = new ExtraTextLayout(parameters, compositeData, "", codetextParameters, encodingOptions);
        // Must run after encodeType and linearData are set, because it reads encodeType.
        createLinearComponent(parameters, linearData, codetext, codetextParameters, encodingOptions);
    }

    @Override
    public void layoutBarcode(DrawingContext g, PointInt location, BarcodeLayout layout) {
        // Each component reads its layout rules from the shared config's type, so the type is
        // PDF_417 while the composite layout is built and encodeType for the linear bars and
        // separator widths.
        layout.getBarcode().setBarcodeType(EncodeTypes.PDF_417);
        BarcodeLayout compositeLayout = compositeComponent.createLayout(layout.getBarcode());
        layout.getBarcode().setBarcodeType(encodeType);
        // The encoded linear data becomes the separator rows drawn between the two parts.
        String barcode = encodeBars(encodeType, linearData);
        // With encodeType set, EAN and UPC types get six separator rows and every other type gets
        // one.
        PatternData pattern = computeBarWidths(layout.getBarcode());
        BarcodeLayout linearLayout = linearComponent.createLayout(layout.getBarcode());
        // Placement compares the first line of the composite data with the first line of the
        // encoded separator.
        Placement placement = computePlacement(compositeData, barcode, encodeType, linearLayout);

        // The composite is drawn at the top, shifted right by placement.left.
        compositeComponent.layoutBarcode(g, new PointInt(location.getX() + placement.getLeft(), location.getY()), compositeLayout);
        // The separator goes directly under the composite node, shifted right by placement.right.
        drawCodetext(g, location.copy(), compositeLayout, barcode, pattern, placement.getRight());
        // The linear part starts below the composite and the separator's total height (the pattern
        // count), shifted right by placement.width.
        linearComponent.layoutBarcode(g, new PointInt(location.getX() + placement.getWidth(), location.getY() + compositeLayout.getNode().getSize() + pattern.getCount()), linearLayout);
        // Leaves the config typed as GS_1_COMPOSITE_BAR for later calls.
        layout.getBarcode().setBarcodeType(EncodeTypes.GS_1_COMPOSITE_BAR);
    }

    @Override
    public TextLayout createTextLayout(BarcodeConfig config, AutoSizeMode autoSizeMode, int barHeight) {
        // Uses the same type switching as layoutBarcode, except that the linear type here comes
        // from the GS1 composite parameters rather than from encodeType.
        config.setBarcodeType(EncodeTypes.PDF_417);
        TextLayout compositTextLayout = compositeComponent.createTextLayout(config, autoSizeMode, barHeight);
        config.setBarcodeType(parameters.getGS1CompositeBar().getLinearComponentType());
        TextLayout textLayout = linearComponent.createTextLayout(config, autoSizeMode, barHeight);
        config.setBarcodeType(EncodeTypes.GS_1_COMPOSITE_BAR);

        // Unit, scale and parent follow the linear layout, while the base size and both pads take
        // the larger of the two components; base sizes 120 and 150 give 150.
        TextLayout result = new TextLayout();
        result.setUnit(textLayout.getUnit());
        result.setScale(textLayout.getScale());
        result.setParent(textLayout.getParent());
        result.setBaseSize(MathUtil.maximum(textLayout.getBaseSize(), compositTextLayout.getBaseSize()));
        result.setLeftPad(MathUtil.maximum(textLayout.getLeftPad(), compositTextLayout.getLeftPad()));
        result.setRightPad(MathUtil.maximum(textLayout.getRightPad(), compositTextLayout.getRightPad()));

        return result;
    }

    @Override
    public LayoutNode createNodeLayout(BarcodeConfig config, AutoSizeMode autoSizeMode, TextLayout textLayout, int barHeight) {
        config.setBarcodeType(EncodeTypes.PDF_417);
        TextLayout compositTextLayout = compositeComponent.createTextLayout(config, autoSizeMode, barHeight);
        LayoutNode compositeLayoutNode = compositeComponent.createNodeLayout(config, autoSizeMode, compositTextLayout, barHeight);
        config.setBarcodeType(parameters.getGS1CompositeBar().getLinearComponentType());
        TextLayout textLayout2 = linearComponent.createTextLayout(config, autoSizeMode, barHeight);
        LayoutNode barLayout = linearComponent.createNodeLayout(config, autoSizeMode, textLayout2, barHeight);
        config.setBarcodeType(EncodeTypes.GS_1_COMPOSITE_BAR);
        // The type was just reset to GS_1_COMPOSITE_BAR, so this call takes computeBarWidths'
        // single-row branch.
        PatternData patternData = computeBarWidths(config);

        // Concatenates the composite entries, the separator row values and the linear entries, in
        // the order layoutBarcode draws them; the size adds the three heights the same way.
        int[] pattern = new int[barLayout.getPattern().length + patternData.getValues().length + compositeLayoutNode.getPattern().length];
        for (int i = 0; i < compositeLayoutNode.getPattern().length; i++) {
            pattern[i] = compositeLayoutNode.getPattern()[i];
        }
        for (int i = 0; i < patternData.getValues().length; i++) {
            pattern[compositeLayoutNode.getPattern().length + i] = patternData.getValues()[i];
        }
        for (int i = 0; i < barLayout.getPattern().length; i++) {
            pattern[compositeLayoutNode.getPattern().length + patternData.getValues().length + i] = barLayout.getPattern()[i];
        }

        LayoutNode result = new LayoutNode();
        result.setPattern(pattern);
        result.setParent(null);
        result.setSize(barLayout.getSize() + patternData.getCount() + compositeLayoutNode.getSize());
        return result;
    }

    @Override
    public BarcodeLayout createLayout(BarcodeConfig config) {
        // The layout is always built without autosizing. The text layout gets 1.4 times the bar
        // height, truncated, so bar height 50 gives 70; the node uses the bar height itself.
        BarcodeLayout result = new BarcodeLayout(config, AutoSizeMode.NONE);
        result.setTextLayout(createTextLayout(config, AutoSizeMode.NONE, (int) (config.getBarHeight() * 1.4F)));
        result.setNode(createNodeLayout(config, AutoSizeMode.NONE, result.getTextLayout(), config.getBarHeight()));
        return result;
    }

    @Override
    public BarcodeLayout createBarcodeLayout(BarcodeConfig config, int etalon1DWidth, int etalon1DHeight, AutoSizeMode autoSizeMode) {
        // Every autosize request fails with a BarCodeException that names the requested mode.
        throw new BarCodeException(StringHelper.format("Autosize mode {0} is not available for GS1 Composite barcode", new Object[] { NumberUtil.describe(autoSizeMode) }));
    }

  public final void createLinearComponent(final BarcodeParameters parameters, final String data, final String codetext, final CodetextParameters codetextParameters, final TextMeasurer encodingOptions) {
        // EAN and UPC renderers get the codetext up to its first '/' as their caption; the DataBar
        // and GS1-128 renderers receive the whole codetext.
        String linearCaption = StringHelper.split(codetext, '/')[0];

        if (encodeType == EncodeTypes.EAN_13) {
            // EAN and UPC renderers are given empty strings for the two extra texts and null
            // extra-text parameters.
            linearComponent = new Ean13Renderer(parameters, data, linearCaption, codetextParameters, "", "", null, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.UPCA) {
            linearComponent = new TextZoneLayout(parameters, data, linearCaption, codetextParameters, "","", null, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_EXPANDED) {
            linearComponent = new CodetextBarcodeRenderer(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        }  else if (encodeType == EncodeTypes.DATABAR_OMNI_DIRECTIONAL) {
            linearComponent = new CodetextBarcodeRenderer(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_TRUNCATED) {
            linearComponent = new CodetextBarcodeRenderer(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_EXPANDED_STACKED) {
            linearComponent = new DataBarLayout(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.EAN_8) {
            linearComponent = new Ean8Renderer(parameters, data, linearCaption, codetextParameters, "", "", null, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_LIMITED) {
            linearComponent = new PlainLayout(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.UPCE) {
            linearComponent = new DualLayout(parameters, data, linearCaption, codetextParameters, "", "", null, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_STACKED) {
            linearComponent = new ProportionalLayout(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) {
            // The stacked omnidirectional type is given the five-row height layout of
            // DataBarLimitedRenderer.
            linearComponent = new DataBarLimitedRenderer(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else if (encodeType == EncodeTypes.GS_1_CODE_128) {
            linearComponent = new CodetextBarcodeRenderer(parameters, data, codetext, codetextParameters, encodingOptions, encodeType);
        } else {
            // Any other type is rejected during construction.
            throw new BarCodeException("Incorrect 1D component type.");
        }
    }

  /**
   * Draws the encoded separator string with BarWidthCalculator, xpos pixels right of location and
   * directly below the given layout's node, using the pattern's config and row values.
   */
  public final void drawCodetext(DrawingContext g, PointInt location, BarcodeLayout layout, String barcode, PatternData pattern, int xpos) {
        BarWidthCalculator.drawBarcode(g, new PointInt(location.getX() + xpos,
                location.getY() + (layout.getNode().getSize()))
                , barcode, pattern.getBarcode(), pattern.getValues());
    }

    public final Placement computePlacement(String compositeData, String linearBars, BaseEncodeType encodeType, BarcodeLayout layout) {
        // Both widths are character counts of a first line, so one character stands for one
        // module.
        int compositeWidth = StringHelper.split(compositeData, '\n')[0].length();
        int linearWidth = StringHelper.split(linearBars, '\n')[0].length();

        Placement result = new Placement();
        int xdim = layout.getBarcode().getScale();
        // A positive delta means the composite is wider: 70 and 60 characters at xdim 2 give 20.
        int delta = xdim * (compositeWidth - linearWidth);
        int start = 0;
        int width = delta;

        // When the linear bars are wider, the composite is centred over them: 60 and 80 characters
        // at xdim 2 give delta -40, start 20 and width 0.
        if (delta < 0) {
            start = -delta / 2;
            width = 0;
        }

        if ((encodeType == EncodeTypes.EAN_8)
                || (encodeType == EncodeTypes.EAN_13)
                || (encodeType == EncodeTypes.UPCA)
                || (encodeType == EncodeTypes.UPCE)) {
            // EAN and UPC add one module to the linear offset. Both branches add the left pad to
            // the composite and separator offsets but not to the linear offset.
            result.setLeft(start + layout.getTextLayout().getLeftPad());
            result.setRight(width + layout.getTextLayout().getLeftPad());
            result.setWidth(width + xdim);
        }   else {
            result.setLeft(start + layout.getTextLayout().getLeftPad());
            result.setRight(width + layout.getTextLayout().getLeftPad());
            result.setWidth(width);
        }

        return result;
    }

    /// <summary>
    /// Converts input linear bar data to actual bar pattern, based on type of linear component.
    /// </summary>
    /// <param name="encodeType">type of component.</param>
    /// <param name="data">input data, from codetext.</param>
    /// <returns>bar pattern that should be drawn.</returns>
    public final String encodeBars(BaseEncodeType encodeType, String data) {
        String output;
        // Only the first line is used, with its trailing '0' characters removed, so every length
        // below refers to what remains.
        data = StringHelper.trimEnd(StringHelper.split(data, '\n')[0], new char[]{'0'});
        StringBuilder sb;

        // Four '0' modules on each side, with characters 4 to length-5 inverted and anything other
        // than '0' and '1' dropped. "1101001011" gives "0000110000", and data shorter than nine
        // characters gives "00000000".
        if (encodeType == EncodeTypes.DATABAR_LIMITED) {
            sb = new StringBuilder();
            sb.append("0000");
            for (int i = 4; i < data.length() - 4; i++) {
                if (data.charAt(i) == '1') {
                    sb.append('0');
                } else if (data.charAt(i) == '0') {
                    sb.append('1');
                }
            }
            sb.append("0000");
            output = sb.toString();
        } else if (encodeType == EncodeTypes.GS_1_CODE_128) {
            // Every '0' and '1' is inverted with no padding, so "1100" becomes "0011".
            sb = new StringBuilder();
            for (char ch : data.toCharArray()) {
                if (ch == '1') {
                    sb.append('0');
                } else if (ch == '0') {
                    sb.append('1');
                }
            }
            output = sb.toString();
        } else if ((encodeType == EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
                || (encodeType == EncodeTypes.DATABAR_TRUNCATED)
                || (encodeType == EncodeTypes.DATABAR_STACKED)
                || (encodeType == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
                || (encodeType == EncodeTypes.DATABAR_EXPANDED)
                || (encodeType == EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            // The other DataBar types use the same padded inversion as DATABAR_LIMITED.
            sb = new StringBuilder();
            sb.append("0000");
            for (int i = 4; i < data.length() - 4; i++) {
                if ((encodeType != EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
                        && (encodeType != EncodeTypes.DATABAR_TRUNCATED)
                        && (encodeType != EncodeTypes.DATABAR_STACKED)) {
                    SymbologyEncodeType stackedType = EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL;
                }
                if (encodeType != EncodeTypes.DATABAR_EXPANDED) {
                    SymbologyEncodeType expandedType = EncodeTypes.DATABAR_EXPANDED_STACKED;
                }

                if (data.charAt(i) == '1') {
                    sb.append('0');
                } else if (data.charAt(i) == '0') {
                    sb.append('1');
                }

            }
            sb.append("0000");
            output = sb.toString();
        } else if ((encodeType == EncodeTypes.EAN_8)
                || (encodeType == EncodeTypes.EAN_13)
                || (encodeType == EncodeTypes.UPCA)
                || (encodeType == EncodeTypes.UPCE)) {
            // EAN and UPC get six newline-terminated rows, each two characters longer than the
            // data. Two rows have a '1' one module in from each end, two have a '1' at each end,
            // then the first form repeats twice; length 4 gives "010010" and "100001".
            StringBuilder sideN = new StringBuilder();
            sideN.append("01");
            sideN.appendRepeat('0', data.length() - 2);
            sideN.append("10\n");

            StringBuilder middleN = new StringBuilder();
            middleN.append("1");
            middleN.appendRepeat('0', data.length());
            middleN.append("1\n");

            StringBuilder outputTmp = new StringBuilder();
            outputTmp.append(sideN);
            outputTmp.append(sideN);
            outputTmp.append(middleN);
            outputTmp.append(middleN);
            outputTmp.append(sideN);
            outputTmp.append(sideN);
            output = outputTmp.toString();
        } else {
            // Unsupported types fail with the type named in the message.
            throw new BarCodeException(StringHelper.format("{0} - Incorrect linear component type", new Object[] { encodeType }));
        }
        return output;
    }

    /// <summary>
    /// Computes distribution of bars to draw, based on type of component.
    /// </summary>
    /// <param name="barcodeData">actual barcode data and styling information to perform render.</param>
    /// <returns>pattern data, ready for render.</returns>
    public final PatternData computeBarWidths(BarcodeConfig barcodeData) {
        PatternData result;
        // Reads the type from the config, so callers must set it first. EAN and UPC get six rows
        // one module high each, with count 6*scale (12 at scale 2); other types get one row one
        // module high.
        if ((barcodeData.getBarcodeType() == EncodeTypes.EAN_8)
                || (barcodeData.getBarcodeType() == EncodeTypes.EAN_13)
                || (barcodeData.getBarcodeType() == EncodeTypes.UPCA)
                || (barcodeData.getBarcodeType() == EncodeTypes.UPCE)) {
            result = new PatternData();
            result.setBarcode(barcodeData);
            result.setCount(barcodeData.getScale() * 6);
            result.setValues(new int[]{barcodeData.getScale(), barcodeData.getScale(), barcodeData.getScale(), barcodeData.getScale(), barcodeData.getScale(), barcodeData.getScale()});
        } else {
            result = new PatternData();
            result.setBarcode(barcodeData);
            result.setCount(barcodeData.getScale());
            result.setValues(new int[]{barcodeData.getScale()});
        }
        return result;
    }

  /// <summary>
    /// Position information for composite bars.
    /// </summary>
    public static class Placement {
    /// <summary>
        /// Horizontal offset of the composite component.
        /// </summary>
        public int left;

        /// <summary>
        /// Horizontal offset of the separator pattern.
        /// </summary>
        public int right;

        /// <summary>
        /// Horizontal offset of the linear component.
        /// </summary>
        public int width;

        /// <summary>
        /// Gets horizontal offset of the composite component.
        /// </summary>
        public int getLeft() {
            return this.left;
        }

        /// <summary>
        /// Gets horizontal offset of the separator pattern.
        /// </summary>
        public int getRight() {
            return this.right;
        }

        /// <summary>
        /// Gets horizontal offset of the linear component.
        /// </summary>
        public int getWidth() {
            return this.width;
        }

        /// <summary>
        /// Sets horizontal offset of the composite component.
        /// </summary>
        public void setLeft(int value) {
            this.left = value;
        }

        /// <summary>
        /// Sets horizontal offset of the separator pattern.
        /// </summary>
        public void setRight(int value) {
            this.right = value;
        }

        /// <summary>
        /// Sets horizontal offset of the linear component.
        /// </summary>
        public void setWidth(int value) {
            this.width = value;
        }
    }
}
