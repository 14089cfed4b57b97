package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;

/** 
 Class with the necessary parameters for installing and customizing various characteristics of barcodes from the Postal barcode types family.
*/
public class PostalParameters
{
	public Unit postalShortBarHeight;

	/** 
	 Gets or sets the height of the Postal bars, that apear small.
	*/
	public Unit getPostalShortBarHeight() {
		return this.postalShortBarHeight;
	}

	public void setPostalShortBarHeight(Unit value) {
		this.postalShortBarHeight = value;
	}

	public int computeStateHash() {
		// Uses 0 for the short bar height until one is set, because the field has no
		// default.
		return (getPostalShortBarHeight() == null ? 0 : getPostalShortBarHeight().hashCode()) - 214972706;
	}

	@Override
	public String toString() {
		return StringHelper.format("{0}", new Object[] { getPostalShortBarHeight() });
	}


}
