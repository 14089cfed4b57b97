package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.DateTimeValue;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.licensing2.LicenseStatus;
import com.aspose.barcode.internal.licensing2.XmlLicenseUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Public entry point for licensing: every overload hands the work to the internal license class
 * and turns a non-zero status into a PleaseReportException.
 */
public class License
{
	/**
	 * Resets license to evaluation mode.
	 */
	public void resetLicense()
	{
		try
		{			
			// An empty name is passed on as an ordinary license name; any failure it causes is
			// printed and swallowed, so this method never throws.
			setLicense("");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Check whether the license is full.
	 *
	 * @return The status of the license. Value is <c>true</c> if the license is full, otherwise value is <c>false</c>
	 */
	public boolean isLicensed()
	{
		// Reads the shared status held by the internal license class, not anything stored on this
		// instance.
		return com.aspose.barcode.internal.licensing2.License.getStatusCode() == LicenseStatus.Licensed.getValue();
	}

	/**
	 * Licenses the component from a license name.
	 * 
	 * @param licenseName The name of the license file.
	 */
	public void setLicense(String licenseName) throws Exception
	{
		// Only null is rejected here; an empty name still reaches the loader, which resetLicense
		// relies on.
		if (licenseName == null)
			throw new NullPointerException("licenseName");

		com.aspose.barcode.internal.licensing2.License license = new com.aspose.barcode.internal.licensing2.License();
		int res;

		try
		{
			// Stack index 2 is the frame that called this method, and its class is handed to the
			// loader. An extra wrapper or overload between the caller and here would shift that
			// frame and pass the wrong class.
			res = license.loadLicense(licenseName, Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
		}
		catch (Exception ex)
		{
			// Loader failures are rethrown as a plain Exception carrying only the message; the
			// original cause and stack trace are dropped.
			throw new Exception("Failed to set license. Details: " + ex.getMessage());
		}

		LicenseValidator licenseValidator = new LicenseValidator();
		// Runs only if loading returned normally; a non-zero status throws PleaseReportException.
		licenseValidator.validateStatus(res);
	}

	/**
	 * Licenses the component from a stream.
	 *
	 * @param stream A stream of the license file. Calling this method from a stream is recommended if the stream is not a
	 * file on disk.
	 */
	public void setLicense(InputStream stream) throws Exception
	{
		// Rejected before anything is created, so a null stream never reaches the loader.
		if (stream == null)
		{
			throw new NullPointerException("stream");
		}

		com.aspose.barcode.internal.licensing2.License license = new com.aspose.barcode.internal.licensing2.License();
		int res;

		try
		{
			res = license.loadFromStream(stream);
		}
		catch (Exception ex)
		{
			throw new Exception("Failed to set license. Details: " + ex.getMessage());
		}

		LicenseValidator licenseValidator = new LicenseValidator();
		licenseValidator.validateStatus(res);
	}

	/**
	 * Licenses the component from a file.
	 *
	 * @param licenseFile The license file. Calling this method from a file is recommended only if the file is
	 * located on a local drive. Otherwise, use the stream overload of this method.
	 */
	public void setLicense(File licenseFile) throws Exception
	{
		// Null handling for the file is left to the helper; whatever stream it returns goes
		// through the same checks as a caller-supplied stream.
		setLicense(XmlLicenseUtils.openBuffered(licenseFile));
	}

	/**
	 * Returns true for any non-null stream; a null stream throws ArgumentNullException instead of
	 * returning false.
	 */
	public final boolean isStreamPresent(StreamBase stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		return true;
	}

	/**
	 * Inner (non-static) class, so it can only be created through a License instance.
	 */
	public class LicenseValidator
	{
		public void validateStatus(int value)
		{
			// 0 means the license was accepted
			if (value != 0)
			{
				String errorDetails = getErrorDetails(value);
				// Every rejected status, including the subscription-date case, surfaces as this
				// unchecked exception.
				throw new PleaseReportException(errorDetails);
			}		
		}

		private String getErrorDetails(int value)
		{
			// Codes 1 to 5 have fixed messages; every other non-zero code is treated as an encoded
			// date.
			String result = "";
			switch (value)
			{
			case 1:
				result = "This license is disabled, please contact Acme to obtain a new license.";
				break;
			case 2:
				result = "The license signature is invalid. Please contact Acme to obtain a new license.";
				break;
			case 3:
				result = "The license is not valid for this product.";
				break;
			case 4:
				result = "The license has expired.";
				break;
			case 5:
				result = "Failure to process the list of disabled licenses. Please report this error to Acme.";
				break;
			default:
			{
				// Any other value encodes the subscription expiry date as inverted digits
				int releaseDateValue = 0;
				releaseDateValue = value;
				String tempStr = "";
				// Takes digits from least significant to most, stores 9 minus each one and
				// prepends it, so the text stays in the original digit order. The leading digit is
				// left unread because the loop stops once the value is 10 or less.
				while (releaseDateValue > 10)
				{
					tempStr = StringHelper.insert2(tempStr, 0, Int32Helper.compare(9 - (releaseDateValue % 10), CultureInfo.getCurrent()));
					releaseDateValue = releaseDateValue / 10;
				}

				// The rebuilt text must match "ddMMyyyy", or parsing fails and this method throws
				// instead of returning a message.
				DateTimeValue subscriptionExpireDate = DateTimeValue.parseExact(tempStr, "ddMMyyyy", CultureInfo.getCurrent());
				// This literal repeats BuildVersionInfo.RELEASE_DATE; keep the two in step.
				DateTimeValue releaseDate = DateTimeValue.parseExact("2025.09.30", "yyyy.MM.dd", CultureInfo.getCurrent());
				result = StringHelper.format("The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.", new Object[]{subscriptionExpireDate.format("dd MMM yyyy", CultureInfo.getCurrent()), releaseDate.format("dd MMM yyyy", CultureInfo.getCurrent())});
			}
			}

			return result;
		}	
	}
}
