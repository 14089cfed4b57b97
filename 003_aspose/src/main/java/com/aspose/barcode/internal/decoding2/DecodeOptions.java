/*
 * Holds the checksum, FNC, quality and X-dimension settings that readers consult, along with a
 * grouping limit they check as they work. Values come from field defaults, from a ReaderOptions in
 * the package-private constructor, or from another instance in the copy constructor.
 * getEffectiveXDimensionMode reduces the mode and the minimal X dimension to one of SMALL, NORMAL
 * or LARGE.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.ReaderOptions;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.limits.DefaultGroupingLimit;
import com.aspose.barcode.internal.limits.GroupingLimit;

/**
 * Decoding options passed to the readers. Copies share the same grouping limit.
 */
public class DecodeOptions
{
	ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
	boolean stripFnc = false;
	public GroupingLimit groupingLimit = new DefaultGroupingLimit();

	public XDimensionMode xDimensionMode = XDimensionMode.NORMAL;
	/**
	 * In getEffectiveXDimensionMode this value matters only under USE_MINIMAL_X_DIMENSION. Below
	 * 1.5 it selects SMALL, from 1.5 up to 3 it selects NORMAL, and 3 or more selects LARGE.
	 */
	public float minimalXDimension = 2.0f;
	public BarcodeQualityMode barcodeQuality = BarcodeQualityMode.NORMAL;
	public DeconvolutionMode deconvolutionMode = DeconvolutionMode.NORMAL;
	public InverseImageMode inverseImageMode = InverseImageMode.DISABLED;
	public boolean allowIncorrectBarcodes = false;
	public boolean allowTiltedSymbols = false;
	public float scaleFactor = 1.0f;
	public int threadCount = 1;

	int getDefaultMode()
	{
		return 5;
	}

	public XDimensionMode getEffectiveXDimensionMode()
	{
		// Example: USE_MINIMAL_X_DIMENSION with 1.2 returns SMALL here, while with 2.0 it fails
		// this test and the next one returns NORMAL.
		if (XDimensionMode.SMALL == this.xDimensionMode || (minimalXDimension < 1.5 && XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode))
			return XDimensionMode.SMALL;

		if (XDimensionMode.NORMAL == xDimensionMode || XDimensionMode.AUTO == xDimensionMode ||
				1.5 <= minimalXDimension && minimalXDimension < 3 && XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)
			return XDimensionMode.NORMAL;

		if (XDimensionMode.LARGE == xDimensionMode || 3 <= minimalXDimension && XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)
			return XDimensionMode.LARGE;

		// Reached for any mode not listed above, or for USE_MINIMAL_X_DIMENSION with a NaN
		// minimum, since every comparison with NaN is false.
		return XDimensionMode.NORMAL;
	}

	DecodeOptions()
	{
	}

	/**
	 * scaleFactor and threadCount are not read from the options, so they keep their field defaults
	 * of 1.
	 */
	DecodeOptions(ReaderOptions options, GroupingLimit groupingLimit)
	{
		this.checksumValidation = options.barcodeSettings.getChecksumValidation();
		this.stripFnc = options.barcodeSettings.getStripFNC();

		this.groupingLimit = groupingLimit;

		this.xDimensionMode = options.qualitySettings.getXDimension();
		this.minimalXDimension = options.qualitySettings.getMinimalXDimension();
		this.barcodeQuality = options.qualitySettings.getBarcodeQuality();
		this.deconvolutionMode = options.qualitySettings.getDeconvolution();
		this.inverseImageMode = options.qualitySettings.getInverseImage();
		this.allowIncorrectBarcodes = options.qualitySettings.getAllowIncorrectBarcodes();
	}

	public DecodeOptions(DecodeOptions that)
	{
		// Unlike the ReaderOptions constructor, this one also carries over scaleFactor and
		// threadCount.
		this.checksumValidation = that.checksumValidation;
		this.stripFnc = that.stripFnc;

		this.groupingLimit = that.groupingLimit;

		this.xDimensionMode = that.xDimensionMode;
		this.minimalXDimension = that.minimalXDimension;
		this.barcodeQuality = that.barcodeQuality;
		this.deconvolutionMode = that.deconvolutionMode;
		this.inverseImageMode = that.inverseImageMode;
		this.allowIncorrectBarcodes = that.allowIncorrectBarcodes;
		this.scaleFactor = that.scaleFactor;
		this.threadCount = that.threadCount;
	}
}
