package com.aspose.barcode.generation;

import android.graphics.Typeface;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class CodetextParameters {
	public String twoDDisplayText;
	public FontMode fontMode;
	public FontUnit font;
	public Unit space;
	public TextAlignment alignment;
	public int color;
	public CmykColor decoration;
	public int margin;
	public CmykColor outline;
	public CodeLocation location;
	public boolean noWrap;
	public String text;

	/**
	 * Fields are assigned first and then set again through the setters with the same values. Color
	 * ends as 0xFF000000, opaque black, not 0. Space defaults to 2 points.
	 */
	public CodetextParameters() {
		fontMode = FontMode.AUTO;
		alignment = TextAlignment.CENTER;
		color = 0;
		margin = 0;
		location = CodeLocation.BELOW;
		setAlignment(alignment);
		setSpace(new Unit(2f, GraphicsUnit.POINT));
		setColor(-16777216);
		setLocation(location);
		setFontMode(fontMode);
		setTwoDDisplayText("");
		setNoWrap(false);
        // The font is 5 points of Typeface.DEFAULT, passing 96 as an extra value. Font must be set
        // because getStateHash4 and toString dereference it.
        setFont(new FontUnit(Typeface.DEFAULT, 5f, GraphicsUnit.POINT, 96f, 0));
		
	}
	/**
	 * Gets or sets codetext for 2DS, DataGlyph and QR barcodes
	 * @return String
	 */
	public String getTwoDDisplayText() {
		return twoDDisplayText;
	}
	
	/**
	 * Gets or sets codetext for 2DS, DataGlyph and QR barcodes
	 * @param value The String
	 */
	public void setTwoDDisplayText(String value) {
		twoDDisplayText = value;
	}

	/**
	 * Gets or sets the mode describing the relationship between the barcode font size and the size of the graphic it generates.
	 * @return FontMode
	 */
	public FontMode getFontMode() {
		return fontMode; 
	}

	/**
	 * Gets or sets the mode describing the relationship between the barcode font size and the size of the graphic it generates.
	 * @param value The FontMode
	 */
	public void setFontMode(FontMode value) {
		fontMode = value;
	}

	/**
	 * Gets or sets the text font.
	 * @return FontUnit
	 */
	public FontUnit getFont() {
		return this.font; 
	}

	/**
	 * Gets or sets the text font.
	 * @param value The FontUnit
	 */
	public void setFont(FontUnit value) {
		this.font = value;
	}

	/**
	 * Gets or sets the DefaultValue spacing between the EAN and UPC bar code text and the bar code.
	 * @return Unit
	 */
	public Unit getSpace() {
		return space;
	}

	/**
	 * Gets or sets the DefaultValue spacing between the EAN and UPC bar code text and the bar code.
	 * @param value The Unit
	 */
	public void setSpace(Unit value) {
		space = value;
	}

	public TextAlignment getAlignment() {
		return alignment;
	}

	public void setAlignment(TextAlignment value) {
		alignment = value;
	}

	/**
	 * Gets/Sets barcode's text color 
	 * @return
	 */
	public int getColor() {
		return this.color;
	}

	/**
	 * Gets/Sets barcode's text color 
	 * @param value
	 */
	public void setColor(int value) {
		this.color = value;
	}

	/**
	 * Gets/Sets text decoration 
	 * @return
	 */
	public CmykColor getDecoration() {
		return decoration;
	}

	/**
	 * Gets/Sets text decoration 
	 * @param outline
	 */
	public void setDecoration(CmykColor outline) {
		this.decoration = outline;
	}

	/**
	 * Gets or sets additional margin spaces around barcode text label below or above it.
	 * @return
	 */
	public int getMargin() {
		return margin;
	}

	/**
	 * Gets or sets additional margin spaces around barcode text label below or above it.
	 * @param value
	 */
	public void setMargin(int value) {
		margin = value;
	}

	/**
	 * Gets/Sets outline 
	 * @return
	 */
	public CmykColor getOutline() {
		return outline;
	}

	/**
	 * Gets/Sets outline 
	 * @param outline
	 */
	public void setOutline(CmykColor outline) {
		this.outline = outline;
	}

	/**
	 * Gets or sets text location
	 * @return Barcode text location
	 */
	public CodeLocation getLocation() {
		return location;
	}

	/**
	 * Gets or sets text location
	 * @param value Set Barcode text location
	 */
	public void setLocation(CodeLocation value) {
		location = value;
	}

	/**
	 * Gets or sets a value indicating whether text should be wrapped.
	 * @return boolean
	 */
	public boolean getNoWrap() {
		return noWrap;
	}

	/**
	 * Gets or sets a value indicating whether text should be wrapped.
	 * @param value The boolean
	 */
	public void setNoWrap(boolean value) {
		noWrap = value;
	}

	/**
	 * Gets or sets codetext. Barcode parameter.
	 * @return String
	 */
	public String getText() {
		return text;
	}

	/**
	 * Gets or sets codetext. Barcode parameter.
	 * @param value The String
	 */
	public void setText(String value) {
		text = value;
	}
	/**
	 * Text, twoDDisplayText, decoration and outline are left out, so changing only those keeps the
	 * hash. Font, space, alignment and location must be non-null.
	 */
	public int getStateHash4() {
		int hash = 744321813;
		hash += getFontMode().hashCode();
		hash = (-1521134295) * hash + getFont().getStateHash();
		hash = (-1521134295) * hash + getSpace().hashCode();
		hash = (-1521134295) * hash + getAlignment().hashCode();
		hash = (-1521134295) * hash + Int32Helper.identity(getColor());
		hash = (-1521134295) * hash + Int32Helper.identity(getMargin());
		hash = (-1521134295) * hash + getLocation().hashCode();
		hash = (-1521134295) * hash + BooleanHelper.hashOf(getNoWrap());
		return hash;
	}
	/**
	 * Only font mode, font, color and alignment appear in the text.
	 */
	@Override
	public String toString() {
		return StringHelper.format("{0}; {1}; {2}; {3}", new Object[]{
				NumberUtil.boxEnum(getFontMode()),				
				getFont().toString(),
				NumberUtil.box(getColor()),
				NumberUtil.boxEnum(getAlignment())});
	}
}
