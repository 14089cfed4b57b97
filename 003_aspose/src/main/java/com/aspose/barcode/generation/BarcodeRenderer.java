/*
 * Turns barcode generation parameters into an image, either as a cached raster bitmap or by
 * drawing straight onto SVG, EMF or PDF graphics bound to an output stream. Every output path
 * first builds a layout (caption sizes, bar metrics, base and rotated sizes) with createLayout and
 * then runs the same drawContent. That method paints background, captions, bars, evaluation label
 * and border, in that order, onto whichever graphics object it is given. Raster output reuses the
 * bitmap from renderBitmap until the settings hash changes. The caption and bar renderers passed
 * in are used both to measure during layout and to draw afterwards.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.bitmap.SizeF;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Bitmap;
import com.aspose.barcode.internal.graphics.Brush;
import com.aspose.barcode.internal.graphics.DashStyleConverter;
import com.aspose.barcode.internal.graphics.BitmapGraphics;
import com.aspose.barcode.internal.graphics.Pen;
import com.aspose.barcode.internal.graphics.SvgGraphics;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

class BarcodeRenderer implements Disposable {
    /**
     * Read live on every render, so edits made after construction show up in later output.
     */
    private final BaseGenerationParameters parameters;
    private final com.aspose.barcode.internal.textlayout.CaptionRenderer captionAboveRenderer;
    private final com.aspose.barcode.internal.textlayout.CaptionRenderer captionBelowRenderer;
    private final com.aspose.barcode.internal.bars.BarsRenderer barsRenderer;

    /**
     * Holds the raster result of renderBitmap; it is null before the first render and again after
     * saveImage disposes it.
     */
    private Bitmap bitmap;
    /**
     * Holds the settings hash the cached bitmap was drawn with; a fresh hash that differs from it
     * marks the cache as stale.
     */
    private int parametersHash;

    public BarcodeRenderer(BaseGenerationParameters parameters, com.aspose.barcode.internal.textlayout.CaptionRenderer captionAboveRenderer,
                           com.aspose.barcode.internal.textlayout.CaptionRenderer captionBelowRenderer,
                           com.aspose.barcode.internal.bars.BarsRenderer barsRenderer) {
        // Runs before any field is assigned, so an empty codetext fails construction with the same
        // BarCodeException that the render calls throw.
        validateCodeText(parameters);

        this.parameters = parameters;
        this.captionAboveRenderer = captionAboveRenderer;
        this.captionBelowRenderer = captionBelowRenderer;
        this.barsRenderer = barsRenderer;
    }

    public Bitmap renderBitmap() {
        // Re-renders only when nothing is cached or the parameters' current settings hash differs
        // from the one stored at the last completed render.
        if (bitmap == null || parametersHash != parameters.computeSettingsHash()) {
            // Checked again because the parameters may have been edited since the constructor
            // validated them.
            if (StringUtils.isNullOrEmpty(parameters.getBarcode().getCodeText())) {
                throw new BarCodeException("Codetext can't be empty.");
            }

            com.aspose.barcode.internal.bars.BarcodeLayout layout = createLayout(parameters);

            // The bitmap gets the layout's image size, which is the rotated size, not the base
            // size the content is laid out in.
            bitmap = new Bitmap(layout.getImageSize().getWidth(), layout.getImageSize().getHeight());
            bitmap.setResolution(parameters.getResolution(), parameters.getResolution());

            // The graphics object is disposed in the finally block even if drawing throws; the
            // bitmap itself stays cached.
            BitmapGraphics graphics = new BitmapGraphics(bitmap, new com.aspose.barcode.internal.graphics.RenderingOptions(parameters.getUseAntiAlias()));
            try {
                drawContent(graphics, layout);
            } finally {
                if (graphics != null) {
                    graphics.dispose();
                }
            }

            // Stored only after drawContent returns normally.
            parametersHash = parameters.computeSettingsHash();
        }

        return bitmap;
    }

    public void saveImage(StreamBase output, BarCodeImageFormat imageFormat) {
        // TIFF and CMYK TIFF skip the raster switch below, and with it the disposal that clears
        // the cache.
        if (imageFormat == BarCodeImageFormat.TIFF || imageFormat == BarCodeImageFormat.TIFF_IN_CMYK) {
            saveTiff(output, imageFormat);
            return;
        }

        // EMF, SVG and PDF are drawn directly to the stream and never touch the bitmap cache.
        if (imageFormat == BarCodeImageFormat.EMF) {
            saveEmf(output);
            return;
        }
        if (imageFormat == BarCodeImageFormat.SVG) {
            saveSvg(output);
            return;
        }
        if (imageFormat == BarCodeImageFormat.PDF) {
            savePdf(output);
            return;
        }
        // PNG is the fallback for any format value the switch does not list.
        com.aspose.barcode.ImageFormat format = com.aspose.barcode.ImageFormat.getPng();

        switch (imageFormat) {
            case BMP:
                format = com.aspose.barcode.ImageFormat.getBmp();
                break;
            case GIF:
                format = com.aspose.barcode.ImageFormat.getGif();
                break;
            case JPEG:
                format = com.aspose.barcode.ImageFormat.getJpeg();
                break;
            case PNG:
                format = com.aspose.barcode.ImageFormat.getPng();
                break;
        }

        // This is the cached bitmap from renderBitmap; it is disposed below and the cache is
        // cleared so the next call renders a fresh bitmap.
        Bitmap bitmap = renderBitmap();
        try {
            bitmap.save(output, format);
        } catch (UnsupportedOperationException e) {
            // Rewraps the failure with the requested format's name and keeps the original
            // exception as the cause.
            throw new UnsupportedOperationException(StringUtils.concat("Format ", imageFormat, " is not supported on your platform or device."), e);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
                this.bitmap = null;
            }
        }
    }

    /**
     * Unlike saveImage, this leaves the cached bitmap in place after writing, so a later
     * renderBitmap call can reuse it.
     */
    public void saveTiff(StreamBase output, BarCodeImageFormat imageFormat) {
        // Only TIFF_IN_CMYK turns the CMYK flag on; plain TIFF writes with it off.
        boolean saveAsCmyk = imageFormat == BarCodeImageFormat.TIFF_IN_CMYK;

        Bitmap bitmap = renderBitmap();
        new com.aspose.barcode.internal.tiff.TiffWriter(bitmap, parameters.getResolution(), parameters.getResolution()).save(output, saveAsCmyk);
    }

    public void saveEmf(StreamBase output) {
        // licInfo acts as an out parameter: it starts as Unknown and checkLicense stores the
        // resulting state in it.
        com.aspose.barcode.internal.common.Ref licInfo = new com.aspose.barcode.internal.common.Ref<>(com.aspose.barcode.internal.licensing.LicenseState.Unknown);
        parameters.getWatermark().checkLicense(new com.aspose.barcode.internal.common.Ref<String>(com.aspose.barcode.internal.symbology.SymbologyNames.getName(parameters.getBarcode().getBarcodeType())), licInfo);
        // Any state other than Licensed, Unknown included, rejects the export before anything is
        // written.
        if (com.aspose.barcode.internal.licensing.LicenseState.Licensed != licInfo.value) {
            throw new BarCodeException(
                    "Sorry, evaluation version allows to save into EMF only Code39 barcodes.\n" +
                            "Please set BarcodeGenerator's EncodeType property to Code39."
            );
        }

        // Validation runs before the layout is built, so an empty codetext fails before a graphics
        // object is opened on the output stream.
        validateCodeText(parameters);

        com.aspose.barcode.internal.bars.BarcodeLayout layout = createLayout(parameters);
        // ScaledGraphics receives the rotated image size, the resolution and the output stream;
        // the finally block disposes it even when drawing fails.
        com.aspose.barcode.internal.scaling.ScaledGraphics graphics = new com.aspose.barcode.internal.scaling.ScaledGraphics(layout.getImageSize().getWidth(), layout.getImageSize().getHeight(), output, parameters.getResolution(), new com.aspose.barcode.internal.graphics.RenderingOptions(parameters.getUseAntiAlias()));
        try {
            drawContent(graphics, layout);
        } finally {
            graphics.dispose();
        }
    }

    /**
     * Uses the same license gate, validation and layout steps as saveEmf, but draws onto
     * SvgGraphics.
     */
    public void saveSvg(StreamBase output) {
        com.aspose.barcode.internal.common.Ref licInfo = new com.aspose.barcode.internal.common.Ref<>(com.aspose.barcode.internal.licensing.LicenseState.Unknown);
        parameters.getWatermark().checkLicense(new com.aspose.barcode.internal.common.Ref<String>(com.aspose.barcode.internal.symbology.SymbologyNames.getName(parameters.getBarcode().getBarcodeType())), licInfo);
        if (com.aspose.barcode.internal.licensing.LicenseState.Licensed != licInfo.value) {
            throw new BarCodeException(
                    "Sorry, evaluation version allows to save into SVG only Code39 barcodes.\n" +
                            "Please set BarcodeGenerator's EncodeType property to Code39."
            );
        }

        validateCodeText(parameters);

        com.aspose.barcode.internal.bars.BarcodeLayout layout = createLayout(parameters);
        // The SVG options (explicit pixel size, text drawn in text elements, color mode) are read
        // from the image settings at the moment of this call.
        SvgGraphics graphics = new SvgGraphics(layout.getImageSize().getWidth(), layout.getImageSize().getHeight(), output
                , parameters.getResolution(), new com.aspose.barcode.internal.graphics.RenderingOptions(parameters.getUseAntiAlias()), parameters.getImage().getSvg().isExplicitSizeInPixels(), parameters.getImage().getSvg().isTextDrawnInTextElement(), parameters.getImage().getSvg().getSvgColorMode());
        try {
            drawContent(graphics, layout);
        } finally {
            if (graphics != null) {
                graphics.dispose();
            }
        }
    }

    /**
     * Uses the same license gate, validation and layout steps as saveEmf, but draws onto a PDF
     * canvas.
     */
    public void savePdf(StreamBase output) {
        com.aspose.barcode.internal.common.Ref licInfo = new com.aspose.barcode.internal.common.Ref<>(com.aspose.barcode.internal.licensing.LicenseState.Unknown);
        parameters.getWatermark().checkLicense(new com.aspose.barcode.internal.common.Ref<String>(com.aspose.barcode.internal.symbology.SymbologyNames.getName(parameters.getBarcode().getBarcodeType())), licInfo);
        if (com.aspose.barcode.internal.licensing.LicenseState.Licensed != licInfo.value) {
            throw new BarCodeException(
                    "Sorry, evaluation version allows to save into PDF only Code39 barcodes.\n" +
                            "Please set BarcodeGenerator's EncodeType property to Code39."
            );
        }

        validateCodeText(parameters);

        com.aspose.barcode.internal.bars.BarcodeLayout layout = createLayout(parameters);
        // Unlike the other graphics targets, PdfCanvas is given no rendering options, so the
        // anti-alias setting is not passed to it.
        com.aspose.barcode.internal.pdf.PdfCanvas graphics = new com.aspose.barcode.internal.pdf.PdfCanvas(layout.getImageSize().getWidth(), layout.getImageSize().getHeight(), parameters.getResolution(), output);
        try {
            drawContent(graphics, layout);
        } finally {
            if (graphics != null) {
                graphics.dispose();
            }
        }
    }

    /**
     * Shared guard used by the constructor and by each vector export.
     */
    private void validateCodeText(BaseGenerationParameters parameters) {
        if (StringUtils.isNullOrEmpty(parameters.getBarcode().getCodeText())) {
            throw new BarCodeException("Codetext can't be empty.");
        }
    }

    /**
     * Finds the size of a rotated rectangle
     *
     * @param degreeAngle angle in degree
     * @param width       rectangle width
     * @param height      rectangle height
     * @return rotated rectangle size
     */
    private Size rotatedSize(float degreeAngle, float width, float height) {
        // Folds the angle into 0..180 by whole half-turns, then mirrors it into 0..90. A
        // rectangle's bounding size is the same for an angle, that angle plus 180 and its
        // supplement, so this folding does not change the result. Traced: -30 becomes 150 and then
        // 30; 200 becomes 20; 180 stays 180 and then mirrors to 0.
        float angle = degreeAngle;
        while (angle < 0) {
            angle += 180;
        }
        while (angle > 180) {
            angle -= 180;
        }
        if (angle > 90) {
            angle = 180 - angle;
        }
        SizeF inputSize = new SizeF(width, height);
        return com.aspose.barcode.internal.util.PointRotation.inverseRotatePoint(angle, inputSize).normalize().toSize();
    }

    private void drawContent(com.aspose.barcode.internal.graphics.Graphics graphics, com.aspose.barcode.internal.bars.BarcodeLayout layout) {
        // Clears the whole image to the back color first, so any area outside the rotated content
        // keeps that color.
        graphics.clear(ColorValue.fromColor(parameters.getBackColor()));

        // For a rotated barcode, the origin moves to the center of the output image, the axes
        // rotate, and the origin steps back by half the base size. This centers the unrotated base
        // layout on the image, and every later coordinate in this method is in base-layout space.
        if (parameters.getEffectiveRotationAngle() != 0) {
            graphics.translateTransform(layout.getImageSize().getWidth() / 2f, layout.getImageSize().getHeight() / 2f);
            graphics.rotateTransform(parameters.getEffectiveRotationAngle());
            graphics.translateTransform(-layout.getBaseSize().getWidth() / 2f, -layout.getBaseSize().getHeight() / 2f);
        }

        // Drawn only when visible and its text is not empty. Its rectangle sits inside the border
        // on the left, top and right, with the height measured during layout.
        if (parameters.getCaptionAbove().getVisible() && !StringUtils.isNullOrEmpty(parameters.getCaptionAbove().getText())) {
            Rectangle stringRect = new Rectangle(parameters.getBorder().getPixelWidth(), parameters.getBorder().getPixelWidth(),
                    layout.getBaseSize().getWidth() - parameters.getBorder().getPixelWidth() * 2, layout.getCaptionAboveSize().getHeight());
            captionAboveRenderer.draw(graphics, stringRect.toRectangleF());
        }

        // Computes the top-left corner of the bars: inside the border and the left/top padding,
        // below the caption above, plus the offset the bars layout chose. Example: border 2,
        // padding 5, caption height 20 and offsets 0 give (2+5+0, 2+20+5+0) = (7, 27).
        Point position = new Point(
                parameters.getBorder().getPixelWidth() + parameters.getBarcode().getPadding().getLeft().getPx() + layout.getBarsLayout().getOffsetX(),
                parameters.getBorder().getPixelWidth() + layout.getCaptionAboveSize().getHeight() +
                        parameters.getBarcode().getPadding().getTop().getPx() + layout.getBarsLayout().getOffsetY());

        // Each callee gets its own copy of position, so nothing the bars renderer does to it can
        // shift the label.
        barsRenderer.draw(graphics, position.copy(), layout.getBarsLayout());

        // The evaluation label covers only the bars area, not the captions; an empty label draws
        // nothing.
        drawRotatedText(graphics, position.copy(),
                new Size(layout.getBarsLayout().getHorizontalMetrics().getTotalWidth(), layout.getBarsLayout().getVerticalMetrics().getTotalHeight()),
                parameters.getEvaluationLabel().getText());

        int barsHeight = layout.getBarsLayout().getVerticalMetrics().getTotalHeight();

        // Starts below the border, the caption above, the bars and both vertical paddings.
        // Example: border 2, caption 20, bars 100 and padding 5 + 5 put the top at 132.
        if (parameters.getCaptionBelow().getVisible() && !StringUtils.isNullOrEmpty(parameters.getCaptionBelow().getText())) {
            Rectangle stringRect = new Rectangle(parameters.getBorder().getPixelWidth(),
                    parameters.getBorder().getPixelWidth() +
                            layout.getCaptionAboveSize().getHeight() +
                            barsHeight +
                            parameters.getBarcode().getPadding().getTop().getPx() +
                            parameters.getBarcode().getPadding().getBottom().getPx(),
                    layout.getBaseSize().getWidth() - parameters.getBorder().getPixelWidth() * 2, layout.getCaptionBelowSize().getHeight());
            captionBelowRenderer.draw(graphics, stringRect.toRectangleF());
        }

        // Drawn last, so the border paints over anything else that reaches the image edge.
        drawBorder(graphics, layout.getBaseSize().copy());
    }

    private void drawRotatedText(com.aspose.barcode.internal.graphics.Graphics graphics, Point position, Size size, String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            return;
        }

        // The measurer is disposed in the finally block even if measuring or drawing fails.
        com.aspose.barcode.internal.text.TextMeasurer fontUtils = new com.aspose.barcode.internal.text.TextMeasurer(parameters.getResolution(), new com.aspose.barcode.internal.graphics.RenderingOptions(parameters.getUseAntiAlias()));
        try {
            // Uses the bar color with alpha set to 200 of 255, so the label is partly transparent.
            ColorValue shadowColor = ColorValue.fromArgb(200, ColorValue.fromColor(parameters.getBarcode().getBarColor())).copy();

            // Computes the diagonal of the bars area, truncated to int; an area 300 wide and 400
            // high gives 500.
            int maxWidth = (int) MathUtils.sqrt(size.getWidth() * size.getWidth() + size.getHeight() * size.getHeight());

            // Sets the target text width to 80% of the diagonal, which is 400 in that example.
            float fontSize = (float) maxWidth * 0.8f;
            SizeF blankTextSize = fontUtils.measureString(text, fontSize * 5, parameters.getBarcode().getCodeTextParameters().getFont().getFont());

            // Scales the configured pixel size by target width over measured width, so the text
            // comes out about fontSize wide as long as width grows linearly with size. Example: a
            // 12 px font measuring 60 wide gives 12 * 400 / 60 = 80 px.
            float wantedFontSize = parameters.getBarcode().getCodeTextParameters().getFont().getSize().getPixels() * fontSize / blankTextSize.getWidth();

            FontUnit font = new FontUnit(parameters.getBarcode().getCodeTextParameters().getFont().getFamilyName(), wantedFontSize, GraphicsUnit.PIXEL, parameters.getResolution(), parameters.getBarcode().getCodeTextParameters().getFont().getStyle());
            SizeF actualTextSize = fontUtils.measureString(text, fontSize, font.getFont());

            // Gives an angle in degrees (57.2957... is 180/pi) equal to 90 minus atan(w/h), which
            // lays the text along the diagonal. For 300 by 400, atan(0.75) is about 36.87, so the
            // rotation is about 53.13. A height of zero with a positive width makes the ratio
            // infinite, giving an angle of 0.
            float rotationAngle = 90 - (float) (57.29577951308232 * MathUtils.atan((double) size.getWidth() / size.getHeight()));

            graphics.translateTransform((position.getX() + size.getWidth()) / 2f, (position.getY() + size.getHeight()) / 2f);
            graphics.rotateTransform(rotationAngle);
            graphics.translateTransform((position.getX() - actualTextSize.getWidth()) / 2f, (position.getY() - actualTextSize.getHeight()) / 2f);

            // The label is painted twice at the same spot: first in the back color to blank the
            // bars under the glyphs, then in the translucent bar color on top.
            graphics.drawString(text, font.getFont(), graphics.createSolidBrush(ColorValue.fromColor(parameters.getBackColor())), 0, 0);
            graphics.drawString(text, font.getFont(), graphics.createSolidBrush(shadowColor.copy()), 0, 0);

            // Undoes the three transforms in reverse order with negated values, restoring the
            // caller's transform for the caption below and the border.
            graphics.translateTransform((-position.getX() + actualTextSize.getWidth()) / 2f, (-position.getY() + actualTextSize.getHeight()) / 2f);
            graphics.rotateTransform(-rotationAngle);
            graphics.translateTransform(-(position.getX() + size.getWidth()) / 2f, -(position.getY() + size.getHeight()) / 2f);
        } finally {
            if (fontUtils != null) {
                fontUtils.dispose();
            }
        }
    }

    private com.aspose.barcode.internal.bars.BarcodeLayout createLayout(BaseGenerationParameters parameters) {
        // A patch code with a page format takes the page-sized path; PATCH_ONLY falls through to
        // the normal paths below.
        if (parameters.getBarcode().getBarcodeType() == EncodeTypes.PATCH_CODE && parameters.getBarcode().getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY) {
            return createPatchLayout(parameters);
        }

        // In auto-size mode the requested image size is fixed and the bars are fitted into the
        // space that remains.
        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE) {
            // The folded size from rotatedSize becomes the layout's base size, and rotateSize
            // turns it forward again to get the output image size.
            Size imageSize = rotatedSize(parameters.getEffectiveRotationAngle(), parameters.getImageWidth().getPixels(),
                    parameters.getImageHeight().getPixels());

            // Example: width 400, border 2 and padding 5 on each side give 400 - 4 - 10 = 386.
            // Both captions are measured at this width so their heights can be taken off the
            // height budget.
            int bestWidth = Math.round(imageSize.getWidth() - parameters.getBorder().getPixelWidth() * 2 - parameters
                    .getBarcode().getPadding().getLeft().getPixels() -
                    parameters.getBarcode().getPadding().getRight().getPixels());

            Size captionAboveSize = captionAboveRenderer.measure(bestWidth);
            Size captionBelowSize = captionBelowRenderer.measure(bestWidth);
            // Example: height 200, border 2, padding 5 + 5 and caption heights 20 and 15 give 200
            // - 4 - 10 - 35 = 151.
            int bestHeight = Math.round(imageSize.getHeight() - parameters.getBorder().getPixelWidth() * 2 - parameters
                    .getBarcode().getPadding().getTop().getPixels()
                    - parameters.getBarcode().getPadding().getBottom().getPixels()
                    - captionAboveSize.getHeight() - captionBelowSize.getHeight());

            com.aspose.barcode.internal.encoding.ExpandedBarcode expandedEncoded = new com.aspose.barcode.internal.encoding.ExpandedBarcode(parameters.getBarcode(),
                    parameters.getBarcode().getXDimension().getPx());

            com.aspose.barcode.internal.bars.BarsLayout barcodeSize = barsRenderer.fitToSize(expandedEncoded, bestWidth,
                    bestHeight, parameters.getAutoSizeMode());

            return new com.aspose.barcode.internal.bars.BarcodeLayout(captionAboveSize, captionBelowSize,
                    imageSize, rotateSize(imageSize), barcodeSize);
        }

        // Without auto size, the bars take their natural size at the configured XDimension and the
        // image grows around them.
        com.aspose.barcode.internal.encoding.ExpandedBarcode expandedEncoded = new com.aspose.barcode.internal.encoding.ExpandedBarcode(parameters.getBarcode(),
                parameters.getBarcode().getXDimension().getPx());

        com.aspose.barcode.internal.bars.BarsLayout barcodeSize = barsRenderer.measure(expandedEncoded);

        // Both captions are measured against the bars' total width, not the final image width.
        Size captionAboveSize = captionAboveRenderer.measure(barcodeSize.getHorizontalMetrics().getTotalWidth());
        Size captionBelowSize = captionBelowRenderer.measure(barcodeSize.getHorizontalMetrics().getTotalWidth());

        // Example: bars 200 wide and 100 high, border 2, padding 5 on each side and captions 20
        // and 15 give a width of 200 + 4 + 10 = 214 and a height of 100 + 4 + 10 + 20 + 15 = 149.
        int width = Math.round(barcodeSize.getHorizontalMetrics().getTotalWidth() + parameters.getBorder().getPixelWidth() * 2 + parameters
                .getBarcode().getPadding().getLeft().getPixels() + parameters.getBarcode().getPadding().getRight().getPixels());
        int height = Math.round(barcodeSize.getVerticalMetrics().getTotalHeight() + parameters.getBorder().getPixelWidth() * 2 + parameters
                .getBarcode().getPadding().getTop().getPixels() + parameters.getBarcode().getPadding().getBottom().getPixels() +
                captionAboveSize.getHeight() + captionBelowSize.getHeight());
        Size base = new Size(width, height);
        return new com.aspose.barcode.internal.bars.BarcodeLayout(captionAboveSize, captionBelowSize, base, rotateSize(base), barcodeSize);
    }

    private com.aspose.barcode.internal.bars.BarcodeLayout createPatchLayout(BaseGenerationParameters parameters) {

        // Both stay 0 for any format the switch does not list, which yields a zero-sized page.
        float widthCm = 0;
        float heightCm = 0;
        switch (parameters.getBarcode().getPatchCode().getPatchFormat()) {
            case A4:
                widthCm = com.aspose.barcode.internal.patch.PageSizes.A4_WIDTH;
                heightCm = com.aspose.barcode.internal.patch.PageSizes.A4_HEIGHT;
                break;
            case A4_LANDSCAPE:
                widthCm = com.aspose.barcode.internal.patch.PageSizes.A4_LANDSCAPE_WIDTH;
                heightCm = com.aspose.barcode.internal.patch.PageSizes.A4_LANDSCAPE_HEIGHT;
                break;
            case US_LETTER:
                widthCm = com.aspose.barcode.internal.patch.PageSizes.US_LETTER_WIDTH;
                heightCm = com.aspose.barcode.internal.patch.PageSizes.US_LETTER_HEIGHT;
                break;
            case US_LETTER_LANDSCAPE:
                widthCm = com.aspose.barcode.internal.patch.PageSizes.US_LETTER_LANDSCAPE_WIDTH;
                heightCm = com.aspose.barcode.internal.patch.PageSizes.US_LETTER_LANDSCAPE_HEIGHT;
                break;
        }
        // Converts the PageSizes values to pixels at the image resolution before the rotation
        // fold.
        float widthPixels = UnitConversion.convert(GraphicsUnit.PIXEL, parameters.getResolution(), widthCm);
        float heightPixels = UnitConversion.convert(GraphicsUnit.PIXEL, parameters.getResolution(), heightCm);

        Size imageSize = rotatedSize(parameters.getEffectiveRotationAngle(), widthPixels, heightPixels);

        // Truncated with a cast here, whereas createLayout rounds with Math.round.
        int bestWidth = (int) (imageSize.getWidth() - parameters.getBorder().getPixelWidth() * 2 - parameters
                .getBarcode().getPadding().getLeft().getPixels() -
                parameters.getBarcode().getPadding().getRight().getPixels());

        Size captionAboveSize = captionAboveRenderer.measure(bestWidth);
        Size captionBelowSize = captionBelowRenderer.measure(bestWidth);

        int bestHeight = (int) (imageSize.getHeight() - parameters.getBorder().getPixelWidth() * 2 - parameters
                .getBarcode().getPadding().getTop().getPixels()
                - parameters.getBarcode().getPadding().getBottom().getPixels()
                - captionAboveSize.getHeight() - captionBelowSize.getHeight());

        // The module width is fixed here: the value 2.0 converted to pixels at the barcode's own
        // resolution replaces the configured XDimension.
        int xDimension = (int) UnitConversion.convert(GraphicsUnit.PIXEL, parameters.getBarcode().getResolution(), 2.0);

        com.aspose.barcode.internal.encoding.ExpandedBarcode expandedEncoded = new com.aspose.barcode.internal.encoding.ExpandedBarcode(parameters.getBarcode(), xDimension);

        com.aspose.barcode.internal.bars.BarsLayout barcodeSize = barsRenderer.fitToSize(expandedEncoded, bestWidth,
                bestHeight, parameters.getAutoSizeMode());

        return new com.aspose.barcode.internal.bars.BarcodeLayout(captionAboveSize, captionBelowSize,
                imageSize, rotateSize(imageSize), barcodeSize);
    }

    private void drawBorder(com.aspose.barcode.internal.graphics.Graphics graphics, Size size) {
        if (!parameters.getBorder().getVisible()) {
            return;
        }

        int borderWidth = parameters.getBorder().getPixelWidth();
        // The solid border is four filled strips along the inner edges, overlapping at the
        // corners. For 100 by 50 with width 3 they are (0,0,3,50), (0,0,100,3), (97,0,3,50) and
        // (0,47,100,3).
        if (parameters.getBorder().getDashStyle() == BorderDashStyle.SOLID) {
            Brush brush = graphics.createSolidBrush(ColorValue.fromColor(parameters.getBorder().getColor()));

            graphics.fillRectangle(brush, new Rectangle(0, 0, borderWidth, size.getHeight()));
            graphics.fillRectangle(brush, new Rectangle(0, 0, size.getWidth(), borderWidth));
            graphics.fillRectangle(brush, new Rectangle(size.getWidth() - borderWidth, 0, borderWidth, size.getHeight()));
            graphics.fillRectangle(brush, new Rectangle(0, size.getHeight() - borderWidth, size.getWidth(), borderWidth));
        } else {
            // A pen stroke straddles its path, so the rectangle is inset by floor(w/2) and shrunk
            // by floor plus ceiling of w/2 to keep the stroke inside. With width 3 on 100 by 50
            // this gives (1, 1, 97, 47).
            Pen pen = graphics.createPen(ColorValue.fromColor(parameters.getBorder().getColor()), borderWidth);
            pen.setDashStyle(DashStyleConverter.toDashStyle(parameters.getBorder().getDashStyle()));

            graphics.drawRectangle(pen, new Rectangle(
                    (int) Math.floor(pen.getWidth() / 2f),
                    (int) Math.floor(pen.getWidth() / 2f),
                    size.getWidth() - (int) Math.floor(pen.getWidth() / 2f) - (int) MathUtils.ceiling(pen.getWidth() / 2f),
                    size.getHeight() - (int) Math.floor(pen.getWidth() / 2f) - (int) MathUtils.ceiling(pen.getWidth() / 2f)
            ));
        }
    }

    /**
     * Rounds each rotated dimension to the nearest int.
     */
    private Size rotateSize(Size baseSize) {
        SizeF rotatedSize = com.aspose.barcode.internal.util.PointRotation.rotatePoint(parameters.getEffectiveRotationAngle(),
                new SizeF(baseSize.getWidth(), baseSize.getHeight()));
        return new Size(Math.round(rotatedSize.getWidth()), Math.round(rotatedSize.getHeight()));
    }

    @Override
    public void dispose() {
        throw new NotImplementedException();
    }
}
