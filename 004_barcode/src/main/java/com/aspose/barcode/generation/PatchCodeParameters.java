package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;

/** 
 Class with parameters for patch code generation.
*/
public class PatchCodeParameters
{

	public String extraBarcodeText;

	/** 
	 Gets or sets the extra barcode text.
	*/
	public String getExtraBarcodeText() {
		return this.extraBarcodeText;
	}

	/** 
	 Gets or sets the extra barcode text.
	*/
	public void setExtraBarcodeText(String value) {
		this.extraBarcodeText = value;
	}

	/**
	 * PATCH_ONLY is the default until a format is chosen.
	 */
	public com.aspose.barcode.generation.PatchFormat patchFormat = com.aspose.barcode.generation.PatchFormat.PATCH_ONLY;

	public com.aspose.barcode.generation.PatchFormat getPatchFormat() {
		return this.patchFormat;
	}

	public void setPatchFormat(com.aspose.barcode.generation.PatchFormat value) {
		this.patchFormat = value;
	}

	/**
	 * The extra text has no default; while it is null it adds 0.
	 */
	public int computeStateHash() {
		int hashCode = 441962732;
		hashCode = hashCode + (getExtraBarcodeText() == null ? 0 : getExtraBarcodeText().hashCode());
		hashCode = (hashCode * -1521134295) + getPatchFormat().hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		// Only the format is printed; the extra text is left out.
		return StringHelper.format("{0}", new Object[] { getPatchFormat() });
	}


}
