/*
 * Holds the tuning options for barcode recognition: seven recognition fields, plus an image
 * scaling mode that starts at SCALE_1920x1080. The four static factories and the int constructor
 * each build an instance from one of four numbered presets. Each preset method overwrites those
 * seven fields through their setters. copySettings and copyFrom copy the same seven fields from
 * another instance. The Android Parcelable part writes the float, the boolean and six enum names
 * in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.aspose.barcode.barcoderecognition;

import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.internal.core.EnumBase;

public final class QualitySettings implements Parcelable {

	/**
	 * The presets, copySettings and copyFrom never assign this field. The default, int and copy
	 * constructors therefore leave it at SCALE_1920x1080; only the Parcel constructor or
	 * setImageScalingMode change it.
	 */
	public ImageScalingMode imageScalingMode = ImageScalingMode.SCALE_1920x1080; 
	public XDimensionMode xDimension; 
	public float minimalXDimension;
	public BarcodeQualityMode barcodeQuality;
	public DeconvolutionMode deconvolution;
	public InverseImageMode inverseImage;
	public ComplexBackgroundMode complexBackground;
	public boolean allowIncorrectBarcodes;
	
	public static QualitySettings getHighPerformance() { return new QualitySettings(QualitySettings.QualityModeValues.HIGH_PERFORMANCE); } 
	
	public static QualitySettings getNormalQuality() { return new QualitySettings(QualitySettings.QualityModeValues.NORMAL_QUALITY); } 
	
	public static QualitySettings getHighQuality() { return new QualitySettings(QualitySettings.QualityModeValues.HIGH_QUALITY); } 
	
	public static QualitySettings getMaxQuality() { return new QualitySettings(QualitySettings.QualityModeValues.MAX_QUALITY); } 
	
	/**
	 * Copies every field except imageScalingMode through the setters, so dst keeps its own scaling
	 * mode. Enum references are shared, which is harmless because enum constants cannot change.
	 */
	public static void copySettings(QualitySettings src, QualitySettings dst) {
        dst.setXDimension(src.getXDimension());
        dst.setMinimalXDimension(src.getMinimalXDimension());
        dst.setBarcodeQuality(src.getBarcodeQuality());
        dst.setDeconvolution(src.getDeconvolution());
        dst.setInverseImage(src.getInverseImage());
        dst.setComplexBackground(src.getComplexBackground());
        dst.setAllowIncorrectBarcodes(src.getAllowIncorrectBarcodes());
    }

	public QualitySettings() {
		this(QualitySettings.QualityModeValues.NORMAL_QUALITY);
	}

	/**
	 * Runs no preset first, so imageScalingMode comes from the field initializer and the other
	 * seven fields come from settings; a null settings fails on its first getter call.
	 */
	public QualitySettings(QualitySettings settings) {
		copySettings(settings, this);
	}

	/**
	 * Maps a QualityModeValues number to a preset. For example, 2 runs applyHighQuality.
	 */
	public QualitySettings(int qualityPreset) {
		switch (qualityPreset) {
		case QualitySettings.QualityModeValues.HIGH_PERFORMANCE:
			applyHighPerformance();
			break;
		case QualitySettings.QualityModeValues.HIGH_QUALITY:
			applyHighQuality();
			break;
		case QualitySettings.QualityModeValues.MAX_QUALITY:
			applyMaxQuality();
			break;
		// Covers NORMAL_QUALITY (1) and any unlisted number, so 7 or -1 also yields normal quality
		// rather than an error.
		default:
			applyNormalQuality();
		}
	}

	/**
	 * Differs from the other presets by minimal X dimension 2.0 instead of 1.0, HIGH barcode
	 * quality and FAST deconvolution.
	 */
	public final void applyHighPerformance() {
		setXDimension(XDimensionMode.NORMAL);
		setMinimalXDimension(2.0f);
		setBarcodeQuality(BarcodeQualityMode.HIGH);
		setDeconvolution(DeconvolutionMode.FAST);
		setInverseImage(InverseImageMode.DISABLED);
		setComplexBackground(ComplexBackgroundMode.DISABLED);
		setAllowIncorrectBarcodes(false);
	}

	public final void applyNormalQuality() {
		setXDimension(XDimensionMode.NORMAL);
		setMinimalXDimension(1.0f);
		setBarcodeQuality(BarcodeQualityMode.NORMAL);
		setDeconvolution(DeconvolutionMode.NORMAL);
		setInverseImage(InverseImageMode.DISABLED);
		setComplexBackground(ComplexBackgroundMode.DISABLED);
		setAllowIncorrectBarcodes(false);
	}

	public final void applyHighQuality() {
		setXDimension(XDimensionMode.SMALL);
		setMinimalXDimension(1.0f);
		setBarcodeQuality(BarcodeQualityMode.LOW);
		setDeconvolution(DeconvolutionMode.SLOW);
		setInverseImage(InverseImageMode.ENABLED);
		setComplexBackground(ComplexBackgroundMode.DISABLED);
		setAllowIncorrectBarcodes(false);
	}

	/**
	 * Same as applyHighQuality except that complexBackground is ENABLED.
	 */
	public final void applyMaxQuality() {
		setXDimension(XDimensionMode.SMALL);
		setMinimalXDimension(1.0f);
		setBarcodeQuality(BarcodeQualityMode.LOW);
		setDeconvolution(DeconvolutionMode.SLOW);
		setInverseImage(InverseImageMode.ENABLED);
		setComplexBackground(ComplexBackgroundMode.ENABLED);
		setAllowIncorrectBarcodes(false);
	}
	
