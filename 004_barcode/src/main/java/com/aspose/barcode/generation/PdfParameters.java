package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.parameters2.CmykColor;

/** 
 Parameters for save in PDF file format.
*/
public class PdfParameters
{
	/**
	 * Explicitly sets the documented defaults: all CMYK colors are null and text is not drawn as a
	 * path.
	 */
	public PdfParameters() {
		setCMYKBarColor(null);
		setCMYKBackColor(null);
		setCMYKCodetextColor(null);
		setCMYKCaptionAboveColor(null);
		setCMYKCaptionBelowColor(null);
		setTextAsPath(false);
	}

	public CmykColor cmykBarColor;

	/** 
	 Gets or sets the color of the bars in CMYK color space.
 Default value is null.
	*/
	public CmykColor getCMYKBarColor() {
		return this.cmykBarColor;
	}

	/** 
	 Gets or sets the color of the bars in CMYK color space.
 Default value is null.
	*/
	public void setCMYKBarColor(CmykColor value) {
		this.cmykBarColor = value;
	}

	public CmykColor cmykBackColor;

	/** 
	 Gets or sets the background color of barcode in CMYK color space.
 Default value is null.
	*/
	public CmykColor getCMYKBackColor() {
		return this.cmykBackColor;
	}

	/** 
	 Gets or sets the background color of barcode in CMYK color space.
 Default value is null.
	*/
	public void setCMYKBackColor(CmykColor value) {
		this.cmykBackColor = value;
	}

	public CmykColor cmykCodetextColor;

	/** 
	 Gets or sets the color of the barcode text in CMYK color space.
 Default value is null.
	*/
	public CmykColor getCMYKCodetextColor() {
		return this.cmykCodetextColor;
	}

	/** 
	 Gets or sets the color of the barcode text in CMYK color space.
 Default value is null.
	*/
	public void setCMYKCodetextColor(CmykColor value) {
		this.cmykCodetextColor = value;
	}

	public CmykColor cmykCaptionAboveColor;

	/** 
	 Gets or sets the color of the caption above the barcode in CMYK color space.
 Default value is null.
	*/
	public CmykColor getCMYKCaptionAboveColor() {
		return this.cmykCaptionAboveColor;
	}

	/** 
	 Gets or sets the color of the caption above the barcode in CMYK color space.
 Default value is null.
	*/
	public void setCMYKCaptionAboveColor(CmykColor value) {
		this.cmykCaptionAboveColor = value;
	}

	public CmykColor cmykCaptionBelowColor;

	/** 
	 Gets or sets the color of the caption below the barcode in CMYK color space.
 Default value is null.
	*/
	public CmykColor getCMYKCaptionBelowColor() {
		return this.cmykCaptionBelowColor;
	}

	/** 
	 Gets or sets the color of the caption below the barcode in CMYK color space.
 Default value is null.
	*/
	public void setCMYKCaptionBelowColor(CmykColor value) {
		this.cmykCaptionBelowColor = value;
	}

	public boolean textAsPath;

	/** 
	 Indicates whether to write text as path. Default value is false.
	*/
	public boolean isTextAsPath() {
		return this.textAsPath;
	}

	/** 
	 Indicates whether to write text as path. Default value is false.
	*/
	public void setTextAsPath(boolean value) {
		this.textAsPath = value;
	}

	/**
	 * Null colors are skipped instead of hashed, so a null in one slot and a color in the next can
	 * give the same value as the reverse arrangement.
	 */
	public int computeStateHash() {
		int hashCode = 495828517;
		if (getCMYKBarColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKBarColor().hashCode();
		}

		if (getCMYKBackColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKBackColor().hashCode();
		}

		if (getCMYKCodetextColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKCodetextColor().hashCode();
		}

		if (getCMYKCaptionAboveColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKCaptionAboveColor().hashCode();
		}

		if (getCMYKCaptionBelowColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKCaptionBelowColor().hashCode();
		}

		// The caption-below color is mixed in a second time, so it affects the result twice.
		if (getCMYKCaptionBelowColor() != null)
		{
			hashCode = (hashCode * -823337729) + getCMYKCaptionBelowColor().hashCode();
		}

		// The flag is always included, so only the flag distinguishes states whose colors are all
		// null.
		hashCode = (hashCode * -823337729) + BooleanHelper.hashCodeOf(isTextAsPath());
		return hashCode;
	}


}
