/*
 * Holds the image-level generation settings (back color, resolution, rotation, captions, size,
 * border, auto-size mode) around one nested BarcodeParameters that the constructor creates. The
 * back-color and resolution setters push their values into the nested barcode and code-text
 * settings, so the copies in those parts stay in step. The constructor leaves imageHeight and
 * imageWidth null, so they must be assigned before setResolution or computeSettingsHash
 * dereferences them. computeSettingsHash folds these settings and the nested barcode hash into one
 * int.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.rendering.RenderContext;
import com.aspose.barcode.internal.rendering.TextWatermark;
import com.aspose.barcode.internal.util.FloatUtils;

import java.awt.Color;

/** 
 Collects barcode generation context and result parameters
 
*/
public class BaseGenerationParameters
{
	/**
	 * Shared text given to the TextWatermark that each instance creates.
	 */
	private static String evaluationText = "EXAMPLE.PRODUCT EVALUATION VERSION";
	

	/** 
	 Gets/sets value, that defines whether anti-aliasing should used.
	 
	*/
	private boolean useAntiAlias = true;
	public boolean getUseAntiAlias()
	{
		return useAntiAlias;
	}
	public void setUseAntiAlias(boolean value)
	{
		useAntiAlias = value;
	}

	/** 
	 Gets/sets back color for barcode image outside of all elements - barcode bars and its padding.
	 
	*/
	private Color backColor = new Color(0);
	public Color getBackColor()
	{
		// Returns the stored Color itself; it is not a copy.
		return backColor;
	}
	public void setBackColor(Color value)
	{
		// Color(int rgb) builds an opaque color, so alpha is dropped; separate instances are made
		// for this object, the barcode and the code text, so none of them shares a Color.
		backColor = new Color(value.getRGB());
		getBarcode().setBackColor(new Color(value.getRGB()));
		getBarcode().getCodeTextParameters().setBackColor(new Color(value.getRGB()));
	}

	/** 
	 Gets/sets image resolution of barcode generation result.
	 
	*/
	private float resolution;
	public float getResolution()
	{
		return resolution;
	}
	public void setResolution(float value)
	{
		// A value equal to the current one returns at once without validation, so setResolution(0)
		// on a fresh object does nothing while setResolution(-1) throws.
		if (resolution != value)
		{
			if (value > 0)
			{
				resolution = value;
				getBarcode().setResolution(value);
				// Runs after the field is set, telling each size-bearing Unit the new resolution.
				updateResolution(resolution);
			}
			else
			{
				throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
			}
		}
	}

	/** 
	 Gets/sets rotation angle of the result barcode image.
	 
	*/
	private float rotationAngle;
	public float getRotationAngle()
	{
		return rotationAngle;
	}
	public void setRotationAngle(float value)
	{
		// Java's % keeps the sign of the dividend: 450 becomes 90, -450 becomes -90 and 360
		// becomes 0.
		this.rotationAngle = value % 360f;
	}

	// Rotation is ignored for patch codes whose format is not patch-only.
	float getEffectiveRotationAngle()
	{
		// Returns the stored angle except for the case shouldSuppressRotation reports.
		return shouldSuppressRotation() ? 0.0f : getRotationAngle();
	}

	private boolean shouldSuppressRotation()
	{
		// True only for PATCH_CODE when the patch format is anything other than PATCH_ONLY.
		return getBarcode().getBarcodeType() == EncodeTypes.PATCH_CODE && getBarcode().getPatchCode().getPatchFormat() != PatchFormat.PATCH_ONLY;
	}

	/** 
	 Contains barcode caption settings.
	 
	*/
	private CaptionParameters captionAbove;
	public CaptionParameters getCaptionAbove()
	{
		return captionAbove;
	}
	void setCaptionAbove(CaptionParameters value)
	{
		captionAbove = value;
	}

	/** 
	 Contains barcode caption settings.
	 
	*/
	private CaptionParameters captionBelow;
	public CaptionParameters getCaptionBelow()
	{
		return captionBelow;
	}
	void setCaptionBelow(CaptionParameters value)
	{
		captionBelow = value;
	}

	private ImageParameters image;
	public ImageParameters getImage()
	{
		return image;
	}
	void setImage(ImageParameters value)
	{
		image = value;
	}

	/** 
	 Gets/sets auto size mode of barcode image.
	 
	*/
	private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
	public AutoSizeMode getAutoSizeMode()
	{
		return autoSizeMode;
	}
	public void setAutoSizeMode(AutoSizeMode value)
	{
		autoSizeMode = value;
	}

