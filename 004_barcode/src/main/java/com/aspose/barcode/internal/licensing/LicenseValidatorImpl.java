package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.metering.MeteredBilling;
import com.aspose.barcode.internal.math.Holder;

/**
 * License validator that always allows the Code39 types.
 */
public class LicenseValidatorImpl implements LicenseValidator
{
	public Object evaluator;
	public Object licenseData;

	/**
	 * Creates a validator holding the given text in encoded form.
	 */
	public LicenseValidatorImpl(String text)
	{
		evaluator = Code39AllowedTypes.getDefault();
		licenseData = new EncodedText(text);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void checkLicense(Holder<String> key, Holder<LicenseStatus> status)
	{
		// An empty holder is passed so the two-argument form shares the same logic.
		checkLicense(key, status, new Holder<EncodedText>(null));
	}

	/**
	 * Check the license, return the status.
	 * 
	 * @param key a holder with the type name to check.
	 * @param status a holder to store status value.
	 * @param data holding additional data in encoded format.
	 */
	@Override
	public void checkLicense(Holder<String> key, Holder<LicenseStatus> status, Holder<EncodedText> data)
	{
		Holder<Integer> statusCode = new Holder<Integer>(0);
		// The caller gets its own copy, so changes to it do not reach licenseData.
		data.value = new EncodedText((EncodedText) licenseData);
		// Evaluation is the starting status and stays in place unless a later check upgrades it.
		status.value = LicenseStatus.Evaluation;

		((Code39AllowedTypes) evaluator).checkType(key, statusCode);

		// Any nonzero code from checkType counts as licensed for this key.
		if (statusCode.value != 0)
		{
			status.value = LicenseStatus.Licensed;
		}

		if (LicenseStatus.Licensed == status.value)
		{
			return;
		}

		// Metered billing is only consulted when the type check did not already grant a license.
		if (MeteredBilling.readStatus(key) == 1)
		{
			status.value = LicenseStatus.Licensed;
		}
		return;
	}

}
