package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.BorderParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.generation.UnitFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Represents barcode generator control.
 */
public class BarCodeGeneratorControl extends JLabel implements IBarCodeGeneratorControl {
    private BarcodeGenerator generator;
    private CaptionUI captionAbove;
    private CaptionUI captionBelow;
    private SpecificParametersUI specificParameters;
    private CodetextParametersUI codetextParameters;
    /**
     * This flag stays false until the first paint has finished. Setters called before then skip
     * invalidate().
     */
    private boolean layoutPending = false;
    /**
     * This is the reference resolution for converting control size to image pixels in
     * paintComponent.
     */
    private float baseResolution = UnitFactory.defaultResolution;

    /**
     * BarcodeGenerator constructor
     */
    public BarCodeGeneratorControl() {
        super();
        initComponents();
        // The initial size matches the default Code 128 image. Later auto-sizing reads this size
        // back.
        BufferedImage im = generator.generateBarCodeImage();
        setSize(im.getWidth(), im.getHeight());
    }

    /**
     * Disposes the underlying BarcodeGenerator when disposing is true.
     *
     * @param disposing If true then the generator is disposed.
     */
    protected void disposeGenerator(boolean disposing) {
        // Does nothing when disposing is false or when no generator exists.
        if (disposing && generator != null) {
            generator.dispose();
        }
    }

    private void initComponents() {
        // Code 128 is the starting type, and AutoSizeMode.NEAREST makes the image follow the
        // control size.
        generator = new BarcodeGenerator(EncodeTypes.CODE_128);
        generator.getParameters().setAutoSizeMode(AutoSizeMode.NEAREST);
        // The caption and parameter wrappers share the generator's parameter objects, so edits
        // through them change the next generated image.
        captionAbove = new CaptionUI(generator.getParameters().getCaptionAbove(), this);
        captionBelow = new CaptionUI(generator.getParameters().getCaptionBelow(), this);
        specificParameters = new SpecificParametersUI(generator.getParameters(), this);
        codetextParameters = new CodetextParametersUI(generator.getParameters().getBarcode().getCodeTextParameters(), this);
        this.setIcon(new ImageIcon(generator.generateBarCodeImage()));
    }

    private void refreshIfDirty() {
        // invalidate() runs only after a paint has completed, because paintComponent sets the flag
        // in finally.
        if (layoutPending)
            invalidate();
    }

    /**
     * @param g Graphics.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        try {
            // The flag is cleared during generation so setters triggered mid-paint do not
            // invalidate the layout.
            layoutPending = false;
            if (generator.getParameters().getAutoSizeMode() != AutoSizeMode.NONE) {
                // Control size is scaled by resolution over base resolution. For example, a width
                // of 200 at resolution 192 with base 96 gives 400 pixels.
                generator.getParameters().getImageWidth().setPixels(this.getWidth() * generator.getParameters().getResolution() / baseResolution);
                generator.getParameters().getImageHeight().setPixels(this.getHeight() * generator.getParameters().getResolution() / baseResolution);
            }
            // A new icon is set on every paint from a freshly generated image.
            this.setIcon(new ImageIcon(generator.generateBarCodeImage()));
        } catch (BarCodeException BarCodeException) {
            // Generation errors are drawn as text instead of being thrown out of the paint path.
            g.drawString(BarCodeException.getMessage(), 0, g.getFontMetrics().getAscent());
        } finally {
            // Set even when generation fails, so later setters trigger invalidate().
            layoutPending = true;
        }
    }

    /**
     * Gets the barcode codetext.
     *
     * @return The barcode codetext.
     */
    public String getCodeText() {
        return generator.getCodeText();
    }

    /**
     * Sets the barcode codetext.
     *
     * @param value The barcode codetext.
     */
    public void setCodeText(String value) {
        // Null is ignored with no repaint.
        if (value == null) {
            return;
        }
        // An empty string leaves the codetext unchanged but still repaints.
        if (value.length() > 0) {
            generator.setCodeText(value);
            refreshIfDirty();
        }
        repaint();
    }

    /**
     * Gets the barcode type.
     *
     * @return The barcode type.
     * @see EncodeTypes
     */
    @Override
    public BaseEncodeType getEncodeType() {
        return generator.getBarcodeType();
    }

    /**
     * Sets the barcode type.
     *
     * @param value The barcode type.
     * @see EncodeTypes
     */
    @Override
    public void setEncodeType(BaseEncodeType value) {
        // The type is applied by name, so it goes through the same parsing as setBarcodeType.
        setBarcodeType(value.getTypeName());
        repaint();
    }

