/*
 * Turns a set of generation parameters into a barcode image. The image is either a cached Android
 * bitmap or is written to a stream as a raster format, EMF or PDF. Each output path first builds a
 * LayoutBounds with calculateLayout, or with calculatePatchLayout for page-sized patch codes, and
 * sizes its drawing surface to the rotated image size. It then calls render, which paints the
 * background, caption above, bars, watermark text, caption below and border in that order. The two
 * CaptionRenderer instances measure caption heights during layout and draw the captions during
 * rendering, and the LayoutFactory both creates the bar layout and draws it. The parameters object
 * is read afresh on each call, writePdf writes its CMYK colors into it, and getBitmap compares its
 * state hash to decide whether the last bitmap can be reused.
 */
package com.aspose.barcode.internal.parameters2;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.internal.caption.CaptionRenderer;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.Color2;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.render.ScaledRenderer;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.graphics.BitmapRenderer;
import com.aspose.barcode.internal.graphics.BoolState;
import com.aspose.barcode.internal.graphics.DashStyle;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.graphics.PenColor;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.imaging.ImageSaver;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;
import com.aspose.barcode.internal.barlayout.LayoutBounds;
import com.aspose.barcode.internal.barlayout.LayoutFactory;
import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.barcodeconfig.BarcodeConfig;
import com.aspose.barcode.internal.patch.PageSizes;
import com.aspose.barcode.internal.pdf.PdfGraphics;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.licensing.TypeNames;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.validation.PointMath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BarcodeRenderer implements Disposable {
    public final BaseGenerationParameters parameters;
    public final LayoutFactory layoutFactory;
    public final CaptionRenderer captionAboveRenderer;
    public final CaptionRenderer captionBelowRenderer;
    /**
     * Last rendered bitmap, reused by getBitmap only while stateHash still equals the parameters'
     * current hash.
     */
    public Bitmap bitmap;
    /**
     * Parameters hash taken right after the last completed bitmap render. Before any render it is
     * 0, so getBitmap also requires bitmap to be non-null for a cache hit.
     */
    public int stateHash;

    /**
     * Rejects an empty codetext at construction; the later checks in getBitmap and the writers
     * catch codetext that is cleared afterwards.
     */
    public BarcodeRenderer(BaseGenerationParameters baseGenerationParameters, CaptionRenderer captionRenderer, CaptionRenderer captionRenderer2, LayoutFactory layoutFactory) {
        validateCodeText(baseGenerationParameters);
        this.parameters = baseGenerationParameters;
        this.captionAboveRenderer = captionRenderer;
        this.captionBelowRenderer = captionRenderer2;
        this.layoutFactory = layoutFactory;
    }

    public Bitmap getBitmap() {
        // Cache hit: a bitmap exists and computeStateHash gives the same value it gave after that
        // bitmap was drawn.
        if (this.bitmap != null && this.stateHash == this.parameters.computeStateHash()) {
            return this.bitmap;
        }
        if (StringHelper.isNullOrEmpty(this.parameters.getBarcode().getCodeText())) {
            throw new BarCodeException("Codetext can't be empty.");
        }
        LayoutBounds layoutBounds = calculateLayout(this.parameters);
        // The canvas uses the rotated size because render turns the unrotated image about the
        // canvas center.
        this.bitmap = Bitmap.createBitmap(layoutBounds.getRotatedSize().getWidth(), layoutBounds.getRotatedSize().getHeight(), Bitmap.Config.ARGB_8888);
        BitmapRenderer bitmapRenderer = new BitmapRenderer(this.bitmap, new BoolState(this.parameters.getUseAntiAlias()));
        // The renderer is disposed on both the normal and the failing path; the exception is
        // rethrown unchanged after disposal.
        try {
            render(bitmapRenderer, layoutBounds);
        } catch (Throwable th) {
            bitmapRenderer.dispose();
            throw th;
        }
        bitmapRenderer.dispose();
        // The hash is stored only after render completes, so a render that throws does not record
        // the new state.
        this.stateHash = this.parameters.computeStateHash();
        return this.bitmap;
    }

    public void writeImage(StreamBase streamBase, BarCodeImageFormat barCodeImageFormat) throws IOException {
        // EMF and PDF are drawn as vectors straight into the stream and never touch the cached
        // bitmap.
        if (barCodeImageFormat == BarCodeImageFormat.EMF) {
            writeEmf(streamBase);
        } else if (barCodeImageFormat == BarCodeImageFormat.PDF) {
            writePdf(streamBase);
        } else {
            // Other formats are encoded from the bitmap, which may be cached, into memory first,
            // then copied to the stream in a single write.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ImageSaver.save(getBitmap(), barCodeImageFormat, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            streamBase.write(byteArray, 0, byteArray.length);
        }
    }

    public void writeEmf(StreamBase streamBase) {
        // checkLicense reports its result through the holder, which starts as Unknown. Only
        // Licensed lets the EMF be drawn; any other status ends in the BarCodeException below.
        Holder<LicenseStatus> holder = new Holder<>(LicenseStatus.Unknown);
        this.parameters.getWatermark().checkLicense(new Holder<String>(TypeNames.encodeName(this.parameters.getBarcode().getBarcodeType())), holder);
        if (LicenseStatus.Licensed == holder.value) {
            validateCodeText(this.parameters);
            LayoutBounds layoutBounds = calculateLayout(this.parameters);
            // Sized to the rotated size like the bitmap path, and also given the image resolution.
            ScaledRenderer emfGraphics = new ScaledRenderer(layoutBounds.getRotatedSize().getWidth(), layoutBounds.getRotatedSize().getHeight(), streamBase, this.parameters.getResolution(), new BoolState(this.parameters.getUseAntiAlias()));
            try {
                render(emfGraphics, layoutBounds);
            } catch (Throwable th) {
                emfGraphics.dispose();
                throw th;
            }
            emfGraphics.dispose();
            return;
        }
        throw new BarCodeException("Sorry, evaluation version allows to save into EMF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
    }

    public void writePdf(StreamBase streamBase) {
        Holder<LicenseStatus> holder = new Holder<>(LicenseStatus.Unknown);
        this.parameters.getWatermark().checkLicense(new Holder<String>(TypeNames.encodeName(this.parameters.getBarcode().getBarcodeType())), holder);
        if (LicenseStatus.Licensed == holder.value) {
            // The PDF-specific CMYK colors overwrite the shared parameters on every call, even
            // when they are null, and they stay set after this method returns.
            this.parameters.getBarcode().setCmykBarColor(this.parameters.getImage().getPdf().getCMYKBarColor());
            this.parameters.setCmykBackColor(this.parameters.getImage().getPdf().getCMYKBackColor());
            this.parameters.getBarcode().getCodeTextParameters().setDecoration(this.parameters.getImage().getPdf().getCMYKCodetextColor());
            this.parameters.getCaptionAbove().setTextEffect(this.parameters.getImage().getPdf().getCMYKCaptionAboveColor());
            this.parameters.getCaptionBelow().setTextEffect(this.parameters.getImage().getPdf().getCMYKCaptionBelowColor());
            // With a CMYK bar color but no CMYK background, the background defaults to all
            // components 0. The three text colors below default to black 100, which CmykColor
            // stores as black = 1.0.
            if (this.parameters.getBarcode().getCmykBarColor() != null && this.parameters.getCmykBackColor() == null) {
                this.parameters.setCmykBackColor(new CmykColor(0, 0, 0, 0));
            }
            if (this.parameters.getBarcode().getCmykBarColor() != null && this.parameters.getBarcode().getCodeTextParameters().getDecoration() == null) {
                this.parameters.getBarcode().getCodeTextParameters().setDecoration(new CmykColor(0, 0, 0, 100));
            }
            if (this.parameters.getBarcode().getCmykBarColor() != null && this.parameters.getCaptionAbove().getTextEffect() == null) {
                this.parameters.getCaptionAbove().setTextEffect(new CmykColor(0, 0, 0, 100));
            }
            if (this.parameters.getBarcode().getCmykBarColor() != null && this.parameters.getCaptionBelow().getTextEffect() == null) {
                this.parameters.getCaptionBelow().setTextEffect(new CmykColor(0, 0, 0, 100));
            }
            // The colors must be settled before render, which reads getCmykBackColor to choose how
            // the background is painted.
            validateCodeText(this.parameters);
            LayoutBounds layoutBounds = calculateLayout(this.parameters);
            PdfGraphics pdfGraphics = new PdfGraphics(layoutBounds.getRotatedSize().getWidth(), layoutBounds.getRotatedSize().getHeight(), this.parameters.getResolution(), this.parameters.getImage().getPdf().isTextAsPath(), streamBase);
            try {
                render(pdfGraphics, layoutBounds);
            } catch (Throwable th) {
                pdfGraphics.dispose();
                throw th;
            }
            pdfGraphics.dispose();
        } else {
            throw new BarCodeException("Sorry, evaluation version allows to save into PDF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }
    }

    @Override // com.aspose.barcode.internal.core.Disposable
    public void dispose() {
        throw new NotImplementedException();
    }

    /**
     * Shared by the constructor and the EMF and PDF writers; getBitmap repeats the same check
     * inline.
     */
    public final void validateCodeText(BaseGenerationParameters baseGenerationParameters) {
        if (StringHelper.isNullOrEmpty(baseGenerationParameters.getBarcode().getCodeText())) {
            throw new BarCodeException("Codetext can't be empty.");
        }
    }

    // Normalizes the angle into [0, 90] before computing the size that fits the given outer size.
    public final SizeInt calculateInnerSize(float angle, float width, float height) {
        // Worked cases: -30 becomes 150 and then folds to 30; 200 becomes 20; 180 survives both
        // loops and folds to 0; 135 folds to 45.
        float normalizedAngle = angle;
        while (normalizedAngle < 0.0f) {
            normalizedAngle += 180.0f;
        }
        while (normalizedAngle > 180.0f) {
            normalizedAngle -= 180.0f;
        }
        if (normalizedAngle > 90.0f) {
            normalizedAngle = 180.0f - normalizedAngle;
        }
        return PointMath.skewPoint(normalizedAngle, new SizeFloat(width, height)).copy().toSize();
    }

    public final void render(DrawingContext drawingContext, LayoutBounds layoutBounds) {
        // A PDF surface with a CMYK background gets that color through setColor instead of an RGB
        // clear. Any other surface, or a PDF without a CMYK background, is cleared to
        // getBackColor.
        if (NumberUtil.isInstance(drawingContext, PdfGraphics.class) && this.parameters.getCmykBackColor() != null) {
            NumberUtil.castOrNull(drawingContext, PdfGraphics.class).setColor(this.parameters.getCmykBackColor());
        } else {
            drawingContext.clear(this.parameters.getBackColor());
        }
        // The rotation is about the canvas center. The origin moves to the center of the rotated
        // canvas, the context rotates, and then it steps back by half the unrotated image size so
        // the image ends up centered. For a 100x40 image whose rotated size is 40x100, the origin
        // moves to (20, 50) and then by (-50, -20) in the rotated frame.
        if (this.parameters.getEffectiveRotationAngle() != 0.0f) {
            drawingContext.translate(layoutBounds.getRotatedSize().getWidth() / 2.0f, layoutBounds.getRotatedSize().getHeight() / 2.0f);
            drawingContext.rotate(this.parameters.getEffectiveRotationAngle());
            drawingContext.translate(-layoutBounds.getImageSize().getWidth() / 2.0f, -layoutBounds.getImageSize().getHeight() / 2.0f);
        }
        // Captions span the image width inside the border, with no horizontal padding applied. A
        // hidden caption, or one with empty text, is skipped.
        if (this.parameters.getCaptionAbove().getVisible() && !StringHelper.isNullOrEmpty(this.parameters.getCaptionAbove().getText())) {
            IntRect captionRect = new IntRect(this.parameters.getBorder().getWidthPixels(), this.parameters.getBorder().getWidthPixels(), layoutBounds.getImageSize().getWidth() - this.parameters.getBorder().getWidthPixels() * 2, layoutBounds.getCaptionAboveSize().getHeight());
            this.captionAboveRenderer.draw(drawingContext, captionRect.copy());
        }
        // The bars start inside the border, the padding and the caption above, plus the layout's
        // own offset. Example: border 2, left padding 5 and offsetX 0 give x = 7; with a 20 px
        // caption above and top padding 5, y = 27.
        PointInt barcodePosition = new PointInt(this.parameters.getBorder().getWidthPixels() + this.parameters.getBarcode().getPadding().getLeft().getPixelsAsInt() + layoutBounds.getLayout().getOffsetX(),
                this.parameters.getBorder().getWidthPixels() + layoutBounds.getCaptionAboveSize().getHeight() + this.parameters.getBarcode().getPadding().getTop().getPixelsAsInt() + layoutBounds.getLayout().getOffsetY());
        this.layoutFactory.layoutBarcode(drawingContext, barcodePosition.copy(), layoutBounds.getLayout());
        // The watermark covers the bar area only, and an empty text from getTextState draws
        // nothing.
        drawWatermark(drawingContext, barcodePosition.copy(), new SizeInt(layoutBounds.getLayout().getWidthInfo().getPixelWidth(), layoutBounds.getLayout().getHeightInfo().getPixelHeight()), this.parameters.getTextState().toText());
        int barcodeHeight = layoutBounds.getLayout().getHeightInfo().getPixelHeight();
        if (this.parameters.getCaptionBelow().getVisible() && !StringHelper.isNullOrEmpty(this.parameters.getCaptionBelow().getText())) {
            // The caption below sits under both paddings and the bar height, but unlike the bars
            // it does not add the layout's offsetY.
            IntRect captionRect = new IntRect(this.parameters.getBorder().getWidthPixels(),
                    this.parameters.getBorder().getWidthPixels() + layoutBounds.getCaptionAboveSize().getHeight() + barcodeHeight + this.parameters.getBarcode().getPadding().getTop().getPixelsAsInt() + this.parameters.getBarcode().getPadding().getBottom().getPixelsAsInt(),
                    layoutBounds.getImageSize().getWidth() - this.parameters.getBorder().getWidthPixels() * 2, layoutBounds.getCaptionBelowSize().getHeight());
            this.captionBelowRenderer.draw(drawingContext, captionRect.copy());
        }
        // The border is painted last so it lies on top of anything that reached the image edges.
        // It uses the unrotated size because the rotation transform is still active.
        drawBorder(drawingContext, layoutBounds.getImageSize().copy());
    }

    // Draws the text diagonally across the barcode area, scaled to fit its diagonal.
    public final void drawWatermark(DrawingContext drawingContext, PointInt pointInt, SizeInt sizeInt, String str) {
        if (StringHelper.isNullOrEmpty(str)) {
            return;
        }
        TextLayoutEngine textLayoutEngine = new TextLayoutEngine(this.parameters.getResolution(), new BoolState(this.parameters.getUseAntiAlias()));
        try {
            int argb = Color2.withAlpha(200, this.parameters.getBarcode().getBarColor()).getArgb();
            // The target text width is 80% of the bar area's diagonal, truncated to int first:
            // 300x400 gives a diagonal of 500 and a target of 400.
            float sqrt = ((int) Math.sqrt((sizeInt.getWidth() * sizeInt.getWidth()) + (sizeInt.getHeight() * sizeInt.getHeight()))) * 0.8f;
            // First measures the text with the configured codetext font, passing five times the
            // target as the width argument.
            SizeFloat copy = textLayoutEngine.measure(str, sqrt * 5.0f, this.parameters.getBarcode().getCodeTextParameters().getFont().createTextPaint()).copy();
            // Scales the font size by the target over the measured width so the text width roughly
            // matches the target. For example, a 12 px font measuring 600 px against a 400 px
            // target becomes 8 px.
            FontUnit fontUnit = new FontUnit(this.parameters.getBarcode().getCodeTextParameters().getFont().getFamilyName(), (this.parameters.getBarcode().getCodeTextParameters().getFont().getSize().getPixels() * sqrt) / copy.getWidth(), GraphicsUnit.PIXEL, this.parameters.getResolution(), this.parameters.getBarcode().getCodeTextParameters().getFont().getStyle());
            // A second measurement with the scaled font gives the box used to center the text.
            SizeFloat copy2 = textLayoutEngine.measure(str, sqrt, fontUnit.createTextPaint()).copy();
            // The angle of the diagonal from the vertical; the rotation of 90 minus it is the
            // diagonal's angle from the horizontal. For 300x400, atan(0.75) is about 36.87
            // degrees, so the text turns by about 53.13.
            float degrees = (float) Math.toDegrees(Math.atan((double) sizeInt.getWidth() / sizeInt.getHeight()));
            drawingContext.translate((pointInt.getX() + sizeInt.getWidth()) / 2.0f, (pointInt.getY() + sizeInt.getHeight()) / 2.0f);
            drawingContext.rotate(90.0f - degrees);
            drawingContext.translate((pointInt.getX() - copy2.getWidth()) / 2.0f, (pointInt.getY() - copy2.getHeight()) / 2.0f);
            // The text is painted first in the back color and then in the bar color at alpha 200,
            // so the semi-transparent pass blends over the background rather than over the bars.
            drawingContext.drawTextAt(str, fontUnit.createTextPaint(), drawingContext.createColor(this.parameters.getBackColor()), 0.0f, 0.0f);
            drawingContext.drawTextAt(str, fontUnit.createTextPaint(), drawingContext.createColor(argb), 0.0f, 0.0f);
            // Undoes the three transforms in reverse order so the caption below and the border are
            // drawn with the same transform as before the watermark.
            drawingContext.translate(((-pointInt.getX()) + copy2.getWidth()) / 2.0f, ((-pointInt.getY()) + copy2.getHeight()) / 2.0f);
            drawingContext.rotate(-(90.0f - degrees));
            drawingContext.translate((-(pointInt.getX() + sizeInt.getWidth())) / 2.0f, (-(pointInt.getY() + sizeInt.getHeight())) / 2.0f);
        } finally {
            // Released even when measuring or drawing throws.
            textLayoutEngine.release();
        }
    }

    public final LayoutBounds calculateLayout(BaseGenerationParameters baseGenerationParameters) {
        BarcodeLayout barcodeLayout;
        SizeInt sizeInt;
        SizeInt captionAboveSize;
        SizeInt captionBelowSize;
        // Patch codes with a page format are laid out to fill a page; PATCH_ONLY falls through to
        // the normal sizing.
        if (baseGenerationParameters.getBarcode().getBarcodeType() == EncodeTypes.PATCH_CODE && baseGenerationParameters.getBarcode().getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY) {
            return calculatePatchLayout(baseGenerationParameters);
        }
        // In auto-size mode the requested image size is fixed and the bars get what remains.
        // Example: image width 300, border 2 and paddings 5 and 5 leave 300 - 4 - 10 = 286 px. The
        // captions are measured at that width, and their heights are then subtracted from the
        // available height as well.
        if (baseGenerationParameters.getAutoSizeMode() != AutoSizeMode.NONE) {
            sizeInt = calculateInnerSize(baseGenerationParameters.getEffectiveRotationAngle(), baseGenerationParameters.getImageWidth().getPixels(), baseGenerationParameters.getImageHeight().getPixels());
            int round = Math.round(sizeInt.getWidth() - (baseGenerationParameters.getBorder().getWidthPixels() * 2) - baseGenerationParameters.getBarcode().getPadding().getLeft().getPixels() - baseGenerationParameters.getBarcode().getPadding().getRight().getPixels());
            captionAboveSize = this.captionAboveRenderer.measure(round);
            captionBelowSize = this.captionBelowRenderer.measure(round);
            int round1 = Math.round(sizeInt.getHeight() - (baseGenerationParameters.getBorder().getWidthPixels() * 2) - baseGenerationParameters.getBarcode().getPadding().getTop().getPixels() - baseGenerationParameters.getBarcode().getPadding().getBottom().getPixels() - captionAboveSize.getHeight() - captionBelowSize.getHeight());
            BarcodeConfig barcodeConfig = new BarcodeConfig(baseGenerationParameters.getBarcode(), baseGenerationParameters.getBarcode().getXDimension().getPixelsAsInt());
            // The layout factory fits the bars into the remaining width and height according to
            // the auto-size mode.
            barcodeLayout = this.layoutFactory.createBarcodeLayout(barcodeConfig, round, round1, baseGenerationParameters.getAutoSizeMode());
        } else {
            // Without auto-size the bars keep their natural size from the X dimension, and the
            // image grows around them. Example: bars of 200x80, border 2, paddings of 5 on each
            // side and captions of 20 and 15 give a 214 x 129 image.
            BarcodeConfig barcodeConfig = new BarcodeConfig(baseGenerationParameters.getBarcode(), baseGenerationParameters.getBarcode().getXDimension().getPixelsAsInt());
            barcodeLayout = this.layoutFactory.createLayout(barcodeConfig);
            captionAboveSize = this.captionAboveRenderer.measure(barcodeLayout.getWidthInfo().getPixelWidth());
            captionBelowSize = this.captionBelowRenderer.measure(barcodeLayout.getWidthInfo().getPixelWidth());
            int round = Math.round(barcodeLayout.getWidthInfo().getPixelWidth() + (baseGenerationParameters.getBorder().getWidthPixels() * 2) + baseGenerationParameters.getBarcode().getPadding().getLeft().getPixels() + baseGenerationParameters.getBarcode().getPadding().getRight().getPixels());
            int round1 = Math.round(barcodeLayout.getHeightInfo().getPixelHeight() + (baseGenerationParameters.getBorder().getWidthPixels() * 2) + baseGenerationParameters.getBarcode().getPadding().getTop().getPixels() + baseGenerationParameters.getBarcode().getPadding().getBottom().getPixels() + captionAboveSize.getHeight() + captionBelowSize.getHeight());
            sizeInt = new SizeInt(round, round1);
        }
        // The unrotated size is kept for drawing and the rotated size for the canvas.
        return new LayoutBounds(captionAboveSize.copy(), captionBelowSize.copy(), sizeInt.copy(), rotateSize(sizeInt.copy()).copy(), barcodeLayout);
    }

    public final LayoutBounds calculatePatchLayout(BaseGenerationParameters baseGenerationParameters) {
        // Page sizes are in millimeters; any format without a case below leaves them at 0 x 0.
        float pageWidth = 0.0f;
        float pageHeight = 0.0f;
        switch (baseGenerationParameters.getBarcode().getPatchCode().getPatchFormat()) {
            case A4:
                pageWidth = PageSizes.A4_WIDTH;
                pageHeight = PageSizes.A4_HEIGHT;
                break;
            case A4_LANDSCAPE:
                pageWidth = PageSizes.A4_LANDSCAPE_WIDTH;
                pageHeight = PageSizes.A4_LANDSCAPE_HEIGHT;
                break;
            case US_LETTER:
                pageWidth = PageSizes.US_LETTER_WIDTH;
                pageHeight = PageSizes.US_LETTER_HEIGHT;
                break;
            case US_LETTER_LANDSCAPE:
                pageWidth = PageSizes.US_LETTER_LANDSCAPE_WIDTH;
                pageHeight = PageSizes.US_LETTER_LANDSCAPE_HEIGHT;
                break;
            default:
                break;
        }
        GraphicsUnit unit = GraphicsUnit.PIXEL;
        // Converted at the image resolution, then shrunk to fit the rotation before the border,
        // paddings and captions are subtracted. This matches auto-size mode, except that the
        // results are truncated with int casts instead of rounded.
        float widthPixels = UnitConverter.fromMillimeters(unit, baseGenerationParameters.getResolution(), pageWidth);
        float heightPixels = UnitConverter.fromMillimeters(unit, baseGenerationParameters.getResolution(), pageHeight);
        SizeInt copy = calculateInnerSize(baseGenerationParameters.getEffectiveRotationAngle(), widthPixels, heightPixels).copy();
        int width = (int) (copy.getWidth() - (baseGenerationParameters.getBorder().getWidthPixels() * 2) - baseGenerationParameters.getBarcode().getPadding().getLeft().getPixels() - baseGenerationParameters.getBarcode().getPadding().getRight().getPixels());
        SizeInt copy2 = this.captionAboveRenderer.measure(width).copy();
        SizeInt copy3 = this.captionBelowRenderer.measure(width).copy();
        int height = (int) (copy.getHeight() - (baseGenerationParameters.getBorder().getWidthPixels() * 2) - baseGenerationParameters.getBarcode().getPadding().getTop().getPixels() - baseGenerationParameters.getBarcode().getPadding().getBottom().getPixels() - copy2.getHeight() - copy3.getHeight());
        // The module width is a fixed 2 mm, converted with the barcode scale as the second
        // argument and truncated to int.
        int xDimension = (int) UnitConverter.fromMillimeters(unit, baseGenerationParameters.getBarcode().getScale(), 2.0d);
        BarcodeLayout createBarcodeLayout = this.layoutFactory.createBarcodeLayout(new BarcodeConfig(baseGenerationParameters.getBarcode(), xDimension), width, height, baseGenerationParameters.getAutoSizeMode());
        return new LayoutBounds(copy2.copy(), copy3.copy(), copy.copy(), rotateSize(copy.copy()).copy(), createBarcodeLayout);
    }

    public final void drawBorder(DrawingContext drawingContext, SizeInt sizeInt) {
        if (!this.parameters.getBorder().getVisible()) {
            return;
        }
        int borderWidth = this.parameters.getBorder().getWidthPixels();
        // A solid border is four filled strips inside the image edges. For a 200x100 image with
        // width 3 they are: left (0,0,3,100), top (0,0,200,3), right (197,0,3,100), bottom
        // (0,97,200,3).
        if (this.parameters.getBorder().getDashStyle() == BorderDashStyle.SOLID) {
            PenColor createColor = drawingContext.createColor(this.parameters.getBorder().getColor());
            // The color is disposed whether or not filling throws.
            try {
                drawingContext.fillRectangle(createColor, new RectFloat(0, 0, borderWidth, sizeInt.getHeight()));
                drawingContext.fillRectangle(createColor, new RectFloat(0, 0, sizeInt.getWidth(), borderWidth));
                drawingContext.fillRectangle(createColor, new RectFloat(sizeInt.getWidth() - borderWidth, 0, borderWidth, sizeInt.getHeight()));
                drawingContext.fillRectangle(createColor, new RectFloat(0, sizeInt.getHeight() - borderWidth, sizeInt.getWidth(), borderWidth));
            } catch (Throwable th) {
                if (createColor != null) {
                    createColor.dispose();
                }
                throw th;
            }
            if (createColor != null) {
                createColor.dispose();
            }
        } else {
            // Dashed styles stroke a rectangle instead. A stroke is centered on its path, so the
            // rectangle is inset by floor(w/2) and shrunk by floor(w/2) + ceil(w/2). With width 3
            // on a 200x100 image the rectangle is (1, 1, 197, 97), which keeps the stroke inside
            // the image.
            Stroke createStroke = drawingContext.createStroke(this.parameters.getBorder().getColor(), borderWidth);
            try {
                createStroke.setDashStyle(DashStyle.fromBorderDashStyle(this.parameters.getBorder().getDashStyle()));
                drawingContext.strokeRectangle(createStroke, new RectFloat((int) Math.floor(createStroke.getStrokeWidth() / 2.0f), (int) Math.floor(createStroke.getStrokeWidth() / 2.0f), (int) ((sizeInt.getWidth() - Math.floor(createStroke.getStrokeWidth() / 2.0f)) - MathUtil.ceiling(createStroke.getStrokeWidth() / 2.0f)), (int) ((sizeInt.getHeight() - Math.floor(createStroke.getStrokeWidth() / 2.0f)) - MathUtil.ceiling(createStroke.getStrokeWidth() / 2.0f))));
            } catch (Throwable th) {
                if (createStroke != null) {
                    createStroke.dispose();
                }
                throw th;
            }
            createStroke.dispose();
        }
    }

    public final SizeInt rotateSize(SizeInt sizeInt) {
        // Rotates the width-height pair by the effective angle and rounds each dimension; the
        // result is the canvas size each writer allocates.
        SizeFloat copy = PointMath.rotatePoint(this.parameters.getEffectiveRotationAngle(), new SizeFloat(sizeInt.getWidth(), sizeInt.getHeight())).copy();
        return new SizeInt(Math.round(copy.getWidth()), Math.round(copy.getHeight()));
    }
}
