/*
 * Holds Code16K options: an aspect ratio and left and right quiet-zone coefficients, whose setters
 * throw IllegalArgumentException on out-of-range values. The empty constructor leaves all three at
 * 0, below each setter's accepted range, until they are set.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class Code16KParameters {

	public int quietZoneLeftCoef;
	public int quietZoneRightCoef;
	public float aspectRatio;
	
	public Code16KParameters() {}

	/**
	 * Get the AspectRatio
	 * @return
	 */
	public float getAspectRatio() {
		return aspectRatio;}

	/**
	 * Set the AspectRatio
	 * @param value
	 */
	public void setAspectRatio(float value) {
		// Zero and negatives are rejected, so 0.5f is stored but 0f throws.
		if (value <= 0) throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");

		aspectRatio = value;}

	public int getQuietZoneLeftCoef() {
		return quietZoneLeftCoef;}

	public void setQuietZoneLeftCoef(int value) {
		// Accepts 10 and up, so 10 is stored and 9 throws.
		if (value >= 10) {quietZoneLeftCoef = value;
		} else {throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");}
	}

	public int getQuietZoneRightCoef() {
		return quietZoneRightCoef;}

	public void setQuietZoneRightCoef(int value) {
		// Accepts 1 and up, so 0 throws.
		if (value >= 1) {quietZoneRightCoef = value;
		} else {throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");}
	}

    @Override
    public String toString() {
        return StringHelper.format("{0}; {1}; {2}", new Object[]{NumberUtil.box(getAspectRatio()), NumberUtil.box(getQuietZoneLeftCoef()), NumberUtil.box(getQuietZoneRightCoef())});
    }

    /**
     * Mixes aspect ratio, then the left and right coefficients, multiplying the running value
     * before each later field so order matters.
     */
    public int getStateHash() {
        int hash = -929437295;
        hash += FloatHelper.hashOf(getAspectRatio());
        hash = (-1521134295) * hash + Int32Helper.identity(getQuietZoneLeftCoef());
        hash = (-1521134295) * hash + Int32Helper.identity(getQuietZoneRightCoef());
        return hash;
    }
}