    /**
     * Gets the barcode type.
     *
     * @return The barcode type.
     * @see EncodeTypes
     */

    public String getBarcodeType() {
        return generator.getBarcodeType().getTypeName();
    }

    /**
     * Sets the barcode type.
     *
     * @param value The barcode type.
     * @see EncodeTypes
     */

    public void setBarcodeType(String value) {
        BaseEncodeType[] barcodeEncodeTypes = new BaseEncodeType[1];
        // If the name does not parse, the current type is kept and the control only repaints.
        if (EncodeTypes.parse(value, barcodeEncodeTypes)) {
            generator.setBarcodeType(barcodeEncodeTypes[0]);
            refreshIfDirty();
        }
        repaint();
    }

    private boolean isNotCode128() {
        return generator.getBarcodeType() != EncodeTypes.CODE_128;
    }

    /**
     * Gets auto size mode.
     *
     * @return auto size mode
     * @see AutoSizeMode
     */
    public AutoSizeMode getAutoSizeMode() {
        return generator.getParameters().getAutoSizeMode();
    }

    /**
     * Sets auto size mode.
     *
     * @see AutoSizeMode
     */
    public void setAutoSizeMode(AutoSizeMode value) {
        // Only invalidates the layout. No repaint is requested here.
        generator.getParameters().setAutoSizeMode(value);
        refreshIfDirty();
    }

    /**
     * Returns the text caption that's placed above the barcode image.
     *
     * @return The text caption that's placed above the barcode image.
     */
    public CaptionUI getCaptionAbove() {
        return captionAbove;
    }

    /**
     * Returns the text caption that's placed under the barcode image.
     *
     * @return The text caption that's placed under the barcode image.
     */
    public CaptionUI getCaptionBelow() {
        return captionBelow;
    }

    /**
     * Gets the x-dimension of the barcode.
     *
     * @return The x-dimension of the barcode.
     * @see Unit
     */
    public Unit getXDimension() {
        // The returned Unit is the generator's own object, so changing it alters the next image.
        return generator.getParameters().getBarcode().getXDimension();
    }

    /**
     * Gets the height of Linear barcode bars used for barcode generation.
     *
     * @return The height of Linear barcode bars used for barcode generation.
     * @see Unit
     */
    public Unit getBarHeight() {
        return generator.getParameters().getBarcode().getBarHeight();
    }

    /**
     * Gets the total height of the barcode image which is used in barcode generation.
     *
     * @return The total height of the barcode image which is used in barcode generation.
     * @see Unit
     */
    public Unit getBarCodeHeight() {
        // Returns the live image height. paintComponent overwrites it on each paint unless
        // auto-size mode is NONE.
        return generator.getParameters().getImageHeight();
    }

    /**
     * Gets the total width of barcode image which is used in barcode generation.
     *
     * @return The total width of barcode image which is used in barcode generation.
     * @see Unit
     */
    public Unit getBarCodeWidth() {
        // Returns the live image width. paintComponent overwrites it on each paint unless
        // auto-size mode is NONE.
        return generator.getParameters().getImageWidth();
    }

    /**
     * Gets the color of the bars of the barcode.
     *
     * @return The color of the bars of the barcode.
     */
    public Color getBarColor() {
        return generator.getParameters().getBarcode().getBarColor();
    }

