/*
 * Whether licensing is active, as reported by LicenseManager.getState.
 */
package com.aspose.barcode.internal.licensing;

public enum LicenseState {
	EVALUATION, // 0x0
	LICENSED; // 0x1
}
