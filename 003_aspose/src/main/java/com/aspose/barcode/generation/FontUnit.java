/*
 * Describes a font by family name, integer style and a Unit size, which getFont turns into a
 * DrawingFont and getStateHash folds into a hash. Every constructor labels its size Unit with the
 * property name "Size". The copy constructor builds a new Unit from the source's size. The first
 * constructor stores and relabels the Unit it is handed.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.drawing.DrawingFont;
import com.aspose.barcode.internal.fonts.FontFactory;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.util.PropertyName;

/**
 * The units for calculate font size</p>
 */
public final class FontUnit
{
	private String familyName;
	private int style = 0;
	private final Unit size;
	
	/**
	 * The given Unit is kept as is, so the caller's Unit gets the "Size" label too.
	 */
	FontUnit(String familyName, Unit size)
	{
		this.familyName = familyName;
		this.size = size;
		this.size.setPropertyName(new PropertyName("Size"));
	}

	FontUnit(String familyName, float sizeValue, GraphicsUnit unit, float dpi)
	{
		this.familyName = familyName;
		size = new Unit(sizeValue, unit, dpi);
		size.setPropertyName(new PropertyName("Size"));
	}

	FontUnit(FontUnit value)
	{
		familyName = value.getFamilyName();
		size = new Unit(value.getSize());
		style = value.getStyle();
		size.setPropertyName(new PropertyName("Size"));
	}

	 /**
	  * Delegates to the four-argument constructor, then replaces the default style 0.
	  */
	 FontUnit(String familyName, float sizeValue, GraphicsUnit unit, float dpi, int style)
	 {
		 this(familyName, sizeValue, unit, dpi);
		 this.style = style;
	 }

	/**
	 * Font family name</p>
	 */
	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(String value)
	{
		familyName = value;
	}

	/**
	 * Font style</p>
	 */
	public int getStyle()
	{
		return style;
	}

	public void setStyle(int value)
	{
		style = value;
	}

	/**
	 * Font size</p>
	 */
	public Unit getSize()
	{
		return size;
	}

	@Deprecated
	public DrawingFont getFont()
	{
		return FontFactory.create(familyName, this.size, style);
	}

	public int getStateHash()
	{
		// Combines name, size and style by repeated multiply-and-add; a null familyName makes
		// hashCode throw NullPointerException.
		return ((-1194517061 * -1521134295 + this.familyName.hashCode()) * -1521134295 + this.size.hashCode()) * -1521134295 + Int32Helper.getHashCode(this.style);
	}
}
