package com.aspose.barcode.component;

import android.text.TextPaint;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.parameters2.FontUnits;

/**
 * This is a so-called wrapper for CodeTextParameters instance, which has a view form...
 */
public class CodetextParametersUI
{
	/// <summary>
	/// Reflects parameters of actual instance of CodeTextParameters
	/// </summary>
	public CodetextParameters parameters;

	/// <summary>
	/// The Component of the barcode which contains this codetext. All the changes of the codetext will affect the barcode image.
	/// </summary>
	public final BarcodeGeneratorView view;

	/// <summary>
	/// Constructor for the class
	/// </summary>
	/// <param name="codetextParameters">CodetextParameters parameters of the codetext</param>
	/// <param name="parentPanel">the view that displays the codetext</param>
	public CodetextParametersUI(CodetextParameters codetextParameters, BarcodeGeneratorView parentPanel)
	{
		// textFont is built once here but getFont builds a new TextPaint from the parameters on
		// each call, so changing the returned paint does not alter the barcode until it is passed
		// to setFont.
		this.view = parentPanel;
		this.parameters = codetextParameters;
		this.textFont = FontUnits.toTextPaint(this.parameters.getFont());
	}

	/// <summary>
	/// The display text for 2D barcodes
	/// </summary>
	public String getTwoDDisplayText()
	{
		return this.parameters.getTwoDDisplayText();
	}

	public void setTwoDDisplayText(String value)
	{
		this.parameters.setTwoDDisplayText(value);

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// Font mode of the codetext.
	/// </summary>
	public FontMode getFontMode()
	{
		return this.parameters.getFontMode();
	}

	public void setFontMode(FontMode value)
	{
		this.parameters.setFontMode(value);

		this.view.redrawIfDirty();
	}

	public TextPaint textFont;

	/// <summary>
	/// Font of the codetext in barcode image.
	/// </summary>
	public TextPaint getFont()
	{
		return FontUnits.toTextPaint(this.parameters.getFont());
	}

	/**
	 * The paint is stored as given, and its size, style flags and typeface are written into the
	 * codetext font parameters before the redraw.
	 */
	public void setFont(TextPaint value)
	{
		this.textFont = value;
		this.parameters.getFont().getSize().setPixels(this.textFont.getTextSize());
		this.parameters.getFont().setStyle(fontStyleFlags(this.textFont));
		this.parameters.getFont().setFamilyName(this.textFont.getTypeface());

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// Space is indentation between the codetext and the barcode.
	/// </summary>
	public Unit getSpace()
	{
		return this.parameters.getSpace();
	}

	/// <summary>
	/// Alignment of the codetext.
	/// </summary>
	public TextAlignment getAlignment()
	{
		return this.parameters.getAlignment();
	}

	public void setAlignment(TextAlignment tA)
	{
		this.parameters.setAlignment(tA);

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// Color of codetext in barcode image.
	/// </summary>
	public int getColor()
	{
		return this.parameters.getColor();
	}

	public void setColor(int color)
	{
		this.parameters.setColor(color);

		this.view.redrawIfDirty();
	}

	/// <summary>
	/// Location of codetext in barcode image.
	/// </summary>
	public CodeLocation getLocation()
	{
		return this.parameters.getLocation();
	}

	public void setLocation(CodeLocation value)
	{
		this.parameters.setLocation(value);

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
		if (textPaint.getTypeface() != null && textPaint.getTypeface().isItalic()) {
			reValue = reValue | 2;
		}
		if (textPaint.getTypeface() != null && textPaint.getTypeface().isBold()) {
			reValue = reValue | 1;
		}
		return reValue;
	}

	/// <summary>
	/// String builder that creates the string of the "TextCodeParameters" - just some of important parameters.
	/// </summary>
	/// <returns>String of result barcode...</returns>
	@Override
	public String toString()
	{
		StringBuilder str = new StringBuilder();

		str.append(this.getFontMode());
		str.append("; ");
		// Goes through getFont, so this builds a new TextPaint on every call.
		str.append(this.getFont().toString());
		str.append("; ");
		str.append(this.getColor());
		str.append("; ");
		str.append(this.getAlignment());

		return str.toString();
	}
}