//Android
	@Override
    public int describeContents() {
            // No file descriptors or other special objects are written, so the content mask is 0.
            return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads back in exactly this order (float, byte, then six
            // names), so both must change together.
            dest.writeFloat(minimalXDimension);
            
            // The boolean is sent as 1 or 0; the reader treats any non-zero byte as true.
            dest.writeByte((byte) (allowIncorrectBarcodes ? 1 : 0));
            
            // Each enum is sent by name(), so all six enum fields must be non-null here, or name()
            // throws NullPointerException.
            dest.writeString(getImageScalingMode().name());
            
            dest.writeString(getXDimension().name());
            
            dest.writeString(getBarcodeQuality().name());
            
            dest.writeString(getDeconvolution().name());
            
            dest.writeString(getInverseImage().name());
            
            dest.writeString(getComplexBackground().name());
    }

    /**
     * Assigns the fields directly in write order. Enum.valueOf throws IllegalArgumentException for
     * a name the enum does not declare, and NullPointerException for a null string.
     */
    public QualitySettings(Parcel in) {
    	minimalXDimension = in.readFloat();
    	allowIncorrectBarcodes = (in.readByte() != 0);
    	imageScalingMode = ImageScalingMode.valueOf(in.readString());
    	xDimension = XDimensionMode.valueOf(in.readString());
    	barcodeQuality = BarcodeQualityMode.valueOf(in.readString());
    	deconvolution = DeconvolutionMode.valueOf(in.readString());
    	inverseImage = InverseImageMode.valueOf(in.readString());
    	complexBackground = ComplexBackgroundMode.valueOf(in.readString());
    }
    
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<QualitySettings> CREATOR =
                    new Parcelable.Creator<QualitySettings>() {
            @Override
            public QualitySettings createFromParcel(Parcel in) {
                    return new QualitySettings(in);
            }

            @Override
            public QualitySettings[] newArray(int size) {
                    return new QualitySettings[size];
            }
    };

	public ImageScalingMode getImageScalingMode() {
		return imageScalingMode;
	}

	public void setImageScalingMode(ImageScalingMode value) {
		imageScalingMode = value;
	}

	public XDimensionMode getXDimension() {
		return xDimension;
	}

	public void setXDimension(XDimensionMode value) {
		xDimension = value;
	}

	public float getMinimalXDimension() {
		return minimalXDimension;
	}

	public void setMinimalXDimension(float value) {
		minimalXDimension = value;
	}

	public BarcodeQualityMode getBarcodeQuality() {
		return barcodeQuality;
	}

	public void setBarcodeQuality(BarcodeQualityMode value) {
		barcodeQuality = value;
	}

	public DeconvolutionMode getDeconvolution() {
		return deconvolution;
	}

	public void setDeconvolution(DeconvolutionMode value) {
		deconvolution = value;
	}

	public InverseImageMode getInverseImage() {
		return inverseImage;
	}

	public void setInverseImage(InverseImageMode value) {
		inverseImage = value;
	}

	public ComplexBackgroundMode getComplexBackground() {
		return complexBackground;
	}

	public void setComplexBackground(ComplexBackgroundMode value) {
		complexBackground = value;
	}

	public boolean getAllowIncorrectBarcodes() {
		return allowIncorrectBarcodes;
	}

	public void setAllowIncorrectBarcodes(boolean value) {
		allowIncorrectBarcodes = value;
	}

	public void copyFrom(QualitySettings src) {
        QualitySettings.copySettings(src, this);
    }

	/**
	 * Plain int constants for the preset numbers that the int constructor switches on.
	 */
	public static final class QualityModeValues extends EnumBase {
		public static final int HIGH_PERFORMANCE = 0;
		public static final int NORMAL_QUALITY = 1;
		public static final int HIGH_QUALITY = 2;
		public static final int MAX_QUALITY = 3;

		static 
	    {
	        // Registers the four names with EnumBase, using numbers that must stay equal to the
	        // int constants above.
	        EnumBase.register(new EnumBase.SequentialEnumInfo(QualityModeValues.class, Integer.class)
	        {
				{
	                addValue("HighPerformance", 0L);
	                addValue("NormalQuality", 1L);
	                addValue("HighQuality", 2L);
	                addValue("MaxQuality", 3L);
				}
	        });
	    } 
	}

}
