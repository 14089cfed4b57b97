/*
 * Top-level generation settings that wrap a BarcodeParameters together with the captions, image,
 * border, size and rotation options. Several setters push their value down into the barcode
 * parameters: back color, fore color, and above all resolution, which rescales every Unit-based
 * size through applyResolution. imageHeight, imageWidth and the barcode's barHeight and xDimension
 * are not created by the constructors and must be set before the resolution changes or before
 * computeStateHash runs.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.licensing.EncodedText;
import com.aspose.barcode.internal.licensing.LicenseValidator;
import com.aspose.barcode.internal.licensing.LicenseValidatorImpl;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class BaseGenerationParameters
{
	public static String evaluationWatermark = "EXAMPLECORP.LIBRARY EVALUATION VERSION";
	/**
	 * Built from the static string when each instance is created; because that static field is not
	 * final, a new value affects only instances constructed afterwards.
	 */
	public final LicenseValidator watermark = new LicenseValidatorImpl(evaluationWatermark);
	
	public boolean useAntiAlias = true;
	public int backColor = 0xFF000000;
	public CmykColor foreColor = null;
	/**
	 * Starts at 0; setResolution rejects 0 as a new value, so the field holds 0 only until the
	 * first successful call.
	 */
	public float resolution;
	public float rotationAngle;
	
	public CaptionParameters captionAbove;		
	public CaptionParameters captionBelow;		
	public ImageParameters image;	
	public AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
	public Unit imageHeight;
	public Unit imageWidth;
	public BarcodeParameters barcode;			
	public BorderParameters border;

	/**
	 * Creates the nested parameter objects, including a fresh BarcodeParameters, so their getters
	 * return non-null values right after construction.
	 */
	public BaseGenerationParameters()
	{			
		this.setCaptionAbove(new CaptionParameters());
		this.setCaptionBelow(new CaptionParameters());
		this.setImage(new ImageParameters());
		this.setBarcode(new BarcodeParameters());
		this.setBorder(new BorderParameters());
		this.setTextState(new EncodedText(""));
	}		

	public final boolean isPatchCodeWithFormat()
	{
		// True only for a patch code whose format is something other than PATCH_ONLY;
		// getEffectiveRotationAngle uses it to cancel rotation.
		if (this.getBarcode().getBarcodeType() == EncodeTypes.PATCH_CODE && this.getBarcode().getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY)
		{
		return true;
		}
		return false;
	}
		
	// Propagates the resolution to every size that depends on it.
	public final void applyResolution(float value)
	{
		// Calls updateResolution on each Unit, or on each padding, that depends on resolution. All
		// the Units reached here must be non-null, including imageHeight, imageWidth, barHeight
		// and xDimension, which no constructor creates.
		this.getBorder().getWidth().updateResolution(value);
		this.getCaptionAbove().getFont().getSize().updateResolution(value);
		this.getCaptionAbove().getPadding().applyResolution(value);
		this.getCaptionBelow().getFont().getSize().updateResolution(value);
		this.getCaptionBelow().getPadding().applyResolution(value);
		this.getImageHeight().updateResolution(value);
		this.getImageWidth().updateResolution(value);
		this.getBarcode().getBarHeight().updateResolution(value);
		this.getBarcode().getXDimension().updateResolution(value);
		this.getBarcode().getPadding().applyResolution(value);
		this.getBarcode().getCodeTextParameters().getSpace().updateResolution(value);
		this.getBarcode().getCodeTextParameters().getFont().getSize().updateResolution(value);
		this.getBarcode().getCoupon().getSupplementSpace().updateResolution(value);
		this.getBarcode().getSupplement().getSupplementSpace().updateResolution(value);
		this.getBarcode().getITF().getItfBorderThickness().updateResolution(value);
		this.getBarcode().getAustralianPost().getAustralianPostShortBarHeight().updateResolution(value);
		this.getBarcode().getPostal().getPostalShortBarHeight().updateResolution(value);
	}
		
	public boolean getUseAntiAlias()
	{
		return this.useAntiAlias;
	}

	public void setUseAntiAlias(boolean value)
	{
		this.useAntiAlias = value;
	}

	public int getBackColor()
	{
	return this.backColor;
	}

	public void setBackColor(int value)
	{		
		// The same int is also stored as the barcode's extraSpace and as the code text margin, so
		// each back color change overwrites both values.
		this.backColor = value;
		this.getBarcode().setExtraSpace(value);
		this.getBarcode().getCodeTextParameters().setMargin(value);
	}

	public CmykColor getForeColor()
	{
		return this.foreColor;
	}

	public void setForeColor(CmykColor color)
	{
		// The same color object is also stored as the barcode's overlayFill and as the code text
		// outline.
		this.foreColor = color;
		this.getBarcode().setOverlayFill(color);
		this.getBarcode().getCodeTextParameters().setOutline(color);
	}

	// The PDF renderer sets and reads the CMYK back color under these names.
	public CmykColor getCmykBackColor()
	{
		return getForeColor();
	}

	public void setCmykBackColor(CmykColor color)
	{
		setForeColor(color);
	}

	public float getResolution()
	{
		return this.resolution;
	}

	public void setResolution(float value)
	{
		// When the value equals the current one, nothing is checked or applied, so
		// setResolution(0) on a new instance does not throw. NaN always differs from itself, so it
		// reaches the check and is rejected. A new positive value is stored, copied into the
		// barcode's scale, and then pushed through applyResolution.
		if (this.resolution != value)
		{
			if (value > 0)
			{
				this.resolution = value;
				this.getBarcode().setScale(value);
				this.applyResolution(this.resolution);
			}
			else
			{
				throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
			}
		}
	}

	public float getRotationAngle()
	{
		return this.rotationAngle;
	}

	public void setRotationAngle(float value)
	{
		// Java's float remainder keeps the sign of the dividend: 370 becomes 10, -370 becomes -10,
		// and 720 becomes 0.
		this.rotationAngle = value % 360;
	}
		
	public float getEffectiveRotationAngle()
	{
		// A patch code with a format is always drawn unrotated, whatever angle is stored.
		return this.isPatchCodeWithFormat() ? 0.0f : this.getRotationAngle();
	}
	
	public CaptionParameters getCaptionAbove()
	{
		return this.captionAbove;
	}
	
	public void setCaptionAbove(CaptionParameters value)
	{
		this.captionAbove = value;
	}
	
	public CaptionParameters getCaptionBelow()
	{
		return this.captionBelow;
	}
	
	public void setCaptionBelow(CaptionParameters value)
	{
		this.captionBelow = value;
	}
	
	public ImageParameters getImage()
	{
		return this.image;
	}

	public void setImage(ImageParameters image)
	{
		this.image = image;
	}

	public AutoSizeMode getAutoSizeMode()
	{
		return this.autoSizeMode;
	}

	public void setAutoSizeMode(AutoSizeMode value)
	{
		this.autoSizeMode = value;
	}

	public Unit getImageHeight()
	{
		return this.imageHeight;
	}

	public void setImageHeight(Unit value)
	{
		this.imageHeight = value;
	}

	public Unit getImageWidth()
	{
		return this.imageWidth;
	}

	public void setImageWidth(Unit value)
	{
		this.imageWidth = value;
	}

	public BarcodeParameters getBarcode()
	{
		return this.barcode;
	}

	public void setBarcode(BarcodeParameters value)
	{
		this.barcode = value;
	}

	public BorderParameters getBorder()
	{
		return this.border;
	}

	public void setBorder(BorderParameters value)
	{
		this.border = value;
	}
		
	public LicenseValidator getWatermark() 
	{
		return this.watermark;
	}		
	
	public EncodedText textState;
	
	public void setTextState(EncodedText encodedText)
	{
		textState = encodedText;
	}
	
	public EncodedText getTextState()
	{
		return this.textState;
	}
		
	// Combines the state of all generation parameters into a single hash value.
	public int computeStateHash()
	{
		// Uses the same multiply-and-add scheme as BarcodeParameters.getStateHash2, with its own
		// seed, and includes that hash. useAntiAlias, foreColor, image and textState are not
		// included. imageHeight and imageWidth must be non-null, or the hashCode calls throw.
		return (((((((((1946380084 + Int32Helper.identity(getBackColor())) * -1521134295 + FloatHelper.hashCodeOf(getResolution())) * -1521134295 + FloatHelper.hashCodeOf(getRotationAngle())) * -1521134295 + getCaptionAbove().getStateHash3()) * -1521134295 + getCaptionBelow().getStateHash3()) * -1521134295 + getBarcode().getStateHash2()) * -1521134295 + getBorder().getStateHash()) * -1521134295 + getAutoSizeMode().hashCode()) * -1521134295 + getImageHeight().hashCode()) * -1521134295 + getImageWidth().hashCode();
	}
}
