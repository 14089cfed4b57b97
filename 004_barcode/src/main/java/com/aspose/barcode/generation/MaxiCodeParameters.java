/*
 * Holds the MaxiCode generation settings as public fields with getter and setter pairs, and only
 * setAspectRatio checks its input. toString and computeStateHash read every setting back through
 * the getters, so both reflect the current values, and the hash changes when any one of the six
 * settings does.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class MaxiCodeParameters
{

	/**
	 * Starts at 0, a value setAspectRatio would reject, and as a public field it can also be
	 * written without that check.
	 */
	public float aspectRatio;

	public int maxiCodeMode;

	public int getMaxiCodeMode() {
		return this.maxiCodeMode;
	}

	public void setMaxiCodeMode(int value) {
		this.maxiCodeMode = value;
	}

	/**
	 * Defaults to AUTO; setting it to null makes computeStateHash throw NullPointerException.
	 */
	public com.aspose.barcode.generation.MaxiCodeEncodeMode maxiCodeEncodeMode = com.aspose.barcode.generation.MaxiCodeEncodeMode.AUTO;

	/** 
	 Specifies the encoding of MaxiCode code content.
	*/
	public com.aspose.barcode.generation.MaxiCodeEncodeMode getMaxiCodeEncodeMode() {
		return this.maxiCodeEncodeMode;
	}

	/** 
	 Specifies the encoding of MaxiCode code content.
	*/
	public void setMaxiCodeEncodeMode(com.aspose.barcode.generation.MaxiCodeEncodeMode value) {
		this.maxiCodeEncodeMode = value;
	}

	public int eciEncoding;

	public int getECIEncoding() {
		return this.eciEncoding;
	}

	public void setECIEncoding(int value) {
		this.eciEncoding = value;
	}

	public int maxiCodeStructuredAppendModeBarcodeId;

	public int getMaxiCodeStructuredAppendModeBarcodeId() {
		return this.maxiCodeStructuredAppendModeBarcodeId;
	}

	public void setMaxiCodeStructuredAppendModeBarcodeId(int value) {
		this.maxiCodeStructuredAppendModeBarcodeId = value;
	}

	public int maxiCodeStructuredAppendModeBarcodesCount;

	public int getMaxiCodeStructuredAppendModeBarcodesCount() {
		return this.maxiCodeStructuredAppendModeBarcodesCount;
	}

	public void setMaxiCodeStructuredAppendModeBarcodesCount(int value) {
		this.maxiCodeStructuredAppendModeBarcodesCount = value;
	}

	public float getAspectRatio() {
		return this.aspectRatio;
	}

	public void setAspectRatio(float value) {
		// Rejects zero and negative ratios, but NaN passes, since NaN <= 0 is false.
		if (value <= 0) {
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}

		this.aspectRatio = value;
	}

	@Override
	public String toString() {
		return StringHelper.format("Mode: {0}; Barcode ID: {1}; Barcodes count: {2}; MaxiCodeEncodeMod: {3}; ECI Encoding: {4}; Aspect ratio {5}", new Object[] { NumberUtil.toText(getMaxiCodeMode()), NumberUtil.toText(getMaxiCodeStructuredAppendModeBarcodeId()), NumberUtil.toText(getMaxiCodeStructuredAppendModeBarcodesCount()), NumberUtil.toText(getMaxiCodeEncodeMode()), NumberUtil.toText(getECIEncoding()), NumberUtil.toText(getAspectRatio()) });
	}

	/**
	 * Seeds with a constant, then for each later setting multiplies by -1521134295 and adds that
	 * setting's hash, letting int overflow wrap, so reordering the steps changes the result. The
	 * encode mode adds Enum.hashCode, an identity hash, so the result can differ between JVM runs.
	 */
	public int computeStateHash() {
		int hashCode = 1266762744;
		hashCode = hashCode + Int32Helper.hashCodeOf(getMaxiCodeMode());
		hashCode = (hashCode * -1521134295) + getMaxiCodeEncodeMode().hashCode();
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getECIEncoding());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getMaxiCodeStructuredAppendModeBarcodeId());
		hashCode = (hashCode * -1521134295) + Int32Helper.hashCodeOf(getMaxiCodeStructuredAppendModeBarcodesCount());
		hashCode = (hashCode * -1521134295) + FloatHelper.hashCodeOf(getAspectRatio());
		return hashCode;
	}


}