    /**
     * Sets the color of the bars of the barcode.
     *
     * @param value The color of the bars of the barcode.
     */
    public void setBarColor(Color value) {
        generator.getParameters().getBarcode().setBarColor(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Returns  barcode paddings.
     *
     * @return BarcodePaddings with values of paddings
     */
    public Padding getBarcodePaddings() {
        // The returned Padding is the generator's own object, so changes apply on the next paint.
        return generator.getParameters().getBarcode().getPadding();
    }

    /**
     * Gets a value indicating whether to display the checksumValue (checksum).
     *
     * @return <c>true</c> if to display the checksumValue (checksum); otherwise, <c>false</c>.
     */
    public boolean getChecksumAlwaysShow() {
        return generator.getParameters().getBarcode().getChecksumAlwaysShow();
    }

    /**
     * Sets a value indicating whether to display the checksumValue (checksum).
     *
     * @param value <c>true</c> if to display the checksumValue (checksum); otherwise, <c>false</c>.
     */
    public void setChecksumAlwaysShow(boolean value) {
        generator.getParameters().getBarcode().setChecksumAlwaysShow(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets a value indicating whether to calculate the barcode checksum.
     *
     * @return Enabled checksum Calculation
     */
    public EnableChecksum isChecksumEnabled() {

        return generator.getParameters().getBarcode().isChecksumEnabled();
    }

    /**
     * Sets a value indicating whether to calculate the barcode checksum.
     *
     * @param value enabled checksum Calculation
     */
    public void setChecksumEnabled(EnableChecksum value) {
        generator.getParameters().getBarcode().setChecksumEnabled(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets a boolean value indicating whether to enable escape characters in the barcode data string.
     *
     * @return true, if enable escape characters in the barcode data string.
     */
    public boolean getEnableEscape() {
        return generator.getParameters().getBarcode().getEnableEscape();
    }

    /**
     * Sets a boolean value indicating whether to enable escape characters in the barcode data string.
     *
     * @param value A boolean value indicating whether to enable escape characters in the barcode data string.
     */
    public void setEnableEscape(boolean value) {
        generator.getParameters().getBarcode().setEnableEscape(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets whether to throw an exception when the code text is incorrect.
     *
     * @return If barcode code text contains unsupported character, exception thrown
     */
    public boolean getThrowExceptionWhenCodeTextIncorrect() {
        return generator.getParameters().getBarcode().getThrowExceptionWhenCodeTextIncorrect();
    }

    /**
     * Sets whether to throw an exception when the code text is incorrect.
     */
    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets the wide narrow ratio used for linear barcodes.
     *
     * @return the wide narrow ratio
     */
    public float getWideNarrowRatio() {
        return generator.getParameters().getBarcode().getWideNarrowRatio();
    }

    /**
     * Sets the wide narrow ratio used for linear barcodes.
     *
     * @param value Wide narrow ratio
     */
    public void setWideNarrowRatio(float value) {
        generator.getParameters().getBarcode().setWideNarrowRatio(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets the text options - its alignment, font and other settings
     *
     * @return Text options
     */

    public CodetextParametersUI getCodeTextParameters() {
        return codetextParameters;
    }

    /**
     * Gets a value indicating whether if the barcode lines are filled or not.
     *
     * @return <c>true</c> if the barcode's lines are filled; otherwise, <c>false</c>.
     */
    public boolean getFilledBars() {
        return generator.getParameters().getBarcode().getFilledBars();
    }

    /**
     * Sets a value indicating whether if the barcode lines are filled or not.
     *
     * @param value <c>true</c> if the barcode's lines are filled; otherwise, <c>false</c>.
     */
    public void setFilledBars(boolean value) {
        generator.getParameters().getBarcode().setFilledBars(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets settings specific to some 1D or 2D linear barcode
     *
     * @return Settings specific to some 1D or 2D linear barcode
     */

    public SpecificParametersUI getSpecific() {
        return specificParameters;
    }

    /**
     * Returns the background color.
     *
     * @return The background color.
     */
    public Color getBackgroundColor() {
        return generator.getParameters().getBackColor();
    }

    /**
     * Sets the background color.
     *
     * @param value The background color.
     */
    public void setBackgroundColor(Color value) {
        generator.getParameters().setBackColor(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Returns the image resolution.
     *
     * @return The image resolution.
     */
    public float getResolution() {
        return generator.getParameters().getResolution();
    }

    /**
     * Sets the image resolution.
     *
     * @param value The image resolution.
     */
    public void setResolution(float value) {
        // This resolution also scales the pixel size computed in paintComponent.
        generator.getParameters().setResolution(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets a value indicating whether to use anti aliasing.
     *
     * @return if value is true, then anti aliasing should be used; otherwise not.
     */
    public boolean isUseAntiAlias() {
        return generator.getParameters().getUseAntiAlias();
    }

    /**
     * Sets a value indicating whether to use anti aliasing.
     *
     * @param value if value is true, then anti aliasing should be used; otherwise not.
     */
    public void setUseAntiAlias(boolean value) {
        generator.getParameters().setUseAntiAlias(value);
        refreshIfDirty();
        repaint();
    }

    /**
     * Gets parameters of border.
     *
     * @return Parameters of border.
     */
    public BorderParameters getBorderParameters() {
        // The returned border object is the generator's own, so edits apply on the next paint.
        return generator.getParameters().getBorder();
    }

    /**
     * Gets rotation angle of barcode image
     *
     * @return Rotation angle
     */
    @Override
    public float getRotationAngle() {
        return generator.getParameters().getRotationAngle();
    }

    /**
     * Sets rotation angle of barcode image
     *
     * @param value Rotation angle
     */
    @Override
    public void setRotationAngle(float value) {
        generator.getParameters().setRotationAngle(value);
        refreshIfDirty();
        repaint();
    }
}
