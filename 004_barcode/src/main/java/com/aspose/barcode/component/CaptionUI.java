package com.aspose.barcode.component;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.parameters2.FontUnits;

/**
 * This class is a wrapper for CaptionParameters.
 * Namely, it changes various properties of caption such as color or caption text.
 * When at least one property of the caption is changed, the displayed image of barcode is redrawn.
 */
public class CaptionUI
{
	/// <summary>
	/// Contains in itself the parameters of the barcode to wrap with the class.
	/// </summary>
	public CaptionParameters parameters;

	/// <summary>
	/// The Component of the barcode that contains this caption. The changing of caption visualized in view.
	/// The instance of CaptionUI is the CaptionAbove or CaptionBelow property
	/// in the BarcodeGeneratorView and all the changes to the properties of caption should be "propagated" to the BarcodeGeneratorView.
	/// So when any of the property of the caption will be changed, this change will be "sent" to the BarcodeGeneratorView
	/// </summary>
	public final BarcodeGeneratorView view;

	/// <summary>
	/// Constructor for the class
	/// </summary>
	public CaptionUI(CaptionParameters caption, BarcodeGeneratorView parentPanel)
	{
		// fontUnit is the caption's own font object, so setFont writes through to the caption
		// parameters; textFont is a TextPaint built from that font once, here.
		super();
		view = parentPanel;
		this.parameters = caption;
		this.fontUnit = caption.getFont();
		this.textFont = FontUnits.toTextPaint(this.parameters.getFont());
	}

	/// <summary>
	/// (Barcode content caption) Indicates whether the caption is visible.
	/// </summary>
	public boolean getVisible()
	{
		return this.parameters.getVisible();
	}

	public void setVisible(boolean value)
	{
		this.parameters.setVisible(value);

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// (Barcode content caption) Color of the caption.
	/// </summary>
	public int getColor()
	{
		return this.parameters.getTextColor();
	}

	public void setColor(int value)
	{
		this.parameters.setTextColor(value);

		this.view.redrawIfDirty();
	}

	public FontUnit fontUnit;
	public TextPaint textFont;

	/// <summary>
	/// * (Barcode content caption) The font of the caption.
	/// </summary>
	public TextPaint getFont()
	{
		return this.textFont;
	}

	/**
	 * The paint is stored as given, and its size, style flags and typeface are copied into the
	 * caption font.
	 */
	public void setFont(TextPaint value)
	{
		this.textFont = value;
		this.fontUnit.getSize().setPixels(this.textFont.getTextSize());
		this.fontUnit.setStyle(fontStyleFlags(this.textFont));
		this.fontUnit.setFamilyName(this.textFont.getTypeface());

		view.redrawIfDirty();
	}

	/// <summary>
	/// Same as code text parameters padding...
	/// </summary>
	public Padding getPadding()
	{
		return this.parameters.getPadding();
	}

	/// <summary>
	/// Alignment of caption string.
	/// </summary>
	public TextAlignment getAlignment()
	{
		return this.parameters.getAlignment();
	}

	public void setAlignment(TextAlignment value)
	{
		this.parameters.setAlignment(value);

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// Caption string is a string above/below an encoded text.
	/// </summary>
	public String getText()
	{
		return this.parameters.getText();
	}

	public void setText(String value)
	{
		this.parameters.setText(value);

		this.view.redrawIfDirty();
	}

	// Builds the font style flags from the paint's text decorations and typeface.
	public static int fontStyleFlags(TextPaint textPaint) {
		int reValue = 0;
		if (textPaint.isStrikeThruText()) {
			reValue = 8;
		}
		if (textPaint.isUnderlineText()) {
			reValue = reValue | 4;
		}
		Typeface typeface = textPaint.getTypeface() != null ? textPaint.getTypeface() : Typeface.DEFAULT;
		if (typeface.isItalic()) {
			reValue = reValue | 2;
		}
		if (typeface.isBold()) {
			reValue = reValue | 1;
		}
		return reValue;
	}
	/// <summary>
	/// Describes the visibility, text and color of the caption.
	/// </summary>
	@Override
	public String toString()
	{
		return "Visible: " + this.getVisible() + "; " + "\"" + this.getText() + "\"; " + this.getColor() + ";";
	}
}
