/*
 * Holds MaxiCode generation settings: mode number, encode mode, ECI encoding, structured-append
 * barcode id and count, and aspect ratio. Only setAspectRatio validates its input, rejecting zero
 * and negative values. toString and getStateHash read every field through its getter. aspectRatio
 * starts at 0, a value its own setter would refuse.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Settings for MaxiCode symbology parameters.</p>
 */
public class MaxiCodeParameters
{
	/**
	 * Kept as a plain int matching the MaxiCodeMode constants rather than as an enum.
	 */
	private int maxiCodeMode;
	
	/**
	 * Defaults to AUTO, so getStateHash can call hashCode on it unless null is set later.
	 */
	private MaxiCodeEncodeMode maxiCodeEncodeMode = MaxiCodeEncodeMode.AUTO;
	
	private int eciEncoding;
	
	private int structuredAppendBarcodeId;
	
	private int structuredAppendBarcodesCount;
	
	private float aspectRatio;

	MaxiCodeParameters()
	{
		
	}

	/**
	 * MaxiCode Mode: 2,3,4,5,6</p>
	 */
	public int getMaxiCodeMode()
	{
		return maxiCodeMode;
	}

	public void setMaxiCodeMode(int value)
	{
		// Any int is stored unchecked, including values outside 2–6.
		maxiCodeMode = value;
	}

	/**
	 * MaxiCode encode mode.</p>
	 */
	public MaxiCodeEncodeMode getMaxiCodeEncodeMode()
	{
		return maxiCodeEncodeMode;
	}

	public void setMaxiCodeEncodeMode(MaxiCodeEncodeMode value)
	{
		maxiCodeEncodeMode = value;
	}

	/**
	 * ECI Encoding: Specifies the default MaxiCode ECI Encoding to be used for the particular barcode</p>
	 */
	public int getECIEncoding()
	{
		return eciEncoding;
	}

	public void setECIEncoding(int value)
	{
		eciEncoding = value;
	}

	/**
	 * Barcode ID for MaxiCode Structured Append mode.</p>
	 */
	public int getMaxiCodeStructuredAppendModeBarcodeId()
	{
		return structuredAppendBarcodeId;
	}

	public void setMaxiCodeStructuredAppendModeBarcodeId(int value)
	{
		structuredAppendBarcodeId = value;
	}

	/**
	 * Barcodes Count in Structured Append mode.</p>
	 */
	public int getMaxiCodeStructuredAppendModeBarcodesCount()
	{
		return structuredAppendBarcodesCount;
	}

	public void setMaxiCodeStructuredAppendModeBarcodesCount(int value)
	{
		structuredAppendBarcodesCount = value;
	}

	public float getAspectRatio()
	{
		return aspectRatio;
	}

	public void setAspectRatio(float value)
	{
		// Zero and negatives throw; NaN compares false here and is stored.
		if (value <= 0.0f)
        {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
        aspectRatio = value;
	}

	@Override
	public String toString()
	{
		return StringUtils.format(
                "Mode: {0}; Barcode ID: {1}; Barcodes count: {2}; MaxiCodeEncodeMod: {3}; ECI Encoding: {4}; Aspect ratio {5}",
                new Object[]{Iterators.boxInt32(this.getMaxiCodeMode()),
                Iterators.boxInt32(this.getMaxiCodeStructuredAppendModeBarcodeId()),
                Iterators.boxInt32(this.getMaxiCodeStructuredAppendModeBarcodesCount()),
                Iterators.boxEnum(this.getMaxiCodeEncodeMode()),
                Iterators.boxInt32(this.getECIEncoding()),
                Iterators.boxSingle(this.getAspectRatio())});
	}

	int getStateHash()
	{
		// Starting from the seed, each field in turn does h = h * -1521134295 + fieldHash with
		// wrapping int overflow, so the field order affects the result.
		return (((((((698018616 * -1521134295 + Int32Helper.getHashCode(this.getMaxiCodeMode())) * -1521134295 + this.getMaxiCodeEncodeMode().hashCode()) * -1521134295 + Int32Helper.getHashCode(this.getECIEncoding())) * -1521134295 + Int32Helper.getHashCode(this.getMaxiCodeStructuredAppendModeBarcodeId())) * -1521134295 + Int32Helper.getHashCode(this.getMaxiCodeStructuredAppendModeBarcodesCount())) * -1521134295 + SingleHelper.getHashCode(this.getAspectRatio())));
	}
}
