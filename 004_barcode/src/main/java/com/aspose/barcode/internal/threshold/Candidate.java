/*
 * Declares a candidate that can supply its Corners sample.
 */
package com.aspose.barcode.internal.threshold;

public interface Candidate {
	
	public Corners getSample();

}
