package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.math.Holder;

/**
 * Checks the license status for a type name.
 */
public interface LicenseValidator
{
	/**
	 * Check the license, return the status.
	 * 
	 * @param key a holder with the type name to check.
	 * @param status a holder to store status value.
	 */
	void checkLicense(Holder<String> key, Holder<LicenseStatus> status);

	/**
	 * Check the license, return the status and data.
	 * 
	 * @param key a holder with the type name to check.
	 * @param status a holder to store status value.
	 * @param data holding additional data in encoded format.
	 */
	void checkLicense(Holder<String> key, Holder<LicenseStatus> status, Holder<EncodedText> data);
}