	/** 
	 Gets/sets height of barcode image.
	 
	*/
	private Unit imageHeight;
	public Unit getImageHeight()
	{
		return imageHeight;
	}
	public void setImageHeight(Unit value)
	{
		imageHeight = value;
	}

	/** 
	 Gets/sets width of barcode image.
	 
	*/
	private Unit imageWidth;
	public Unit getImageWidth()
	{
		return imageWidth;
	}
	public void setImageWidth(Unit value)
	{
		imageWidth = value;
	}

	/** 
	 Contains several barcode type settings.
	 
	*/
	private BarcodeParameters barcode;
	public BarcodeParameters getBarcode()
	{
		return barcode;
	}
	void setBarcode(BarcodeParameters value)
	{
		barcode = value;
	}

	private BorderParameters border;

	public BorderParameters getBorder()
	{
		return border;
	}

	void setBorder(BorderParameters value)
	{
		border = value;
	}

	/**
	 * Final and created per instance, so every generator carries its own watermark.
	 */
	private final com.aspose.barcode.internal.rendering.Watermark watermark = new TextWatermark(evaluationText);
	com.aspose.barcode.internal.rendering.Watermark getWatermark()
	{
		return watermark;
	}

	BaseGenerationParameters()
	{
		this.setCaptionAbove(new CaptionParameters());
		this.setCaptionBelow(new CaptionParameters());
		this.setImage(new ImageParameters());
		// The barcode must exist before setBackColor or setResolution, since both dereference it.
		this.setBarcode(new BarcodeParameters());
		this.setBorder(new BorderParameters());
		this.setRenderContext(new RenderContext(""));
	}

	private RenderContext renderContext;
	void setRenderContext(RenderContext value)
	{
		renderContext = value;
	}
	RenderContext getRenderContext()
	{
		return renderContext;
	}

	
	private void updateResolution(float resolution)
	{
		// Every Unit listed here must be non-null, and a Unit left out of this list would keep its
		// old resolution.
		getBorder().getWidth().updateResolution(resolution);
		getCaptionAbove().getFont().getSize().updateResolution(resolution);
		getCaptionAbove().getPadding().updateResolution(resolution);
		getCaptionBelow().getFont().getSize().updateResolution(resolution);
		getCaptionBelow().getPadding().updateResolution(resolution);
		getImageHeight().updateResolution(resolution);
		getImageWidth().updateResolution(resolution);
		getBarcode().getBarHeight().updateResolution(resolution);
		getBarcode().getXDimension().updateResolution(resolution);
		getBarcode().getPadding().updateResolution(resolution);
		getBarcode().getCodeTextParameters().getSpace().updateResolution(resolution);
		getBarcode().getCodeTextParameters().getFont().getSize().updateResolution(resolution);
		getBarcode().getCoupon().getSupplementSpace().updateResolution(resolution);
		getBarcode().getSupplement().getSupplementSpace().updateResolution(resolution);
		getBarcode().getITF().getItfBorderThickness().updateResolution(resolution);
		getBarcode().getAustralianPost().getAustralianPostShortBarHeight().updateResolution(resolution);
		getBarcode().getPostal().getPostalShortBarHeight().updateResolution(resolution);
	}

	// Combined hash of all generation settings.
	int computeSettingsHash()
	{
		// Multiply-and-add with int overflow wrapping; the order of terms matters, and the stored
		// rotation angle is hashed, not the effective one.
		int hash = 1659551764;
		hash = hash * -1521134295 + getBackColor().hashCode();
		hash = hash * -1521134295 + FloatUtils.getHashCode(getResolution());
		hash = hash * -1521134295 + FloatUtils.getHashCode(getRotationAngle());
		hash = hash * -1521134295 + getCaptionAbove().computeHashCode();
		hash = hash * -1521134295 + getCaptionBelow().computeHashCode();
		hash = hash * -1521134295 + getBarcode().computeSettingsHash();
		hash = hash * -1521134295 + getBorder().computeHashCode();
		hash = hash * -1521134295 + getAutoSizeMode().hashCode();
		hash = hash * -1521134295 + getImageHeight().hashCode();
		hash = hash * -1521134295 + getImageWidth().hashCode();
		hash = hash * -1521134295 + getImage().getStateHash();
		return hash;
	}
}
