package com.aspose.barcoderecognition;

import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.io.FileBufferedStream;
import com.aspose.barcode.internal.licensing.Edition;
import com.aspose.barcode.internal.licensing.LicenseManager;

import java.io.File;
import java.io.InputStream;

/**
 * The Class License.
 */
public class License
{

	/**
	 * Sets the license file path or name.
	 * @param licenseName The license name or license file full path.
	 * @throws Exception 
	 */
	public void setLicense(String licenseName) throws Exception
	{
		Edition editionType = Edition.Professional;
		String editionName;
		switch (editionType)
		{
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}

		Edition editionType1 = Edition.Professional;
		switch (editionType1)
		{
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}

		// A null name throws NullPointerException naming the argument before any license loading
		// starts.
		if (licenseName == null)
		{
			throw new NullPointerException("licenseName");
		}

		// The caller lookup below returns whoever called this method, that is setLicense's caller.
		// The call must stay directly in this method; moving it into a helper changes which class
		// is passed.
		LicenseManager lic = new LicenseManager();
		// Pass the calling class along with the license name.
		lic.load(licenseName, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
	}

	/**
	 * Sets the license stream.
	 * @param stream The license stream.
	 * @throws Exception 
	 */
	public void setLicense(InputStream stream) throws Exception
	{
		// Unlike the name overload, no calling class is passed, so the license comes from the
		// stream alone.
		Edition editionType = Edition.Professional;
		String editionName;
		switch (editionType)
		{
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}

		Edition editionType1 = Edition.Professional;
		switch (editionType1)
		{
			case Professional:
				editionName = "Professional";
				break;
			case Enterprise:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}

		// A null stream throws NullPointerException naming the argument before a LicenseManager is
		// created.
		if (stream == null)
		{
			throw new NullPointerException("stream");
		}

		LicenseManager lic = new LicenseManager();
		lic.loadStream(stream);
	}
	
	/**
	 * Sets the license file.
	 * @param licenseFile The license file
	 * @throws Exception 
	 */
	public void setLicense(File licenseFile) throws Exception
	{
		// Delegates to the stream overload, so a file is loaded the same way as a caller-supplied
		// stream.
		setLicense(new FileBufferedStream(licenseFile));
	}
}
